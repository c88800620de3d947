package com.zalnera.login.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-party (QQ / WeChat) account as its authorization handed it over: the platform code, the
 * account's open id, union id and token, and the profile it offers for registration (nickname,
 * portrait, gender, -1 when unknown). Passed between the login pages in intents and bundles.
 */
public class BindPlatformInfo implements Parcelable {

    private int platform;
    private String openId;
    private String unionId;
    private String token;
    private String nickname;
    private String portrait;
    private int gender = -1;
    private int expiresTime;
    private long bindTime;

    public BindPlatformInfo() {
    }

    protected BindPlatformInfo(Parcel in) {
        platform = in.readInt();
        openId = in.readString();
        unionId = in.readString();
        token = in.readString();
        nickname = in.readString();
        portrait = in.readString();
        gender = in.readInt();
        expiresTime = in.readInt();
        bindTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(platform);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(token);
        dest.writeString(nickname);
        dest.writeString(portrait);
        dest.writeInt(gender);
        dest.writeInt(expiresTime);
        dest.writeLong(bindTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindPlatformInfo> CREATOR = new Creator<BindPlatformInfo>() {
        @Override
        public BindPlatformInfo createFromParcel(Parcel in) {
            return new BindPlatformInfo(in);
        }

        @Override
        public BindPlatformInfo[] newArray(int size) {
            return new BindPlatformInfo[size];
        }
    };

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(int expiresTime) {
        this.expiresTime = expiresTime;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }
}
