/*
 * Implements ILiveCommonModuleService by forwarding calls to live-module singletons, helpers and
 * activity or fragment factories, so other modules reach live features through the interface. Most
 * methods make a single delegation and return the callee's result unchanged. The ones with logic
 * of their own are the push handlers, which wrap or route raw push bytes, and handleLiveMsg, which
 * updates the live cache and schedules a delayed notification. The room queries and logoutLiveRoom
 * also do some work of their own, reading the current live id from LivePlayerHelper. The instance
 * keeps no state.
 */
package com.dorvinia.cylavik.livebusiness.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.activity.LivePlayEffectActivity;
import com.zentezo.zalnera.live.component.roomGift.ui.activity.LiveWebAnimActivity;
import com.zentezo.zalnera.live.component.roomMember.ui.fragment.LiveFollowUserListFragment;
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager;
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel;
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftProductStorage;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments.PPHomeV3Fragment;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.listeners.NavbarActivityInterface;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.LiveModule;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.zentezo.zalnera.live.service.common.bean.LiveMessage;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveWrapDispatcher;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.scenes.ITGetUsersWidgetScene;
import com.dorvinia.cylavik.livebusiness.livehome.LiveHomeHelper;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetPushSceneBase;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

/**
 * 实现直播组件提供的服务
 */
public class LiveCommonModuleServiceImp implements ILiveCommonModuleService {

    /**
     * The optimization switch lives in DemotionUtil. openOptimization, closeOptimization and
     * isOpenOptimization only set and read it.
     */
    @Override
    public void openOptimization() {
        MethodTracer.i(112107);
        DemotionUtil.enableOptimization();
        MethodTracer.o(112107);
    }

    @Override
    public void closeOptimization() {
        MethodTracer.i(112106);
        DemotionUtil.disableOptimization();
        MethodTracer.o(112106);
    }

    @Override
    public boolean isOpenOptimization() {
        MethodTracer.i(112105);
        boolean isOpenOptimization=DemotionUtil.isOptimizationOpen();
        MethodTracer.o(112105);
        return isOpenOptimization;
    }

    @Override
    public boolean isLowVersion() {
        MethodTracer.i(112104);
        // Returns DemotionUtil.isDemotionSupported as is, so true means DemotionUtil reports
        // demotion as supported.
        boolean isLowVersion=DemotionUtil.isDemotionSupported();
        MethodTracer.o(112104);
        return isLowVersion;
    }

    @Override
    public long getLiveIdByActivity(Activity activity) {
        MethodTracer.i(112111);
        // Any other activity, including null (instanceof is false for null), yields -1.
        long liveId = -1;
        if (activity instanceof LiveStudioActivity) {
            liveId = ((LiveStudioActivity) activity).getLiveId();
        } else if (activity instanceof MyLiveStudioActivity) {
            liveId = ((MyLiveStudioActivity) activity).getLiveId();
        }
        MethodTracer.o(112111);
        return liveId;
    }

    @Override
    public void handleWidgetPush(int operation, byte[] data) {
        MethodTracer.i(112097);
        // Wraps the raw push bytes in a new ITGetUsersWidgetScene and passes it to the net scene
        // queue's end call with fixed arguments. The operation parameter is not used.
        ITNetPushSceneBase sceneBase = new ITGetUsersWidgetScene(null, 0);
        sceneBase.setPushData(data);
        LZNetCore.getNetSceneQueue().end(0, 0, "", sceneBase);
        MethodTracer.o(112097);
    }

    @Override
    public void handleWrapDispatcher(int op, byte[] data) {
        MethodTracer.i(112108);
        // dispatch by push operation code
        switch (op) {
            // Each recognized code maps to exactly one LiveWrapDispatcher handler, which receives
            // the bytes unchanged.
            case 61467:
                LiveWrapDispatcher.handlePushLiveDataUpdate(data);
                break;
            case 61468:
                LiveWrapDispatcher.handlePushMyRole(data);
                break;
            case 61474:
                LiveWrapDispatcher.handlePushMyStatus(data);
                break;
            case 61477:
                LiveWrapDispatcher.handlePushLiveGeneralData(data);
                break;
            // Unrecognized codes fall through here, and their data is ignored.
            default:
                break;
        }
        MethodTracer.o(112108);
    }

