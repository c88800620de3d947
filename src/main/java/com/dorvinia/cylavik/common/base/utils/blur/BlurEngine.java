package com.dorvinia.cylavik.common.base.utils.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures views as bitmaps for the blur tools.
 */
public class BlurEngine {
    private static final BlurEngine INSTANCE = new BlurEngine();

    public static BlurEngine getInstance() {
        return INSTANCE;
    }

    /**
     * The view as drawn now, scaled by scale; null while the view has no size.
     */
    public Bitmap getViewBitmap(View view, float scale) {
        int width = (int) (view.getWidth() * scale);
        int height = (int) (view.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }
}
