/*
 * Holds image sizing settings: the size step, per-network webp thresholds, maximum sides, the webp
 * switch, a CDN listener and a resize rule. getInstance() lazily creates one shared instance with
 * the field defaults, and PPImageResizeRule reads its settings from that instance. Builder
 * produces separate configs that never replace the shared one; their values reach it only through
 * copyFrom, which is package-private.
 */
package com.dorvinia.cylavik.library;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.model.CommonResizeRule;

/**
 * 配置策略
 * 默认配置如下sizeStep = 40
 * thumbnailSize = 160
 * midSize = 640
 * largeSize = 640
 * fullSize = 640
 * maxWidth = 640
 * maxHeight = 640
 * webpEnabled = true
 */
public class ImageLoaderConfig {
    /**
     * volatile ensures that a thread reading a non-null value in getInstance() also sees the
     * constructor's field writes.
     */
    private static volatile ImageLoaderConfig instance;
    /**
     * Resize rules round requested sides up to a multiple of this; in PPImageResizeRule a value of
     * 0 makes the modulo throw ArithmeticException.
     */
    private int sizeStep = 40; //图像注入大小时的步进（40）
    /**
     * thumbnailSize through fullSize are the smallest longer side at which PPImageResizeRule
     * switches to webp, chosen by network class.
     */
    private int thumbnailSize = 160;
    private int midSize = 640;
    private int largeSize = 640;
    private int fullSize = 640;
    /**
     * maxWidth and maxHeight cap the sides after step rounding.
     */
    private int maxWidth = 640;
    private int maxHeight = 640;
    private boolean webpEnabled = true; //是否使用webp
    private int priority = 0;//任务优先级
    private String baseUrl;
    private ValidCdnHostListener cdnListener = null;
    /**
     * Non-null by default, and copyFrom never replaces it with null.
     */
    private ResizeRule resizeRule = new CommonResizeRule();
    private boolean speedCheck = true;

    /**
     * Used only by getInstance(), so the shared instance starts with the field defaults above.
     */
    private ImageLoaderConfig() {
    }

    /**
     * Builder has no setters for priority, baseUrl or speedCheck, so a built config always carries
     * 0, null and true for them.
     */
    private ImageLoaderConfig(Builder builder) {
        this.sizeStep = builder.mSizeStep;
        this.thumbnailSize = builder.thumbnailSize;
        this.midSize = builder.midSize;
        this.largeSize = builder.largeSize;
        this.fullSize = builder.fullSize;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.webpEnabled = builder.webpEnabled;
        this.priority = builder.priority;
        this.cdnListener = builder.cdnListener;
        this.resizeRule = builder.resizeRule;
        this.baseUrl = builder.baseUrl;
        this.speedCheck = builder.speedCheck;
    }

