/*
 * Holds the signed-in user's profile and token as a Parcelable bean, which UserRecordHelper also
 * stores as JSON. writeToParcel and the Parcel constructor must list the fields in the same order.
 * CREATOR rebuilds records through that constructor.
 */
package com.cyvofen.client.business.dataset.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The signed-in user; passed between screens as the "user" extra.
 */
public class UserRecord implements Parcelable {

    /**
     * Sex codes; any other value, 0 included, counts as unknown.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 2;

    private int userId;
    private String userName;
    private String nickName;
    private String token;
    private String image;
    private int sex;
    /**
     * Account creation time in seconds.
     */
    private int createTime;

    /**
     * All fields start as null or 0 and are filled by the setters or by Gson.
     */
    public UserRecord() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The nick name, or the user name when no nick name is set.
     */
    public String getDisplayName() {
        // An empty nick name also counts as unset; userName may itself be null.
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The form of address that follows the name: 少侠 or 女侠, 大侠 when the sex is unknown.
     */
    public String getVerboseSex() {
        // A record whose sex was never set holds 0 and gets the unknown form.
        if (sex == SEX_MALE) {
            return "少侠";
        }
        return sex == SEX_FEMALE ? "女侠" : "大侠";
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel order; a new field must go in at the same place in
        // the Parcel constructor.
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(token);
        dest.writeString(image);
        dest.writeInt(sex);
        dest.writeInt(createTime);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected UserRecord(Parcel in) {
        // Reading out of order would shift every later value into the wrong field.
        userId = in.readInt();
        userName = in.readString();
        nickName = in.readString();
        token = in.readString();
        image = in.readString();
        sex = in.readInt();
        createTime = in.readInt();
    }

    /**
     * Required by the Parcelable contract, so that readers such as getParcelableExtra can rebuild
     * the record.
     */
    public static final Parcelable.Creator<UserRecord> CREATOR = new Parcelable.Creator<UserRecord>() {
        @Override
        public UserRecord createFromParcel(Parcel source) {
            return new UserRecord(source);
        }

        @Override
        public UserRecord[] newArray(int size) {
            return new UserRecord[size];
        }
    };
}
