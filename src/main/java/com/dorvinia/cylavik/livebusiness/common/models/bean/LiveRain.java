/*
 * One falling item in a rain effect. createFlake sizes it from the source bitmap, places it at a
 * random x just above the top edge, gives it a random speed and rotation, and stores a scaled copy
 * of the bitmap. isOut starts true, and prevTime is not set here.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * 雨滴
 */
public class LiveRain {
    public float x;
    public float y;
    public boolean isOut;
    public float speed;
    public float rotation;
    public float rotationSpeed;
    public long prevTime;
    public Bitmap bitmap;
    public int width;
    public int height;

    public static LiveRain createFlake(float areaWidth, Bitmap bitmap, int length, Context context) {
        MethodTracer.i(93088);
        LiveRain flakeEntry = new LiveRain();
        flakeEntry.isOut = true;
        // The size must be set first, because x, y and the scaled bitmap all depend on width and
        // height.
        getRainSize(flakeEntry, bitmap);
        // x falls in [0, areaWidth - width), which keeps the whole item inside the area
        // horizontally.
        flakeEntry.x = (float) Math.random() * (areaWidth - flakeEntry.width);
        // y falls in (-2*height, -height], so the item starts fully above the top edge. For
        // example, height 40 gives y between -80 and -40.
        flakeEntry.y = 0 - (flakeEntry.height + (float) Math.random() * flakeEntry.height);
        // Speed falls in [40, 120), rotation in [-90, 90) and rotationSpeed in [-45, 45).
        flakeEntry.speed = (float) Math.random() * 80 + 40;
        flakeEntry.rotation = (float) Math.random() * 180 - 90;
        flakeEntry.rotationSpeed = (float) Math.random() * 90 - 45;
        flakeEntry.bitmap = Bitmap.createScaledBitmap(bitmap, flakeEntry.width, flakeEntry.height, true);
        MethodTracer.o(93088);
        return flakeEntry;
    }

    private static void getRainSize(LiveRain lRain, Bitmap bitmap) {
        MethodTracer.i(93089);
        // Width is the bitmap width times a random factor in [0.9, 1.1), and height keeps the
        // bitmap's aspect ratio. For example, a 100x50 bitmap with factor 0.95 gives width 95 and
        // height 47, since the cast truncates 47.5.
        lRain.width = (int) (bitmap.getWidth() * (Math.random() / 5 + 0.9f));
        float scale = bitmap.getHeight() * 1.f / bitmap.getWidth();
        lRain.height = (int) (lRain.width * scale);
        MethodTracer.o(93089);
    }
}
