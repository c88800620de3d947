/*
 * Exposes one shared image loader whose overridden interface methods each forward their arguments
 * to a wrapped ImageLoaderStrategy and hand back its result unchanged. Callers depend only on this
 * class, and the real loading work lives in the strategy. getInstance creates the strategy lazily
 * as a GlideImageLoaderStrategy and keeps it in an instance field that every forwarding method
 * reads. Each forwarding method brackets its call with MethodTracer.i and MethodTracer.o carrying
 * the same number. Two public methods touch static state instead of the strategy: setLogEnabled
 * and applyConfig.
 */
package com.dorvinia.cylavik.library;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadListener;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

/**
 * Acts both as an ImageLoaderStrategy and as the holder of one, so code typed against the
 * interface can be given this facade or a concrete strategy alike.
 */
public class LZImageLoader implements ImageLoaderStrategy {

    /**
     * Built when the class loads, but its strategy field stays null until the first getInstance
     * call fills it.
     */
    private static final LZImageLoader instance = new LZImageLoader();
    public static LZImageLoader getInstance() {
        MethodTracer.i(71656);
        // Only the first call assigns the strategy; later calls return the same object with the
        // strategy already set, so the forwarding methods should be reached through the reference
        // returned here.
        if (instance.strategy == null) {
            instance.strategy = createStrategy();
        }
        MethodTracer.o(71656);
        return instance;
    }

    /**
     * This is the one place that picks the concrete loader; changing the returned type swaps the
     * backend for every caller, because all forwarding methods read the strategy field.
     */
    private static ImageLoaderStrategy createStrategy() {
        MethodTracer.i(71657);
        ImageLoaderStrategy imageLoaderStrategy = new GlideImageLoaderStrategy();
        MethodTracer.o(71657);
        return imageLoaderStrategy;
    }

    /**
     * Target of every forwarding call below. Its precondition is that getInstance has already
     * assigned it, otherwise a forwarding call dereferences null.
     */
    private ImageLoaderStrategy strategy;

    /**
     * Writes the static flag that every XLog method checks, so it silences or re-enables that
     * logging process-wide, not just for this loader; unlike its neighbours it has no MethodTracer
     * bracketing.
     */
    public void setLogEnabled(boolean enabled) {
        XLog.enabled = enabled;
    }

    @Override
    public void clearDiskCache() {
        MethodTracer.i(71690);
        strategy.clearDiskCache();
        MethodTracer.o(71690);
    }

    @Override
    public void clearMemory() {
        MethodTracer.i(71688);
        strategy.clearMemory();
        MethodTracer.o(71688);
    }

    @Override
    public void clearTask(View view) {
        MethodTracer.i(71701);
        strategy.clearTask(view);
        MethodTracer.o(71701);
    }

    /**
     * Bypasses the strategy: the given config goes to copyFrom on the object returned by
     * ImageLoaderConfig.getInstance(), and this class keeps no reference to the caller's object.
     */
    public void applyConfig(ImageLoaderConfig config) {
        MethodTracer.i(71703);
        ImageLoaderConfig.getInstance().copyFrom(config);
        MethodTracer.o(71703);
    }

    @Override
    public void displayAppWidgetImage(String imageUri, AppWidgetTarget appWidgetTarget) {
        MethodTracer.i(71666);
        strategy.displayAppWidgetImage(imageUri, appWidgetTarget);
        MethodTracer.o(71666);
    }

    /**
     * Each displayImage overload forwards to the strategy overload with the same parameter list
     * instead of calling another overload here, so any defaults for missing options or listeners
     * are chosen by the strategy.
     */
    @Override
    public void displayImage(String imageUri, ImageView view, ImageLoaderOptions options) {
        MethodTracer.i(71658);
        strategy.displayImage(imageUri, view, options);
        MethodTracer.o(71658);
    }

    @Override
    public void displayImageWithoutChangeUrl(String imageUri, ImageView view) {
        MethodTracer.i(71667);
        strategy.displayImageWithoutChangeUrl(imageUri, view);
        MethodTracer.o(71667);
    }

    @Override
    public void displayNotificationImage(String imageUri, RemoteViews remoteViews, int viewId, Notification notification, int notificationId) {
        MethodTracer.i(71665);
        strategy.displayNotificationImage(imageUri, remoteViews, viewId, notification, notificationId);
        MethodTracer.o(71665);
    }

    /**
     * The source is typed as Object so that non-String sources can be passed; how each type is
     * handled is left entirely to the strategy.
     */
    @Override
    public void displayOtherImage(Object otherUri, ImageView view, ImageLoaderOptions options, ImageLoadListener imageLoadListener) {
        MethodTracer.i(71664);
        strategy.displayOtherImage(otherUri, view, options, imageLoadListener);
        MethodTracer.o(71664);
    }

