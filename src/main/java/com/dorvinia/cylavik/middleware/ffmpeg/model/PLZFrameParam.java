package com.dorvinia.cylavik.middleware.ffmpeg.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One source frame handed to the MP4 composer through {@code IFfmpegAidlInterface.generateMP4}.
 * Written from its only caller, the binder contract, which passes it through as a typed array
 * ({@code writeTypedArray}/{@code createTypedArray(CREATOR)}) and reads none of its fields; no file
 * of the tree names a field, so it carries none.
 */
public class PLZFrameParam implements Parcelable {

    public PLZFrameParam() {
    }

    protected PLZFrameParam(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PLZFrameParam> CREATOR = new Creator<PLZFrameParam>() {
        @Override
        public PLZFrameParam createFromParcel(Parcel in) {
            return new PLZFrameParam(in);
        }

        @Override
        public PLZFrameParam[] newArray(int size) {
            return new PLZFrameParam[size];
        }
    };
}
