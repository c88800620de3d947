/*
 * A text view that can paint a circle behind its text, filled or as a ring, from the
 * tvb_strokeColor and tvb_strokeWidth attributes, and that shows its state through alpha: 0.2 when
 * disabled, 0.5 while pressed and enabled, 1.0 otherwise. setStrokeColor changes the circle color
 * at runtime and redraws.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 直接使用textview代替的按钮
 */
@SuppressLint("ViewConstructor")
public class TextViewButton extends IconFontTextView {

    private Paint strokePaint; // 按钮笔画
    private int strokeWidth; // 笔画宽
    private int strokeColor; // 笔画颜色

    public TextViewButton(Context context) {
        this(context, null);
    }

    public TextViewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewButton, defStyleAttr, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewButton_tvb_strokeWidth, 0); // 笔画宽度
        strokeColor = typedArray.getColor(R.styleable.TextViewButton_tvb_strokeColor, 0); // 笔画颜色
        typedArray.recycle(); // 回收TypedArray

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true); // 设置抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(40000);
        // A stroke color of 0 means no circle. The circle is drawn before super.onDraw so the text
        // lands on top of it.
        if (strokeColor != 0) { // 设置了笔画颜色
            int centerX = getWidth() / 2;
            // With width 0 the paint keeps its default fill style and a solid circle is drawn;
            // once switched to stroke it stays that way.
            if (strokeWidth != 0) { // 有笔画宽度时只画边框
                strokePaint.setStyle(Paint.Style.STROKE); // 设置只画边框
                strokePaint.setStrokeWidth(strokeWidth); // 设置笔画宽度
            }
            strokePaint.setColor(strokeColor); // 设置笔画颜色
            // The radius is cut by half the stroke width so the ring stays inside the view: width
            // 100 and stroke 4 give radius 50 - 2 = 48.
            if (strokeWidth != -1) {
                canvas.drawCircle(centerX, centerX, getWidth() / 2 - strokeWidth / 2, strokePaint);
            } else {
                canvas.drawCircle(centerX, centerX, getWidth() / 2, strokePaint);
            }
        }
        super.onDraw(canvas);
        MethodTracer.o(40000);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(39999);
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.2f);
        }
        MethodTracer.o(39999);
    }

    @Override
    public void setPressed(boolean pressed) {
        MethodTracer.i(39998);
        super.setPressed(pressed);
        // Pressing a disabled button leaves its 0.2 alpha in place.
        if (!isEnabled()) { // 禁用状态不设置
            MethodTracer.o(39998);
            return;
        }
        if (pressed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }
        MethodTracer.o(39998);
    }

    @Override
    public void setStrokeColor(@ColorInt int color) {
        MethodTracer.i(39997);
        this.strokeColor = color;
        invalidate();
        MethodTracer.o(39997);
    }
}
