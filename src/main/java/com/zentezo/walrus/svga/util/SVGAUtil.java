/*
 * Loads SVGA animations through layered overloads that end in one parser call. The two boolean
 * overloads build an optional view listener and call the image-view overload. That overload calls
 * the context overload, which creates a parser and chooses a URL-based or string-based parse from
 * the text's prefix. A completed parse is wrapped in an SVGADrawable and passed back up: the
 * drawable is set on the view first, then the caller's listener runs. Parse errors and malformed
 * URLs both end in onLoadFailed.
 */
package com.zentezo.walrus.svga.util;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.common.utils.WalrusLog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class SVGAUtil {

    private static final String TAG = "SVGAUtil";

    /**
     * Callbacks for view-level loads; both receive the view the animation was loaded into.
     */
    public interface OnSvgaAnimationLoadListener {

        void onLoadSuccess(SVGAImageView imageView, SVGAVideoEntity entity);

        void onLoadFailed(SVGAImageView imageView);

    }

    /**
     * 加载Svga动画
     */
    public static void loadSvgaAnimation(SVGAImageView imageView, String url,
                                  final boolean clearAfterStop) {
        MethodTracer.i(19587);
        // When clearAfterStop is false, no listener is passed, so the drawable is still set but q
        // and setClearsAfterStop are never called.
        loadSvgaAnimation(imageView, url, clearAfterStop ? new OnSvgaAnimationLoadListener() {
            @Override
            public void onLoadSuccess(SVGAImageView imageView, SVGAVideoEntity entity) {
                MethodTracer.i(18822);
                imageView.q();
                imageView.setClearsAfterStop(true);
                MethodTracer.o(18822);
            }

            @Override
            public void onLoadFailed(SVGAImageView imageView) {
            }
        } : null);
        MethodTracer.o(19587);
    }

    /**
     * 加载Svga动画
     */
    public static void loadSvgaAnimation(SVGAImageView imageView, String url,
                                  final boolean clearAfterStop, final boolean clearsAfterStop) {
        MethodTracer.i(19588);
        // The first flag decides whether a listener exists, and the second is the value given to
        // setClearsAfterStop; for example (true, false) calls q and then
        // setClearsAfterStop(false), while (false, true) ignores the second flag.
        loadSvgaAnimation(imageView, url, clearAfterStop ? new OnSvgaAnimationLoadListener() {
            @Override
            public void onLoadSuccess(SVGAImageView imageView, SVGAVideoEntity entity) {
                MethodTracer.i(19060);
                imageView.q();
                imageView.setClearsAfterStop(clearsAfterStop);
                MethodTracer.o(19060);
            }

            @Override
            public void onLoadFailed(SVGAImageView imageView) {
            }
        } : null);
        MethodTracer.o(19588);
    }

    public static void loadSvgaAnimation(final SVGAImageView imageView, String url, final OnSvgaAnimationLoadListener loadListener) {
        MethodTracer.i(19589);
        // Reads the context from imageView right away, so imageView must be non-null even though
        // loadListener may be null.
        loadSvgaAnimation(imageView.getContext(), url, new OnSvgaDrawableLoadListener() {
            @Override
            public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity entity) {
                MethodTracer.i(19240);
                // The drawable is set before the caller's listener runs, so onLoadSuccess sees the
                // view already showing the new animation.
                imageView.setImageDrawable(drawable);
                if (loadListener != null) {
                    loadListener.onLoadSuccess(imageView, entity);
                }
                MethodTracer.o(19240);
            }

            @Override
            public void onLoadFailed() {
                MethodTracer.i(19241);
                if (loadListener != null) {
                    loadListener.onLoadFailed(imageView);
                }
                MethodTracer.o(19241);
            }
        });
        MethodTracer.o(19589);
    }

    public interface OnSvgaDrawableLoadListener {

        void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem);

        void onLoadFailed();

    }

    public static void loadSvgaAnimation(Context context, String url, final OnSvgaDrawableLoadListener loadListener) {
        MethodTracer.i(19590);
        // A new parser is created on every call, and nothing is shared between loads.
        SVGAParser svgaParser = new SVGAParser(context);
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                MethodTracer.i(19343);
                WalrusLog.INSTANCE.i(TAG, "SVGAUtil loadSvgaAnimation onComplete....");
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (loadListener != null) {
                    loadListener.onLoadSuccess(drawable, videoItem);
                }
                MethodTracer.o(19343);
            }

            @Override
            public void onError() {
                MethodTracer.i(19344);
                WalrusLog.INSTANCE.d(TAG, "SVGAUtil loadSvgaAnimation onError....");
                if (loadListener != null) {
                    loadListener.onLoadFailed();
                }
                MethodTracer.o(19344);
            }
        };
        // A null url starts no parse, so neither callback fires and the listener is never told.
        if (url != null) {
            // Any text beginning with http, including https, takes the URL branch; the https test
            // never changes the outcome.
            if (url.startsWith("http") || url.startsWith("https")) {
                try {
                    svgaParser.N(new URL(url), parseCompletion);
                } catch (MalformedURLException e) {
                    WalrusLog.INSTANCE.e(TAG, e.getMessage(), e);
                    parseCompletion.onError();
                }
            } else {
                // Strings that do not begin with http are passed unchanged to the parser's
                // string-based entry with the same completion.
                svgaParser.M(
                        url,
                        parseCompletion);
            }
        }
        MethodTracer.o(19590);
    }

}
