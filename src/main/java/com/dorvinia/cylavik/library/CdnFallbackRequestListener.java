/*
 * Handles the outcome of a bitmap load started by GlideImageLoaderStrategy.loadBitmapWithListener,
 * which builds one of these per request from that request's arguments. On failure it drops the
 * URL's disk-cache entry. On a first attempt whose non-empty URL does not start with "https", it
 * posts one repeat load of the https form to the strategy's main handler with retried set to true.
 * In every other case it reports the failure to the ImageLoadingListener. Success is left to the
 * request's target, which notifies the listener.
 */
package com.dorvinia.cylavik.library;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zentezo.component.basetool.common.TextUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.cdn.CdnUtil;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

class CdnFallbackRequestListener implements RequestListener<Bitmap> {
    final GlideImageLoaderStrategy strategy;
    final String url;
    final boolean retried;
    final Context context;
    final String transactionId;
    final ImageLoaderOptions options;
    final ImageLoadingListener listener;
    final int width;
    final int height;

    CdnFallbackRequestListener(GlideImageLoaderStrategy strategy, String url, boolean retried,
            Context context, String transactionId, ImageLoaderOptions options,
            ImageLoadingListener listener, int width, int height) {
        this.strategy = strategy;
        this.url = url;
        this.retried = retried;
        this.context = context;
        this.transactionId = transactionId;
        this.options = options;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
            boolean isFirstResource) {
        MethodTracer.i(69475);
        strategy.deleteDiskCache(url);
        if (TextUtils.isEmpty(url) || retried || url.startsWith("https")) {
            if (listener != null) {
                try {
                    listener.onException(url, null, e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            MethodTracer.o(69475);
            return false;
        }
        String baseUrl = CdnUtil.toHttpsUrl(url);
        // The new load starts on a later main-loop turn. If starting it throws, the listener gets
        // the original URL and the first exception.
        strategy.mainHandler.post(() -> {
            MethodTracer.i(69477);
            try {
                strategy.loadBitmapWithListener(context, transactionId, baseUrl,
                        options, listener, width, height, true);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (listener != null) {
                    try {
                        listener.onException(url, null, e);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            MethodTracer.o(69477);
        });
        MethodTracer.o(69475);
        return true;
    }

    /**
     * Always false, so Glide hands the bitmap to the target, whose callback notifies the listener.
     */
    public boolean onBitmapResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
            DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
            DataSource dataSource, boolean isFirstResource) {
        MethodTracer.i(69476);
        boolean result = onBitmapResourceReady(resource, model, target, dataSource, isFirstResource);
        MethodTracer.o(69476);
        return result;
    }
}
