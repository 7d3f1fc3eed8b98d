/*
 * Rebuilds WordInfo objects and typed arrays from a Parcel for the WordInfo.CREATOR field.
 */
package com.cyvofen.client.wordlock.data;

import android.os.Parcel;
import android.os.Parcelable;

final class WordInfoCreator implements Parcelable.Creator<WordInfo> {
    @Override
    public WordInfo createFromParcel(Parcel source) {
        return new WordInfo(source);
    }

    @Override
    public WordInfo[] newArray(int size) {
        return new WordInfo[size];
    }
}
