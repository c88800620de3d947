/*
 * Fetches avatar widgets from the network for one module and feeds them into AvatarWidgetManager.
 * fetchWidgetsIfNeeded narrows the requested userIds to those with no cached widget, or with one
 * older than the module's default expiry, and sends at most one request at a time through
 * PPAvatarWidgetRepository. The response callback caches the widgets, applies the server's limit
 * and delay, hands the batch to updateWidgets and tells the listener which users changed. When the
 * server returns a non-zero delay, a one-shot timer refetches the pending userIds after that many
 * milliseconds, and each such response restarts the timer until release.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers;

import android.annotation.SuppressLint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.service.ITResponse;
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
    private long roomId;
    /**
     * True while a request is outstanding; fetchWidgetsIfNeeded drops new requests until the
     * response callback resets it.
     */
    private boolean requesting = false;
    private AvatarLisenter listener;

    /**
     * Refresh interval in milliseconds taken from the latest response; 0 means no refresh timer is
     * started.
     */
    private int delayTime;

    /**
     * UserIds the refresh timer refetches; set by setPendingUserIds, which keeps the caller's list
     * itself.
     */
    private List<Long> waitingUserIds = new ArrayList<>();
    private DisposableObserver mRefreshObserver;
    // 默认轮询开启
    private boolean pollingEnabled = true;
    /**
     * Set by release so that a response arriving later is ignored.
     */
    private boolean released = false;

    /**
     * The constructor registers data under its argument and sets this field; setModuleId can
     * change it later.
     */
    private int moduleId = 1001;

    /**
     * Registers fresh data for the module, replacing any data already stored under the same id.
     */
    public AvatarWidgetPresenter(int module) {
        this.moduleId = module;
        AvatarWidgetManager.AvatarWidgetManagerData data = new AvatarWidgetManager.AvatarWidgetManagerData();
        AvatarWidgetManager.getInstance().setManagerData(module, data);
    }

    @SuppressLint("CheckResult")
    private void requestUserWidgets(List<Long> userIds, long roomId) {
        MethodTracer.i(114683);
        Function1 successCallBack = new Function1<ITResponse<ResponseGetUsersWidget>, Unit>() {
            @Override
            public Unit invoke(ITResponse<ResponseGetUsersWidget> response) {
                MethodTracer.i(114675);
                requesting = false;
                if (released) {
                    MethodTracer.o(114675);
                    return null;
                }
                int newDelay = 0;
                List<ChatRoomUserWidget> updateWidgets = new ArrayList<>();
                // Only code 0 with data counts as success; otherwise newDelay stays 0 and no
                // widgets are applied.
                if (response.code == 0 &&
                        response.data != null) {
                    ResponseGetUsersWidget responseGetUsersWidget = response.data;
                    if (responseGetUsersWidget.userWidgets != null && responseGetUsersWidget.userWidgets.size() > 0) {
                        for (RoomUserWidget roomUserWidget : responseGetUsersWidget.userWidgets) {
                            if (roomUserWidget != null) {
                                ChatRoomUserWidget chatRoomUserWidget = ChatRoomUserWidget.copyFrom(roomUserWidget);
                                updateWidgets.add(chatRoomUserWidget);
                                // addTime is the local receipt time; both the manager's expiry
                                // checks and the staleness check in fetchWidgetsIfNeeded measure
                                // from it.
                                chatRoomUserWidget.addTime = System.currentTimeMillis();
                                // Widgets without a payload still reach updateWidgets but are not
                                // cached in the userId map.
                                if (chatRoomUserWidget.widget != null) {
                                    if (LoginUserInfoUtil.getUserId() == chatRoomUserWidget.userId) {
                                        Logz.tag("AvatarWidgetPresenter").i("获取头像挂件数据： module: " + moduleId + ", url: " + chatRoomUserWidget.widget.materialSvgaUrl + ", expireTime: " + chatRoomUserWidget.expireDuration);
                                    }
                                    AvatarWidgetManager.getInstance().putWidget(moduleId, chatRoomUserWidget);
                                }

                            }

                        }
                    }

                    if (responseGetUsersWidget.commentListDelaySyncTime != null) {
                        // The server's commentListDelaySyncTime value is stored as the module's
                        // widget limit.
                        AvatarWidgetManager.getInstance().setWidgetLimit(moduleId, responseGetUsersWidget.commentListDelaySyncTime);
                    }

                    newDelay = responseGetUsersWidget.delayTime == null ? 0 : responseGetUsersWidget.delayTime;
                }
                // only set if unset or changed
                if (delayTime == 0 || delayTime != newDelay) {
                    delayTime = newDelay;
                    // Example: a stored 5000 and a newDelay of 5000 skip this block, while a
                    // newDelay of 0 sets the delay to 0 without starting a timer.
                    if (delayTime != 0) {
                        restartRefreshTimer();
                    }
                }

                if (!updateWidgets.isEmpty()) {
                    AvatarWidgetManager.getInstance().setDelayTime(moduleId, delayTime);
                    AvatarWidgetManager.getInstance().updateWidgets(moduleId, updateWidgets);
                    List<Long> userIds = new ArrayList<>();
                    for (ChatRoomUserWidget winner : updateWidgets) {
                        userIds.add(winner.userId);
                    }
                    if (listener != null) {
                        listener.onUpdate(userIds);
                    }
                }

                // Every response with a non-zero delay reschedules the refresh, even one with no
                // widgets.
                if (delayTime != 0) {
                    restartRefreshTimer();
                }
                MethodTracer.o(114675);
                return null;
            }
        };
        new PPAvatarWidgetRepository().getUserWidget(userIds, roomId, successCallBack);
        MethodTracer.o(114683);
    }

    @Override
    public void end(int ret, int scene, String message, ITNetSceneBase sceneBase) {

    }

    private void restartRefreshTimer() {
        MethodTracer.i(114678);
        // The old timer is disposed before pollingEnabled is checked, so with polling off the next
        // call still stops a pending refresh.
        if (mRefreshObserver != null && !mRefreshObserver.isDisposed()) {
            mRefreshObserver.dispose();
        }

        if (!pollingEnabled) {
            MethodTracer.o(114678);
            return;
        }

        final DisposableObserver observer = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                MethodTracer.i(114674);
                if (waitingUserIds != null && !waitingUserIds.isEmpty()) {
                    fetchWidgetsIfNeeded(waitingUserIds);
                }
                MethodTracer.o(114674);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        };
        mRefreshObserver = observer;

        // Fires once after delayTime milliseconds and calls fetchWidgetsIfNeeded on an io thread;
        // a later timer comes only from another restartRefreshTimer call, such as the one in the
        // response callback.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Drops the reference once the chain terminates or is disposed, unless a
                        // newer timer has replaced it.
                        if (mRefreshObserver == observer) {
                            mRefreshObserver = null;
                        }
                    }
                })
                .subscribe(mRefreshObserver);
        MethodTracer.o(114678);
    }

    /**
     * Example: for [5, 5, 0, 7], with 5 uncached and 7 cached 10 s ago under a 60000 ms default,
     * the request is for [5]: 0 is skipped as non-positive and the second 5 is found as already
     * queued. If nothing needs fetching, the listener receives the full input list at once.
     */
    public void fetchWidgetsIfNeeded(List<Long> userIds) {
        MethodTracer.i(114677);
        List<Long> nonWidgetOrExpireuserIds = new ArrayList<>();
        Map<Long, Long> duplicate = new HashMap<>(16);
        for (int i = 0; i < userIds.size(); i++) {
            Long userId = userIds.get(i);
            // Each queued id is stored as both key and value, so containsValue finds ids already
            // queued.
            if (duplicate.containsValue(userId) || userId <= 0) {
                continue;
            }
            if (AvatarWidgetManager.getInstance().getUserWidgets(moduleId) != null) {
                ChatRoomUserWidget chatRoomUserWidget = (ChatRoomUserWidget) AvatarWidgetManager.getInstance().getUserWidgets(moduleId).get(userId);
                long timeMillis = System.currentTimeMillis();
                // Both sides are in milliseconds; with the default of 60000, a widget added 61 s
                // ago is refetched.
                if (chatRoomUserWidget == null || (timeMillis - chatRoomUserWidget.addTime) > AvatarWidgetManager.getInstance().getDefaultExpireDuration(moduleId)) {
                    nonWidgetOrExpireuserIds.add(userId);
                    duplicate.put(userId, userId);
                }
            } else {
                nonWidgetOrExpireuserIds.add(userId);
                duplicate.put(userId, userId);
            }

        }

        if (nonWidgetOrExpireuserIds.size() > 0) {
            // The ids are dropped, not queued, while a request is in flight or before setRoomId
            // sets a positive room.
            if (!requesting && roomId > 0) {
                requesting = true;
                requestUserWidgets(nonWidgetOrExpireuserIds, roomId);
            }
        } else if (listener != null) {
            listener.onUpdate(userIds);
        }
        MethodTracer.o(114677);
    }

    public void release() {
        MethodTracer.i(114682);
        // released and listener are cleared first so a late response does nothing; then the
        // manager's module data and expiry timer are removed, and the refresh timer is disposed.
        released = true;
        listener = null;
        pollingEnabled = false;
        LZNetCore.getQueue().removeSceneEndListener(4864, this);

        AvatarWidgetManager.getInstance().removeModule(moduleId);

        if (mRefreshObserver != null && !mRefreshObserver.isDisposed()) {
            mRefreshObserver.dispose();
        }

        MethodTracer.o(114682);
    }

    public void setListener(AvatarLisenter listener) {
        this.listener = listener;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        // Takes effect at the next restartRefreshTimer call; a timer already scheduled still
        // fires.
        this.pollingEnabled = pollingEnabled;
    }

    public void setPendingUserIds(List<Long> waitingUserIds) {
        this.waitingUserIds = waitingUserIds;
    }

    public interface AvatarLisenter {
        void onUpdate(List<Long> userIds);
    }
}
