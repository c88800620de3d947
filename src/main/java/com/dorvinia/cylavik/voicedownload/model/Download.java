/*
 * Holds the columns of one downloads row that fillFromCursor reads, as public fields, and moves
 * them across processes as a Parcelable, for example as the argument of
 * showNewDownloadNotification. writeToParcel and the CREATOR's readFromParcel encode the same
 * fields in the same sequence, with booleans as ints. That shared order is the whole parcel
 * format: there are no field tags and no version marker, so both sides must change together.
 */
package com.dorvinia.cylavik.voicedownload.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Download implements Parcelable {

    public long id;

    public long programId;

    public long radioId;

    public String name;

    public long jockey;

    public int duration;

    public int createTime;

    public String file;

    public String format;

    public int sampleRate;

    public int bitRate;

    public boolean stereo;

    public int size;

    public int currentSize;

    public String realDownloadUrl;

    public String fakeDownloadUrl;

    public long lastModifyTime;

    public int downloadStatus;

    public String downloadPath;

    public boolean isMarkedPlayed;

    public String shareUrl;

    public String imageUrl;

    public int fromType;

    public String materialId;

    public String namePy;

    public int manualSortIndex;

    @Override
    public String toString() {
        // Prints the fields up to downloadPath; isMarkedPlayed and the fields after it are not
        // included.
        return "Download [id=" + id + ", programId=" + programId + ", radioId=" + radioId + ", name=" + name + ", jockey=" + jockey + ", duration=" + duration + ", createTime=" + createTime + ", file=" + file + ", formate=" + format + ", sampleRate=" + sampleRate + ", bitRate=" + bitRate + ", stereo=" + stereo + ", size=" + size + ", fakeDownloadUrl=" + fakeDownloadUrl + ", realDownloadUrl=" + realDownloadUrl + ", currentSize=" + currentSize + ", lastModifyTime=" + lastModifyTime + ", downloadStatus=" + downloadStatus + ", downloadPath=" + downloadPath + "]";
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Rebuilds a Download by reading values in exactly the order writeToParcel writes them;
     * createFromParcel and newArray delegate to the typed helpers.
     */
    public static final Parcelable.Creator<Download> CREATOR = new Creator() {

        public Download[] newDownloadArray(int size) {
            return new Download[size];
        }

        public Download readFromParcel(Parcel source) {
            Download download = new Download();
            download.id = source.readLong();
            download.programId = source.readLong();
            download.radioId = source.readLong();
            download.name = source.readString();
            download.jockey = source.readLong();
            download.duration = source.readInt();
            download.createTime = source.readInt();
            download.file = source.readString();
            download.format = source.readString();
            download.sampleRate = source.readInt();
            download.bitRate = source.readInt();
            // Any int other than 1 reads as false, matching the 1 or 0 that writeToParcel writes.
            download.stereo = source.readInt() == 1;
            download.size = source.readInt();
            download.currentSize = source.readInt();
            // The fake URL comes before the real URL here and in writeToParcel, unlike the field
            // declarations, so swapping the order on one side alone would exchange the two values.
            download.fakeDownloadUrl = source.readString();
            download.realDownloadUrl = source.readString();
            download.lastModifyTime = source.readLong();
            download.downloadStatus = source.readInt();
            download.downloadPath = source.readString();
            download.isMarkedPlayed = source.readInt() == 1;
            download.shareUrl = source.readString();
            download.imageUrl = source.readString();
            download.fromType = source.readInt();
            download.materialId = source.readString();
            download.namePy = source.readString();
            download.manualSortIndex = source.readInt();
            return download;
        }

        @Override
        public Object[] newArray(int size) {
            return newDownloadArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in a fixed order that readFromParcel must mirror. A new field has to
        // go at the same position in both methods, or every later value is read into the wrong
        // field.
        dest.writeLong(id);
        dest.writeLong(programId);
        dest.writeLong(radioId);
        dest.writeString(name);
        dest.writeLong(jockey);
        dest.writeInt(duration);
        dest.writeInt(createTime);
        dest.writeString(file);
        dest.writeString(format);
        dest.writeInt(sampleRate);
        dest.writeInt(bitRate);
        dest.writeInt(stereo ? 1 : 0);
        dest.writeInt(size);
        dest.writeInt(currentSize);
        dest.writeString(fakeDownloadUrl);
        dest.writeString(realDownloadUrl);
        dest.writeLong(lastModifyTime);
        dest.writeInt(downloadStatus);
        dest.writeString(downloadPath);
        dest.writeInt(isMarkedPlayed ? 1 : 0);
        dest.writeString(shareUrl);
        dest.writeString(imageUrl);
        dest.writeInt(fromType);
        dest.writeString(materialId);
        dest.writeString(namePy);
        dest.writeInt(manualSortIndex);
    }

}
