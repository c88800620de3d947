/*
 * Draws three vertical bars that bounce up and down like an audio level meter. Bounds, paint,
 * scale and starting heights are set once at the first layout. Each onDraw draws the bars up from
 * the bottom edge and then steps every height by one unit. Attaching to a window registers the
 * view with SpectrumAnimManager under the key from getID, detaching calls stopAnim with that key,
 * and isRunning asks the manager under the same key.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.model.anim.AnimFun;
import com.dorvinia.cylavik.common.base.models.model.anim.AnimViewModel;
import com.dorvinia.cylavik.common.managers.SpectrumAnimManager;

/**
 * 声音频谱动画效果
 */

public class SpectrumAnimView extends View implements AnimFun {

    /**
     * Must not exceed the length of barHeights, because drawBars indexes it for every bar;
     * barDirections also has three entries.
     */
    private int barCount = 3;

    //矩形的颜色
    private int rectColor;
    //画布的绘制区域
    private Rect drawBounds = new Rect();

    private float barScale;

    private float maxBarValue;

    private final float minStrokeWidth = 3f;
    private final int frameDuration = 530;

    private int[] barHeights = null;
    /**
     * 0 means the bar is shrinking and 1 means it is growing; every bar starts at 0.
     */
    private int[] barDirections = new int[]{0, 0, 0};

    private Paint barPaint = null;

    public SpectrumAnimView(Context context) {
        super(context);
        rectColor = getResources().getColor(R.color.color_ffffff);
        initView();
    }

    public SpectrumAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpectrumAnimView, 0, 0);
        try {
            rectColor = a.getColor(R.styleable.SpectrumAnimView_rectColor, getResources().getColor(R.color.color_ffffff));
        } finally {
            a.recycle();
        }
        initView();
    }

    /**
     * Moves each bar one unit in its direction and flips the direction at the limits: a height of
     * 2 or less turns upward, and maxBarValue or more turns downward. A bar at 3 drops to 2 and
     * then climbs.
     */
    private void updateBars(int[] heights, int[] dirs) {
        for (int i = 0; i < heights.length; i++) {
            if (dirs[i] == 0) {
                heights[i] = heights[i] - 1;
            } else {
                heights[i] = heights[i] + 1;
            }
            int value = heights[i];
            if (value <= 2) {
                dirs[i] = 1;
            } else if (value >= maxBarValue) {
                dirs[i] = 0;
            }
        }
    }

    private void initView() {
        MethodTracer.i(57363);
        // A transparent background means only the bars show.
        setBackgroundColor(0);
        MethodTracer.o(57363);
    }


    public void drawBars(Canvas canvas) {
        MethodTracer.i(57365);
        if (canvas == null) {
            MethodTracer.o(57365);
            return;
        }
        try {
            // Each bar is one line segment of four floats: start x, start y, end x and end y.
            float[] lines = new float[barCount * 4];
            // Bars are centred in equal slots; a 30 px width gives slots of 10 and x positions 5,
            // 15 and 25, with integer division dropping any remainder.
            int space = (drawBounds.width() / barCount);
            int bottom = drawBounds.height();
            for (int i = 0; i < barCount; i++) {
                int x = (space * i) + (space / 2);
                lines[i * 4] = x;
                lines[i * 4 + 1] = bottom;
                lines[i * 4 + 2] = x;
                // Each bar rises from the bottom edge by its height times barScale, which maps
                // maxBarValue to the full view height.
                lines[i * 4 + 3] = bottom - (barHeights[i] * barScale);
            }
            canvas.drawLines(lines, 0, barCount * 4, barPaint);
            // The step comes after drawing, so each drawn frame moves the bars by one unit.
            updateBars(barHeights, barDirections);
        } catch (Exception e) {
            stop();
            e.printStackTrace();
        }
        MethodTracer.o(57365);
    }

    /**
     * Key for SpectrumAnimManager: the tag's string if a tag is set, otherwise the hash code.
     * start, stop and isRunning each recompute it, so the tag must stay the same between start and
     * stop for both to reach the same entry.
     */
    protected String getID() {
        MethodTracer.i(57368);
        Object viewTag = getTag();
        if (viewTag != null) {
            String viewTagString = viewTag.toString();
            MethodTracer.o(57368);
            return viewTagString;
        }
        String stringBuilder = "" + hashCode();
        MethodTracer.o(57368);
        return stringBuilder;
    }

    @Override
    public boolean isRunning() {
        MethodTracer.i(57369);
        boolean isAnimating = SpectrumAnimManager.getInstance().isAnimating(getID());
        MethodTracer.o(57369);
        return isAnimating;
    }

    protected void onAttachedToWindow() {
        MethodTracer.i(57360);
        start();
        super.onAttachedToWindow();
        MethodTracer.o(57360);
    }

    protected void onDetachedFromWindow() {
        MethodTracer.i(57359);
        stop();
        super.onDetachedFromWindow();
        MethodTracer.o(57359);
    }

    protected void onDraw(Canvas canvas) {
        MethodTracer.i(57362);
        super.onDraw(canvas);
        drawBars(canvas);
        MethodTracer.o(57362);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MethodTracer.i(57364);
        super.onLayout(changed, l, t, r, b);
        // Runs only at the first layout, while barPaint is still null, so later size changes keep
        // the first bounds, scale and stroke width.
        if (barPaint == null) {
            drawBounds.set(0, 0, getWidth(), getHeight());
            maxBarValue = 16.5625f;
            // The (int) casts give starting heights of 16, 8 and 3, so the bars move out of step.
            barHeights = new int[]{(int) maxBarValue, (int) (maxBarValue / 2), 3};
            barScale = (drawBounds.height() / maxBarValue);
            barPaint = new Paint();
            barPaint.setAntiAlias(true);
            barPaint.setColor(rectColor);
            // The stroke fills each slot minus minStrokeWidth, which leaves a gap; 10 px slots
            // give 7 px bars.
            barPaint.setStrokeWidth(((drawBounds.width() / barCount) - minStrokeWidth));
        }
        MethodTracer.o(57364);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(57361);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(57361);
    }

    public void start() {
        MethodTracer.i(57366);
        // A fresh active model that points back at this view is registered under getID on every
        // attach.
        AnimViewModel model = new AnimViewModel();
        model.active = true;
        model.animFun = this;
        SpectrumAnimManager.getInstance().addModel(model, getID());
        MethodTracer.o(57366);
    }

    public void stop() {
        MethodTracer.i(57367);
        SpectrumAnimManager.getInstance().stopAnim(getID());
        MethodTracer.o(57367);
    }
}
