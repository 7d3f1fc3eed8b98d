/*
 * Carries a word's topic id and spelling between Android components as a Parcelable; writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.cyvofen.client.business.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word as the word lock shows it: its topic id and its spelling.
 */
public class Word implements Parcelable {

    private final int id;
    private final String word;

    public Word(int id, String word) {
        this.id = id;
        this.word = word;
    }

    /**
     * The word of the switch poster (WordMediaRecord.defaultPosterWord), which is no topic.
     */
    public static Word defaultPosterWord() {
        return new Word(0, "dare");
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first and the spelling second, and createFromParcel reads them back in that
        // order. Changing only one side would swap or corrupt the fields.
        dest.writeInt(id);
        dest.writeString(word);
    }

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel source) {
            return new Word(source.readInt(), source.readString());
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
}
