/*
 * Bundles a search Word with its media record so the pair can be passed through a Parcel.
 * WordInfoCreator rebuilds it through the Parcel constructor, which must read the fields in the
 * order writeToParcel writes them.
 */
package com.cyvofen.client.wordlock.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvofen.client.business.search.Word;
import com.cyvofen.client.wordlock.data.db.WordMediaRecord;

public final class WordInfo implements Parcelable {
    public Word base;
    public WordMediaRecord media;

    public WordInfo() {
    }

    /**
     * unparcel ctor
     */
    public WordInfo(Parcel parcel) {
        // The base-then-media order must match writeToParcel.
        this.base = parcel.readParcelable(Word.class.getClassLoader());
        this.media = parcel.readParcelable(WordMediaRecord.class.getClassLoader());
    }

    /**
     * Pairs the default poster word with its default media record.
     */
    public static WordInfo defaultPosterWord() {
        final WordInfo wordInfo = new WordInfo();
        wordInfo.base = Word.defaultPosterWord();
        wordInfo.media = WordMediaRecord.defaultPosterWord();
        return wordInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(base, flags);
        dest.writeParcelable(media, flags);
    }

    public static final Creator<WordInfo> CREATOR = new WordInfoCreator();

    @Override
    public String toString() {
        // Gives null, not a string, when base is unset.
        return base != null ? "(" + base.getId() + ":" + base.getWord() + ")" : null;
    }
}
