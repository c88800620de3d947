/*
 * Describes how one image should be loaded and shown: cache use, decode format, target size,
 * placeholder, error and fallback images, cropping, rounding and animation flags. Builder collects
 * the choices, and build() copies them into an options object that only exposes getters. Several
 * Builder methods set more than one flag: centerCrop, setDecodeFormat, setRadius and
 * setCornerRadius also turn on memory caching, while enableMemoryCache and enableCrossFade clear
 * each other, and setCenterInside and setRounded clear each other.
 */
package com.dorvinia.cylavik.library;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.bumptech.glide.load.Transformation;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation;

/**
 * 加载策略策略
 * 用于描述加载项
 * *eg.
 * cacheInMemory 是否添加缓存到内存（默认false） true 存入内存 ； false 不存入内存
 * isCrossFade 是否加渐变效果  true 添加渐变效果  false 不添加渐变效果
 */
public class ImageLoaderOptions {
    private DiskCacheStrategy diskCacheStrategy;
    private DecodeFormat decodeFormat;
    private ImageSize imageSize;
    /**
     * Builder has no setter for animation or transformations, so built options return null for
     * both.
     */
    private Animation animation;
    private Drawable placeholder;
    private Drawable fallbackDrawable;
    /**
     * Resource ids and radius default to -1 in the Builder when their setters are not called.
     */
    private int placeholderRes;
    private int errorRes;
    private int fallbackRes;
    private int radius;
    private boolean preload;
    private boolean cacheInMemory;
    private boolean crossFade;
    private boolean centerInside;
    private boolean centerCrop;
    private boolean rounded;
    /**
     * circle and asBitmap hold each other's Builder values; see the constructor.
     */
    private boolean circle;
    private RoundedCornersTransformation.CornerType cornerType;
    private boolean asBitmap;
    private Transformation[] transformations;
    private boolean dontAnimate;


    /**
     * The Builder only ever sets DEFAULT or All; it has no method that picks the other constants.
     */
    public enum DiskCacheStrategy {
        All,
        NONE,
        SOURCE,
        RESULT,
        DEFAULT
    }

    /**
     * setDecodeFormat accepts either constant; RGB_565 is the Builder default.
     */
    public enum DecodeFormat {
        ARGB_8888,
        RGB_565
    }

