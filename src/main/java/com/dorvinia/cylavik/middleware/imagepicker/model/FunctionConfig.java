/*
 * Holds the image picker's settings. A Builder collects values starting from its own defaults, and
 * build() copies them into a FunctionConfig that exposes them only through getters. Both classes
 * are Parcelable, and each has its own byte layout, written by writeToParcel and read back by the
 * matching Parcel constructor in a fixed field order. Because the layouts differ, a Builder stream
 * cannot be read as a FunctionConfig, or the reverse. copy() and clone() give a shallow duplicate
 * that shares the aspectRatio array and the two strategy objects with the original. Fields left
 * out of a stream come back from a parcel at Java defaults.
 */
package com.dorvinia.cylavik.middleware.imagepicker.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * There are no setters; values arrive through build(), a parcel or copy().
 */
public class FunctionConfig implements Cloneable,Parcelable {
    /**
     * 裁剪图片尺寸处理 Strategy
     */
    private CropImageSizeStrategy cropImageSizeStrategy;

    /**
     * 下载 URL 拦截器
     */
    private DownloadUrlInterceptor downloadUrlInterceptor;

    /**
     * Filled only by build(); a config read from a parcel has null here, and so does
     * getDownloadUrlInterceptor, because neither object is written to the stream.
     */
    public CropImageSizeStrategy getCropImageSizeStrategy() {
        return cropImageSizeStrategy;
    }

    public DownloadUrlInterceptor getDownloadUrlInterceptor() {
        return downloadUrlInterceptor;
    }

    /**
     * Holds the int from PreviewMode.getValue() passed through the builder; the builder's default
     * is 1.
     */
    private int previewMode;
    private int selectMode;
    private int maxSelectNum;
    /**
     * The "" here is replaced by the builder's value or the parcel's string, and the builder's own
     * default is null, so callers can get null.
     */
    private String outputPath = "";

    private boolean enableLoop;
    private boolean enableCrop;
    private boolean enablePreview;
    private boolean showCameraFlag;

    /**
     * Both are longs, but setMaxVideoDuration takes an int, so maxDuration never exceeds the int
     * range when it comes from the builder.
     */
    private long maxFileSize;
    private long maxDuration;
    private boolean enableCompress;
    private boolean enableRotate;
    private boolean showGif;
    private boolean enableVideo;
    private int jpegQuality;
    private int timeout;
    private int maxWidth;
    private int displayMode;
    private boolean singleSelect;
    private boolean showNumber;
    /**
     * Replaced in the constructors; build() passes the builder's array by reference, so the
     * builder and the config share one array.
     */
    private int[] aspectRatio = new int[]{1, 1};
    /** The picker's title; none set means the picker's own. */
    private String title;
    /** Whether the preview offers the original picture. */
    private boolean enableOriginal = true;
    /** Whether the preview window may be captured (screenshots, recording). */
    private boolean enableScreenshot;
    /** The page a preview opens at (0, the first, unless set). */
    private int position;

