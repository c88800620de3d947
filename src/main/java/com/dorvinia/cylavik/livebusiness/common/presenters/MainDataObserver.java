/*
 * Applies one main-feed reply to LiveDataPresenter and its view, only for the room the request was
 * made for. Steps run in a fixed order: drop the reply if the view is gone or the room changed,
 * close the room on codes 1 and 2 or on shouldClose, start assist polling on the first reply, then
 * resolve the host user. After that it stores server time and interval, pushes live state or
 * fetches the latest live, and updates the PK button, live mode and background. It clears the
 * first-request flag last, so every first-reply-only step runs once after each reset.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.graphics.Color;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.LiveRoomBackgroundData;
import com.zentezo.zalnera.live.service.roomFloat.LiveFloatScreenComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.LiveListenerDurationTask;
import com.zalnera.base.ext.StringExtKt;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.manager.PageAppManager;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

class MainDataObserver extends MvpBaseObserver {

    /**
     * Room id and flags are captured at request time, so the reply is checked and applied against
     * the room it was requested for, not the current state.
     */
    final long liveId;
    final int requestFlags;
    final LiveDataPresenter presenter;

    MainDataObserver(
            LiveDataPresenter presenter,
            IBasePresenter lifeCycleManager,
            long liveId,
            int flags
    ) {
        super(lifeCycleManager);
        this.presenter = presenter;
        this.liveId = liveId;
        this.requestFlags = flags;
    }

    @Override
    public void onSuccess(Object value) {
        MethodTracer.i(112008);
        handleMainData((LZLiveBusinessPtlbuf.ResponseLiveMainData) value);
        MethodTracer.o(112008);
    }

    void handleMainData(LZLiveBusinessPtlbuf.ResponseLiveMainData response) {
        MethodTracer.i(112007);
        Logz.i("responseLiveData  onSuccess liveId=%s,Rcode=%d", liveId, response.getRcode());
        if (presenter.getView() == null) {
            MethodTracer.o(112007);
            return;
        }
        int rcode = response.getRcode();
        // The room-id check comes first, so codes 1 and 2 close only the room the reply belongs to.
        if (LivePlayerHelper.getInstance().getLiveId() != liveId && JockeyLiveManager.getInstance().getLiveId() != liveId) {
            MethodTracer.o(112007);
            return;
        }
        if (rcode == 1
                || rcode == 2
        ) {
            Logz.w("responseLiveData live room will be close, rCode=%d", rcode);
            presenter.getView().onLiveRoomClose();
            MethodTracer.o(112007);
            return;
        }

        // Forwarded to the view whether true or false; only true ends handling here.
        if (response.hasShouldClose()) {
            presenter.getView().onUpdateShouldClose(response.getShouldClose(), response.getPrompt());
            if (response.getShouldClose()) {
                MethodTracer.o(112007);
                return;  //如果应该关闭直播间不再往下处理
            }
        }

        // 开始辅协议轮询
        if (presenter.isMainFirstRequest()) {
            Logz.d(" responseLiveData 主协议 end getMainRemoteLiveData startLiveAssistDataPolling");
            presenter.startAssistPolling();
        }
        UserPlus userPlus = null;
        // The host user comes from the reply, or failing that from storage by the presenter's plus
        // user id. In both cases the plus user id becomes the guest user's id, which later steps
        // use.
        if (response.hasUserPlus()) {
            userPlus = UserPlus.copyFrom(response.getUserPlus());
            Logz.d("responseLiveData has userPlus = %s", userPlus == null);
            if (userPlus != null) {
                presenter.getView().onUpdateUserPlus(userPlus);
                LivePlayerHelper.getInstance().setHostId(userPlus.radioId);//设置电台id
            }
            if (userPlus != null && userPlus.user != null) {
                LivePlayerHelper.getInstance().setGuestId(userPlus.user.userId);
                LivePlayerHelper.getInstance().setGuestUser(userPlus);
                presenter.setPlusUserId(userPlus.user.userId);
            }
        } else {
            userPlus = UserPlusStorage.getInstance().getUserPlus(presenter.getPlusUserId());
            if (userPlus != null) {
                presenter.getView().onUpdateUserPlus(userPlus);
            }
            if (userPlus != null) {
                LivePlayerHelper.getInstance().setHostId(userPlus.radioId);//设置电台id
            }
            if (userPlus != null && userPlus.user != null) {
                LivePlayerHelper.getInstance().setGuestId(userPlus.user.userId);
                LivePlayerHelper.getInstance().setGuestUser(userPlus);
                presenter.setPlusUserId(userPlus.user.userId);
            }
        }
        long serverTimeInSeconds;
        if (response.hasTime()) {
            serverTimeInSeconds = response.getTime();
            presenter.setServerTime(serverTimeInSeconds);
            // The heartbeat time is the absolute value of the server time, so a negative value
            // from the server is stored as positive.
            LivePlayerHelper.getInstance().setHeartbeatTime(Math.abs(presenter.getServerTime()));//直播间心跳时间
            LZModelsPtlbuf.myLive myLiveInfo = response.getMyLive();
            if (myLiveInfo != null && myLiveInfo.getLive() != null) {
                if (myLiveInfo.getLive().hasState()) {
                    presenter.getView().onUpdateTime(presenter.getServerTime(), myLiveInfo.getLive().getState());
                }
            }
        }

        // Without a main task the reply's interval is neither stored nor applied.
        if (response.hasRequestInterval()) {
            if (presenter.getMainTask() != null) {
                presenter.setMainRequestInterval(response.getRequestInterval());
                presenter.getMainTask().setInterval(presenter.getMainRequestInterval());
                Logz.d("responseLiveData has mRequestMainInterval = %s", presenter.getMainRequestInterval());
            }
        }

        Live live = LiveCache.getInstance().getLive(liveId);
        // The cached live is used only when bit 1 of the request flags is clear. Flags 30 use the
        // cache; flags 23, or a missing cache entry, fetch the user's latest live instead.
        if (live != null && (this.requestFlags & 1) == 0) {
            presenter.getView().onUpdateStatus(live.state);
            presenter.getView().onUpdateLive(live);
            presenter.handleLiveStatus(live.state);
            presenter.reportPayExposure(live);
        } else {
            presenter.requestLatestLive(presenter.getPlusUserId());
        }
        presenter.getView().onUpdateSubscribeBtn();
        if (response.hasMyLive()) {
            presenter.getView().onUpdateMyLive(new MyLive(response.getMyLive()));
        }

        // When the reply has no PK field, the button is disabled and hidden.
        if (response.hasShowPKBtn()) {
            LivePKHelper.INSTANCE.setPkButtonEnabled(response.getShowPKBtn());
            presenter.getView().onPkBtnShow(response.getShowPKBtn(), false);
        } else {
            LivePKHelper.INSTANCE.setPkButtonEnabled(false);
            presenter.getView().onPkBtnShow(false, false);
        }
        LiveSharePreferencesUtil.setShowUserCard(response.getShowUserInfoFlag());
        // Saves room, user, stream text and the current main interval to LiveDataManager after the
        // interval may have changed above.
        LiveDataManager.getInstance().setSessionParams(liveId, presenter.getPlusUserId(), LiveCache.getInstance().getText(liveId), presenter.getMainRequestInterval());


        // Only on the first reply, builds a recommend entry from the cached live, taking the host
        // from this reply or, failing that, from storage by the live's jockey.
        if (presenter.isMainFirstRequest()) {
            if (live != null) {
                UserPlus plus = userPlus;
                if (plus == null) {
                    plus = UserPlusStorage.getInstance().getUserPlus(live.jockey);
                }
                if (plus != null) {
                    RecommendLive recommendLive = new RecommendLive();
                    recommendLive.liveId = live.id;
                    recommendLive.cover = RecommendLive.reSizeUrl(plus.getOriginalFile());
                    recommendLive.lowUrl = live.getLowStreamFile();
                    recommendLive.highUrl = live.getLowStreamFile();
                    presenter.getView().onUpdateFirstRecommend(recommendLive);
                }
            }
        }

        if (response.hasMyEnterNotice()) {
            LiveFloatScreenComponent.INSTANCE.handleEnterLiveRoomNotice(response.getMyEnterNotice(), presenter.getLiveId(), (isShow) -> {
                MethodTracer.i(112009);
                if (isShow) {
                    presenter.getView().hideGuide();
                }
                MethodTracer.o(112009);
                return null;
            });
        }

        // A changed mode id updates the mode manager only when LiveModeType recognises it, and
        // reloads backgroundData. The background push below then runs on every reply carrying a
        // mode id, changed or not.
        if (response.hasLiveModeId()) {
            if (presenter.getLiveModeId() != response.getLiveModeId()) {
                presenter.setLiveModeId(response.getLiveModeId());
                LiveModeType liveModeType = LiveModeType.parseValue(presenter.getLiveModeId());
                if (liveModeType != null) {
                    LiveModeManager.INSTANCE.updateMode(presenter.getLiveModeId());
                }
                String currentPage = PageAppManager.Companion.get().getLiveRoomBackgroundData();
                if (currentPage != null) {
                    presenter.setBackgroundData(
                            LiveRoomBackgroundData.Companion.getLiveRoomBackgroundData(currentPage, presenter.getLiveModeId()));
                }
                PPLogUtil.logTagged("LiveDataPresenter", "liveModeId changed == " + presenter.getLiveModeId());
            }
            if (presenter.getView() != null && presenter.getBackgroundData() != null && StringExtKt.isNotNullOrEmpty(presenter.getBackgroundData().getDanmuColor())) {
                long color = Color.parseColor(presenter.getBackgroundData().getDanmuColor());
                presenter.getView().onLiveBgChange(presenter.getBackgroundData().getBackgroundUrl(), null, color, true);
            }
        }

        // The listener duration task starts only on the first reply.
        if (presenter.isMainFirstRequest()) {
            LiveListenerDurationTask.INSTANCE.startTask();
        }
        // Cleared last so the first-reply checks above all see true for the same reply.
        presenter.setMainFirstRequest(false);
        PPLogUtil.logFormatted("主协议 end mIsMainFirstRequest = %s", presenter.isMainFirstRequest());
        MethodTracer.o(112007);
    }
}
