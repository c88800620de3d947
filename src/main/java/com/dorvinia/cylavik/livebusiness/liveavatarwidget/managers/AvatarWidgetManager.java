/*
 * Keeps avatar widget state for each module in a singleton and expires widgets on a timer. Each
 * module's AvatarWidgetManagerData holds two stores: a userId-keyed map filled by putWidget, and a
 * timed list rebuilt by updateWidgets. findWidget reads the timed list, while getUserWidgets
 * returns the map. updateWidgets works out the shortest remaining lifetime, and when that fits
 * within the module's delay time it arms a one-shot timer. The timer's onNext removes expired
 * widgets, and its onComplete recomputes the lifetime and arms the next cycle. Removed widgets are
 * announced through EventBus, and for module 1002 their disappear messages are queued and posted
 * as comments; setManagerData must register a module before the per-module methods do anything.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers;

import android.util.SparseArray;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.utils.SparseLongArray;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events.VoiceRoomEvent;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Manager for widgets displayed on user avatars, kept per module.
 */
public class AvatarWidgetManager {
    /**
     * Default cap on the size of each module's userId map; putWidget evicts one entry once the map
     * holds this many.
     */
    private static final long MAX_SIZE = 100;
    /**
     * Starting widget limit for each module, and also the value setWidgetLimit returns when the
     * module is not registered.
     */
    private static final int DEFAULT_LIMIT = 500;

    /**
     * Module id mapped to its data; with no entry, most per-module methods do nothing or return 0
     * or null, while setWidgetLimit returns DEFAULT_LIMIT.
     */
    public SparseArray<AvatarWidgetManagerData> mManagerDataByModule = new SparseArray<>();

    /**
     * Expired widgets whose disappear messages wait to be posted; this list is shared by all
     * modules, filtered by addWidget and cleared by notifyDisappearMessages only after it posts
     * something.
     */
    public List<ChatRoomUserWidget> mPendingWidgets = new ArrayList<>();

    public static class AvatarWidgetManagerData {
        // key: userId, value: ChatRoomUserWidget
        private SparseLongArray<ChatRoomUserWidget> userWidgetMap = new SparseLongArray<>();
        /**
         * Timed widgets checked by the expiry timer; as a CopyOnWriteArrayList it lets loops
         * remove entries while iterating over a snapshot, without a
         * ConcurrentModificationException.
         */
        private CopyOnWriteArrayList<ChatRoomUserWidget> widgetList = new CopyOnWriteArrayList<>();
        private int limit = DEFAULT_LIMIT;
        /**
         * Seconds until the soonest widget in widgetList expires, and the delay of the expiry
         * timer; it starts at 0 and is Integer.MAX_VALUE after a refresh that finds no positive
         * expireDuration.
         */
        private volatile long minExpireDuration;
        /**
         * In milliseconds; the presenter refetches a cached widget once it is older than this.
         */
        private long defaultExpireDuration = 60000L; // default for 1 minute
        private long maxSize = MAX_SIZE;

        /**
         * Milliseconds, set by setDelayTime; updateWidgets starts the expiry timer only when the
         * soonest expiry is at most this far away.
         */
        private int delayTime;

        // 轮询订阅事件
        private volatile DisposableObserver pollingObserver;
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first used, and class
     * initialization guards against concurrent creation.
     */
    private static class InstanceHolder {
        private final static AvatarWidgetManager instance = new AvatarWidgetManager();

        static AvatarWidgetManager get() {
            return instance;
        }
    }

