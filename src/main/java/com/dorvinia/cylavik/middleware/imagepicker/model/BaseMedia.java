/*
 * Holds one picked media item (paths, byte size, dimensions, flags and album bucket) and moves it
 * across process boundaries as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same twelve fields in the same order, and CREATOR is what the picker's Binder stubs use to
 * rebuild lists of items. getPath picks the path that callers should load, and isInStorageRoot
 * tests that path against the external storage root, which is read once when the class loads. copy
 * and clone both make a shallow field-by-field copy.
 */
package com.dorvinia.cylavik.middleware.imagepicker.model;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseMedia implements Parcelable, Cloneable {
    /**
     * Static, so it is computed once at class load and is never written to a parcel.
     */
    private static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public long size;
    public int width;
    public int height;
    // 是否选中原图
    public boolean isOrigin;
    // 是否标志删除
    public boolean isDelete;
    // 所在的相册 id
    public int bucketId;
    public boolean isInsideScreen;
    public String bucketName;
    public float ratio;
    // 缩略图路径
    public String thumbPath;
    // 原图路径
    public String originPath;
    // 图片格式
    public String format;

    public BaseMedia() {

    }

    /**
     * The class implements Cloneable, so Object.clone does not throw here; the result shares the
     * String fields with the source.
     */
    public BaseMedia copy() {
        MethodTracer.i(109955);
        BaseMedia baseMedia = null;
        try {
            baseMedia = (BaseMedia) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        MethodTracer.o(109955);
        return baseMedia;
    }

    /**
     * With isOrigin true, originPath is returned even if it is null; otherwise an empty or null
     * thumbPath falls back to originPath, so thumbPath "" with originPath "/x.jpg" gives "/x.jpg".
     */
    public String getPath() {
        MethodTracer.i(109952);
        if (isOrigin) {
            String str = originPath;
            MethodTracer.o(109952);
            return str;
        }
        String str = TextUtils.isEmpty(thumbPath) ? originPath : thumbPath;
        MethodTracer.o(109952);
        return str;
    }

    public boolean isInStorageRoot() {
        MethodTracer.i(109953);
        // Uses contains rather than a prefix test, so a path with the root string anywhere inside
        // it also counts; getPath is evaluated twice.
        boolean z = getPath() != null && getPath().contains(storageRoot);
        MethodTracer.o(109953);
        return z;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object clone() {
        MethodTracer.i(109957);
        // Delegates to copy, so clone and copy give the same shallow result.
        Object copy = copy();
        MethodTracer.o(109957);
        return copy;
    }

    @Override
    public String toString() {
        MethodTracer.i(109954);
        // ratio is left out of this text even though it is parcelled.
        String str = "BaseMedia{" +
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
                ", isInsideScreen=" + isInsideScreen +
                '}';
        MethodTracer.o(109954);
        return str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        MethodTracer.i(109956);
        parcel.writeString(this.thumbPath);
        parcel.writeString(this.originPath);
        parcel.writeLong(this.size);
        parcel.writeString(this.format);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeByte(this.isOrigin ? (byte) 1 : 0);
        parcel.writeFloat(this.ratio);
        parcel.writeByte(this.isDelete ? (byte) 1 : 0);
        parcel.writeInt(this.bucketId);
        parcel.writeString(this.bucketName);
        parcel.writeByte(this.isInsideScreen ? (byte) 1 : 0);
        MethodTracer.o(109956);
    }

    /**
     * Must read in exactly the order of writeToParcel; any nonzero byte counts as true.
     */
    protected BaseMedia(Parcel parcel) {
        this.thumbPath = parcel.readString();
        this.originPath = parcel.readString();
        this.size = parcel.readLong();
        this.format = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.isOrigin = parcel.readByte() != 0;
        this.ratio = parcel.readFloat();
        this.isDelete = parcel.readByte() != 0;
        this.bucketId = parcel.readInt();
        this.bucketName = parcel.readString();
        this.isInsideScreen = parcel.readByte() != 0;
    }

    /**
     * Used by createTypedArrayList in the listener stubs to rebuild each element from the parcel.
     */
    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        public BaseMedia createFromParcel(Parcel parcel) {
            MethodTracer.i(109881);
            BaseMedia media = new BaseMedia(parcel);
            MethodTracer.o(109881);
            return media;
        }

        public BaseMedia[] newArray(int i) {
            return new BaseMedia[i];
        }
    };

}
