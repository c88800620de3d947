/*
 * Turns a source bitmap into a NinePatchDrawable scaled to a given height, either asynchronously
 * through a one-item RxJava chain or synchronously in createNineDrawable. The async loaders scale
 * on the io scheduler, pass the scaled bitmap to NinePathSupport.createNinePatchDrawable with a
 * fixed TYPE, and deliver the drawable to a listener on the Android main thread. Only
 * loadNineDrawable uses the shared static LRU cache: it stores the scaled bitmap under an MD5 of
 * the caller's key and, on a later hit, builds the drawable from that stored bitmap without
 * rescaling. Scaling keeps the width-to-height ratio and truncates the width to an int.
 */
package com.dorvinia.cylavik.common.base.utils.nineParsers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.zentezo.component.basetool.algorithm.Md5Util;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;

public class NineDrawableTool {

    /**
     * Looks up the bitmap stored by putCachedBitmap for the same key; the key is hashed with
     * Md5Util exactly as on insert, so both methods must hash the same way. Returns null for an
     * empty key, an absent entry, or a soft reference the garbage collector has already cleared. A
     * returned bitmap may already be recycled, so callers check isRecycled, as loadNineDrawable
     * does.
     */
    public static Bitmap getCachedBitmap(String key) {
        MethodTracer.i(55927);
        if (!TextUtils.isEmpty(key)) {
            String keyMD5 = Md5Util.getMD5String(key);
            SoftReference<Bitmap> softReference = cache.get(keyMD5);
            if (softReference != null) {
                Bitmap bitmap = softReference.get();
                MethodTracer.o(55927);
                return bitmap;
            }
        }
        MethodTracer.o(55927);
        return null;
    }

    /**
     * Holds at most six entries, since androidx LruCache counts each entry as size 1 unless sizeOf
     * is overridden; adding a seventh evicts the least recently used. Values are SoftReferences,
     * so a bitmap can be reclaimed under memory pressure while its entry stays in the map. All
     * callers share this static field.
     */
    private static LruCache<String, SoftReference<Bitmap>> cache = new LruCache<>(6);

    /**
     * Ignores empty keys and null or recycled bitmaps. A second put with the same key replaces the
     * earlier reference, because both keys hash to the same MD5 string.
     */
    public static void putCachedBitmap(String key, Bitmap bitmap) {
        MethodTracer.i(55926);
        if (!TextUtils.isEmpty(key) && bitmap != null && !bitmap.isRecycled()) {
            String keyMD5 = Md5Util.getMD5String(key);
            cache.put(keyMD5, new SoftReference<>(bitmap));
        }
        MethodTracer.o(55926);
    }


