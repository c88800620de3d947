/*
 * A ViewPager for the live room that decides, per gesture, whether horizontal paging is allowed,
 * throttles rapid swipes and lets callers veto leaving the current page. On each ACTION_DOWN,
 * dispatchTouchEvent snapshots mini-game and singing state. isSlideAllowed combines that state
 * with the canSlide flag and a fun-seat check, and both touch handlers refuse the event when it
 * fails. Raw move coordinates saved during dispatch are tested against caller-supplied widget
 * rectangles in canScroll, so drags over those areas stay with the child.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class LiveViewPager extends ViewPager {

    /**
     * Top system inset last applied to any instance; it is static, so all instances share it.
     */
    public static int statusBarHeight;
    private boolean miniGameJoined;
    private boolean funModeActive;
    /**
     * Minimum milliseconds between two accepted swipes; swipes arriving sooner are cancelled.
     */
    private int minSlideInterval = 500;
    private long lastSlideTime;
    /**
     * Starts false, so paging is off until setCanSlide(true) is called.
     */
    private boolean canSlide = false;
    private boolean canSlideCurPage = true;
    private int customerTag = 0;
    private float downX = 0;
    /**
     * 0 means no swipe, 1 means the finger moved left, and 2 means it moved right; it is set when
     * a gesture ends.
     */
    private int direction = 0;
    private onTouchEvent touchCancelListener;
    private int reservedInt1 = 0;
    private int reservedInt2 = 0;
    private int reservedInt3 = 0;
    private int reservedInt4 = 0;
    /**
     * Screen coordinates of the latest ACTION_MOVE, read by canScroll.
     */
    private int touchRawX;
    private int touchRawY;

    /**
     * Rectangles given relative to the offsets below; they stay null until setWidgetAreas is
     * called.
     */
    private List<WidgetArea> widgetAreas;
    private int widgetOffsetX;
    private int widgetOffsetY;


    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateSlideInterval(context);
    }

    public LiveViewPager(Context context) {
        super(context);
        updateSlideInterval(context);
    }

    /**
     * Read once at construction: 800ms when demotion is on, otherwise 500ms.
     */
    private void updateSlideInterval(Context context) {
        MethodTracer.i(17670);
        if (DemotionUtil.isDemotionEnabled()) {
            minSlideInterval = 800;
        } else {
            minSlideInterval = 500;
        }
        MethodTracer.o(17670);
    }

    private boolean isSlideAllowed() {
        MethodTracer.i(17675);
        // Requires canSlide, no joined mini game and no singing, and in mode eleven also requires
        // that this user is not on a fun seat.
        boolean allowed = canSlide
                && !this.miniGameJoined
                && !this.funModeActive
                && (!FunModeManager.getInstance().isModeEleven() || !ModuleServiceUtil.LiveService.liveCommonModuleService.isMyselfOnFunSeat());
        MethodTracer.o(17675);
        return allowed;
    }

    /**
     * 检查点击的位置是否在一些自定义区域内
     *
     * @param currX 当前点击的横向位置
     * @param currY 当前点击的竖向位置
     * @return 是否在自定义区域内
     */
    private boolean isOnWidgetArea(int currX, int currY) {
        MethodTracer.i(17679);
        Logz.d("mWidgetAres currentX =%s currY=%s", currX, currY);
        Logz.d("mWidgetAres mWebViewLeft =%s mWidgetTop=%s", widgetOffsetX, widgetOffsetY);
        if (null == widgetAreas) {
            MethodTracer.o(17679);
            return false;
        }
        Logz.d("mWidgetAres" + widgetAreas.toString());
        for (int i = 0; i < widgetAreas.size(); i++) {
            WidgetArea widgetArea = widgetAreas.get(i);

            // Edges are excluded by the strict comparisons. Example: area x 10, offset 20 and w 50
            // match raw x only between 31 and 79.
            int widgetLeft = widgetArea.x + widgetOffsetX;
            int widgetTop = widgetArea.y + widgetOffsetY;
            if (currX > widgetLeft && currX < widgetLeft + widgetArea.w && currY > widgetTop && currY < widgetTop + widgetArea.h) {
                Logz.d("mWidgetAres== isOnWidgetRank");
                MethodTracer.o(17679);
                return true;
            }
        }
        MethodTracer.o(17679);
        return false;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        MethodTracer.i(17678);
        // Returning true makes ViewPager treat the child as scrollable, so it does not start
        // paging. The check uses the saved raw screen coordinates, not the x and y arguments.
        if (isOnWidgetArea(touchRawX, touchRawY)) {
            MethodTracer.o(17678);
            return true;
        }
        boolean scroll = super.canScroll(v, checkV, dx, x, y);
        MethodTracer.o(17678);
        return scroll;
    }

    /**
     * @param webViewTop 红包和活动Web容器顶部Margin
     * @param webViewLeft 红包和活动Web容器左侧Margin
     */
    public void setWidgetAreas(List<WidgetArea> widgets, int webViewTop, int webViewLeft) {
        MethodTracer.i(17677);
        ViewUtils.getStatusBarHeight(getContext());

        this.widgetOffsetY = webViewTop;
        this.widgetOffsetX = webViewLeft;
        this.widgetAreas = widgets;

        MethodTracer.o(17677);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(17673);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sampled once per gesture, so changes to this state during a drag take effect
                // only on the next ACTION_DOWN.
                this.miniGameJoined = MiniGameViewModels.getViewModel(getContext(), R.id.live_viewstub_mini_game).isJoinedGame();
                this.funModeActive = FunModeManager.getInstance().isCurrentUserSinging();
                break;
            case MotionEvent.ACTION_MOVE:
                touchRawX = (int) ev.getRawX();
                touchRawY = (int) ev.getRawY();
                Logz.d("[tmills widgetArea] dispatchTouchEvent.. currRawX = %d, currRawY = %d, currX = %d, currY = %d",
                        (int) ev.getRawX(), (int) ev.getRawY(), (int) ev.getX(), (int) ev.getY());
                break;
        }

        boolean res = false;
        try {
            // An exception thrown further down the dispatch is logged, and the event is reported
            // as not handled.
            res = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(17673);
            return false;
        }
        MethodTracer.o(17673);
        return res;
    }

    public boolean getCanSlideCurPage() {
        return canSlideCurPage;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        MethodTracer.i(17674);
        // Saves the top inset, then passes on the same insets with top set to 0, so children
        // receive no top inset.
        statusBarHeight = insets.getSystemWindowInsetTop();
        WindowInsets newInsets = insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom());
        MethodTracer.o(17674);
        return newInsets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MethodTracer.i(17671);
        boolean allowed = isSlideAllowed();
        // downX is also recorded here, because a child may consume ACTION_DOWN before it reaches
        // onTouchEvent.
        if (allowed && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Short-circuits, so ViewPager's own intercept logic never runs while sliding is
        // disallowed.
        boolean result = allowed && super.onInterceptTouchEvent(ev);
        MethodTracer.o(17671);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodTracer.i(17672);
        boolean allowed = isSlideAllowed();
        if (allowed) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    //fall through
                case MotionEvent.ACTION_CANCEL:
                    // A swipe counts only when the finger moved more than 25dp. If it comes within
                    // minSlideInterval of the last accepted swipe, the event is rewritten to
                    // CANCEL so the pager settles back. With 500ms and the last swipe 300ms ago,
                    // it is cancelled, and lastSlideTime moves only on accepted swipes.
                    float dx = ev.getX() - downX;
                    direction = 0;
                    if (Math.abs(dx) > ViewUtils.dpToPx(25)) {
                        if (ev.getX() > downX) {
                            direction = 2;
                        } else {
                            direction = 1;
                        }
                        if (System.currentTimeMillis() - lastSlideTime < minSlideInterval) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        } else {
                            lastSlideTime = System.currentTimeMillis();
                        }
                    }
                    break;
            }

            // When the current page is locked, every finished swipe becomes a CANCEL, and the
            // listener receives the direction and customerTag.
            if (!canSlideCurPage) {
                if (direction != 0 && (
                        (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP ||
                                (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    if (touchCancelListener != null) {
                        touchCancelListener.onActionCancel(direction, customerTag);
                    }
                }
            }
        }

        // super always runs so ViewPager keeps its drag state consistent, but the result is false
        // whenever sliding is disallowed.
        boolean result = super.onTouchEvent(ev) && allowed;
        MethodTracer.o(17672);
        return result;
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setCanSlideCurPage(boolean canSlideCurPage) {
        this.canSlideCurPage = canSlideCurPage;
    }

    public void setCustomerTag(int customerTag) {
        this.customerTag = customerTag;
    }

    public void setOnTouchEvent(onTouchEvent listener) {
        touchCancelListener = listener;
    }

    /**
     * Called when a swipe on a locked page is cancelled, with the swipe direction and the caller's
     * tag.
     */
    public interface onTouchEvent {

        void onActionCancel(int direction, int customerTag);
    }
}
