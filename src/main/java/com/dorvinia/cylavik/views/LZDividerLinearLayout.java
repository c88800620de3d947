package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @category 自定义的 divider 样式的LinearLayout
 */
public class LZDividerLinearLayout extends LinearLayout {

    /**
     * Null means no dividers are drawn at all; onDraw returns early and the view is marked
     * will-not-draw.
     */
    private Drawable dividerDrawable;

    private int dividerWidth;

    private int dividerHeight;

    private int paddingLeft;

    private int paddingTop;

    private int paddingRight;

    private int paddingBottom;

    /**
     * Bit mask of the LinearLayout SHOW_DIVIDER_* flags; zero shows no dividers.
     */
    private int showDividers;

    private OnDividerDrawedListener dividerListener;

    /**
     * When false, bounds are still set and the listener is still called, only the drawable is not
     * painted.
     */
    private boolean drawDivider = true;

    public LZDividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否绘制divider，由外部控制
     *
     * @param isDraw
     */
    public void setDrawDivider(boolean isDraw) {
        drawDivider = isDraw;
    }

    public void setOnDividerDrawedListener(OnDividerDrawedListener listener) {
        dividerListener = listener;
    }

    /**
     * Set a drawable to be used as the dividers between children.
     *
     * @param divider Drawable that will divide each item or null
     * @see #setLZDividerPadding(int)
     * @see #getLZDividerDrawable()
     */
    public void setLZDividerDrawable(Drawable divider) {
        // Same instance is a no-op, so re-setting the same drawable does not trigger a layout
        // pass.
        if (divider == dividerDrawable) {
            return;
        }
        dividerDrawable = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // Without this a LinearLayout with no background skips onDraw, and dividers would never
        // appear.
        setWillNotDraw(divider == null);
        requestLayout();
    }

    /**
     * @param padding
     * @see #setLZDividerDrawable(Drawable)
     * @see #getLZDividerPaddingBottom()
     * @see #getLZDividerPaddingLeft()
     * @see #getLZDividerPaddingRight()
     * @see #getLZDividerPaddingTop()
     */
    public void setLZDividerPadding(int padding) {
        // Only stored; nothing here requests a redraw, so the new inset shows on the next draw.
        paddingLeft = paddingRight = paddingBottom = paddingTop = padding;
    }

