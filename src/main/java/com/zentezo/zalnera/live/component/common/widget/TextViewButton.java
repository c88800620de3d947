/*
 * Draws an optional circle behind an icon-font text view and dims the view through alpha for its
 * disabled and pressed states. The constructor reads the stroke width and color from the
 * TextViewButton styleable attributes. onDraw paints the circle before the superclass draws the
 * text, so the text sits on top. setStrokeColor swaps the color and requests a redraw. setPressed
 * leaves alpha alone while the view is disabled, so the 0.2 set by setEnabled survives touches.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/*
* @ModuleName :  TextViewButton
* @Description :  支持描边文字背景的textview，主要直接加到布局里使用
*
*/
@SuppressLint("ViewConstructor")
public class TextViewButton extends IconFontTextView {
    /**
     * Stroke width in pixels from tvb_strokeWidth, 0 when unset. At 0 the paint keeps its default
     * fill style, so the circle is solid. At -1 the radius is the full half width.
     */
    private int strokeWidth;
    /**
     * Color from tvb_strokeColor. 0, which is transparent and the default, turns the circle off
     * entirely.
     */
    private int strokeColor;
    private Paint paint;

    public TextViewButton(Context contex) {
        this(contex, null);
    }

    public TextViewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewButton, defStyleAttr, 0);
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.TextViewButton_tvb_strokeWidth, 0);
        strokeColor = attributes.getColor(R.styleable.TextViewButton_tvb_strokeColor, 0);
        attributes.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(17700);
        if (0 != strokeColor) {//默认透明，设置为0的时候，表示不需要描边
            //忽略padding，以宽度的一半为圆心和半径
            int centerX = getWidth() / 2;
            if (0 != strokeWidth) {//0的时候不变
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
            }
            paint.setColor(strokeColor);
            // The radius is cut by half the stroke because the stroke is centred on the path, so
            // this keeps it inside the view. Width 100 and stroke 4 give radius 48, and the stroke
            // then reaches out to 50.
            if (-1 != strokeWidth) {
                canvas.drawCircle(centerX, centerX, getWidth() / 2 - strokeWidth / 2, paint);
            } else {
                canvas.drawCircle(centerX, centerX, getWidth() / 2, paint);
            }
        }
        super.onDraw(canvas);
        MethodTracer.o(17700);
    }

    /**
     * 根据使能状态调整透明度
     */
    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(17699);
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1);
        } else {
            setAlpha(0.2f);
        }
        MethodTracer.o(17699);
    }

    /**
     * 根据按下状态调整透明度
     */
    @Override
    public void setPressed(boolean pressed) {
        MethodTracer.i(17698);
        super.setPressed(pressed);
        if (!this.isEnabled()) {
            MethodTracer.o(17698);
            return;//忽略
        }
        if (pressed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1);
        }
        MethodTracer.o(17698);
    }

    /**
     * Passing 0 removes the circle on the next draw, and invalidate schedules that redraw.
     */
    @Override
    public void setStrokeColor(@ColorInt int strokeColor) {
        MethodTracer.i(17697);
        this.strokeColor = strokeColor;
        invalidate();
        MethodTracer.o(17697);
    }
}
