/*
 * Shows up to two danmu at once, one per channel, as two LiveDanmuLayout children placed at
 * vertical offsets of channel * (itemHeight + itemGap). Callers choose a channel with
 * getEmptyChannle or getMinLizhiChannel and then call addDanmu, which marks that channel occupied.
 * Each layout reports start, show and end through the shared layoutListener, which passes them on
 * to the external Listener. When channel 0 ends, layout 1 may move up into channel 0; the array
 * entries are then swapped so that index 0 stays the top layout. pauseDanmu blocks that move-up
 * and clears both channels.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

/*
 *@Description : 弹幕容器
 */
public class LiveDanmuContainer extends FrameLayout {

    private long liveId;

    /**
     * end queries isCacheEmpty to decide whether the second danmu should move up into the first
     * channel.
     */
    public interface Listener {
        // 用户头像点击
        void onUserHeadClick(LiveDanmu liveDanmu);

        // 开始显示弹幕
        void onDanStart(int index);

        // 正式显示弹幕动画开始
        void onDanShow(int index, int showTime);

        // 弹幕消失
        void onDanDismiss(int index, boolean isLoop);

        // 判定弹幕缓存队列是否为空
        boolean isCacheEmpty();
    }

    /**
     * No-op defaults. Because isCacheEmpty returns false here, a subclass that does not override
     * it gets a move-up only while layouts[1] is still showing.
     */
    public static class ListenerAdapter implements  Listener{
        @Override
        public void onUserHeadClick(LiveDanmu liveDanmu) {

        }

        @Override
        public void onDanStart(int index) {

        }

        @Override
        public void onDanShow(int index, int showTime) {

        }

        @Override
        public void onDanDismiss(int index, boolean isLoop) {

        }

        @Override
        public boolean isCacheEmpty() {
            return false;
        }

    }

    /**
     * Set by pauseDanmu and cleared by resumeDanmu; only end reads it, where it blocks the
     * move-up.
     */
    private boolean suspended;      // 暂停滚动弹幕
    //默认同时支持2个以内弹幕
    private Boolean[] channelOccupied = {false, false};
    /**
     * The array index equals the channel. end swaps the two entries, so a layout object can change
     * channels.
     */
    private LiveDanmuLayout[] layouts = new LiveDanmuLayout[2];
    private Listener listener;
    /**
     * Together with itemGap, this sets the channel pitch: 56 dp plus 5 dp puts channel 1 61 dp (in
     * px) below channel 0.
     */
    private int itemHeight;
    private int itemGap;

    public LiveDanmuContainer(Context context) {
        this(context, null);
    }

    public LiveDanmuContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDanmuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Start time for the creation-time log below.
        long currentTime = System.currentTimeMillis();
        suspended = false;
        layouts[0] = new LiveDanmuLayout(getContext());
        layouts[1] = new LiveDanmuLayout(getContext());
        layouts[0].setLiveDanmuListener(layoutListener);
        layouts[1].setLiveDanmuListener(layoutListener);
        layouts[0].setVisibility(GONE);
        layouts[1].setVisibility(GONE);
        addView(layouts[0]);
        addView(layouts[1]);
        itemHeight = ViewUtils.dpToPx(getContext(), 56.0F);
        itemGap = ViewUtils.dpToPx(getContext(), 5.0F);

