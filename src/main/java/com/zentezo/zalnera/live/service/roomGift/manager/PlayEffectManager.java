/*
 * Loads an SVGA animation from a URL or a local file and plays it once on a given SVGAImageView.
 * playEffect hands a listener to loadSvga, which parses the resource and reports success with a
 * new SVGADrawable built from the parsed entity. On success, the optional config's key images and
 * key texts are applied to that drawable before it is shown on the view. One shared instance is
 * created eagerly and reached through getInstance; it keeps no per-call state.
 */
package com.zentezo.zalnera.live.service.roomGift.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.PlayEffectConfig;
import com.zentezo.zalnera.live.service.roomGift.bean.SvgaKeyImage;
import com.zentezo.zalnera.live.service.roomGift.bean.SvgaKeyText;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 播放特效的逻辑处理类
 */
public class PlayEffectManager {

    private static final PlayEffectManager instance = new PlayEffectManager();

    public static PlayEffectManager getInstance() {
        return instance;
    }

    public interface OnPlayEffectListenter {
    }

    private void applyConfigToDrawable(SVGADrawable drawable, PlayEffectConfig config) {
        MethodTracer.i(20600);
        // Image entries lacking either a key or an image are skipped; each remaining pair is
        // handed to the drawable under its key.
        if (config.hasSvgaKeyImages()) {
            for (SvgaKeyImage bean : config.getSvgaKeyImages()) {
                if (TextUtils.isNullOrEmpty(bean.key) || TextUtils.isNullOrEmpty(bean.image)) {
                    continue;
                }

                drawable.c().p(bean.image, bean.key);
            }
        }

        if (config.hasSvgaKeyTexts()) {
            for (SvgaKeyText bean : config.getSvgaKeyTexts()) {
                if (TextUtils.isNullOrEmpty(bean.key)) {
                    continue;
                }

                // A text entry needs a key, a text config and non-empty text; any other entry is
                // skipped.
                if (bean.textConfig == null || TextUtils.isNullOrEmpty(bean.textConfig.text)) {
                    continue;
                }

                SpannableStringBuilder text = new SpannableStringBuilder();
                text.append(bean.textConfig.text);
                int end = text.length();
                // The cast keeps the low 32 bits of the color value, which ForegroundColorSpan
                // reads as ARGB; the span covers the whole text.
                text.setSpan(new ForegroundColorSpan((int) bean.textConfig.color), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The font size is scaled by 1.65 and truncated to whole pixels, so fontSize 12
                // gives (int) 19.8 = 19.
                text.setSpan(new AbsoluteSizeSpan((int) (bean.textConfig.fontSize * 1.65f)), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                TextPaint paint = new TextPaint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(22);
                // Because both spans cover every character, they decide the drawn color and size
                // rather than the paint's white and 22.
                StaticLayout layout = new StaticLayout(text, 0, text.length(), paint, 0, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                drawable.c().s(layout, bean.key);
            }
        }

        MethodTracer.o(20600);
    }

    private void loadSvga(Context context, long packageId, final String url, final OnSvgaDrawableLoadListener listener) {
        MethodTracer.i(20601);
        SVGAParser parser = new SVGAParser(context);

        // The callback shared by both branches wraps a parsed entity in a new SVGADrawable for the
        // listener and reports errors as onLoadFailed; both paths check for a null listener.
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                MethodTracer.i(20597);
                Logz.d("SVGAUtil loadSvgaAnimation onComplete....");
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (listener != null) {
                    listener.onLoadSuccess(drawable, videoItem);
                }
                MethodTracer.o(20597);
            }

            @Override
            public void onError() {
                MethodTracer.i(20598);
                Logz.d("SVGAUtil loadSvgaAnimation onError....");
                if (listener != null) {
                    listener.onLoadFailed();
                }
                MethodTracer.o(20598);
            }

        };
        // A null url returns without calling the listener at all.
        if (null == url) {
            MethodTracer.o(20601);
            return;
        }

        // Any url beginning with "http", including "https", takes the network branch; a malformed
        // one is reported through the completion's error path.
        if (url.startsWith("http") || url.startsWith("https")) {
            try {
                parser.N(new URL(url), completion);
            } catch (MalformedURLException e) {
                Logz.e(e);
                completion.onError();
            }
        } else {
            // Anything else is treated as a local path; a missing path or a directory calls
            // onLoadFailed directly.
            File svgaFile = new File(url);
            if (svgaFile.exists() && svgaFile.isFile()) {
                try {
                    // The package id, as a string, is passed for both string parameters of the
                    // decode call.
                    parser.decodeFromInputStream(new FileInputStream(svgaFile), String.valueOf(packageId), completion, true, null, String.valueOf(packageId));
                } catch (FileNotFoundException e) {
                    Logz.e(e);
                    listener.onLoadFailed();
                }
            } else {
                listener.onLoadFailed();
            }
        }
        MethodTracer.o(20601);
    }

    public void playEffect(
            long packageId,
            SVGAImageView view,
            String url,
            PlayEffectConfig effectConfig
    ) {
        MethodTracer.i(20599);
        // The view is held weakly so the pending load does not keep it alive; the reference is
        // checked when the result arrives.
        final WeakReference<SVGAImageView> viewRef = new WeakReference<>(view);
        // The view's context is read right away, so view must not be null.
        loadSvga(view.getContext(), packageId, url, new OnSvgaDrawableLoadListener() {
            @Override
            public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                MethodTracer.i(20596);
                // The config is applied before the drawable goes onto the view, so the
                // replacements are in place when playback starts.
                if (effectConfig != null && effectConfig.hasConfig()) {
                    applyConfigToDrawable(drawable, effectConfig);
                }
                if (viewRef.get() != null) {
                    viewRef.get().setVisibility(View.VISIBLE);
                    viewRef.get().setImageDrawable(drawable);
                    // A loop count of 1 plays the animation once.
                    viewRef.get().setLoops(1);
                    viewRef.get().q();
                }
                MethodTracer.o(20596);
            }

            @Override
            public void onLoadFailed() {

            }
        });
        MethodTracer.o(20599);
    }

}
