/*
 * Produces a blurred image of the bottom strip of a source view and shows it in a target
 * LiveBezierImageView. Callers configure it through chained setters, pick the source with from()
 * or setOriginView(), then call into(). into() registers a layout listener that calls refreshBlur
 * whenever the target gets a new non-zero height. refreshBlur snapshots the source or decodes a
 * placeholder drawable; startBlur then runs BlurFunction on the computation scheduler and hands
 * the result to BlurObserver on the main thread. Snapshots, placeholders, clipped strips and
 * blurred results all share one static cache keyed by contextKey, and release() detaches the
 * listener and drops any pending result.
 */
package com.dorvinia.cylavik.livebusiness.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.blur.BlurEngine;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.common.widget.LiveBezierImageView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.zalnera.common.glide.blur.FastBlur;

import java.lang.ref.WeakReference;

public class LiveBlurBezier {

    private static final long NO_CONTEXT_KEY = -1;
    /**
     * Screen size is read once, when the class loads, from the application context; later rotation
     * or resizing does not update these values.
     */
    private static final int screenHeight = DensityUtils.getScreenHeight(AppContextHolder.getContext());
    private static final int screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext());

    public interface OnBlurListener {
        void onSuccess();
    }

    /**
     * Shared by every instance; LruCache counts each entry as one, so at most three bitmaps of any
     * kind are kept and older ones are evicted. contextKey and targetHeight in the keys keep
     * callers apart.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(3);
    /**
     * Resolved once at class load and drawn over every clipped strip before it is blurred.
     */
    private static int overlayColor = AppContextHolder.getContext().getResources().getColor(R.color.color_000000_70);
    private static final String CACHE_KEY_PREFIX = "bitmap_";
    private View originView;
    private int backgroundHeight;
    private View backgroundView;
    private View.OnLayoutChangeListener layoutChangeListener;
    private int blurRadius;
    private float scale;
    private float cornerRadius;
    @DrawableRes
    private int placeholderResId;
    /**
     * Cache partition chosen in into(): customKey when set, otherwise the hash of the origin
     * view's context, otherwise placeholderResId.
     */
    private long contextKey;
    private BlurFunction blurTask;
    private BlurObserver blurObserver;
    private OnBlurListener blurListener;
    private boolean disableCache;
    private long customKey;

    /**
     * Defaults: the snapshot is taken at 0.2 of the view size, blurred with radius 20, with a 10
     * dp corner radius.
     */
    public LiveBlurBezier() {
        placeholderResId = R.drawable.live_blur_background;
        scale = 0.2f;
        blurRadius = 20;
        disableCache = false;
        // -1 marks "no custom key", so setCustomKey(-1) behaves the same as never calling it.
        customKey = NO_CONTEXT_KEY;
        cornerRadius = DensityUtils.dpToPx(10f);
    }

    public LiveBlurBezier setCustomKey(long customKey) {
        this.customKey = customKey;
        return this;
    }

    /**
     * Writes the same field as the float overload further down.
     */
    public LiveBlurBezier setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public LiveBlurBezier from(Activity fromActivity) {
        MethodTracer.i(95736);
        // A null activity leaves any previously set origin view unchanged.
        if (fromActivity != null) {
            LiveBlurBezier bezier = setOriginView(fromActivity.getWindow().getDecorView());
            MethodTracer.o(95736);
            return bezier;
        }
        MethodTracer.o(95736);
        return this;
    }

    public LiveBlurBezier setOriginView(View originView) {
        this.originView = originView;
        return this;
    }

    public interface ILiveBlurView {
        View getBlurOriginView();
    }

    public LiveBlurBezier from(ILiveBlurView fromBackgroundView) {
        MethodTracer.i(95735);
        // Unlike the Activity overload, a null argument is not checked and throws.
        LiveBlurBezier bezier = setOriginView(fromBackgroundView.getBlurOriginView());
        MethodTracer.o(95735);
        return bezier;
    }

    public void into(final View toBackgroundView) {
        MethodTracer.i(95737);
        // When the target changes, the old view's listener is removed and the field cleared, so a
        // fresh listener is registered on the new view below. Passing the same view again keeps
        // the existing listener without adding it twice.
        if (backgroundView != null && backgroundView != toBackgroundView && layoutChangeListener != null) {
            backgroundView.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        backgroundView = toBackgroundView;
        if (customKey == NO_CONTEXT_KEY) {
            // The int hash is widened to long; two origin views with the same context share cache
            // entries.
            contextKey = (originView != null && originView.getContext() != null) ? originView.getContext().hashCode() : placeholderResId;
        } else {
            contextKey = customKey;
        }

        Logz.i("mContextKey = " + contextKey);
        // Recording the current height lets the listener skip layouts that do not change it.
        backgroundHeight = backgroundView.getHeight();
        // Blurs now only if the target is already laid out; otherwise the first layout with a
        // positive height triggers it through the listener.
        if (backgroundView.getWidth() > 0 && backgroundView.getHeight() > 0) {
            refreshBlur();
        }
        // The listener is registered once per view. A later call to into() with another view
        // moves the listener to that view.
        if (layoutChangeListener == null) {
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    MethodTracer.i(89120);
                    // Reads the field rather than v, so it always follows the view most recently
                    // passed to into(). For example, heights going 0 to 600 refresh once; a later
                    // layout that keeps 600 does nothing.
                    int newHeight = backgroundView.getHeight();
                    if (newHeight > 0 && newHeight != backgroundHeight) {
                        backgroundHeight = newHeight;
                        refreshBlur();
                    }
                    MethodTracer.o(89120);
                }
            };
            toBackgroundView.addOnLayoutChangeListener(layoutChangeListener);
        }
        MethodTracer.o(95737);
    }

    private void startBlur(final View backgroundView, float scale, int radius, Bitmap originBitmap) {
        MethodTracer.i(95740);

        Logz.i("blur backgroundView = " + backgroundView.hashCode() + "  scale = " + scale + " radius = " + radius + " originBitmap = " + originBitmap.hashCode());
        // An unmeasured target falls back to a third of the screen. yPosition is the target's
        // share of the screen height, for example 600 / 2400 = 0.25, and later decides how tall a
        // strip of the source is kept.
        int targetHeight = backgroundView.getMeasuredHeight() > 0 ? backgroundView.getMeasuredHeight() : screenHeight / 3;
        float yPosition = targetHeight * 1f / screenHeight;
        // Cancels the previous request first, so an earlier blur that finishes late cannot
        // overwrite a newer one.
        cancelPendingBlur();
        blurObserver = new BlurObserver(backgroundView, blurListener);
        blurTask = new BlurFunction(this, originBitmap, scale, radius, yPosition, targetHeight, contextKey, cornerRadius);
        // The emitted 1 only starts the chain; BlurFunction ignores the value and works from the
        // parameters captured in its constructor.
        io.reactivex.Observable.just(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(blurTask)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(blurObserver);

        MethodTracer.o(95740);
    }

    public LiveBlurBezier setDisableCache(boolean disableCache) {
        this.disableCache = disableCache;
        return this;
    }

    private void refreshBlur() {
        MethodTracer.i(95738);
        Bitmap originBitmap = null;
        // A source that is not laid out yet cannot be drawn, so it falls through to the
        // placeholder.
        if (originView != null && originView.getWidth() > 0 && originView.getHeight() > 0) {
            originBitmap = getBitmapFromView(originView, scale);
        }

        if (originBitmap == null || originBitmap.isRecycled()) {
            originBitmap = getPlaceholderBitmap();
        }

        // If even the placeholder fails to decode, no blur is started and the target keeps its
        // current image.
        if (originBitmap != null) {
            startBlur(backgroundView, scale, blurRadius, originBitmap);
        }
        MethodTracer.o(95738);
    }

    /**
     * Does not clear the target, the origin or the shared cache; into() can be called again
     * afterwards and registers a new listener.
     */
    public void release() {
        MethodTracer.i(95742);
        if (backgroundView != null && layoutChangeListener != null) {
            backgroundView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = null;
        cancelPendingBlur();
        MethodTracer.o(95742);
    }

    public LiveBlurBezier setPlaceholderResId(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LiveBlurBezier setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public LiveBlurBezier setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public LiveBlurBezier setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public LiveBlurBezier setOnBlurListener(OnBlurListener blurListener) {
        this.blurListener = blurListener;
        return this;
    }

    private void cancelPendingBlur() {
        MethodTracer.i(95743);
        // Disposing the observer's subscription stops a finished blur from reaching the target
        // view.
        if (blurTask != null) {
            blurTask.release();
            blurTask = null;
        }
        if (blurObserver != null) {
            blurObserver.dispose();
            blurObserver = null;
        }
        MethodTracer.o(95743);
    }

    private Bitmap getBitmapFromView(View view, float scale) {
        MethodTracer.i(95741);
        // With the cache on, a snapshot cached under the same contextKey is reused instead of
        // drawing the view again, even if the view's content has changed since. With disableCache,
        // nothing is read, and any old entry is evicted so it cannot be used later.
        String key = CACHE_KEY_PREFIX + contextKey;
        Bitmap bitmap = disableCache ? null : bitmapCache.get(key);
        if (disableCache) {
            bitmapCache.remove(key);
        }
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            PPLogUtil.logFormatted("getBitmap from view match cache");
            MethodTracer.o(95741);
            return bitmap;
        } else {
            PPLogUtil.logFormatted("getBitmap from view draw");
            // BlurEngine draws the view scaled by scale, for example 0.2 of a 1080 x 2400 view,
            // which gives 216 x 480.
            bitmap = BlurEngine.getInstance().getViewBitmap(view, scale);
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                if (!disableCache) {
                    bitmapCache.put(key, bitmap);
                }
                MethodTracer.o(95741);
                return bitmap;
            }
        }
        PPLogUtil.logFormatted("getBitmap from view null");
        MethodTracer.o(95741);
        return null;
    }

    private Bitmap getPlaceholderBitmap() {
        MethodTracer.i(95739);

        // This entry is read and written whether or not disableCache is set.
        Bitmap placeholderBitmap = bitmapCache.get(CACHE_KEY_PREFIX + contextKey + "_placeholder");
        if (placeholderBitmap == null || placeholderBitmap.isRecycled()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // Decodes at 1/32 of the width and height, since the image is blurred anyway.
            options.inSampleSize = 32;

            placeholderBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), placeholderResId, options);
            bitmapCache.put(CACHE_KEY_PREFIX + contextKey + "_placeholder", placeholderBitmap);
        }

        MethodTracer.o(95739);
        return placeholderBitmap;
    }

    /**
     * Holds the target only weakly, so a pending blur does not keep a detached view alive.
     */
    private static class BlurObserver extends BaseObserver {
        private WeakReference<View> targetView;
        private Disposable disposable;
        private LiveBlurBezier.OnBlurListener listener;

        BlurObserver(View targetView, LiveBlurBezier.OnBlurListener listener) {
            this.targetView = new WeakReference<>(targetView);
            this.listener = listener;
        }

        private void dispose() {
            MethodTracer.i(99631);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            MethodTracer.o(99631);
        }

        public void showBlurredBitmap(Bitmap blurBitmap) {
            MethodTracer.i(99630);
            View backgroundView = targetView != null ? targetView.get() : null;
            // The bitmap is applied, and the listener called, only when the target still exists
            // and is a LiveBezierImageView; otherwise the result is dropped silently.
            if (backgroundView != null && backgroundView instanceof LiveBezierImageView) {
                Logz.i("succeed backgroundView = " + backgroundView.hashCode() + "  setBackground  drawable = " + blurBitmap.hashCode());
                LiveBezierImageView bezierView = ((LiveBezierImageView) backgroundView);
                bezierView.setBitmap(blurBitmap);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
            MethodTracer.o(99630);
        }

        @Override
        public void onSubscribe(Disposable d) {
            MethodTracer.i(99629);
            super.onSubscribe(d);
            // Kept so cancelPendingBlur can dispose this subscription.
            this.disposable = d;
            MethodTracer.o(99629);
        }

        @Override
        public void onSuccess(Object blurBitmap) {
            MethodTracer.i(99632);
            showBlurredBitmap((Bitmap) blurBitmap);
            MethodTracer.o(99632);
        }
    }

    /**
     * Runs on a computation thread. It tries three sources in turn: a cached blur for this
     * contextKey and height, then a cached clipped strip, then the origin bitmap. It works only
     * from values captured when it was created, so setter calls made during a running blur do not
     * affect it.
     */
    private static class BlurFunction implements Function<Integer, Bitmap> {

        private WeakReference<LiveBlurBezier> blurPopupRef;
        private WeakReference<Bitmap> originBitmapRef;

        private float scale;
        private int radius;
        private float yPosition;
        private int targetHeight;
        private long contextKey;

        private float cornerRadius;

        BlurFunction(LiveBlurBezier blurPopup, Bitmap originBitmap, float scale, int radius, float yPosition, int targetHeight, long contextKey, float cornerRadius) {
            blurPopupRef = new WeakReference<>(blurPopup);
            originBitmapRef = new WeakReference<>(originBitmap);
            this.scale = scale;
            this.radius = radius;
            this.yPosition = yPosition;
            this.targetHeight = targetHeight;
            this.contextKey = contextKey;
            this.cornerRadius = cornerRadius;
        }

        @Override
        public Bitmap apply(Integer values) throws Exception {
            MethodTracer.i(98281);
            Bitmap bitmap = createBlurredBitmap(values);
            MethodTracer.o(98281);
            return bitmap;
        }

        public Bitmap createBlurredBitmap(Integer values) throws Exception {
            MethodTracer.i(98280);
            LiveBlurBezier blurPopup = blurPopupRef.get();
            // If the owning instance has been collected, the cache is used.
            boolean disableCache = blurPopup != null && blurPopup.disableCache;
            // For contextKey 12345 and targetHeight 600, the key is bitmap_12345_blur_600.
            Bitmap blurBitmap = disableCache ? null : bitmapCache.get(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight);
            if (disableCache) {
                bitmapCache.remove(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight);
            }

            if (blurBitmap == null || blurBitmap.isRecycled()) {
                PPLogUtil.logFormatted("WeakFunction blur bitmap not cache");
                Bitmap clipBitmap = disableCache ? null : bitmapCache.get(CACHE_KEY_PREFIX + contextKey + "_clip_bitmap_" + targetHeight);
                if (clipBitmap == null || clipBitmap.isRecycled()) {
                    PPLogUtil.logFormatted("WeakFunction clip bitmap not cache");
                    Bitmap originBitmap = originBitmapRef.get();
                    if (originBitmap != null && !originBitmap.isRecycled()) {
                        PPLogUtil.logFormatted("WeakFunction origin bitmap not recycle, create clip bitmap");
                        // keep only the bottom strip of the origin bitmap that matches the target height
                        int clipHeight = Math.max(1, Math.min(originBitmap.getHeight(), (int) (originBitmap.getHeight() * yPosition)));
                        // With an origin height of 480 and yPosition 0.25, clipHeight is 120, and
                        // the strip runs from row 360 to the bottom. The clamp keeps it between 1
                        // row and the full height.
                        clipBitmap = Bitmap.createBitmap(originBitmap, 0, originBitmap.getHeight() - clipHeight, originBitmap.getWidth(),
                                clipHeight);

                        Canvas canvas = new Canvas(clipBitmap);
                        // Darkens the strip by blending overlayColor in OVERLAY mode before the
                        // blur.
                        canvas.drawColor(overlayColor, PorterDuff.Mode.OVERLAY);
                        PPLogUtil.logFormatted("WeakFunction create clip bitmap: " + clipBitmap.getByteCount());
                        if (disableCache)
                            bitmapCache.remove(CACHE_KEY_PREFIX + contextKey + "_clip_bitmap_" + targetHeight);
                        else
                            bitmapCache.put(CACHE_KEY_PREFIX + contextKey + "_clip_bitmap_" + targetHeight, clipBitmap);
                    } else {
                        Logz.w("WeakFunction origin bitmap is null");
                        MethodTracer.o(98280);
                        // RxJava 2's map step rejects a null result with an error instead of
                        // passing it downstream.
                        return null;
                    }
                }

                // With a positive scale, the strip is stretched to screen width and target height
                // before blurring, for example 216 x 120 to 1080 x 600; otherwise it is blurred at
                // its clipped size.
                Bitmap scaleClipBitmap = scale > 0 ? Bitmap.createScaledBitmap(clipBitmap, screenWidth, targetHeight, true) : clipBitmap;

                blurBitmap = FastBlur.blurBitmap(scaleClipBitmap, radius, false);
                if (disableCache) {
                    bitmapCache.remove(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight);
                } else {
                    bitmapCache.put(CACHE_KEY_PREFIX + contextKey + "_blur_" + targetHeight, blurBitmap);
                }
            }
            MethodTracer.o(98280);
            return blurBitmap;
        }

        private void release() {

        }
    }
}
