/*
 * Builds a blurred background with rounded top corners for a popup view. The blur comes from a
 * snapshot of a source view, or from a downsampled placeholder drawable when no snapshot can be
 * taken. Callers chain setters, name the source with fromActivity, fromBlurView or setOriginView,
 * and then call applyTo. applyTo picks a cache key, blurs at once if the target already has a
 * size, and blurs again whenever the target's height changes. Each blur captures the source bitmap
 * on the calling thread; BlurFunction then crops, scales and blurs it on the computation
 * scheduler, and BlurTarget sets the result as the view's background on the main thread. One
 * static LRU cache shares the bitmaps from every stage across all instances, and release()
 * detaches the layout listener and cancels any pending blur.
 */
package com.dorvinia.cylavik.livebusiness.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.blur.BlurEngine;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.zalnera.common.glide.blur.FastBlur;

import java.lang.ref.WeakReference;

public class LiveBlurPopup {

    /**
     * Every cache key starts with this prefix and the context key. Suffixes tell the stages apart:
     * none for the raw snapshot, "_clip_bitmap_" or "_blur_" plus the target height for the crop
     * and the blur, and "_placeholder" for the decoded drawable.
     */
    private final static String CACHE_KEY_PREFIX = "bitmap_";
    /**
     * Sentinel meaning no custom key has been set, so passing -1 to setCustomContextKey behaves
     * the same as never calling it.
     */
    private static final long UNSET_CONTEXT_KEY = -1;

    private View backgroundView;
    private View originView;
    /**
     * Ties cached bitmaps to one source. It is computed in applyTo and copied into each
     * BlurFunction, so a key change made after applyTo only takes effect on the next applyTo.
     */
    private long contextKey;

    @DrawableRes
    private int placeholderResId = R.drawable.live_blur_background;
    /**
     * Passed to BlurEngine when taking the snapshot. In BlurFunction any value above zero also
     * rescales the crop to screen width by target height; zero or less keeps the crop at its own
     * size.
     */
    private float scale = 0.2F;
    private int radius = 20;
    private boolean cacheDisabled = false;
    private long customContextKey = UNSET_CONTEXT_KEY;
    private float cornerRadius = DensityUtils.dpToPx(10.0F);

    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Height at the last applyTo or blur. The layout listener compares against it, so a relayout
     * that keeps the same height does not repeat the blur.
     */
    private int lastHeight;

    public interface ILiveBlurView {
        View getBlurOriginView();
    }

    public interface OnBlurListener {
        void onSuccess();
    }

    /**
     * Receives the finished drawable on the main thread. It holds the view weakly so a pending
     * blur does not keep a closed popup alive, and it keeps the Disposable from onSubscribe so
     * cancel() can stop the work.
     */
    private static class BlurTarget extends BaseObserver {

        private Disposable disposable;
        private WeakReference<View> viewRef;
        private OnBlurListener listener;

        BlurTarget(View view, OnBlurListener listener) {
            viewRef = new WeakReference<>(view);
            this.listener = listener;
        }

        private void cancel() {
            MethodTracer.i(104644);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            MethodTracer.o(104644);
        }

        public void applyDrawable(Drawable drawable) {
            MethodTracer.i(104643);
            // If the view has already been collected, no background is set and the listener is not
            // told.
            View view = viewRef != null ? viewRef.get() : null;
            if (view != null) {
                Logz.i("succeed backgroundView = " + view.hashCode() + "  setBackground  drawable = " + drawable.hashCode());
                // setBackground exists only from API 16; older releases have only
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(drawable);
                } else {
                    view.setBackgroundDrawable(drawable);
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
            MethodTracer.o(104643);
        }

        @Override
        public void onSubscribe(Disposable d) {
            MethodTracer.i(104642);
            super.onSubscribe(d);
            disposable = d;
            MethodTracer.o(104642);
        }

        @Override
        public void onSuccess(Object result) {
            MethodTracer.i(104645);
            // In RxJava 2 a null returned from map becomes an error rather than a value, so the
            // null that createBlurredDrawable returns when its source is gone never reaches this
            // cast.
            applyDrawable((Drawable) result);
            MethodTracer.o(104645);
        }
    }

