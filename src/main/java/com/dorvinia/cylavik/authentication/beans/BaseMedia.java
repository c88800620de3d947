/*
 * Holds one media item's paths, size, format, dimensions, flags and album bucket, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in one fixed order, and CREATOR is how the framework rebuilds objects from a parcel. copy
 * and clone both give a shallow copy of the fields.
 */
package com.dorvinia.cylavik.authentication.beans;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseMedia implements Parcelable, Cloneable {
    /**
     * Absolute path of external storage, read once when the class is initialised.
     */
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public String thumbPath;

    public String originPath;

    public long size;

    public String format;

    public int width;

    public int height;

    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    public boolean isOrigin;

    /**
     * Parcelled but left out of toString.
     */
    public float ratio;

    public boolean isDelete;

    public int bucketId;

    public String bucketName;

    public BaseMedia() {}

    /**
     * Object.clone makes a new object with the same field values, and the String fields are shared
     * because they are immutable. The class implements Cloneable, so clone does not throw here and
     * the null result cannot occur for this class or its subclasses.
     */
    public BaseMedia copy() {
        MethodTracer.i(62246);
        BaseMedia copy = null;
        try {
            copy = (BaseMedia) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        MethodTracer.o(62246);
        return copy;
    }

    /**
     * Public override that delegates to copy, so callers need not handle
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        MethodTracer.i(62248);
        BaseMedia baseMedia = copy();
        MethodTracer.o(62248);
        return baseMedia;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        MethodTracer.i(62245);
        String str = "BaseMedia{" + "thumbPath='" + thumbPath + '\'' + ", originPath='" + originPath + '\''
                + ", size=" + size + ", format='" + format + '\'' + ", width=" + width + ", height=" + height
                + ", isOrigin=" + isOrigin + ", isDelete=" + isDelete + ", bucketId=" + bucketId + ", bucketName="
                + bucketName + '}';
        MethodTracer.o(62245);
        return str;
    }

    /**
     * The write order must match the read order in BaseMedia(Parcel) exactly. Adding or moving one
     * field here without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(62247);
        dest.writeString(this.thumbPath);
        dest.writeString(this.originPath);
        dest.writeLong(this.size);
        dest.writeString(this.format);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.isOrigin ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.ratio);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bucketId);
        dest.writeString(this.bucketName);
        MethodTracer.o(62247);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Any nonzero byte becomes true, so a
     * written 1 reads back as true and 0 as false.
     */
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

    /**
     * Parcelable requires a public static field named CREATOR. createFromParcel and newArray hand
     * off to the two helper methods above them.
     */
    public static final Parcelable.Creator<BaseMedia> CREATOR = new Parcelable.Creator<BaseMedia>() {
        public BaseMedia createMedia(Parcel source) {
            MethodTracer.i(62168);
            BaseMedia baseMedia = new BaseMedia(source);
            MethodTracer.o(62168);
            return baseMedia;
        }

        // Returns an array of the given length with every slot null.
        public BaseMedia[] newMediaArray(int size) {
            return new BaseMedia[size];
        }

        @Override
        public BaseMedia createFromParcel(Parcel source) {
            MethodTracer.i(62170);
            BaseMedia createMedia = createMedia(source);
            MethodTracer.o(62170);
            return createMedia;
        }

        @Override
        public BaseMedia[] newArray(int size) {
            MethodTracer.i(62169);
            BaseMedia[] newMediaArray = newMediaArray(size);
            MethodTracer.o(62169);
            return newMediaArray;
        }
    };
}
