/*
 * Pager indicator view that draws one rounded rectangle, which slides and changes color between
 * tab positions as the pager scrolls. The position list given to onPositionDataProvide is the
 * shared state. onPageScrolled reads that list with the scroll offset, computes the rectangle's
 * edges and the paint color, and calls invalidate so onDraw paints the stored rect. Until a
 * non-empty list arrives, scrolling leaves the rect at its earlier bounds, which start at zero.
 * Mode, offsets, size, colors and interpolators take effect on the next scroll callback.
 */
package com.dorvinia.cylavik.common.magicindicator.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.magicindicator.model.PositionData;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.utils.ArgbEvaluatorHolder;
import com.dorvinia.cylavik.common.magicindicator.utils.UIUtil;
import com.dorvinia.cylavik.common.magicindicator.utils.PositionDataUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 1.容许指定显示模式，有三种可以选择 Exactly ， wrap_content ， match_edge
 * 2.容许指定起点终点插值器
 */
public class CirclePagerIndicator extends View implements IPagerIndicator {
    /**
     * The MODE_ values pick which bounds of a PositionData the rectangle follows. The mode field
     * starts at 0, so MODE_MATCH_EDGE is the default.
     */
    public final static int MODE_MATCH_EDGE = 0;
    public final static int MODE_WRAP_CONTENT = 1;
    public final static int MODE_EXACTLY = 2;
    /**
     * Only the two-argument constructor reads the STYLE_ values; any value other than STYLE_FILL
     * gives a stroked outline.
     */
    public final static int STYLE_STROKE = 0;
    public final static int STYLE_FILL = 1;

    private int mode;

    private Paint paint;
    private Paint.Style paintStyle = Paint.Style.STROKE;
    private RectF rect = new RectF();

    private List<PositionData> positionDataList;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float xOffset;
    private float roundRadius;
    private float lineHeight;
    private float lineWidth;
    /**
     * Added above contentTop and below contentBottom to make the rectangle taller around the
     * content; setTopAndBottomPadingset sets it.
     */
    private float topAndBottomPadding;
    /**
     * Colors cycled by page index; null or empty leaves the paint color unchanged.
     */
    private List<Integer> colors;

    public CirclePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public CirclePagerIndicator(Context context, int type) {
        super(context);
        if (type == STYLE_FILL) {
            paintStyle = Paint.Style.FILL;
        } else {
            paintStyle = Paint.Style.STROKE;
        }
        init(context);
    }

    /**
     * Runs after the constructor has chosen paintStyle, so the paint gets fill or stroke. Defaults
     * are 3dp high, 10dp wide and a 1dp stroke.
     */
    private void init(Context context) {
        MethodTracer.i(93129);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(paintStyle);
        lineHeight = UIUtil.dpToPx(context, 3.0F);
        lineWidth = UIUtil.dpToPx(context, 10.0F);
        paint.setStrokeWidth(UIUtil.dpToPx(context, 1.0F));
        MethodTracer.o(93129);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMode() {
        return mode;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(93130);
        // Draws the rect that the last onPageScrolled produced, using roundRadius for both corner
        // radii.
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
        MethodTracer.o(93130);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        MethodTracer.i(93131);
        if (positionDataList == null || positionDataList.isEmpty()) {
            MethodTracer.o(93131);
            return;
        }

        // 计算颜色
        if (colors != null && colors.size() > 0) {
            // Math.abs and the modulo wrap the index into the color list. With three colors,
            // position 4 uses colors[1] and blends toward colors[2] as positionOffset goes from 0
            // to 1.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        // 计算锚点位置
        PositionData current = PositionDataUtils.getPositionData(positionDataList, position);
        PositionData next = PositionDataUtils.getPositionData(positionDataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        // MATCH_EDGE follows the full item bounds and WRAP_CONTENT follows the content bounds,
        // both narrowed by xOffset on each side. EXACTLY centers a lineWidth-wide span in the
        // item: left 100, width 60 and lineWidth 10 give 125 to 135.
        if (mode == MODE_MATCH_EDGE) {
            leftX = current.left + xOffset;
            nextLeftX = next.left + xOffset;
            rightX = current.right - xOffset;
            nextRightX = next.right - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            leftX = current.contentLeft + xOffset;
            nextLeftX = next.contentLeft + xOffset;
            rightX = current.contentRight - xOffset;
            nextRightX = next.contentRight - xOffset;
        } else {
            leftX = current.left + (current.width() - lineWidth) / 2;
            nextLeftX = next.left + (next.width() - lineWidth) / 2;
            rightX = current.left + (current.width() + lineWidth) / 2;
            nextRightX = next.left + (next.width() + lineWidth) / 2;
        }

        // The left and right edges use separate interpolators, so they can move at different
        // speeds. With linear interpolators, leftX 125, nextLeftX 205 and offset 0.5 give
        // rect.left 165. The vertical bounds come only from the current item, shifted up by
        // yOffset.
        rect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        rect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        rect.top = current.contentTop - yOffset - topAndBottomPadding;
        rect.bottom = current.contentBottom - yOffset + topAndBottomPadding;
        invalidate();
        MethodTracer.o(93131);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    /**
     * Arrays.asList wraps the varargs in a fixed-size list. Passing no colors gives an empty list,
     * which skips color updates.
     */
    public void setColors(Integer... colors) {
        MethodTracer.i(93133);
        this.colors = Arrays.asList(colors);
        MethodTracer.o(93133);
    }

    public void setEndInterpolator(Interpolator interpolator) {
        MethodTracer.i(93135);
        endInterpolator = interpolator;
        // A null interpolator falls back to linear, so getInterpolation in onPageScrolled has an
        // object to call.
        if (endInterpolator == null) {
            endInterpolator = new LinearInterpolator();
        }
        MethodTracer.o(93135);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        MethodTracer.i(93132);
        // Only the three MODE_ values are accepted; any other value throws and keeps the current
        // mode.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            MethodTracer.o(93132);
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        MethodTracer.o(93132);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        MethodTracer.i(93134);
        startInterpolator = interpolator;
        if (startInterpolator == null) {
            startInterpolator = new LinearInterpolator();
        }
        MethodTracer.o(93134);
    }

    public void setTopAndBottomPadingset(float topAndBottomPading) {
        topAndBottomPadding = topAndBottomPading;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