    /**
     * Does the bitmap work off the main thread. Every setting is copied at construction, while the
     * source bitmap and the popup are held weakly, so this work does not keep either of them
     * alive.
     */
    private static class BlurFunction implements Function<Integer, Drawable> {

        private float scale;
        private WeakReference<Bitmap> bitmapRef;
        private float yPosition;
        private int targetHeight;
        private int radius;
        private long contextKey;
        private WeakReference<LiveBlurPopup> popupRef;
        private float cornerRadius;

        BlurFunction(LiveBlurPopup popup, Bitmap originBitmap, float scale, int radius, float yPosition, int targetHeight,
                long contextKey, float cornerRadius) {
            this.popupRef = new WeakReference<>(popup);
            this.bitmapRef = new WeakReference<>(originBitmap);
            this.scale = scale;
            this.radius = radius;
            this.yPosition = yPosition;
            this.targetHeight = targetHeight;
            this.contextKey = contextKey;
            this.cornerRadius = cornerRadius;
        }

        private void release() {

        }

        @Override
        public Drawable apply(Integer drawableId) throws Exception {
            MethodTracer.i(105148);
            Drawable drawable = createBlurredDrawable(drawableId);
            MethodTracer.o(105148);
            return drawable;
        }

        public Drawable createBlurredDrawable(Integer drawableId) throws Exception {
            MethodTracer.i(105147);
            LiveBlurPopup popup = popupRef.get();
            // If the popup has been collected, caching is treated as enabled.
            boolean cacheDisabled = popup != null && popup.cacheDisabled ? true : false;

            Bitmap blurredBitmap;
            // With caching disabled, lookups are skipped and any existing entry for this key and
            // height is removed, so it cannot be served later.
            if (cacheDisabled) {
                blurredBitmap = null;
            } else {
                blurredBitmap = bitmapCache.get(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight);
            }
            if (cacheDisabled) {
                bitmapCache.remove(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight);
            }
            // A cached, unrecycled blur for the same context key and height is reused and goes
            // straight to wrapping.
            if (blurredBitmap != null && !blurredBitmap.isRecycled()) {

            } else {
                PPLogUtil.logFormatted("WeakFunction blur bitmap not cache");

                Bitmap clipBitmap;
                if (cacheDisabled) {
                    clipBitmap = null;
                } else {
                    clipBitmap = bitmapCache.get(CACHE_KEY_PREFIX + contextKey + "_clip_bitmap_" + targetHeight);
                }

                if (clipBitmap == null || clipBitmap.isRecycled()) {
                    PPLogUtil.logFormatted("WeakFunction clip bitmap not cache");

                    Bitmap originBitmap = bitmapRef.get();

                    // Only a weak reference to the snapshot is held; if it has been collected or
                    // recycled there is nothing to crop, and null is returned.
                    if (originBitmap == null || originBitmap.isRecycled()) {
                        Logz.w("WeakFunction origin bitmap is null");
                        MethodTracer.o(105147);
                        return null;
                    }
                    PPLogUtil.logFormatted("WeakFunction origin bitmap not recycle, create clip bitmap");

                    // Clip the bottom part of the origin that lies behind the target view
                    int clipHeight = Math.max(1, Math.min(originBitmap.getHeight(), (int) (originBitmap.getHeight() * yPosition)));
                    // Takes the bottom rows of the snapshot. Example: a 400 px tall snapshot with
                    // targetHeight 640 on a 1920 px screen gives yPosition 0.333 and clipHeight
                    // min(400, 133) = 133, so rows 267 to 399 are kept. The max with 1 keeps the
                    // height valid when yPosition is tiny.
                    clipBitmap = Bitmap
                            .createBitmap(originBitmap, 0, originBitmap.getHeight() - clipHeight,
                                    originBitmap
                                            .getWidth(),
                                    clipHeight);

                    Canvas canvas = new Canvas(clipBitmap);
                    // The mask is blended in with OVERLAY mode before the crop is cached, so every
                    // cached crop already carries it.
                    canvas.drawColor(maskColor, PorterDuff.Mode.OVERLAY);

                    PPLogUtil.logFormatted("WeakFunction create clip bitmap: " + clipBitmap.getByteCount());
                    if (cacheDisabled) {
                        bitmapCache.remove(CACHE_KEY_PREFIX + contextKey + "_clip_bitmap_" + targetHeight);
                    } else {
                        bitmapCache.put(CACHE_KEY_PREFIX + contextKey + "_clip_bitmap_" + targetHeight, clipBitmap);
                    }
                }

                Bitmap scaledBitmap;
                // Stretches the crop to full screen width and target height. Example: a 216×133
                // crop becomes screenWidth×640, matching the background's size whatever downscale
                // the snapshot used.
                if (scale > 0) {
                    scaledBitmap = Bitmap.createScaledBitmap(clipBitmap, screenWidth, targetHeight, true);
                } else {
                    scaledBitmap = clipBitmap;
                }

                // The blur uses the configured radius and is cached under the "_blur_" key unless
                // caching is disabled.
                blurredBitmap = FastBlur.blurBitmap(scaledBitmap, radius, false);
                if (cacheDisabled) {
                    bitmapCache.remove(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight);
                } else {
                    bitmapCache.put(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight, blurredBitmap);
                }
            }

            // A new RoundedDrawable is built on every call, a cache hit included. CLAMP tiling
            // stretches edge pixels, the two bottom radii are 0 so only the top corners are
            // rounded, and alpha 242 on the 0–255 scale leaves it slightly translucent.
            RoundedDrawable roundedDrawable = new RoundedDrawable(blurredBitmap);
            roundedDrawable.setTileModeX(Shader.TileMode.CLAMP);
            roundedDrawable.setTileModeY(Shader.TileMode.CLAMP);
            roundedDrawable.setCornerRadius(cornerRadius, cornerRadius, 0, 0);
            roundedDrawable.setAlpha(242);

            PPLogUtil.logFormatted("return drawable = " + roundedDrawable.hashCode());
            MethodTracer.o(105147);
            return roundedDrawable;
        }
    }

