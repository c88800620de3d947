/*
 * Lets other modules drive the user's own live broadcast: tearing it down, building and launching
 * the studio screen, querying and checking the user's lives, opening the start-live flow and
 * storing the third-party live id. Teardown runs through clearLiveLocalState, which drops
 * background-music state, exits the engine and zeroes the stored pub living id. requestMyLives
 * only issues the query and passes the caller's Observer to it, while handleMyLives is a separate
 * call that takes a ResponseMyLives and decides whether to reopen the studio.
 */
package com.zentezo.zalnera.live.service.common.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomStartLive.util.StartLiveUIHelper;
import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.provider.live.IMyLiveModuleService;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage;

/**
 * Description 供外部 模块调用live模块内部方法接口
 */
public class MyLiveModuleServiceImp implements IMyLiveModuleService {

    /**
     * Clears all background-music state, both in memory and under the four SharedStorage keys. It
     * then exits the engine and resets the stored pub living id to 0L.
     */
    private void clearLiveLocalState() {
        MethodTracer.i(20108);
        // 如果有背景音乐,则清空
        BackgroundMusicManager.getLiveInstance().clearMusic();
        SharedStorage.getInstance().remove("live_bg_music_info");
        SharedStorage.getInstance().remove("live_bg_music_is_play");
        SharedStorage.getInstance().remove("live_bg_music_position");
        SharedStorage.getInstance().remove("live_bg_music_volume");
        LiveEngineManager.INSTANCE.exitLive();
        LiveSharePreferencesUtil.setPubLivingId(0L);
        MethodTracer.o(20108);
    }

    @Override
    public void exitLive() {
        MethodTracer.i(20101);
        // Local state is torn down only when the engine reports my live as ready, but the helper's
        // live id is reset to 0L on every call.
        if(LiveEngineManager.INSTANCE.isMyLiveReady()) {
            clearLiveLocalState();
        }
        LivePlayerHelper.getInstance().setLiveId(0L);
        MethodTracer.o(20101);
    }

    @Override
    public Intent getIntent(Context context, long myLiveCurrentId, boolean isReverse, boolean isFromMovingNotification) {
        MethodTracer.i(20102);
        // Builds the studio intent with the four-argument intentFor; handleMyLives uses the
        // five-argument variant instead.
        Intent intent = MyLiveStudioActivity.intentFor(context, myLiveCurrentId, isReverse, isFromMovingNotification);
        MethodTracer.o(20102);
        return intent;
    }

    @Override
    public void requestMyLives(FragmentActivity activity, Observer observer) {
        MethodTracer.i(20103);
        // The activity's room-info contract is cast to IRoomInfoPlatformService, and the query
        // uses type 2 with the caller's Observer passed straight through.
        IRoomInfoPlatformService service = (IRoomInfoPlatformService) RoomInfoPlatformService.INSTANCE.getActivityContract(activity);
        service.queryLiveInfoStatus(2, observer);
        UmsAgent.d(activity, "EVENT_LIVE_CRASH_CONTINUE");
        MethodTracer.o(20103);
    }

    @Override
    public void handleMyLives(LZLivePtlbuf.ResponseMyLives responseMyLives, Context context, long myLiveCurrentId, int RErrorMessage, boolean isFromMovingNotification) {
        MethodTracer.i(20104);
        // A null response, or one without an rcode, is ignored with no toast and no navigation.
        if (responseMyLives != null && responseMyLives.hasRcode()) {
            Live mineLive = null;
            // Only the first entry of the list is compared; an empty list leaves mineLive null and
            // falls through to the toast.
            if (responseMyLives.getMyLivesCount() != 0) {
                mineLive = new MyLive(responseMyLives.getMyLives(0)).live;
            }
            // Example: a first live with id 42 and myLiveCurrentId 42 reopens the studio with
            // isReverse false and the extra flag true; an id of 41 shows the RErrorMessage string
            // resource instead.
            if (mineLive != null && mineLive.id ==
                    myLiveCurrentId) {
                context.startActivity(MyLiveStudioActivity.intentFor(context, myLiveCurrentId, false, isFromMovingNotification, true));
            } else {
                ShowUtils.showToastRes(context, RErrorMessage);
            }
        }
        MethodTracer.o(20104);
    }

    /**
     * 第三方创建的直播id
     */
    @Override
    public long getPubLivingId() {
        MethodTracer.i(20105);
        long pubLivingId = LiveSharePreferencesUtil.getPubLivingId();
        MethodTracer.o(20105);
        return pubLivingId;

    }

    /**
     * 跳转开始直播
     *
     * @param context
     */
    @Override
    public void goStartLive(Context context) {
        MethodTracer.i(20107);
        // A null context is ignored instead of being passed to StartLiveUIHelper.
        if (null != context) {
            StartLiveUIHelper.goStartLive(context);
        }
        MethodTracer.o(20107);
    }

    /**
     * 记录第三方直播id
     * @param id
     */
    @Override
    public void setPubLivingId(long id) {
        MethodTracer.i(20106);
        // clearLiveLocalState resets this same preference to 0L.
        LiveSharePreferencesUtil.setPubLivingId(id);
        MethodTracer.o(20106);
    }

}
