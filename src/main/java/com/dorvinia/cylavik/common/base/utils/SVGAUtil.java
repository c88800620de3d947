/*
 * Starts SVGA animations on an SVGAImageView. The URL methods hand the view, URL and flags to
 * SVGALoadUtil, and loadSvga always passes false for looping. loadAssetAnimation builds an
 * SVGAParser from the view's context, then configures and starts the view in its completion
 * callback.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.svga.SVGALoadUtil;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;

/**
 * SVGA资源加载工具
 */
public class SVGAUtil {

    public static void loadSvgaLoop(SVGAImageView svgaImageView, String url, boolean isLoop) {
        MethodTracer.i(55716);
        SVGALoadUtil.load(svgaImageView, url, isLoop);
        MethodTracer.o(55716);
    }

    public static void loadSvgaOptions(SVGAImageView svgaImageView, String url, boolean isLoop, boolean clearLastSvgaImageView) {
        MethodTracer.i(55717);
        SVGALoadUtil.loadWithOptions(svgaImageView, url, isLoop, clearLastSvgaImageView);
        MethodTracer.o(55717);
    }

    public static void loadSvga(SVGAImageView svgaImageView, String url, OnSvgaDrawableLoadListener onSvgaDrawableLoadListener) {
        MethodTracer.i(55718);
        SVGALoadUtil.loadWithListener(svgaImageView, url, false, onSvgaDrawableLoadListener);
        MethodTracer.o(55718);
    }

    /**
     * Plays an animation from the app's assets (assetPath such as "svga/x.svga"): looped for ever
     * when loop is set, else once.
     */
    public static void loadAssetAnimation(final SVGAImageView view, String assetPath, final boolean loop) {
        new SVGAParser(view.getContext()).M(assetPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The loop count is set before the video item and startAnimation, so the first
                // playback already uses it.
                view.setLoops(loop ? 0 : 1);
                view.setVideoItem(videoItem);
                view.startAnimation();
            }

            // Failures are ignored: the view keeps whatever it showed and the caller is not told.
            @Override
            public void onError() {
            }
        });
    }

}
