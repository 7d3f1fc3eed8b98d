/*
 * Holds one user's public key, name, avatar, book and vocabulary count, filled by Gson from JSON,
 * from a Thrift BBSearchResult, or from a Parcel. writeToParcel writes the five fields in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package com.cyvofen.client.friend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvofen.online.bs_socials.BBSearchResult;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the friend calls of the server give it: a friend, a friend request or a found user.
 * Parcelable, so search results travel as an extra.
 */
public class FriendRecord implements Parcelable {

    /**
     * The JSON key differs from the field name, so it is mapped explicitly; the other fields match
     * their keys.
     */
    @SerializedName("public_key")
    private String publicKey;
    private String name;
    private String image;
    /**
     * The name of the book the user studies.
     */
    private String book;
    /**
     * fromSearchResult never sets this, so search results keep 0.
     */
    private int vocabulary;

    /**
     * A user the server's search found.
     */
    public static FriendRecord fromSearchResult(BBSearchResult result) {
        FriendRecord record = new FriendRecord();
        record.publicKey = result.public_key;
        record.name = result.name;
        record.image = result.image;
        record.book = result.book;
        return record;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getLocalName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBook() {
        return book;
    }

    public int getVocabulary() {
        return vocabulary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CREATOR; a new field has to be added at the
        // same place in both.
        dest.writeString(publicKey);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(book);
        dest.writeInt(vocabulary);
    }

    public static final Creator<FriendRecord> CREATOR = new Creator<FriendRecord>() {
        @Override
        public FriendRecord createFromParcel(Parcel source) {
            FriendRecord record = new FriendRecord();
            record.publicKey = source.readString();
            record.name = source.readString();
            record.image = source.readString();
            record.book = source.readString();
            record.vocabulary = source.readInt();
            return record;
        }

        @Override
        public FriendRecord[] newArray(int size) {
            return new FriendRecord[size];
        }
    };
}
