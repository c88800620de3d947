/*
 * Holds a user profile as plain mutable fields, with one getter and one setter per field. Nothing
 * is checked or derived, so each getter returns exactly what the last setter stored. A fresh
 * object reads 0 for uid and gender and null for every text field.
 */
package com.dorvinia.lizhi.lzauthorize.bean;

/**
 * The profile the passport service gives for an open id (written from its caller
 * QueryUserInfoCase, which fills it from ResponseLKitAccessUserInfo; portrait is the image file).
 */
public class UserInfo2 {

    /**
     * Primitive fields, so an unset uid or gender reads 0 and cannot be told apart from a stored
     * 0.
     */
    private long uid;
    private String name;
    private int gender;
    private String birthday;
    private String country;
    private String provice;
    private String city;
    private String channel;
    private String portrait;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns the string last set; this class never opens or checks the file it names.
     */
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
