/*
 * Builds and runs image loads: newBuilder returns a Builder that gathers options into an
 * ImageLoaderOptions.Builder, along with a URL or a local resource id. into or loadWithListener
 * then hands the built options to the LZImageLoader singleton. Setters return the same Builder so
 * calls chain, and the interface methods forward to the matching setters or to the options
 * builder. preload goes straight to Glide with the application context instead.
 * ImageLoadingAdapter is a shared listener with empty callbacks, used when no listener was given.
 */
package com.dorvinia.cylavik.common.base.utils.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderBuilderService;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LiveImageLoader {

    private final static String TAG = "LiveImageLoader";

    public static final class Builder implements ILiveImageLoaderBuilderService {

        /**
         * Options are built from this at load time, so only setters called before into or
         * loadWithListener affect that load.
         */
        private ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();

        /**
         * Passed to displayImage only when url is null; setUrl resets it to 0.
         */
        private int localResId;

        private String url;

        /**
         * into fills this with the shared empty adapter when it is still null on a URL load, so
         * URL loads through into always hand the loader a non-null listener.
         */
        private ImageLoadingListener listener;

        private ImageLoaderOptions buildOptions() {
            MethodTracer.i(55899);
            ImageLoaderOptions options = optionsBuilder.build();
            MethodTracer.o(55899);
            return options;
        }

        public Builder setFitCenter() {
            MethodTracer.i(55885);
            optionsBuilder.enableMemoryCache();
            MethodTracer.o(55885);
            return this;
        }

        public Builder setCenterCrop() {
            MethodTracer.i(55883);
            optionsBuilder.setRounded();
            MethodTracer.o(55883);
            return this;
        }

        public Builder setCircle() {
            MethodTracer.i(55893);
            optionsBuilder.centerCrop();
            MethodTracer.o(55893);
            return this;
        }

        @Override
        public ILiveImageLoaderBuilderService centerCrop() {
            MethodTracer.i(55903);
            Builder builder = setCenterCrop();
            MethodTracer.o(55903);
            return builder;
        }

        @Override
        public ILiveImageLoaderBuilderService circle() {
            MethodTracer.i(55900);
            Builder builder = setCircle();
            MethodTracer.o(55900);
            return builder;
        }

        public Builder setNoAnimation() {
            MethodTracer.i(55888);
            optionsBuilder.setPreload();
            MethodTracer.o(55888);
            return this;
        }

        public Builder setFadeDuration(int fadeDuration) {
            MethodTracer.i(55889);
            optionsBuilder.setErrorRes(fadeDuration);
            MethodTracer.o(55889);
            return this;
        }

        /**
         * Loads by url only, ignoring localResId, and reports to the listener passed here rather
         * than the stored field.
         */
        public void loadWithListener(ImageLoadingListener listener) {
            MethodTracer.i(55898);
            LZImageLoader.getInstance().loadImage(url, buildOptions(), listener);
            MethodTracer.o(55898);
        }

        /**
         * Setting a URL clears the resource id, so into takes the URL branch and the two sources
         * never both apply.
         */
        public Builder setUrl(String url) {
            this.url = url;
            this.localResId = 0;
            return this;
        }

        public Builder setPlaceholder(int resId) {
            MethodTracer.i(55881);
            optionsBuilder.setFallbackRes(resId);
            MethodTracer.o(55881);
            return this;
        }

        @Override
        public void into(ImageView imageView) {
            MethodTracer.i(55897);
            // With no view or no context there is nothing to load into, so it logs at debug level
            // and returns.
            if (imageView == null || imageView.getContext() == null) {
                Logz.d("%s ImageView  or ImageView.getContext is null : %s", TAG, imageView);
                MethodTracer.o(55897);
                return;
            }
            // Skips views whose Activity is finishing or destroyed; views with a non-Activity
            // context pass through unchecked.
            if (imageView.getContext() instanceof Activity) {
                Activity activity = (Activity) imageView.getContext();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Logz.d("%s Activity isFinishing or isDestroyed: %s", TAG, activity);
                    MethodTracer.o(55897);
                    return;
                }
            }
            try {
                if (url != null) {
                    if (listener == null) {
                        listener = ImageLoadingAdapter.getInstance(); //listener为空时使用空实现
                    }
                    if (url.indexOf("file://") == 0) {
                        LZImageLoader.getInstance().displayImageWithoutChangeUrl(url, imageView, buildOptions(), listener);
                    } else {
                        LZImageLoader.getInstance().displayImage(url, imageView, buildOptions(), listener);
                    }
                } else {
                    // Local resources get no listener, so a set listener is not called; an
                    // exception is logged and the resource is still displayed.
                    if (listener != null){
                        Logz.e(new Exception("LoadingListener on local resource is not support yet"));
                    }
                    LZImageLoader.getInstance().displayImage(localResId, imageView, buildOptions());
                }
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(55897);
        }

        /**
         * Fetches the given url into Glide's disk cache using the application context,
         * independently of this Builder's url and options. DiskCacheStrategy.DATA stores the
         * original fetched data rather than decoded or transformed results.
         */
        public Builder preload(String url) {
            MethodTracer.i(55896);
            Glide.with(ApplicationContext.getAppContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).preload();
            MethodTracer.o(55896);
            return this;
        }

        public Builder setRoundCorner(int roundedCorner) {
            MethodTracer.i(55894);
            optionsBuilder.setRadius(roundedCorner);
            MethodTracer.o(55894);
            return this;
        }

        /**
         * Each interface method returns this same Builder, so chains work through either the
         * interface or the concrete type.
         */
        @Override
        public ILiveImageLoaderBuilderService load(String url) {
            MethodTracer.i(55904);
            Builder builder = setUrl(url);
            MethodTracer.o(55904);
            return builder;
        }

        @Override
        public ILiveImageLoaderBuilderService placeholder(int resId) {
            MethodTracer.i(55901);
            Builder builder = setPlaceholder(resId);
            MethodTracer.o(55901);
            return builder;
        }

        @Override
        public ILiveImageLoaderBuilderService roundCorner(int roundedCorner) {
            MethodTracer.i(55902);
            Builder builder = setRoundCorner(roundedCorner);
            MethodTracer.o(55902);
            return builder;
        }

        @Override
        public ILiveImageLoaderBuilderService dontAnimate() {
            optionsBuilder.dontAnimate();
            return this;
        }

        /** The image fades in over the placeholder once loaded. */
        @Override
        public ILiveImageLoaderBuilderService crossFade() {
            optionsBuilder.enableCrossFade();
            return this;
        }

        @Override
        public ILiveImageLoaderBuilderService diskCache() {
            optionsBuilder.cacheOnDisk();
            return this;
        }

        @Override
        public ILiveImageLoaderBuilderService setImageType() {
            // Makes the options decode the result as a bitmap.
            optionsBuilder.asBitmap();
            return this;
        }

        /** The options add no transformation of their own, so nothing is set. */
        @Override
        public ILiveImageLoaderBuilderService noTransform() {
            return this;
        }

        @Override
        public ILiveImageLoaderBuilderService originalQuality() {
            // ARGB_8888 keeps 8 bits each of alpha, red, green and blue, which is 4 bytes per
            // pixel.
            optionsBuilder.setDecodeFormat(ImageLoaderOptions.DecodeFormat.ARGB_8888);
            return this;
        }

        @Override
        public ILiveImageLoaderBuilderService errorImage(int resId) {
            optionsBuilder.setErrorRes(resId);
            return this;
        }

        /**
         * Private, so instances come only from newBuilder.
         */
        private Builder() {
        }
    }

    /**
     * Each call yields a fresh Builder with default options, so settings never carry over between
     * loads started from separate calls.
     */
    public static Builder newBuilder() {
        MethodTracer.i(55905);
        Builder builder = new Builder();
        MethodTracer.o(55905);
        return builder;
    }

    /**
     * Shared no-op listener: both callbacks ignore their arguments, so URL loads without a
     * caller's listener report nowhere.
     */
    public static class ImageLoadingAdapter implements ImageLoadingListener {
        private static final ImageLoadingAdapter INSTANCE = new ImageLoadingAdapter();

        /**
         * Package-private access to the single instance, which is created when the class loads.
         */
        static ImageLoadingAdapter getInstance() {
            return INSTANCE;
        }

        @Override
        public void onException(String url, View view, Exception e) {

        }

        @Override
        public void onResourceReady(String url, View view, Bitmap bitmap) {

        }
    }
}
