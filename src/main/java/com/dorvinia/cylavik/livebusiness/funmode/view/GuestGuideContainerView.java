/*
 * Hosts two guest-guide bubbles and drives them from EventBus events while it is attached to a
 * window. A GuestGuideBubbleEvent stores the anchor rectangle in GuestGuideBubbleManager and shows
 * the "before" bubble for up to 15 s. Tapping that bubble's button posts GuestGuideApplySeatEvent
 * and hides it without marking the guide finished. An ApplySeatAfterEvent shows the "after" bubble
 * for 3 s, then posts GuestGuideApplySeatFinishEvent and marks the guide finished. positionBubble
 * puts either bubble above the anchor and picks a left, center or right look from the quarter of
 * the screen width where the anchor's center falls.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunSeatSitChangeEvent;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStatManager;
import com.dorvinia.cylavik.livebusiness.livehome.trackers.LiveHomeActionTracker;
import com.dorvinia.cylavik.livebusiness.livehome.events.ApplySeatAfterEvent;
import com.dorvinia.cylavik.livebusiness.livehome.events.GuestGuideApplySeatEvent;
import com.dorvinia.cylavik.livebusiness.livehome.event.GuestGuideApplySeatFinishEvent;
import com.dorvinia.cylavik.livebusiness.livehome.events.GuestGuideBubbleEvent;
import com.dorvinia.cylavik.livebusiness.livehome.managers.GuestGuideBubbleManager;
import com.dorvinia.cylavik.livebusiness.livehome.managers.GuestGuideBubbleManager.BubbleAnchorPosition;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.sdk.platformtools.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestGuideContainerView extends FrameLayout implements ICustomLayout {

    @BindView(R.id.guide_apply_seat_before_bubble)
    GuestGuideApplySeatBeforeBubble mGuestGuideApplySeatBeforeBubble;
    @BindView(R.id.guide_apply_seat_after_bubble)
    GuestGuideApplySeatAfterBubble mGuestGuideApplySeatAfterBubble;


    /**
     * Held as one instance so that removeCallbacks can cancel exactly the Runnable that
     * postDelayed queued.
     */
    private DismissRunnable dismissTask = new DismissRunnable();


    public GuestGuideContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GuestGuideContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestGuideContainerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        // Must follow the inflate, because the binding finds the bubbles by id among the children
        // that were just added.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_guest_guide_container;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The isRegistered checks keep repeated attach and detach cycles from registering this
        // view twice or unregistering it when it isn't registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels both pending hides so that neither runs after the view has left the window.
        removeCallbacks(dismissTask);
        removeCallbacks(hideAfterBubbleTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideEventEvent(GuestGuideBubbleEvent event) {
        if (event != null) {
            int x = event.getX();
            int y = event.getY();
            int width = event.getWidth();
            int height = event.getHeight();
            // The center offset within the anchor, e.g. a 120x80 anchor gives 60 and 40.
            int originX = width / 2;
            int originY = height / 2;
            GuestGuideBubbleManager.getInstance()
                    .setAnchorPosition(new BubbleAnchorPosition(x, y, width, height, originX, originY));
            // The anchor must be stored first, because positionBubble reads it back from the
            // manager and not from the event.
            showApplySeatBeforeBubble(event);
        }
    }


    private void showApplySeatBeforeBubble(GuestGuideBubbleEvent event) {
        String tip = LivePlayerHelper.getInstance().getApplySeatBeforeTip();
        mGuestGuideApplySeatBeforeBubble.setTipAndCallback(tip, new GuestGuideApplySeatBeforeBubble.Callback() {
            @Override
            public void onRequestUpSeat() {
                LiveHomeActionTracker.getInstance().onGuestGuideApplySeat();
                // The source is set before the event is posted, so code that handles
                // GuestGuideApplySeatEvent sees it already set.
                LiveStatManager.getInstance().setSource("recommend");
                EventBus.getDefault().post(new GuestGuideApplySeatEvent());
                // Cancels the timed dismiss and runs it at once with autoDismiss false. The bubble
                // hides without the finish event, which the after-bubble path posts later.
                removeCallbacks(dismissTask);
                dismissTask.setAutoDismiss(false);
                dismissTask.run();
            }
        });
        // The bubble is positioned before it is shown. positionBubble measures it itself, so
        // hidden state doesn't matter.
        positionBubble(mGuestGuideApplySeatBeforeBubble);
        mGuestGuideApplySeatBeforeBubble.setVisibility(VISIBLE);
        // After 15000 ms the dismiss runs with whatever autoDismiss value the shared task holds at
        // that moment.
        postDelayed(dismissTask, 15 * 1000);
        GuestGuideBubbleManager.getInstance().setBubbleShown(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideApplySeatAfterEvent(ApplySeatAfterEvent event) {
        String tip = LivePlayerHelper.getInstance().getApplySeatAfterTip();
        mGuestGuideApplySeatAfterBubble.setTip(tip);
        mGuestGuideApplySeatAfterBubble.setVisibility(VISIBLE);
        positionBubble(mGuestGuideApplySeatAfterBubble);
        // After 3000 ms hideAfterBubbleTask ends the guide.
        postDelayed(hideAfterBubbleTask, 3 * 1000);
    }

    private Runnable hideAfterBubbleTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new GuestGuideApplySeatFinishEvent());
            mGuestGuideApplySeatAfterBubble.setVisibility(GONE);
            GuestGuideBubbleManager.getInstance().setGuideFinished(true);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(FunSeatSitChangeEvent event) {
        long userId = event.userId;
        boolean hasApplySeat = GuestGuideBubbleManager.getInstance().hasApplySeat();
        // Acts only when the event's user is positive and is the current user, and only if the
        // manager reports no seat application. Among those events, only a sit-down, not a leave,
        // cancels both timers and hides both bubbles; no finish event is posted.
        if (userId > 0 && userId == LivePlayerHelper.getInstance().getUserId() && !hasApplySeat) {
            if (!event.isLeave) {
                removeCallbacks(dismissTask);
                removeCallbacks(hideAfterBubbleTask);
                mGuestGuideApplySeatBeforeBubble.setVisibility(GONE);
                mGuestGuideApplySeatAfterBubble.setVisibility(GONE);
            }
        }
    }

    private class DismissRunnable implements Runnable {

        /**
         * True for the 15 s timeout, which also ends the guide. The tap path sets it false so that
         * the bubble only hides.
         */
        private boolean autoDismiss = true;

        @Override
        public void run() {
            mGuestGuideApplySeatBeforeBubble.setVisibility(GONE);
            if(autoDismiss) {
                EventBus.getDefault().post(new GuestGuideApplySeatFinishEvent());
                GuestGuideBubbleManager.getInstance().setGuideFinished(true);
            }
        }

        void setAutoDismiss(boolean autoDismiss){
            this.autoDismiss = autoDismiss;
        }
    }


    /**
     * 定位气泡位置
     **/
    private void positionBubble(BaseGuestGuideApplySeatBubble bubble) {
        // A 40 dp nudge to the right in the left quarter, 39 dp to the left in the right quarter,
        // and a 22 dp gap above the anchor.
        int correctLeftDis = DensityUtils.dpToPx(getContext(), 40);
        int correctRightDis = DensityUtils.dpToPx(getContext(), 39);
        int offset = DensityUtils.dpToPx(getContext(), 22);
        int width = DisplayUtils.getScreenWidth(getContext()) / 4;
        // The quarter ranges are built once, from the screen width at the first call, and cached.
        // For 1080 px they are (0,270), (270,540), (540,810) and (810,1080).
        if (positionRanges == null) {
            positionRanges = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                int start = (i - 1) <= 0 ? 0 : (i - 1) * width;
                int end = i * width;
                positionRanges.add(new Pair<>(start, end));
            }
        }
        BubbleAnchorPosition position = GuestGuideBubbleManager.getInstance().getAnchorPosition();
        int originX = position.getX();
        int originY = position.getY();
        int originWidth = position.getWidth();
        bubble.measure(0, 0);
        int bbWidth = bubble.getMeasuredWidth();
        int bbHeight = bubble.getMeasuredHeight();
        int bbxOffset = bbWidth / 2;
        int bbYOffset = bbHeight / 2;
        // bbx is the anchor's horizontal center, and finalx centers the bubble on it. An anchor at
        // x 300 with width 200 gives bbx 400, and a 160-wide bubble gives finalx 320.
        int bbx = originX + originWidth / 2;
        // The resulting top is originY − bbHeight/2 − offset. For originY 500, height 100 and
        // offset 66 the top is 384.
        int bby = originY + bbYOffset;
        int finalx = bbx - bbxOffset;
        bubble.setX(finalx);
        bubble.setY(bby - bbHeight - offset);
        // 左侧边界值
        int[] pos = new int[2];
        bubble.getLocationOnScreen(pos);
        // The index is 0 to 3 for the four quarters. It is −1 when bbx lies on a boundary or off
        // screen, and the else branch then shows the center look.
        int positionRange = findPositionRange(bbx);
        // 左侧
        if (positionRange == 0) {
            bubble.setX(finalx + correctLeftDis);
            bubble.showLeftBubble();
        } else if (positionRange == 3) {
            bubble.setX(finalx - correctRightDis);
            bubble.showRightBubble();
        } else {
            bubble.showCenterBubble();
        }
    }


    private List<Pair<Integer, Integer>> positionRanges;

    private int findPositionRange(int x) {
        for (int i = 0; i < positionRanges.size(); i++) {
            Pair<Integer, Integer> range = positionRanges.get(i);
            int start = range.first;
            int end = range.second;
            // The bounds are strict, so x = 270 with 1080 px matches no range and the method
            // returns −1.
            if (x > start && x < end) {
                return i;
            }
        }
        return -1;
    }
}
