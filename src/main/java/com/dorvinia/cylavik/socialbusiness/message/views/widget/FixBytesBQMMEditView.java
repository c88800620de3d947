/*
 * An edit view that measures its text in bytes against a budget and draws the remaining count, in
 * units of three bytes, near its bottom-right corner. init sets up the paint, insets and right
 * padding, and reads an optional maxBytes attribute. It also registers a text watcher that
 * recomputes leftWordsCount on every change and turns the paint red once the count goes negative.
 * onDraw draws that count, so the watcher and onDraw share leftWordsCount and paint, while the
 * setters change the budget, the extra allowance, the insets and whether the count is drawn.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.valnezo.store.widget.DTStoreEditView;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;

public class FixBytesBQMMEditView extends DTStoreEditView {
    private Paint paint; //画笔
    private int rightInset; //右边到父控件的距离
    private int bottomInset; //底边到父控件的距离
    private int maxByteCount = 300;//最大字节数
    /**
     * Starts as 300 / 3 = 100 and stays at the full budget until the first text change.
     */
    private int leftWordsCount = maxByteCount / 3;//剩余字数
    private boolean showLeftWordsEnabled = true; //是否绘制剩余字数
    private boolean showNegativeWords = false;//为true时仅在剩余字数不大于0时绘制
    /**
     * Added to the budget on each text change, so a value of 6 allows two more three-byte
     * characters.
     */
    private int extraBytes = 0;

    public FixBytesBQMMEditView(Context context) {
        super(context);
        init(context, null);
    }

    public FixBytesBQMMEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixBytesBQMMEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setRightMargin(int rightMargin) {
        rightInset = rightMargin;
        // The right padding reserves the width of "100" (three digits) plus the margin, so typed
        // text stops before the count. Unlike setMarginRight, this does not call invalidate.
        setPadding(getPaddingLeft(), getPaddingTop(), (int) paint.measureText("100") + rightMargin, getPaddingBottom());
    }
    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setTextSize(DensityUtils.dpToPx(context, 12));
        paint.setColor(Color.rgb(170, 170, 170));
        rightInset = DensityUtils.dpToPx(context, 28);
        bottomInset = DensityUtils.dpToPx(context, 5);
        setPadding(getPaddingLeft(), getPaddingTop(), rightInset + (int) paint.measureText("100"), getPaddingBottom());
        if (attrs != null) {
            // The attribute is read with a null namespace, so only an unprefixed maxBytes
            // attribute counts, with 300 as the default.
            maxByteCount = attrs.getAttributeIntValue(null, "maxBytes", 300);
            leftWordsCount = maxByteCount / 3;
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // String.getBytes uses the platform default charset, which is UTF-8 on Android.
                // There a CJK character counts 3 bytes and an ASCII letter 1.
                int bytes = charSequence.toString().getBytes().length;
                int remainder = maxByteCount - bytes + extraBytes;
                // This makes the later division round down instead of toward zero. For example,
                // remainder -4 has -4 % 3 = -1, so it becomes -7 and -7 / 3 = -2, whereas plain -4
                // / 3 would give -1. Exact multiples such as -3 are left alone and give -1.
                if (remainder < 0 && (remainder % 3) != 0) {
                    remainder -= 3;
                }
                leftWordsCount = remainder / 3;
                if (leftWordsCount >= 0) {
                    paint.setColor(Color.rgb(170, 170, 170));
                } else {
                    paint.setColor(Color.RED);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLeftWordsEnabled) {
            // Draws always when showNegativeWords is false; otherwise only when the count is zero
            // or below.
            if (!showNegativeWords || leftWordsCount <= 0) {
                String leftWords = String.valueOf(leftWordsCount);
                float w = paint.measureText(leftWords);
                // The x value right-aligns the number rightInset from the visible right edge, and
                // the baseline sits bottomInset above the visible bottom. Adding the scroll
                // offsets keeps it fixed while the content scrolls.
                canvas.drawText(leftWords, canvas.getWidth() + getScrollX() - rightInset - w, canvas.getHeight() + getScrollY() - bottomInset, paint);
            }
        }
    }

    /**
     * 是否绘制剩余字数
     *
     * @param showLeftWords true绘制，false不绘制
     */
    public void setShowLeftWords(boolean showLeftWords) {
        showLeftWordsEnabled = showLeftWords;
    }

    /**
     * 最大字节数
     *
     * @param maxBytes 最大字节数
     */
    public void setMaxBytes(int maxBytes) {
        this.maxByteCount = maxBytes;
        // This resets the count to the full budget whatever text is present, until the next text
        // change recomputes it.
        leftWordsCount = this.maxByteCount / 3;
    }

    /**
     * 额外字节数
     *
     * @param extraBytes 额外字节数
     */
    public void setExtraBytes(int extraBytes) {
        // Takes effect only at the next text change, because onTextChanged is the only place
        // extraBytes is read.
        this.extraBytes = extraBytes;
    }

    /**
     * 设置右边距并刷新视图
     */
    public void setMarginRight(int mRight) {
        rightInset = mRight;
        setPadding(getPaddingLeft(), getPaddingTop(), rightInset + (int) paint.measureText("100"), getPaddingBottom());
        // Redraws so the count moves to the new inset at once.
        invalidate();
    }

    //最大汉字数
    public int getMaxWordsCount() {
        // Derived from the budget, not the text; for example 300 bytes gives 100.
        return maxByteCount / 3;
    }

    //剩余汉字数
    public int getLeftWordsCount() {
        return leftWordsCount;
    }

    /**
     * 是否仅在剩余汉字数不大于0时显示
     *
     * @param showNegativeWords true：仅在剩余字数不大于0时显示，false：总是显示。默认为false
     */
    public void setShowLeftWordsWhenLessThanZero(boolean showNegativeWords) {
        this.showNegativeWords = showNegativeWords;
    }
}
