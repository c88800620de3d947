/*
 * Builds a blurred, tinted, rounded copy of the content view's pixels at an overlay view's
 * position and, unless the listener takes it, sets it as the overlay's background. A Builder
 * collects the settings and weak references to both views, and build wraps it in a tool. start
 * posts to the overlay to read its laid-out size into viewWidth and viewHeight. subscribeBlur then
 * captures the content, BlurFunction crops and blurs it on a computation thread, and BlurObserver
 * applies the result on the main thread.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.zalnera.common.glide.blur.FastBlur;
import com.dorvinia.cylavik.common.base.utils.blur.BlurEngine;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 支持高斯模糊，自定义color，alpha,cornerRadii
 */
public class LiveBlurTool {

    private Builder builder;
    /**
     * Overlay size in pixels, written by start's posted runnable just before subscribeBlur and
     * read on the computation thread as the crop size.
     */
    private int viewWidth;
    private int viewHeight;
    private BlurFunction blurFunction;
    private BlurObserver blurObserver;
    /**
     * Held strongly here until the next start, while BlurObserver keeps only a weak reference.
     */
    private BlurListenter listener;


    /**
     * Captures the content on the main thread, runs the blur off it and hands the result back on
     * the main thread, since views may only be touched there. Needs viewWidth and viewHeight already set by start.
     */
    private void subscribeBlur() {
        MethodTracer.i(103770);
        View host = builder.contentView.get();
        View view = builder.overlayView.get();
        Bitmap captured = null;
        int[] points = new int[2];
        // If either view was collected nothing is captured; the blur step then returns no
        // drawable, which RxJava 2 reports as an error, so the listener gets onFailed.
        if (null != host && null != view) {
            captured = BlurEngine.getInstance().getViewBitmap(host, 1.0F);
            // The overlay's screen position becomes the crop origin inside the captured bitmap.
            view.getLocationOnScreen(points);
        }
        blurFunction = new BlurFunction(captured, points);
        blurObserver = new BlurObserver(builder, listener);
        Observable.just(builder)
                .subscribeOn(Schedulers.computation())
                .map(blurFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blurObserver);
        MethodTracer.o(103770);
    }


    /**
     * Carries one capture and the overlay position; the capture is recycled after the first crop,
     * so an instance serves a single emission.
     */
    private class BlurFunction implements Function<LiveBlurTool.Builder, Drawable> {

        private final Bitmap captured;
        private final int[] points;

        BlurFunction(Bitmap captured, int[] points) {
            this.captured = captured;
            this.points = points;
        }

        @Override
        public Drawable apply(Builder buildr) throws Exception {
            MethodTracer.i(93580);
            Drawable drawable = createBlurredDrawable(buildr);
            MethodTracer.o(93580);
            return drawable;
        }

        /**
         * 创建模糊img
         * */
        public Drawable createBlurredDrawable(Builder buildr) {
            MethodTracer.i(93579);
            Drawable drawable = null;
            //拿到bg背景位图和色值，生成模糊img
            View host = buildr.contentView.get();
            View view = buildr.overlayView.get();

            if (null != host && null != view) {
                //拿到bg背景位图，操作
                Bitmap bitmap = captured;
                // The crop rectangle must lie inside the capture: an overlay at (0, 300) sized
                // 1080x200 takes rows 300 to 499 and needs a capture at least 1080x500, else
                // createBitmap throws and onFailed follows. The copy is mutable because Canvas
                // draws only into mutable bitmaps.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, points[0], points[1], viewWidth, viewHeight)
                        .copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(newBitmap);
                //注入color效果
                canvas.drawColor(buildr.color, PorterDuff.Mode.OVERLAY);


                //注入对模糊角度、透明度的效果
                Bitmap bmp = FastBlur.blurBitmap(newBitmap, buildr.radius, false);
                // The drawable wraps the blurred bitmap so that the corner radii and alpha apply
                // when it is drawn.
                RoundedDrawable roundedBitmapDrawable = new RoundedDrawable(bmp);
                //配置img效果
                roundedBitmapDrawable.setTileModeX(Shader.TileMode.CLAMP);
                roundedBitmapDrawable.setTileModeY(Shader.TileMode.CLAMP);
                roundedBitmapDrawable.setScaleType(ImageView.ScaleType.FIT_XY);
                roundedBitmapDrawable.setCornerRadius(buildr.topLeftRadius, buildr.topRightRadius,
                        buildr.bottomRightRadius, buildr.bottomLeftRadius);
                roundedBitmapDrawable.setAlpha(buildr.alpha);

                // The full capture was only needed for the crop, so its pixels are freed here; the
                // cropped copy lives on in the drawable.
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                drawable = roundedBitmapDrawable;
            }
            MethodTracer.o(93579);
            return drawable;
        }


    }


    /**
     * Runs on the main thread. Because the listener is weakly held, a collected listener gets no
     * callbacks and the drawable is set directly.
     */
    private class BlurObserver implements Observer<Object> {

        private Disposable disposable;
        private WeakReference<BlurListenter> listenerRef;
        private Builder builder;

