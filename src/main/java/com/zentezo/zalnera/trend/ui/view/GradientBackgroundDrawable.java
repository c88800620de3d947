/*
 * Paints its whole bounds as a top-to-bottom linear gradient built from the given colors and stop
 * positions. setBounds caches the width and height, and draw reads them to size both the gradient
 * and the rectangle, so nothing is drawn until bounds with a non-zero size have been set. Alpha
 * and color filter go to the one shared paint and take effect on the next draw.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 纵向渐变背景
 */
public class GradientBackgroundDrawable extends Drawable {
    /**
     * Bounds size in pixels, written only by setBounds and zero until then.
     */
    private int width = 0;
    private int height = 0;

    private final Paint paint;
    private final int[] colors;
    private final float[] positions;

    public GradientBackgroundDrawable(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        MethodTracer.i(39972);
        if (width == 0 || height ==0) {
            MethodTracer.o(39972);
            return;
        }
        // A new shader is built on every draw so it always spans the current height; CLAMP keeps
        // the end colors past the outermost stops.
        Shader shader = new LinearGradient(0f, 0f, 0f, height, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRect(0f, 0f, width, height, paint);
        MethodTracer.o(39972);
    }

    @Override
    public void setAlpha(int alpha) {
        MethodTracer.i(39973);
        paint.setAlpha(alpha);
        MethodTracer.o(39973);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        MethodTracer.i(39974);
        paint.setColorFilter(colorFilter);
        MethodTracer.o(39974);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        MethodTracer.i(39975);
        super.setBounds(left, top, right, bottom);
        width = right - left;
        height = bottom - top;
        MethodTracer.o(39975);
    }
}