    public static AvatarWidgetManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * add widget from net resp, the key of ChatRoomUserWidget::widget is userId,
     * so existing ChatRoomUserWidget with the same key will be overwritten.
     *
     * if size of widgets reach it's limit, the last entry of widgets will be removed.
     * @param widget the ChatRoomUserWidget to display on user's avatar
     */
    public void putWidget(int module, ChatRoomUserWidget widget) {
        MethodTracer.i(114658);
        if (hasManagerData(module)) {
            // When the map already holds maxSize entries, the entry at index size - 1 is removed
            // before the put, even when the put only replaces an existing userId.
            int size = mManagerDataByModule.get(module).userWidgetMap.size();
            if (size >= mManagerDataByModule.get(module).maxSize) {
                mManagerDataByModule.get(module).userWidgetMap.removeAt(size - 1);
            }

            mManagerDataByModule.get(module).userWidgetMap.put(widget.userId, widget);
        }
        MethodTracer.o(114658);
    }

    /**
     * find widget of user
     * @param module 商业模块
     * @param userId
     * @return target ChatRoomUserWidget or null if no widget for this userId
     */
    public ChatRoomUserWidget findWidget(int module, long userId) {
        MethodTracer.i(114671);
        if (!hasManagerData(module)) {
            MethodTracer.o(114671);
            return null;
        }

        // Searches the timed list filled by updateWidgets, not userWidgetMap; a null list is
        // replaced with an empty one, so the loop finds nothing and null is returned.
        if (mManagerDataByModule.get(module).widgetList ==  null) {
            mManagerDataByModule.get(module).widgetList = new CopyOnWriteArrayList<>();
        }

        for (ChatRoomUserWidget target : mManagerDataByModule.get(module).widgetList) {
            if (userId == target.userId) {
                MethodTracer.o(114671);
                return target;
            }
        }
        MethodTracer.o(114671);
        return null;
    }

    /**
     * 当前是否有缓存对应的 module 的数据
     * @param module 商业模块
     * @return true 有 false 无
     */
    private boolean hasManagerData(int module) {
        MethodTracer.i(114672);
        // A SparseArray can hold a null value under a present key, so both the key index and the
        // stored value are checked.
        if (mManagerDataByModule != null && mManagerDataByModule.indexOfKey(module) > -1 && mManagerDataByModule.get(module) != null) {
            MethodTracer.o(114672);
            return true;
        }
        MethodTracer.o(114672);
        return false;
    }

    /**
     * add widget to the pending disappear list, unless it is a duplicate
     * @param widget target ChatRoomUserWidget
     */
    public void addWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(114662);
        if (isDuplicateWidget(widget)) {
            MethodTracer.o(114662);
            return;
        }
        mPendingWidgets.add(widget);
        MethodTracer.o(114662);
    }

