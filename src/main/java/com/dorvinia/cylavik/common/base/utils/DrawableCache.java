/*
 * Keeps one shared cache of square bitmaps decoded from drawable resources, reached through a
 * lazily created single instance. getBitmap asks getScaledBitmap for the default size.
 * getScaledBitmap returns the stored bitmap for a resource id when its width matches; otherwise it
 * decodes the resource, scales it and stores the result under that id.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

/**
 * bitmap 缓存
 */
public class DrawableCache {

    private Hashtable<String, Object> cache;
    /**
     * Holds one scaled bitmap per resource id, so alternating two widths for the same id decodes
     * the resource again on every call.
     */
    private Hashtable<Integer, Bitmap> scaledBitmaps;
    private ReferenceQueue referenceQueue;
    private static DrawableCache instance;

    private DrawableCache() {
        cache = new Hashtable<String, Object>();
        scaledBitmaps = new Hashtable<Integer, Bitmap>();
        referenceQueue = new ReferenceQueue();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DrawableCache getInstance() {
        MethodTracer.i(55422);
        if (instance == null) {
            instance = new DrawableCache();
        }
        DrawableCache drawableCache = instance;
        MethodTracer.o(55422);
        return drawableCache;
    }

    public Bitmap getBitmap(int resId) {
        MethodTracer.i(55425);
        Bitmap tempBitmap = getScaledBitmap(resId, 0);
        MethodTracer.o(55425);
        return tempBitmap;
    }

    /**
     * Cache key is resId alone; a cached bitmap is reused only when its width matches the
     * requested width, otherwise it is rebuilt and replaced.
     */
    public Bitmap getScaledBitmap(int resId, int width) {
        MethodTracer.i(55426);
        // A zero or negative width, as sent by getBitmap, falls back to 20 dp converted to pixels
        // for the application context.
        if (width <= 0) {
            width = ViewUtils.dpToPx(ApplicationContext.getAppContext(), 20.0f);
        }
        Bitmap bitmap = scaledBitmaps.get(resId);
        if (bitmap != null && bitmap.getWidth() == width) {
            MethodTracer.o(55426);
            return bitmap;
        }
        try {
            Resources res = ApplicationContext.getAppContext().getResources();
            Bitmap tempBitmap = BitmapFactory.decodeResource(res, resId);
            // A resource that does not decode to a bitmap returns null and leaves the cache
            // unchanged.
            if (tempBitmap == null) {
                MethodTracer.o(55426);
                return null;
            }
            // Scales to width by width whatever the source shape, so a 40x20 resource requested at
            // 60 becomes 60x60; this is why a width match alone is enough for reuse.
            bitmap = Bitmap.createScaledBitmap(tempBitmap, width, width, true);
            scaledBitmaps.put(resId, bitmap);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(55426);
            return null;
        }
        MethodTracer.o(55426);
        return bitmap;
    }
}