    /**
     * Synchronous lookup that returns the strategy's File as-is; the overload taking a
     * RequestDiskCacheListener further down reports through callbacks instead.
     */
    @Override
    public File getDiskCacheFile(String imageUri) {
        MethodTracer.i(71691);
        File file = strategy.getDiskCacheFile(imageUri);
        MethodTracer.o(71691);
        return file;
    }

    /**
     * Each init overload forwards to its own strategy overload; this one passes only the Context,
     * leaving the CDN strings and config to the strategy's choice.
     */
    @Override
    public void init(Context context) {
        MethodTracer.i(71685);
        strategy.init(context);
        MethodTracer.o(71685);
    }

    /**
     * The four isPaused overloads take a View, Context, Fragment or FragmentActivity and each
     * forwards to the strategy overload of the same parameter type.
     */
    @Override
    public boolean isPaused(ImageView view) {
        MethodTracer.i(71694);
        boolean isPaused = strategy.isPaused(view);
        MethodTracer.o(71694);
        return isPaused;
    }

    @Override
    public void loadImage(String imageUri, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71671);
        strategy.loadImage(imageUri, imageLoadingListener);
        MethodTracer.o(71671);
    }

    @Override
    public void loadOtherImage(Context context, Object otherUri, ImageLoaderOptions.ImageSize targetSize, ImageLoaderOptions options, ImageLoadListener imageLoadListener) {
        MethodTracer.i(71680);
        strategy.loadOtherImage(context, otherUri, targetSize, options, imageLoadListener);
        MethodTracer.o(71680);
    }

    /**
     * This class keeps no pause state of its own, so pauseRequests, resumeRequests and every
     * isPaused answer depend entirely on the strategy.
     */
    @Override
    public void pauseRequests() {
        MethodTracer.i(71693);
        strategy.pauseRequests();
        MethodTracer.o(71693);
    }

    @Override
    public void resumeRequests() {
        MethodTracer.i(71700);
        strategy.resumeRequests();
        MethodTracer.o(71700);
    }

    /**
     * The raw List type lets any element type through to the strategy without a compile-time
     * check.
     */
    @Override
    public void setCdn(String cdnA, List cdnB) {
        MethodTracer.i(71702);
        strategy.setCdn(cdnA, cdnB);
        MethodTracer.o(71702);
    }

    /**
     * The sync loaders declare throws Exception and let whatever the strategy throws reach the
     * caller unchanged; nothing here catches or wraps it.
     */
    @Override
    public Bitmap syncLoadBitmap(Context context, Object imageUri, ImageLoaderOptions.ImageSize targetSize, ImageLoaderOptions options) throws Exception {
        MethodTracer.i(71682);
        Bitmap bitmap = strategy.syncLoadBitmap(context, imageUri, targetSize, options);
        MethodTracer.o(71682);
        return bitmap;
    }

    @Override
    public Drawable syncLoadDrawable(Context context, Object imageUri, ImageLoaderOptions.ImageSize targetSize, ImageLoaderOptions options) throws Exception {
        MethodTracer.i(71684);
        Drawable drawable = strategy.syncLoadDrawable(context, imageUri, targetSize, options);
        MethodTracer.o(71684);
        return drawable;
    }

    @Override
    public File syncLoadFile(Context context, Object imageUri, ImageLoaderOptions.ImageSize measuredImageSize) throws Exception {
        MethodTracer.i(71683);
        File file = strategy.syncLoadFile(context, imageUri, measuredImageSize);
        MethodTracer.o(71683);
        return file;
    }

    /**
     * The level is passed on unchanged; this class applies no threshold or mapping of its own.
     */
    @Override
    public void trimMemory(int level) {
        MethodTracer.i(71689);
        strategy.trimMemory(level);
        MethodTracer.o(71689);
    }

    /**
     * Callback form of the disk-cache lookup, using the RequestDiskCacheListener declared at the
     * end of this class; the result arrives through its methods rather than as a return value.
     */
    @Override
    public void getDiskCacheFile(String imageUri, RequestDiskCacheListener requestDiskCacheListener) {
        MethodTracer.i(71692);
        strategy.getDiskCacheFile(imageUri, requestDiskCacheListener);
        MethodTracer.o(71692);
    }

    @Override
    public boolean isPaused(Context context) {
        MethodTracer.i(71695);
        boolean isPaused = strategy.isPaused(context);
        MethodTracer.o(71695);
        return isPaused;
    }

    /**
     * Java overload resolution sends int arguments to these resource-id overloads, so a resource
     * id and a String uri never reach the same strategy method.
     */
    @Override
    public void displayImage(int resId, ImageView view, ImageLoaderOptions options) {
        MethodTracer.i(71659);
        strategy.displayImage(resId, view, options);
        MethodTracer.o(71659);
    }

    @Override
    public void displayImageWithoutChangeUrl(String imageUri, ImageView view, ImageLoaderOptions options) {
        MethodTracer.i(71668);
        strategy.displayImageWithoutChangeUrl(imageUri, view, options);
        MethodTracer.o(71668);
    }

    @Override
    public void init(Context context, String cdnA) {
        MethodTracer.i(71686);
        strategy.init(context, cdnA);
        MethodTracer.o(71686);
    }

    @Override
    public boolean isPaused(Fragment fragment) {
        MethodTracer.i(71697);
        boolean isPaused = strategy.isPaused(fragment);
        MethodTracer.o(71697);
        return isPaused;
    }

    @Override
    public void loadImage(String imageUri, ImageLoaderOptions options, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71672);
        strategy.loadImage(imageUri, options, imageLoadingListener);
        MethodTracer.o(71672);
    }

    @Override
    public boolean isPaused(FragmentActivity activity) {
        MethodTracer.i(71698);
        boolean isPaused = strategy.isPaused(activity);
        MethodTracer.o(71698);
        return isPaused;
    }

    @Override
    public void displayImage(String imageUri, ImageView view) {
        MethodTracer.i(71660);
        strategy.displayImage(imageUri, view);
        MethodTracer.o(71660);
    }

    @Override
    public void displayImageWithoutChangeUrl(String imageURi, ImageView view, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71669);
        strategy.displayImageWithoutChangeUrl(imageURi, view, imageLoadingListener);
        MethodTracer.o(71669);
    }

    /**
     * The fullest init form passes the CDN strings, groupName and config straight to the strategy;
     * it does not go through applyConfig.
     */
    @Override
    public void init(Context context, String cdnA, String cdnB, String cdnC, String groupName, ImageLoaderConfig config) {
        MethodTracer.i(71687);
        strategy.init(context, cdnA, cdnB, cdnC, groupName, config);
        MethodTracer.o(71687);
    }

    @Override
    public void loadImage(String imageUri, ImageLoaderOptions.ImageSize targetSize, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71673);
        strategy.loadImage(imageUri, targetSize, imageLoadingListener);
        MethodTracer.o(71673);
    }

    @Override
    public void displayImage(int resId, ImageView view) {
        MethodTracer.i(71661);
        strategy.displayImage(resId, view);
        MethodTracer.o(71661);
    }

    @Override
    public void displayImageWithoutChangeUrl(String imageUri, ImageView view, ImageLoaderOptions options, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71670);
        strategy.displayImageWithoutChangeUrl(imageUri, view, options, imageLoadingListener);
        MethodTracer.o(71670);
    }

    /**
     * The loadImage overloads differ only in which of Context, target size and options they carry,
     * and each maps one-to-one onto the strategy overload with the same parameters.
     */
    @Override
    public void loadImage(String imageUri, ImageLoaderOptions.ImageSize targetSize,
                          ImageLoaderOptions options, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71674);
        strategy.loadImage(imageUri, targetSize, options, imageLoadingListener);
        MethodTracer.o(71674);
    }

    @Override
    public void displayImage(String imageUri, ImageView view, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71662);
        strategy.displayImage(imageUri, view, imageLoadingListener);
        MethodTracer.o(71662);
    }

    @Override
    public void loadImage(Context context, String imageUri, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71675);
        strategy.loadImage(context, imageUri, imageLoadingListener);
        MethodTracer.o(71675);
    }

    @Override
    public void displayImage(String imageUri, ImageView view, ImageLoaderOptions options, ImageLoadingListener loadingListener) {
        MethodTracer.i(71663);
        strategy.displayImage(imageUri, view, options, loadingListener);
        MethodTracer.o(71663);
    }

    @Override
    public void loadImage(Context context, String imageUri, ImageLoaderOptions options, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71676);
        strategy.loadImage(context, imageUri, options, imageLoadingListener);
        MethodTracer.o(71676);
    }

    @Override
    public void loadImage(Context context, String imageUri, ImageLoaderOptions.ImageSize targetSize, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71677);
        strategy.loadImage(context, imageUri, targetSize, imageLoadingListener);
        MethodTracer.o(71677);
    }

    @Override
    public void loadImage(Context context, String imageUri, ImageLoaderOptions.ImageSize targetSize, ImageLoaderOptions options, ImageLoadingListener imageLoadingListener) {
        MethodTracer.i(71678);
        strategy.loadImage(context, imageUri, targetSize, options, imageLoadingListener);
        MethodTracer.o(71678);
    }

    /**
     * Callback pair for the asynchronous getDiskCacheFile. The strategy decides which of the two
     * methods runs and when, and a success call carries the cached file.
     */
    public interface RequestDiskCacheListener {
        void onFetchCacheFail();

        void onFetchCacheSuccess(File file);
    }

}
