/*
 * Handles host-side live actions: building the studio intent, reopening the studio when the server
 * still lists the expected live, storing the published live id, opening the start-live screen, and
 * leaving a live. requestMyLives sends the query and delivers the reply to the caller's observer.
 * That reply can then be passed to handleMyLives. exitLive tears down engine, music and saved
 * state only when the own live engine is active, but it always resets the helper's live id.
 */
package com.dorvinia.cylavik.livebusiness.common.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.startlive.utils.StartLiveUIHelper;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.provider.live.IMyLiveModuleService;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage;

/**
 * 主播（本人）直播页查询直播服务
 */
public class MyLiveModuleServiceImp implements IMyLiveModuleService {
    @Override
    public void exitLive() {
        MethodTracer.i(112195);
        // Without an active own engine, music and saved live state are left untouched, and only
        // the live id below is reset to 0.
        if (LiveEngineManager.INSTANCE.isMyLiveEngineActive()) {
            this.clearLiveState();
        }
        LivePlayerHelper.getInstance().setLiveId(0L);
        MethodTracer.o(112195);
    }

    @Override
    public Intent getIntent(Context context, long liveId, boolean isUserOnly, boolean isBack) {
        MethodTracer.i(112196);
        Intent intent = MyLiveStudioActivity.intentFor(context, liveId, isUserOnly, isBack);
        MethodTracer.o(112196);
        return intent;
    }

    @Override
    public void requestMyLives(FragmentActivity activity, Observer<LZLivePtlbuf.ResponseMyLives> callback) {
        MethodTracer.i(112197);
        IRoomInfoPlatformService roomInfoPlatformService = RoomInfoPlatformService.Companion.obtain(activity);
        // The 2 is passed through unchanged to the room info service, and the reply arrives on the
        // given observer. The analytics event is logged right after the request is sent, before
        // any reply comes back.
        roomInfoPlatformService.queryLiveInfoStatus(2, callback);
        UmsAgent.d(activity, "EVENT_LIVE_CRASH_CONTINUE");
        MethodTracer.o(112197);
    }

    @Override
    public void handleMyLives(LZLivePtlbuf.ResponseMyLives response, Context context, long liveId, int errorMessage, boolean isBack) {
        MethodTracer.i(112198);
        // A null response, or one without rcode, does nothing, not even a toast. Otherwise only
        // the first listed live is compared. If its id equals liveId the studio is reopened; if
        // not, errorMessage is shown as a toast. For example, lives [42, 7] with liveId 7 show the
        // toast.
        if (response != null && response.hasRcode()) {
            Live live = null;
            if (response.getMyLivesCount() != 0) {
                live = new MyLive(response.getMyLives(0)).live;
            }
            if (live != null && live.id == liveId) {
                context.startActivity(MyLiveStudioActivity.intentFor(context, liveId, false, isBack, true));
            } else {
                ShowUtils.showToast(context, errorMessage);
            }
        }
        MethodTracer.o(112198);
    }

    @Override
    public long getPubLivingId() {
        MethodTracer.i(112199);
        long pubLivingId = LiveSharePreferencesUtil.loadPubLivingId();
        MethodTracer.o(112199);
        return pubLivingId;
    }

    @Override
    public void setPubLivingId(long liveId) {
        MethodTracer.i(112200);
        LiveSharePreferencesUtil.savePubLivingId(liveId);
        MethodTracer.o(112200);
    }

    @Override
    public void goStartLive(Context context) {
        MethodTracer.i(112201);
        if (context != null) {
            StartLiveUIHelper.openStartLive(context);
        }
        MethodTracer.o(112201);
    }

    /**
     * 清除开局状态
     */
    private void clearLiveState() {
        MethodTracer.i(112202);
        BackgroundMusicManager.getInstance().stop();
        // These four background-music keys are removed along with stopping playback, so no saved
        // music state is left behind.
        SharedStorage.getInstance().remove("live_bg_music_info");
        SharedStorage.getInstance().remove("live_bg_music_is_play");
        SharedStorage.getInstance().remove("live_bg_music_position");
        SharedStorage.getInstance().remove("live_bg_music_volume");
        LiveEngineManager.INSTANCE.exitLiveRoom();
        // The published live id is reset to 0 before the interactive channel is left, so
        // getPubLivingId reads 0 afterwards.
        LiveSharePreferencesUtil.savePubLivingId(0L);
        LiveInteractiveEngine.getInstance().leaveChannel();
        MethodTracer.o(112202);
    }
}