    /**
     * On a miss the given bitmap is scaled to targetHeight and the result is cached under key. On
     * a hit the cached bitmap is used as is and both bitmap and targetHeight are ignored, so the
     * drawable keeps the height the bitmap had when it was first stored. Both paths hand the key
     * back to the listener together with the drawable, on the main thread.
     */
    public static void loadNineDrawable(final Context context, final String key, final int targetHeight, Bitmap bitmap, final SafeLoadNineImagetListener listener) {
        MethodTracer.i(55932);
        final Bitmap cacheBitmap = getCachedBitmap(key);
        // A cleared soft reference yields null and a recycled bitmap cannot be drawn, so both
        // count as a miss.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            PPLogUtil.logTagged("NineDrawableTool", "loadFindPlayerNineDrawable reload");
            // Observable.just emits the one bitmap; the map step runs on the io scheduler and
            // onNext runs on the main thread, because of the subscribeOn and observeOn calls
            // further down the chain.
            Observable.just(bitmap)
                    .map(new Function<Bitmap, NinePatchDrawable>() {
                        @Override
                        public NinePatchDrawable apply(Bitmap bitmap) throws Exception {
                            MethodTracer.i(55909);
                            NinePatchDrawable drawable = scaleToDrawable(bitmap);
                            MethodTracer.o(55909);
                            return drawable;
                        }

                        private NinePatchDrawable scaleToDrawable(Bitmap bitmap) {
                            MethodTracer.i(55908);
                            int oldWidth = bitmap.getWidth();
                            int oldHeight = bitmap.getHeight();
                            // Example: a 120x40 source with targetHeight 60 gives ratio 3.0,
                            // newWidth 180 and a scale factor of 1.5 on both axes. A 100x30 source
                            // at height 50 gives 166.66..., truncated to 166, so the x factor
                            // (1.66) comes out slightly below the y factor (1.666...).
                            float scaleRatio = oldWidth * 1.0f / oldHeight;
                            int newHeight = targetHeight;
                            int newWidth = (int) (newHeight * scaleRatio);
                            Matrix matrix = new Matrix();
                            matrix.postScale(newWidth / (oldWidth * 1.0f), newHeight / (oldHeight * 1.0f));
                            // Creates a new filtered bitmap from the whole source through the
                            // matrix; the source bitmap is not modified.
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
                            NinePatchDrawable drawable = NinePathSupport.createNinePatchDrawable(NinePathSupport.TYPE.CENTER_DIV_X, context, newBitmap);
                            // The scaled bitmap, not the source, is cached, which is why the hit
                            // path skips scaling. This put runs on the io thread.
                            putCachedBitmap(key, newBitmap);
                            MethodTracer.o(55908);
                            return drawable;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NinePatchDrawable>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NinePatchDrawable ninePatchDrawable) {
                            MethodTracer.i(55925);
                            handleDrawable(ninePatchDrawable);
                            MethodTracer.o(55925);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        private void handleDrawable(NinePatchDrawable ninePatchDrawable) {
                            MethodTracer.i(55924);
                            if (ninePatchDrawable != null) {
                                listener.onLoadSuccess(key, ninePatchDrawable);
                            }
                            MethodTracer.o(55924);
                        }
                    });
        } else {
            PPLogUtil.logTagged("NineDrawableTool", "loadFindPlayerNineDrawable find cache");
            // The hit path uses the same threading as the miss path: conversion on io, delivery on
            // the main thread.
            Observable.just(cacheBitmap)
                    .map(new Function<Bitmap, NinePatchDrawable>() {
                        @Override
                        public NinePatchDrawable apply(Bitmap bitmap) throws Exception {
                            MethodTracer.i(55923);
                            NinePatchDrawable drawable = toDrawable(bitmap);
                            MethodTracer.o(55923);
                            return drawable;
                        }

                        private NinePatchDrawable toDrawable(Bitmap bitmap) {
                            MethodTracer.i(55922);
                            // No matrix here, because the cached bitmap was already scaled before
                            // it was stored.
                            NinePatchDrawable drawable = NinePathSupport.createNinePatchDrawable(NinePathSupport.TYPE.CENTER_DIV_X, context, bitmap);
                            MethodTracer.o(55922);
                            return drawable;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NinePatchDrawable>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NinePatchDrawable ninePatchDrawable) {
                            MethodTracer.i(55921);
                            handleDrawable(ninePatchDrawable);
                            MethodTracer.o(55921);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        private void handleDrawable(NinePatchDrawable ninePatchDrawable) {
                            MethodTracer.i(55920);
                            if (ninePatchDrawable != null) {
                                listener.onLoadSuccess(key, ninePatchDrawable);
                            }
                            MethodTracer.o(55920);
                        }
                    });
        }
        MethodTracer.o(55932);
    }

    /**
     * Synchronous form of the scaling. It runs on the calling thread, uses a fixed height of 66 dp
     * converted by ViewUtils.dpToPx instead of a parameter, takes the TYPE from the caller, and
     * neither reads nor writes the cache. The width follows the same ratio rule as the async
     * loaders.
     */
    public static NinePatchDrawable createNineDrawable(final Context context, Bitmap bitmap, NinePathSupport.TYPE type) {

        MethodTracer.i(55928);
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        float scaleRatio = oldWidth * 1.0f / oldHeight;
        int newHeight = ViewUtils.dpToPx(66.0F);
        int newWidth = (int) ((double) newHeight * scaleRatio);
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / (oldWidth * 1.0f), newHeight / (oldHeight * 1.0f));
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
        NinePatchDrawable drawable = NinePathSupport.createNinePatchDrawable(type, context, newBitmap);
        MethodTracer.o(55928);
        return drawable;
    }