    /**
     * Object.clone copies field by field. Primitives and string references are duplicated, while
     * aspectRatio and the two strategy objects remain the same instances as in this config. Since
     * the class implements Cloneable, the catch branch is not expected to run; if it did, this
     * method would return null.
     */
    public FunctionConfig copy(){
        MethodTracer.i(110611);
        FunctionConfig newConfig = null;
        try {
            newConfig = (FunctionConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        MethodTracer.o(110611);
        return newConfig;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    /**
     * Makes clone public and routes it through copy(), so both give the same shallow result; the
     * return type stays Object, so callers cast.
     */
    @Override
    public Object clone() {
        MethodTracer.i(110613);
        FunctionConfig functionConfig = copy();
        MethodTracer.o(110613);
        return functionConfig;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getPosition() {
        return position;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    /**
     * Returns the stored array itself, so writing into it changes this config and any copy or
     * builder sharing it. After a parcel round trip it holds whatever createIntArray produced.
     */
    public int[] getAspectRatio() {
        return aspectRatio;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public boolean isShowCamera() {
        return showCameraFlag;
    }

    public boolean isEnableCompress() {
        return enableCompress;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public boolean isEnableLoop() {
        return enableLoop;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public boolean isShowNumber() {
        return showNumber;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnableOriginal() {
        return enableOriginal;
    }

    public boolean isEnableScreenshot() {
        return enableScreenshot;
    }

    /**
     * Android's Parcelable contract finds this public static field by name to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, which must consume exactly what
     * writeToParcel produced.
     */
    public static final Creator<FunctionConfig> CREATOR = new Creator<FunctionConfig>() {
        @Override
        public FunctionConfig createFromParcel(Parcel parcel) {
            MethodTracer.i(110300);
            FunctionConfig functionConfig = new FunctionConfig(parcel);
            MethodTracer.o(110300);
            return functionConfig;
        }

        @Override
        public FunctionConfig[] newArray(int i) {
            return new FunctionConfig[i];
        }
    };

    /**
     * 0 declares that the written data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the format. Adding, removing or moving a write needs the same
     * change in FunctionConfig(Parcel), or every later read gets shifted data, for example
     * timeout's int read from maxFileSize's bytes. Booleans go out as one byte, 1 or 0. The flags
     * argument is not read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        MethodTracer.i(110612);
        parcel.writeInt(this.previewMode);
        parcel.writeInt(this.selectMode);
        parcel.writeInt(this.maxSelectNum);
        parcel.writeByte(this.enableCompress ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.showCameraFlag ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.timeout);
        parcel.writeLong(this.maxFileSize);
        parcel.writeInt(this.maxWidth);
        parcel.writeLong(this.maxDuration);
        parcel.writeInt(this.jpegQuality);
        parcel.writeByte(this.showGif ? (byte) 1 : (byte)0);
        parcel.writeInt(this.displayMode);
        parcel.writeByte(this.enableRotate ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enableCrop  ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enablePreview  ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enableVideo ? (byte) 1 : (byte) 0);
        // writeString accepts null, and readString on the other side returns it as null.
        parcel.writeString(this.outputPath);
        parcel.writeIntArray(this.aspectRatio);
        parcel.writeByte(this.singleSelect ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.position);
        parcel.writeByte(this.enableLoop ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enableOriginal ? (byte) 1 : (byte) 0);
        MethodTracer.o(110612);
    }

    /**
     * Runs after the field initializers, so the builder's values replace the "" and {1, 1}
     * defaults. The builder's bitmapConfig and enableDefaultSort are not copied and stay in the
     * builder.
     */
    private FunctionConfig(Builder builder){
        this.selectMode = builder.selectMode;
        this.maxSelectNum = builder.maxSelectNum;
        this.showCameraFlag = builder.showCamera;
        this.timeout = builder.timeout;
        this.maxFileSize = builder.maxFileSize;
        this.maxWidth = builder.maxWidth;
        this.maxDuration = builder.maxDuration;
        this.jpegQuality = builder.jpegQuality;
        this.showGif = builder.showGif;
        this.enableCompress = builder.enableCompress;
        this.enableRotate = builder.enableRotate;
        this.enableCrop = builder.enableCrop;
        this.enablePreview = builder.enablePreview;
        this.enableOriginal = builder.enableOriginal;
        this.enableVideo = builder.enableVideo;
        this.previewMode = builder.previewMode;
        this.displayMode = builder.displayMode;
        this.outputPath = builder.outputPath;
        this.aspectRatio = builder.aspectRatio;
        this.enableLoop = builder.enableLoop;
        this.cropImageSizeStrategy = builder.cropImageSizeStrategy;
        this.downloadUrlInterceptor = builder.downloadUrlInterceptor;
        this.singleSelect = builder.singleSelect;
        this.showNumber = builder.showNumber;
        this.position = builder.position;
    }

    /**
     * Reads in the same order as writeToParcel. showNumber, cropImageSizeStrategy and
     * downloadUrlInterceptor are not in this stream, so they keep Java defaults: false and null.
     */
    protected FunctionConfig(Parcel parcel) {
        // Overwritten by createIntArray below; a null array written by writeIntArray reads back as
        // null, not {1, 1}.
        aspectRatio = new int[]{1, 1};
        this.previewMode = parcel.readInt();
        this.selectMode = parcel.readInt();
        this.maxSelectNum = parcel.readInt();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        this.enableCompress = parcel.readByte() != 0;
        this.showCameraFlag = parcel.readByte() != 0;
        this.timeout = parcel.readInt();
        this.maxFileSize = parcel.readLong();
        this.maxWidth = parcel.readInt();
        this.maxDuration = parcel.readLong();
        this.jpegQuality = parcel.readInt();
        this.showGif  = parcel.readByte() != 0;
        this.displayMode  = parcel.readInt();
        this.enableRotate  = parcel.readByte() != 0;
        this.enableCrop   = parcel.readByte() != 0;
        this.enablePreview  = parcel.readByte() != 0;
        this.enableVideo =parcel.readByte() != 0;
        this.outputPath = parcel.readString();
        this.aspectRatio = parcel.createIntArray();
        this.singleSelect = parcel.readByte() != 0;
        this.position = parcel.readInt();
        this.enableLoop = parcel.readByte() != 0;
        this.enableOriginal = parcel.readByte() != 0;
    }

    /**
     * Each setter returns this for chaining. build() can be called repeatedly, and each call makes
     * a new FunctionConfig from the current values.
     */
    public static class Builder implements Parcelable {
        /**
         * Defaults a config gets when no setter is called: previewMode 1 and up to 9 selections.
         * Preview, original, camera, GIF and video are on, while crop, compression, rotation and
         * looping are off.
         */
        private int previewMode = 1;
        private int selectMode;
        private int maxSelectNum = 9;
        private String outputPath;

        private boolean enableLoop = false;
        private boolean enableCrop = false;
        private boolean enablePreview = true;
        private boolean enableOriginal = true;
        private boolean showCamera = true;
        private boolean showGif = true;
        private boolean enableCompress = false;
        private boolean enableRotate = false;
        private boolean enableVideo = true;
        /**
         * Not copied by build(); it lives only in the builder and in the builder's parcel, written
         * as an ordinal.
         */
        private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

        private int jpegQuality = 76;
        /**
         * 25 * 1024 * 1024 = 26,214,400, computed in int and then widened to long; 25 * 1000 below
         * gives 25,000.
         */
        private long maxFileSize = 25 * 1024 * 1024;
        private long maxDuration = Integer.MAX_VALUE;
        private int timeout = 25 * 1000;
        private int maxWidth = 960;
        private int displayMode = 0;
        private boolean singleSelect;
        private boolean enableDefaultSort = true;
        private boolean showNumber = true;
        private int[] aspectRatio = new int[]{1, 1};
        private CropImageSizeStrategy cropImageSizeStrategy;
        private DownloadUrlInterceptor downloadUrlInterceptor;
        private int position;

        public Builder() {
        }

        /** The page the preview opens at. */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSingleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setEnableCompress(boolean enableCompress) {
            this.enableCompress = enableCompress;
            return this;
        }

        public Builder setEnableLoop(boolean enableLoop) {
            this.enableLoop = enableLoop;
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setShowNumber(boolean showNumber) {
            this.showNumber = showNumber;
            return this;
        }

        /**
         * Setters store values without range checks, so 0 or a negative number is kept as given.
         */
        public Builder setMaxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Stores the enum's int from getValue(); a null argument throws NullPointerException.
         */
        public Builder setPreviewMode(PreviewMode previewMode) {
            MethodTracer.i(110414);
            this.previewMode = previewMode.getValue();
            MethodTracer.o(110414);
            return this;
        }

        /**
         * Same pattern as setPreviewMode: only the int from getValue() is kept, and null throws.
         */
        public Builder setSelectMode(SelectMode selectMode) {
            MethodTracer.i(110413);
            this.selectMode= selectMode.getValue();
            MethodTracer.o(110413);
            return this;
        }

        public Builder setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setMaxFileSize(long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses its own layout, not FunctionConfig's: selectMode comes first here and previewMode
         * eleventh, and enableDefaultSort, bitmapConfig and showNumber are added. Builder(Parcel)
         * must read the same sequence. The two strategy objects are not written.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            MethodTracer.i(110416);
            parcel.writeInt(this.selectMode);
            parcel.writeInt(this.maxSelectNum);
            parcel.writeByte(this.showCamera? (byte)1:(byte)0);
            parcel.writeByte(this.showGif? (byte)1:(byte)0);
            parcel.writeByte(this.enableCompress? (byte)1:(byte)0);
            parcel.writeInt(this.timeout);
            parcel.writeLong(this.maxFileSize);
            parcel.writeInt(this.maxWidth);
            parcel.writeLong(this.maxDuration);
            parcel.writeInt(this.jpegQuality);
            parcel.writeInt(this.previewMode);
            parcel.writeInt(this.displayMode);
            parcel.writeByte(this.enableRotate ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.enableCrop ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.enablePreview ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.enableVideo ? (byte)1:(byte)0);
            parcel.writeByte(this.enableDefaultSort ? (byte)1:(byte)0);
            // A null config is written as -1, otherwise as its enum ordinal. Builder(Parcel) maps
            // the ordinal back through Bitmap.Config.values(), so writer and reader need the same
            // enum order.
            parcel.writeInt(bitmapConfig == null ? -1 : bitmapConfig.ordinal());
            parcel.writeString(this.outputPath);
            parcel.writeIntArray(this.aspectRatio);
            parcel.writeByte(this.enableLoop ? (byte)1:(byte )0);
            parcel.writeByte(this.singleSelect ? (byte)1:(byte )0);
            parcel.writeByte(this.showNumber ? (byte)1:(byte )0);
            parcel.writeInt(this.position);
            parcel.writeByte(this.enableOriginal ? (byte)1:(byte )0);
            MethodTracer.o(110416);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel parcel) {
                MethodTracer.i(110307);
                Builder builder = new Builder(parcel);
                MethodTracer.o(110307);
                return builder;
            }

            @Override
            public Builder[] newArray(int i) {
                return new Builder[i];
            }
        };

        /**
         * The builder stays usable after this call, and later setter calls do not change configs
         * already built, except through the shared aspectRatio array.
         */
        public FunctionConfig build(){
            MethodTracer.i(110415);
            FunctionConfig functionConfig = new FunctionConfig(this);
            MethodTracer.o(110415);
            return functionConfig;
        }

        public Builder setJpegQuality(int jpegQuality) {
            this.jpegQuality = jpegQuality;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setPreviewEnabled(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setOriginalEnabled(boolean enableOriginal) {
            this.enableOriginal = enableOriginal;
            return this;
        }

        /**
         * The int widens to long, so the largest storable value is Integer.MAX_VALUE, which is
         * also the default.
         */
        public Builder setMaxVideoDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }



        /**
         * Field initializers run first, then every streamed field is overwritten; only the two
         * strategy fields keep their null default.
         */
        protected Builder(Parcel parcel) {
            this.selectMode = parcel.readInt();
            this.maxSelectNum = parcel.readInt();
            this.showCamera  =parcel.readByte() != 0;
            this.showGif  =parcel.readByte() != 0;
            this.enableCompress  =parcel.readByte() != 0;
            this.timeout = parcel.readInt();
            this.maxFileSize = parcel.readLong();
            this.maxWidth = parcel.readInt();
            this.maxDuration = parcel.readLong();
            this.jpegQuality = parcel.readInt();
            this.previewMode = parcel.readInt();
            this.displayMode = parcel.readInt();
            this.enableRotate = parcel.readByte() != 0;
            this.enableCrop = parcel.readByte()!= 0;
            this.enablePreview = parcel.readByte() != 0;
            this.enableVideo = parcel.readByte() != 0;
            this.enableDefaultSort = parcel.readByte() != 0;
            // -1 restores null; any other value indexes values(), so an out-of-range number throws
            // ArrayIndexOutOfBoundsException.
            int tmpBitmapConfig = parcel.readInt();
            this.bitmapConfig = tmpBitmapConfig == -1 ? null : Bitmap.Config.values()[tmpBitmapConfig];
            this.outputPath = parcel.readString();
            this.aspectRatio = parcel.createIntArray();
            this.enableLoop = parcel.readByte() != 0;
            this.singleSelect = parcel.readByte() != 0;
            this.showNumber = parcel.readByte() != 0;
            this.position = parcel.readInt();
            this.enableOriginal = parcel.readByte() != 0;
        }


    }

}
