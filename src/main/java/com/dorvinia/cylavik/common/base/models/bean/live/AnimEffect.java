/*
 * Carries an animation effect package in a Parcel. The Parcel constructor reads effectId, url, md5
 * and state in exactly the order writeToParcel writes them. Reordering either side shifts every
 * later field. CREATOR rebuilds instances on the receiving side through that constructor. url and
 * md5 may be null, since writeString and readString carry null through.
 */
package com.dorvinia.cylavik.common.base.models.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live animation effect package: its id, download url, md5 and download state.
 */
public class AnimEffect implements Parcelable {
    public long effectId;
    public String url;
    public String md5;
    public int state;

    public long getEffectId() {
        return effectId;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public int getState() {
        return state;
    }

    public AnimEffect() {
    }

    protected AnimEffect(Parcel in) {
        effectId = in.readLong();
        url = in.readString();
        md5 = in.readString();
        state = in.readInt();
    }

    /** Carries the effect to the download service through IGiftDownInterface. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(effectId);
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<AnimEffect> CREATOR = new Creator<AnimEffect>() {
        @Override
        public AnimEffect createFromParcel(Parcel in) {
            return new AnimEffect(in);
        }

        @Override
        public AnimEffect[] newArray(int size) {
            return new AnimEffect[size];
        }
    };
}
