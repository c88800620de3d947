/*
 * Queues incoming room-entry notices and plays them one at a time through the view. Each batch
 * from receiveNotive drops the current user's own notices, folds counted notices into one already
 * queued, trims the queue and adds the rest. The whole queue is then re-sorted and playback is
 * attempted. showNextNotice starts at most one animation per call and is re-entered from
 * onAnimFinish and onResume, so the paused flag and the view's state decide when the queue drains.
 */
package com.zentezo.zalnera.live.service.roomFloat.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomFloat.contract.EnterLiveRoomNotiveComponent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.dolphin.manager.PPDolphinManager;
import com.dorvinia.cylavik.common.base.models.bean.live.UserMount;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EnterLiveRoomNoticePresenter implements EnterLiveRoomNotiveComponent.IPresenter {
    /**
     * Holds waiting notices; after each batch it is re-sorted, so the head is the next notice to
     * play and the tail holds the lowest-ranked one.
     */
    private LinkedList noticeQueue = new LinkedList();
    public EnterLiveRoomNotiveComponent.IView view;
    /**
     * Set only by onPause and onResume; while true, showNextNotice returns without touching the
     * queue.
     */
    public boolean paused = false;
    /**
     * Trimming only happens once the queue is already larger than this value.
     */
    public static int maxSize = 30;

    public EnterLiveRoomNoticePresenter(EnterLiveRoomNotiveComponent.IView view) {
        this.view = view;
    }

    /**
     * Orders notices for Collections.sort. When both have a mount, the higher mount level comes
     * first: A at level 3 and B at level 1 give 1 - 3 = -2, so A sorts before B. On equal levels,
     * or when neither has a mount, the higher weight comes first. A notice without a mount sorts
     * before one that has a mount.
     */
    public class ComparatorUtil implements Comparator {

        public int compareNotices(EnterLiveRoomNotice o1, EnterLiveRoomNotice o2) {
            long weightA = o1.weight;
            long weightB = o2.weight;
            UserMount mountA = o1.mount;
            UserMount mountB = o2.mount;
            if (mountA != null && mountB != null) {
                int sub = mountB.level - mountA.level;
                if (sub == 0) {
                    if (weightA > weightB) {
                        return -1;
                    } else if (weightA < weightB) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return mountB.level - mountA.level;
                }
            } else if (mountA == null && mountB == null) {
                if (weightA > weightB) {
                    return -1;
                } else if (weightA < weightB) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (mountA != null) {
                // Only o1 has a mount here, so returning 1 places it after o2, which has none.
                return 1;
            } else {
                return -1;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            MethodTracer.i(20494);
            int compare = compareNotices((EnterLiveRoomNotice) o1, (EnterLiveRoomNotice) o2);
            MethodTracer.o(20494);
            return compare;
        }
    }

    @Override
    public void receiveNotive(List notices) {
        MethodTracer.i(20495);
        Logz.d("EnterLiveRoomNoticePresenter notices size = %d", notices != null ? notices.size() : 0);
        if (notices == null || notices.isEmpty()) {
            MethodTracer.o(20495);
            return;
        }
        Iterator iterator = notices.iterator();
        while (iterator.hasNext()) {
            EnterLiveRoomNotice notice = (EnterLiveRoomNotice) iterator.next();
            // The current user's own entries are skipped unless they come from main data.
            if (shouldIgnore(notice)) {
                continue;
            }
            // A counted notice that was merged adds no new entry, so the queue length is
            // unchanged.
            if (mergeIntoExisting(notice)) {
                continue;
            }

            Logz.d("EnterLiveRoomNoticePresenter current size = %d", noticeQueue.size());
            // Entries are removed from the tail, where the lowest-ranked notices sit after the
            // last sort; with 32 queued, 2 are removed and the new notice then makes 31.
            if (noticeQueue.size() > maxSize) {
                int removeSize = noticeQueue.size() - maxSize;
                Logz.d("EnterLiveRoomNoticePresenter removeSize size = %d", removeSize);
                for (int i = 0; i < removeSize; i++) {
                    noticeQueue.removeLast();
                    Logz.d("EnterLiveRoomNoticePresenter removeLast i = %d", i);
                }
            }
            noticeQueue.add(notice);
        }
        ComparatorUtil comparatorUtil = new ComparatorUtil();
        // Sorting happens once per batch, after every add, so notices appended out of order within
        // a batch still play in rank order.
        Collections.sort(noticeQueue, comparatorUtil);
        showNextNotice();
        MethodTracer.o(20495);
    }

    /**
     * A notice is ignored only if it is not from main data and carries a nonzero userId that
     * matches the logged-in user; a userId of 0 is never ignored.
     */
    private boolean shouldIgnore(EnterLiveRoomNotice notice) {
        MethodTracer.i(20496);
        if (notice.isFromMainData) {
            MethodTracer.o(20496);
            return false;
        }
        boolean result = notice.userId != 0 && LoginUserInfoUtil.isCurrentUser(Long.valueOf(notice.userId));
        MethodTracer.o(20496);
        return result;
    }

    /**
     * 尝试合并进已有的前数量公告。
     *
     * @return true 表示已合并，不需要再入队
     */
    private boolean mergeIntoExisting(EnterLiveRoomNotice notice) {
        MethodTracer.i(20501);
        if (notice.count <= 0) {
            MethodTracer.o(20501);
            return false;
        }
        if (noticeQueue.size() == 0) {
            MethodTracer.o(20501);
            return false;
        }
        // The incoming count goes into the first queued notice with a positive count, whichever it
        // is, and the incoming notice itself is then dropped.
        for (int i = 0; i < noticeQueue.size(); i++) {
            EnterLiveRoomNotice cache = (EnterLiveRoomNotice) noticeQueue.get(i);
            if (cache.count > 0) {
                cache.count += notice.count;
                MethodTracer.o(20501);
                return true;
            }
        }
        MethodTracer.o(20501);
        return false;
    }

    /**
     * Each guard is checked in turn and any one of them stops playback, so a caller can invoke
     * this at any time without starting a second animation.
     */
    public void showNextNotice() {
        MethodTracer.i(20500);
        if (paused) {
            MethodTracer.o(20500);
            return;
        }
        if (view == null) {
            MethodTracer.o(20500);
            return;
        }
        if (view.isShow()) {
            MethodTracer.o(20500);
            return;
        }

        if (view.isJoinedMiniGame()) {
            LiveRoomLogServiceProvider.getMiniGame().i("正在游戏中，阻止座驾播放");
            MethodTracer.o(20500);
            return;
        }

        // While that manager is active, waiting notices are discarded rather than held back for
        // later.
        if (PPDolphinManager.INSTANCE.isActive()) {
            clear();
            MethodTracer.o(20500);
            return;
        }
        // The view position is reset before the empty check, so it is reset even when nothing is
        // left to play.
        view.resetViewPosition();

        if (noticeQueue.size() == 0) {
            MethodTracer.o(20500);
            return;
        }
        EnterLiveRoomNotice notice = (EnterLiveRoomNotice) noticeQueue.getFirst();
        //福袋消息状态为2时，只播放座驾等级为2的进场消息
        if (view.getLuckBagMsgStatu() == 2) {
            // With luck-bag status 2, a head notice whose mount is not level 2 stays in the queue,
            // and so does everything behind it, until a later call finds a different status.
            if (null != notice && null != notice.mount && notice.mount.level == 2) {
                EnterLiveRoomNotice enterLiveRoomNotice = (EnterLiveRoomNotice) noticeQueue.removeFirst();
                view.startAnim(enterLiveRoomNotice);
            }
        } else {
            EnterLiveRoomNotice enterLiveRoomNotice = (EnterLiveRoomNotice) noticeQueue.removeFirst();
            view.startAnim(enterLiveRoomNotice);
        }
        MethodTracer.o(20500);
    }

    /**
     * Called when an animation ends and chains straight into the next notice, so the queue drains
     * one animation at a time.
     */
    @Override
    public void onAnimFinish() {
        MethodTracer.i(20497);
        showNextNotice();
        MethodTracer.o(20497);

    }

    @Override
    public void resetData() {
    }

    @Override
    public void clear() {
        MethodTracer.i(20499);
        if (noticeQueue != null) {
            noticeQueue.clear();
        }
        MethodTracer.o(20499);

    }

    @Override
    public void onPause() {
        // Only sets the flag; an animation already running is not stopped.
        paused = true;
    }

    @Override
    public void onResume() {
        MethodTracer.i(20498);
        // The flag must be cleared before showNextNotice runs, or that call would return at once.
        paused = false;
        showNextNotice();
        MethodTracer.o(20498);

    }
}