    /**
     * Same scaling and threading as the miss path of loadNineDrawable, but with
     * TYPE.ENTER_ROOM_NOICE and no cache; key is only handed back to the listener. The argument
     * order differs from loadNineDrawable: bitmap comes before targetHeight.
     */
    public static void loadEnterRoomNineDrawable(final Context context, final String key, Bitmap bitmap, final int targetHeight,
                                                 final SafeLoadNineImagetListener listener) {
        MethodTracer.i(55931);
        Observable.just(bitmap)
                .map(new Function<Bitmap, NinePatchDrawable>() {
                    @Override
                    public NinePatchDrawable apply(Bitmap bitmap) throws Exception {
                        MethodTracer.i(55919);
                        NinePatchDrawable drawable = scaleToDrawable(bitmap);
                        MethodTracer.o(55919);
                        return drawable;
                    }

                    private NinePatchDrawable scaleToDrawable(Bitmap bitmap) {
                        MethodTracer.i(55918);
                        int oldWidth = bitmap.getWidth();
                        int oldHeight = bitmap.getHeight();
                        float scaleRatio = oldWidth * 1.0f / oldHeight;
                        int newHeight = targetHeight;
                        int newWidth = (int) ((double) newHeight * scaleRatio);
                        Matrix matrix = new Matrix();
                        matrix.postScale(newWidth / (oldWidth * 1.0f), newHeight / (oldHeight * 1.0f));
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
                        NinePatchDrawable drawable = NinePathSupport.createNinePatchDrawable(NinePathSupport.TYPE.ENTER_ROOM_NOICE, context, newBitmap);
                        MethodTracer.o(55918);
                        return drawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NinePatchDrawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NinePatchDrawable ninePatchDrawable) {
                        MethodTracer.i(55917);
                        handleDrawable(ninePatchDrawable);
                        MethodTracer.o(55917);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleDrawable(NinePatchDrawable ninePatchDrawable) {
                        MethodTracer.i(55916);
                        if (ninePatchDrawable != null) {
                            listener.onLoadSuccess(key, ninePatchDrawable);
                        }
                        MethodTracer.o(55916);
                    }
                });
        MethodTracer.o(55931);
    }

    /**
     * Unlike the other loaders, the target height is not passed in but derived from text metrics,
     * and the listener receives only the drawable, with no key.
     */
    public static void loadCommentBubbleNineDrawable(Context context, Bitmap bitmap, final LoadNineImagetListener listener) {
        MethodTracer.i(55929);
        Observable.just(bitmap)
                .map(new Function<Bitmap, NinePatchDrawable>() {
                    @Override
                    public NinePatchDrawable apply(Bitmap bitmap) throws Exception {
                        MethodTracer.i(55911);
                        NinePatchDrawable drawable = scaleToDrawable(bitmap);
                        MethodTracer.o(55911);
                        return drawable;
                    }

                    private NinePatchDrawable scaleToDrawable(Bitmap bitmap) {
                        MethodTracer.i(55910);
                        Paint paint = new Paint();
                        Rect rect = new Rect();
                        // Measures the bounding box of a fixed two-character sample string with a
                        // default Paint, so the result depends on that Paint's default text size.
                        paint.getTextBounds("示例", 0, 2, rect);
                        int width = rect.width();
                        int height = rect.height();
                        int oldWidth = bitmap.getWidth();
                        int oldHeight = bitmap.getHeight();
                        float scaleRatio = oldWidth * 1.0f / oldHeight;
                        // The bubble height is eleven times the measured glyph height. For
                        // example, a measured height of 10 px gives newHeight 110, and a 200x100
                        // source then becomes 220x110.
                        int newHeight = height * 11;
                        int newWidth = (int) ((double) newHeight * scaleRatio);
                        Matrix matrix = new Matrix();
                        matrix.postScale(newWidth / (oldWidth * 1.0f), newHeight / (oldHeight * 1.0f));
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
                        NinePatchDrawable drawable = NinePathSupport
                                .createNinePatchDrawable(NinePathSupport.TYPE.COMMENT_BUBBLE, context, newBitmap);
                        MethodTracer.o(55910);
                        return drawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NinePatchDrawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NinePatchDrawable ninePatchDrawable) {
                        MethodTracer.i(55907);
                        handleDrawable(ninePatchDrawable);
                        MethodTracer.o(55907);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleDrawable(NinePatchDrawable ninePatchDrawable) {
                        MethodTracer.i(55906);
                        if (ninePatchDrawable != null) {
                            listener.onLoadSuccess(ninePatchDrawable);
                        }
                        MethodTracer.o(55906);
                    }
                });
        MethodTracer.o(55929);
    }

    /**
     * Callback for loadCommentBubbleNineDrawable; it receives the drawable only.
     */
    public interface LoadNineImagetListener {
        void onLoadSuccess(NinePatchDrawable ninePatchDrawable);
    }

    /**
     * Callback for the loaders that take a key; the same key the caller passed is returned with
     * the drawable.
     */
    public interface SafeLoadNineImagetListener {
        void onLoadSuccess(String key, NinePatchDrawable ninePatchDrawable);
    }
}