    @Override
    public void handleLiveMsg(final LZModelsPtlbuf.msg msg) {
        MethodTracer.i(112098);
        LiveMessage liveMessage = LiveMessage.copyFrom(msg);
        // copyFrom can yield null, in which case the message is ignored entirely.
        if (liveMessage != null) {
            // The returned result decides below whether a notification follows.
            final boolean result = LiveCache.getInstance().updateState(liveMessage.id, liveMessage.state);
            PPLogUtil.logFormatted("handleLiveMsg state=%s,result=%s,id=%s", liveMessage.state, result, liveMessage.id);
            // Re-reads the cached live only to log its state after the update.
            Live live = LiveCache.getInstance().getLive(liveMessage.id);
            if (live != null) {
                PPLogUtil.logFormatted("handleLiveMsg state=%s", live.state);
            }
            // Copied to a final local so the delayed Runnable can capture it.
            final long liveId = liveMessage.id;
            // Only a type 1 message whose cache update returned true schedules the notification. A
            // type 1 message with result false posts nothing.
            if (liveMessage.type == 1 && result) {
                //更新广播
                ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(112095);
                        // Runs on the main thread about 1000 ms after the message arrived, posting
                        // the captured live id under the live_state name.
                        NotificationCenter.getInstance().postNotification("live_state", liveId);
                        MethodTracer.o(112095);
                    }
                }, 1000);
            }
        }
        MethodTracer.o(112098);
    }

    @Override
    public void handlePkListMsg(LZModelsPtlbuf.msg msg) {

    }

    @Override
    public Intent getMyLiveStudioActivityIntent(Context context, long liveId) {
        MethodTracer.i(112120);
        // Only builds the intent. Starting the activity is left to the caller.
        Intent intent=MyLiveStudioActivity.intentFor(context, liveId, false, false);
        MethodTracer.o(112120);
        return intent;
    }

    @Override
    public void serverChangeCall() {
        MethodTracer.i(112096);
        // Resets the stored performance id with fixed arguments, then logs the server change.
        PerformanceIdStorage.getInstance().updatePerformanceId(0, 3, "", 0, 0);
        Logz.d("- serverChangeCall -");
        MethodTracer.o(112096);
    }

    @Override
    public Live liveCacheGetLive(long liveId) {
        MethodTracer.i(112099);
        // getLive can return null, as the check in handleLiveMsg shows, and the value is passed
        // back as is.
        Live live = LiveCache.getInstance().getLive(liveId);
        MethodTracer.o(112099);
        return live;
    }

    @Override
    public Long getUserLiveIds(long userId) {
        MethodTracer.i(112100);
        // The boxed Long from the user-to-live mapping is returned without unboxing.
        Long liveId=LiveCache.getInstance().getMappedLiveId(userId);
        MethodTracer.o(112100);
        return liveId;
    }

    @Override
    public void liveFollowGuideStartTimer() {
        MethodTracer.i(112101);
        // The timer starts for whichever live LivePlayerHelper currently holds.
        LiveFollowGuideManager.getInstance().startTimer(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(112101);
    }

    @Override
    public void liveDataManagerStopLiveDataMiniPolling() {
        MethodTracer.i(112102);
        LiveDataManager.getInstance().stopLiveDataMiniPolling();
        MethodTracer.o(112102);
    }

    @Override
    public LiveGiftProduct getLiveGiftProductStorageProduct(long productId) {
        MethodTracer.i(112103);
        LiveGiftProduct liveGiftProduct=LiveGiftProductStorage.getInstance().getProduct(productId);
        MethodTracer.o(112103);
        return liveGiftProduct;
    }

    @Override
    public void playSvgaEffect(Context context, long liveId, String url) {
        MethodTracer.i(112119);
        LivePlayEffectActivity.playSvgaEffect(context,liveId, url);
        MethodTracer.o(112119);
    }

    @Override
    public Intent getWebAnimActivityIntent(Context context) {
        MethodTracer.i(112109);
        Intent intent= LiveWebAnimActivity.intentFor(context);
        MethodTracer.o(112109);
        return intent;
    }

    @Override
    public void liveModuleInit() {
        MethodTracer.i(112110);
        LiveModule.getInstance().initAsync();
        MethodTracer.o(112110);
    }

    @Override
    public Fragment getLiveFollowFragment() {
        MethodTracer.i(112113);
        LiveFollowUserListFragment fragment = LiveFollowUserListFragment.newInstance();
        MethodTracer.o(112113);
        return fragment;
    }

    @Override
    public Fragment getZalneRaFragmentV3() {
        MethodTracer.i(112114);
        Fragment ppHomeV3Fragment = PPHomeV3Fragment.Companion.newInstance();
        MethodTracer.o(112114);
        return ppHomeV3Fragment;
    }

    @Override
    public boolean useLiveHomePage() {
        MethodTracer.i(112115);
        boolean isUse = LiveHomeHelper.isUseLiveHomePage();
        MethodTracer.o(112115);
        return isUse;
    }

    @Override
    public void resetLiveHomeReport(String addr) {
        MethodTracer.i(112116);
        // The single-argument overload calls resetReport. The three-argument overload calls
        // resetReportWithSource with the caller's uid and source.
        LiveHomeExposureUtil.resetReport("", addr);
        MethodTracer.o(112116);
    }

    @Override
    public void resetLiveHomeReport(String randomUid, String addr, LiveHomeExposureSource.ComeServerSource mComeServerSource) {
        MethodTracer.i(112117);
        LiveHomeExposureUtil.resetReportWithSource(randomUid, addr, mComeServerSource);
        MethodTracer.o(112117);
    }

    @Override
    public void playH5Effect(Context context, long liveId, String url) {
        MethodTracer.i(112118);
        // The SVGA and H5 variants both go through LivePlayEffectActivity with the same live id
        // and url.
        LivePlayEffectActivity.playH5Effect(context, liveId, url);
        MethodTracer.o(112118);
    }

    @Override
    public long getJockeyLiveId() {
        MethodTracer.i(112121);
        // Read from JockeyLiveManager, while getJockeyUid reads LivePlayerHelper's guest id.
        long jokeyLiveId=JockeyLiveManager.getInstance().getLiveId();
        MethodTracer.o(112121);
        return jokeyLiveId;
    }

    @Override
    public long getJockeyUid() {
        MethodTracer.i(112122);
        long jockeyUid=LivePlayerHelper.getInstance().getGuestId();
        MethodTracer.o(112122);
        return jockeyUid;
    }

    @Override
    public boolean isLiveing() {
        MethodTracer.i(112123);
        // Reflects whether the user's own live engine is active, independent of the player's live
        // id.
        boolean isMyLiveEngineActive=LiveEngineManager.INSTANCE.isMyLiveEngineActive();
        MethodTracer.o(112123);
        return isMyLiveEngineActive;
    }

    @Override
    public boolean inLiveRoom() {
        MethodTracer.i(112124);
        // Any positive live id counts as being in a room. An id of 0 or below does not.
        boolean result = LivePlayerHelper.getInstance().getLiveId() > 0;
        MethodTracer.o(112124);
        return result;
    }

    @Override
    public boolean isMyselfOnLine() {
        MethodTracer.i(112125);
        // This check and isMyselfOnMic both use LivePlayerHelper's current live id, so they answer
        // for the room being played.
        boolean isMyselfOnline = FunModeManager.getInstance().isMyselfOnLine(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(112125);
        return isMyselfOnline;
    }

    @Override
    public boolean isMyselfOnMic() {
        MethodTracer.i(112126);
        boolean result = FunModeManager.getInstance().isMyselfOnMic(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(112126);
        return result;
    }

    @Override
    public void showLiveMiniPlayer() {
        MethodTracer.i(112127);
        // The mini player methods call LiveRoomMiniViewManager's static methods directly, and move
        // receives v unchanged.
        LiveRoomMiniViewManager.show();
        MethodTracer.o(112127);
    }

    @Override
    public void dismissLiveMiniPlayer() {
        MethodTracer.i(112128);
        LiveRoomMiniViewManager.dismiss();
        MethodTracer.o(112128);
    }

    @Override
    public void moveLiveMiniPlayer(float v) {
        MethodTracer.i(112129);
        LiveRoomMiniViewManager.move(v);
        MethodTracer.o(112129);
    }

    @Override
    public boolean isHomePreviewVisible() {
        MethodTracer.i(112130);
        boolean result = false;
        // Only a current activity implementing NavbarActivityInterface is checked. Any other
        // activity, or null, gives false.
        Activity activity = ActivityTaskManager.getInstance().getCurrentActivity();
        if (activity instanceof NavbarActivityInterface) {
            // Requires such activities to be FragmentActivity instances. ViewModelProvider returns
            // the activity-scoped preview view model, creating it if needed, and a null LiveData
            // value counts as not visible.
            result = new ViewModelProvider(((FragmentActivity) activity)).get(LiveHomeLivePreviewViewModel.class)
                    .getVisibleLiveData().getValue() == Boolean.TRUE;
        }
        MethodTracer.o(112130);
        return result;
    }


    @Override
    public void logoutLiveRoom() {
        MethodTracer.i(112112);
        // Read once before teardown and used for both seat checks and the offline sync.
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        // Seat exit and offline sync run only when the user is online or queuing in that room, and
        // they run before the player is destroyed.
        if (FunModeManager.getInstance().isMyselfOnLine(liveId) || FunModeManager.getInstance().isMyselfQueuing(liveId)) {
            FunModeManager.getInstance().quitSeat();
            LiveDataManager.getInstance().liveDataOffLiveBysyn(liveId);
        }
        // The player is destroyed and the live state reset whether or not the user held a seat.
        ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer();
        ZalneRaStateUtils.INSTANCE.resetLiveState();
        MethodTracer.o(112112);
    }
}
