/*
 * Renders glyphs from an icon font in the app's assets, optionally draws a circle behind them, and
 * dims itself when pressed or disabled. Stroke colour and width come from attributes at
 * construction, and onDraw paints the circle first so the text lands on top.
 */
package com.dorvinia.cylavik.share.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorvinia.cylavik.share.base.R;

public class ShareIconFontTextView extends AppCompatTextView {
        private Paint strokePaint;
        private int strokeColor; // stroke color
        private int strokeWidth; // stroke width

        public ShareIconFontTextView(Context context) {
            this(context, null);
        }

        public ShareIconFontTextView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ShareIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            // set typeface
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/cylavik.ttf");
            this.setTypeface(typeface);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareIconFontTextView, defStyleAttr, 0);
            strokeColor = a.getColor(R.styleable.ShareIconFontTextView_if_strokeColor, 0x00000000);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShareIconFontTextView_if_strokeWidth, 0);
            a.recycle();

            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
        }

        public void setStrokeColor(@ColorInt int strokeColor) {
            this.strokeColor = strokeColor;
            invalidate();
        }

        @Override
        public void setPressed(boolean pressed) {
            super.setPressed(pressed);
            // Press dimming is skipped while disabled, so it does not overwrite the 0.2 alpha set
            // by setEnabled.
            if (isEnabled()) {
                if (pressed) {
                    this.setAlpha(0.5f);
                } else {
                    this.setAlpha(1f);
                }
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            if (enabled) {
                this.setAlpha(1f);
            } else {
                this.setAlpha(0.2f);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A fully transparent stroke colour, 0, means no circle is drawn.
            if (strokeColor != 0x00000000) {
                int cx = getWidth() / 2;

                if (strokeWidth != 0) { // 不等于 0 画描边,否则画实心圆
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(strokeWidth);
                }
                strokePaint.setColor(strokeColor);

                // The radius is pulled in by half the stroke so the outer edge meets the view
                // edge; e.g. width 40 and stroke 4 give centre 20 and radius 18. The centre's y
                // also uses half the width, so the circle is centred only in a square view.
                if (strokeWidth != -1)
                    canvas.drawCircle(cx, cx, getWidth() / 2 - strokeWidth / 2, strokePaint);
                else
                    canvas.drawCircle(cx, cx, getWidth() / 2, strokePaint);
            }
            super.onDraw(canvas);
        }
}
