/*
 * Lazily created singleton that decodes a drawable resource into a square bitmap scaled to a
 * requested side length. It keeps the latest result for each resource id and returns null when
 * decoding yields nothing or throws.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class DrawableCache {
    private static DrawableCache instance;
    private Hashtable cache;
    private Hashtable bitmaps;
    private ReferenceQueue referenceQueue;

    private DrawableCache() {
        this.cache = new Hashtable();
        this.bitmaps = new Hashtable();
        this.referenceQueue = new ReferenceQueue();
    }

    public static DrawableCache getInstance() {
        MethodTracer.i(78553);
        if (instance == null) {
            instance = new DrawableCache();
        }
        DrawableCache drawableCache = instance;
        MethodTracer.o(78553);
        return drawableCache;
    }

    /**
     * size is the target side in pixels; zero or less selects a 20dp default converted through
     * ViewUtils.dpToPx.
     */
    public Bitmap loadBitmap(int drawable, int size) {
        Bitmap oriBitmap;
        MethodTracer.i(78557);
        // Cached entries are keyed by id only, so a cached bitmap is reused only when its size
        // matches the requested one.
        Bitmap bitmap = (Bitmap) this.bitmaps.get(drawable);
        // The width check applies the same default, so a call with size 0 reuses a bitmap cached
        // by an earlier call with size 0.
        if (bitmap != null && bitmap.getWidth() == (size <= 0 ? ViewUtils.dpToPx(20.0f) : size)) {
            MethodTracer.o(78557);
            return bitmap;
        }
        Bitmap bitmap2;
        try {
            oriBitmap = BitmapFactory.decodeResource(LZAuthApplicationContext.getContext().getResources(), drawable);
            // Nothing is cached when the resource cannot be decoded into a bitmap.
            if (oriBitmap == null) {
                MethodTracer.o(78557);
                return null;
            }
            if (size <= 0) {
                size = ViewUtils.dpToPx(20.0f);
            }
            // The result is always square, so a 100x50 source requested at size 40 becomes 40x40.
            // It replaces any earlier entry for this id, so alternating sizes for one id decode
            // the resource on every call.
            bitmap2 = Bitmap.createScaledBitmap(oriBitmap, size, size, true);
            this.bitmaps.put(drawable, bitmap2);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(78557);
            return null;
        }
        MethodTracer.o(78557);
        return bitmap2;
    }
}
