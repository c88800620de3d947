/*
 * Plays an SVGA animation once in a given view and fills its dynamic image and text layers from a
 * PlayEffect. playEffect first looks up the parsed entity in the shared SvgaCache under svgaKey.
 * On a hit it plays right away. On a miss, loadSvga parses svgaKey as either a local file path or
 * an http(s) URL. The success callback then applies the same effect, stores the entity through
 * SvgaPlayManager and plays it. Load failures leave the view untouched.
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
import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper;
import com.dorvinia.cylavik.common.base.utils.SVGAUtil;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayEffectImage;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayEffectText;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayEffect;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

/**
 *  播放svg管理类。
 */
public class PlayEffectManager {
    /**
     * Created eagerly and holding no fields, so every caller shares one stateless instance.
     */
    private static final PlayEffectManager instance = new PlayEffectManager();

    public static PlayEffectManager getInstance() {
        return instance;
    }

    public interface OnPlayEffectListenter{

    }

    /**
     * 特效播放
     * @param id 文件key
     * @param svgaKey 文件key
     * @param effect 数据
     */
    public void playEffect(long id, SVGAImageView imageView,String svgaKey, final PlayEffect effect) {
        // Every later use of the view goes through get() and is skipped if the reference has been
        // cleared.
        final WeakReference<SVGAImageView> weakView = new WeakReference<>(imageView);
        // On a miss, svgaKey is also passed to loadSvga as the file path or URL, so the key
        // doubles as the source location.
        SVGAVideoEntity videoItem = ImageLoaderHelper.SvgaCache.getInstance().get(svgaKey);
        if (videoItem != null) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            // The effect is applied only when it is present and reports itself available;
            // otherwise the animation plays with its own default layers.
            if (effect != null && effect.isAvailable()) {
                applyEffect(drawable, effect);
            }
            if (weakView.get() != null) {
                weakView.get().setVisibility(View.VISIBLE);
                weakView.get().setImageDrawable(drawable);
                // One loop means the animation plays a single time per call.
                weakView.get().setLoops(1);
                weakView.get().startAnimation();
            }
        }
        else {
            // imageView is dereferenced directly here for its context, so it must be non-null even
            // though the play steps go through the weak reference.
            loadSvga(imageView.getContext(), id, svgaKey,
                    new SVGAUtil.OnSvgaDrawableLoadListener() {
                        @Override
                        public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                            if (effect != null && effect.isAvailable()) {
                                applyEffect(drawable, effect);
                            }
                            // Storing the entity under svgaKey makes the next call with the same
                            // key take the cached branch; cacheDrawable leaves an existing entry
                            // in place.
                            SvgaPlayManager.getInstance(imageView.getContext()).cacheDrawable(svgaKey, videoItem);
                            if (weakView.get() != null) {
                                weakView.get().setVisibility(View.VISIBLE);
                                weakView.get().setImageDrawable(drawable);
                                weakView.get().setLoops(1);
                                weakView.get().startAnimation();
                            }
                        }

                        @Override
                        public void onLoadFailed() {
                        }
                    });
        }
    }

    /**
     * Each image needs both imageKey and imageUrl to replace the layer named by imageKey. Each
     * text needs a key, a style and non-empty content; any other entry is skipped.
     */
    private void applyEffect(SVGADrawable drawable, PlayEffect playEffect) {
        if (playEffect.hasImages()) {
            for (PlayEffectImage image : playEffect.getImages()) {
                if (!StringUtils.isEmpty(image.imageKey) && !StringUtils.isEmpty(image.imageUrl)) {
                    drawable.getDynamicItem().setDynamicImage(image.imageUrl, image.imageKey);
                }
            }
        }
        if (playEffect.hasTexts()) {
            for (PlayEffectText text : playEffect.getTexts()) {
                if (StringUtils.isEmpty(text.textKey) || text.style == null || StringUtils.isEmpty(text.style.content)) {
                    continue;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text.style.content);
                // The flag value and both spans cover the whole content, so one color and one size
                // apply to all of it.
                int const1 = 18;
                int length = builder.length();
                builder.setSpan(new ForegroundColorSpan((int) text.style.color), 0, length, const1);
                // The style size is scaled and truncated to whole pixels. For example, size 12
                // becomes 12 × 1.65 = 19.8, which is cast to 19.
                builder.setSpan(new AbsoluteSizeSpan((int) (text.style.size * 1.65F)), 0, length, const1);
                TextPaint paint = new TextPaint();
                // The white 22-pixel paint is only the base; the spans above override both color
                // and size across the full text.
                paint.setColor(Color.WHITE);
                paint.setTextSize(22.0F);
                StaticLayout layout = new StaticLayout(builder, 0,
                        builder.length(), paint, 0,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                // The prepared layout replaces the text layer named by textKey.
                drawable.getDynamicItem().setDynamicText(layout, text.textKey);
            }
        }
    }

    /**
     * 加载svga动画文件
     *
     * @param context context
     * @param id 文件key
     * @param filePath 文件地址
     * @param listener 监听回调
     */
    private void loadSvga(Context context, long id, String filePath,
                          final SVGAUtil.OnSvgaDrawableLoadListener listener) {
        // A new parser is built for each load, and the completion below is shared by both source
        // branches.
        final SVGAParser parser = new SVGAParser(context);
        final SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                Logger.info("SVGAUtil loadSvgaAnimation onComplete....");
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (listener != null) {
                    listener.onLoadSuccess(drawable, videoItem);
                }
            }

            public void onError() {
                Logger.error("SVGAUtil loadSvgaAnimation onError....");
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        };
        // A null path returns without calling the listener, so the caller gets neither success nor
        // failure.
        if (filePath == null) {
            return;
        }
        // Any string that does not start with http is treated as a local file path.
        if (!filePath.startsWith("http") && !filePath.startsWith("https")) {
            File file = new File(filePath);
            // A missing path or a directory is reported as a failed load without handing anything
            // to the parser.
            if (file.exists() && file.isFile()) {
                try {
                    parser.a(new FileInputStream(file), String.valueOf(id), parseCompletion, true);
                } catch (FileNotFoundException e) {
                    Logger.info(e);
                    // The listener is called directly here rather than through parseCompletion, so
                    // this branch relies on the caller passing a non-null listener, as playEffect
                    // does.
                    listener.onLoadFailed();
                }
            } else {
                listener.onLoadFailed();
            }
        } else {
            try {
                parser.b(new URL(filePath), parseCompletion);
            } catch (MalformedURLException e) {
                // A malformed URL is logged and reported to the listener as a failed load.
                Logger.info(e);
                parseCompletion.onError();
            }
        }
    }
}
