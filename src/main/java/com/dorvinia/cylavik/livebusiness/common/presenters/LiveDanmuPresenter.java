/*
 * Turns gift effects into danmu items and feeds them into a container of display channels: two
 * channels normally, one in mini mode. Server-pushed effects arrive through EventBus. Each is
 * merged into a running combo or into an already queued item with the same gift, or else added to
 * a normal queue that is sorted by score and capped. Gifts sent locally go to a separate self
 * queue that is drained first and may evict an item being shown. Each add calls dispatchDanmu,
 * which hands queued items to empty channels unless paused; resume lifts the pause after a 600 ms
 * delay on the main looper.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.os.Handler;
import android.os.Looper;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.livebusiness.common.base.events.DanmuFullEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.MiniDanmuEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.MiniDanmuRequestEvent;
import com.dorvinia.cylavik.livebusiness.common.views.LiveDanmuContainer;
import com.dorvinia.cylavik.livebusiness.common.views.LiveDanmuLayout;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftEffectEvent;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftEvent;
import com.dorvinia.cylavik.livebusiness.gift.models.DanmuItem;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDanmuPresenter extends BasePresenter {
    /**
     * Owner of the display channels; the presenter only asks it for empty, idle or mergeable
     * channels and hands it items.
     */
    private LiveDanmuContainer container;

    private DanmuListener listener;
    private boolean paused;

    private final int defaultMode = 1;

    /**
     * Server-driven items, kept sorted by descending score and capped at 100 by addDanmuList.
     */
    private LinkedList<DanmuItem> normalQueue = new LinkedList<>();
    /**
     * Locally sent items. Both dispatch paths take from here before normalQueue.
     */
    private LinkedList<DanmuItem> selfQueue = new LinkedList<>();
    /**
     * Cleared by the first resume, so only later resumes call container.startAll.
     */
    private boolean firstRun = true;
    private boolean miniDanmu = false;
    /**
     * Bound to the main looper, so the delayed resume runs on the same thread as the MAIN-mode
     * event handlers.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long liveId;
    /**
     * Orders by descending score: for scores 5 and 9, compare(5-item, 9-item) returns 9 - 5 = 4,
     * so the 9 item sorts first.
     */
    private Comparator comparator = new Comparator() {
        public int compare(Object obj, Object obj2) {
            return compareDanmu((DanmuItem) obj, (DanmuItem) obj2);
        }

        public int compareDanmu(DanmuItem formerDanmuItem, DanmuItem latterDanmuItem) {
            return latterDanmuItem.score - formerDanmuItem.score;
        }
    };

    /**
     * Posted by resume; clears the pause, restarts the container and drains anything queued while
     * paused.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            paused = false;
            if (container != null) {
                container.resume();
            }
            dispatchDanmu();
        }
    };

    public void clearQueues() {
        if (normalQueue != null) {
            normalQueue.clear();
        }
        if (selfQueue != null) {
            selfQueue.clear();
        }
    }

    public LiveDanmuPresenter(LiveDanmuContainer layout, DanmuListener listener) {
        this.container = layout;
        this.listener = listener;
        paused = false;
        firstRun = true;
        EventBus.getDefault().register(this);
    }

    /**
     * Pushes the current mode to the container before every dispatch. When paused or both queues
     * are empty it tells the listener to hide, but only once every channel is idle, so an item
     * still showing keeps the view up.
     */
    public void dispatchDanmu() {
        container.setMiniDanmu(miniDanmu);
        if (!paused && (normalQueue.size() > 0 || selfQueue.size() > 0)) {
            if (isMiniDanmu()) {
                dispatchToFreeChannel();
            } else {
                dispatchToAnyChannel();
            }
        } else {
            if (listener != null && container.isAllIdle()) {
                listener.onDanmuHideListener();
            }
        }
    }

    public boolean isMiniDanmu() {
        return miniDanmu;
    }

    /**
     * Acts only on a real change: restarts every channel, switches the container's mode and posts
     * MiniDanmuEvent. Repeated calls with the same value do nothing.
     */
    public void setMiniDanmu(boolean newMode) {
        if (newMode != miniDanmu) {
            container.startAll();
            miniDanmu = newMode;
            container.setMiniDanmu(miniDanmu);
            Logger.i("DANMU - 发送 isMiniDanmu = %s", newMode);
            EventBus.getDefault().post(new MiniDanmuEvent(newMode));
        }
    }

    /**
     * Runs at most two passes, one per channel, and never more than the number of queued items.
     * Each pass asks the container for an empty channel and fills it only when that index is 0 or
     * 1, so a pass that finds none removes nothing.
     */
    private void dispatchToAnyChannel() {
        int a = normalQueue.size();
        int b = selfQueue.size();
        int itemQSize = a + b;
        for (int i = 0; i < 2 && i < itemQSize; i++) {
            int channelToBindDanmuItem = container.getEmptyChannle();
            if (channelToBindDanmuItem == 0 || channelToBindDanmuItem == 1) {
                DanmuItem item;
                //selfQueue takes precedence over normalQueue
                item = selfQueue.size() > 0 ? selfQueue.removeFirst() : normalQueue.removeFirst();
                container.showDanmu(item, channelToBindDanmuItem);
            }
        }
    }

    /**
     * Mini mode uses channel 0 only, so a single pass moves at most one item, and only when
     * channel 0 is empty.
     */
    private void dispatchToFreeChannel() {
        int a = normalQueue.size();
        int b = selfQueue.size();
        int itemQSize = a + b;
        for (int i = 0; i < 1 && i < itemQSize; i++) {
            int channelIndex = container.getEmptyChannle();
            if (channelIndex == 0) {
                DanmuItem item;
                item = selfQueue.size() > 0 ? selfQueue.removeFirst() : normalQueue.removeFirst();
                container.showDanmu(item, channelIndex);
            }
        }
    }

    /**
     * Pauses first, so a pending delayed resume is cancelled before the queues are emptied and the
     * bus is left.
     */
    public void destroy() {
        pause();
        clearAll();
        EventBus.getDefault().unregister(this);
    }

    public void pause() {
        // Removing the pending runnable keeps a resume followed by pause within 600 ms from
        // unpausing.
        handler.removeCallbacks(delayRunnable);
        paused = true;
        if (container != null) {
            container.pause();
        }
    }

    public void resume() {
        // Skipped on the first call so the container is not restarted at initial start.
        if (!firstRun && container != null) {
            container.startAll();
        }
        firstRun = false;
        if (handler != null) {
            handler.postDelayed(delayRunnable, 600);
        } else {
            // Same steps as delayRunnable, run at once.
            paused = false;
            if (container != null) {
                container.resume();
            }
            dispatchDanmu();
        }
    }

    public boolean isQueueEmpty() {
        // Looks only at normalQueue; items waiting in selfQueue are not counted.
        return normalQueue.isEmpty();
    }

    public void clearAll() {
        if (normalQueue != null) {
            normalQueue.clear();
        }
        if (selfQueue != null) {
            selfQueue.clear();
        }
    }

    public void addDanmuList(List<DanmuItem> danmuList) {
        if (danmuList == null || danmuList.isEmpty()) return;
        for (DanmuItem item : danmuList) {
            // Pinned items skip merging and are always queued as new entries.
            if (item.pinned) {
                normalQueue.add(item);
            } else {
                boolean hitHandled = tryMergeHit(item.giftId, item.score);
                if (!hitHandled && item != null) {
                    normalQueue.add(item);
                }
            }
        }
        // The sort must come before trimming, because removeLast then drops the lowest scores:
        // with 105 items the 5 lowest are cut.
        Collections.sort(normalQueue, comparator);
        if (normalQueue.size() > 100) {
            int need = normalQueue.size() - 100;
            for (int i = 0; i < need; i++) {
                normalQueue.removeLast();
            }
        }
        if (normalQueue.size() > 0) {
            dispatchDanmu();
        }
    }

    /**
     * Returns true when the item needs no new queue entry. That happens when channel 0 or 1
     * accepts it as a timed continuation, or when a queued item with the same giftId (other than
     * -1) exists; that item's score is raised to the larger of the two. Channel 1 is asked only
     * when channel 0 refuses. With both channels refusing and an empty normalQueue it returns
     * false.
     */
    private boolean tryMergeHit(long giftId, long score) {
        boolean channel0 = container.canAddTimedDanmu(0, giftId, score);
        boolean channel1 = false;
        boolean addBySelf = false;
        if (channel0) {
        } else if (channel1 = container.canAddTimedDanmu(1, giftId, score)) {
        } else {
            if (!normalQueue.isEmpty()) {
                Iterator<DanmuItem> iterator = normalQueue.iterator();
                while (iterator.hasNext()) {
                    DanmuItem i = iterator.next();
                    if (i.giftId != -1 && i.giftId == giftId) {
                        if (score > i.score) {
                            // The long score is narrowed to int to fit DanmuItem.score.
                            i.score = (int) score;
                        }
                        addBySelf = true;
                        break;
                    }
                }
                return addBySelf;
            }
        }

        return channel0 || channel1;
    }

    /**
     * Returns true only when a channel accepted the item and it was put up for display, either
     * dispatched at once or by clearing a busy channel. False means it was only queued, or not
     * added because a selfQueue item has the same giftId. Channel 1 is tried only outside mini
     * mode.
     */
    public boolean addSelfDanmu(DanmuItem item) {
        boolean res = false;
        if (item != null) {
            boolean selfItem = container.canAddDanmu(0, item.score);
            if (!miniDanmu && !selfItem) {
                selfItem = container.canAddDanmu(1, item.score);
            }
            if (selfItem) {
                Logger.d("LiveHitLayout - addFirstBySelf（）");
                // Appended rather than put first, so earlier self items are shown ahead of it.
                selfQueue.addLast(item);
                item.selfMark = true;
                if (miniDanmu) {
                    if (!container.isChannelIdle(0)) {
                        //通道0正在轮询，清掉后插入
                        container.clearChannel(0);
                        res = true;
                    } else {
                        //通道0空闲，立即插入
                        dispatchDanmu();
                        res = true;
                    }
                } else {
                    if (container.isChannelIdle(0) || container.isChannelIdle(1)) {
                        dispatchDanmu();
                        res = true;
                    } else {
                        //AB都正在轮询，清掉礼物最小
                        container.clearChannel(container.getMinLizhiChannel());
                        res = true;
                    }
                }
            } else {
                Logger.e("LiveHitLayout - addFirstBySelf（）else !");
                //AB都已满，同一礼物已在队列中时不重复加入
                for (DanmuItem danmuItem : selfQueue) {
                    if (danmuItem != null && danmuItem.giftId == item.giftId) {
                        return false;
                    }
                }
                selfQueue.add(item);
                res = false;
            }
            Logger.i("LiveHitLayout - 结果 %s", res);
        }
        return res;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuLiveGiftEffectsEvent(GiftEffectEvent event) {
        // The raw List cast lets the event's effects be read as protocol gift effects without a
        // checked conversion.
        List<LZModelsPtlbuf.liveGiftEffect> liveGiftEffects = (List) event.effects;
        addGiftEffects(liveGiftEffects);
    }

    public void addGiftEffects(List<LZModelsPtlbuf.liveGiftEffect> liveGiftEffects) {
        if (liveGiftEffects != null && !liveGiftEffects.isEmpty()) {
            ArrayList<DanmuItem> items = new ArrayList<DanmuItem>();
            for (LZModelsPtlbuf.liveGiftEffect gift : liveGiftEffects) {
                // Effects without a live id are accepted; those tagged with another live are
                // dropped. liveId starts at 0, so until setLiveId is called only untagged or
                // zero-id effects pass.
                if ((!gift.hasLiveId()) || (gift.getLiveId() == liveId)) {
                    DanmuItem item = DanmuItem.from(LiveGiftEffect.from(gift));
                    if (item != null) {
                        // Source 0 marks server effects; onLiveLocalGiftEffectEvent sets 1 for
                        // local ones.
                        item.source = 0;
                        items.add(item);
                    }
                }
            }
            if (!items.isEmpty()) {
                addDanmuList(items);
            }
        }
    }

    /**
     * Priority 1 makes EventBus deliver GiftEvent here before lower-priority subscribers on the
     * same thread mode. Events of type 3 are ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onLiveLocalGiftEffectEvent(GiftEvent event) {
        Logger.d("LiveHitLayout-onLiveLocalGiftEffectEvent() called with: - 弹幕");
        if (event.type != 3) {
            DanmuItem item = DanmuItem.from(event.gift);
            item.source = 1;
            addLocalDanmu(item);
        }
    }

    /**
     * A layout already showing the same positive giftId is treated as a combo: it is rebound with
     * the new count, and self-queued entries with the same comboId are brought up to date.
     * Otherwise the item goes through addSelfDanmu. DanmuFullEvent then carries true when no
     * channel took the item.
     */
    public void addLocalDanmu(DanmuItem danmuItem) {
        if (danmuItem != null) {
            LiveDanmuLayout hitLayout = null;
            LiveDanmuLayout[] layoutsInContainer = container.getLiveDanmuLayouts();
            if (layoutsInContainer != null) {
                for (LiveDanmuLayout layout : layoutsInContainer) {
                    if (danmuItem.giftId > 0 && layout.liveDanmu != null && layout.liveDanmu.giftId == danmuItem.giftId) {
                        hitLayout = layout;
                        break;
                    }
                }
            }
            if (hitLayout != null) {
                Logger.d("LiveHitLayout - 本地连击");
                hitLayout.bindDanmu(danmuItem.count, 0);
                updateSelfEntries(danmuItem);
            } else {
                Logger.d("LiveHitLayout - 本地送礼第一下");
                boolean showLizhiCount = !addSelfDanmu(danmuItem);

                if (!showLizhiCount) {
                    Logger.d("LiveHitLayout - 弹道未满，不显示BaseLizhiText 数字");
                } else {
                    Logger.d("LiveHitLayout - 弹道已满，显示BaseLizhiText 数字");
                }
                // Posted only on a first send, not on a combo hit.
                EventBus.getDefault().post(new DanmuFullEvent(showLizhiCount));
            }

        }
    }

    /**
     * Copies count, score and extra onto every selfQueue item whose comboId matches, so a queued
     * copy shows the latest combo state when dispatched.
     */
    private void updateSelfEntries(DanmuItem danmuItem) {
        long comboId = danmuItem.comboId;
        for (DanmuItem item : selfQueue) {
            if (item != null && item.comboId == comboId) {
                item.count = danmuItem.count;
                item.score = danmuItem.score;
                item.extra = danmuItem.extra;
            }
        }

    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public interface DanmuListener {
        void onDanmuHideListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDanmuMiniEvent(MiniDanmuRequestEvent event) {
        // Fun mode forces mini mode whatever the request says.
        setMiniDanmu(event.mini || FunModeManager.getInstance().isFunMode());
    }

    /**
     * Unregisters while stopped so bus events are not handled, and restarts the container.
     */
    @Override
    public void onStopLogic() {
        super.onStopLogic();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (container != null) {
            container.startAll();
        }
    }

    @Override
    public void onStartLogic() {
        super.onStartLogic();
        // The guard avoids registering twice, since the constructor already registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
