/*
 * Paints a thin border strip across the top of the visible scroll area and reports scroll position
 * and settling to listeners. On each scroll change, onScrollChanged looks up the header, updates
 * scrolledFromTop and then calls dispatchBorderEvent, which reports bottom, top or the current
 * offset. draw reads the mode and that flag to decide whether to paint the strip. After a finger
 * lift, a runnable polls the offset every 200 ms and reports SCROLL_STATE_IDLE once two readings
 * match; the first draw also reports IDLE once.
 */
package com.zentezo.zalnera.user.ui.view;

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

import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class BorderScrollView extends ScrollView {
    public static final int MODE_SHOW_ON_SCROLL = 0;//let header shadow show while scrolling
    public static final int MODE_ALWAYS_SHOW = 1;
    public static final int MODE_NEVER_SHOW = 2;

    /**
     * Read by draw and onScrollChanged; with the default MODE_NEVER_SHOW, draw paints no strip and
     * scrolledFromTop is never set.
     */
    private int mode = MODE_NEVER_SHOW;

    /**
     * First child, cached by setOnBorderListener; while it is null, dispatchBorderEvent cannot
     * report the bottom.
     */
    private View childView;

    /**
     * sourceRect is the bitmap region used only when borderDrawable is a BitmapDrawable; destRect
     * is created on the first draw with the width at that moment and kept after that.
     */
    private Rect sourceRect, destRect;

    private int borderHeight;

    private Drawable borderDrawable;

    private Paint borderPaint;

    /**
     * Set only in MODE_SHOW_ON_SCROLL, and true whenever scrollY is above 0.
     */
    private boolean scrolledFromTop;

    /**
     * Lets the first draw report SCROLL_STATE_IDLE once, so a listener learns the state before any
     * touch.
     */
    private boolean needsInitialNotify;

    public interface OnBorderListener {
        void onTop();

        void onBottom();

        void onScroll(int scrollY);
    }

    public interface OnScrollStateChangedListener {
        int SCROLL_STATE_IDLE = 0;

        int SCROLL_STATE_TOUCH_SCROLL = 1;

        int SCROLL_STATE_FLING = 2;

        /**
         * Callback method to be invoked when the scroll state changes.
         *
         * @param view        The ScrollView whose scroll state is being reported
         * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_IDLE},
         *                    {@link #SCROLL_STATE_TOUCH_SCROLL} or {@link #SCROLL_STATE_FLING}.
         */
        void onScrollStateChanged(BorderScrollView view, int scrollState);
    }


    private OnBorderListener borderListener;

    private OnScrollStateChangedListener scrollStateListener;

    private View headerView;

    public BorderScrollView(Context context) {
        super(context);
        initView();
    }

    /**
     * Bottom is checked first, so content no taller than the view reports onBottom even at scrollY
     * 0. Example: with a child height of 1000 and a view height of 400, scrollY 600 gives 1000 <=
     * 1000 and so onBottom; scrollY 300 falls through to onScroll(300).
     */
    private void dispatchBorderEvent() {
        if (childView != null && childView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (borderListener != null) {
                borderListener.onBottom();
            }
        } else if (getScrollY() == 0) {
            if (borderListener != null) {
                borderListener.onTop();
            }
        } else {
            if (borderListener != null) {
                borderListener.onScroll(getScrollY());
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.mode != MODE_NEVER_SHOW) {
            if (this.mode == MODE_ALWAYS_SHOW || scrolledFromTop) {
                if (destRect == null) {
                    destRect = new Rect(0, 0, getWidth(), borderHeight);
                }
                // The canvas is in content coordinates here, so translating by scrollY pins the
                // strip to the top of the visible window; the saved state is restored afterwards.
                int saveCount = canvas.save();
                if (headerView != null) {
                    //if status bar shows, draw shadow below status bar
                    getLocationOnScreen(location);
                    // When the view's top on screen equals the status bar height, the strip is
                    // also pushed down by the header's height.
                    if(location[1] == DensityUtils.getStatusBarHeight(getContext())) {
                        canvas.translate(0, getScrollY() + headerView.getHeight());
                    } else {
                        canvas.translate(0, getScrollY());
                    }
                } else {
                    canvas.translate(0, getScrollY());
                }
                // The default ColorDrawable takes the else branch, which sets the drawable's
                // bounds to destRect before drawing.
                if (borderDrawable instanceof BitmapDrawable) {
                    canvas.drawBitmap(((BitmapDrawable) borderDrawable).getBitmap(),
                            sourceRect, destRect, borderPaint);
                } else {
                    borderDrawable.setBounds(destRect);
                    borderDrawable.draw(canvas);
                }
                canvas.restoreToCount(saveCount);
            }
        }
        if (needsInitialNotify) {
            needsInitialNotify = false;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(this, OnScrollStateChangedListener.SCROLL_STATE_IDLE);
            }
        }
    }

    int[] location = new int[2];

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getContext() instanceof Activity) {
            // Looked up again on every scroll change; it stays null when the context is not an
            // Activity or has no view with that id, and draw then skips the header offset.
            headerView = ((Activity) getContext()).findViewById(R.id.header);
        }
        if (mode == MODE_SHOW_ON_SCROLL) {
            if (getScrollY() > 0) {
                scrolledFromTop = true;
            } else {
                scrolledFromTop = false;
            }
        }
        dispatchBorderEvent();
    }

    /**
     * lastScrollY starts at 0 and keeps its value between gestures. If the offset already matches
     * it at the first check, idle fires after one 200 ms wait; otherwise the offset is recorded
     * and checked again 200 ms later, until two readings agree.
     */
    private Runnable scrollStateRunnable = new Runnable() {

        private int lastScrollY;

        @Override
        public void run() {
            if (lastScrollY == getScrollY()) {
                BorderScrollView.this.post(new Runnable() {

                    @Override
                    public void run() {
                        if (scrollStateListener != null) {
                            scrollStateListener.onScrollStateChanged(BorderScrollView.this,
                                    OnScrollStateChangedListener.SCROLL_STATE_IDLE);
                        }
                    }
                });
            } else {
                lastScrollY = getScrollY();
                BorderScrollView.this.postDelayed(this, 200);
            }

        }

    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Logz.d("BorderScrollView onTouchEvent ev.getAction = %s, ev.getPointId(%s) = %s",ev.getAction(),ev.getActionIndex(),ev.getPointerId(ev.getActionIndex()));
            // Posted before the event reaches super, so polling starts on each finger lift whether
            // or not a fling follows.
            postDelayed(scrollStateRunnable, 200);
        }
        boolean result = super.onTouchEvent(ev);
        return result;
    }

    /**
     * The first child is cached only when a non-null listener is set and nothing is cached yet, so
     * call this after the content child is added; passing null clears the listener but keeps the
     * cache.
     */
    public void setOnBorderListener(OnBorderListener onBorderListener) {
        this.borderListener = onBorderListener;
        if (onBorderListener == null) {
            return;
        }
        if (childView == null) {
            childView = this.getChildAt(0);
        }
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.scrollStateListener = onScrollStateChangedListener;
    }

    void initView() {
        // Every constructor runs this, giving a 1-pixel strip filled with a resource color and an
        // antialiased paint for the bitmap branch of draw.
        borderDrawable = new ColorDrawable(getResources().getColor(R.color.color_1a66625b));
        this.borderHeight = 1;
        sourceRect = new Rect(0, 0, borderDrawable.getIntrinsicWidth(), borderDrawable.getIntrinsicHeight());
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        needsInitialNotify = true;
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