    /**
     * The in-flight blur. blurAsync replaces both fields after cancelPending.
     */
    private BlurFunction blurFunction;
    private BlurTarget blurTarget;
    private OnBlurListener blurListener;

    /**
     * Screen size is read once, from the application context, when the class loads; later size
     * changes are not seen.
     */
    private static final int screenHeight = DensityUtils.getScreenHeight(AppContextHolder.getContext());
    private static final int screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext());

    /**
     * With the default sizeOf an LruCache counts entries, so at most three bitmaps are kept across
     * all instances and stages together; each put beyond that evicts the least recently used
     * entry.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(3);

    private static int maskColor;

    static {
        // Resolved once when the class loads and shared by every crop.
        maskColor = AppContextHolder.getContext().getResources().getColor(R.color.color_000000_70);
    }

    public LiveBlurPopup setCustomContextKey(long contextKey) {
        this.customContextKey = contextKey;
        return this;
    }

    /**
     * Same as the float overload; the int is widened to float.
     */
    public LiveBlurPopup setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Uses the activity's decor view as the source. A null activity leaves the current source
     * unchanged.
     */
    public LiveBlurPopup fromActivity(Activity activity) {
        MethodTracer.i(102917);
        if (activity != null) {
            LiveBlurPopup popup = setOriginView(activity.getWindow().getDecorView());
            MethodTracer.o(102917);
            return popup;
        }
        MethodTracer.o(102917);
        return this;
    }

    public LiveBlurPopup setOriginView(View decorView) {
        this.originView = decorView;
        return this;
    }