        // The pre-increment changes the shared static LiveStudioActivity.mTaskId each time a
        // container is constructed.
        PPLogUtil.logFormatted(" TaskId=%s,onCreate,setContentView LiveDanmuContainer 耗时：%s", ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - currentTime);
    }


    /**
     * All callbacks go from both layouts to this one object, so the channel or index argument is
     * what tells them apart.
     */
    private LiveDanmuLayout.LiveDanmuListener layoutListener = new LiveDanmuLayout.LiveDanmuListener() {
        @Override
        public void show(int index, int showTime) {
            MethodTracer.i(18131);
            if (null != listener) {
                listener.onDanShow(index, showTime);
            }
            MethodTracer.o(18131);
        }

        @Override
        public boolean isEmpty(int channel) {
            return false;
        }

        @Override
        public void onUserHeadClick(int channel, LiveDanmu liveDanmu) {
            MethodTracer.i(18129);
            if (null != listener) {
                listener.onUserHeadClick(liveDanmu);
            }
            MethodTracer.o(18129);
        }

        // danmuNum is the channel that ended. Trace: channel 0 ends, the container is not
        // suspended, and layout 1 is still showing. moveToChannel(0, 0) returns true, the entries
        // swap, channel 1 is freed, and onDanDismiss(0, true) fires. Any other case frees the
        // channel and reports false.
        @Override
        public void end(boolean scrollUp, int danmuNum) {
            MethodTracer.i(18132);
            boolean isLoopStart;
            // 第一条结束时，若第二条仍在显示或缓存为空，则把第二条上移到第一个位置
            if (!suspended && !scrollUp && danmuNum == 0
                    && (layouts[1].isShowing() || (null != listener && listener.isCacheEmpty()))
                    && layouts[1].moveToChannel(0, channelOffset(0))) {
                // Swapping as the move starts keeps layouts[0] as the view drawn at the top
                // channel; channel 0 stays occupied and channel 1 is freed.
                LiveDanmuLayout moved = layouts[1];
                layouts[1] = layouts[0];
                layouts[0] = moved;
                moved.setIndex(0);
                channelOccupied[1] = false;
                isLoopStart = true;
            } else {
                // Frees the ended channel; a finished move-up (scrollUp) frees nothing, as the
                // swap was done when the move started.
                if (!scrollUp) {
                    // danmuNum must be 0 or 1; any other value throws on this array.
                    channelOccupied[danmuNum] = false;
                }
                isLoopStart = false;
            }
            if (null != listener) {
                listener.onDanDismiss(danmuNum, isLoopStart);
            }

            MethodTracer.o(18132);
        }

        @Override
        public void start(int index) {
            MethodTracer.i(18130);
            if (null != listener) {
                listener.onDanStart(index);
            }
            MethodTracer.o(18130);
        }
    };

    /**
     * Channel 0 gives 0 and channel 1 gives itemHeight + itemGap. addDanmu computes the same value
     * inline.
     */
    private int channelOffset(int channel) {
        return channel * (itemHeight + itemGap);
    }

    //是否可以在index位置显示
    public boolean canPlaceDanmu(int targetIndex, long startOffset, long endOffset) {
        MethodTracer.i(18140);
        boolean result = layouts[targetIndex].canPlace(startOffset, endOffset);
        MethodTracer.o(18140);
        return result;
    }

    //是否可以在index位置显示
    public boolean canAcceptDanmu(int targetIndex, int nextDmmuAvatarType) {
        MethodTracer.i(18139);
        boolean result = layouts[targetIndex].canAccept(nextDmmuAvatarType);
        MethodTracer.o(18139);
        return result;
    }

    // 如果有空闲的位置出来，就会排队显示
    public int getEmptyChannle() {
        MethodTracer.i(18137);

        if (layouts[0].currentDanmu == null) {
            channelOccupied[0] = false;
        }

        if (layouts[1].currentDanmu == null) {
            channelOccupied[1] = false;
        }

        if (!channelOccupied[0]) {
            MethodTracer.o(18137);
            return 0;
        } else if (!channelOccupied[1]) {
            MethodTracer.o(18137);
            return 1;
        }
        MethodTracer.o(18137);
        return -1;
    }

    public LiveDanmuLayout[] getLiveDanmuLayouts() {
        return layouts;
    }

    /**
     * On a tie the lower channel wins, so equal counts return 0.
     */
    public int getMinLizhiChannel() {
        MethodTracer.i(18146);
        if (layouts[0].getCurrLizhiCount() <= layouts[1].getCurrLizhiCount()) {
            MethodTracer.o(18146);
            return 0;
        } else {
            MethodTracer.o(18146);
            return 1;
        }
    }

    /**
     * channelOccupied is not reset here. Only end, or the currentDanmu check in getEmptyChannle,
     * frees a channel.
     */
    public void clearAllChannels() {
        MethodTracer.i(18144);
        layouts[0].clear();
        layouts[1].clear();
        MethodTracer.o(18144);
    }

    public void clearChannel(int channel) {
        MethodTracer.i(18143);
        layouts[channel].clear();
        MethodTracer.o(18143);
    }

    public void resumeAllChannels() {
        MethodTracer.i(18145);
        layouts[0].resume();
        layouts[1].resume();
        MethodTracer.o(18145);
    }

    public boolean isAllChannelsIdle() {
        MethodTracer.i(18142);
        boolean result = layouts[0].isIdle() && layouts[1].isIdle();
        MethodTracer.o(18142);
        return result;
    }

    /**
     * channel must be 0 or 1.
     */
    public boolean isChannelIdle(int channel) {
        MethodTracer.i(18141);
        boolean result = layouts[channel].isIdle();
        MethodTracer.o(18141);
        return result;
    }


    /**
     * Only lifts the move-up block. Restarting the layouts is done separately, through
     * resumeAllChannels.
     */
    public void resumeDanmu() {
        suspended = false;
    }

    /**
     * The flag is set before clearing, so any end callback that arrives while paused frees its
     * channel instead of moving layout 1 up.
     */
    public void pauseDanmu() {
        MethodTracer.i(18135);
        suspended = true;
        clearAllChannels();
        MethodTracer.o(18135);
    }

    // 排队显示，直到layoutListener中end方法才会从这个队列删除
    public void addDanmu(LiveDanmu liveDanmu, int index) {
        MethodTracer.i(18133);
        // setIndex matters because after a swap the layout stored here may have last served the
        // other channel.
        layouts[index].setIndex(index);
        channelOccupied[index] = true;
        layouts[index].showDanmu(liveDanmu, index * (itemHeight + itemGap));
        MethodTracer.o(18133);
    }

    public void setDanmuLayoutBackgroundColor(int color)
    {
        MethodTracer.i(18134);
        layouts[0].setDanmuLayoutBackgroundColor(color);
        layouts[1].setDanmuLayoutBackgroundColor(color);
        MethodTracer.o(18134);
    }

    /**
     * Both layouts get the same fire-work listener, so it cannot tell which channel triggered it.
     */
    public void setFireWorkListener(LiveLizhiText.FireWorkListener listener)
    {
        MethodTracer.i(18136);
        layouts[0].setShowFireWorkListener(listener);
        layouts[1].setShowFireWorkListener(listener);
        MethodTracer.o(18136);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the id and forwards it to both layouts.
     */
    public void setLiveId(long liveId) {
        MethodTracer.i(18148);
        this.liveId = liveId;
        if (null != layouts) {
            for (LiveDanmuLayout layout : layouts) {
                layout.setLiveId(liveId);
            }
        }
        MethodTracer.o(18148);
    }

    /**
     * Applies the flag to each non-null layout; the layouts themselves handle the size change.
     */
    public void setMiniDanmu(boolean isMiniDanmu){
        MethodTracer.i(18147);
        if (null != layouts && layouts.length > 0){
            for (LiveDanmuLayout layout : layouts) {
                if (null != layout){
                    layout.setMiniDanmu(isMiniDanmu);
                }
            }
        }
        MethodTracer.o(18147);
    }


}
