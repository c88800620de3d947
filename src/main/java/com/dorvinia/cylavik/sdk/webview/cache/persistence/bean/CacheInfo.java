/*
 * Records cache bookkeeping for one entry (last access time, access count, priority and local file
 * path) and can be passed through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and types: long, int, int, String. Otherwise values land in
 * the wrong fields when read back.
 */
package com.dorvinia.cylavik.sdk.webview.cache.persistence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class CacheInfo implements Parcelable {
    /**
     * A new entry starts at time 0, count 0 and priority -1 until the setters change them.
     */
    private long lastAccessTime = 0;

    private int accessCount = 0;

    private int priority = -1;

    private String localFilePath = "";

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public int getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(int accessCount) {
        this.accessCount = accessCount;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(74655);
        dest.writeLong(this.lastAccessTime);
        dest.writeInt(this.accessCount);
        dest.writeInt(this.priority);
        dest.writeString(this.localFilePath);
        MethodTracer.o(74655);
    }

    public CacheInfo() {
    }

    protected CacheInfo(Parcel in) {
        this.lastAccessTime = in.readLong();
        this.accessCount = in.readInt();
        this.priority = in.readInt();
        // If a null path was written, readString returns null, so the path can come back null
        // rather than the field's initial value.
        this.localFilePath = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; each createFromParcel call
     * reads one object through the protected constructor.
     */
    public static final Parcelable.Creator<CacheInfo> CREATOR = new Parcelable.Creator<CacheInfo>() {
        @Override
        public CacheInfo createFromParcel(Parcel source) {
            MethodTracer.i(74644);
            CacheInfo info = new CacheInfo(source);
            MethodTracer.o(74644);
            return info;
        }

        @Override
        public CacheInfo[] newArray(int size) {
            return new CacheInfo[size];
        }
    };
}
