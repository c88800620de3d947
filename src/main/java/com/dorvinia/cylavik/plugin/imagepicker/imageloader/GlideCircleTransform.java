/*
 * A Glide BitmapTransformation that crops the centre square of the loaded bitmap and draws it as
 * an anti-aliased circle onto an ARGB_8888 bitmap taken from Glide's pool. transform delegates to
 * circleCrop and ignores the requested output width and height. The cache key is the class name
 * alone, so every instance shares cached results.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.security.MessageDigest;

/**
 * Glide 圆形裁剪
 *
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        MethodTracer.i(73545);
        if (source == null) {
            MethodTracer.o(73545);
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square. For example, a 300x200 source gives size 200, x 50 and y
        // 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap when one of this size and config is available, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The circle has radius size/2 and is centred, so it touches all four edges of the square.
        // CLAMP only matters at the rim.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        MethodTracer.o(73545);
        return result;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        MethodTracer.i(73544);
        Bitmap bitmap = circleCrop(pool, toTransform);
        MethodTracer.o(73544);
        return bitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        MethodTracer.i(73547);
        // Glide reuses disk cache entries under this key, so the key must change whenever the
        // transformation's output changes.
        messageDigest.update(getId().getBytes());
        MethodTracer.o(73547);
    }

    public String getId() {
        MethodTracer.i(73546);
        String id = getClass().getName();
        MethodTracer.o(73546);
        return id;
    }
}