    /**
     * Copies the Builder's fields one by one; Drawables and the transformations array are shared
     * by reference.
     */
    private ImageLoaderOptions(Builder builder) {
        this.cacheInMemory = builder.cacheInMemory;
        this.crossFade = builder.crossFade;
        this.placeholderRes = builder.placeholderRes;
        this.animation = builder.animation;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.preload = builder.preload;
        this.errorRes = builder.errorRes;
        this.placeholder = builder.placeholder;
        this.imageSize = builder.imageSize;
        this.fallbackRes = builder.fallbackRes;
        this.fallbackDrawable = builder.fallbackDrawable;
        // circle receives the Builder's asBitmap and asBitmap receives its circle; isCircle() and
        // isAsBitmap() read the opposite fields, so isCircle() reports circle() and isAsBitmap()
        // reports asBitmap().
        this.circle = builder.asBitmap;
        this.decodeFormat = builder.decodeFormat;
        this.centerInside = builder.centerInside;
        this.rounded = builder.rounded;
        this.transformations = builder.transformations;
        this.centerCrop = builder.centerCrop;
        this.dontAnimate = builder.dontAnimate;
        this.radius = builder.radius;
        this.cornerType = builder.cornerType;
        this.asBitmap = builder.circle;
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public RoundedCornersTransformation.CornerType getCornerType() {
        return cornerType;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public int getFallbackRes() {
        return fallbackRes;
    }

    public int getRadius() {
        return radius;
    }

    public Transformation[] getTransformations() {
        return transformations;
    }

    /**
     * Reads asBitmap, which holds the Builder's circle flag.
     */
    public boolean isCircle() {
        return asBitmap;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isRounded() {
        return rounded;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    /**
     * Reads circle, which holds the Builder's asBitmap flag.
     */
    public boolean isAsBitmap() {
        return circle;
    }

    public static final class Builder {
        /**
         * Defaults: disk strategy DEFAULT, RGB_565 decoding, no memory cache and no cross-fade.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;
        private DecodeFormat decodeFormat = DecodeFormat.RGB_565;
        private ImageSize imageSize;
        private Animation animation = null;
        private Drawable placeholder = null;
        private Drawable fallbackDrawable;
        private boolean cacheInMemory = false;
        private boolean crossFade = false;
        private boolean asBitmap;
        private boolean preload = false;
        private boolean centerInside = false;
        private boolean rounded = false;
        private boolean centerCrop = false;
        private boolean dontAnimate = false;

        private int placeholderRes = -1;
        private int errorRes = -1;
        private int fallbackRes = -1;
        private int radius = -1;

        private Transformation[] transformations;
        private boolean circle = false;
        /**
         * Stays ALL unless setCornerRadius changes it; setRadius leaves it as it is.
         */
        private RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;

        public Builder() {
        }

        /**
         * Sets the centerCrop flag together with memory caching and dontAnimate.
         */
        public Builder centerCrop() {
            // Does not clear crossFade, so after enableCrossFade() both crossFade and
            // cacheInMemory end up true.
            this.centerCrop = true;
            this.cacheInMemory = true;
            this.dontAnimate = true;
            return this;
        }

        /** Decodes the image as a still bitmap (no animation); read back through isAsBitmap(). */
        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }


        /**
         * 图片格式，默认为RGB_565，
         * 8888的好处是图像质量更高，但要占用更多内存
         *
         * @param decodeFormat 解码格式
         */
        public Builder setDecodeFormat(DecodeFormat decodeFormat) {
            // Enables the memory cache for any format, RGB_565 included; null is stored as given.
            this.decodeFormat = decodeFormat;
            this.cacheInMemory = true;
            return this;
        }

        /** Crops the image to a circle. */
        public Builder circle() {
            this.circle = true;
            return this;
        }

        /** Keeps both the source and the decoded image in the disk cache. */
        public Builder cacheOnDisk() {
            // There is no Builder method that sets the strategy back to DEFAULT.
            this.diskCacheStrategy = DiskCacheStrategy.All;
            return this;
        }

        public Builder dontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        public Builder setPreload() {
            this.preload = true;
            return this;
        }


        /**
         * stub图片（图片没有被加载出来时以及url为空,本地的）
         * @param resId resId
         */
        public Builder setErrorRes(int resId) {
            this.errorRes = resId;
            return this;
        }

        /**
         * 缺省情况现实的图片
         *
         * @param drawable drawable
         */
        public Builder setPlaceholder(Drawable drawable) {
            this.placeholder = drawable;
            return this;
        }

        public Builder setCenterInside() {
            // Clears rounded so these two methods never leave centerInside and rounded both set;
            // whichever is called last wins.
            this.centerInside = true;
            this.rounded = false;
            return this;
        }

        /**
         * setImageSize
         *
         * @param width  width
         * @param height height
         */
        public Builder setImageSize(int width, int height) {
            MethodTracer.i(71019);
            // Each call replaces the previous size; width and height are not checked.
            this.imageSize = new ImageSize(width, height);
            MethodTracer.o(71019);
            return this;
        }

        /**
         * 自定义stub图片
         *
         * @param fallbackRes 自定义stub图片
         */
        public Builder setFallbackRes(int fallbackRes) {
            this.fallbackRes = fallbackRes;
            return this;
        }

        /**
         * 自定义错误图片
         *
         * @param fallbackDrawable 自定义错误图片
         */
        public Builder setFallbackDrawable(Drawable fallbackDrawable) {
            this.fallbackDrawable = fallbackDrawable;
            return this;
        }

        /**
         * 自定义圆角图片
         *
         * @param radius
         */
        public Builder setRadius(int radius) {
            // Also turns on centerCrop and the memory cache; the corner type is left as it stands,
            // ALL by default.
            this.cacheInMemory = true;
            this.centerCrop = true;
            this.radius = radius;
            return this;
        }

        /**
         * 自定义具体圆角图片
         *
         * @param radius
         */
        public Builder setCornerRadius(RoundedCornersTransformation.CornerType cornerType, int radius) {
            // Same as setRadius, but also stores cornerType.
            this.cacheInMemory = true;
            this.centerCrop = true;
            this.radius = radius;
            this.cornerType = cornerType;
            return this;
        }


        /**
         * 设置占位图资源
         *
         * @param placeholderRes
         */
        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        /**
         * 是否添加到内存
         */
        public Builder enableMemoryCache() {
            // Clears crossFade; only enableCrossFade clears cacheInMemory, so the later of these
            // two calls wins, e.g. enableCrossFade().enableMemoryCache() leaves only caching on.
            this.cacheInMemory = true;
            if (this.crossFade) {
                this.crossFade = false;
            }
            return this;
        }


        /**
         * 是否加渐变效果
         */
        public Builder enableCrossFade() {
            // Clears cacheInMemory, but centerCrop, setDecodeFormat, setRadius or setCornerRadius
            // called afterwards turn it back on without clearing crossFade.
            this.crossFade = true;
            if (this.cacheInMemory) {
                this.cacheInMemory = false;
            }
            return this;
        }


        /**
         * @return 构建策略
         */
        public ImageLoaderOptions build() {
            MethodTracer.i(71018);
            // Each call makes a new options object from the builder's current fields, so the
            // builder can keep changing without affecting options already built.
            ImageLoaderOptions options = new ImageLoaderOptions(this);
            MethodTracer.o(71018);
            return options;
        }

        /**
         * 4个方向圆角
         */
        public Builder setRounded() {
            this.rounded = true;
            this.centerInside = false;
            return this;
        }
    }


    /**
     * 图片尺寸
     */
    public static final class ImageSize {
        private int width;
        private int height;


        /**
         * Values are stored as given, zero or negative included.
         */
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
