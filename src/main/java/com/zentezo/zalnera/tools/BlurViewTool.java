/*
 * Blurs a bitmap taken from a source view and sets the result as a target view's background,
 * configured through BlurBuilder. blurWithListener posts to the target view and checks that it has
 * a non-zero size. subscribeBlur then captures the bitmap, BlurFunction blurs, tints, rounds and
 * fades it, and BlurObserver applies the drawable or hands it to the listener. Both views are held
 * only weakly, so either may be collected mid-way, which stops the work or ends in onFailed. Every
 * call builds a fresh function and observer because the captured bitmap is recycled after use.
 */
package com.zentezo.zalnera.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.dorvinia.cylavik.common.base.utils.blur.StackBlurManager;
import com.dorvinia.cylavik.common.base.utils.blur.BlurEngine;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BlurViewTool {

    private BlurFunction blurFunction;
    private BlurObserver blurObserver;
    private BlurBuilder builder;
    private BlurListener blurListener;
    /**
     * Width and height only serve the zero-size check; the blur itself works from the captured
     * bitmap's own size.
     */
    private int width;
    private int height;

    public BlurViewTool(BlurBuilder builder) {
        this.builder = builder;
    }

    private void subscribeBlur() {
        View sourceView = builder.sourceView.get();
        // A source view collected since blurWithListener's check yields a null bitmap, which
        // BlurFunction turns into a null result and so into an error.
        Bitmap captured = sourceView == null ? null : BlurEngine.getInstance().getViewBitmap(sourceView, 1.0f);
        blurFunction = new BlurFunction(captured);
        blurObserver = new BlurObserver(builder, blurListener);
        // Capturing runs on the main thread and blurring on a background scheduler, and the result
        // is delivered on the main thread, where backgrounds may be set.
        Observable.just(builder)
                .subscribeOn(Schedulers.computation())
                .map(blurFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blurObserver);

    }

    /**
     * With no listener, the drawable is applied directly whenever blurring succeeds, and a failure
     * is silent.
     */
    public void blur() {
        blurWithListener(null);
    }

    public void blurWithListener(final BlurListener blurListener) {
        this.blurListener = blurListener;
        // Both setSourceView and setTargetView must have been called on the builder, since both
        // references are read here; an already collected view ends the call without any listener
        // callback.
        if (builder.targetView.get() == null || builder.sourceView.get() == null) {
            return;
        }
        final View view = builder.targetView.get();
        // 等目标视图完成布局后再取宽高
        view.post(new Runnable() {
            @Override
            public void run() {
                height = view.getHeight();
                width = view.getWidth();
                // A target view that still has zero width or height when the posted runnable runs
                // reports onFailed instead of blurring.
                if (height != 0 && width != 0) {
                    subscribeBlur();
                } else if (null != blurListener) {
                    blurListener.onFailed();
                }
            }
        });
    }

    private class BlurFunction implements Function {

        private final Bitmap captured;

        BlurFunction(Bitmap captured) {
            this.captured = captured;
        }

        private Drawable createDrawable(BlurBuilder builder) {
            Drawable drawable = null;
            View sourceView = builder.sourceView.get();
            View targetView = builder.targetView.get();
            // Returning null makes RxJava 2's map emit a NullPointerException, which reaches
            // BlurObserver.onError and so the listener's onFailed.
            if (sourceView == null || targetView == null) {
                return drawable;
            }
            Bitmap bitmap = captured;
            if (bitmap == null || bitmap.isRecycled()) {
                return drawable;
            }
            // The blurred output is copied into a mutable ARGB_8888 bitmap because a Canvas can
            // only draw into a mutable bitmap.
            Bitmap result = new StackBlurManager(bitmap).blur(builder.blurRadius).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(builder.overlayColor, PorterDuff.Mode.OVERLAY);
            RoundedDrawable bitmapDrawable = new RoundedDrawable(result);
            bitmapDrawable.setTileModeX(Shader.TileMode.CLAMP);
            bitmapDrawable.setTileModeY(Shader.TileMode.CLAMP);
            // FIT_XY with CLAMP tiling stretches the bitmap to the target's bounds, so the
            // captured size need not match the target's size.
            bitmapDrawable.setScaleType(ImageView.ScaleType.FIT_XY);
            bitmapDrawable.setCornerRadius(builder.cornerTopLeft, builder.cornerTopRight, builder.cornerBottomRight, builder.cornerBottomLeft);
            bitmapDrawable.setAlpha(builder.alpha);
            // The captured bitmap is recycled once it has been copied, so a second apply on this
            // function would hit the isRecycled check above and return null.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return bitmapDrawable;
        }

        public Drawable blur(BlurBuilder builder) {
            Drawable drawable = createDrawable(builder);
            return drawable;
        }

        @Override
        public Object apply(Object o) throws Exception {
            return blur((BlurBuilder) o);

        }
    }

    private class BlurObserver implements Observer {

        private BlurBuilder builder;
        private Disposable disposable;
        /**
         * The listener is held weakly, so a listener referenced nowhere else may be collected
         * before delivery; the background is then applied directly, and no onDone or onFailed is
         * sent.
         */
        private WeakReference<BlurListener> listenerRef;

        public BlurObserver(BlurBuilder builder, BlurListener listener) {
            this.builder = builder;
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Object o) {
            applyBlurred((Drawable) o);
        }

        public void applyBlurred(Drawable drawable) {
            final View target = builder.targetView.get();
            if (null == target) {
                return;
            }
            if (listenerRef.get() != null) {
                BlurListener listener = listenerRef.get();
                // When onReady returns true, the listener has handled the drawable itself, so no
                // background is set and onDone is not called; when it returns false, this code
                // sets the background and then calls onDone.
                if (listener != null && !listener.onReady(drawable)) {
                    // setBackground exists from API 16; older releases only have
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        target.setBackground(drawable);
                    } else {
                        target.setBackgroundDrawable(drawable);
                    }
                    listener.onDone();
                }
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    target.setBackground(drawable);
                } else {
                    target.setBackgroundDrawable(drawable);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors here include a null drawable from BlurFunction and any exception thrown while
            // blurring.
            BlurListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFailed();
            }
        }

        @Override
        public void onComplete() {

        }

        public void dispose() {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public interface BlurListener {
        boolean onReady(Drawable drawable);

        void onDone();

        void onFailed();
    }

    public static class BlurBuilder {
        private WeakReference<View> targetView;
        private WeakReference<View> sourceView;
        /**
         * The defaults are a white overlay, a fully opaque alpha of 255 and a radius of 6; the
         * corners stay square unless setCorners is called.
         */
        private int overlayColor = Color.WHITE;
        private int alpha = 0xff;
        private int blurRadius = 6;
        private float cornerTopLeft;
        private float cornerTopRight;
        private float cornerBottomRight;
        private float cornerBottomLeft;

        public BlurBuilder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public BlurBuilder setOverlayColor(int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        /**
         * The integer radii are widened to float and passed to RoundedDrawable in the order
         * top-left, top-right, bottom-right, bottom-left.
         */
        public BlurBuilder setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            this.cornerTopLeft = topLeft;
            this.cornerTopRight = topRight;
            this.cornerBottomRight = bottomRight;
            this.cornerBottomLeft = bottomLeft;
            return this;
        }

        public BlurBuilder setSourceView(View sourceView) {
            this.sourceView = new WeakReference<>(sourceView);
            return this;
        }

        public BlurBuilder setBlurRadius(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public BlurBuilder setTargetView(View targetView) {
            this.targetView = new WeakReference<>(targetView);
            return this;
        }

        /**
         * The tool keeps a reference to this builder, so setter calls made after build affect that
         * tool's later blur calls.
         */
        public BlurViewTool build() {
            BlurViewTool tool = new BlurViewTool(this);
            return tool;
        }
    }
}