    public static ImageLoaderConfig getInstance() {
        MethodTracer.i(70473);
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (ImageLoaderConfig.class) {
                if (null == instance) {
                    instance = new ImageLoaderConfig();
                }
            }
        }
        MethodTracer.o(70473);
        return instance;
    }

    /**
     * 获取当前任务优先级
     *
     * @return
     */
    public int getPriority() {
        return priority;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getSizeStep() {
        return sizeStep;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public ResizeRule getResizeRule() {
        return resizeRule;
    }

    public ValidCdnHostListener getCdnListener() {
        return cdnListener;
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }

    public int getMidSize() {
        return midSize;
    }

    public int getLargeSize() {
        return largeSize;
    }

    public int getFullSize() {
        return fullSize;
    }

    public boolean isSpeedCheck() {
        return speedCheck;
    }

    public boolean isWebpEnabled() {
        return webpEnabled;
    }

    /**
     * Primitive fields always end equal to the source's; the inequality checks only skip
     * same-value writes. cdnListener, resizeRule and baseUrl are taken only when the source's
     * value is non-null, so a source built with setResizeRule(null) leaves the current rule in
     * place.
     */
    void copyFrom(ImageLoaderConfig config) {
        MethodTracer.i(70475);
        if (sizeStep != config.getSizeStep()) {
            sizeStep = config.getSizeStep();
        }
        if (thumbnailSize != config.getThumbnailSize()) {
            thumbnailSize = config.getThumbnailSize();
        }
        if (midSize != config.getMidSize()) {
            midSize = config.getMidSize();
        }
        if (largeSize != config.getLargeSize()) {
            largeSize = config.getLargeSize();
        }
        if (fullSize != config.getFullSize()) {
            fullSize = config.getFullSize();
        }
        if (maxWidth != config.getMaxWidth()) {
            maxWidth = config.getMaxWidth();
        }
        if (maxHeight != config.getMaxHeight()) {
            maxHeight = config.getMaxHeight();
        }
        if (webpEnabled != config.isWebpEnabled()) {
            webpEnabled = config.isWebpEnabled();
        }
        if (priority != config.getPriority()) {
            priority = config.getPriority();
        }
        if (config.cdnListener != null) {
            this.cdnListener = config.cdnListener;
        }
        if (config.resizeRule != null) {
            this.resizeRule = config.resizeRule;
        }
        if (config.baseUrl != null) {
            this.baseUrl = config.baseUrl;
        }
        // Copied unconditionally; from a Builder-made config this is always true.
        this.speedCheck = config.speedCheck;

        MethodTracer.o(70475);
    }

    /**
     * Builder自定义图片加载配置
     */
    public static final class Builder {
        /**
         * Defaults match ImageLoaderConfig's own field defaults, so a Builder with no setters
         * called yields the same settings the shared instance starts with.
         */
        private int mSizeStep = 40;
        private int thumbnailSize = 160;
        private int midSize = 640;
        private int largeSize = 640;
        private int fullSize = 640;
        private int maxWidth = 640;
        private int maxHeight = 640;
        private boolean webpEnabled = true;
        private int priority = 0;
        private ValidCdnHostListener cdnListener = null;
        private ResizeRule resizeRule = new CommonResizeRule();
        private String baseUrl;
        private boolean speedCheck = true;

        public Builder() {
        }

        /**
         * @return build
         */
        public ImageLoaderConfig build() {
            MethodTracer.i(70438);
            // Each call returns a new config built from the builder's current fields; the builder
            // may be reused, and the shared instance is untouched.
            ImageLoaderConfig config = new ImageLoaderConfig(this);
            MethodTracer.o(70438);
            return config;
        }

        /**
         * 设置缩放步长
         * <p>
         * @param stepSize 步进（跟图片规格有关）
         * @return
         */
        public Builder setSizeStep(int stepSize) {
            // No check is made; 0 or negative steps are stored as given.
            this.mSizeStep = stepSize;
            return this;
        }


        /**
         * 设置最大高度
         * <p>
         * @param maxHeight
         * @return
         */
        public Builder setMaxHeight(int maxHeight
        ) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * 设置最大宽度
         * <p>
         * @param maxWidth 最大宽度
         * @return
         */
        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * 设置webp规则
         * <p>
         * @param isWebpEnabled 是否开启webp
         * @return
         */
        public Builder setWebpEnabled(boolean isWebpEnabled) {
            this.webpEnabled = isWebpEnabled;
            return this;
        }

        /**
         * 设置规则， 增加扩展性，可以自定义规格
         * <p>
         * @param rule 自定义规则
         * @return
         */
        public Builder setResizeRule(ResizeRule rule) {
            // A null rule is stored as given, and copyFrom then ignores it.
            this.resizeRule = rule;
            return this;
        }

        /**
         * 自定义CDN管理
         * <p>
         * @param listener CDN监听
         * @return
         */
        public Builder setCdnListener(ValidCdnHostListener listener) {
            // A null listener here is likewise ignored by copyFrom.
            this.cdnListener = listener;
            return this;
        }

        /**
         * 自定义缩略图最大规格
         * <p>
         * @param thumbnailSize 缩略图尺寸
         * @return
         */
        public Builder setThumbnailSize(int thumbnailSize) {
            // Sizes are not checked against each other or against maxWidth and maxHeight.
            this.thumbnailSize = thumbnailSize;
            return this;
        }

        /**
         * 自定义中图（大图）最大规格
         * <p>
         * @param midSize 中图规格
         * @return
         */
        public Builder setMidSize(int midSize) {
            this.midSize = midSize;
            return this;
        }

        /**
         * 自定义大图最大规格
         * <p>
         * @param largeSize 大图规格
         * @return
         */
        public Builder setLargeSize(int largeSize) {
            this.largeSize = largeSize;
            return this;
        }

        /**
         * 自定义全图（原图）最大规格
         * <p>
         * @param fullSize 原图规格
         * @return
         */
        public Builder setFullSize(int fullSize) {
            this.fullSize = fullSize;
            return this;
        }
    }


    /**
     * cdn监听
     */
    public interface ValidCdnHostListener {

        /**
         * 获取有效的cdn 主机
         * <p>
         * @param cdnName 用户的cdn名字
         * @param url     需要请求的原图url
         * @return 返回一个有效的cdn url
         */
        String useValidCdnHost(String cdnName, String url);

        /**
         * 重新检测可用cdn
         */
        void recheckCdns();
    }

    /**
     * 图片规则定制
     */
    public interface ResizeRule {

        /**
         * 自适规则(鉴于需要定制可能存在不同的规则)
         * <p>
         * @param url
         * @param width
         * @param height 图像显示的目标尺寸
         * @return 可能对url规则需要调整，因此最终返回调整之后的url
         */
        String resize(String url, int width, int height);
    }
}
