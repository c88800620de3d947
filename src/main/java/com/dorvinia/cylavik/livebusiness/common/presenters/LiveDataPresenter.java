/*
 * Polls two server feeds for one live room, a main feed and an assist feed, and pushes what they
 * return into an ILiveDataView. startMainPolling and startAssistPolling each register a repeating
 * task with LiveJobManager, first removing an earlier task of the same class. Each task calls back
 * requestLiveMainData or requestLiveAssistData, which run the model request on the io scheduler
 * and deliver the reply on the main thread. Main replies go to MainDataObserver, which reads and
 * writes this presenter's state through package-private accessors and starts assist polling after
 * the first main reply. Replies can change the poll intervals. Requests do nothing until init or a
 * polling start has made the models, and onDestroy removes both tasks and clears the view.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveRoomBackgroundData;
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.livebusiness.kotlin.common.listeners.FunModeTypeCenter;
import com.zalnera.base.ext.StringExtKt;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveAssistDataModel;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveMainDataModel;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveUserLatestLiveModel;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDataPresenter extends BasePresenter implements LiveDataComponent.ILiveDataPresenter {

    private long userId;
    private long liveId;
    private long plusUserId;
    /**
     * Server time from the latest main reply, as set by MainDataObserver; resetValues sets it back
     * to 0.
     */
    private long serverTime;
    private long listeners;
    private long totalListeners;
    private long totalVips;
    /**
     * Main poll interval, replaced by the requestInterval of a main reply once the main task
     * exists; it is read again each time startMainPolling runs.
     */
    private long mainRequestInterval = 20L;
    /**
     * Assist poll interval used when the assist task is first built; later assist replies change
     * it and push it into the task.
     */
    private long assistRequestInterval = 20L;
    /**
     * Last live mode id seen in a main reply. It starts at 0, so the first nonzero id in a reply
     * counts as a change and reloads backgroundData.
     */
    private int liveModeId;
    /**
     * Set only by MainDataObserver when the live mode changes; the assist handler falls back to it
     * when a reply carries no background of its own.
     */
    private LiveRoomBackgroundData backgroundData; // 直播间背景配置


    /**
     * Performance id from the last assist reply, sent back with the next assist request.
     */
    private String assistPerformanceId = "";
    /**
     * Performance id sent with the latest-live request in fetchUserLatestLive.
     */
    private String performanceId = "";
    /**
     * Request bit set; buildRequestFlags ORs more bits into it and saves the result, so the bits
     * build up across calls.
     */
    private int requestFlags;

    /**
     * Stays true until the first main reply has been fully handled; MainDataObserver uses it to
     * run its first-reply-only steps once.
     */
    private boolean mainFirstRequest = true;
    /**
     * Set once the paid-room exposure has been reported, so each room is reported at most once
     * until resetValues.
     */
    private boolean payExposed = false;
    /**
     * Only gates fetchUserLatestLive; assist polling itself does not read it.
     */
    private boolean assistRequestEnabled = true;

    // 是否是第一次请求
    private boolean firstAssistRequest = true;
    /**
     * Cleared in onDestroy; both reply handlers return early when it is null, so replies that
     * arrive late do nothing.
     */
    private LiveDataComponent.ILiveDataView view;
    private LiveUserLatestLiveModel latestLiveModel;
    private com.zentezo.zalnera.live.service.common.contract.LiveDataComponent.ILiveMainDataModel mainModel;
    private com.zentezo.zalnera.live.service.common.contract.LiveDataComponent.ILiveAssistDataModel assistModel;

    /**
     * Both tasks are built lazily and then reused, so later interval changes must go through
     * setInterval on the same object.
     */
    private LiveJobManager.RepeatTask assistTask;
    private LiveJobManager.RepeatTask mainTask;

    /**
     * Only the latest-live model is built here; the main and assist models stay null until init or
     * a polling start, and fetches return early until then.
     */
    public LiveDataPresenter(
            long userId,
            long liveId,
            long plusUserId,
            int requestFlags,
            LiveDataComponent.ILiveDataView view
    ) {
        this.userId = userId;
        this.liveId = liveId;
        this.view = view;
        this.plusUserId = plusUserId;
        this.requestFlags = requestFlags;
        this.latestLiveModel = new LiveUserLatestLiveModel();
    }

    /**
     * Sets neither the view nor the latest-live model. With this constructor, assist and main
     * replies return at their null-view checks and fetchUserLatestLive does nothing.
     */
    public LiveDataPresenter(
            long userId,
            long liveId,
            long plusUserId,
            int requestFlags,
            String homeTabSessionId,
            long lastLiveId
    ) {
        this.userId = userId;
        this.liveId = liveId;
        this.plusUserId = plusUserId;
        this.requestFlags = requestFlags;
        this.mainRequestInterval = lastLiveId;
    }

    /**
     * Resets the per-room state so the presenter can serve another room. Tasks, models, both
     * intervals, liveModeId and backgroundData are kept.
     */
    public void resetValues(long userId, long liveId, long plusUserId, int flags) {
        MethodTracer.i(112018);
        this.userId = userId;
        this.liveId = liveId;
        this.plusUserId = plusUserId;
        this.requestFlags = flags;
        this.serverTime = 0;
        // With this set back to true, the next main reply restarts assist polling and repeats the
        // first-reply steps in MainDataObserver.
        this.mainFirstRequest = true;
        this.listeners = 0;
        this.totalListeners = 0;
        this.totalVips = 0;
        payExposed = false;
        assistRequestEnabled = true;
        // Lets the next assist reply carrying a fun switch set the initial fun-mode state again.
        this.firstAssistRequest = true;

        this.assistPerformanceId = null;
        this.performanceId = "";
        PPLogUtil.logFormatted("LiveDataUpdate reset values mIsMainFirstRequest = %s", this.mainFirstRequest);
        MethodTracer.o(112018);
    }

    /**
     * Returns without a request for a negative liveId or before an assist model exists. The reply
     * handler captures liveId so it can check the reply against the room now showing.
     */
    public void fetchAssistData(final long liveId, String performanceId, int scene) {
        MethodTracer.i(112031);
        if (liveId < 0 || assistModel == null) {
            MethodTracer.o(112031);
            return;
        }
        PPLogUtil.logFormatted(" getAssistRemoteLiveData start call with liveId = %s", liveId);
        assistModel.getAssistRemoteLiveData(liveId, performanceId, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver(this) {
                    @Override
                    public void onSuccess(Object value) {
                        MethodTracer.i(112013);
                        handleAssistData(
                                (LZLiveBusinessPtlbuf.ResponseLiveAssistData) value
                        );
                        MethodTracer.o(112013);
                    }

                    void handleAssistData(
                            LZLiveBusinessPtlbuf.ResponseLiveAssistData responseLiveAssistData
                    ) {
                        MethodTracer.i(112012);
                        if (view == null) {
                            MethodTracer.o(112012);
                            return;
                        }
                        // The reply is dropped when neither the player nor the jockey manager is
                        // on the room it was requested for, so a late reply from an earlier room
                        // changes nothing.
                        if (LivePlayerHelper.getInstance().getLiveId() != liveId && JockeyLiveManager.getInstance().getLiveId() != liveId) {
                            PPLogUtil.logFormatted("getAssistRemoteLiveData 直播间Id不一样");
                            MethodTracer.o(112012);
                            return;
                        }
                        // Each count is overwritten only when the reply carries it, so the view
                        // receives the last known value for any missing field.
                        if (responseLiveAssistData.hasListeners()) {
                            listeners = responseLiveAssistData.getListeners();
                            LivePlayerHelper.getInstance().setJoinTime(listeners);
                        }
                        if (responseLiveAssistData.hasTotalListeners()) {
                            totalListeners = responseLiveAssistData.getTotalListeners();
                            LivePlayerHelper.getInstance().setConnectTime(totalListeners);
                        }
                        if (responseLiveAssistData.hasTotalVips()) {
                            totalVips = responseLiveAssistData.getTotalVips();
                        }
                        view.onUpdatePersonNum(listeners, totalListeners, totalVips);
                        if (responseLiveAssistData.hasPerformanceId()) {
                            assistPerformanceId = responseLiveAssistData.getPerformanceId();
                        }
                        // The interval is applied only when the assist task exists; otherwise the
                        // reply's interval is ignored.
                        if (responseLiveAssistData.hasRequestInterval() && assistTask != null) {
                            assistRequestInterval = responseLiveAssistData.getRequestInterval();
                            assistTask.setInterval(assistRequestInterval);
                        }
                        // The rank is pushed on every reply, with a null entry when the reply has
                        // none, so the view can clear an old entry.
                        if (responseLiveAssistData.hasOnlineUsersEntry()) {
                            view.onUpdateLizhiRank(new LiveRankInfo(responseLiveAssistData.getLitchiRankIntro(), responseLiveAssistData.getOnlineUsersEntry()));
                        } else {
                            view.onUpdateLizhiRank(new LiveRankInfo(responseLiveAssistData.getLitchiRankIntro(), null));
                        }
                        if (responseLiveAssistData.hasUserStatus()) {
                            view.onUpdateUserStatus(new UserStatus(responseLiveAssistData.getUserStatus()));
                        }
                        if (responseLiveAssistData.hasBanMode()) {
                            view.onUpdateBanMode(responseLiveAssistData.getBanMode());
                        }
                        if (responseLiveAssistData.hasPerformanceId()) {
                            LiveDataPresenter.this.performanceId = responseLiveAssistData.getPerformanceId();
                        }
                        // An absent entrance, program card or heartbeat entry is sent as null,
                        // which lets the view hide what an earlier reply showed.
                        if (responseLiveAssistData.hasAllStarEntrance()) {
                            view.onAllStarPlanEntrance(
                                    LiveAllStarPlanEntrance.from(
                                            responseLiveAssistData.getAllStarEntrance()
                                    ));
                        } else {
                            view.onAllStarPlanEntrance(null);
                        }
                        if (responseLiveAssistData.hasProgramCard()) {
                            view.onProgramPreview(
                                    PPProgramBean.Companion.copyFrom(
                                            responseLiveAssistData.getProgramCard()));
                        } else {
                            view.onProgramPreview(null);
                        }
                        if (responseLiveAssistData.hasHeartbeatEntry()) {
                            view.onHeartBeatProtectEntrance(LiveHeartBeatProtectEntrance.from(
                                    responseLiveAssistData.getHeartbeatEntry()));
                        } else {
                            view.onHeartBeatProtectEntrance(null);
                        }

                        LiveChatGameGuideManager.get().setOfficialLive(responseLiveAssistData.getOfficialLive());

                        //直播间背景
                        LZModelsPtlbuf.structZalneRaBackground zalneRaBackground = responseLiveAssistData.getLiveBackground();
                        boolean isShowMiniDanmu = false;
                        // The background comes from the reply when it has one, then from the
                        // mode-based backgroundData, and otherwise an empty url with color 0 is
                        // sent.
                        if (responseLiveAssistData.hasLiveBackground()) {
                            long color = 0;
                            // Color.parseColor throws IllegalArgumentException for an unknown
                            // color string; the exception is logged and the color stays 0.
                            try {
                                String effectColor = zalneRaBackground.getEffectColor();
                                if (!TextUtils.isEmpty(effectColor)) {
                                    color = Color.parseColor(effectColor);
                                }
                            } catch (Exception e) {
                                Logz.e(e);
                            }
                            CommonEffectInfo effectBean = null;
                            // An SVGA effect with a nonempty url takes priority; the PAG file is
                            // used only when there is no such effect.
                            if (zalneRaBackground.hasBackgroudEffect() && !TextUtils.isEmpty(zalneRaBackground.getBackgroudEffect().getSvgaUrl())) {
                                effectBean = CommonEffectInfo.Companion.copyFrom(zalneRaBackground.getBackgroudEffect());

                            } else if (zalneRaBackground.hasBackgroudPag() && !TextUtils.isEmpty(zalneRaBackground.getBackgroudPag())) {
                                effectBean = CommonEffectInfo.Companion.copyFromPag(zalneRaBackground.getBackgroudPag());
                            }
                            view.onLiveBgChange(zalneRaBackground.getBackgroudPic(), effectBean, color, false);
                        } else {
                            if (backgroundData != null) {
                                long color = 0;
                                if (StringExtKt.isNotNullOrEmpty(backgroundData.getDanmuColor())) {
                                    color = Color.parseColor(backgroundData.getDanmuColor());
                                }
                                view.onLiveBgChange(backgroundData.getBackgroundUrl(), null, color, false);
                            } else {
                                view.onLiveBgChange("", null, 0, false);
                            }
                        }

                        // The fun switch is rebuilt from the reply, tagged with this room and the
                        // first-request flag, stored in FunModeManager and FunModeTypeCenter, and
                        // broadcast on EventBus.
                        if (responseLiveAssistData.hasLiveFunSwitch()) {
                            LiveFunSwitch liveFunSwitch = LiveFunSwitch.from(responseLiveAssistData.getLiveFunSwitch());
                            if (liveFunSwitch != null) {
                                liveFunSwitch.liveId = liveId;
                                liveFunSwitch.isFirstAssistRequest = firstAssistRequest;
                                PPLogUtil.logFormatted("FunModeBonus - 辅协议结果返回 funSwitch = %s", liveFunSwitch.toString());
                                // The unique id is stored only when positive, so a reply with 0
                                // keeps the earlier id.
                                if (liveFunSwitch.uniqueId > 0) {
                                    FunModeManager.getInstance().setFunUniqueId(liveFunSwitch.uniqueId);
                                }
                                PPLogUtil.logTagged("tag_live_fun_seat", "liveDataPresenter funModeType=" + liveFunSwitch.funModeType);
                                FunModeManager.getInstance().setFunModeType(liveFunSwitch.funModeType);
                                FunModeTypeCenter.Companion.getInstance().setFunMode(liveFunSwitch.funModeType);

                                EventBus.getDefault().post(new LiveFunModeChangedEvent(liveFunSwitch));
                                // Only the first reply carrying a switch sets the on/off state and
                                // tells the view; later replies only update the mode type and
                                // broadcast.
                                if (firstAssistRequest) {
                                    FunModeManager.getInstance().setFunModeOn(liveFunSwitch.isFunMode);
                                    view.onUpdateFirstFunMode(liveFunSwitch.isFunMode);
                                }
                                // The first-request flag clears only when a reply has a fun switch
                                // field, so it stays true across replies that lack one.
                                firstAssistRequest = false;
                            } else {
                                // A switch field that cannot be converted is treated as fun mode
                                // off for the first reply.
                                if (firstAssistRequest) {
                                    FunModeManager.getInstance().setFunModeOn(false);
                                    view.onUpdateFirstFunMode(false);
                                }
                                firstAssistRequest = false;
                            }
                        }

                        // The mini danmu shows when ban mode or fun mode is on. For example,
                        // banMode false with isFunMode true gives true, and a reply with neither
                        // field gives false.
                        if (responseLiveAssistData.hasBanMode() || responseLiveAssistData.hasLiveFunSwitch()) {
                            boolean banMode = false;
                            if (responseLiveAssistData.hasBanMode()) {
                                banMode = responseLiveAssistData.getBanMode();
                            }
                            if (responseLiveAssistData.hasLiveFunSwitch()) {
                                LiveFunSwitch liveFunSwitch = LiveFunSwitch.from(responseLiveAssistData.getLiveFunSwitch());
                                if (liveFunSwitch != null) {
                                    isShowMiniDanmu = banMode || liveFunSwitch.isFunMode;
                                } else {
                                    isShowMiniDanmu = banMode;
                                }
                            } else {
                                isShowMiniDanmu = banMode;
                            }
                        }
                        view.onUpdateMiniDanmu(isShowMiniDanmu);
                        MethodTracer.o(112012);
                    }
                });
        MethodTracer.o(112031);
    }

    /**
     * Records the room status and suspends polling in LiveDataManager before the request, and
     * sends its last live id along with the request.
     */
    public void fetchMainData(long liveId, String streamUrl, long plusUserId,
                              int scene, int flags) {
        MethodTracer.i(112029);
        if (liveId < 0 || mainModel == null) {
            MethodTracer.o(112029);
            return;
        }
        LiveDataManager.getInstance().putLiveStatus(liveId, scene);
        LiveDataManager.getInstance().setPollingSuspended(true);
        long lastLiveId = LiveDataManager.getInstance().getLastLiveId();
        mainModel.getMainRemoteLiveData(liveId,
                streamUrl, plusUserId, scene, flags, lastLiveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainDataObserver(this, this, liveId, flags));
        MethodTracer.o(112029);
    }

    public boolean isFirstAssistRequest() {
        return firstAssistRequest;
    }

    /**
     * Always adds bits 2, 4 and 16, and adds 8 only when bit 1 is clear. The result is saved back,
     * so for example 0 becomes 30 and 1 becomes 23.
     */
    private int buildRequestFlags() {
        if ((this.requestFlags & 1) == 0) {
            requestFlags = this.requestFlags | 8;
        }
        requestFlags = this.requestFlags | 2 | 4 | 16;
        return requestFlags;
    }

    /**
     * Same request as requestLiveMainData, with the caller's scene in place of 1.
     */
    public void requestMainDataOfType(int scene) {
        MethodTracer.i(112026);
        fetchMainData(liveId, LiveCache.getInstance().getText(liveId), userId, scene, buildRequestFlags());
        MethodTracer.o(112026);
    }


    public void setAssistRequestEnabled(boolean enabled) {
        assistRequestEnabled = enabled;
    }


    /**
     * States -2 and -1 destroy the player and broadcast fun mode off for this room; any other
     * state does nothing.
     */
    public void handleLiveStatus(int state) {
        MethodTracer.i(112036);
        if (state == -2 || state == -1) {
            ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false);
            try {
                List<Activity> list = ActivityTaskManager.getInstance().findActivities(LiveStudioActivity.class);
                // The assist task is removed only when no LiveStudioActivity is open. A failed
                // lookup is logged and the task keeps running.
                if (list == null || list.size() <= 0) {
                    LiveJobManager.getInstance().removeTask(assistTask);
                }
            } catch (Exception e) {
                Logz.e(e);
            }
            LiveFunSwitch liveFunSwitch = new LiveFunSwitch();
            liveFunSwitch.isFunMode = false;
            liveFunSwitch.liveId = liveId;
            Logz.i("FunModeBonus - 直播结束，发送关闭娱乐模式事件 funSwitch = %s", liveFunSwitch.toString());
            EventBus.getDefault().post(new LiveFunModeChangedEvent(liveFunSwitch));
        }
        MethodTracer.o(112036);
    }

    /**
     * Builds the model and the task on first use. Removing the first AssistPollTask before adding
     * this one keeps one assist task registered when polling restarts after a new first main
     * reply.
     */
    public void startAssistPolling() {
        MethodTracer.i(112024);
        if (assistModel == null) {
            assistModel = new LiveAssistDataModel();
        }
        if (assistTask == null) {
            assistTask = new AssistPollTask(this, assistRequestInterval);
        }
        LiveJobManager.getInstance().removeFirstMatch(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof AssistPollTask;
            }
        });
        LiveJobManager.getInstance().addTask(assistTask);
        MethodTracer.o(112024);
    }


    /**
     * Like startAssistPolling; the task starts with the current main interval, which is the
     * constructor's value or the latest server-supplied one.
     */
    public void startMainPolling() {
        MethodTracer.i(112023);
        if (mainModel == null) {
            mainModel = new LiveMainDataModel();
        }
        if (mainTask == null) {
            mainTask = new MainPollTask(this, mainRequestInterval);
        }
        // Removing the first queued MainPollTask before adding keeps one main task registered
        // across repeated starts.
        LiveJobManager.getInstance().removeFirstMatch(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof MainPollTask;
            }
        });
        mainTask.setInterval(mainRequestInterval);
        LiveJobManager.getInstance().addTask(mainTask);
        MethodTracer.o(112023);
    }


    /**
     * Returns 0 until a main task exists.
     */
    @Override
    public long getMainTaskLastRunAt() {
        MethodTracer.i(112027);
        long lastRunTime = mainTask != null ? mainTask.getLastRunTime() : 0;
        MethodTracer.o(112027);
        return lastRunTime;
    }

    /**
     * Makes the main and assist models that requestLiveMainData and requestLiveAssistData send
     * through (the room calls init before its first request; the polling starts make them too).
     */
    @Override
    public void init(Context context) {
        if (mainModel == null) {
            mainModel = new LiveMainDataModel();
        }
        if (assistModel == null) {
            assistModel = new LiveAssistDataModel();
        }
    }

    /**
     * Removes both tasks, destroys the models and clears the view, so requests still in flight end
     * at the null-view checks.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(112021);
        super.onDestroy();
        LiveJobManager.getInstance().removeTask(mainTask);
        LiveJobManager.getInstance().removeTask(assistTask);

        if (mainModel != null) {
            mainModel.onDestroy();
        }
        if (assistModel != null) {
            assistModel.onDestroy();
        }
        if (assistModel != null) {
            assistModel.onDestroy();
        }
        this.view = null;
        MethodTracer.o(112021);
    }

    /**
     * Unpauses both tasks, although onStop pauses only the assist task.
     */
    @Override
    public void onResume() {
        MethodTracer.i(112020);
        if (mainTask != null) {
            mainTask.setPaused(false);
        }
        if (assistTask != null) {
            assistTask.setPaused(false);
        }
        MethodTracer.o(112020);
    }

    /**
     * Only assist polling pauses; the main task keeps running while the room is stopped.
     */
    @Override
    public void onStop() {
        MethodTracer.i(112019);
        if (assistTask != null) {
            assistTask.setPaused(true);
        }
        MethodTracer.o(112019);
    }


    /**
     * Sends the performance id from the last assist reply, which is null after resetValues until a
     * new reply brings one.
     */
    @Override
    public void requestLiveAssistData() {
        MethodTracer.i(112034);
        fetchAssistData(liveId, assistPerformanceId, 79);
        MethodTracer.o(112034);
    }

    /**
     * Uses scene 1, the cached stream text for this room and flags from buildRequestFlags.
     */
    @Override
    public void requestLiveMainData() {
        MethodTracer.i(112025);
        fetchMainData(liveId, LiveCache.getInstance().getText(liveId), userId, 1, buildRequestFlags());
        MethodTracer.o(112025);
    }

    /**
     * Can build the main task before startMainPolling does; startMainPolling then reuses it,
     * keeping this last run time and runAtInit setting.
     */
    @Override
    public void setMainTaskParam(boolean runAtInit, long lastRunTime) {
        MethodTracer.i(112028);
        if (mainTask == null) {
            mainTask = new MainPollTask(this, mainRequestInterval);
        }
        mainTask.setLastRunTime(lastRunTime);
        mainTask.setRunAtInit(runAtInit);
        MethodTracer.o(112028);
    }

    /**
     * Reports only paid rooms, once each. For liveId 42 the reserved string is {"liveId": "42"}.
     */
    private void reportPayLiveExposure(Live live) {
        MethodTracer.i(112035);
        //付费直播上报直播间曝光
        if (live != null && live.isPayLive() && !payExposed) {
            payExposed = true;
            String reserved = String.format(Locale.CHINA, "{\"liveId\": \"%s\"}", String.valueOf(liveId));
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_LIVE_EXPOSURE_PAY", reserved);
        }
        MethodTracer.o(112035);
    }

    /**
     * Sends nothing when assist requests are disabled or no latest-live model exists.
     */
    private void fetchUserLatestLive(long userId) {
        MethodTracer.i(112030);
        if (latestLiveModel != null && assistRequestEnabled) {
            latestLiveModel.fetchUserLatestLive(userId, performanceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MvpBaseObserver(this) {

                        @Override
                        public void onSuccess(Object value) {
                            MethodTracer.i(112011);
                            handleUserLatestLive((LZLiveBusinessPtlbuf.ResponseUserLatestLive) value);
                            MethodTracer.o(112011);
                        }

                        protected void handleUserLatestLive(LZLiveBusinessPtlbuf.ResponseUserLatestLive latestLive) {
                            MethodTracer.i(112010);
                            // The reply is applied only when it has a live and the studio is
                            // showing; the player's live id is updated before the view so both
                            // agree.
                            if (latestLive.hasLive() && LivePlayerHelper.getInstance().isLiveStudioShowing()) {
                                Live live = new Live();
                                live.copyWithProtoBufLive(latestLive.getLive());
                                PPLogUtil.logFormatted("LivePlayerHelper.getInstance().setLiveId = %s", live.id);
                                LivePlayerHelper.getInstance().setLiveId(live.id);
                                view.onUpdateLive(live);
                            }
                            MethodTracer.o(112010);
                        }
                    });
        }
        MethodTracer.o(112030);
    }

    // Accessors for MainDataObserver
    LiveDataComponent.ILiveDataView getView() {
        return view;
    }

    public boolean isMainFirstRequest() {
        return mainFirstRequest;
    }

    void setMainFirstRequest(boolean mainFirstRequest) {
        this.mainFirstRequest = mainFirstRequest;
    }

    long getPlusUserId() {
        return plusUserId;
    }

    void setPlusUserId(long plusUserId) {
        this.plusUserId = plusUserId;
    }

    long getServerTime() {
        return serverTime;
    }

    void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    LiveJobManager.RepeatTask getMainTask() {
        return mainTask;
    }

    long getMainRequestInterval() {
        return mainRequestInterval;
    }

    void setMainRequestInterval(long mainRequestInterval) {
        this.mainRequestInterval = mainRequestInterval;
    }

    long getLiveId() {
        return liveId;
    }

    int getLiveModeId() {
        return liveModeId;
    }

    void setLiveModeId(int liveModeId) {
        this.liveModeId = liveModeId;
    }

    LiveRoomBackgroundData getBackgroundData() {
        return backgroundData;
    }

    void setBackgroundData(LiveRoomBackgroundData backgroundData) {
        this.backgroundData = backgroundData;
    }

    void requestLatestLive(long userId) {
        fetchUserLatestLive(userId);
    }

    void reportPayExposure(Live live) {
        reportPayLiveExposure(live);
    }

    /**
     * Each run asks the owner for main data and then reports how long the user has stayed in the
     * room.
     */
    private static class MainPollTask extends LiveJobManager.WeakRepeatTask {
        private long totalStayMillis = 0;
        private long lastPollTime = 0;

        MainPollTask(LiveDataComponent.ILiveDataPresenter owner, long interval) {
            super(owner, interval, false, true);
        }

        @Override
        public void runWithOwner(Object o) {
            MethodTracer.i(112017);
            pollMainData((LiveDataComponent.ILiveDataPresenter) o);
            MethodTracer.o(112017);
        }

        void pollMainData(LiveDataComponent.ILiveDataPresenter owner) {
            MethodTracer.i(112016);
            owner.requestLiveMainData();

            long currentTimeMillis = System.currentTimeMillis();
            long duration = currentTimeMillis - lastPollTime;
            // The first run only records its time. A later run adds its gap to the total only when
            // the gap is at least 30000 ms, so runs 40 s apart report 40000 and then 80000, while
            // runs 20 s apart add nothing.
            if (lastPollTime != 0 && duration >= 30000) {
                totalStayMillis += duration;

                JSONObject jsonObject = new JSONObject();
                try {
                    long liveId = LivePlayerHelper.getInstance().getLiveId();
                    jsonObject.put("liveId", liveId);
                    jsonObject.put("stayMillis", totalStayMillis);
                    jsonObject.put("isOnMic", FunModeManager.getInstance().isUserOnMic(liveId) ? 1 : 0);

                    ServerEventReportManager.INSTANCE.reportEvent(
                            new UserAppEvent(3, jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Set on every run, including skipped ones, so gaps under 30 s are left out of the
            // total.
            lastPollTime = System.currentTimeMillis();
            MethodTracer.o(112016);
        }
    }

    /**
     * Each run asks the owner it is given for assist data; intervals and pausing are handled by
     * LiveJobManager.
     */
    private static class AssistPollTask extends LiveJobManager.WeakRepeatTask {

        WeakReference<LiveDataComponent.ILiveDataPresenter> presenterRef;

        AssistPollTask(LiveDataComponent.ILiveDataPresenter owner, long interval) {
            super(owner, interval, false, true);
            presenterRef = new WeakReference<>(owner);
        }

        @Override
        public void runWithOwner(Object o) {
            MethodTracer.i(112015);
            pollAssistData((LiveDataComponent.ILiveDataPresenter) o);
            MethodTracer.o(112015);
        }

        void pollAssistData(LiveDataComponent.ILiveDataPresenter owner) {
            MethodTracer.i(112014);
            owner.requestLiveAssistData();
            MethodTracer.o(112014);
        }
    }
}