        public BlurObserver(Builder builder, BlurListenter listener) {
            this.builder = builder;
            listenerRef = new WeakReference<>(listener);
        }

        /**
         * Cancels the pipeline through the handle saved in onSubscribe if it is still running; a
         * drawable already applied stays in place.
         */
        public void dispose() {
            MethodTracer.i(101531);
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
            MethodTracer.o(101531);
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(Object drawable) {
            MethodTracer.i(101534);
            applyBlur((Drawable) drawable);
            MethodTracer.o(101534);
        }

        /**
         * 设置模糊效果
         * */
        public void applyBlur(Drawable drawable) {
            MethodTracer.i(101532);
            View view = builder.overlayView.get();
            // Once the overlay is collected nothing is applied and no listener callback fires.
            if (null != view) {
                if (listenerRef.get() != null) {
                    BlurListenter forwardingListener = listenerRef.get();
                    // True means the listener applies the drawable itself and onDone is skipped;
                    // false lets this code set the background and then call onDone.
                    if (!forwardingListener.onReady(drawable)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(drawable);
                        } else {
                            view.setBackgroundDrawable(drawable);
                        }
                        forwardingListener.onDone();
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(drawable);
                    } else {
                        view.setBackgroundDrawable(drawable);
                    }
                }
            }
            MethodTracer.o(101532);
        }

        @Override
        public void onError(Throwable e) {
            // Any pipeline exception, such as a failed crop or a null drawable, lands here and is
            // reported as onFailed.
            MethodTracer.i(101533);
            BlurListenter forwardingListener = listenerRef.get();
            if (null != forwardingListener) {
                forwardingListener.onFailed();
            }
            MethodTracer.o(101533);
        }

        @Override
        public void onComplete() {
        }
    }

    public LiveBlurTool(Builder builder) {
        this.builder = builder;
    }

    /**
     * The builder must have had setContentView and setOverlayView called, because their references
     * are dereferenced without a check; if either view is gone, nothing is scheduled and the
     * listener never hears back.
     */
    public void start(final BlurListenter listener) {
        MethodTracer.i(103769);
        this.listener = listener;
        if (null != builder.overlayView.get() && null != builder.contentView.get()) {
            final View view = builder.overlayView.get();
            view.post(new Runnable() {
                public void run() {
                    MethodTracer.i(103269);
                    viewHeight = view.getHeight();
                    viewWidth = view.getWidth();
                    // Zero width or height would make the crop invalid, so the listener gets
                    // onFailed and nothing is captured; the listener is called directly here, so
                    // it must be non-null.
                    if (viewHeight == 0 || viewWidth == 0) {
                        listener.onFailed();
                    } else {
                        subscribeBlur();
                    }
                    MethodTracer.o(103269);
                }
            });
        }
        MethodTracer.o(103769);
    }


    /**
     * onReady may return true to apply the drawable itself; onFailed covers a zero-sized overlay
     * or any pipeline error; onDone follows only when this tool set the background.
     */
    public interface BlurListenter {

        boolean onReady(Drawable blurDrawable);

        void onFailed();

        void onDone();
    }


    /**
     * Defaults are white tint, alpha 255 and blur radius 6; the corner radii stay 0 until
     * setCornerRadii is called.
     */
    public static class Builder {
        private float topLeftRadius;
        private float topRightRadius;
        private float bottomRightRadius;
        private float bottomLeftRadius;
        private int color;
        private int alpha;
        private int radius;
        /**
         * The views are weakly held so a pending blur does not keep them alive; both fields stay
         * null until their setters run.
         */
        private WeakReference<View> contentView;//实际上是view
        private WeakReference<View> overlayView;//实际上是view

        public Builder() {
            this.color = Color.WHITE;
            this.alpha = 255;
            this.radius = 6;
        }

        public Builder setAlpha(int alpha2) {
            this.alpha = alpha2;
            return this;
        }

        public Builder setColor(int color2) {
            this.color = color2;
            return this;
        }

        public Builder setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            this.topLeftRadius = (float) topLeft;
            this.topRightRadius = (float) topRight;
            this.bottomRightRadius = (float) bottomRight;
            this.bottomLeftRadius = (float) bottomLeft;
            return this;
        }

        /**
         * 放要实例化的global的background
         ***/
        public Builder setContentView(View view) {
            MethodTracer.i(89028);
            this.contentView = new WeakReference<>(view);
            MethodTracer.o(89028);
            return this;
        }

        public Builder setRadius(int radius2) {
            this.radius = radius2;
            return this;
        }

        //背景最后填充的view
        public Builder setOverlayView(View view) {
            MethodTracer.i(89027);
            this.overlayView = new WeakReference<>(view);
            MethodTracer.o(89027);
            return this;
        }

        /**
         * The tool keeps this builder, so later setter calls also affect tools already built.
         */
        public LiveBlurTool build() {
            MethodTracer.i(89029);
            LiveBlurTool tool = new LiveBlurTool(this);
            MethodTracer.o(89029);
            return tool;
        }
    }
}
