/*
 * Custom view that scales the current bitmap to the laid-out size on every draw and paints it
 * through a clip path. The path starts at the top-left with a rounded corner of radius 40 px, runs
 * to the top-right point and curves through two control points to the bottom-left point. It then
 * rounds another corner near the bottom-right and closes along the bottom. setBitmap and
 * attachment to a window trigger redraws, and onLayout supplies the width and height.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Draws the bitmap clipped to a shape with rounded corners and a cubic curve. Both constructors
 * create the paint and points; every point starts at the origin.
 */
public class LiveBezierImageView extends View {
    //图片
    private Bitmap bitmap;
    //画笔
    private Paint paint;

    //截取区域
    private PointF topLeftPoint;
    private PointF topRightPoint;
    private PointF bottomLeftPoint;
    private PointF bottomRightPoint;
    //控制点坐标
    private PointF controlPoint1;
    private PointF controlPoint2;
    //宽高
    private int width;
    /**
     * Set from the bounds in onLayout and used as the target size in onDraw; both stay 0 before
     * the first layout.
     */
    private int height;

    public LiveBezierImageView(Context context) {
        this(context, null);
    }

    public LiveBezierImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
        //初始化截取区域与控制点坐标
        topLeftPoint = new PointF(0, 0);
        topRightPoint = new PointF(0, 0);
        bottomLeftPoint = new PointF(0, 0);
        bottomRightPoint = new PointF(0, 0);
        controlPoint1 = new PointF(0, 0);
        controlPoint2 = new PointF(0, 0);
    }

    /**
     * 缩放 Bitmap 图片
     */
    public Bitmap scaleBitmap(Bitmap originalBitmap, float newWidth, float newHeight) {
        MethodTracer.i(17610);
        if (originalBitmap == null) {
            MethodTracer.o(17610);
            return null;
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors are target size over source size. For example, a 200x100 bitmap scaled to
        // 400x50 gives factors 2 and 0.5, and the filtered createBitmap returns a 400x50 bitmap.
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
        MethodTracer.o(17610);
        return resizedBitmap;
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(17611);
        super.onAttachedToWindow();
        invalidate();
        MethodTracer.o(17611);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(17609);
        super.onDraw(canvas);
        // Nothing is drawn until setBitmap supplies a non-null bitmap.
        if (bitmap == null) {
            MethodTracer.o(17609);
            return;
        }
        //缩放bitmap
        Bitmap scaledBitmap = scaleBitmap(bitmap, width, height);
        int radius = 40;
        //裁剪成曲线形状
        Path path = new Path();
        path.moveTo(topLeftPoint.x, topLeftPoint.y + radius);
        path.quadTo(topLeftPoint.x, topLeftPoint.y, topLeftPoint.x + radius, topLeftPoint.y);
        path.lineTo(topRightPoint.x, topRightPoint.y);
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, bottomLeftPoint.x, bottomLeftPoint.y);
        // Both bottom corners take their height from bottomLeftPoint.y.
        path.lineTo(bottomRightPoint.x - radius, bottomLeftPoint.y);
        path.quadTo(bottomRightPoint.x, bottomLeftPoint.y, bottomRightPoint.x, bottomLeftPoint.y + radius);
        path.lineTo(bottomRightPoint.x, bottomRightPoint.y);
        path.lineTo(topLeftPoint.x, bottomRightPoint.y);
        path.close();
        // Drawing is limited to the path, so parts of the bitmap outside it are not painted.
        canvas.clipPath(path);
        //绘制图片
        canvas.drawBitmap(scaledBitmap , 0, 0, paint);
        MethodTracer.o(17609);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
         width = right - left;
         height = bottom - top;
    }

    /**
     * 设置图片
     */
    public void setBitmap(Bitmap bitmap) {
        MethodTracer.i(17608);
        this.bitmap = bitmap;
        invalidate();
        MethodTracer.o(17608);
    }
}
