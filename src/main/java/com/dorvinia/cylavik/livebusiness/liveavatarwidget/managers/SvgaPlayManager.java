/*
 * Plays SVGA animations in a view with optional dynamic text and images set through
 * SvgaPlayOptions. play() has three cases. If the view already holds the same key, the animation
 * is restarted when idle. If the shared cache has the parsed entity, it is played from there.
 * Otherwise the entity is loaded from a URL or string source, played and cached. After the first
 * case, play() tags the view with the key and installs a callback. That callback reports the first
 * frame as onStart and, on finish, reports onFinish and then clears the view. The shared cache is
 * the same one PlayEffectManager uses.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper;
import com.dorvinia.cylavik.common.base.utils.SVGAUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SvgaImageItem;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SvgaTextLine;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SvgaTextSpan;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.CollectionUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SvgaPlayManager {
    /**
     * Lazily created under the class lock; the context passed on later calls is ignored once the
     * instance exists.
     */
    private static SvgaPlayManager sInstance;
    /**
     * Only the application context is kept, so the long-lived instance does not hold the caller's
     * Activity.
     */
    private Context appContext;
    /**
     * One paint per manager, reset by applyOptions on each call so that settings from earlier
     * options do not carry over.
     */
    private TextPaint textPaint;

    public SvgaPlayManager(Context context) {
        this.appContext = context.getApplicationContext();
        textPaint = new TextPaint();
    }

    public static final synchronized SvgaPlayManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SvgaPlayManager(context);
        }
        return sInstance;
    }

    public static class SvgaPlayOptions {
        private String text;
        private String head;
        private int textColor = -1;
        /**
         * Default size passed to the paint for the "text" layer when setTextSize is not called.
         */
        private int textSize = 22;
        private boolean bold = false;
        /**
         * Each entry is applied as a dynamic image, with its imageUrl put under its imageKey.
         */
        private List<SvgaImageItem> textItems = new ArrayList<>();
        private List<SvgaTextLine> multiStyleItems = new ArrayList<>();

        public SvgaPlayOptions setText(String text) {
            this.text = text;
            return this;
        }

        public SvgaPlayOptions setHead(String head) {
            this.head = head;
            return this;
        }

        public SvgaPlayOptions setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Replaces the list contents rather than the list; a null argument throws from addAll.
         */
        public SvgaPlayOptions setTextItems(List<SvgaImageItem> items) {
            textItems.clear();
            textItems.addAll(items);
            return this;
        }

        public SvgaPlayOptions setMultiStyleItems(List<SvgaTextLine> items) {
            multiStyleItems.clear();
            multiStyleItems.addAll(items);
            return this;
        }
    }

    public void play(final SVGAImageView imageView,
                     String svgaKey,
                     final SvgaPlayOptions options,
                     final OnSvgaPerformListener listener) {
        // Passing true to setClearsAfterStop clears the view's frame when the animation stops.
        imageView.setClearsAfterStop(true);
        // If the view already holds the drawable of this key, it is only restarted when idle and
        // nothing new is loaded. The key tag is then not updated.
        if (imageView.getDrawable() != null
            && svgaKey.equals(imageView.getTag(R.id.social_image_svga))) {
            if (!imageView.isAnimating()) {
                imageView.startAnimation();
                Logger.debug("[xyz] svgaplayer startAnimation");
            }
            return;
        }
        SVGAVideoEntity videoItem = getCachedDrawable(svgaKey);
        if (videoItem != null) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            if (options != null) {
                applyOptions(drawable, options);
            }
            imageView.setImageDrawable(drawable);
            imageView.startAnimation();
            Logger.debug("[xyz] svgaplayer play from cache");
        } else {
            loadSvga(appContext, svgaKey,
                    new SVGAUtil.OnSvgaDrawableLoadListener() {
                        @Override
                        public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity draw) {
                            SVGADynamicEntity callback = new SVGADynamicEntity();
                            drawable = new SVGADrawable(draw, callback);

                            imageView.setImageDrawable(drawable);

                            if (options != null) {
                                applyOptions(drawable, options);
                            }

                            imageView.startAnimation();
                            // Cached only after a successful load, so a failed load is retried on
                            // the next call.
                            cacheDrawable(svgaKey, draw);
                            Logger.debug("[xyz] svgaplayer play from load");
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
        }
        // Reached from both the cache and the load branches, so the tag records the key even when
        // the load fails.
        imageView.setTag(R.id.social_image_svga, svgaKey);
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinish();
                }
                // The view is stopped and cleared after onFinish runs, so the listener still sees
                // the finished view in its callback.
                imageView.stopAnimation(true);
                imageView.setImageDrawable(null);
                imageView.setCallback(null);
                imageView.clearAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {
                // Step 0 is the first frame, so onStart fires when playback actually begins rather
                // than when play() returns.
                if (i == 0) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }
        });
    }

    /**
     * Null inputs are ignored. Each kind of option is applied only when it is set, so unset
     * options leave the animation's own layers in place.
     */
    private void applyOptions(SVGADrawable drawable, SvgaPlayOptions options) {
        if (drawable == null || options == null) {
            return;
        }
        if (textPaint != null) {
            textPaint.reset();
            textPaint.setTextSize(options.textSize);
            textPaint.setFakeBoldText(options.bold);
            textPaint.setColor(options.textColor);
        }
        if (!StringUtils.isEmpty(options.text)) {
            // The plain text goes to the layer named "text" and the head image goes to the layer
            // named "head".
            drawable.getDynamicItem().setDynamicText(options.text, textPaint, "text");
        }
        if (!StringUtils.isEmpty(options.head)) {
            drawable.getDynamicItem().setDynamicImage(options.head, "head");
        }
        if (!CollectionUtils.isEmpty(options.textItems)) {
            for (SvgaImageItem item : options.textItems) {
                drawable.getDynamicItem().setDynamicImage(item.imageUrl, item.imageKey);
            }
        }
        if (!CollectionUtils.isEmpty(options.multiStyleItems)) {
            for (SvgaTextLine line : options.multiStyleItems) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Spans are appended in order, and each span's range is counted back from the new
                // end. For example, "ab" followed by "cde" gives the second span the range 2 to 5.
                for (SvgaTextSpan span : line.spans) {
                    builder.append(span.content);
                    int const1 = 18;
                    int length = builder.length();
                    // The color is cast to int, and each size is scaled by 1.65 and truncated to
                    // pixels, as in PlayEffectManager.
                    builder.setSpan(new ForegroundColorSpan((int) span.color), length - span.content.length(), length, const1);
                    builder.setSpan(new AbsoluteSizeSpan((int) (span.size * 1.65F)), length - span.content.length(), length, const1);
                }
                TextPaint paint = new TextPaint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(22.0F);
                StaticLayout layout = new StaticLayout(builder, 0,
                        builder.length(), paint, 0,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                // Each line becomes one centered layout placed on the layer named by line.key.
                drawable.getDynamicItem().setDynamicText(layout, line.key);
            }
        }
    }

    /**
     * The first entity stored under a key is kept; later calls with the same key do not overwrite
     * it.
     */
    public void cacheDrawable(String key, SVGAVideoEntity draw) {
        if (getCachedDrawable(key) == null) {
            ImageLoaderHelper.SvgaCache.getInstance().put(key, draw);
        }
    }

    public SVGAVideoEntity getCachedDrawable(String key) {
        return ImageLoaderHelper.SvgaCache.getInstance().get(key);
    }

    /**
     * A null URL does nothing and never calls the listener. Strings starting with http are parsed
     * as URLs, and any other string is passed to the parser unchanged.
     */
    private void loadSvga(Context context, String svgaUrl, final SVGAUtil.OnSvgaDrawableLoadListener listener) {
        final SVGAParser parser = new SVGAParser(context);
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                Logger.info("SVGAUtil loadSvgaAnimation onComplete....");
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (listener != null) {
                    listener.onLoadSuccess(drawable, videoItem);
                }
            }

            @Override
            public void onError() {
                Logger.error("SVGAUtil loadSvgaAnimation onError....");
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        };
        if (svgaUrl != null) {
            if (svgaUrl.startsWith("http") || svgaUrl.startsWith("https")) {
                try {
                    parser.b(new URL(svgaUrl), parseCompletion);
                } catch (MalformedURLException e) {
                    // A malformed URL is logged and reported to the listener as a failed load.
                    Logger.info(e);
                    parseCompletion.onError();
                }
            } else {
                parser.b(svgaUrl, parseCompletion);
            }
        }
    }

    /**
     * onStart is tied to the first animation step, and onFinish fires before the view is cleared.
     */
    public interface OnSvgaPerformListener {
        void onStart();

        void onFinish();
    }
}
