/*
 * Shows gift danmu in two channels, each backed by its own LiveDanmuLayout child, and reports
 * their lifecycle to one outside Listener. Callers look for a free channel with getEmptyChannle or
 * the idle and count checks, then call showDanmu, which marks that channel occupied and binds the
 * item at the channel's offset. Both layouts report back through the shared danmuListener. When
 * channel 0 ends, the layout in slot 1 may take over row 0; otherwise the channel is freed and, if
 * the layout allows it, the two layouts swap slots. pause clears both channels and blocks that
 * takeover until resume.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.gift.models.DanmuItem;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class LiveDanmuContainer extends FrameLayout {
    /**
     * Per-channel busy flags: showDanmu sets them, and they are cleared when a layout ends or when
     * getEmptyChannle finds that the layout holds no danmu.
     */
    private Boolean[] channelOccupied = new Boolean[]{false, false};
    /**
     * Slot 0 is the channel at offset 0 and slot 1 the next one; end can swap the layouts between
     * slots, so a layout reference held elsewhere may later serve the other channel.
     */
    private LiveDanmuLayout layouts[] = new LiveDanmuLayout[2];
    /**
     * While true, end never moves a layout into row 0, so every channel that ends is freed.
     */
    private boolean paused;
    private int itemWidth;
    private int itemSpacing;
    private Listener listener;
    private long liveId;

    /**
     * One callback object is shared by both layouts; it forwards start, show and head clicks to
     * listener when one is set, and decides the channel hand-off in end.
     */
    private LiveDanmuLayout.LiveDanmuListener danmuListener = new LiveDanmuLayout.LiveDanmuListener() {

        @Override
        public void start(int channel) {
            if (listener != null) {
                listener.onDanStart(channel);
            }
        }

        @Override
        public void show(int channel, int index) {
            if (listener !=null) {
                listener.onDanShow(channel, index);
            }

        }

        @Override
        public void end(boolean canContinue, int channel) {
            // Stays true only when the slot 1 layout was moved into row 0; the listener receives
            // it through onDanDismiss.
            boolean danmuShowing = true;
            // Because || stops at the first true term, moveToRow is reached only when not paused,
            // channel is 0, and slot 1 holds a special danmu or the listener reports an empty
            // cache; only a successful move keeps channel 0 occupied and skips the reset below.
            if (paused || channel != 0
                    || !(layouts[1].isSpecialDanmu() || listener != null && listener.isCacheEmpty())
                    || !layouts[1].moveToRow(0, getChannelOffset(0))) {
                channelOccupied[channel] = false;
                if (canContinue) {// 交换上下两个弹幕布局
                    LiveDanmuLayout temp = layouts[0];
                    layouts[0] = layouts[1];
                    layouts[1] = temp;
                }
                danmuShowing = false;
            }
            if (listener != null) {
                listener.onDanDismiss(channel, danmuShowing);
            }
        }

        @Override
        public boolean isEmpty(int channel) {
            return false;
        }

        @Override
        public void onUserHeadClick(int channel, DanmuItem danmuItem) {
            if (listener != null) {
                listener.onUserHeadClick(danmuItem);
            }
        }
    };

    public LiveDanmuContainer(Context context) {
        this(context, null);
    }

    public LiveDanmuContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both layouts share danmuListener and start GONE; the second addView puts the first slot 1
     * layout above the slot 0 one, as FrameLayout draws later children on top.
     */
    public LiveDanmuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        long start = System.currentTimeMillis();
        paused = false;
        layouts[0] = new LiveDanmuLayout(getContext());
        layouts[1] = new LiveDanmuLayout(getContext());
        layouts[0].setLiveDanmuListener(danmuListener);
        layouts[1].setLiveDanmuListener(danmuListener);
        layouts[0].setVisibility(View.GONE);
        layouts[1].setVisibility(View.GONE);
        addView(layouts[0]);
        addView(layouts[1]);
        // An item width of 56dp and spacing of 5dp give channel offsets of 0 and the pixel value
        // of 61dp.
        itemWidth = DensityUtils.dpToPx(getContext(), 56.0f);
        itemSpacing = DensityUtils.dpToPx(getContext(), 5.0f);
        // The prefix ++ increments LiveStudioActivity's shared task counter on every construction;
        // the logged time is how long this constructor took.
        Logger.d(" TaskId=%s,onCreate,setContentView LiveDanmuContainer 耗时：%s", ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - start);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // 在指定通道显示弹幕
    public void showDanmu(DanmuItem danmuItem, int channel) {
        // channel must be 0 or 1, since it indexes the two-slot arrays; the flag set here is
        // cleared by end or by getEmptyChannle.
        layouts[channel].setIndex(channel);
        channelOccupied[channel] = true;
        layouts[channel].bindDanmu(danmuItem, getChannelOffset(channel));
    }

    public void setDanmuLayoutBackgroundColor(int colorId){
        layouts[0].setDanmuLayoutBackgroundColor(colorId);
        layouts[1].setDanmuLayoutBackgroundColor(colorId);
    }

    /**
     * Sets paused before sliding both layouts out, so any end that arrives while paused frees its
     * channel instead of handing off.
     */
    public void pause() {
        paused = true;
        clearAll();
    }

    /**
     * Only clears the flag; nothing that pause slid out is shown again.
     */
    public void resume() {
        paused = false;
    }

    // 设置 LiveLizhiText.FireWorkListener 监听器
    public void setFireWorkListener(LiveLizhiText.FireWorkListener listener) {
        layouts[0].setShowFireWorkListener(listener);
        layouts[1].setShowFireWorkListener(listener);

    }

    /**
     * The flags are first resynced with the layouts, and a layout whose liveDanmu is null counts
     * as free. The result is 0 when channel 0 is free (even if 1 is free too), 1 when only channel
     * 1 is free, and -1 when both are busy; for example, flags {true, false} return 1.
     */
    public int getEmptyChannle() {
        if (layouts[0].liveDanmu == null) {
            channelOccupied[0] = false;
        }
        if (layouts[1].liveDanmu == null) {
            channelOccupied[1] = false;
        }
        if (channelOccupied[0]) {
            if (!channelOccupied[1]) {
                return 1;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Both checks delegate to whichever layout is in that slot now; canAddTimedDanmu passes
     * startDate and showTime to updateHitCount and returns its answer.
     */
    public boolean canAddDanmu(int channel, int showCount) {
        return layouts[channel].isCountBelow(showCount);
    }

    public boolean canAddTimedDanmu(int channel, long startDate, long showTime) {
        return layouts[channel].updateHitCount(startDate, showTime);
    }

    public boolean isChannelIdle(int i) {
        return layouts[i].isNotShowing();
    }

    public boolean isAllIdle() {
        return layouts[0].isNotShowing() && layouts[1].isNotShowing();
    }

    public void clearChannel(int channel) {
        layouts[channel].slideOut();
    }

    public void clearAll() {
        layouts[0].slideOut();
        layouts[1].slideOut();
    }

    public void startAll(){
        layouts[0].dismiss();
        layouts[1].dismiss();
    }

    /**
     * Channel 1 is chosen only when channel 0's count is strictly larger, and ties go to 0: counts
     * 5 and 5 give 0, while 7 and 3 give 1.
     */
    public int getMinLizhiChannel() {
        return layouts[0].getCurrLizhiCount() > layouts[1].getCurrLizhiCount() ? 1 : 0;
    }

    public void setMiniDanmu(boolean isMin) {
        if (layouts != null && layouts.length > 0) {
            for (LiveDanmuLayout danmuLayout : layouts) {
                if (danmuLayout != null) {
                    danmuLayout.setMiniDanmu(isMin);
                }
            }
        }
    }

    /**
     * Channel 0 gets 0, and channel 1 gets one item width plus one gap.
     */
    private int getChannelOffset(int channel) {
        return channel * (itemWidth + itemSpacing);
    }

    /**
     * A no-op Listener; because its isCacheEmpty returns false, channel 0 with this listener hands
     * off only when slot 1 holds a special danmu.
     */
    public static class EmptyListener implements Listener {

        @Override
        public void onDanStart(int channel) {

        }

        @Override
        public void onDanShow(int channel, int index) {

        }

        @Override
        public void onDanDismiss(int channel, boolean danmuShowing) {

        }

        @Override
        public boolean isCacheEmpty() {
            return false;
        }

        @Override
        public void onUserHeadClick(DanmuItem danmuItem) {

        }
    }

    /**
     * Stores the id and passes it on to both layouts.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        if (this.layouts != null) {
            for (LiveDanmuLayout layout : layouts) {
                layout.setLiveId(liveId);
            }
        }
    }

    public interface Listener {
        void onDanStart(int channel);

        void onDanShow(int channel, int index);

        void onDanDismiss(int channel, boolean danmuShowing);

        boolean isCacheEmpty();

        void onUserHeadClick(DanmuItem danmuItem);
    }

    /**
     * Returns the internal array itself, so its order follows the swaps made in end.
     */
    public LiveDanmuLayout[] getLiveDanmuLayouts() {
        return layouts;
    }
}
