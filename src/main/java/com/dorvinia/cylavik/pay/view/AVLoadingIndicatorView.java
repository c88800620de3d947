/*
 * Draws an animated loading indicator as a custom view and hands the drawing and animation to a
 * controller chosen from the indicator attribute. Layout attributes set the type and the fill
 * color, and measuring uses a 45 dp default size. The first layout builds the controller's
 * animators. After that, attach, detach and visibility changes start, end or cancel them through
 * applyStatus. onDraw just passes the canvas and the shared paint to the controller.
 */
package com.dorvinia.cylavik.pay.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.pay.R;

public class AVLoadingIndicatorView extends View {

    public static final int INDICATOR_FIRST = 0;
    public static final int DEFAULT_INDICATOR = INDICATOR_FIRST + 19;
    public static final int DEFAULT_SIZE_DP = 45;

    /**
     * A single fill paint in the indicator color, shared with the controller on every draw.
     */
    Paint paint;
    BaseIndicatorController controller;
    int indicatorColor, indicatorType;
    /**
     * Set on the first layout so the animators are built only once per view.
     */
    private boolean animationStarted;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        MethodTracer.i(84254);
        // The type defaults to 19 and the color to the default_loading_color resource when the
        // attributes are absent. The TypedArray is recycled right after both reads.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.AVLoadingIndicatorView);

        this.indicatorType = a.getInt(R.styleable.AVLoadingIndicatorView_indicator, DEFAULT_INDICATOR);
        this.indicatorColor = a.getColor(R.styleable.AVLoadingIndicatorView_indicator_color,
                getResources().getColor(R.color.default_loading_color));

        a.recycle();

        paint = new Paint();

        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        createController();
        MethodTracer.o(84254);
    }

    private void createController() {
        MethodTracer.i(84255);
        // Type 0 gives FirstIndicatorController. 19 and any other value fall back to
        // DefaultIndicatorController, so an unknown type never leaves controller null.
        switch (indicatorType) {
            case INDICATOR_FIRST:
                controller = new FirstIndicatorController();
                break;
            case DEFAULT_INDICATOR:
                controller = new DefaultIndicatorController();
                break;
            default:
                controller = new DefaultIndicatorController();
                break;
        }
        // The controller needs this view for its size and for postInvalidate.
        controller.setTarget(this);
        MethodTracer.o(84255);
    }

    public @interface IndicatorType {
    }

    /**
     * EXACTLY takes the spec size, and UNSPECIFIED keeps the default. AT_MOST caps the default at
     * the spec: a 123 px default with a 100 px limit gives 100.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        MethodTracer.i(84257);
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        MethodTracer.o(84257);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(84258);
        super.onDraw(canvas);
        drawIndicator(canvas);
        MethodTracer.o(84258);
    }

    void drawIndicator(Canvas canvas) {
        MethodTracer.i(84263);
        controller.draw(canvas, paint);
        MethodTracer.o(84263);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MethodTracer.i(84259);
        super.onLayout(changed, l, t, r, b);
        // Animators are built here rather than in the constructor, once measuring and layout have
        // run. Until then, applyStatus calls from attach or visibility changes do nothing.
        if (!animationStarted) {
            animationStarted = true;
            initAnimators();
        }
        MethodTracer.o(84259);
    }

    void initAnimators() {
        MethodTracer.i(84264);
        controller.initAnimators();
        MethodTracer.o(84264);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(84261);
        super.onAttachedToWindow();
        // Only a visible view starts its animators, while detaching always cancels them.
        if (getVisibility() == VISIBLE) {
            controller.applyStatus(BaseIndicatorController.AnimStatus.START);
        }

        MethodTracer.o(84261);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(84262);
        super.onDetachedFromWindow();
        controller.applyStatus(BaseIndicatorController.AnimStatus.CANCEL);
        MethodTracer.o(84262);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(84256);
        // Both sides use the same default, so with no constraints the view is a square 45 dp on
        // each side, in pixels.
        int width = measureDimension(dpToPx(DEFAULT_SIZE_DP), widthMeasureSpec);
        int height = measureDimension(dpToPx(DEFAULT_SIZE_DP), heightMeasureSpec);

        setMeasuredDimension(width, height);
        MethodTracer.o(84256);
    }

    @Override
    public void setVisibility(int v) {
        MethodTracer.i(84260);
        // A repeated call with the same value is ignored, so the animators are not restarted or
        // ended twice.
        if (getVisibility() != v) {
            super.setVisibility(v);

            // Both hidden states end the animators, and VISIBLE starts them.
            if (v == GONE || v == INVISIBLE) {
                controller.applyStatus(BaseIndicatorController.AnimStatus.END);
            } else {
                controller.applyStatus(BaseIndicatorController.AnimStatus.START);
            }
        }
        MethodTracer.o(84260);
    }

    private int dpToPx(int dp) {
        MethodTracer.i(84265);
        // Density is multiplied before the cast to int. At density 2.75, 45 dp becomes 123 px.
        int i = (int) (getContext().getResources().getDisplayMetrics().density * dp);
        MethodTracer.o(84265);
        return i;
    }

}
