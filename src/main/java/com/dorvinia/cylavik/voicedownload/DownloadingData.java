package com.dorvinia.cylavik.voicedownload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the download service tells of the program it is downloading: its id (-1 when idle), bytes
 * downloaded and in all, speed in bytes per millisecond and whether it is running.
 */
public class DownloadingData implements Parcelable {
    public long programId;
    public int currentSize;
    public int totalSize;
    public int size;
    public float speed;
    public boolean downloading;

    public DownloadingData() {
    }

    protected DownloadingData(Parcel in) {
        programId = in.readLong();
        currentSize = in.readInt();
        totalSize = in.readInt();
        size = in.readInt();
        speed = in.readFloat();
        downloading = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(programId);
        dest.writeInt(currentSize);
        dest.writeInt(totalSize);
        dest.writeInt(size);
        dest.writeFloat(speed);
        dest.writeInt(downloading ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadingData> CREATOR = new Creator<DownloadingData>() {
        @Override
        public DownloadingData createFromParcel(Parcel in) {
            return new DownloadingData(in);
        }

        @Override
        public DownloadingData[] newArray(int size) {
            return new DownloadingData[size];
        }
    };
}
