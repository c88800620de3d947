/*
 * Holds the pieces of an RxJava pipeline that blurs a cover image and shows it in an ImageView.
 * BlurFunction maps its input to a bitmap, either by blurring a weakly held source with
 * StackBlurManager or, failing that, by decoding a heavily downsampled resource image.
 * BlurObserver receives that single result, sets it on the view and tells the listener. cancel
 * disposes the subscription and drops the listener, so no later result is reported.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.blur.StackBlurManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

/**
 * 提供图片高斯模糊功能
 */
public class LiveCoverBlurUtils {
    /**
     * 高斯模糊回调
     */
    OnBlurListener blurListener;
    /**
     * 高斯模糊Model
     */
    private BlurFunction blurFunction;

    private BlurObserver blurObserver;

    /**
     * This is the default radius handed to BlurFunction; larger values give a stronger blur.
     */
    private int blurRadius = 4;

    /**
     * 释放高斯模糊相关资源
     */
    private void releaseResources() {
        MethodTracer.i(20144);
        // Both helpers are set to null after release, so calling cancel more than once does
        // nothing further.
        if (blurFunction != null) {
            blurFunction.release();
            blurFunction = null;
        }
        if (blurObserver != null) {
            blurObserver.cancelSubscription();
            blurObserver = null;
        }
        MethodTracer.o(20144);
    }

    /**
     * 取消高斯模糊
     */
    public void cancel() {
        MethodTracer.i(20142);
        releaseResources();
        blurListener = null;
        MethodTracer.o(20142);
    }

    /**
     * This is called after the blurred bitmap has been set on the view; a null result produces no
     * call.
     */
    public interface OnBlurListener {
        void onBlurSuccess();
    }

    /**
     * 高斯模糊Observer
     */
    private static class BlurObserver extends BaseObserver<Bitmap> {
        private ImageView imageView;
        private Disposable disposable;
        OnBlurListener blurListener;

        BlurObserver(ImageView imageView, OnBlurListener listener) {
            super();
            this.imageView = imageView;
            this.blurListener = listener;
        }

        void cancelSubscription() {
            MethodTracer.i(20138);
            // The disposable is known only after onSubscribe, so before that there is nothing to
            // cancel; a disposable that is already disposed is left alone.
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            MethodTracer.o(20138);
        }

        public void showBlurredBitmap(Bitmap t) {
            MethodTracer.i(20136);
            if (t != null) {
                PPLogUtil
                        .logDebug(" accept bitmap = [" + t.hashCode() + "]");

                imageView.setImageBitmap(t);
                if (blurListener != null) {
                    blurListener.onBlurSuccess();
                }
            }
            MethodTracer.o(20136);
        }

        @Override
        public void onSubscribe(Disposable d) {
            MethodTracer.i(20137);
            super.onSubscribe(d);
            // The disposable is kept so that cancelSubscription can stop the pending work later.
            this.disposable = d;
            MethodTracer.o(20137);
        }

        @Override
        public void onSuccess(Bitmap t) {
            MethodTracer.i(20139);
            showBlurredBitmap(t);
            MethodTracer.o(20139);
        }
    }

    /**
     * 高斯模糊Model
     * blurRadius 高斯模糊半径
     */
    private static class BlurFunction implements Function<Integer, Bitmap> {
        /**
         * The reference is weak so that holding this function does not keep the source bitmap
         * alive; if the bitmap has been collected or recycled, the resource fallback is used.
         */
        private WeakReference<Bitmap> sourceBitmapRef;
        private int blurRadius;
        private int resourceId;

        BlurFunction(Bitmap bitmap, int blurRadius, int resourceId) {
            this.sourceBitmapRef = new WeakReference<>(bitmap);
            this.blurRadius = blurRadius;
            this.resourceId = resourceId;
        }

        Bitmap blurBitmap(Integer integer) {
            MethodTracer.i(20140);
            Bitmap source = sourceBitmapRef.get();
            Bitmap result = null;
            if (source != null && !source.isRecycled()) {
                result = new StackBlurManager(source).blur(blurRadius);
            }
            // This is the fallback for when there was no usable source or the blur gave no usable
            // bitmap; it decodes resourceId from the application's resources.
            if (result == null || result.isRecycled()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                // The image is decoded at 1/32 of each dimension, so a 1024x768 image becomes
                // 32x24; inMutable makes the returned bitmap modifiable.
                options.inSampleSize = 32;
                result = BitmapFactory
                        .decodeResource(ApplicationContext.getAppContext().getResources(), resourceId, options);
            }
            MethodTracer.o(20140);
            return result;
        }

        @Override
        public Bitmap apply(Integer integer) {
            MethodTracer.i(20141);
            // This is the Rx entry point; it delegates to blurBitmap, so the work runs on whatever
            // scheduler the pipeline assigns to this map step.
            Bitmap b = blurBitmap(integer);
            MethodTracer.o(20141);
            return b;
        }

        public void release() {
        }
    }

}
