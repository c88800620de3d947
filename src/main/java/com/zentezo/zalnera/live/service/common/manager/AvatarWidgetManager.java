/*
 * Keeps avatar widget state per integer type, each type owning an AvatarWidgetManagerData
 * registered through setManagerData; every method checks hasManagerData first and does nothing, or
 * returns a default, for an unregistered type. updateWidgets merges incoming widgets by userId,
 * recomputes the shortest remaining lifetime and then starts or stops a one-shot RxJava timer.
 * When the timer fires, expired widgets leave both the list and the userId index and an EventBus
 * event lists their userIds; for type 1002 their disappear texts become comments. Each completed
 * timer recomputes the lifetime and arms a new one.
 */
package com.zentezo.zalnera.live.service.common.manager;

import android.util.SparseArray;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.event.VoiceRoomEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.utils.SparseLongArray;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AvatarWidgetManager {
    /**
     * Keyed by type; a missing key or null value marks the type as inactive, and the manager's
     * methods then ignore it.
     */
    public SparseArray<AvatarWidgetManagerData> widgetDataMap = new SparseArray<>();
    /**
     * Shared by all types; removeExpiredWidgets fills it only for type 1002, and
     * dispatchDisappearMessages empties it once it posts at least one comment.
     */
    public List<ChatRoomUserWidget> pendingDisappearWidgets = new ArrayList<>();

    public static AvatarWidgetManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call, under the JVM's class-initialisation locking.
     */
    private abstract static class InstanceHolder {
        private static final AvatarWidgetManager instance = new AvatarWidgetManager();

        static AvatarWidgetManager getInstance() {
            return instance;
        }
    }

    /**
     *  "更新" 即 "新增"/"替换" 部分 widget
     * @param widgets widget集合
     */
    public void updateWidgets(int type, List<ChatRoomUserWidget> widgets) {
        // Merge rule by example: existing [A(1), B(2)] and incoming [B'(2), C(3)] remove B, then
        // append the matched B' and then the new C, giving [A, B', C]; unchanged widgets keep
        // their place in front.
        MethodTracer.i(19755);
        if(!hasManagerData(type)){
            MethodTracer.o(19755);
            return;
        }
        if (widgetDataMap.get(type).widgets == null){
            widgetDataMap.get(type).widgets = new CopyOnWriteArrayList<>();
        }
        // With no old data the incoming widgets are appended as they are, without any userId
        // matching.
        if (widgetDataMap.get(type).widgets.isEmpty()) {
            //没有数据
            widgetDataMap.get(type).widgets.addAll(widgets);
        } else {
            //已有旧数据
            List<ChatRoomUserWidget> addWidgets = new ArrayList<>();
            List<ChatRoomUserWidget> replaceNewWidgets = new ArrayList<>();
            // Removing while looping is allowed because the CopyOnWriteArrayList iterator walks a
            // snapshot; break stops after the first old widget with the same userId.
            for (ChatRoomUserWidget api : widgets) {
                boolean isNotify = true;
                for (ChatRoomUserWidget apo : widgetDataMap.get(type).widgets) {
                    if (api.userId == apo.userId) {
                        //有相同的userId，remove旧数据
                        widgetDataMap.get(type).widgets.remove(apo);
                        addWidgets.add(api);
                        isNotify = false;
                        break;
                    }
                }
                //导入比较后的新数据
                if (isNotify) {
                    replaceNewWidgets.add(api);
                }
            }
            widgetDataMap.get(type).widgets.addAll(addWidgets);
            widgetDataMap.get(type).widgets.addAll(replaceNewWidgets);
        }

        // The minimum must be refreshed before the check below, which reads it.
        refreshMinExpireDuration(type);

        // Compares the shortest remaining time in milliseconds with widgetCountLimit: 18 s left
        // gives 18000, so polling starts only if the limit is at least 18000. The limit starts at
        // 0, so before setWidgetCountLimit only a remaining time of 0 or less starts polling. With
        // no positive durations the minimum stays Integer.MAX_VALUE, and 2147483647000 exceeds any
        // int limit, so polling is stopped.
        if (widgetDataMap.get(type).minExpireDuration * 1000L <= widgetDataMap.get(type).widgetCountLimit) {
            startPolling(type);
        } else {
            disposePolling(type);
        }
        MethodTracer.o(19755);
    }

    /**
     * 把widget加入索引缓存，数量达到maxWidgetCount时先淘汰最后一个
     */
    public void addWidget(int type, ChatRoomUserWidget widget) {
        // When the index already holds maxWidgetCount entries (100 by default) the entry at the
        // last position is removed before the put; with 100 entries removeAt(99) runs, even if
        // widget.userId is already present and the put would only replace it.
        MethodTracer.i(19754);
        if(hasManagerData(type)){
            int userIndex = widgetDataMap.get(type).widgetIndex.size();
            if (userIndex >= widgetDataMap.get(type).maxWidgetCount) {
                //超过缓存限制
                widgetDataMap.get(type).widgetIndex.removeAt(
                        userIndex - 1);
            }
            widgetDataMap.get(type).widgetIndex.put(widget.userId, widget);
        }
        MethodTracer.o(19754);
    }

    /**
     * Starts from Integer.MAX_VALUE and keeps the smallest remaining time in seconds over widgets
     * with a positive expireDuration. Example: expireDuration 30 and addTime 12400 ms ago gives 12
     * s elapsed after integer division, so 18 s remain. A widget already past its lifetime makes
     * the minimum zero or negative.
     */
    private synchronized void refreshMinExpireDuration(int type) {
        MethodTracer.i(19756);
        if(hasManagerData(type)){

            //找到一个最短的头像挂件时长
            widgetDataMap.get(type).minExpireDuration = Integer.MAX_VALUE;
            for (ChatRoomUserWidget e : widgetDataMap.get(type).widgets) {
                //已逝去渲染的时间 = 当前时间 - 加入队列的时间
                long pastSeconds = (System.currentTimeMillis() - e.addTime) / 1000;
                if (e.expireDuration > 0) {
                    //《剩余时间 = 有效时长 - 逝去渲染的时间》=最短的扫描时间
                    widgetDataMap.get(type).minExpireDuration = Math.min(
                            e.expireDuration - pastSeconds, widgetDataMap.get(type).minExpireDuration);
                }
            }
        }
        MethodTracer.o(19756);
    }

    public void addDisappearWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(19758);
        // A widget whose widget field is null counts as a duplicate, so it is never queued.
        if (isDuplicateDisappearWidget(widget)) {
            MethodTracer.o(19758);
            return;
        }
        pendingDisappearWidgets.add(widget);
        MethodTracer.o(19758);
    }

    private boolean isDuplicateDisappearWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(19759);
        if (widget.widget == null) {
            MethodTracer.o(19759);
            return true;
        }
        for (ChatRoomUserWidget pendingWidget : pendingDisappearWidgets){
            // Duplicates are detected by the same user and equal non-empty disappear text. Two
            // widgets with empty text are never treated as duplicates of each other.
            if (pendingWidget != null && !TextUtils.isEmptyOrNull(pendingWidget.dissappearMsg)
                    && !TextUtils.isEmptyOrNull(widget.dissappearMsg)
                    && pendingWidget.userId == widget.userId
                    && pendingWidget.dissappearMsg.equals(widget.dissappearMsg)) {
                MethodTracer.o(19759);
                return true;
            }
        }
        MethodTracer.o(19759);
        return false;
    }

    /**
     * addTime is in milliseconds and expireDuration in seconds; a widget counts as expired once
     * expireDuration minus the elapsed seconds reaches 0. A widget with expireDuration 0 therefore
     * goes at the first run, although refreshMinExpireDuration skips it.
     */
    private void removeExpiredWidgets(int type) {
        MethodTracer.i(19765);
        if(!hasManagerData(type)){
            MethodTracer.o(19765);
            return;
        }
        boolean isNotifyChanged = false;
        List<Long> removeWidgets = new ArrayList<>();
        // Removing inside the loop works because the CopyOnWriteArrayList iterator uses a snapshot
        // of the list.
        for (ChatRoomUserWidget e : widgetDataMap.get(type).widgets) {
            //剩余有效时长已到期
            if (e.expireDuration - (System.currentTimeMillis() - e.addTime) / 1000 <= 0) {
                removeWidgets.add(e.userId);
                widgetDataMap.get(type).widgets.remove(e);
                // Keeps the userId index in step with the list.
                if(getWidgetIndex(type) != null){
                    getWidgetIndex(type).delete(e.userId);
                }
                isNotifyChanged = true;

                if(type == 1002) {
                    addDisappearWidget(e);
                }
            }
            // For type 1002 the dispatch runs once for every widget visited, not once after the
            // loop; since a successful dispatch empties the queue, later calls in the same pass
            // see only entries queued after it.
            if(type == 1002) {
                dispatchDisappearMessages();
            }
        }
        // Posted at most once per pass, carrying the type and the userIds removed in that pass.
        if (isNotifyChanged) {
            EventBus.getDefault().post(VoiceRoomEvent.create(7, type, removeWidgets));
        }
        MethodTracer.o(19765);
    }

    private void dispatchDisappearMessages() {
        MethodTracer.i(19760);
        List<LiveComment> comments = new ArrayList<>();
        for (ChatRoomUserWidget pendingWidget : pendingDisappearWidgets) {
            // Only entries with non-empty text that belong to the logged-in user become comments.
            if (pendingWidget != null && !TextUtils.isEmptyOrNull(pendingWidget.dissappearMsg)
                    && LoginUserInfoUtil.isCurrentUser(pendingWidget.userId)) {
                LiveComment comment = new LiveComment();
                comment.type = 8;
                comment.content = pendingWidget.dissappearMsg;
                comment.user = new LiveUser(0L);
                comments.add(comment);
            }
        }
        // The queue is cleared, including other users' entries, only when at least one comment was
        // built; otherwise every entry waits for the next call.
        if (comments.size() != 0) {
            EventBus.getDefault().post(new VoiceRoomEvent(8, comments));
            pendingDisappearWidgets.clear();
        }
        MethodTracer.o(19760);
    }

    private void startPolling(int type) {
        MethodTracer.i(19763);
        if(!hasManagerData(type)){
            MethodTracer.o(19763);
            return;
        }
        // Disposing first keeps at most one pending timer per type before a new observer, bound to
        // this type, is built and subscribed.
        disposePolling(type);
        widgetDataMap.get(type).pollingObserver = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                MethodTracer.i(19740);
                // The type may have been removed while the timer was pending.
                if(!hasManagerData(type)){
                    MethodTracer.o(19740);
                    return;
                }
                if ((widgetDataMap.get(type) == null) ||
                        (widgetDataMap.get(type).widgets == null)){
                    MethodTracer.o(19740);
                    return;
                }
                // Disposing here prevents onComplete from being delivered, so no new timer is
                // armed and the loop ends while the list is empty.
                if (widgetDataMap.get(type).widgets.isEmpty()) {
                    disposePolling(type);
                } else {
                    // Observable.timer emits a single value, so this runs once per timer.
                    removeExpiredWidgets(type);
                }
                MethodTracer.o(19740);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
                MethodTracer.i(19741);
                // Recomputes from the widgets that remain, so with 40 s and 90 s left the next
                // timer waits 40 s.
                refreshMinExpireDuration(type);
                if(hasManagerData(type)){
                    PPLogUtil.logFormatted("[lihb userWidget] startPollingWidgetDisappear onComplete.. minExpireDuration = %d秒", widgetDataMap.get(type).minExpireDuration);
                }
                // The finished observer is replaced by a fresh instance, because a disposed
                // DisposableObserver cannot deliver events from a new subscription.
                startPolling(type);
                MethodTracer.o(19741);
            }
        };
        schedulePolling(type);
        MethodTracer.o(19763);
    }

    /**
     * No-op when the type is unregistered, the observer is null or it is already disposed;
     * disposing cancels a pending timer.
     */
    private void disposePolling(int type) {
        MethodTracer.i(19766);
        if(!hasManagerData(type)){
            MethodTracer.o(19766);
            return;
        }
        if (widgetDataMap.get(type) != null
                && widgetDataMap.get(type).pollingObserver != null && !widgetDataMap.get(type).pollingObserver.isDisposed()) {
            widgetDataMap.get(type).pollingObserver.dispose();
        }
        MethodTracer.o(19766);
    }

    /**
     * The timer fires once after minExpireDuration seconds and observeOn delivers its callbacks on
     * the Android main thread, so expiry removal and its EventBus posts run there. Exceptions from
     * subscribe are logged, not rethrown.
     */
    private void schedulePolling(int type) {
        MethodTracer.i(19764);
        if(!hasManagerData(type)){
            MethodTracer.o(19764);
            return;
        }
        Observable<Long> observable = Observable.timer(widgetDataMap.get(type).minExpireDuration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        try {
            if (widgetDataMap.get(type).pollingObserver != null){
                observable.subscribe(widgetDataMap.get(type).pollingObserver);
            }
        }catch (Exception e){
            Logz.e(e);
        }
        MethodTracer.o(19764);
    }

    private boolean hasManagerData(int type){
        MethodTracer.i(19768);
        // indexOfKey returns a negative value when the key is absent.
        if (widgetDataMap == null
                || widgetDataMap.indexOfKey(type)<=-1
                || widgetDataMap.get(type) == null) {
            MethodTracer.o(19768);
            return false;
        }
        MethodTracer.o(19768);
        return true;
    }

    /**
     * Replaces any entry for the type; call clearWidgets first if the old entry's timer must stop.
     */
    public void setManagerData(int type, AvatarWidgetManagerData data){
        MethodTracer.i(19742);
        widgetDataMap.put(type, data);
        MethodTracer.o(19742);
    }

    /**
     * A still pending timer ends the loop on its own: its onComplete finds no data, so
     * startPolling returns early.
     */
    public void removeManagerData(int type){
        MethodTracer.i(19743);
        widgetDataMap.delete(type);
        MethodTracer.o(19743);
    }

    /**
     * Read by updateWidgets as a millisecond threshold for starting the timer.
     */
    public void setWidgetCountLimit(int type, int max) {
        MethodTracer.i(19744);
        if(hasManagerData(type)){
            widgetDataMap.get(type).widgetCountLimit = max;
        }
        MethodTracer.o(19744);
    }

    /**
     * Returns the stored value, or 500 without storing anything when the type is unregistered.
     */
    public int setPollIntervalMillis(int type, int intervalMillis) {
        MethodTracer.i(19747);
        if(hasManagerData(type)){
            widgetDataMap.get(type).pollIntervalMillis = intervalMillis;
            MethodTracer.o(19747);
            return intervalMillis;
        }
        MethodTracer.o(19747);
        return 500;
    }

    public int getPollIntervalMillis(int type) {
        MethodTracer.i(19746);
        if(hasManagerData(type)){
            int millis = widgetDataMap.get(type).pollIntervalMillis;
            MethodTracer.o(19746);
            return millis;
        }
        MethodTracer.o(19746);
        return 0;
    }

    /**
     * Returns the stored index itself, so callers change the manager's state directly; null when
     * the type is unregistered.
     */
    public SparseLongArray getWidgetIndex(int type) {
        MethodTracer.i(19748);
        if(hasManagerData(type)){
            SparseLongArray array = widgetDataMap.get(type).widgetIndex;
            MethodTracer.o(19748);
            return array;
        }
        MethodTracer.o(19748);
        return null;
    }

    public long getTimeoutMillis(int type) {
        MethodTracer.i(19751);
        if(hasManagerData(type)){
            long millis = widgetDataMap.get(type).timeoutMillis;
            MethodTracer.o(19751);
            return millis;
        }
        MethodTracer.o(19751);
        return 0;
    }


    /**
     * 清除Widget数据
     */
    public void clearWidgets(int type) {
        // disposePolling needs the entry to be present, so it must run before removeManagerData;
        // the reverse order would skip the dispose and let the pending timer fire once more.
        MethodTracer.i(19762);
        if(!hasManagerData(type)){
            MethodTracer.o(19762);
            return;
        }
        if (widgetDataMap.get(type).widgets != null){
            widgetDataMap.get(type).widgets.clear();
        }
        disposePolling(type);
        removeManagerData(type);
        MethodTracer.o(19762);
    }

    /**
     * 查找一个已添加到头像挂件管理器中的挂件
     */
    public ChatRoomUserWidget findWidget(int type, long widgetUserId) {
        // Creates the list if it is null, then returns the first widget with a matching userId, or
        // null.
        MethodTracer.i(19767);
        if(!hasManagerData(type)){
            MethodTracer.o(19767);
            return null;
        }
        if (widgetDataMap.get(type).widgets == null) {
            widgetDataMap.get(type).widgets = new CopyOnWriteArrayList<>();
        }
        for (ChatRoomUserWidget widget : widgetDataMap.get(type).widgets) {
            if (widgetUserId == widget.userId) {
                MethodTracer.o(19767);
                return widget;
            }
        }
        MethodTracer.o(19767);
        return null;
    }

    /**
     * Per-type state; its private fields are read and written directly by the outer class.
     */
    public static class AvatarWidgetManagerData{
        /**
         * Left at 0 until setWidgetCountLimit is called.
         */
        private int widgetCountLimit;
        private long maxWidgetCount;
        private long timeoutMillis;
        private int pollIntervalMillis;
        /**
         * Volatile, so a value written by one thread is seen by the next read on another thread.
         */
        private volatile DisposableObserver pollingObserver;
        private volatile long minExpireDuration;
        private SparseLongArray widgetIndex;
        private CopyOnWriteArrayList<ChatRoomUserWidget> widgets;

        /**
         * Defaults: a 500 ms poll interval, a 60000 ms timeout and room for 100 entries in the
         * userId index.
         */
        public AvatarWidgetManagerData() {
            widgetIndex = new SparseLongArray<>();
            widgets = new CopyOnWriteArrayList<>();
            pollIntervalMillis = 500;
            timeoutMillis = 60000L;
            maxWidgetCount = 100L;
        }

    }
}
