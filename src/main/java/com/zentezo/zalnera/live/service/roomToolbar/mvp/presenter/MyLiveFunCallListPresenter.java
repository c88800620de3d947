/*
 * Keeps the current user's view of the fun-mode waiting queue in a live room up to date and lets
 * them join or leave it. A repeating job calls requestLiveFunModeWaitingUsersPolling, which
 * fetches a gzipped protobuf list of waiting user ids, stores it in waitingUsers and in
 * FunModeManager, and works out the user's queue position. showFirstPage and showMoreItems then
 * copy a prefix of that list into callUsers for the view and request profiles for ids missing from
 * LiveUserCache. requestCallOperation joins or leaves the queue, patches local and shared queue
 * state at once, and then polls again. init must run before any polling or events, and onDestroy
 * undoes what it set up.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataDirtyEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.FunGuestOpreationApply;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunWaitingUsersEvent;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunWaitingUsersBean;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeWaitingUsersPollingModel;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveFunCallListPresenter extends BasePresenter implements MyLiveFunCallListComponent.IPresenter {


    private MyLiveFunCallListComponent.IView view;

    private MyLiveFunCallListComponent.IModel model;

    private long liveId;
    private long hostId;

    private LiveUserInfoComponent.IPresenter userInfoPresenter;

    //一次性查询所有用户id列表
    private LiveFunWaitingUsersBean waitingUsers;

    /**
     * Created in init and handed to LiveJobManager; onDestroy and seat-update events refer to this
     * same instance, so it must not be replaced elsewhere.
     */
    private LiveJobManager.RepeatTask pollingTask;
    //标识是否正在查询排麦用户
    private boolean pollingInProgress = false;
    /**
     * Seconds-or-ticks value passed to the polling task at init; a poll response carrying a
     * request interval overwrites it.
     */
    private long requestInterval = 20;
    /**
     * Sent with every poll and replaced by the server's value when the response has one, so each
     * request echoes the last known id.
     */
    private String performanceId = "";

    /**
     * The prefix of waitingUsers.userIds currently handed to the view; its size is how many rows
     * are shown.
     */
    private List callUsers = new ArrayList();
    //上麦顺序，-1 表示没有排队
    private int callIndex = -1;

    /**
     * Stays false until the first poll response arrives, and showMoreItems does nothing before
     * then, so the view is not told the queue is empty before it is known.
     */
    private boolean waitingUsersLoaded = false;
    /**
     * Set after leaving while seated so getCallState stops reporting the seat until FunModeManager
     * hands out a different fun-data object.
     */
    private boolean callStateStale = false;
    /**
     * The fun-data object last checked by getCallState, compared by identity to see whether seat
     * data has been replaced.
     */
    private LiveFunData cachedFunData = null;

    private LiveData verifyInfoLiveData;

    public MyLiveFunCallListPresenter(long liveId, long hostId, MyLiveFunCallListComponent.IView iView, LiveUserInfoComponent.IPresenter userInfoPresenter) {
        this.view = iView;
        this.userInfoPresenter = userInfoPresenter;
        this.liveId = liveId;
        this.hostId = hostId;
        // The model is built with the room id given here; setLiveId later changes only this
        // presenter's field, not the model's.
        this.model = new LiveFunModeWaitingUsersPollingModel(liveId);
        // 直播间是否需要认证
        this.verifyInfoLiveData = model.getLiveVerifyInfoLiveData();
    }

    @Override
    public LiveData getLiveVerifyInfoLiveData() {
        return verifyInfoLiveData;
    }

    @Override
    public void init(Context context) {
        // The task wraps this presenter and, on each run, calls
        // requestLiveFunModeWaitingUsersPolling.
        pollingTask = new WaitingUsersPollTask(this, requestInterval);
        LiveJobManager.getInstance().addTask(pollingTask);

        // Registration lets the @Subscribe handlers below receive seat updates and waiting-list
        // events, including those this class posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and removing the task first stops further events and polls from reaching a
        // presenter whose model is being torn down.
        EventBus.getDefault().unregister(this);
        LiveJobManager.getInstance().removeTask(pollingTask);
        if (this.model != null) {
            this.model.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatListUpdate(LiveFunSeatsUpdateEvent event) {
        // Re-adds the polling task whenever the seat list changes, even if the view is gone.
        LiveJobManager.getInstance().addOrReplaceTask(pollingTask, true);
        if (view == null) return;
        view.onUpdateCallList();
    }

    /**
     * Only asks userInfoPresenter for users missing from the cache; when every id is cached it
     * refreshes the list directly, since no profile response will trigger a refresh.
     */
    private void fetchUncachedUsers(List userIds) {
        if (userIds == null) return;
        // get uncached userIds
        List<Long> unCachedUsers = filterUncachedUsers(userIds);
        if (unCachedUsers.size() > 0) {
            PPLogUtil.logFormatted("MyLiveFunCallListPresenter getUnCacheUsers size=%s", unCachedUsers.size());
            userInfoPresenter.requestLiveUserInfo(liveId, 0, unCachedUsers);
        } else {
            view.onUpdateCallList();
        }
    }

    private void removeSelfFromWaitingUsers() {
        // Edits FunModeManager's shared list only when it reports waiting users for this room,
        // which avoids touching a missing list.
        if (FunModeManager.getInstance().getWaitingUserCount(liveId) > 0) {
            FunModeManager.getInstance().getWaitingUsers().userIds.remove(LiveUtils.getCurrentUserId());
        }
    }

    /**
     * Puts the logged-in user into FunModeManager's shared list right after a successful join, so
     * the list reflects the change before the next poll.
     */
    private void addSelfToWaitingUsers() {
        if (LoginUserInfoUtil.isLoggedIn()) {
            long currentUserId = LoginUserInfoUtil.getUserId();
            if (FunModeManager.getInstance().getWaitingUsers() == null || FunModeManager.getInstance().getWaitingUsers().userIds == null) {
                Logz.d("liveroom waitingUsers is empty!!");
                LiveFunWaitingUsersBean bean = FunModeManager.getInstance().getWaitingUsers();
                if (null == bean) {
                    bean = new LiveFunWaitingUsersBean();
                    bean.liveId = liveId;
                    // A bean built here from nothing starts at timestamp 1; the other branches
                    // increment the existing timestamp on each local change.
                    bean.timestamp = 1;
                    bean.userIds = new ArrayList<>();
                    bean.userIds.add(currentUserId);
                } else if (bean.userIds == null) {
                    bean.userIds = new ArrayList<>();
                    bean.userIds.add(currentUserId);
                    ++bean.timestamp;
                }
                FunModeManager.getInstance().updateWaitingUsers(bean);
            } else {
                Logz.d("liveroom waitingUsers not empty,ready add myself !!");

                LiveFunWaitingUsersBean liveFunWaitingUsersBean = FunModeManager.getInstance().getWaitingUsers();
                if (null == liveFunWaitingUsersBean.userIds) {
                    liveFunWaitingUsersBean.userIds = new ArrayList<>();
                }
                // Appends to the tail, matching the tail position given to callIndex when the join
                // succeeded.
                liveFunWaitingUsersBean.userIds.add(currentUserId);
                ++liveFunWaitingUsersBean.timestamp;
                FunModeManager.getInstance().updateWaitingUsers(liveFunWaitingUsersBean);
            }
        }
    }

    private void showFirstPage() {
        // Rebuilds the first page, or the pages already loaded if more were shown, without growing.
        int shown = callUsers != null ? callUsers.size() : 0;
        if (callUsers != null) {
            callUsers.clear();
        }
        // The page never shrinks below its current size: 35 rows shown gives 35 again, while 0 or
        // 12 rows gives 20.
        showMoreItems(Math.max(20, shown));
    }

    /**
     * Returns ids with no LiveUserCache entry, in their original order; an empty input gives an
     * empty list.
     */
    private List<Long> filterUncachedUsers(List<Long> userIds) {
        List<Long> unCacheUsers = new ArrayList<>();
        for (Long id : userIds) {
            if (LiveUserCache.getInstance().getCachedUser(id) == null) {
                unCacheUsers.add(id);
            }
        }
        return unCacheUsers;
    }

    /**
     * Sets callIndex to the first position of the logged-in user in the list, or -1 when logged
     * out, the id is not positive, the list is null, or the id is absent.
     */
    private void checkCallIndex(List<Long> userIds) {
        if (LoginUserInfoUtil.isLoggedIn()) {
            long currentUid = LoginUserInfoUtil.getUserId();
            if (currentUid > 0 && userIds != null) {
                int size = userIds.size();
                for (int i = 0; i < size; ++i) {
                    // The Long from the list is unboxed here, so ids are compared by value, not by
                    // reference.
                    if (userIds.get(i) == currentUid) {
                        setCallIndex(i);
                        return;
                    }
                }
            }
        }
        setCallIndex(-1);
    }

    /**
     * Keeps FunModeManager's in-queue flag in step with callIndex; the view is told status 2 only
     * when queued, while leaving reports 0 from requestCallOperation.
     */
    private void setCallIndex(int index) {
        callIndex = index;
        FunModeManager.getInstance().setSelfInWaitingQueue(callIndex != -1);
        if (callIndex != -1) {
            view.onCallStatusChanged(2);
        }
    }

    @Override
    public int getCallIndex() {
        return callIndex;
    }

    // 返回值：3 在麦位上且麦位状态为 4，1 在麦位上，2 排队中，0 未排队
    @Override
    public int getCallState() {
        // Seats are checked unless the stale flag is set and the fun data is still the same
        // object; when skipped, a seated user falls through to the queue or 0 result.
        if (!callStateStale || cachedFunData != FunModeManager.getInstance().getLiveFunData(liveId)) {
            callStateStale = false;
            cachedFunData = FunModeManager.getInstance().getLiveFunData(liveId);
            long currentUserId = LoginUserInfoUtil.getUserId();
            if (cachedFunData != null
                    && cachedFunData.liveId == liveId
                    && cachedFunData.seats != null
                    && !cachedFunData.seats.isEmpty()) {
                for (LiveFunSeat seat : cachedFunData.seats) {
                    // A user id of 0 or less is never matched to a seat, so a logged-out user
                    // cannot appear seated.
                    if (currentUserId > 0 && currentUserId == seat.userId) {
                        if (seat.getSeatState() == 4) {
                            return 3;
                        }
                        return 1;
                    }
                }
            }
        }
        if (callIndex != -1) {
            return 2;
        }

        return 0;
    }

    // type 为 1 时加入排队，2、3 时退出排队
    @Override
    public void requestCallOperation(int type, BaseCallback baseCallback) {
        // Emissions are handled on the main thread, so state changes and view calls below stay on
        // the UI thread.
        model.requestCallOperation(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (type == 1) {
                            if (waitingUsers != null && waitingUsers.userIds != null && !waitingUsers.userIds.isEmpty()) {
                                // With 5 users already waiting the user gets index 5, the slot
                                // after the last; an empty or missing list gives index 0.
                                setCallIndex(waitingUsers.userIds.size()); //排队成功后默认排队到尾部
                            } else {
                                setCallIndex(0);
                            }
                            LiveUserCache.getInstance().fetchUser(liveId, LiveUtils.getCurrentUserId(), null);

                            if (result) {
                                addSelfToWaitingUsers();
                            }
                        } else if (type == 2 || type == 3) {
                            int callState = getCallState();
                            // Read before leaving: if the user was seated (state 1 or 3), the
                            // stale flag stops getCallState from still reporting that seat.
                            callStateStale = callState == 1 || callState == 3;
                            if (waitingUsers != null && waitingUsers.userIds != null) {
                                // The Long cast selects remove(Object), so the user's id is
                                // removed rather than an element at that position.
                                waitingUsers.userIds.remove((Long) LiveUtils.getCurrentUserId());
                            }
                            if (result) {
                                removeSelfFromWaitingUsers();
                            }
                            setCallIndex(-1);
                            if (view != null) {
                                view.setAndUpdateData(waitingUsers != null ?waitingUsers.userIds : null);
                                view.onUpdateTotailSize(waitingUsers != null && waitingUsers.userIds != null ? waitingUsers.userIds.size() : 0);
                                view.onUpdateCallList();
                                if (result) {
                                    view.onCallStatusChanged(0);
                                }
                            }
                        }
                        // Every success, whatever type or result, triggers a fresh poll and a
                        // FunDataDirtyEvent so server state replaces the local guesses made above.
                        requestLiveFunModeWaitingUsersPolling();
                        EventBus.getDefault().post(new FunDataDirtyEvent());
                        if (result) {
                            // The second argument is true only for a join.
                            EventBus.getDefault().post(new FunGuestOpreationApply(type, type == 1));
                        }
                        if (baseCallback != null) {
                            baseCallback.onResponse(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves callIndex and both waiting lists untouched and
                        // reports false to the caller.
                        super.onError(e);
                        if (baseCallback != null) {
                            baseCallback.onResponse(false);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveFunWaitingUsers(LiveFunWaitingUsersEvent event) {
        if (event != null && event.value != null) {
            // Also receives the event this class posts from its own poll, so an accepted update is
            // shown through this handler as well as through onSuccess.
            waitingUsers = (LiveFunWaitingUsersBean) event.value;
            showFirstPage();
        }
    }

    @Override
    public void requestLiveFunModeWaitingUsersPolling() {
        //如果不在进行中，则调用请求等待接口
        if (!pollingInProgress) {
            pollingInProgress = true;
            // The last known timestamp for this room goes with the request, alongside the
            // performance id from the previous response.
            model.getLiveFunModeWaitingUsersPolling(liveId, performanceId, FunModeManager.getInstance().getWaitingTimestamp(liveId))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling, ObservableSource<LiveFunWaitingUsersBean>>() {
                        @Override
                        public ObservableSource<LiveFunWaitingUsersBean> apply(LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling polling) throws InvalidProtocolBufferException {
                            // Marked loaded and not in progress as soon as any response arrives,
                            // before parsing, so a parse failure leaves the flag cleared.
                            waitingUsersLoaded = true;
                            pollingInProgress = false;
                            LiveFunWaitingUsersBean liveFunWaitingUsersBean = waitingUsers;
                            if (polling.hasLiveFunWaitingUsers()) {
                                PPLogUtil.logFormatted("MyLiveFunCallListPresenter   hasLiveFunWaitingUsers");
                                // The waiting list arrives as a gzipped protobuf; it is unzipped
                                // and parsed into a liveFunWaitingUsers message and then converted
                                // to the bean.
                                LZModelsPtlbuf.liveFunWaitingUsers liveFunWaitingUsers = LZModelsPtlbuf.liveFunWaitingUsers.parseFrom(LiveGeneralData.getUnGzipData(polling.getLiveFunWaitingUsers()).data);
                                liveFunWaitingUsersBean = LiveFunWaitingUsersBean.from(liveFunWaitingUsers);
                                // The event is posted only when FunModeManager accepts the new
                                // list; the bean is passed downstream either way.
                                if (FunModeManager.getInstance().updateWaitingUsers(liveFunWaitingUsersBean)) {
                                    EventBus.getDefault().post(new LiveFunWaitingUsersEvent(liveFunWaitingUsersBean));
                                }
                            }
                            if (polling.hasRequestInterval()) {
                                requestInterval = polling.getRequestInterval();
                            }
                            if (polling.hasPerformanceId()) {
                                performanceId = polling.getPerformanceId();
                            }
                            // When the response has no list, the previous waitingUsers is passed
                            // on; if that is also null an empty bean is sent, so onSuccess never
                            // receives null.
                            if (null == liveFunWaitingUsersBean) {
                                liveFunWaitingUsersBean = new LiveFunWaitingUsersBean();
                            }
                            return Observable.just(liveFunWaitingUsersBean);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MvpBaseObserver<LiveFunWaitingUsersBean>(this) {
                        @Override
                        public void onSuccess(LiveFunWaitingUsersBean liveFunWaitingUsersBean) {
                            // Replaces waitingUsers with the response or the kept bean, then
                            // recomputes the queue position before redrawing.
                            waitingUsers = liveFunWaitingUsersBean;
                            if (liveFunWaitingUsersBean != null && liveFunWaitingUsersBean.userIds != null) {
                                PPLogUtil.logFormatted("MyLiveFunCallListPresenter liveFunWaitingUsersBean size=%s", liveFunWaitingUsersBean.userIds.size());
                            }
                            if (liveFunWaitingUsersBean != null) {
                                checkCallIndex(liveFunWaitingUsersBean.userIds);
                            }
                            showFirstPage();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Cleared again on completion and on error, so a failed request does
                            // not block later polls.
                            pollingInProgress = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            pollingInProgress = false;
                        }
                    });
        }
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public void setView(MyLiveFunCallListComponent.IView iView) {
        this.view = iView;
    }
    @Override
    public void showMoreItems(int count) {
        // Before the first poll response nothing is shown; a loaded but missing list shows total 0
        // and no rows.
        if (waitingUsersLoaded) {
            if (waitingUsers == null || waitingUsers.userIds == null) {
                view.onUpdateTotailSize(0);
                view.setAndUpdateData(null);
                return;
            }

            view.onUpdateTotailSize(waitingUsers.userIds.size());

            if (callUsers == null) {
                callUsers = new ArrayList<>();
            }
            // The new row count is the current count plus count: with 20 rows shown and count 20,
            // the first 40 waiting ids are copied, or all of them if fewer are waiting.
            int itemCount = callUsers.size() + count;

            if (callUsers != null) {
                callUsers.clear();
            }

            for (int i = 0; i < waitingUsers.userIds.size() && i < itemCount; ++i) {
                callUsers.add(waitingUsers.userIds.get(i));
            }
            view.setAndUpdateData(callUsers);
            // Profiles are requested only for the ids now shown, not the whole queue.
            fetchUncachedUsers(callUsers);
        }
    }

    /**
     * Static, so the job does not capture the presenter implicitly; it reaches the presenter only
     * through the target held by the WeakRepeatTask base.
     */
    private static class WaitingUsersPollTask extends LiveJobManager.WeakRepeatTask<MyLiveFunCallListComponent.IPresenter> {
        WaitingUsersPollTask(MyLiveFunCallListComponent.IPresenter target, long time) {
            super(target, time, false, true);
        }
        @Override
        public void onTargetRun(Object target) {
            // LiveJobManager supplies the target on each run; each run starts one poll, which the
            // presenter skips if one is already in flight.
            pollWaitingUsers((MyLiveFunCallListComponent.IPresenter) target);
        }

        public void pollWaitingUsers(MyLiveFunCallListComponent.IPresenter presenter) {
            presenter.requestLiveFunModeWaitingUsersPolling();
        }
    }
}