    /**
     * @see #setLZShowDividers(int)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (dividerDrawable == null) {
            return;
        }
        // A vertical stack needs horizontal lines between rows, a horizontal one needs vertical
        // lines between columns.
        if (getOrientation() == VERTICAL) {
            drawHorizontalDividers(canvas);
        } else {
            drawVerticalDividers(canvas);
        }
    }

    /**
     * @param canvas
     * @see #drawVerticalDivider(Canvas, int)
     */
    void drawHorizontalDividers(Canvas canvas) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (shouldDrawDivider(i)) {
                    final LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    // The divider sits just above the child's top margin; for top 100, topMargin 8
                    // and height 2 it spans 90 to 92.
                    final int top = child.getTop() - lp.topMargin - dividerHeight;
                    drawHorizontalDivider(canvas, top);
                }
            }
        }

        // Index equal to the child count asks for the END divider after the last child.
        if (shouldDrawDivider(count)) {
            final View child = getChildAt(count - 1);
            final int bottom;
            // Only reached with no children; the end divider is then placed at the bottom padding
            // edge.
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                // The end divider starts right below the last child's bottom margin, even if that
                // child is GONE.
                bottom = child.getBottom() + lp.bottomMargin;
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    /**
     * @param canvas
     * @see #drawHorizontalDivider(Canvas, int)
     */
    void drawVerticalDividers(Canvas canvas) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (shouldDrawDivider(i)) {
                    final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    // Mirrors the horizontal case: the divider ends where the child's left margin
                    // begins.
                    final int left = child.getLeft() - lp.leftMargin - dividerWidth;
                    drawVerticalDivider(canvas, left);
                }
            }
        }

        if (shouldDrawDivider(count)) {
            final View child = getChildAt(count - 1);
            final int right;
            if (child == null) {
                right = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                right = child.getRight() + lp.rightMargin;
            }
            drawVerticalDivider(canvas, right);
        }
    }

    /**
     * Set how dividers should be displayed between items Set how dividers
     * should be displayed in bewteen items of this layout.
     *
     * @see #showDividers
     * {@link #SHOW_DIVIDER_NONE}, {@link #SHOW_DIVIDER_BEGINNING},
     * {@link #SHOW_DIVIDER_MIDDLE}, or {@link #SHOW_DIVIDER_END}.
     */
    public void setLZShowDividers(int showDividers) {
        // Layout is requested before the field changes, but the request is only serviced later, so
        // the new value is what gets used.
        if (showDividers != this.showDividers) {
            requestLayout();
        }
        this.showDividers = showDividers;
    }

    /**
     * @param canvas
     * @param top    The visual horizontal position of the divider to draw, from
     *               the starting position at the top to the ending position at the
     *               bottom.
     * @see #drawVerticalDivider(Canvas, int)
     */
    void drawHorizontalDivider(Canvas canvas, int top) {
        // Spans the full inner width, further inset by the divider's own left and right padding.
        dividerDrawable.setBounds(getPaddingLeft() + paddingLeft,
                top,
                getWidth() - getPaddingRight() - paddingRight,
                top + dividerHeight);
        if (drawDivider) {
            dividerDrawable.draw(canvas);
        }
        // 回调
        if (dividerListener != null) {
            dividerListener.onHorizontalDividerDrawed(dividerDrawable, top);
        }
    }

    /**
     * @param canvas
     * @param left   The visual vertical position of the divider to draw,
     *               from the starting position at the left to the ending
     *               position at the right.
     * @see #drawHorizontalDivider(Canvas, int)
     */
    void drawVerticalDivider(Canvas canvas, int left) {
        // Spans the full inner height, further inset by the divider's own top and bottom padding.
        dividerDrawable.setBounds(left,
                getPaddingTop() + paddingTop,
                left + dividerWidth,
                getHeight() - getPaddingBottom() - paddingBottom);
        if (drawDivider) {
            dividerDrawable.draw(canvas);
        }
        // 回调事件
        if (dividerListener != null) {
            dividerListener.onVerticalDividerDrawed(dividerDrawable, left);
        }
    }

    /**
     * Determines where to position dividers between children.
     *
     * @param childIndex Index of child to check for preceding divider
     * @return true if there should be a divider before the child at childIndex
     */
    protected boolean shouldDrawDivider(int childIndex) {
        // Index 0 and the count value are checked before MIDDLE, so they depend only on BEGINNING
        // and END.
        if (childIndex == 0) {
            return (showDividers & SHOW_DIVIDER_BEGINNING) != 0;
        } else if (childIndex == getChildCount()) {
            return (showDividers & SHOW_DIVIDER_END) != 0;
        } else if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            boolean hasVisibleViewBefore = false;
            // A middle divider appears only if some earlier child is not GONE, so leading GONE
            // children never get one.
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            return hasVisibleViewBefore;
        }
        return false;
    }

    /**
     * @see #setLZDividerPadding(int)
     */
    public Drawable getLZDividerDrawable() {
        return dividerDrawable;
    }

    public int getLZDividerWidth() {
        return dividerWidth;
    }

    public int getLZDividerHeight() {
        return dividerHeight;
    }

    public int getLZDividerPaddingTop() {
        return paddingTop;
    }

    public int getLZDividerPaddingLeft() {
        return paddingLeft;
    }

    public int getLZDividerPaddingRight() {
        return paddingRight;
    }

    public int getLZDividerPaddingBottom() {
        return paddingBottom;
    }

    /**
     * @category 用于回调divider绘制的接口，主要用于绘制的view需要handle touch
     * 事件时使用
     */
    public static interface OnDividerDrawedListener {

        /**
         * @param d 绘制当前divider的drawable
         * @param h 纵轴顶部起始的数据
         */
        void onHorizontalDividerDrawed(Drawable d, int h);

        /**
         * @param d 绘制当前divider的drawable
         * @param v 横轴左边起始的数据
         */
        void onVerticalDividerDrawed(Drawable d, int v);
    }
}
