/*
 * Holds one live playback stream entry (URL, sample rate, bit rate and name), filled from either
 * of two protocol messages, from JSON layered over an earlier Stream, or from a Parcel. The copy
 * methods change this object in place and keep any field the message lacks. parseJson always
 * builds a new object instead.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordalio.protocol.liveroom.model.liveStream;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回的直播播放码流
 */
public class Stream implements Parcelable {
    public String url;
    public int sampleRate;
    public int bitRate;
    public String name;

    public Stream() {
    }

    /**
     * Copies only the fields the protobuf message reports as set, so unset ones keep this object's
     * current values.
     */
    public void copyWithProtoBufStream(LZModelsPtlbuf.stream stream) {
        if (stream.hasUrl()) {
            this.url = stream.getUrl();
        }
        if (stream.hasSampleRate()) {
            this.sampleRate = stream.getSampleRate();
        }
        if (stream.hasBitRate()) {
            this.bitRate = stream.getBitRate();
        }
        if (stream.hasName()) {
            this.name = stream.getName();
        }
    }

    /**
     * Null checks stand in for presence here. sampleRate and bitRate are checked before being
     * unboxed into the int fields, so an absent value is skipped instead of throwing.
     */
    public void copyWithLiveStream(liveStream stream) {
        if (stream.url != null) {
            this.url = stream.url;
        }
        if (stream.sampleRate != null) {
            this.sampleRate = stream.sampleRate;
        }
        if (stream.bitRate != null) {
            this.bitRate = stream.bitRate;
        }
        if (stream.name != null) {
            this.name = stream.name;
        }
    }

    /**
     * Each field comes from the JSON when its key is present, otherwise from oldStream, otherwise
     * stays null or 0; oldStream itself is not modified. A present key of the wrong type throws
     * JSONException.
     */
    public static Stream parseJson(JSONObject json, Stream oldStream) throws JSONException {
        Stream stream = new Stream();
        if (json.has("url")) {
            stream.url = json.getString("url");
        } else if (oldStream != null) {
            stream.url = oldStream.url;
        }

        if (json.has("name")) {
            stream.name = json.getString("name");
        } else if (oldStream != null) {
            stream.name = oldStream.name;
        }

        if (json.has("bitRate")) {
            stream.bitRate = json.getInt("bitRate");
        } else if (oldStream != null) {
            stream.bitRate = oldStream.bitRate;
        }

        if (json.has("sampleRate")) {
            stream.sampleRate = json.getInt("sampleRate");
        } else if (oldStream != null) {
            stream.sampleRate = oldStream.sampleRate;
        }
        return stream;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads url, sampleRate, bitRate and name in this same order, so
        // both must change together.
        dest.writeString(this.url);
        dest.writeInt(this.sampleRate);
        dest.writeInt(this.bitRate);
        dest.writeString(this.name);
    }

    protected Stream(Parcel in) {
        this.url = in.readString();
        this.sampleRate = in.readInt();
        this.bitRate = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Stream> CREATOR = new Parcelable.Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel source) {
            return new Stream(source);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };
}