    /**
     * originBackground must not be null; the view it returns becomes the source.
     */
    public LiveBlurPopup fromBlurView(ILiveBlurView originBackground) {
        MethodTracer.i(102916);
        LiveBlurPopup popup = setOriginView(originBackground.getBlurOriginView());
        MethodTracer.o(102916);
        return popup;

    }

    /**
     * targetView must not be null. Call the setters and set the source first, because contextKey
     * is fixed here.
     */
    public void applyTo(final View backgroundView) {
        MethodTracer.i(102918);
        // When a different view is passed, the listener is removed from the old view so the old
        // view no longer triggers blurs.
        if (this.backgroundView != null && this.backgroundView != backgroundView && layoutChangeListener != null) {
            this.backgroundView.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        this.backgroundView = backgroundView;
        // Uses the custom key if one is set. Otherwise it uses the hash of the source's Context,
        // so popups over the same screen share cache entries, and with no source it falls back to
        // the placeholder resource id.
        if (customContextKey != UNSET_CONTEXT_KEY) {
            contextKey = customContextKey;
        } else {
            this.contextKey = originView != null && originView.getContext() != null ? originView.getContext().hashCode()
                    : placeholderResId;
        }
        Logz.i("mContextKey = " + contextKey);

        // A view that is not laid out yet, with zero size, is skipped here and gets its first blur
        // when a layout gives it a positive height.
        lastHeight = backgroundView.getHeight();
        if (backgroundView.getWidth() > 0 && backgroundView.getHeight() > 0) {
            applyBlur();
        }

        // The listener is registered once per view, however often applyTo is called with it. It is
        // moved when the view changes and removed in release().
        if (layoutChangeListener == null) {
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                        int oldRight, int oldBottom) {
                    MethodTracer.i(96734);
                    // Reads the current backgroundView field rather than the view argument.
                    final int newHeight = LiveBlurPopup.this.backgroundView.getHeight();

                    if (newHeight > 0 && newHeight != lastHeight) {
                        lastHeight = newHeight;
                        applyBlur();
                    }
                    MethodTracer.o(96734);
                }
            };
            backgroundView.addOnLayoutChangeListener(layoutChangeListener);
        }
        MethodTracer.o(102918);
    }

    /**
     * The source is captured on the calling thread. If there is no source, it has no size, or the
     * capture fails, the placeholder is used instead; if that cannot be decoded either, nothing
     * happens and the previous background stays.
     */
    private void applyBlur() {
        MethodTracer.i(102919);
        Bitmap bitmap = null;
        if (originView != null && originView.getWidth() > 0 && originView.getHeight() > 0) {
            bitmap = getBitmapFromView(originView, scale);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = getPlaceholderBitmap();
        }

        if (bitmap != null) {
            blurAsync(backgroundView, scale, radius, bitmap);
        }
        MethodTracer.o(102919);
    }

    private void blurAsync(final View backgroundView, float scale, int radius, final Bitmap originBitmap) {
        MethodTracer.i(102921);
        Logz.i("blur backgroundView = " + backgroundView.hashCode() +
                "  scale = " + scale + " radius = " + radius + " originBitmap = " + originBitmap.hashCode());

        int targetHeight;
        // Uses the measured height, or a third of the screen before measuring (1920 → 640).
        // yPosition is the fraction of screen height the background covers, and BlurFunction crops
        // that fraction from the bottom of the snapshot.
        if (backgroundView.getMeasuredHeight() > 0) {
            targetHeight = backgroundView.getMeasuredHeight();
        } else {
            targetHeight = screenHeight / 3;
        }
        float yPosition = targetHeight * 1.0f / screenHeight;

        // Drops the earlier in-flight blur so a slower, older result cannot overwrite a newer one.
        cancelPending();

        // The listener is read now, so setBlurListener affects only blurs started later.
        blurTarget = new BlurTarget(backgroundView, blurListener);
        blurFunction = new BlurFunction(this, originBitmap, scale, radius, yPosition, targetHeight, contextKey,
                cornerRadius);

        // The map step runs on a computation thread and the drawable is delivered on the main
        // thread.
        io.reactivex.Observable.just(1).subscribeOn(Schedulers.computation()).map(blurFunction).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(blurTarget);
        MethodTracer.o(102921);
    }

    /**
     * Does nothing when no blur is pending. It is also called from release().
     */
    private void cancelPending() {
        MethodTracer.i(102924);
        if (blurFunction != null) {
            blurFunction.release();
            blurFunction = null;
        }
        if (blurTarget != null) {
            blurTarget.cancel();
            blurTarget = null;
        }
        MethodTracer.o(102924);
    }

    /**
     * The full snapshot is cached under the prefix and context key alone, without a height, so
     * blurs for a new height reuse it. With caching disabled any entry is removed, and a fresh
     * capture is drawn and not stored. A null or zero-sized capture returns null.
     */
    private Bitmap getBitmapFromView(View origin, float scale) {
        MethodTracer.i(102922);
        Bitmap originBitmap = null;
        if (!cacheDisabled) {
            originBitmap = bitmapCache.get(CACHE_KEY_PREFIX + contextKey);
        }
        if (cacheDisabled) {
            bitmapCache.remove(CACHE_KEY_PREFIX + contextKey);
        }
        if (originBitmap != null && !originBitmap.isRecycled() && originBitmap.getWidth() > 0 && originBitmap
                .getHeight() > 0) {
            PPLogUtil.logFormatted("getBitmap from view match cache");
            MethodTracer.o(102922);
            return originBitmap;
        }

        PPLogUtil.logFormatted("getBitmap from view draw");
        originBitmap = BlurEngine.getInstance().getViewBitmap(origin, scale);
        if (originBitmap != null && originBitmap.getWidth() > 0 && originBitmap.getHeight() > 0) {
            if (!cacheDisabled) {
                bitmapCache.put(CACHE_KEY_PREFIX + contextKey, originBitmap);
            }
            MethodTracer.o(102922);
            return originBitmap;
        } else {
            PPLogUtil.logFormatted("getBitmap from view null");
            MethodTracer.o(102922);
            return null;
        }
    }

    /**
     * This cache entry is read and written whatever cacheDisabled is set to. inSampleSize 32
     * decodes each dimension at 1/32, for example 1080×1920 becomes about 34×60, which is enough
     * for a bitmap that is then blurred.
     */
    private Bitmap getPlaceholderBitmap() {
        MethodTracer.i(102920);
        Bitmap bitmap = bitmapCache.get(CACHE_KEY_PREFIX + contextKey + "_placeholder");
        if (bitmap == null || bitmap.isRecycled()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            options.inSampleSize = 32;

            Resources resources = AppContextHolder.getContext().getResources();
            bitmap = BitmapFactory.decodeResource(resources, placeholderResId, options);

            if (bitmap != null) {
                bitmapCache.put(CACHE_KEY_PREFIX + contextKey + "_placeholder", bitmap);
            }
        }
        MethodTracer.o(102920);
        return bitmap;
    }

    /**
     * Affects the snapshot, crop and blur stages. A pending BlurFunction reads it from the popup
     * when it runs.
     */
    public LiveBlurPopup setCacheDisabled(boolean cacheDisabled) {
        this.cacheDisabled = cacheDisabled;
        return this;
    }

    /**
     * The background already set stays on the view. applyTo can be called again afterwards to
     * reattach the listener.
     */
    public void release() {
        MethodTracer.i(102923);
        if (backgroundView != null && layoutChangeListener != null) {
            backgroundView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = null;
        cancelPending();
        MethodTracer.o(102923);
    }

    public LiveBlurPopup setPlaceholderResId(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LiveBlurPopup setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public LiveBlurPopup setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public LiveBlurPopup setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Called on the main thread each time a blurred drawable is set.
     */
    public LiveBlurPopup setBlurListener(OnBlurListener blurListener) {
        this.blurListener = blurListener;
        return this;
    }
}
