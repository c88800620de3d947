/*
 * Plain media record with thumbnail and original paths, size, format, pixel width and height,
 * ratio, an origin flag, a delete flag and a folder id and name. It can travel between components
 * as a Parcelable and be duplicated through copy() or clone(). writeToParcel and the Parcel
 * constructor form a pair: the platform goes through CREATOR, which calls that constructor to read
 * the fields back in the order they were written.
 */
package com.dorvinia.cylavik.authenticationsdk.beans;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

public class BaseMedia implements Parcelable, Cloneable {
    private static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public String thumbPath;// 缩略图路径
    public String originPath;// 原始文件路径
    public long size;
    public String format;
    public int width;
    public int height;
    public boolean isOrigin;//是否是从原图选中的
    public float ratio;
    public boolean isDelete;//是否被删除了
    public int bucketId;// 文件夹ID
    public String bucketName;//文件夹名称

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel in) {
            return new BaseMedia(in);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BaseMedia() {

    }

    @Override
    public String toString() {
        return "BaseMedia{" +
                "thumbPath='" + thumbPath + '\'' +
                ", originPath='" + originPath + '\'' +
                ", size=" + size +
                ", format='" + format + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", isOrigin=" + isOrigin +
                ", isDelete=" + isDelete +
                ", bucketId=" + bucketId +
                ", bucketName=" + bucketName +
                '}';
    }

    /**
     * super.clone() copies every field shallowly, so the String fields are shared between copies,
     * which String immutability makes harmless. If cloning fails, the stack trace is printed and
     * null is returned.
     */
    public BaseMedia copy() {
        BaseMedia stack = null;
        try {
            stack = (BaseMedia) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stack;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * This field order is the wire format. The Parcel constructor must read the same types in the
     * same order, so a new field has to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbPath);
        dest.writeString(this.originPath);
        dest.writeLong(this.size);
        dest.writeString(this.format);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isOrigin ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.ratio);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeInt(this.bucketId);
        dest.writeString(this.bucketName);
    }

    protected BaseMedia(Parcel in) {
        this.thumbPath = in.readString();
        this.originPath = in.readString();
        this.size = in.readLong();
        this.format = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.isOrigin = in.readByte() != 0;
        this.ratio = in.readFloat();
        this.isDelete = in.readByte() != 0;
        this.bucketId = in.readInt();
        this.bucketName = in.readString();
    }
}
