/*
 * Draws an outline around text by drawing a second, unattached TextView behind this one. The inner
 * view is built from the same attributes and set to stroke style with the outline width and color.
 * It is kept in step: its text is copied in onMeasure, and the measure specs, bounds and layout
 * params are forwarded to it. onDraw paints it before the normal fill text, so the fill sits on
 * top of the outline.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;

public class StrokeTextView extends AppCompatTextView {
    private TextView strokeTextView = null; // 设置stroke描边的TextView
    private int strokeWidth; // 描边宽度
    private int strokeColor; // 描边颜色

    /**
     * The three-argument constructor does all the setup, and the other two chain into it with null
     * attributes and style 0; the stroke width defaults to 0 and the color to white.
     */
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取自定义属性和默认值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // 描边宽度
        strokeWidth = a.getDimensionPixelOffset(R.styleable.StrokeTextView_strokeTextViewWidth, 0);
        // 描边颜色
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokeTextViewColor, Color.parseColor("#ffffff"));
        a.recycle();
        // Built from the same attrs and style, so it starts with the same text, size and font as
        // this view.
        strokeTextView = new TextView(context, attrs, defStyle);
        applyStroke();
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Gravity is copied only here, so later setGravity calls on this view do not reach the outline
     * view.
     */
    public void applyStroke() {
        MethodTracer.i(57371);
        Paint tp1 = strokeTextView.getPaint();
        tp1.setStrokeWidth(strokeWidth);
        tp1.setStyle(Paint.Style.STROKE);
        strokeTextView.setTextColor(strokeColor);
        strokeTextView.setGravity(getGravity());
        MethodTracer.o(57371);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        MethodTracer.i(57372);
        super.setLayoutParams(params);
        strokeTextView.setLayoutParams(params);
        MethodTracer.o(57372);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(57373);
        CharSequence strokeText = strokeTextView.getText();
        CharSequence mainText = getText();
        // Text is synced during measure: if the outline text differs, it is replaced and a redraw
        // is posted, so setText on this view reaches the outline at the next measure.
        if (strokeText == null || !strokeText.equals(mainText)) {
            strokeTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The outline view is measured with the same specs, so both views get the same size.
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(57373);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MethodTracer.i(57374);
        strokeTextView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
        MethodTracer.o(57374);
    }

    protected void onDraw(Canvas canvas) {
        MethodTracer.i(57375);
        // Drawing the outline first puts the stroke underneath and leaves the fill text on top.
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
        MethodTracer.o(57375);
    }

    public void setStokeTextSize(int textSizePx) {
        MethodTracer.i(57376);
        // The value is applied in pixel units, matching the parameter name.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        if (strokeTextView != null) {
            strokeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            postInvalidate();
        }
        MethodTracer.o(57376);
    }
}
