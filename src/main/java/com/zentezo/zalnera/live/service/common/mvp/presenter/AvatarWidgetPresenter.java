/*
 * Keeps a per-module cache of avatar widget data for chat room users fresh and tells a listener
 * which users changed. refreshUsers picks out the users with no entry in the AvatarWidgetManager
 * or an expired one and sends one repository request. The callback stores the results in the
 * manager, notifies the listener and, while the server-supplied delay is positive, starts a
 * one-shot timer. When the timer fires it calls refreshUsers again with pendingUserIds, which
 * keeps the polling going. The requesting, released and enabled flags are shared by these steps,
 * and release() ends the cycle.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.service.ITResponse;
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager;
import com.dordalio.protocol.assets.bean.RoomUserWidget;
import com.dordalio.protocol.assets.response.ResponseGetUsersWidget;
import com.zalnera.common.avatarwidget.mvvm.repository.PPAvatarWidgetRepository;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AvatarWidgetPresenter implements ITNetSceneEnd {

    /**
     * Receives the ids whose data is ready to draw: the caller's whole list when nothing had to be
     * fetched, or only the ids that came back in a fetch response.
     */
    public interface AvatarLisenter {
        void onUpdate(List<Long> userIds);
    }

    private AvatarLisenter listener;
    /**
     * Read again on every timer tick, so a list passed to setPendingUserIds is used as given and
     * later changes to it are seen by the next poll.
     */
    private List pendingUserIds = new ArrayList();
    private long liveId;
    /**
     * Poll delay in milliseconds; it takes a response's delay only when that value is positive, so
     * a missing or zero value keeps the previous one.
     */
    private int delayTime;
    private int module = 1001;
    private boolean enabled = true;
    /**
     * Checked in the request callback, so a response that arrives after release() changes no state
     * and reschedules nothing.
     */
    private boolean released = false;
    private DisposableObserver delayObserver;

    /**
     * Allows one request at a time; it is cleared in the callback, which means it stays set if the
     * callback never runs.
     */
    private boolean requesting = false;

    /**
     * The module argument seeds the manager's data slot and sets the field; setModule can change it
     * later.
     */
    public AvatarWidgetPresenter(int module) {
        this.module = module;
        AvatarWidgetManager.getInstance().setManagerData(module, new AvatarWidgetManager.AvatarWidgetManagerData());
    }


    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    }


    /**
     * Setting enabled to false stops scheduleRequest from starting new timers, and disposing the
     * current observer cancels a pending tick.
     */
    public void release() {
        MethodTracer.i(19887);
        released = true;
        listener = null;
        enabled = false;
        LZNetCore.getQueue().removeNetSceneEndListener(4864, this);
        AvatarWidgetManager.getInstance().clearWidgets(module);
        if (delayObserver != null && !delayObserver.isDisposed()) {
            delayObserver.dispose();
        }
        MethodTracer.o(19887);
    }

    /**
     * 刷新聊天室用户头像装饰数据，队列有存在为更新，不存在为插入
     *
     * @param userIds 聊天室用户id
     */
    public void refreshUsers(List<Long> userIds) {
        MethodTracer.i(19882);
        List<Long> downloadUserIds = new ArrayList<Long>();//需要查询挂件的用户id
        Map<Long, Long> allIds = new HashMap<Long, Long>(16);
        // The list and its elements must be non-null, because the comparison below unboxes each
        // Long; ids that are zero or negative are skipped.
        for (int i = 0; i < userIds.size(); i++) {
            Long userId = userIds.get(i);
            // allIds holds only the ids already queued, so a duplicate of a queued id is skipped,
            // while a duplicate of a fresh cached id is simply checked again.
            if (!allIds.containsValue(userId)) {
                if (userId > 0) {
                    if (AvatarWidgetManager.getInstance().getWidgetIndex(module) != null) {
                        // An id is fetched when it is missing or its addTime is older than the
                        // module timeout; for example, with a 5000 ms timeout an entry added 8000
                        // ms ago is fetched again.
                        ChatRoomUserWidget user = (ChatRoomUserWidget) AvatarWidgetManager.getInstance().getWidgetIndex(module).get(userId);
                        //如果userMap没此userId存在则添加到查询队列【以免添加重复userId,需要查询去重】
                        if (user == null ||
                                System.currentTimeMillis() - user.addTime > AvatarWidgetManager.getInstance().getTimeoutMillis(module)) {
                            downloadUserIds.add(userId);
                            allIds.put(userId, userId);
                        }
                    } else {
                        // With no index for this module yet, every positive id is fetched.
                        downloadUserIds.add(userId);
                        allIds.put(userId, userId);
                    }
                }
            }
        }
        //query
        if (downloadUserIds.size() > 0) {
            // If a request is already running or no live id is set, the ids chosen here are
            // dropped rather than queued, and the listener is not called.
            if (!requesting && liveId > 0) {
                requesting = true;
                requestWidgets(downloadUserIds, liveId);
            }
        } else {
            // Nothing is stale, so the listener gets the full input list, duplicates and
            // non-positive ids included, and no request is made, which also means no new timer is
            // scheduled.
            if (listener != null) {
                listener.onUpdate(userIds);
            }
        }
        MethodTracer.o(19882);
    }

    public void setListener(AvatarLisenter listener) {
        this.listener = listener;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * 设置待刷新的用户id列表
     *
     * @param pendingUserIds 待刷新的用户id列表
     */
    public void setPendingUserIds(List pendingUserIds) {
        this.pendingUserIds = pendingUserIds;
    }

    /**
     * 请求用户挂件
     *
     * @param userIds 指定获取的用户id
     * @param liveId  spaceId
     */
    private void requestWidgets(List<Long> userIds, long liveId) {
        MethodTracer.i(19888);
        // The lambda returns null to satisfy the Kotlin Function1 return type of Unit.
        new PPAvatarWidgetRepository().getUserWidget(
                userIds,
                liveId,
                (ITResponse<?> result) -> {
                    @SuppressWarnings("unchecked")
                    ITResponse<ResponseGetUsersWidget> iTResponse = (ITResponse<ResponseGetUsersWidget>) result;
                    // Cleared before the released check so the flag is reset even for a response
                    // that is then ignored.
                    requesting = false;
                    if (released) {
                        return null;
                    }
                    List<ChatRoomUserWidget> widgets = new ArrayList<>();
                    // On a non-zero code the cache and listener are left as they are, but the poll
                    // is still rescheduled below if a delay is known.
                    if (iTResponse.code == 0) {
                        ResponseGetUsersWidget response = iTResponse.data;
                        int delayTime = 0;
                        if (response != null) {
                            if (response.userWidgets != null && response.userWidgets.size() > 0) {
                                for (RoomUserWidget userWidget : response.userWidgets) {
                                    if (userWidget != null) {
                                        // The stamp set here is the addTime that refreshUsers
                                        // compares against the module timeout.
                                        ChatRoomUserWidget widget = ChatRoomUserWidget.copyFrom(userWidget);
                                        widgets.add(widget);
                                        widget.addTime = System.currentTimeMillis();
                                        if (widget.widget != null) {
                                            if (LoginUserInfoUtil.getUserId() == widget.userId) {
                                                Logz.tag("AvatarWidgetPresenter").i("获取头像挂件数据： module: " + this.module + ", url: " + widget.widget.materialSvgaUrl + ", expireTime: " + widget.expireDuration);
                                            }
                                            // Only entries with a non-null widget are added one by
                                            // one, but every non-null entry goes into the batch
                                            // update and the listener list.
                                            AvatarWidgetManager.getInstance().addWidget(this.module, widget);
                                        }
                                    }
                                }
                            }
                            if (response.commentListDelaySyncTime != null) {
                                AvatarWidgetManager.getInstance().setPollIntervalMillis(this.module, response.commentListDelaySyncTime);
                            }
                            if (response.delayTime != null) {
                                delayTime = response.delayTime;
                            }
                        }

                        // A positive response delay replaces the stored one; for example, a
                        // response delay of 0 leaves an earlier 3000 ms in place.
                        if (delayTime >0) {
                            this.delayTime = delayTime;
                        }
                        if (!widgets.isEmpty()) {
                            AvatarWidgetManager.getInstance().setWidgetCountLimit(this.module, this.delayTime);
                            AvatarWidgetManager.getInstance().updateWidgets(this.module, widgets);
                            List<Long> updateUserIds = new ArrayList<>();
                            //返回更新了挂件数据的用户id
                            for (ChatRoomUserWidget widget : widgets) {
                                updateUserIds.add(widget.userId);
                            }
                            if (listener != null) {
                                listener.onUpdate(updateUserIds);
                            }
                        }
                    }
                    //开启延迟轮询
                    if (this.delayTime > 0) {//若后台修改delayTime为0 则不进行延迟查询
                        // A failed or empty response still reschedules, so polling keeps going as
                        // long as a positive delay has been seen at some point.
                        scheduleRequest();
                    }

                    return null;
                });
        MethodTracer.o(19888);
    }

    // 延迟执行用户挂件刷新任务
    private void scheduleRequest() {
        MethodTracer.i(19883);
        // Any earlier timer is cancelled first, so there is at most one pending tick.
        if (delayObserver != null && !delayObserver.isDisposed()) {
            delayObserver.dispose();
        }
        if (!enabled) {
            MethodTracer.o(19883);
            return;
        }
        final DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                MethodTracer.i(19879);
                // This runs on an io thread, so refreshUsers, and any listener call it makes, run
                // off the main thread.
                if (pendingUserIds != null && !pendingUserIds.isEmpty()) {
                    refreshUsers(pendingUserIds);
                }
                MethodTracer.o(19879);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        delayObserver = observer;

        // Observable.timer emits once after delayTime ms and then completes, so each call to
        // scheduleRequest yields at most one refresh.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clears the reference when the stream ends so a finished observer is not
                        // kept, unless a newer timer has replaced it.
                        if (delayObserver == observer) {
                            delayObserver = null;
                        }
                    }
                })
                .subscribe(delayObserver);
        MethodTracer.o(19883);
    }

}
