/*
 * Runs two repeating network polls for one live room and routes their replies into a view, shared
 * singletons and this presenter's own fields. startMainPolling and startAssistPolling create the
 * data models and register a LiveMainTask or LiveAssistTask with the shared LiveJobManager. On
 * each tick a task calls back into requestLiveMainData or requestLiveAssistData. Requests run on
 * the io scheduler and replies are handled on the Android main thread, where they update the view,
 * LivePlayerHelper, LiveDataManager, hostUserId, the intervals, performanceId and the listener
 * counts. The first main reply handled in full starts assist polling. onResume unpauses both
 * tasks, onStop pauses only the assist task, and onDestroy removes both tasks and drops the view.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.live.service.common.bean.LiveRoomBackgroundData;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveListenerDurationTask;
import com.zentezo.zalnera.live.service.common.contract.LiveDataComponent;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveAssistDataModel;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveMainDataModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager;
import com.zentezo.zalnera.live.service.roomFloat.LiveFloatScreenComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zalnera.base.ext.StringExtKt;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.manager.PageAppManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDataPresenter extends BasePresenter implements LiveDataComponent.ILiveDataPresenter {
    /**
     * Sent as the user id with every main request.
     */
    private long userId;
    /**
     * Room this presenter polls; both reply handlers drop a reply when neither LivePlayerHelper's
     * live id nor JockeyLiveManager's anchor id equals it.
     */
    private long liveId;
    /**
     * Starts from the constructor and is replaced by the host's user id from each main reply that
     * yields a UserPlus; it is the key for the cached UserPlus fallback and is passed to
     * setPollingParams.
     */
    private long hostUserId;
    /**
     * Flag bits that updateModeFlags rewrites in place on every main request, so bits it adds stay
     * set for later requests.
     */
    private int liveMode;
    /**
     * Main task period; replaced by the server value when a main reply carries one.
     */
    private long mainInterval = 20L;//默认值为20
    /**
     * Assist task period; replaced by the server value when an assist reply carries one.
     */
    private long assistInterval = 20L;//默认值为20
    /**
     * Echoed in every assist request; empty until an assist reply carries a performance id, after
     * which the latest one is sent.
     */
    private String performanceId = "";
    /**
     * Null after onDestroy; both reply handlers check it first, so replies that arrive after
     * destruction touch nothing else.
     */
    private LiveDataComponent.ILiveDataView view;
    private LiveDataComponent.ILiveMainDataModel mainDataModel;
    private LiveDataComponent.ILiveAssistDataModel assistDataModel;
    /**
     * Created lazily by startMainPolling or setMainTaskParam and reused afterwards, so its
     * interval and last-run state survive a restart of polling.
     */
    private LiveJobManager.RepeatTask mainTask;
    /**
     * Created lazily by startAssistPolling, which the first handled main reply calls.
     */
    private LiveJobManager.RepeatTask assistTask;

    /**
     * True until the first main reply passes every early return; it gates starting assist polling,
     * the first recommend entry and the listener duration task.
     */
    private boolean mainFirstRequest = true;
    /**
     * Cleared only by an assist reply that carries a fun switch, so onUpdateFirstFunMode is called
     * at most once, on the first such reply.
     */
    private boolean firstAssistRequest = true;
    /**
     * Kept between replies so a reply without a listener count reuses the last known value in
     * onUpdatePersonNum.
     */
    private long listeners;

    /**
     * Makes the pay exposure event fire at most once per presenter.
     */
    private boolean payExposed = false;
    private long time;
    /**
     * Mode id last applied; it starts at 0, so a reply whose mode id is 0 is not seen as a change
     * and loads no background.
     */
    private int liveModeId;
    /**
     * Background for the current liveModeId, set by the main handler and read by both handlers
     * when drawing the room background.
     */
    private LiveRoomBackgroundData liveRoomBackground;

    /**
     * Kept between assist replies like listeners.
     */
    private long totalListeners;
    private long totalVips;

    private boolean pollingEnabled = true;

    /**
     * Stores the ids and the view that every handled reply updates.
     */
    public LiveDataPresenter(long userId, long liveId, long hostUserId, int liveMode, LiveDataComponent.ILiveDataView iLiveDataView) {
        this.userId = userId;
        this.liveId = liveId;
        this.view = iLiveDataView;
        this.hostUserId = hostUserId;
        this.liveMode = liveMode;
    }

    /**
     * Uses interval as the main period instead of the default and leaves view unset; with view
     * null both reply handlers return right after logging.
     */
    public LiveDataPresenter(long userId, long liveId, long hostUserId, int liveMode, String performanceId, long interval) {
        this.userId = userId;
        this.liveId = liveId;
        this.hostUserId = hostUserId;
        this.liveMode = liveMode;
        this.mainInterval = interval;
    }

    /**
     * Nothing to set up here; models and tasks are created by the start methods.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Removing both tasks stops further ticks, the models are told to release their work, and
     * clearing view makes any reply still in flight return at its null check.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(19903);
        super.onDestroy();
        LiveJobManager.getInstance().removeTask(mainTask);
        LiveJobManager.getInstance().removeTask(assistTask);
        if (mainDataModel != null) {
            mainDataModel.onDestroy();
        }
        if (assistDataModel != null) {
            assistDataModel.onDestroy();
        }
        if (assistDataModel != null) {
            assistDataModel.onDestroy();
        }
        view = null;
        MethodTracer.o(19903);
    }

    /**
     * Unpauses whichever tasks exist; a task not yet created is skipped.
     */
    @Override
    public void onResume() {
        MethodTracer.i(19902);
        if (mainTask != null) {
            mainTask.setPaused(false);
        }
        if (assistTask != null) {
            assistTask.setPaused(false);
        }
        MethodTracer.o(19902);
    }

    /**
     * Only assist polling is paused while stopped, so the main task keeps ticking in the
     * background.
     */
    @Override
    public void onStop() {
        MethodTracer.i(19901);
        if (assistTask != null) {
            assistTask.setPaused(true);
        }
        MethodTracer.o(19901);
    }

    /**
     * Called by LiveMainTask on each tick; it sends the cached text for this room, a partner value
     * of 1 and the flags from updateModeFlags, which also rewrites liveMode.
     */
    @Override
    public void requestLiveMainData() {
        MethodTracer.i(19907);
        requestMainData(liveId, LiveCache.getInstance().getText(liveId), userId, 1, updateModeFlags());
        MethodTracer.o(19907);
    }

    /**
     * Called by LiveAssistTask on each tick with the latest performanceId and a fixed flag of 79.
     */
    @Override
    public void requestLiveAssistData() {
        MethodTracer.i(19915);
        requestAssistData(liveId, performanceId, 79);
        MethodTracer.o(19915);
    }

    /**
     * Models and task are created once and reused on later calls.
     */
    public void startMainPolling() {
        MethodTracer.i(19905);
        if (mainDataModel == null) {
            mainDataModel = new LiveMainDataModel();
        }
        if (mainTask == null) {
            mainTask = new LiveMainTask(this, this.mainInterval);
        }
        // Every LiveMainTask is removed before adding, including this presenter's own one, so
        // calling this method again does not leave the same task registered twice.
        LiveJobManager.getInstance().removeTasks(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof LiveMainTask;
            }
        });
        // The task is started with the current main interval, which is the constructor's value or
        // the latest server-supplied interval.
        mainTask.setInterval(mainInterval);
        LiveJobManager.getInstance().addTask(mainTask);
        MethodTracer.o(19905);
    }

    /**
     * Unlike startMainPolling, the interval is not reset here; the task keeps the interval it was
     * built with or the last one an assist reply set.
     */
    public void startAssistPolling() {
        MethodTracer.i(19906);
        if (assistDataModel == null) {
            assistDataModel = new LiveAssistDataModel();
        }
        if (assistTask == null) {
            assistTask = new LiveAssistTask(this, assistInterval);
        }
        // Clears every registered LiveAssistTask first, so repeated calls from main replies leave
        // one registration of this presenter's assist task.
        LiveJobManager.getInstance().removeTasks(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof LiveAssistTask;
            }
        });
        LiveJobManager.getInstance().addTask(assistTask);
        MethodTracer.o(19906);
    }

    /**
     * Returns 0 when no main task has been created yet.
     */
    @Override
    public long getMainTaskLastRunAt() {
        MethodTracer.i(19909);
        long lastRunAt = mainTask != null ? mainTask.getLastRunAt() : 0;
        MethodTracer.o(19909);
        return lastRunAt;
    }

    /**
     * May be called before startMainPolling; the task is created here so its last-run time and
     * run-at-init flag are kept when startMainPolling later adds the same instance.
     */
    @Override
    public void setMainTaskParam(boolean auto, long delayTime) {
        MethodTracer.i(19910);
        if (mainTask == null) {
            mainTask = new LiveMainTask(this, mainInterval);
        }
        mainTask.setLastRunAt(delayTime);
        mainTask.setRunAtInit(auto);
        MethodTracer.o(19910);
    }

    /**
     * 请求直播间主协议数据
     *
     * @param liveId
     * @param liveDes
     */
    public void requestMainData(final long liveId, String liveDes, long userId, int partner, int flag) {
        MethodTracer.i(19911);
        // Returns without a request when liveId is negative or startMainPolling has not yet
        // created mainDataModel.
        if (liveId < 0 || mainDataModel == null) {
            MethodTracer.o(19911);
            return;
        }

        // The partner flag for this room is recorded and polling is enabled in LiveDataManager
        // before the request goes out.
        LiveDataManager.getInstance().putLiveFlag(liveId, partner);
        LiveDataManager.getInstance().setPollingEnabled(true);

        // The room polled last is sent with the request alongside the current one.
        long lastPollLiveId = LiveDataManager.getInstance().getLastPollLiveId();
        // The model call runs on the io scheduler and its result is delivered on the main thread,
        // so the handler below may touch the view directly.
        mainDataModel.getMainRemoteLiveData(liveId, liveDes, userId, partner, flag, lastPollLiveId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        MethodTracer.i(19892);
                        handleMainData((LZLiveBusinessPtlbuf.ResponseLiveMainData) o);
                        MethodTracer.o(19892);
                    }

                    // rCode 1 or 2 takes the close path at the end; any other code, for example 0,
                    // is handled as normal room data.
                    public void handleMainData(LZLiveBusinessPtlbuf.ResponseLiveMainData data) {
                        MethodTracer.i(19891);
                        Logz.i("responseLiveData  onSuccess liveId=%s,Rcode=%d", liveId, data.getRcode());
                        if (view == null) {
                            MethodTracer.o(19891);
                            return;
                        }
                        int rCode = data.getRcode();
                        if (rCode != 1 && rCode != 2) {
                            // Replies for a room that is neither being played nor hosted by the
                            // current anchor are dropped before any state changes.
                            if (LivePlayerHelper.getInstance().getLiveId() != liveId && JockeyLiveManager.getInstance().getAnchorId() != liveId) {
                                MethodTracer.o(19891);
                                return;
                            }

                            // The view is told of the close flag whenever the field is present; a
                            // true value stops here, before mainFirstRequest is cleared, so a
                            // later reply can still act as the first one.
                            if (data.hasShouldClose()) {
                                view.onUpdateShouldClose(data.getShouldClose(), data.getPrompt());
                                if (data.getShouldClose()) {
                                    MethodTracer.o(19891);
                                    return;
                                }
                            }

                            // Assist polling begins only after the first main reply has been
                            // handled, so assist requests never start on their own.
                            if (mainFirstRequest) {
                                Logz.d(" responseLiveData 主协议 end getMainRemoteLiveData startLiveAssistDataPolling");
                                startAssistPolling();
                            }

                            UserPlus userPlus = null;
                            // The host comes from the reply when present and otherwise from the
                            // UserPlus cache keyed by hostUserId; both branches push it to the
                            // view and LivePlayerHelper and move hostUserId to the host's user id.
                            if (data.hasUserPlus()) {
                                userPlus = UserPlus.copyFrom(data.getUserPlus());
                                Logz.d("responseLiveData has userPlus = %s", userPlus == null);
                                if (userPlus != null) {
                                    view.onUpdateUserPlus(userPlus);
                                    LivePlayerHelper.getInstance().setHostId(userPlus.radioId);
                                }
                                if (userPlus != null && userPlus.user != null) {
                                    LivePlayerHelper.getInstance().setOnlineCount(userPlus.user.userId);
                                    LivePlayerHelper.getInstance().setHostUser(userPlus);
                                    hostUserId = userPlus.user.userId;
                                }
                            } else {
                                // Fallback when the reply has no user data; nothing is pushed if
                                // the cache has no entry.
                                userPlus = UserPlusStorage.getInstance().getUserPlus(hostUserId);
                                if (userPlus != null) {
                                    view.onUpdateUserPlus(userPlus);
                                }
                                if (null != userPlus) {
                                    LivePlayerHelper.getInstance().setHostId(userPlus.radioId);
                                }
                                if (null != userPlus && userPlus.user != null) {
                                    LivePlayerHelper.getInstance().setOnlineCount(userPlus.user.userId);
                                    LivePlayerHelper.getInstance().setHostUser(userPlus);
                                    hostUserId = userPlus.user.userId;
                                }
                            }

                            // The time value is stored and passed to LivePlayerHelper as its
                            // absolute value.
                            if (data.hasTime()) {
                                time = data.getTime();

                                LivePlayerHelper.getInstance().setMaxSeats(Math.abs(time));

                                LZModelsPtlbuf.myLive myLive = data.getMyLive();
                                // onUpdateTime is called only when the reply has a live with a
                                // state, since the state is sent along with the time.
                                if (null != myLive && null != myLive.getLive() && myLive.getLive().hasState()) {
                                    view.onUpdateTime(time, myLive.getLive().getState());
                                }
                            }

                            // The server may change the main polling period. Because the new value
                            // is also written into mainInterval, it is the one passed to
                            // setPollingParams below, and startMainPolling reuses it on the next
                            // start.
                            if (data.hasRequestInterval() && mainTask != null) {
                                mainInterval = data.getRequestInterval();
                                mainTask.setInterval(mainInterval);
                                Logz.d("responseLiveData has mRequestMainInterval = %s", mainInterval);
                            }

                            // Room details are read from LiveCache rather than from the reply.
                            Live live = LiveCache.getInstance().getLive(liveId);

                            // The flag passed in decides this branch; with flags from
                            // updateModeFlags it runs only when liveMode had bit 0 clear.
                            if (null != live && (flag & 1) == 0) {
                                view.onUpdateStatus(live.state);
                                view.onUpdateLive(live);
                                onLiveStatusChanged(live.state);
                                exposePayLive(live);
                            }

                            // The subscribe button is refreshed on every handled reply, whether or
                            // not room data changed.
                            view.onUpdateSubscribeBtn();
                            if (data.hasMyLive()) {
                                view.onUpdateMyLive(new MyLive(data.getMyLive()));
                            }

                            // When the reply lacks the field the PK button is turned off, so
                            // LivePKHelper and the view always agree.
                            if (data.hasShowPKBtn()) {
                                LivePKHelper.INSTANCE.setPkButtonEnabled(data.getShowPKBtn());
                                view.onPkBtnShow(data.getShowPKBtn());
                            } else {
                                LivePKHelper.INSTANCE.setPkButtonEnabled(false);
                                view.onPkBtnShow(false);
                            }

                            // Read without a presence check, so an absent field stores the
                            // protobuf default.
                            LiveSharePreferencesUtil.setShowUserCard(data.getShowUserInfoFlag());

                            // Each handled reply hands the current room, host, cached text and
                            // main interval to LiveDataManager.
                            LiveDataManager.getInstance().setPollingParams(liveId, hostUserId, LiveCache.getInstance().getText(liveId), mainInterval);

                            // On the first reply only, a recommend entry for this room is built;
                            // the host falls back to the cached UserPlus of live.jockey, and
                            // without any host nothing is sent.
                            if (mainFirstRequest && null != live) {
                                if (null == userPlus) {
                                    userPlus = UserPlusStorage.getInstance().getUserPlus(live.jockey);
                                }

                                if (null != userPlus) {
                                    RecommendLive firstRecommend = new RecommendLive();
                                    firstRecommend.liveId = live.id;
                                    firstRecommend.cover = RecommendLive.reSizeUrl(userPlus.getOriginalFile());
                                    firstRecommend.lowUrl = live.getLowStreamFile();
                                    firstRecommend.highUrl = live.getLowStreamFile();
                                    view.onUpdateFirstRecommend(firstRecommend);
                                }
                            }

                            // The notice is handled with the presenter's own liveId, and the
                            // callback hides the guide when it reports true.
                            if (data.hasMyEnterNotice()) {
                                LiveFloatScreenComponent.INSTANCE.handleEnterLiveRoomNotice(data.getMyEnterNotice(), LiveDataPresenter.this.liveId, b -> onGuideResult(b));

                            }

                            // updateMode and the background lookup run only when the mode id
                            // differs from the last one, but the danmu color below is applied on
                            // every reply that carries a mode id.
                            if (data.hasLiveModeId()) {
                                if (liveModeId != data.getLiveModeId()) {
                                    liveModeId = data.getLiveModeId();
                                    LiveModeManager.INSTANCE.updateMode(liveModeId);
                                    // A null key leaves the previous background in place.
                                    String key = PageAppManager.Companion.get().getLiveRoomBackgroundData();
                                    if (key != null) {
                                        liveRoomBackground = LiveRoomBackgroundData.Companion.getLiveRoomBackgroundData(key, liveModeId);
                                    }
                                    PPLogUtil.logTagged("LiveDataPresenter", "liveModeId changed == " + liveModeId);
                                }

                                // matchHexColor is checked before Color.parseColor, which throws
                                // IllegalArgumentException on an unknown color string.
                                if (view != null &&
                                        liveRoomBackground != null &&
                                        StringExtKt.matchHexColor(liveRoomBackground.getDanmuColor())) {
                                    long colorDanmu = Color.parseColor(liveRoomBackground.getDanmuColor());
                                    view.onLiveBgChange(liveRoomBackground.getBackgroundUrl(), null, colorDanmu, true);
                                }
                            }
                            // The listener duration task starts once, on the first reply that
                            // reaches this point.
                            if (mainFirstRequest) {
                                LiveListenerDurationTask.INSTANCE.startTask();
                            }
                            // Cleared only after a full pass, so early returns above leave the
                            // next reply treated as the first.
                            mainFirstRequest = false;
                            PPLogUtil.logFormatted("主协议 end mIsMainFirstRequest = %s", mainFirstRequest);
                            MethodTracer.o(19891);
                            return;
                        }

                        // Reached only for rCode 1 or 2. A reply for a room the user has left is
                        // dropped here as well.
                        if (LivePlayerHelper.getInstance().getLiveId() != liveId && JockeyLiveManager.getInstance().getAnchorId() != liveId) {
                            MethodTracer.o(19891);
                            return;
                        }
                        // The view is asked to close the room only for a reply that still belongs
                        // to the current room.
                        Logz.w("responseLiveData live room will be close, rCode=%d", rCode);
                        view.onLiveRoomClose();
                        MethodTracer.o(19891);
                    }


                    // Callback for handleEnterLiveRoomNotice; it hides the guide only on a true
                    // result.
                    private Unit onGuideResult(Boolean b) {
                        MethodTracer.i(19893);
                        if (b) {
                            view.hideGuide();
                        }
                        MethodTracer.o(19893);
                        return null;
                    }
                });
        MethodTracer.o(19911);
    }


    /**
     * 请求直播间辅助协议数据
     *
     * @param liveId
     */
    public void requestAssistData(long liveId, String performanceId, int flag) {
        MethodTracer.i(19912);
        // Returns without a request when liveId is negative or startAssistPolling has not yet
        // created assistDataModel.
        if (liveId < 0 || assistDataModel == null) {
            MethodTracer.o(19912);
            return;
        }
        PPLogUtil.logFormatted(" getAssistRemoteLiveData start call with liveId = %s", liveId);

        // Same threading as the main request: io scheduler for the call, main thread for the
        // handler.
        assistDataModel.getAssistRemoteLiveData(liveId, performanceId, flag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        MethodTracer.i(19895);
                        handleAssistData((LZLiveBusinessPtlbuf.ResponseLiveAssistData) o);
                        MethodTracer.o(19895);
                    }

                    public void handleAssistData(LZLiveBusinessPtlbuf.ResponseLiveAssistData data) {
                        MethodTracer.i(19894);
                        if (view == null) {
                            MethodTracer.o(19894);
                            return;
                        }

                        // An assist reply for a room that is neither being played nor hosted by
                        // the current anchor is dropped.
                        if (LivePlayerHelper.getInstance().getLiveId() != liveId && JockeyLiveManager.getInstance().getAnchorId() != liveId) {
                            PPLogUtil.logFormatted("getAssistRemoteLiveData 直播间Id不一样");
                            MethodTracer.o(19894);
                            return;
                        }

                        // Each count is replaced only when present, so onUpdatePersonNum always
                        // gets the latest known three; a reply with only listeners 50 after
                        // earlier totals of 200 and 3 sends 50, 200, 3.
                        if (data.hasListeners()) {
                            listeners = data.getListeners();
                            LivePlayerHelper.getInstance().setStartTime(listeners);
                        }
                        if (data.hasTotalListeners()) {
                            totalListeners = data.getTotalListeners();
                            LivePlayerHelper.getInstance().setWatchCount(totalListeners);
                        }
                        if (data.hasTotalVips()) {
                            totalVips = data.getTotalVips();
                        }
                        view.onUpdatePersonNum(listeners, totalListeners, totalVips);

                        // Stored so the next assist request echoes it back.
                        if (data.hasPerformanceId()) {
                            LiveDataPresenter.this.performanceId = data.getPerformanceId();
                        }

                        // The new period is applied only if the assist task exists.
                        if (data.hasRequestInterval() && assistTask != null) {
                            LiveDataPresenter.this.assistInterval = data.getRequestInterval();
                            assistTask.setInterval(assistInterval);
                        }

                        // Rank info is always sent, with a null entry when the reply has none.
                        if (data.hasOnlineUsersEntry()) {
                            view.onUpdateLizhiRank(new LiveRankInfo(data.getLitchiRankIntro(), data.getOnlineUsersEntry()));
                        } else {
                            view.onUpdateLizhiRank(new LiveRankInfo(data.getLitchiRankIntro(), null));
                        }

                        if (data.hasUserStatus()) {
                            view.onUpdateUserStatus(new UserStatus(data.getUserStatus()));
                        }
                        if (data.hasBanMode()) {
                            view.onUpdateBanMode(data.getBanMode());
                        }
                        // When the entrance, program card or heartbeat entry is absent the view
                        // receives null for it, so stale entries are cleared.
                        if (data.hasAllStarEntrance()) {
                            view.onAllStarPlanEntrance(LiveAllStarPlanEntrance.from(data.getAllStarEntrance()));
                        } else {
                            view.onAllStarPlanEntrance(null);
                        }

                        if (data.hasProgramCard()) {
                            view.onProgramPreview(PPProgramBean.Companion.copyFrom(data.getProgramCard()));
                        } else {
                            view.onProgramPreview(null);
                        }

                        if (data.hasHeartbeatEntry()) {
                            view.onHeartBeatProtectEntrance(LiveHeartBeatProtectEntrance.from(data.getHeartbeatEntry()));
                        } else {
                            view.onHeartBeatProtectEntrance(null);
                        }

                        // Read without a presence check, so an absent field passes the protobuf
                        // default.
                        LiveChatGameGuideManager.get().setOfficialLive(data.getOfficialLive());


                        // A background in the assist reply takes precedence over the mode
                        // background from the main reply.
                        LZModelsPtlbuf.structZalneRaBackground background = data.getLiveBackground();
                        if (data.hasLiveBackground()) {
                            long color = 0x00;
                            String effectColor = background.getEffectColor();
                            // An empty or unparsable effect color leaves color at 0; parse errors
                            // are only logged.
                            if (!TextUtils.isEmpty(effectColor)) {
                                try {
                                    color = Color.parseColor(effectColor);
                                } catch (Exception e) {
                                    Logz.e(e);
                                }

                            }
                            CommonEffectInfo commonEffectInfo = null;
                            // An SVGA effect with a non-empty url wins over a PAG effect; with
                            // neither, the effect is null.
                            if (background.hasBackgroudEffect() && !TextUtils.isEmpty(background.getBackgroudEffect().getSvgaUrl())) {
                                commonEffectInfo = CommonEffectInfo.Companion.copyFrom(background.getBackgroudEffect());
                            } else if (background.hasBackgroudPag() && !TextUtils.isEmpty(background.getBackgroudPag())) {
                                commonEffectInfo = CommonEffectInfo.Companion.copyFromPag(background.getBackgroudPag());
                            }
                            view.onLiveBgChange(background.getBackgroudPic(), commonEffectInfo, color, false);
                        } else {
                            // Without a reply background the mode background is used with its
                            // danmu color when that is a valid hex color, or an empty url and
                            // color 0 when no mode background is known.
                            long colorDanmu = 0x00;
                            if (liveRoomBackground != null) {
                                if (StringExtKt.matchHexColor(liveRoomBackground.getDanmuColor())) {
                                    colorDanmu = Color.parseColor(liveRoomBackground.getDanmuColor());
                                }
                                view.onLiveBgChange(liveRoomBackground.getBackgroundUrl(), null, colorDanmu, false);
                            } else {
                                view.onLiveBgChange("", null, 0, false);
                            }
                        }
                        // A parsed fun switch is tagged with this room and the first-request flag
                        // and posted on the EventBus; only the first one also reports fun mode to
                        // the view, and a switch that fails to parse reports false then.
                        if (data.hasLiveFunSwitch()) {
                            LiveFunSwitch liveFunSwitch = LiveFunSwitch.from(data.getLiveFunSwitch());
                            if (null != liveFunSwitch) {
                                liveFunSwitch.liveId = liveId;
                                liveFunSwitch.isFirstAssistRequest = firstAssistRequest;
                                PPLogUtil.logTagged("FunModeBonus - 辅助协议结果返回 funSwitch = %s", liveFunSwitch.toString());
                                LiveRoomLogServiceProvider.getFunSeat().i("liveDataPresenter funModeType=" + liveFunSwitch.funModeType);
                                EventBus.getDefault().post(new LiveFunModeChangedEvent(liveFunSwitch));
                                if (firstAssistRequest) {
                                    view.onUpdateFirstFunMode(liveFunSwitch.isFunMode);
                                }
                            } else if (firstAssistRequest) {
                                view.onUpdateFirstFunMode(false);
                            }
                            firstAssistRequest = false;
                        }


                        // The mini danmu is on when ban mode or fun mode is true; for example ban
                        // mode false with fun mode true gives true, and a reply with neither field
                        // gives false.
                        boolean isBanMode = false;
                        if (data.hasBanMode() || data.hasLiveFunSwitch()) {
                            isBanMode = data.hasBanMode() ? data.getBanMode() : false;
                            if (data.hasLiveFunSwitch()) {
                                LiveFunSwitch liveFunSwitch = LiveFunSwitch.from(data.getLiveFunSwitch());
                                if (null != liveFunSwitch) {
                                    isBanMode = isBanMode || liveFunSwitch.isFunMode;
                                }
                            }
                        }
                        view.onUpdateMiniDanmu(isBanMode);

                        // Sent on every reply, even when the description is empty.
                        String liveTopSystemDesc = data.getLiveTopSystemDesc();
                        view.onUpdateLiveTopSystemDesc(liveTopSystemDesc);
                        MethodTracer.o(19894);
                    }
                });
        MethodTracer.o(19912);
    }

    /**
     * 更新模式值
     */
    private int updateModeFlags() {
        // When bit 0 of liveMode is clear, 8 is added; then 0x16 is OR-ed in and stored. For
        // liveMode 0 this gives 8 then 0x1E, bit 0 clear; for liveMode 1 it gives 0x17, bit 0 set,
        // which skips the status updates in handleMainData.
        int mode = liveMode;
        if ((mode & 1) == 0) {
            liveMode = mode | 8;
        }
        return liveMode |= 0x16;
    }


    /**
     * Acts only on status -1 or -2, which the log text below treats as the live having ended.
     */
    public void onLiveStatusChanged(int liveStatus) {
        MethodTracer.i(19917);
        if (liveStatus == -2 || liveStatus == -1) {
            ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false);

            try {
                // Assist polling stops only when no LiveStudioActivity is open; if the lookup
                // throws, the error is logged and polling keeps running.
                List studioActivityList = ActivityTaskManager.getInstance().findActivities(LiveStudioActivity.class);
                if (studioActivityList == null || studioActivityList.size() <= 0) {
                    LiveJobManager.getInstance().removeTask(assistTask);
                }
            } catch (Exception e) {
                Logz.e(e);
            }

            // A fun switch with isFunMode false is posted so listeners leave fun mode for this
            // room.
            LiveFunSwitch liveFunSwitch = new LiveFunSwitch();
            liveFunSwitch.isFunMode = false;
            liveFunSwitch.liveId = liveId;
            Logz.i("FunModeBonus - 直播结束，发送关闭娱乐模式事件 funSwitch = %s", liveFunSwitch.toString());
            EventBus.getDefault().post(new LiveFunModeChangedEvent(liveFunSwitch));
        }
        MethodTracer.o(19917);
    }

    /**
     * Sends the pay exposure event at most once per presenter, only for a pay live, with the room
     * id as a JSON string property.
     */
    private void exposePayLive(Live live) {
        MethodTracer.i(19916);
        if (live != null && live.isPayLive() && !payExposed) {
            payExposed = true;
            String properties = String.format(Locale.CHINA, "{\"liveId\": \"%s\"}", String.valueOf(liveId));
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_EXPOSURE_PAY", properties);
        }
        MethodTracer.o(19916);
    }

    /**
     * Static nested class, so it holds no implicit reference to the presenter; the presenter is
     * handed to the superclass as the run target.
     */
    private static class LiveMainTask extends LiveJobManager.WeakRepeatTask {
        private long totalStayMillis = 0; //直播间累计停留时长
        private long lastEnterTime = 0;   //上次拉取主协议 或 进入直播间的时间

        LiveMainTask(LiveDataComponent.ILiveDataPresenter presenter, long interval) {
            super(presenter, interval, false, true);
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(19899);
            runMainRequest((LiveDataComponent.ILiveDataPresenter) target);
            MethodTracer.o(19899);
        }

        /**
         * The main request is sent first, then the stay time is reported: the first run only sets
         * lastEnterTime, a run 45 s after the previous one adds 45000 ms and reports the total,
         * and a gap under 30 s adds nothing.
         */
        public void runMainRequest(LiveDataComponent.ILiveDataPresenter target) {
            MethodTracer.i(19898);
            target.requestLiveMainData();
            //直播间停留时长上报打点
            long timeNow = System.currentTimeMillis();
            long period = timeNow - lastEnterTime;
            //间隔不少于30s才累计，首次执行不累计
            if (lastEnterTime != 0 && period >= 30 * 1000) {
                totalStayMillis += period;
                try {
                    // The report uses the playing room's id both as liveId and for the on-mic
                    // check.
                    long usrId = LivePlayerHelper.getInstance().getLiveId();
                    JSONObject object = new JSONObject();
                    object.put("liveId", usrId);
                    object.put("stayMillis", totalStayMillis);
                    object.put("isOnMic", FunModeManager.getInstance().isUserOnMic(usrId) ? 1 : 0);
                    UserAppEvent userAppEvent = new UserAppEvent(3, object.toString());
                    ServerEventReportManager.INSTANCE.reportEvent(userAppEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reset on every run, reported or not, so each gap is measured from the latest
            // request.
            lastEnterTime = System.currentTimeMillis();
            MethodTracer.o(19898);
        }
    }

    /**
     * Static nested class that sends one assist request per tick through the presenter passed to
     * the superclass.
     */
    private static class LiveAssistTask extends LiveJobManager.WeakRepeatTask {
        WeakReference presenterRef;

        LiveAssistTask(LiveDataComponent.ILiveDataPresenter presenter, long interval) {
            super(presenter, interval, false, true);
            presenterRef = new WeakReference(presenter);
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(19897);
            runAssistRequest((LiveDataComponent.ILiveDataPresenter) target);
            MethodTracer.o(19897);
        }

        public void runAssistRequest(LiveDataComponent.ILiveDataPresenter target) {
            MethodTracer.i(19896);
            target.requestLiveAssistData();
            MethodTracer.o(19896);
        }
    }

}
