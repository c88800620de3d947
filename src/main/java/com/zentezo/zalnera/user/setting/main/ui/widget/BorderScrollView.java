/*
 * A ScrollView that paints a one-pixel strip pinned to its visible top and reports where the
 * scroll sits. Each scroll change refreshes the header lookup and the flag that draw reads, then
 * tells the border listener whether content is at its bottom, its top or in between. A finger lift
 * starts a 200 ms poll that reports state 0 once scrollY stops changing. The state listener also
 * gets one state 0 on the first draw.
 */
package com.zentezo.zalnera.user.setting.main.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class BorderScrollView extends ScrollView {

    /**
     * Set only while mode is 0, and true whenever scrollY is above 0; draw reads it to decide on
     * the strip.
     */
    private boolean hasScrolled;
    /**
     * First child, whose measured height is compared with scrollY plus view height to detect the
     * bottom.
     */
    private View contentView;
    private OnBorderListener borderListener;
    private OnScrollStateChangedListener scrollStateListener;
    private Drawable shadowDrawable;
    private Rect shadowBounds;
    private int shadowHeight;
    int[] location = new int[2];
    private View headerView;
    private Paint paint;
    /**
     * Built from the width at the first draw that paints the strip, then kept.
     */
    private Rect shadowRect;
    /**
     * One-shot flag: the first draw reports state 0 if a state listener is set by then, and clears
     * the flag either way.
     */
    private boolean initialNotifyPending;
    // 0: shadow once scrolled, 1: always shadow, 2: never shadow
    private int mode = 2;
    /**
     * Polls every 200 ms until two reads of scrollY match. Example: a lift at 300 with lastScrollY
     * 0 reschedules, a fling ending at 450 reschedules once more, and the next read of 450
     * matches, so state 0 is posted. lastScrollY persists across lifts.
     */
    private Runnable scrollCheckRunnable = new Runnable() {
        private int lastScrollY;

        @Override
        public void run() {
            MethodTracer.i(34933);
            if (lastScrollY == getScrollY()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(34932);
                        if (scrollStateListener != null) {
                            scrollStateListener.onScrollStateChanged(BorderScrollView.this, 0);
                        }
                        MethodTracer.o(34932);
                    }
                });
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 200);
            }
            MethodTracer.o(34933);
        }
    };

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BorderScrollView(Context context) {
        super(context);
        initView();
    }

    void initView() {
        MethodTracer.i(34934);
        shadowDrawable = new ColorDrawable(getResources().getColor(R.color.color_1a66625b));
        shadowHeight = 1;
        // Serves only as the bitmap source rectangle in draw; the ColorDrawable set above takes
        // the setBounds branch.
        shadowBounds = new Rect(0, 0, shadowDrawable.getIntrinsicWidth(), shadowDrawable.getIntrinsicHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        initialNotifyPending = true;
        MethodTracer.o(34934);
    }

    @Override
    public void draw(Canvas canvas) {
        MethodTracer.i(34936);
        super.draw(canvas);
        if (mode != 2 && (mode == 1 || hasScrolled)) {
            if (shadowRect == null) {
                shadowRect = new Rect(0, 0, getWidth(), shadowHeight);
            }
            int saveCount = canvas.save();
            // Shifting by scrollY moves from content coordinates to the visible top, so the strip
            // stays put while content scrolls.
            if (headerView != null) {
                getLocationOnScreen(location);
                // When the view's top on screen equals the status bar height, the strip is pushed below
                // the header's height as well.
                if (location[1] == ViewUtils.getStatusBarHeight(getContext())) {
                    // Example: scrollY 120 and a 48 px header put the strip at content y 168,
                    // which is 48 px below the visible top.
                    canvas.translate(0, getScrollY() + headerView.getHeight());
                } else {
                    canvas.translate(0, getScrollY());
                }
            } else {
                canvas.translate(0, getScrollY());
            }
            if (shadowDrawable instanceof BitmapDrawable) {
                canvas.drawBitmap(((BitmapDrawable) shadowDrawable).getBitmap(), shadowBounds, shadowRect, paint);
            } else {
                shadowDrawable.setBounds(shadowRect);
                shadowDrawable.draw(canvas);
            }
            canvas.restoreToCount(saveCount);
        }

        if (initialNotifyPending) {
            initialNotifyPending = false;
            if (null != scrollStateListener) {
                scrollStateListener.onScrollStateChanged(this, 0);
            }
        }
        MethodTracer.o(34936);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        MethodTracer.i(34935);
        super.onScrollChanged(l, t, oldl, oldt);
        if (getContext() instanceof Activity) {
            // Left unchanged when the context is not an Activity; null when the Activity has no
            // such view.
            headerView = ((Activity) getContext()).findViewById(R.id.header);
        }
        if (mode == 0) {
            if (getScrollY() > 0) {
                hasScrolled = true;
            } else {
                hasScrolled = false;
            }
        }
        notifyBorderState();
        MethodTracer.o(34935);
    }

    private void notifyBorderState() {
        MethodTracer.i(34938);
        // Bottom is tested first, so content no taller than the view reports onBottom even at
        // scrollY 0. Example: content 2000, height 800 and scrollY 1200 give 2000 <= 2000, so
        // onBottom fires. Without a contentView only onTop and onScroll can fire.
        if (null != contentView && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (null != borderListener) {
                borderListener.onBottom();
            }
        } else if (getScrollY() == 0) {
            if (null != borderListener) {
                borderListener.onTop();
            }
        } else {
            if (null != borderListener) {
                borderListener.onScroll(getScrollY());
            }
        }
        MethodTracer.o(34938);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodTracer.i(34939);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            PPLogUtil.logFormatted("BorderScrollView onTouchEvent ev.getAction = %s, ev.getPointId(%s) = %s",
                    ev.getAction(), ev.getActionIndex(), ev.getPointerId(ev.getActionIndex()));
            // Every lift schedules the poll, and the event still goes to ScrollView, whose result
            // is returned.
            postDelayed(scrollCheckRunnable, 200);
        }
        boolean bool = super.onTouchEvent(ev);
        MethodTracer.o(34939);
        return bool;
    }

    public void setOnBorderListener(final OnBorderListener borderListener) {
        MethodTracer.i(34937);
        this.borderListener = borderListener;
        if (null == borderListener) {
            MethodTracer.o(34937);
            return;
        }
        // The child is captured once, on the first non-null listener, and a later call retries if
        // there was no child yet. Clearing the listener keeps the child.
        if (null == this.contentView) {
            contentView = getChildAt(0);
        }
        MethodTracer.o(34937);
    }

    public void setOnScrollStateChangedListener(final OnScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }

    //界边监听器
    public interface OnBorderListener {
        public void onTop();

        public void onBottom();

        public void onScroll(int y);
    }

    /**
     * This class only ever reports scrollState 0.
     */
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(BorderScrollView view, int scrollState);
    }
}
