/*
 * Draws a rounded bar, or a drawable in its place, under the tabs. Its left and right edges slide
 * from the current tab's PositionData to the next tab's as the pager scrolls, and its fill colour
 * moves along the colour list. Tab positions must arrive through onPositionDataProvide first;
 * until then scroll events are ignored and the bar's rect stays empty. onPageScrolled alone
 * computes the rect and then invalidates, and onDraw only paints that rect. Most setters only
 * store a value, which shows after the next scroll; setLineDrawable also redraws.
 */
package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.model.PositionData;
import com.dorvinia.cylavik.common.magicindicator.utils.ArgbEvaluatorHolder;
import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line under the selected tab that slides with the pager. Mode 0: as wide as the tab;
 * 2: of lineWidth, centred under the tab.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private int lineHeight;
    private int lineWidth;
    private int roundRadius;
    private int yOffset;
    private int xOffset;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Where a mode-2 line sits inside its tab: 0 at the left edge, 0.5 centred, 1 at the right edge. */
    private float widthBias = 0.5f;
    /** Drawn in the line's place when set (its bounds are the line's rect). */
    private Drawable lineDrawable;
    /** How the line's left and right edges follow the scroll offset (linear unless set). */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Default height is 3 dp in pixels: at density 2.0 this is 6 px.
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A set drawable replaces the round rect entirely, and its bounds are the rect truncated
        // to whole pixels.
        if (lineDrawable != null) {
            lineDrawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            lineDrawable.draw(canvas);
            return;
        }
        // The paint colour comes from setColors or from the blend worked out in onPageScrolled.
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before positions arrive, or for a negative position, the previous rect and colour are
        // kept.
        if (positions.isEmpty() || position < 0) {
            return;
        }
        // Both indices are clamped to the last tab, so on the last page the bar has nowhere to
        // move: with 3 tabs at position 2, both current and next are tab 2.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        if (!colors.isEmpty()) {
            // Colours cycle through the list: with 2 colours at position 3, the scroll fraction
            // goes from colors[1] toward colors[0] through ArgbEvaluatorHolder.eval.
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, from, to));
        }
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        // Any mode other than MODE_EXACTLY takes the match-edge branch.
        if (mode == MODE_EXACTLY) {
            // Example: tab left 100, width 80, lineWidth 20 and bias 0.5 give 100 + 60 × 0.5 =
            // 130, so the bar spans 130 to 150.
            leftX = current.left + (current.width() - lineWidth) * widthBias;
            nextLeftX = next.left + (next.width() - lineWidth) * widthBias;
            rightX = leftX + lineWidth;
            nextRightX = nextLeftX + lineWidth;
        } else {
            // xOffset insets both edges: a tab spanning 100 to 180 with xOffset 10 gives a bar
            // from 110 to 170.
            leftX = current.left + xOffset;
            nextLeftX = next.left + xOffset;
            rightX = current.right - xOffset;
            nextRightX = next.right - xOffset;
        }
        // Each edge has its own interpolator, so unequal ones stretch the bar mid-scroll. Linear
        // at offset 0.5, moving from 130 to 230, puts the left edge at 180.
        rect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        rect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The bar is anchored yOffset above the view's bottom and grows upward by lineHeight.
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept as given, not copied, and is first used on the next scroll.
        positions = dataList;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear motion rather than storing null.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * Read only in MODE_EXACTLY.
     */
    public void setWidthBias(float widthBias) {
        this.widthBias = widthBias;
    }

    /** Draws drawable, width x height pixels, as the line. */
    public void setLineDrawable(Drawable drawable, int width, int height) {
        this.lineDrawable = drawable;
        // The drawable's size becomes lineWidth and lineHeight, so mode-2 placement and the rect
        // height follow it after the next scroll; until then it is drawn in the old rect.
        this.lineWidth = width;
        this.lineHeight = height;
        invalidate();
    }

    /**
     * Null entries are skipped. The first colour is applied at once, so the bar has a colour
     * before any scroll. An empty call leaves the paint colour unchanged.
     */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>();
        for (Integer c : colors) {
            if (c != null) {
                this.colors.add(c);
            }
        }
        if (!this.colors.isEmpty()) {
            paint.setColor(this.colors.get(0));
        }
    }
}
