/*
 * Implements ImageLoaderStrategy on top of Glide. init must run first: it keeps the context that
 * many methods need, sets the disk-cache directory, creates the key generator, registers for
 * network state and copies the config. It also reads remote cloud config on the single-thread
 * executor to switch GlideRdsUtil monitoring. displayImage sends empty or http(s) URLs through
 * loadWithModel, watched by RetryRequestListener, and other URLs through
 * displayImageWithoutChangeUrl with no retry. loadImage goes through loadBitmapWithListener,
 * watched by CdnFallbackRequestListener. Both listeners post their retries to mainHandler and call
 * back into this class, while buildRequestBuilder and buildRequestOptions turn ImageLoaderOptions
 * into Glide settings.
 */
package com.dorvinia.cylavik.library;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zentezo.component.basetool.common.TextUtils;
import com.zentezo.component.cloudconfig.CloudConfig;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.cdn.CdnKeeper;
import com.bumptech.glide.signature.EmptySignature;
import com.dorvinia.cylavik.library.glide.diskCache.OriginalKey;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadListener;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel;
import com.dorvinia.cylavik.library.glide.netstate.NetWorkStatePoster;
import com.dorvinia.cylavik.library.glide.rds.GlideRdsUtil;
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class GlideImageLoaderStrategy implements ImageLoaderStrategy {
    /**
     * 磁盘缓存大小
     */
    public static int maxDiskCacheSize = 367001600;
    /**
     * 磁盘缓存位置
     */
    public final static String diskCacheDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() 
            + "/183/LizhiFM/Caches/Image/";

    /**
     * One instance built with the Builder's defaults and handed to every overload that takes no
     * options, so all such calls share it.
     */
    private final static ImageLoaderOptions defaultOptions = new ImageLoaderOptions.Builder().build();

    /**
     * Starts from the path computed once at class load from the external storage root. Each full
     * init replaces it, and that path constant itself stays as it was. It is static so the static
     * getDiskCacheDir can return it, and getDiskCacheFile(String) looks for cache files here.
     */
    static File diskCacheDir = new File(diskCacheDirPath);

    /**
     * Set only by init. Until then it is null, and most methods that read it return without
     * loading or calling back.
     */
    private Context context;

    /**
     * Package-visible so both retry listeners can post to it. A posted retry starts on a later
     * main-loop turn, after the failing request's callback has returned.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in init and used directly by getCacheKey, so getDiskCacheFile(String) depends on
     * init having run.
     */
    private SafeKeyGenerator safeKeyGenerator;

    /**
     * Runs one task at a time in submission order. Cloud config setup, cache-file deletions,
     * blocking downloads and disk-cache clearing all queue here, so a slow download delays every
     * deletion queued behind it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void init(Context context) {
        MethodTracer.i(69863);
        XLog.debug("init() called with: context = [" + context + "]");
        // Passes a null cloud id, version and mac, the default directory, and the config singleton
        // itself, which copyFrom then copies onto itself.
        init(context, null, diskCacheDirPath, null, null, ImageLoaderConfig.getInstance());
        MethodTracer.o(69863);
    }

    @Override
    public void init(Context context, String diskCacheDir) {
        MethodTracer.i(69867);
        XLog.debug("init() called with: context = [" + context + "], diskCacheDir = [" + diskCacheDir + "]");
        init(context, null, diskCacheDir, null, null, ImageLoaderConfig.getInstance());
        MethodTracer.o(69867);
    }

    /**
     * Later loads read the state set here. The monitoring flag, however, is settled asynchronously
     * on the executor, so loads started right after init may run before it changes.
     */
    @Override
    public void init(Context context, String cloudAppid, String diskCacheDirPath, String cloudAppVersion, String cloudMac, ImageLoaderConfig imageLoaderConfig) {
        MethodTracer.i(69871);
        this.context = context;
        // GlideRdsUtil keeps the application context in a static field, not the possibly
        // short-lived context passed in.
        GlideRdsUtil.context = context.getApplicationContext();

        diskCacheDir = new File(diskCacheDirPath);
        // If the directory cannot be made, getDiskCacheFile(String) simply finds no file there.
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        safeKeyGenerator = new SafeKeyGenerator();
        NetWorkStatePoster.registerNetworkCallback(context);
        // The given config's values go into the shared singleton, which RetryRequestListener later
        // reads for its base URL.
        ImageLoaderConfig.getInstance().copyFrom(imageLoaderConfig);

        // CloudConfig setup and the config fetch run on the executor, off the calling thread.
        executor.execute(() -> {
            MethodTracer.i(69942);
            CloudConfig.init(context, cloudAppid, cloudAppVersion, cloudMac);
            String json = CloudConfig.getConfigJson("image");
            XLog.info("glide config from remote: " + json);
            try {
                // Remote config wins only when it is non-empty, not "{}", and contains
                // enableMonitor: {"enableMonitor":false} turns monitoring off even if isSpeedCheck
                // is true. An empty string, "{}", JSON without the key, or a parse error all fall
                // back to isSpeedCheck.
                if (!TextUtils.isEmpty(json)
                        && !json.equals("{}")) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("enableMonitor")) {
                        GlideRdsUtil.enabled = jsonObject.getBoolean("enableMonitor");
                    } else {
                        GlideRdsUtil.enabled = imageLoaderConfig.isSpeedCheck();
                    }
                } else {
                    GlideRdsUtil.enabled = imageLoaderConfig.isSpeedCheck();
                }
            } catch (Exception e) {
                e.printStackTrace();
                GlideRdsUtil.enabled = imageLoaderConfig.isSpeedCheck();
            }
            MethodTracer.o(69942);
        });
        MethodTracer.o(69871);
    }

    @Override
    public void loadImage(String uri, ImageLoadingListener listener) {
        MethodTracer.i(69893);
        loadImage(uri, null, getDefaultOptions(), listener);
        MethodTracer.o(69893);
    }

    @Override
    public void loadImage(String uri, ImageLoaderOptions options, ImageLoadingListener listener) {
        MethodTracer.i(69894);
        loadImage(uri, null, options, listener);
        MethodTracer.o(69894);
    }

    @Override
    public void loadImage(String uri, ImageLoaderOptions.ImageSize imageSize, ImageLoadingListener listener) {
        MethodTracer.i(69895);
        loadImage(uri, imageSize, getDefaultOptions(), listener);
        MethodTracer.o(69895);
    }

    @Override
    public void loadImage(String uri, ImageLoaderOptions.ImageSize imageSize, ImageLoaderOptions options, ImageLoadingListener listener) {
        MethodTracer.i(69896);
        XLog.debug("loadImage() called with: url = [" + uri + "], imageSize = [" + imageSize + "], options = [" + options + "], listener = [" + listener + "]");
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so a missing size loads the image at
        // its source dimensions.
        int imgW = (imageSize != null ? imageSize.getWidth() : Integer.MIN_VALUE);
        int imgH = (imageSize != null ? imageSize.getHeight() : Integer.MIN_VALUE);

        // One transaction id and pipeline per top-level load; the retry listeners carry the same
        // id into any retry.
        String transactionId = GlideRdsUtil.generateTransactionId();
        GlideRdsUtil.createPipeline(transactionId, uri);
        try {
            // Uses the context kept by init; if there is none, loadBitmapWithListener returns and
            // the listener is never called. Anything thrown while starting the load is logged and
            // not passed to the listener.
            loadBitmapWithListener(context, transactionId, uri, options, listener, imgW, imgH, false);
        } catch (Exception e) {
            XLog.warnThrowable(e);
        }

        MethodTracer.o(69896);
    }

    @Override
    public void loadImage(Context context, String uri, ImageLoadingListener listener) {
        MethodTracer.i(69897);
        loadImage(context, uri, null, getDefaultOptions(), listener);
        MethodTracer.o(69897);
    }

    @Override
    public void loadImage(Context context, String uri, ImageLoaderOptions options, ImageLoadingListener listener) {
        MethodTracer.i(69898);
        loadImage(context, uri, null, options, listener);
        MethodTracer.o(69898);
    }

    @Override
    public void loadImage(Context context, String uri, ImageLoaderOptions.ImageSize imageSize, ImageLoadingListener listener) {
        MethodTracer.i(69899);
        loadImage(context, uri, imageSize, getDefaultOptions(), listener);
        MethodTracer.o(69899);
    }

    @Override
    public void loadImage(Context context, String uri, ImageLoaderOptions.ImageSize imageSize, ImageLoaderOptions options, ImageLoadingListener listener) {
        MethodTracer.i(69900);
        XLog.debug("loadImage() called with: url = [" + uri + "], imageSize = [" + imageSize + "], options = [" + options + "], listener = [" + listener + "]");
        // Returns before any transaction is opened, so a null context leaves no pipeline and
        // produces no callback.
        if (context == null) {
            MethodTracer.o(69900);
            return;
        }
        int imgW = (imageSize != null ? imageSize.getWidth() : Integer.MIN_VALUE);
        int imgH = (imageSize != null ? imageSize.getHeight() : Integer.MIN_VALUE);
        String transactionId = GlideRdsUtil.generateTransactionId();
        GlideRdsUtil.createPipeline(transactionId, uri);
        try {
            loadBitmapWithListener(context, transactionId, uri, options, listener, imgW, imgH, false);
        } catch (Exception e) {
            XLog.warnThrowable(e);
        }
        MethodTracer.o(69900);
    }

    @Override
    public void displayImage(int drawable, ImageView imageView) {
        MethodTracer.i(69877);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69877);
            return;
        }
        displayImage(drawable, imageView, getDefaultOptions());
        MethodTracer.o(69877);
    }

    @Override
    public void displayImage(int drawable, ImageView imageView, ImageLoaderOptions options) {
        MethodTracer.i(69878);
        XLog.debug("displayImage() called with: drawable = [" + drawable + "], imageView = [" + imageView + "], options = [" + options + "]");
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69878);
            return;
        }
        try {
            // Both callbacks return false, keeping Glide's own handling of the result.
            buildRequestBuilder(Glide.with(imageView.getContext()), options).load(drawable)
                    .apply(buildRequestOptions(options))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
            XLog.warnThrowable(e);
        }
        MethodTracer.o(69878);
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        MethodTracer.i(69879);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69879);
            return;
        }
        if (TextUtils.isNullOrEmpty(url) || url.startsWith("http")) {
            displayImage(url, imageView, getDefaultOptions(), null);
        } else {
            displayImageWithoutChangeUrl(url, imageView);
        }
        MethodTracer.o(69879);
    }

    @Override
    public void displayImage(String url, ImageView imageView, ImageLoaderOptions options) {
        MethodTracer.i(69880);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69880);
            return;
        }
        if (TextUtils.isNullOrEmpty(url) || url.startsWith("http")) {
            displayImage(url, imageView, options, null);
        } else {
            displayImageWithoutChangeUrl(url, imageView, options);
        }
        MethodTracer.o(69880);
    }

    @Override
    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        MethodTracer.i(69881);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69881);
            return;
        }
        if (TextUtils.isNullOrEmpty(url) || url.startsWith("http")) {
            displayImage(url, imageView, getDefaultOptions(), listener);
        } else {
            displayImageWithoutChangeUrl(url, imageView, listener);
        }
        MethodTracer.o(69881);
    }

    @Override
    public void displayImage(String url, ImageView imageView, ImageLoaderOptions options, ImageLoadingListener listener) {
        MethodTracer.i(69882);
        XLog.debugFormat("displayImage() called with: url = [ %s ]", url);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69882);
            return;
        }
        if (!TextUtils.isNullOrEmpty(url) && !url.startsWith("http")) {
            displayImageWithoutChangeUrl(url, imageView, options, listener);
            MethodTracer.o(69882);
            return;
        }
        String transactionId = GlideRdsUtil.generateTransactionId();
        GlideRdsUtil.createPipeline(transactionId, url);
        try {
            // The display URL and the origin URL start out the same; a retry changes only the
            // origin URL.
            loadWithModel(transactionId, url, url, imageView, options, listener, false);
        } catch (Exception e) {
            XLog.warnThrowable(e);
        }
        MethodTracer.o(69882);
    }

    @Override
    public void displayOtherImage(Object model, ImageView imageView, ImageLoaderOptions options, ImageLoadListener listener) {
        MethodTracer.i(69883);
        XLog.debugFormat("displayOtherImage() called with: url = [ %s ]", model);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69883);
            return;
        }
        try {
            // Glide.with(imageView) ties the request to the lifecycle of the view's host.
            // buildRequestBuilder is not used here, so Glide's default drawable request applies.
            Glide.with(imageView)
                    .load(model)
                    .apply(buildRequestOptions(options))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            MethodTracer.i(69155);
                            if (listener != null) {
                                listener.onException(model, null, e);
                            }
                            MethodTracer.o(69155);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            MethodTracer.i(69157);
                            // The resource is cast to Drawable, which matches the default drawable
                            // request built above.
                            boolean onLoadFailed = onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                            MethodTracer.o(69157);
                            return onLoadFailed;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            MethodTracer.i(69156);
                            boolean handled = false;
                            Bitmap bitmap = null;
                            // A BitmapDrawable gives its bitmap and a GifDrawable its first frame
                            // through Bitmap.createBitmap; any other drawable reaches the listener
                            // as null.
                            if (resource instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) resource).getBitmap();
                            } else if (resource instanceof GifDrawable) {
                                bitmap = ((GifDrawable) resource).getFirstFrame();
                                if (bitmap != null) {
                                    bitmap = Bitmap.createBitmap(bitmap);
                                }
                            }
                            if (listener != null) {
                                listener.onResourceReady(model, imageView, bitmap);
                            }
                            MethodTracer.o(69156);
                            // False here lets Glide still put the drawable into the view.
                            return handled;
                        }
                    }).into(imageView);
        } catch (Exception e) {
            XLog.warnThrowable(e);
        }
        MethodTracer.o(69883);
    }

    /**
     * Package-visible for CdnFallbackRequestListener, which calls it again with retried true after
     * a failure; that flag means at most one more attempt follows.
     */
    final void loadBitmapWithListener(Context context, String transactionId, String url, ImageLoaderOptions options, ImageLoadingListener listener, int widthPixels, int heightPixels, boolean retried) {
        MethodTracer.i(69903);
        if (context == null) {
            MethodTracer.o(69903);
            return;
        }
        // This path builds its own Bitmap request instead of using buildRequestBuilder, so only
        // buildRequestOptions applies the options. The CustomTarget constructor below throws
        // IllegalArgumentException for a size that is neither positive nor Target.SIZE_ORIGINAL,
        // such as 0 by 0; the public loadImage overloads catch and log it.
        Glide.with(context)
                .asBitmap()
                .apply(buildRequestOptions(options))
                .load(url)
                .listener(new CdnFallbackRequestListener(this, url, retried, context, transactionId, options, listener, widthPixels, heightPixels))
                .into(new CustomTarget(widthPixels, heightPixels) {
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        MethodTracer.i(69425);
                        if (listener != null) {
                            try {
                                // The view argument is null because this load has no ImageView.
                                listener.onResourceReady(url, null, resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        MethodTracer.o(69425);
                    }

                    // Nothing to release: the target keeps no reference to the bitmap after
                    // passing it on.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    // CustomTarget is used raw, so this erased override is the one Glide calls; it
                    // casts the resource and forwards it to the typed method.
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        MethodTracer.i(69426);
                        onResourceReady((Bitmap) resource, transition);
                        MethodTracer.o(69426);
                    }
                });
        MethodTracer.o(69903);
    }

    /**
     * Returns the directory from the last init, or the default path before any init.
     */
    public static File getDiskCacheDir() {
        MethodTracer.i(69875);
        XLog.debug("getDiskCacheDir() called");

        File tempFile = diskCacheDir;
        MethodTracer.o(69875);
        return tempFile;
    }

    /**
     * True when the url is not empty but there is no network, so a failed load is not retried.
     */
    final boolean canLoadUrl(String uri, ImageView imageView, ImageLoaderOptions options) {
        MethodTracer.i(69885);
        boolean result = !TextUtils.isEmpty(uri) && !NetWorkStatePoster.isNetworkAvailable();
        MethodTracer.o(69885);
        return result;
    }

    @Override
    public void displayNotificationImage(String url, RemoteViews remoteViews, int viewId, Notification notification, int notificationId) {
        MethodTracer.i(69887);
        XLog.debug("displayNotificationImage() called with: url = [" + url + "], remoteViews = [" + remoteViews + "], viewId = [" + viewId + "], notification = [" + notification + "], notificationId = [" + notificationId + "]");
        if (context != null) {
            // The target writes the bitmap into the RemoteViews and posts the notification again.
            // No options, listener or retry apply.
            NotificationTarget target = new NotificationTarget(context, viewId, remoteViews, notification, notificationId);
            Glide.with(context.getApplicationContext()).asBitmap().load(url).into(target);
        }
        MethodTracer.o(69887);
    }

    @Override
    public void displayAppWidgetImage(String url, AppWidgetTarget target) {
        MethodTracer.i(69888);
        if (context != null) {
            // Like the notification variant, only the init context and the URL shape this load.
            Glide.with(context).asBitmap().load(url).into(target);
        }
        MethodTracer.o(69888);
    }

    @Override
    public void displayImageWithoutChangeUrl(String url, ImageView imageView) {
        MethodTracer.i(69889);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69889);
            return;
        }
        displayImageWithoutChangeUrl(url, imageView, getDefaultOptions(), null);
        MethodTracer.o(69889);
    }

    @Override
    public void displayImageWithoutChangeUrl(String url, ImageView imageView, ImageLoaderOptions options) {
        MethodTracer.i(69890);
        XLog.debug("displayImageWithoutChangeUrl() called with: url = [" + url + "], imageView = [" + imageView + "], options = [" + options + "]");
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69890);
            return;
        }
        displayImageWithoutChangeUrl(url, imageView, options, null);
        MethodTracer.o(69890);
    }

    @Override
    public void displayImageWithoutChangeUrl(String url, ImageView imageView, ImageLoadingListener listener) {
        MethodTracer.i(69891);
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69891);
            return;
        }
        displayImageWithoutChangeUrl(url, imageView, getDefaultOptions(), listener);
        MethodTracer.o(69891);
    }

    @Override
    public void displayImageWithoutChangeUrl(String url, ImageView imageView, ImageLoaderOptions options, ImageLoadingListener listener) {
        MethodTracer.i(69892);
        XLog.debug("displayImageWithoutChangeUrl() called with: url = [" + url + "], imageView = [" + imageView + "], options = [" + options + "], listener = [" + listener + "]");
        if (!canLoadInto(imageView)) {
            MethodTracer.o(69892);
            return;
        }
        // The URL is loaded as given: there is no transaction id and no retry listener, and
        // anything thrown while building the request goes to the caller.
        buildRequestBuilder(Glide.with(imageView.getContext()), options).load(url)
                .apply(buildRequestOptions(options))
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        MethodTracer.i(69188);
                        if (listener != null) {
                            try {
                                listener.onException(url, imageView, e);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        MethodTracer.o(69188);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        MethodTracer.i(69189);
                        Bitmap bitmap = null;
                        // A Bitmap comes from asBitmap builders, and a BitmapDrawable or
                        // GifDrawable from drawable or GIF builders. The GIF case passes its first
                        // frame through Bitmap.createBitmap, and any other type gives null.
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
                                listener.onResourceReady(url, imageView, bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        MethodTracer.o(69189);
                        return false;
                    }
                }).into(imageView);
        MethodTracer.o(69892);
    }

    @Override
    public boolean isPaused(Context context) {
        MethodTracer.i(69925);
        // Each Glide.with scope has its own RequestManager, so this reports the pause state of
        // this context's manager only.
        boolean isPaused = Glide.with(context).isPaused();

        XLog.debugFormat("isPaused : %s", isPaused);
        MethodTracer.o(69925);
        return isPaused;
    }

    @Override
    public boolean isPaused(Fragment fragment) {
        MethodTracer.i(69926);
        boolean isPaused = Glide.with(fragment).isPaused();

        XLog.debugFormat("isPaused : %s", isPaused);
        MethodTracer.o(69926);
        return isPaused;
    }

    @Override
    public boolean isPaused(FragmentActivity activity) {
        MethodTracer.i(69927);
        boolean isPaused = Glide.with(activity).isPaused();

        XLog.debugFormat("isPaused : %s", isPaused);
        MethodTracer.o(69927);
        return isPaused;
    }

    @Override
    public boolean isPaused(ImageView imageView) {
        MethodTracer.i(69924);
        boolean isPaused = Glide.with(imageView).isPaused();
        MethodTracer.o(69924);
        return isPaused;
    }

    @Override
    public void setCdn(String cdn, List cdnPrivateList) {
        MethodTracer.i(69929);
        CdnKeeper.setCdn(cdn, cdnPrivateList);
        MethodTracer.o(69929);
    }

    final void deleteDiskCache(String uri) {
        MethodTracer.i(69886);
        if (TextUtils.isEmpty(uri)) {
            MethodTracer.o(69886);
            return;
        }
        // The file lookup and deletion run on the executor, so the failure callbacks that call
        // this do no file work on the main thread. The delete result is ignored.
        executor.execute(() -> {
            MethodTracer.i(69941);
            // PrivacyMethodProcessor resolves the file from this strategy and the URI; null means
            // there is nothing to delete.
            File diskCacheFile = PrivacyMethodProcessor.getDiskCacheFile(this, uri);
            if (diskCacheFile != null) {
                XLog.debugFormat("delete Cache, file: %s", diskCacheFile.getPath());
                diskCacheFile.delete();
            }
            MethodTracer.o(69941);
        });
        MethodTracer.o(69886);
    }

    @Override
    public void resumeRequests() {
        MethodTracer.i(69923);
        XLog.warn("resumeRequests");
        if (context != null) {
            Glide.with(context.getApplicationContext()).resumeRequests();
        }
        MethodTracer.o(69923);
    }

    @Override
    public void pauseRequests() {
        MethodTracer.i(69922);
        XLog.warn("pauseRequests");
        if (context != null) {
            // Pauses only the application-level RequestManager. Managers tied to an Activity or
            // Fragment are unaffected by this call, and so is isPaused for those scopes.
            Glide.with(context.getApplicationContext()).pauseRequests();
        }
        MethodTracer.o(69922);
    }

    @Override
    public void getDiskCacheFile(String url, LZImageLoader.RequestDiskCacheListener listener) {
        MethodTracer.i(69919);
        executor.execute(() -> {
            MethodTracer.i(69937);
            try {
                if (context != null) {
                    // submit(...).get() blocks the executor thread until the download finishes,
                    // and the SIZE_ORIGINAL dimensions ask for the full source.
                    File file = Glide.with(context.getApplicationContext())
                            .download(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();

                    // The result is handed back on the main thread.
                    mainHandler.post(() -> {
                        MethodTracer.i(69938);
                        if (file != null) {
                            listener.onFetchCacheSuccess(file);
                        } else {
                            listener.onFetchCacheFail();
                        }
                        MethodTracer.o(69938);
                    });
                }
            } catch (Exception e) {
                // On failure this callback runs on the executor thread, not the main thread. With
                // a null context, neither callback is made.
                listener.onFetchCacheFail();
            }
            MethodTracer.o(69937);
        });
        MethodTracer.o(69919);
    }

    /**
     * The key pairs the model with Glide's empty signature, and SafeKeyGenerator hashes it into
     * the string Glide uses as a disk-cache file name.
     */
    private String getCacheKey(String model) {
        MethodTracer.i(69918);
        OriginalKey signature = new OriginalKey(model, EmptySignature.obtain());
        String id = safeKeyGenerator.getSafeKey(signature);

        MethodTracer.o(69918);
        return id;
    }

    @Override
    public File getDiskCacheFile(String model) {
        MethodTracer.i(69917);
        if (TextUtils.isEmpty(model)) {
            MethodTracer.o(69917);
            return null;
        }

        String id = getCacheKey(model);

        // ".0" is the suffix Glide's disk LRU cache gives the file holding an entry's first value.
        // The check runs on the caller's thread, and a missing file or an empty model gives null.
        File file = new File(diskCacheDir, id + ".0");
        if (file.exists()) {
            MethodTracer.o(69917);
            return file;
        } else {
            MethodTracer.o(69917);
            return null;
        }
    }

    @Override
    public void clearDiskCache() {
        MethodTracer.i(69916);
        // Glide's clearDiskCache must run off the main thread, so it goes to the executor.
        executor.execute(() -> {
            MethodTracer.i(69939);
            if (context != null) {
                Glide.get(context).clearDiskCache();
            }
            MethodTracer.o(69939);
        });
        MethodTracer.o(69916);
    }

    @Override
    public void clearMemory() {
        MethodTracer.i(69915);
        // Glide's clearMemory must run on the main thread, so it is posted to the main handler.
        mainHandler.post(() -> {
            MethodTracer.i(69940);
            if (context != null) {
                Glide.get(context).clearMemory();
            }
            MethodTracer.o(69940);
        });
        MethodTracer.o(69915);
    }

    @Override
    public void trimMemory(int level) {
        MethodTracer.i(69914);
        if (context != null) {
            // Runs on the caller's thread, and Glide's trimMemory expects the main thread.
            Glide.get(context).trimMemory(level);
        }
        MethodTracer.o(69914);
    }

    @Override
    public void clearTask(View view) {
        MethodTracer.i(69928);
        if (context != null) {
            // Clears through the init context's RequestManager; without an init context nothing is
            // cleared.
            Glide.with(context).clear(view);
        }
        MethodTracer.o(69928);
    }

    @Override
    public File syncLoadFile(Context context, Object uri, ImageLoaderOptions.ImageSize imageSize) {
        MethodTracer.i(69913);
        XLog.debugFormat("syncLoadFile %s", uri);

        int imgW = (imageSize != null ? imageSize.getWidth() : Integer.MIN_VALUE);
        int imgH = (imageSize != null ? imageSize.getHeight() : Integer.MIN_VALUE);
        // Blocks until done. Glide rejects get() on the main thread for an unfinished request, and
        // this method turns that into null, as it does any other failure or interruption.
        Future future = Glide.with(context).asFile().load(uri).submit(imgW, imgH);
        File result = null;
        try {
            result = (File) future.get();
        } catch (Exception e) {
            result = null;
        }
        MethodTracer.o(69913);
        return result;
    }

    @Override
    public Drawable syncLoadDrawable(Context context, Object uri, ImageLoaderOptions.ImageSize imageSize, ImageLoaderOptions options) {
        MethodTracer.i(69911);
        XLog.debugFormat("syncLoadDrawable %s", uri);
        int imgW = (imageSize != null ? imageSize.getWidth() : Integer.MIN_VALUE);
        int imgH = (imageSize != null ? imageSize.getHeight() : Integer.MIN_VALUE);
        // Same blocking rules as syncLoadFile, but the options are applied here.
        Future future = Glide.with(context).load(uri).apply(buildRequestOptions(options)).submit(imgW, imgH);
        Drawable result = null;
        try {
            result = (Drawable) future.get();
        } catch (Exception e) {
            result = null;
        }
        MethodTracer.o(69911);
        return result;
    }

    @Override
    public Bitmap syncLoadBitmap(Context context, Object uri, ImageLoaderOptions.ImageSize imageSize, ImageLoaderOptions options) {
        MethodTracer.i(69909);
        XLog.debugFormat("syncLoadBitmap %s", uri);
        int imgW = (imageSize != null ? imageSize.getWidth() : Integer.MIN_VALUE);
        int imgH = (imageSize != null ? imageSize.getHeight() : Integer.MIN_VALUE);
        Future future = Glide.with(context).asBitmap().load(uri).apply(buildRequestOptions(options)).submit(imgW, imgH);
        Bitmap result = null;
        try {
            result = (Bitmap) future.get();
        } catch (Exception e) {
            result = null;
        }
        MethodTracer.o(69909);
        return result;
    }

    @Override
    public void loadOtherImage(Context context, Object uri, ImageLoaderOptions.ImageSize imageSize, ImageLoaderOptions options, ImageLoadListener listener) {
        MethodTracer.i(69906);
        XLog.debugFormat("loadOtherImage %s", uri);

        int imgW = (imageSize != null ? imageSize.getWidth() : Integer.MIN_VALUE);
        int imgH = (imageSize != null ? imageSize.getHeight() : Integer.MIN_VALUE);

        // Failures reach the listener with the model. Success reaches it through the target's
        // showDrawable, because the listener's own success hook returns false.
        try {
            Glide.with(context).load(uri).apply(buildRequestOptions(options))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            MethodTracer.i(69601);
                            if (listener != null) {
                                listener.onException(model, null, e);
                            }
                            MethodTracer.o(69601);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            MethodTracer.i(69602);
                            boolean onLoadFailed = onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                            MethodTracer.o(69602);
                            return onLoadFailed;
                        }

                        // Always false, so Glide delivers the drawable to the target below.
                        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new CustomTarget<Drawable>(imgW, imgH) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            MethodTracer.i(69599);
                            showDrawable(resource, transition);
                            MethodTracer.o(69599);
                        }

                        // Nothing to release: the drawable is handed to the listener and not kept.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        public void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                            MethodTracer.i(69598);
                            if (listener != null) {
                                listener.onResourceReady(uri, null, resource);
                            }
                            MethodTracer.o(69598);
                        }
                    });
        } catch (Exception e) {
            XLog.warnThrowable(e);
        }
        MethodTracer.o(69906);
    }

    /**
     * Throws for a null view or context before any load starts; otherwise only an Activity context
     * can refuse the load.
     */
    private static boolean canLoadInto(ImageView imageView) {
        MethodTracer.i(69936);
        if (imageView == null || imageView.getContext() == null) {
            IllegalArgumentException e = new IllegalArgumentException("You cannot start a load on a null Context");
            MethodTracer.o(69936);
            throw e;
        }
        Context context = imageView.getContext();
        // FragmentActivity is an Activity, so every Activity reaches the cast. Other contexts,
        // including wrappers around an Activity, are allowed without a lifecycle check. Example: a
        // destroyed Activity gives false, a finishing one false, and a running one true.
        if (!(context instanceof FragmentActivity) && !(context instanceof Activity)) {
            MethodTracer.o(69936);
            return true;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            MethodTracer.o(69936);
            return false;
        }
        boolean canLoad = !activity.isFinishing();
        MethodTracer.o(69936);
        return canLoad;
    }

    /**
     * Package-visible for RetryRequestListener. originUrl, wrapped with the transaction id in a
     * CustomImageSizeModel, is what gets fetched. displayUrl is what the listener is told about
     * and is kept across retries, and isHttpsTry marks the https retry.
     */
    final void loadWithModel(String transactionId, String displayUrl, String originUrl, ImageView imageView, ImageLoaderOptions options, ImageLoadingListener listener, boolean isHttpsTry) {
        MethodTracer.i(69884);
        CustomImageSizeModel model = new CustomImageSizeModel(originUrl, transactionId);
        try {
            buildRequestBuilder(Glide.with(imageView.getContext()), options).load(model)
                    .apply(buildRequestOptions(options))
                    .listener(new RetryRequestListener(this, model, displayUrl, imageView, options, listener, isHttpsTry, transactionId))
                    .into(imageView);
        } catch (Exception e) {
            // Errors are logged only for a non-empty display URL; with an empty one they are
            // dropped silently.
            if (!TextUtils.isEmpty(displayUrl)) {
                XLog.warnThrowable(e);
            }
        }
        MethodTracer.o(69884);
    }

    /**
     * Chooses by the first matching flag: no options gives Glide's defaults, then isCacheInMemory,
     * then isCrossFade, then the basic set. buildRequestBuilder tests the same flags in the same
     * order, so transform options always go with an asBitmap builder and the plain ones with
     * asGif. Example: with both flags set, the transform options and asBitmap are picked.
     */
    private RequestOptions buildRequestOptions(ImageLoaderOptions options) {
        MethodTracer.i(69931);
        if (options == null) {
            RequestOptions requestOptions = new RequestOptions();
            MethodTracer.o(69931);
            return requestOptions;
        }

        if (options.isCacheInMemory()) {
            RequestOptions transformRequestOptions = buildTransformRequestOptions(options);
            MethodTracer.o(69931);
            return transformRequestOptions;
        }

        if (options.isCrossFade()) {
            RequestOptions plainRequestOptions = buildPlainRequestOptions(options);
            MethodTracer.o(69931);
            return plainRequestOptions;
        }

        RequestOptions requestOptions = buildBasicRequestOptions(options);
        MethodTracer.o(69931);
        return requestOptions;
    }

    private RequestOptions buildTransformRequestOptions(ImageLoaderOptions options) {
        MethodTracer.i(69932);
        RequestOptions requestOptions = new RequestOptions();
        // Only ARGB_8888 changes the format; any other value keeps Glide's default.
        if (options.getDecodeFormat() == ImageLoaderOptions.DecodeFormat.ARGB_8888) {
            requestOptions = requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        }
        if (options.isCenterInside()) {
            requestOptions = requestOptions.centerInside();
        }

        // With center crop and rounded set, the image is center-cropped and then given rounded
        // corners, or circle-cropped when no radius is set. Center crop without rounded uses
        // RoundedCornersTransformation with the radius and corner type, and a margin of 0.
        Transformation<Bitmap> transformation = null;
        if (options.isCenterCrop()) {
            if (options.isRounded()) {
                // Example: radius 12 gives a center crop, then 12-pixel rounded corners; radius 0
                // gives a center crop, then a circle.
                transformation = new MultiTransformation<>(new CenterCrop(), options.getRadius() > 0 ? new RoundedCorners(options.getRadius()) : new CircleCrop());
            } else {
                transformation = new RoundedCornersTransformation(context, options.getRadius(), 0, options.getCornerType());
            }
        } else if (isCircleCropped(options)) {
            // Rounded or circle without center crop becomes a circle crop set on the options
            // rather than a separate transformation.
            requestOptions = requestOptions.circleCrop();
        }

        if (options.isDontAnimate()) {
            // isDontAnimate replaces whatever transformation was picked above, the center-crop
            // ones included, with CircleCrop.
            transformation = new CircleCrop();
        }
        // The chosen transformation goes on before the common options. A non-empty
        // getTransformations() there is applied later and takes its place, because Glide keeps one
        // transformation per resource class.
        requestOptions = applyCommonOptions(options, transformation != null ? requestOptions.transform(transformation) : requestOptions);
        MethodTracer.o(69932);
        return requestOptions;
    }

    private RequestOptions buildBasicRequestOptions(ImageLoaderOptions options) {
        MethodTracer.i(69934);
        RequestOptions requestOptions = new RequestOptions();
        if (options.isCenterInside()) {
            requestOptions = requestOptions.centerInside();
        }
        requestOptions = isCircleCropped(options)
                ? requestOptions.circleCrop()
                : requestOptions;
        requestOptions = applyCommonOptions(options, requestOptions);
        MethodTracer.o(69934);
        return requestOptions;
    }

    private RequestOptions buildPlainRequestOptions(ImageLoaderOptions options) {
        MethodTracer.i(69933);
        RequestOptions requestOptions = new RequestOptions();
        if (options.isCenterInside()) {
            requestOptions = requestOptions.centerInside();
        }
        requestOptions = isCircleCropped(options)
                ? requestOptions.circleCrop()
                : requestOptions;
        requestOptions = applyCommonOptions(options, requestOptions);
        MethodTracer.o(69933);
        return requestOptions;
    }

    /** A rounded or a circle image is circle-cropped (centre crop aside). */
    private static boolean isCircleCropped(ImageLoaderOptions options) {
        return options.isRounded() || options.isCircle();
    }

    private RequestOptions applyCommonOptions(ImageLoaderOptions options, RequestOptions requestOptions) {
        MethodTracer.i(69935);
        // isAsBitmap decides the memory cache: true makes this request bypass it.
        requestOptions = requestOptions.skipMemoryCache(options.isAsBitmap());
        if (options.getAnimation() != null) {
            XLog.debug("not support direct Animation any more");
        }

        if (options.getTransformations() != null && options.getTransformations().length > 0) {
            requestOptions = requestOptions.transform(options.getTransformations());
        }
        // The return value is not reassigned; the choice still takes effect because Glide changes
        // a new, non-auto-cloning RequestOptions in place. SOURCE maps to DATA (the fetched
        // bytes), RESULT to RESOURCE (the decoded, transformed result), DEFAULT to AUTOMATIC, All
        // to ALL, and any other value to DATA.
        switch (options.getDiskCacheStrategy()) {
            case NONE:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case SOURCE:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case RESULT:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case DEFAULT:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case All:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            default:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
        }
        if (options.getPlaceholder() != null) {
            requestOptions = requestOptions.placeholder(options.getPlaceholder());
        }
        // -1 marks an unset resource id, here and for the fallback below.
        if (options.getErrorRes() != -1) {
            requestOptions = requestOptions.error(options.getErrorRes());
        }
        if (options.getImageSize() != null) {
            // An ImageSize in the options overrides the size the target asks for, including the
            // CustomTarget size in loadBitmapWithListener.
            requestOptions = requestOptions.override(options.getImageSize().getWidth(), options.getImageSize().getHeight());
        }
        if (options.getFallbackDrawable() != null) {
            requestOptions = requestOptions.fallback(options.getFallbackDrawable());
        }
        if (options.getFallbackRes() != -1) {
            // When both fallback forms are set, the resource id is applied last and is the one
            // Glide keeps.
            requestOptions = requestOptions.fallback(options.getFallbackRes());
        }
        MethodTracer.o(69935);
        return requestOptions;
    }

    /**
     * Preload turns animation off; otherwise a placeholder or circle option gets a cross-fade.
     * Cross-fade builders get none of these.
     */
    protected RequestBuilder buildRequestBuilder(RequestManager requestManager, ImageLoaderOptions options) {
        MethodTracer.i(69930);
        // Example: isCacheInMemory with a placeholder resource set and no preload gives asBitmap
        // with a bitmap cross-fade. isCrossFade alone gives a plain asGif builder, and null
        // options give asDrawable. loadBitmapWithListener, displayOtherImage and loadOtherImage do
        // not use this method.
        if (options == null) {
            RequestBuilder requestBuilder = requestManager.asDrawable();
            MethodTracer.o(69930);
            return requestBuilder;
        }
        RequestBuilder requestBuilder;
        if (options.isCacheInMemory()) {
            requestBuilder = requestManager.asBitmap();
            if (options.isPreload()) {
                requestBuilder = (RequestBuilder) requestBuilder.dontAnimate();
            } else if (options.getPlaceholderRes() != -1 || options.isCircle()) {
                requestBuilder = requestBuilder.transition(BitmapTransitionOptions.withCrossFade());
            }
        } else if (options.isCrossFade()) {
            requestBuilder = requestManager.asGif();
        } else {
            requestBuilder = requestManager.asDrawable();
            if (options.isPreload()) {
                requestBuilder = (RequestBuilder) requestBuilder.dontAnimate();
            } else if (options.getPlaceholderRes() != -1 || options.isCircle()) {
                requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            }
        }
        MethodTracer.o(69930);
        return requestBuilder;
    }

    private ImageLoaderOptions getDefaultOptions() {
        return defaultOptions;
    }
}
