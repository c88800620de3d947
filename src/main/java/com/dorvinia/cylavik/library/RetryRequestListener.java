/*
 * Watches a request started by GlideImageLoaderStrategy.loadWithModel for an ImageView. On failure
 * it drops the cached entry. Unless the URL is non-empty while the network is down, it then asks
 * Util.getRetryType how to retry: type 1 reloads the https form of the URL, type 2 reloads the
 * base URL from ImageLoaderConfig, and anything else reports the failure. Retries are posted to
 * the main handler and reuse the same transaction id, view, options and listener. On success it
 * hands the listener a Bitmap taken from the resource.
 */
package com.dorvinia.cylavik.library;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zentezo.component.basetool.common.TextUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.Util;
import com.dorvinia.cylavik.library.glide.cdn.CdnUtil;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel;

class RetryRequestListener implements RequestListener {
    final GlideImageLoaderStrategy strategy;
    final CustomImageSizeModel model;
    final String url;
    final ImageView view;
    final ImageLoaderOptions options;
    final ImageLoadingListener listener;
    /**
     * True when this request is itself the https retry; Util.getRetryType receives it, so its
     * choice can take it into account.
     */
    final boolean httpsRetry;
    final String transactionId;

    RetryRequestListener(GlideImageLoaderStrategy strategy, CustomImageSizeModel model, String url,
            ImageView view, ImageLoaderOptions options, ImageLoadingListener listener,
            boolean httpsRetry, String transactionId) {
        this.strategy = strategy;
        this.model = model;
        this.url = url;
        this.view = view;
        this.options = options;
        this.listener = listener;
        this.httpsRetry = httpsRetry;
        this.transactionId = transactionId;
    }

    /**
     * Returns true only when a retry was posted, which stops Glide's own failure handling; the new
     * load into the same view then takes over.
     */
    @Override public boolean onLoadFailed(GlideException e, Object model, Target target, 
            boolean isFirstResource) {
        MethodTracer.i(69165);
        // The entry removed belongs to the model's resized URL, not to the display URL.
        strategy.deleteDiskCache(this.model.getResizedUrl());
        // canLoadUrl is true only for a non-empty URL with no network. In that case no retry is
        // tried and the listener hears of the failure now.
        if (strategy.canLoadUrl(url, view, options)) {
            if (listener != null) {
                try {
                    listener.onException(url, view, e);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            MethodTracer.o(69165);
            return false;
        }

        int type = Util.getRetryType(url, httpsRetry, e);

        if (type == 1) {
            // retry over https
            String httpsUrl = CdnUtil.toHttpsUrl(url);
            XLog.debugFormat("https retry, url: %s", httpsUrl);
            strategy.mainHandler.post(() -> {
                MethodTracer.i(69168);
                try {
                    // The display URL stays the first URL, so callbacks from the retry still
                    // report it while the model fetches the https form; true marks this as the
                    // https retry.
                    strategy.loadWithModel(transactionId, url, httpsUrl, view, options, listener, true);
                } catch (Exception e1) {
                    XLog.warnThrowable(e1);
                }
                MethodTracer.o(69168);
            });
            MethodTracer.o(69165);
            return true;
        } else if (type == 2) {
            // retry with the configured base url
            String fetchUrl = ImageLoaderConfig.getInstance().getBaseUrl();
            XLog.debugFormat("403 retry, url: %s", fetchUrl);
            // An empty base URL leaves nothing to try, so the failure is reported.
            if (TextUtils.isEmpty(fetchUrl)) {
                if (listener != null) {
                    try {
                        listener.onException(url, view, e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                MethodTracer.o(69165);
                return false;
            }
            strategy.mainHandler.post(() -> {
                MethodTracer.i(69167);
                try {
                    // The whole base URL becomes the fetch URL, and the https flag is passed as
                    // false.
                    strategy.loadWithModel(transactionId, url, fetchUrl, view, options, listener, false);
                } catch (Exception e1) {
                    XLog.warnThrowable(e1);
                }
                MethodTracer.o(69167);
            });
            MethodTracer.o(69165);
            return true;
        }

        if (listener != null) {
            try {
                listener.onException(url, view, e);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        MethodTracer.o(69165);
        return false;
    }

    /**
     * A Bitmap passes as it is, a BitmapDrawable gives its bitmap, and a GifDrawable gives its
     * first frame through Bitmap.createBitmap; any other type gives the listener null. Returns
     * false so Glide still shows the resource in the view.
     */
    @Override public boolean onResourceReady(Object resource, Object model, Target target, 
            DataSource dataSource, boolean isFirstResource) {
        MethodTracer.i(69166);
        Bitmap bitmap = null;

        if (resource instanceof Bitmap) {
            bitmap = (Bitmap) resource;
        } else if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        } else if (resource instanceof GifDrawable) {
            bitmap = ((GifDrawable) resource).getFirstFrame();
            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(bitmap);
            }
        }
        if (listener != null) {
            try {
                listener.onResourceReady(url, view, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(69166);
        return false;
    }
}
