/*
 * Wraps ViewPager so that paging responds only after setCanSlide(true) and while the mini game
 * view model, read on each ACTION_DOWN, reports that no game is joined. On release it records a
 * swipe direction and turns a swipe that comes within slideDuration of the previous accepted one
 * into a cancel. When the current page is marked unswipeable, it cancels the gesture and reports
 * the direction to the onTouchEvent listener. Touches over registered widget areas count as
 * scrollable content, so the pager leaves them to the child. It also takes the top system window
 * inset and stores it in the shared statusBarHeight.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class LiveViewPager extends ViewPager {

    private onTouchEvent touchListener;

    /**
     * Minimum gap in milliseconds between accepted swipes; initSlideDuration sets it to 800 when
     * DemotionUtil.isDemotion() is true and to 500 otherwise.
     */
    private int slideDuration = 500;
    private long lastSlideTime;
    private boolean canSlide = false; //控制是否分发事件
    private boolean canSlideCurPage = true;//控制当内部页面可以滑动的时候，那么就不要滑动了
    private int customerTag = 0;
    private float downX = 0;
    /**
     * 0 means no swipe, 2 means the finger moved right and 1 means it moved left; onTouchEvent
     * sets it on each release.
     */
    private int direction = 0;
    public static int statusBarHeight;
    private boolean joinedMiniGame;
    private List<WidgetArea> widgetAreas;
    private int widgetOffsetX, widgetOffsetY;
    private int lastRawX, lastRawY; //最新的滑动x点

    public LiveViewPager(Context context) {
        super(context);
        initSlideDuration(context);
    }

    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSlideDuration(context);
    }

    private void initSlideDuration(Context context){
        MethodTracer.i(112385);
        if (DemotionUtil.isDemotion()){
            this.slideDuration = 800;
        }else{
            this.slideDuration = 500;
        }
        MethodTracer.o(112385);
    }

    /**
     * @return 返回true，则允许滑动
     */
    private boolean isSlideAllowed() {
        return canSlide && !joinedMiniGame;
    }

    /**
     * Hit-tests raw screen coordinates against each area shifted by the offsets from
     * setWidgetAreas, with exclusive edges; e.g. area x 10 and w 100 with offset 5 matches x from
     * 16 to 114.
     */
    private boolean isOnWidgetArea(int currentX, int currentY) {
        MethodTracer.i(112393);
        Logz.d("mWidgetAres currentX =%s currY=%s", currentX, currentY);
        Logz.d("mWidgetAres mWebViewLeft =%s mWidgetTop=%s", widgetOffsetX, widgetOffsetY);
        if (widgetAreas == null) {
            MethodTracer.o(112393);
            return false;
        }
        Logz.i("mWidgetAres" + widgetAreas.toString());
        int areaSize = widgetAreas.size();
        for (int index = 0; index < areaSize; index++) {
            WidgetArea widgetArea = widgetAreas.get(index);
            int areaLeft = widgetArea.x + widgetOffsetX;
            int areaTop = widgetArea.y + widgetOffsetY;
            if (currentX > areaLeft && currentX < areaLeft + widgetArea.w && currentY > areaTop && currentY < areaTop + widgetArea.h) {
                Logz.i("mWidgetAres== isOnWidgetRank");
                MethodTracer.o(112393);
                return true;
            }
        }
        MethodTracer.o(112393);
        return false;

    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        MethodTracer.i(112392);
        // Uses the raw point from the latest ACTION_MOVE, not x and y; returning true tells
        // ViewPager the child can scroll there, so it does not start paging over a widget.
        if (isOnWidgetArea(lastRawX, lastRawY)) {
            MethodTracer.o(112392);
            return true;
        }
        boolean canScroll = super.canScroll(v, checkV, dx, x, y);
        MethodTracer.o(112392);
        return canScroll;
    }

    /**
     * topHeight and leftWidth shift the origin of every area in isOnWidgetArea; the list is stored
     * as given.
     */
    public void setWidgetAreas(List<WidgetArea> widgetAreas, int topHeight, int leftWidth) {
        MethodTracer.i(112391);
        ViewUtils.getStatusBarHeight(getContext());
        widgetOffsetY = topHeight;
        widgetOffsetX = leftWidth;
        this.widgetAreas = widgetAreas;
        MethodTracer.o(112391);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(112388);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The joined state is refreshed at the start of each gesture, so joining a game
                // mid-gesture takes effect on the next touch.
                joinedMiniGame = MiniGameViewModels.getViewModel(getContext(), R.id.live_viewstub_mini_game).isJoinedGame();
                break;
            case MotionEvent.ACTION_MOVE:
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                Logz.v("[devuser widgetArea] dispatchTouchEvent.. currRawX = %d, currRawY = %d, currX = %d, currY = %d", (int) ev.getRawX(), (int) ev.getRawY(), (int) ev.getX(), (int) ev.getY());
                break;
            default:
                break;
        }
        boolean result;
        // An exception from the ViewPager dispatch is logged, and the event is reported as
        // unhandled instead of propagating.
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(112388);
            return false;
        }
        MethodTracer.o(112388);
        return result;
    }

    public boolean getCanSlideCurPage() {
        return canSlideCurPage;
    }

    public int getDirection(){
        return direction;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        MethodTracer.i(112389);
        // Stores the top inset and returns insets whose top is 0, so the insets dispatched onward
        // carry no top inset.
        statusBarHeight = insets.getSystemWindowInsetTop();
        WindowInsets freeInsets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        MethodTracer.o(112389);
        return freeInsets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MethodTracer.i(112386);
        boolean canSlide = isSlideAllowed();
        // downX is also recorded on an intercepted down, because when a child takes the gesture
        // the ACTION_DOWN never reaches onTouchEvent.
        if (canSlide && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        boolean intercept = canSlide && super.onInterceptTouchEvent(ev);
        MethodTracer.o(112386);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodTracer.i(112387);
        boolean canSlide = isSlideAllowed();
        if (canSlide) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A direction is set only when horizontal travel exceeds 25dp; e.g. with 25dp
                    // equal to 50px, down at 100 and up at 40 travel -60, giving direction 1.
                    float slideDirection = ev.getX() - downX;
                    direction = 0;
                    if (Math.abs(slideDirection) > ViewUtils.dpToPx(25.0f)) {
                        if (ev.getX() > downX) {
                            direction = 2;
                        } else {
                            direction = 1;
                        }
                        // A swipe within slideDuration of the last accepted one becomes a cancel
                        // so ViewPager does not page; lastSlideTime advances only on accepted
                        // swipes.
                        if (0 != lastSlideTime && System.currentTimeMillis() - lastSlideTime < slideDuration) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        } else {
                            lastSlideTime = System.currentTimeMillis();
                        }
                    }
                    break;
            }
            // When the current page may not be swiped, a swipe past the threshold becomes a
            // cancel, and its direction and customerTag go to the listener instead.
            if (!canSlideCurPage && direction != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                if (null != touchListener) {
                    touchListener.onActionCancel(direction, customerTag);
                }
            }
        }

        // The super call always receives the event, which may have been rewritten to a cancel, but
        // its result counts only while sliding is allowed.
        if (super.onTouchEvent(ev) && canSlide) {
            MethodTracer.o(112387);
            return true;
        }else {
            MethodTracer.o(112387);
            return false;
        }
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setCanSlideCurPage(boolean canSlideCurPage) {
        this.canSlideCurPage = canSlideCurPage;
    }

    public interface onTouchEvent {
        //action 取消后，传出的滑动过程中手指移动的方向
        void onActionCancel(int direction, int customerTag);
    }

    public void setCustomerTag(int customerTag) {
        this.customerTag = customerTag;
    }

    public void setOnTouchEvent(onTouchEvent touchListener) {
        this.touchListener = touchListener;
    }

}