    private boolean isDuplicateWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(114663);
        // A widget with no widget payload is reported as a duplicate, which keeps it out of the
        // pending list.
        if (widget.widget == null) {
            MethodTracer.o(114663);
            return true;
        }
        for (ChatRoomUserWidget addedWidget : mPendingWidgets) {
            // Two widgets are duplicates only when both belong to the same user and have the same
            // non-empty disappear message. Widgets with empty messages never match each other.
            if (addedWidget != null && !TextUtils.isEmptyOrNull(addedWidget.dissappearMsg) && !TextUtils.isEmptyOrNull(widget.dissappearMsg)
                    && addedWidget.userId == widget.userId && addedWidget.dissappearMsg.equals(widget.dissappearMsg)) {
                MethodTracer.o(114663);
                return true;
            }
        }
        MethodTracer.o(114663);
        return false;
    }

    public void setManagerData(int moudle, AvatarWidgetManagerData data) {
        MethodTracer.i(114646);
        // Replaces any data already stored under this id.
        mManagerDataByModule.put(moudle, data);
        MethodTracer.o(114646);
    }

    public void removeManagerData(int module) {
        MethodTracer.i(114647);
        mManagerDataByModule.delete(module);
        MethodTracer.o(114647);
    }

    public long getDefaultExpireDuration(int module) {
        MethodTracer.i(114655);
        if (hasManagerData(module)) {
            long defaultExpireDuration = mManagerDataByModule.get(module).defaultExpireDuration;
            MethodTracer.o(114655);
            return defaultExpireDuration;
        }
        MethodTracer.o(114655);
        return 0;
    }

    /**
     * 设置动画延迟出现时间
     * @param module 商业模块
     * @param delayTime 延迟时间 ms为单位
     */
    public void setDelayTime(int module, int delayTime) {
        MethodTracer.i(114648);
        if (hasManagerData(module)) {
            mManagerDataByModule.get(module).delayTime = delayTime;
        }
        MethodTracer.o(114648);
    }

    /**
     * remove the specific module, cancel the polling task
     */
    public void removeModule(int module) {
        MethodTracer.i(114666);
        if (!hasManagerData(module)) {
            MethodTracer.o(114666);
            return;
        }

        // The list is cleared and the timer disposed before the data is deleted, because
        // cancelPolling reaches the observer through the stored data and does nothing once it is
        // gone.
        if (mManagerDataByModule.get(module).widgetList != null) {
            mManagerDataByModule.get(module).widgetList.clear();
        }
        cancelPolling(module);
        removeManagerData(module);
        MethodTracer.o(114666);
    }

    /**
     * Cancels any running timer for the module and arms a new one-shot timer of minExpireDuration
     * seconds; the observer's onComplete calls this method again to start the next cycle.
     */
    private void startDisappearPolling(final int module) {
        MethodTracer.i(114667);
        if (!hasManagerData(module)) {
            MethodTracer.o(114667);
            return;
        }

        cancelPolling(module);
        mManagerDataByModule.get(module).pollingObserver = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                MethodTracer.i(114644);
                // The module may have been removed while the timer was pending.
                if (!hasManagerData(module)) {
                    MethodTracer.o(114644);
                    return;
                }

                if (mManagerDataByModule.get(module) != null && mManagerDataByModule.get(module).widgetList != null) {
                    // An empty list has nothing left to expire, so the timer is disposed instead
                    // of removing anything.
                    if (mManagerDataByModule.get(module).widgetList.isEmpty()) {
                        cancelPolling(module);
                        MethodTracer.o(114644);
                        return;
                    }
                    removeExpiredWidgets(module);
                }
                MethodTracer.o(114644);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
                MethodTracer.i(114645);
                // Recomputing before rearming makes the next delay equal to the remaining time of
                // the soonest widget still in the list.
                refreshMinExpireDuration(module);
                if (hasManagerData(module)) {
                    PPLogUtil.logFormatted("[jdoe userWidget] startPollingWidgetDisappear onComplete.. minExpireDuration = %d秒", mManagerDataByModule.get(module).minExpireDuration);
                }
                // A disposed observer cannot be subscribed again, so a fresh one is armed.
                startDisappearPolling(module);
                MethodTracer.o(114645);
            }
        };

        schedulePolling(module);
        MethodTracer.o(114667);
    }

    private void cancelPolling(int module) {
        MethodTracer.i(114670);
        if (!hasManagerData(module)) {
            MethodTracer.o(114670);
            return;
        }
        if (mManagerDataByModule.get(module) != null && mManagerDataByModule.get(module).pollingObserver != null && !mManagerDataByModule.get(module).pollingObserver.isDisposed()) {
            mManagerDataByModule.get(module).pollingObserver.dispose();
        }
        MethodTracer.o(114670);
    }

    private void schedulePolling(int module) {
        MethodTracer.i(114668);
        if (!hasManagerData(module)) {
            MethodTracer.o(114668);
            return;
        }
        // minExpireDuration is in seconds, and results are delivered on the Android main thread;
        // RxJava's timer treats a negative delay, left by a widget already past expiry, as zero.
        Observable<Long> observable = Observable.timer(mManagerDataByModule.get(module).minExpireDuration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        // Any exception thrown while subscribing is logged, and in that case no timer is armed.
        try {
            if (mManagerDataByModule.get(module).pollingObserver != null) {
                observable.subscribe(mManagerDataByModule.get(module).pollingObserver);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(114668);
    }

    /**
     * Starts from Integer.MAX_VALUE and keeps the smallest remaining lifetime among widgets with a
     * positive expireDuration. Example: expireDuration 30 with addTime 12,400 ms ago gives 12
     * elapsed seconds by integer division, so 18 remain; a second widget with 60 and 5 s elapsed
     * leaves 55, so the result is 18.
     */
    private synchronized void refreshMinExpireDuration(int module) {
        MethodTracer.i(114660);
        if (hasManagerData(module)) {
            mManagerDataByModule.get(module).minExpireDuration = Integer.MAX_VALUE;
            CopyOnWriteArrayList<ChatRoomUserWidget> widgetCopyOnWriteArrayLists = mManagerDataByModule.get(module).widgetList;

            for (ChatRoomUserWidget props : widgetCopyOnWriteArrayLists) {
                long duration = (System.currentTimeMillis() - props.addTime) / 1000;
                long expireDuration = props.expireDuration;
                if (expireDuration > 0) {
                    mManagerDataByModule.get(module).minExpireDuration = Math.min(expireDuration - duration, mManagerDataByModule.get(module).minExpireDuration);
                }
            }
        }
        MethodTracer.o(114660);
    }

    private void removeExpiredWidgets(int module) {
        MethodTracer.i(114669);
        if (!hasManagerData(module)) {
            MethodTracer.o(114669);
            return;
        }
        List<Long> disappearUserIds = new ArrayList<>();
        boolean isRemove = false;
        // A widget expires once its whole seconds since addTime reach expireDuration, and at once
        // if expireDuration is 0 or less. Each expired widget leaves both the timed list and the
        // userId map.
        for (ChatRoomUserWidget props : mManagerDataByModule.get(module).widgetList) {
            // 删除过期的挂件
            long duration = (System.currentTimeMillis() - props.addTime) / 1000;
            if ((props.expireDuration - duration) <= 0) {
                disappearUserIds.add(props.userId);
                mManagerDataByModule.get(module).widgetList.remove(props);
                if (getInstance().getUserWidgets(module) != null) {
                    getInstance().getUserWidgets(module).remove(props.userId);
                }
                isRemove = true;
                // Only module 1002 feeds expired widgets into the pending disappear-message list.
                if (module == 1002) {
                    addWidget(props);
                }
            }

            // Runs on every loop pass for module 1002, whether or not that widget expired, so
            // pending messages are posted as soon as any qualifying one exists.
            if (module == 1002) {
                notifyDisappearMessages();
            }
        }

        // A single event with code 7 carries the module and every removed userId, and it is posted
        // only when something was removed.
        if (isRemove) {
            EventBus.getDefault().post(VoiceRoomEvent.create(7, module, disappearUserIds));
        }
        MethodTracer.o(114669);
    }

    /**
     * 获取挂件上限
     * @param module 商业模块
     */
    public int getWidgetLimit(int module) {
        MethodTracer.i(114650);
        if (hasManagerData(module)) {
            int widgetLimit = mManagerDataByModule.get(module).limit;
            MethodTracer.o(114650);
            return widgetLimit;
        }
        MethodTracer.o(114650);
        return 0;
    }

    /**
     * 设置头像挂件上限
     * @param module 商业模块
     * @param widgetLimit 挂件上限
     */
    public int setWidgetLimit(int module, int widgetLimit) {
        MethodTracer.i(114651);
        // Returns the stored value, or returns DEFAULT_LIMIT without storing anything when the
        // module is not registered.
        if (hasManagerData(module)) {
            mManagerDataByModule.get(module).limit = widgetLimit;
            MethodTracer.o(114651);
            return widgetLimit;
        }
        MethodTracer.o(114651);
        return DEFAULT_LIMIT;
    }

    /**
     * 获取对应 id 的挂件
     * @param module 商业模块
     */
    public SparseLongArray<ChatRoomUserWidget> getUserWidgets(int module) {
        MethodTracer.i(114652);
        if (hasManagerData(module)) {
            // Returns the manager's own map rather than a copy, so removals by callers change the
            // manager's state, as removeExpiredWidgets relies on.
            SparseLongArray sparseLongArray = mManagerDataByModule.get(module).userWidgetMap;
            MethodTracer.o(114652);
            return sparseLongArray;
        }

        MethodTracer.o(114652);
        return null;
    }

    /**
     * 更新当前挂件数据
     * @param module 商业模块
     * @param updateWidgets 当前需要更新的挂件数据
     */
    public void updateWidgets(int module, List<ChatRoomUserWidget> updateWidgets) {
        MethodTracer.i(114659);
        if (!hasManagerData(module)) {
            MethodTracer.o(114659);
            return;
        }

        // Merges by userId: a matching widget already in the list is removed and the update is
        // appended, and updates for users not yet listed are appended after those. Example: list
        // [A1, B1] with updates [C2, A2] becomes [B1, A2, C2].
        if (mManagerDataByModule.get(module).widgetList == null) {
            mManagerDataByModule.get(module).widgetList = new CopyOnWriteArrayList<>();
        }

        if (mManagerDataByModule.get(module).widgetList.isEmpty()) {
            mManagerDataByModule.get(module).widgetList.addAll(updateWidgets);
        } else {
            List<ChatRoomUserWidget> hasAvatarWidgets = new ArrayList<>();
            List<ChatRoomUserWidget> noAvatarWidgets = new ArrayList<>();
            for (ChatRoomUserWidget props : updateWidgets) {
                boolean hasAvatarWidget = false;
                for (ChatRoomUserWidget commonProps : mManagerDataByModule.get(module).widgetList) {
                    if (props.userId == commonProps.userId) {
                        hasAvatarWidget = true;
                        mManagerDataByModule.get(module).widgetList.remove(commonProps);
                        hasAvatarWidgets.add(props);
                        break;
                    }
                }

                if (!hasAvatarWidget) {
                    noAvatarWidgets.add(props);
                }
            }

            mManagerDataByModule.get(module).widgetList.addAll(hasAvatarWidgets);
            mManagerDataByModule.get(module).widgetList.addAll(noAvatarWidgets);

        }

        refreshMinExpireDuration(module);

        // Polling starts only when the soonest expiry, converted to milliseconds, falls within
        // delayTime; otherwise any timer is cancelled. Example: 18 s remaining gives 18000, which
        // starts polling for delayTime 20000 but cancels it for 10000. With no positive
        // expireDuration the value stays Integer.MAX_VALUE, and the long product is larger than
        // any int delayTime.
        if (mManagerDataByModule.get(module).minExpireDuration * 1000 <= mManagerDataByModule.get(module).delayTime) {
            startDisappearPolling(module);
        } else {
            cancelPolling(module);
        }
        MethodTracer.o(114659);
    }

    /**
     * Turns pending messages that belong to the logged-in user into comments of type 8 with user
     * id 0, and posts them in one VoiceRoomEvent with code 8. The pending list is cleared only
     * when at least one comment was posted.
     */
    private void notifyDisappearMessages() {
        MethodTracer.i(114664);
        List<LiveComment> messageArrayList = new ArrayList<>();
        for (ChatRoomUserWidget props : mPendingWidgets) {
            if (props != null && !TextUtils.isEmptyOrNull(props.dissappearMsg) && LoginUserInfoUtil.isCurrentUser(props.userId)) {
                LiveComment commentMessage = new LiveComment();
                commentMessage.type = 8;
                commentMessage.content = props.dissappearMsg;
                commentMessage.user = new LiveUser(0L);
                messageArrayList.add(commentMessage);
            }
        }

        if (messageArrayList.size() != 0) {
            EventBus.getDefault().post(new VoiceRoomEvent(8, messageArrayList));
            mPendingWidgets.clear();
        }
        MethodTracer.o(114664);
    }
}
