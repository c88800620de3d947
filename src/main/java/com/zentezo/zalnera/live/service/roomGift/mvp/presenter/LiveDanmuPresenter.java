/*
 * Queues incoming gift banners and places them into the container's on-screen channels. Banners
 * arrive through a LiveData observer set up in the constructor: type 1 goes to combo handling,
 * while the rest either join a priority queue or update a banner already shown or queued for the
 * same transaction. dispatchPending drains the queue into free channels. It uses channels 0 and 1
 * normally, only channel 0 in mini mode, and moves nothing while paused. onStop pauses at once,
 * and onResume un-pauses after a 600 ms delay. release stops, empties the queue and detaches from
 * EventBus and the lifecycle registry.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuLayout;
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent;
import com.zentezo.zalnera.live.service.common.event.LiveHitBaseVisibleEvent;
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.utils.LiveEffectQueue;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomGift.event.LiveDanmuMiniEvent;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftDispatcherViewModel;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDanmuPresenter extends BasePresenter {
    private long liveId;
    private final int defaultLayer = 1;
    private DanmuListener listener;
    /**
     * Bounded priority queue shared by the observer, dispatch and self-gift paths, ordered by the
     * comparator below.
     */
    private final LiveEffectQueue<LiveDanmu> danmuQueue;
    private LiveDanmuContainer container;
    /**
     * True only until the first onResume, so that first call skips resumeAllChannels and every
     * later call runs it.
     */
    private boolean hasResumed = true;
    /**
     * Set by onStop and cleared by resumeRunnable; while true, dispatchPending only checks whether
     * to fire the hide listener.
     */
    private boolean paused;
    private boolean miniDanmu = false;
    /**
     * Main-looper handler, so the delayed resume and its dispatch run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface DanmuListener {
        void onDanmuHideListener();
    }

    public LiveDanmuPresenter(LiveDanmuContainer container, DanmuListener listener) {
        this.container = container;
        this.listener = listener;
        this.paused = false;
        this.hasResumed = true;

        // Orders by higher mType first, then higher mPropCount, then lower transactionId; e.g.
        // type 2 with count 5 precedes type 1 with count 99, and two type 0 banners with counts 10
        // and 3 put the 10 first.
        this.danmuQueue = new LiveEffectQueue<>(100, new Comparator<LiveDanmu>() {
            @Override
            public int compare(LiveDanmu o1, LiveDanmu o2) {
                MethodTracer.i(20654);
                if (o2.mType != o1.mType) {
                    int i = Integer.compare(o2.mType, o1.mType);
                    MethodTracer.o(20654);
                    return i;
                } else {
                    if (o2.mPropCount != o1.mPropCount) {
                        int i = Integer.compare(o2.mPropCount, o1.mPropCount);
                        MethodTracer.o(20654);
                        return i;
                    }
                }
                int i = Long.compare(o1.transactionId, o2.transactionId);
                MethodTracer.o(20654);
                return i;
            }
        });
        // Registered here already; onStartLogic registers again only if onStopLogic has
        // unregistered it.
        EventBus.getDefault().register(this);
        LiveVmComponent.ILiveGiftDispatchLogic logic = LiveGiftDispatcherViewModel.Companion.get(container.getContext());
        // When no dispatch logic is found for the context, no banners ever arrive through LiveData
        // and the queue is fed only by addSelfDanmuFirst.
        if (logic != null) {
            // The observer is tied to a lifecycle owner attached for the container; release
            // detaches it.
            logic.getDanmuLiveData().observe(LifecycleOwnerRegistry.Companion.attach(container), new Observer<LiveDanmu>() {
                @Override
                public void onChanged(LiveDanmu danmu) {
                    MethodTracer.i(20658);
                    handleDanmu(danmu);
                    MethodTracer.o(20658);
                }

                private void handleDanmu(LiveDanmu danmu) {
                    MethodTracer.i(20657);
                    if (danmu == null) {
                        MethodTracer.o(20657);
                        return;
                    }
                    if (danmu.mType == 1) {
                        // 类型为1的弹道按连击处理
                        handleDanmuHit(danmu);
                        MethodTracer.o(20657);
                        return;
                    }
                    // A start event is always queued; a follow-up event is queued only when
                    // neither a channel nor a queued entry of the same transaction absorbed its
                    // count.
                    if (danmu.isStart) {
                        danmuQueue.add(danmu);
                    } else {
                        if (!tryUpdateTransaction(danmu.transactionId, danmu.mPropCount)) {
                            danmuQueue.add(danmu);
                        }
                    }
                    // Runs after every non-null, non-type-1 event, even when the event only
                    // updated an existing banner.
                    dispatchPending();
                    MethodTracer.o(20657);
                }
            });
        }
    }

    /**
     * Returns true when channel 0 or 1 reports it handled this transaction's count, or when a
     * queued entry shares the transaction id; returns false otherwise. The id -1 never matches a
     * queued entry.
     */
    private boolean tryUpdateTransaction(long transactionId, long count) {
        MethodTracer.i(20670);
        if (container.canPlaceDanmu(0, transactionId, count)) {
            MethodTracer.o(20670);
            return true;
        }
        if (container.canPlaceDanmu(1, transactionId, count)) {
            MethodTracer.o(20670);
            return true;
        }
        if (danmuQueue.isEmpty()) {
            MethodTracer.o(20670);
            return false;
        }
        for (LiveDanmu pending : danmuQueue) {
            if (pending.transactionId != -1 && pending.transactionId == transactionId) {
                // Counts only grow: a queued entry with count 8 stays at 8 on an update of 5 but
                // becomes 12 on an update of 12, and both cases return true.
                if (count > pending.mPropCount) {
                    pending.mPropCount = (int) count;
                    // The count is part of the comparator's ordering, so the queue is told the
                    // entry changed.
                    danmuQueue.notifyDataChanged(pending);
                }
                MethodTracer.o(20670);
                return true;
            }
        }
        MethodTracer.o(20670);
        return false;
    }


    /**
     * Matches on transactionId alone, with no special case for -1, and skips null entries.
     */
    private boolean isDuplicateInQueue(LiveDanmu newDanmu) {
        MethodTracer.i(20672);
        Logz.d("LiveHitLayout - addFirstBySelf（）else !");
        for (LiveDanmu danmu : danmuQueue) {
            if (danmu != null && danmu.transactionId == newDanmu.transactionId) {
                MethodTracer.o(20672);
                return true;
            }
        }
        MethodTracer.o(20672);
        return false;
    }

    // 设置弹道容器精简模式，并通知顶部容器变化
    public void setMiniDanmu(boolean isMiniDanmu) {
        MethodTracer.i(20661);
        // Acts only on a real change, so repeated events with the same value post no
        // LiveTopContainerChangEvent.
        if (isMiniDanmu != miniDanmu) {
            container.resumeAllChannels();
            miniDanmu = isMiniDanmu;
            container.setMiniDanmu(isMiniDanmu);
            Logz.d("DANMU - 发送 isMiniDanmu = %s", isMiniDanmu);
            EventBus.getDefault().post(new LiveTopContainerChangEvent(isMiniDanmu));
        }
        MethodTracer.o(20661);
    }

    public boolean isMiniDanmu() {
        return miniDanmu;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDanmuMiniEvent(LiveDanmuMiniEvent event) {
        MethodTracer.i(20675);
        // Fun mode forces mini mode on whatever the event carries.
        setMiniDanmu(event.getData() || FunModeManager.getInstance().isFunModeOn());
        MethodTracer.o(20675);
    }

    /**
     * Same steps as the handler-less branch of onResume: un-pause, resume the container, then
     * drain the queue.
     */
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(20656);
            paused = false; // 暂停标记设置
            if (container != null) {
                container.resumeDanmu();
            }
            dispatchPending();
            MethodTracer.o(20656);
        }
    };

    public void onResume() {
        MethodTracer.i(20666);
        if (!hasResumed) {
            if (container != null) {
                container.resumeAllChannels();
            }
        }
        hasResumed = false;
        if (handler != null) {
            // onStop removes this callback, so a stop within 600 ms of a resume leaves the
            // presenter paused.
            handler.postDelayed(resumeRunnable, 600);
        } else {
            paused = false;
            if (container != null) {
                container.resumeDanmu();
            }
            dispatchPending();
        }
        MethodTracer.o(20666);
    }

    public void onStop() {
        MethodTracer.i(20665);
        handler.removeCallbacks(resumeRunnable);
        this.paused = true; // 暂停标记设置
        if (container != null) {
            container.pauseDanmu();
        }
        MethodTracer.o(20665);
    }

    @Override
    public void onStartLogic() {
        MethodTracer.i(20677);
        super.onStartLogic();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(20677);
    }

    @Override
    public void onStopLogic() {
        MethodTracer.i(20676);
        super.onStopLogic();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Channels are resumed after unregistering so that none stays frozen once this presenter
        // stops receiving events.
        if (container != null) {
            container.resumeAllChannels();
        }
        MethodTracer.o(20676);
    }

    // 将队列中的弹道分发出来
    public void dispatchPending() {
        MethodTracer.i(20660);
        // Pushes the mini flag to the container on every dispatch, keeping it in step even when
        // setMiniDanmu was skipped.
        container.setMiniDanmu(miniDanmu);
        if (paused || danmuQueue.size() <= 0) {
            // Fires each time there is nothing to dispatch and every channel is idle, so the
            // listener may be called repeatedly.
            if (listener != null && container.isAllChannelsIdle()) {
                listener.onDanmuHideListener();
            }
        } else {
            if (isMiniDanmu()) {
                dispatchToChannelZero();
            } else {
                dispatchToFreeChannels();
            }
        }
        MethodTracer.o(20660);
    }

    //  分发到空闲的弹道中(0和1弹道)
    private void dispatchToFreeChannels() {
        MethodTracer.i(20662);
        int len = danmuQueue.size();
        // At most two polls per call, bounded by the queue size; a poll happens only when the
        // container reports channel 0 or 1 empty. With five queued and both channels free, two
        // banners go out and three stay queued.
        for (int i = 0; i < 2 && i < len; i++) {
            int channel = container.getEmptyChannle();
            if (channel == 0 || channel == 1) {
                container.addDanmu(danmuQueue.poll(), channel);
            }
        }
        MethodTracer.o(20662);
    }

    //  分发到精简弹道中(0弹道)
    private void dispatchToChannelZero() {
        MethodTracer.i(20663);
        if (danmuQueue.size() > 0) {
            int channel = container.getEmptyChannle();
            // Only channel 0 is used in mini mode; if the container reports another free channel,
            // nothing is polled.
            if (channel == 0) {
                container.addDanmu(danmuQueue.poll(), channel);
            }
        }
        MethodTracer.o(20663);
    }

    public void clearQueue() {
        MethodTracer.i(20659);
        danmuQueue.clear();
        MethodTracer.o(20659);
    }


    /**
     * 把同一交易中类型为1的排队弹道同步为最新的礼物总数和个数
     */
    private void mergeIntoTypeOneDanmu(LiveDanmu danmu) {
        MethodTracer.i(20674);
        // Matches on realTransactionId and only on queued type 1 entries, unlike the transactionId
        // matching elsewhere.
        long realTransactionId = danmu.realTransactionId;
        for (LiveDanmu pending : danmuQueue) {
            if (pending != null && pending.mType == 1 && pending.realTransactionId == realTransactionId) {
                pending.propSum = danmu.propSum;
                pending.curPropSum = danmu.curPropSum;
                if (pending.mPropCount != danmu.mPropCount) {
                    pending.mPropCount = danmu.mPropCount;
                    danmuQueue.notifyDataChanged(danmu);
                }
            }
        }
        MethodTracer.o(20674);
    }


    /**
     * Stop first so any pending resume is cancelled before the queue is cleared and listeners are
     * detached.
     */
    public void release() {
        MethodTracer.i(20664);
        onStop();
        clear();
        EventBus.getDefault().unregister(this);
        LifecycleOwnerRegistry.Companion.detach(container);
        MethodTracer.o(20664);
    }

    public boolean isQueueEmpty() {
        MethodTracer.i(20668);
        boolean empty = danmuQueue.isEmpty();
        MethodTracer.o(20668);
        return empty;
    }


    /**
     * 自己送的礼物优先加入弹道
     *
     * @return 是否能在弹道中显示
     */
    public boolean addSelfDanmuFirst(LiveDanmu danmu) {
        MethodTracer.i(20671);
        if (danmu == null) {
            MethodTracer.o(20671);
            return false;
        }
        boolean flag = false;
        // Channel 0 always counts; channel 1 can make the banner showable only outside mini mode.
        flag = container.canAcceptDanmu(0, danmu.mPropCount);
        if (!miniDanmu) {
            flag = flag || container.canAcceptDanmu(1, danmu.mPropCount);
        }
        if (!isDuplicateInQueue(danmu)) {  // 队列中没有同一交易时加入队列
            danmuQueue.add(danmu);
        }
        // Runs even when the banner was not added, so queued combo entries of the same real
        // transaction pick up the newest totals.
        mergeIntoTypeOneDanmu(danmu);
        if (flag) {
            PPLogUtil.logFormatted("LiveHitLayout - addFirstBySelf（）");
            danmu.canShowInDanmu = true;
            // When a channel is busy, it is cleared instead of dispatching here.
            if (miniDanmu) {
                // 精简模式下，0弹道不空闲时清除该弹道
                if (!container.isChannelIdle(0)) {
                    container.clearChannel(0);
                } else {
                    dispatchPending();
                }
            } else {
                // 两个弹道都不空闲时，清除 getMinLizhiChannel 对应的弹道，否则直接分发
                if (!container.isChannelIdle(0) && !container.isChannelIdle(1)) {
                    // With both channels busy, the channel picked by getMinLizhiChannel is
                    // cleared.
                    container.clearChannel(container.getMinLizhiChannel());
                } else {
                    dispatchPending();
                }
            }
        }
        Logz.d("LiveHitLayout - 结果 %s", flag);
        MethodTracer.o(20671);
        // True means the banner can appear in a channel; handleDanmuHit uses it to hide the base
        // count text.
        return flag;
    }


    /**
     * 处理连击弹幕
     */
    public void handleDanmuHit(LiveDanmu danmu) {
        MethodTracer.i(20673);
        if (danmu == null) {
            MethodTracer.o(20673);
            return;
        }
        LiveDanmuLayout layout = null;
        LiveDanmuLayout[] layouts = container.getLiveDanmuLayouts();
        if (layouts != null) {
            for (LiveDanmuLayout liveDanmuLayout : layouts) {
                // Only positive transaction ids can match a shown banner; ids of zero or below
                // always take the addSelfDanmuFirst path.
                if (danmu.transactionId > 0
                        && liveDanmuLayout.currentDanmu != null
                        && liveDanmuLayout.currentDanmu.transactionId == danmu.transactionId) {
                    layout = liveDanmuLayout;
                    Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout - 同一连击的事件");
                    break;
                }
            }
        }
        if (layout != null) {
            Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout - 本地连击, propSum = " + danmu.propSum);
            // 收到连击事件， 向当前连击事件的弹窗，更新刷新数字.
            layout.updatePropSum(danmu.propSum, 0);
            mergeIntoTypeOneDanmu(danmu);
        } else {
            // 没有找到同一连击的弹道，优先加入弹道
            PPLogUtil.logFormatted("LiveHitLayout - 本地送礼第一下");
            boolean dismissBaseLizhiText = addSelfDanmuFirst(danmu);
            if (dismissBaseLizhiText) {
                Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout - 弹道未满，不显示BaseLizhiText 数字");
            } else {
                Logz.tag("live_gift_send_hit_tag").d("LiveHitLayout - 弹道已满，显示BaseLizhiText 数字");
            }
            // Posts the inverse of addSelfDanmuFirst's result, so the base count text is visible
            // only when the banner cannot be shown.
            EventBus.getDefault().post(new LiveHitBaseVisibleEvent(!dismissBaseLizhiText));
        }
        MethodTracer.o(20673);
    }

    /**
     * Drops queued banners only; banners already in channels keep playing.
     */
    public void clear() {
        MethodTracer.i(20669);
        danmuQueue.clear();
        MethodTracer.o(20669);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
