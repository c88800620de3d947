/*
 * Hosts the before and after seat-guide bubbles over the room's seat area and drives them from
 * EventBus events. A before event stores seat geometry in GuestGuideHelper, then shows the before
 * bubble for up to 15 seconds. An after event shows the after bubble for 3 seconds. A sit-change
 * event for the matching user standing up hides both early. Both hide tasks are posted to this
 * view, so removeCallbacks cancels them. When a task ends the guide it posts
 * GuestGuideApplySeatFinishEvent and marks the seat guide as shown.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeExposeHelper;
import com.zentezo.zalnera.live.service.common.event.GuestGuideApplySeatFinishEvent;
import com.zentezo.zalnera.live.service.common.event.GuestGuideRequestSeatUpEvent;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatAfterEvent;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatBeforeEvent;
import com.zentezo.zalnera.live.service.common.manager.GuestGuideHelper;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestGuideContainerView extends FrameLayout implements ICustomLayout {

    /**
     * Lazily built list of four (lower, upper) pixel pairs, one per screen column, holding the
     * screen width from the first positionBubble call.
     */
    private List seatRanges;

    GuestGuideApplySeatBeforeBubble beforeBubble;
    GuestGuideApplySeatAfterBubble afterBubble;

    public GuestGuideContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GuestGuideContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestGuideContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_guest_guide_container;
    }

    /**
     * Both bubbles must exist in the inflated layout, because every handler dereferences them
     * without null checks.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18964);
        inflate(context, getLayoutId(), this);
        beforeBubble = findViewById(R.id.guide_apply_seat_before_bubble);
        afterBubble = findViewById(R.id.guide_apply_seat_after_bubble);
        MethodTracer.o(18964);
    }
    /**
     * Unregistering and dropping the pending hide tasks stops events or delayed runs from touching
     * the bubbles after the view leaves the window; the finish event is then not posted.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18965);
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeCallbacks(hideBeforeTask);
        removeCallbacks(hideAfterTask);
        MethodTracer.o(18965);
    }

    /**
     * The isRegistered guard stops a second register call from failing when the view is attached
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18966);
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(18966);
    }

    /**
     * The seat info must be stored before showBeforeBubble runs, since positionBubble reads it
     * back from GuestGuideHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideEventEvent(ShowGuestGuideApplySeatBeforeEvent event) {
        MethodTracer.i(18967);
        if (event == null) {
            MethodTracer.o(18967);
            return;
        }
        int infoHeight = event.getHeight();
        int infoWidth = event.getWidth();
        int infoX = event.getX();
        int infoY = event.getY();

        // Halves of the event's x and y, for example x 300 and y 800 give 150 and 400, passed as
        // the last two constructor arguments.
        int seatHeight = infoX / 2;
        int seatWidth = infoY / 2;

        GuestGuideHelper.GuestSeatInfo seatInfo = new GuestGuideHelper.GuestSeatInfo(infoHeight, infoWidth, infoX, infoY, seatHeight, seatWidth);
        GuestGuideHelper.getInstance().setGuestSeatInfo(seatInfo);
        showBeforeBubble(event);
        MethodTracer.o(18967);
    }

    /**
     * Relies on seat info already stored by the before-event handler, since positionBubble reads
     * it. A second event inside 3 seconds posts another hide task without removing the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideApplySeatAfterEvent(ShowGuestGuideApplySeatAfterEvent event) {
        MethodTracer.i(18969);
        String coverUrl = LivePlayerHelper.getInstance().getRoomCover();
        afterBubble.setTip(coverUrl);
        afterBubble.setVisibility(VISIBLE);
        positionBubble(afterBubble);
        postDelayed(hideAfterTask, 3 * 1000L);
        MethodTracer.o(18969);
    }

    /**
     * All three conditions must hold together with a positive id: the guide not yet marked shown,
     * sitDown false, and the id equal to LivePlayerHelper's getLikeCount value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
        MethodTracer.i(18970);
        long seatedUserId = event.userId;
        boolean hasGuideShown = GuestGuideHelper.getInstance().isSeatGuideShown();
        if (seatedUserId > 0 && seatedUserId == LivePlayerHelper.getInstance().getLikeCount() && !hasGuideShown && !event.sitDown) { // 自己下麦的时候
            // 下麦之后取消任务
            removeCallbacks(hideBeforeTask);
            removeCallbacks(hideAfterTask);
            beforeBubble.setVisibility(GONE);
            afterBubble.setVisibility(GONE);
        }
        MethodTracer.o(18970);
    }

    /**
     * One instance is shared so removeCallbacks can find it and the click path can change its flag
     * before running it directly.
     */
    private class HideBubbleTask implements Runnable {
        /**
         * Defaults to true, and once set false through setFinishOnHide it stays false until the
         * before bubble is shown again.
         */
        private boolean finishOnHide = true;

        /**
         * Passing false makes the next run only hide the before bubble, without the finish event
         * or the shown mark.
         */
        void setFinishOnHide(boolean finishOnHide) {
            this.finishOnHide = finishOnHide;
        }

        @Override
        public void run() {
            MethodTracer.i(18963);
            beforeBubble.setVisibility(GONE);
            if (finishOnHide) {
                EventBus.getDefault().post(new GuestGuideApplySeatFinishEvent());
                GuestGuideHelper.getInstance().setSeatGuideShown(true);
            }
            MethodTracer.o(18963);
        }
    }

    private HideBubbleTask hideBeforeTask = new HideBubbleTask();

    /**
     * Unlike the before task, it always ends the guide: it posts the finish event and marks the
     * seat guide as shown.
     */
    private Runnable hideAfterTask = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(18962);
            EventBus.getDefault().post(new GuestGuideApplySeatFinishEvent());
            afterBubble.setVisibility(GONE);
            GuestGuideHelper.getInstance().setSeatGuideShown(true);
            MethodTracer.o(18962);
        }
    };

    /**
     * Text comes from getRoomTitle; the bubble is positioned before it becomes visible so it never
     * flashes at its old spot.
     */
    private void showBeforeBubble(ShowGuestGuideApplySeatBeforeEvent event) {
        MethodTracer.i(18968);
        String coverUrl = LivePlayerHelper.getInstance().getRoomTitle();
        beforeBubble.setContent(coverUrl, new GuestGuideApplySeatBeforeBubble.Callback() {
            @Override
            public void onRequestUpSeat() {
                MethodTracer.i(18961);
                LiveHomeExposeHelper.getInstance().reportCallRecommendMatchClick();
                CobubApplyPathUtil.getInstance().setApplyPath("recommend");
                GuestGuideRequestSeatUpEvent guestGuideRequestSeatUpEvent = new GuestGuideRequestSeatUpEvent();
                EventBus.getDefault().post(guestGuideRequestSeatUpEvent);
                // Cancel the pending timeout first so the task does not run a second time, then
                // hide at once without ending the guide.
                removeCallbacks(hideBeforeTask);
                hideBeforeTask.setFinishOnHide(false);
                hideBeforeTask.run();
                MethodTracer.o(18961);
            }
        });
        positionBubble(beforeBubble);
        beforeBubble.setVisibility(VISIBLE);
        // Resets any false left by an earlier click, so a timeout on this showing ends the guide.
        hideBeforeTask.setFinishOnHide(true);
        postDelayed(hideBeforeTask, 15 * 1000L);
        // This marks the guest guide, not the seat guide, as shown; the seat guide is only marked
        // when a hide task finishes it.
        GuestGuideHelper.getInstance().setGuestGuideShown(true);
        MethodTracer.o(18968);
    }

    /**
     * Bounds are exclusive on both sides, so a centre exactly on a column edge matches no column
     * and returns -1. For example 270 on a 1080 wide screen gives -1, which positionBubble treats
     * as a middle column.
     */
    private int findSeatIndex(int centerX) {
        MethodTracer.i(18972);
        for (int i = 0; i < seatRanges.size(); i++) {
            Pair<Integer, Integer> range = (Pair<Integer, Integer>) seatRanges.get(i);
            Integer lowerBound = range.first;
            Integer upperBound = range.second;
            if (centerX > lowerBound && centerX < upperBound) {
                MethodTracer.o(18972);
                return i;
            }
        }

        MethodTracer.o(18972);
        return -1;
    }

    /**
     * Centres the bubble horizontally on x + w and places it above y, then nudges it inward and
     * picks the left or right background for the outer columns. The dp margins scale with density,
     * for example 40dp is 120px at density 3.
     */
    private void positionBubble(BaseGuestGuideApplySeatBubble bubble) {
        MethodTracer.i(18971);
        int leftMargin = ViewUtils.dpToPx(getContext(), 40f);
        int rightMargin = ViewUtils.dpToPx(getContext(), 39f);
        int bubbleBarMargin = ViewUtils.dpToPx(getContext(), 22f);

        int screenWidth = ViewUtils.getScreenWidth(getContext());
        int lineCount = 4;
        int planeWidth = screenWidth / lineCount;

        if (seatRanges == null) {
            seatRanges = new ArrayList();
            // For a 1080 px screen, planeWidth is 270 and the pairs are (0,270), (270,540),
            // (540,810), (810,1080); the first lower bound is forced to 0.
            for (int i = 1; i <= 4; i++) {
                Integer lowerBound = i - 1;
                lowerBound = lowerBound <= 0 ? 0 : lowerBound * planeWidth;
                Integer upperBound = i * planeWidth;
                Pair<Integer, Integer> range = new Pair(lowerBound, upperBound);
                seatRanges.add(range);
            }
        }
        GuestGuideHelper.GuestSeatInfo seatInfo = GuestGuideHelper.getInstance().getGuestSeatInfo();
        int x = seatInfo.getSeatNo();
        int y = seatInfo.getGuestLevel();
        int w = seatInfo.getPosY();

        // Measuring with 0, 0 is an unspecified spec, so the width and height are the bubble's
        // wrap-content size before it is laid out.
        bubble.measure(0, 0);
        int bubbleWidth = bubble.getMeasuredWidth();
        int bubbleHeight = bubble.getMeasuredHeight();
        // With x 100, w 50 and a bubble 200 wide, the left edge is 150 - 100 = 50, centring it on
        // 150.
        int originBubbleX = x + w - bubbleWidth / 2;
        bubble.setX(originBubbleX);
        // Reduces to y - height/2 - bubbleBarMargin, for example y 800, height 100 and 66px give
        // 684.
        int originBubbleY = y + bubbleHeight / 2 - bubbleHeight - bubbleBarMargin;
        bubble.setY(originBubbleY);

        int[] location = new int[2];
        bubble.getLocationOnScreen(location);

        int centerX = x + w;
        int index = findSeatIndex(centerX);
        boolean isLeftMost = index == 0;
        boolean isRightMost = index == (lineCount - 1);
        // Index 0 shifts right by leftMargin and index 3 shifts left by rightMargin, keeping the
        // bubble off the screen edges; indices 1, 2 and -1 keep the centred spot.
        if (isLeftMost) {
            int newBubbleX = originBubbleX + leftMargin;
            bubble.setX(newBubbleX);
            bubble.setBubbleBgLeft();
        } else if (isRightMost) {
            int newBubbleX = originBubbleX - rightMargin;
            bubble.setX(newBubbleX);
            bubble.setBubbleBgRight();
        } else {
            bubble.setBubbleBgCenter();
        }
        MethodTracer.o(18971);
    }
}
