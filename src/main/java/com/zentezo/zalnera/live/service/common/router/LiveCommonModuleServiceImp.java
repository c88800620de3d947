/*
 * Implements the live module's common service. Most methods forward a single call to a live-room
 * manager, cache, storage or UI helper, wrapped in MethodTracer entry and exit marks that share an
 * id. Many room queries read the current room id from LivePlayerHelper and then ask FunModeManager
 * about the user's seat or mic state. Push handling does the most work. Widget pushes are parsed
 * by a scene and ended on the network queue. Live-state pushes update LiveCache and post a delayed
 * notification. Wrapped pushes are routed by their type code. logoutLiveRoom changes several
 * pieces of room state in a fixed order.
 */
package com.zentezo.zalnera.live.service.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomGift.ui.activity.LivePlayEffectActivity;
import com.zentezo.zalnera.live.component.roomGift.ui.activity.LiveWebAnimActivity;
import com.zentezo.zalnera.live.component.roomMember.ui.fragment.LiveFollowUserListFragment;
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager;
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel;
import com.zentezo.zalnera.live.livehome.ui.fragment.PPHomeV3Fragment;
import com.zentezo.zalnera.live.service.common.bean.LiveMessage;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.network.ITGetUsersWidgetScene;
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil;
import com.dorvinia.cylavik.livebusiness.LiveModule;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveWrapDispatcher;
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftProductStorage;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.dolphin.manager.PPDolphinManager;
import com.dorvinia.cylavik.common.base.listeners.NavbarActivityInterface;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public class LiveCommonModuleServiceImp implements ILiveCommonModuleService {

    @Override
    public void serverChangeCall() {
        MethodTracer.i(19986);
        // Writes a fixed set of values into PerformanceIdStorage each time the server changes,
        // then logs the call.
        PerformanceIdStorage.getInstance().savePerformanceId(0, 3, "", 0, 0);
        Logz.d("- serverChangeCall -");
        MethodTracer.o(19986);
    }

    @Override
    public void handleWidgetPush(int toUserId, byte[] data) {
        MethodTracer.i(19987);
        // parse the pushed data and deliver it as a finished scene
        ITGetUsersWidgetScene mITGetUsersWidgetScene = new ITGetUsersWidgetScene(null, 0);
        mITGetUsersWidgetScene.onPush(data);
        // Ends the scene on the network queue with error type 0, error code 0 and an empty
        // message, so the parsed push is reported as a finished scene with no error.
        LZNetCore.getQueue().end(0, 0,
                "", mITGetUsersWidgetScene);
        MethodTracer.o(19987);
    }

    @Override
    public void handleLiveMsg(LZModelsPtlbuf.msg pushMsg) {
        MethodTracer.i(19988);
        // When copyFrom yields null, the method does nothing beyond the tracer marks.
        final LiveMessage liveMessage = LiveMessage.copyFrom(pushMsg);
        if (liveMessage != null) {

            // The result of updateState decides whether a notification is posted below: only a
            // type 1 message whose cache update returned true posts one.
            boolean result = LiveCache.getInstance().updateState(liveMessage.id, liveMessage.state);
            PPLogUtil.logFormatted("handleLiveMsg state=%s,result=%s,id=%s", liveMessage.state, result, liveMessage.id);

            // Read back only to log the cached state after the update.
            Live tmpLive = LiveCache.getInstance().getLive(liveMessage.id);
            if (tmpLive != null) {
                PPLogUtil.logFormatted("handleLiveMsg state=%s", tmpLive.state);
            }
            // Copied into a final local so that the Runnable below can capture it.
            final long liveId = liveMessage.id;
            if (liveMessage.type == 1 && result) {
                // Posted to the main handler with a 1000 ms delay, so observers of "live_state"
                // receive the live id about one second after the cache change, on the main thread.
                ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(19985);
                        NotificationCenter.getInstance().postNotificationWithData("live_state", liveId);
                        MethodTracer.o(19985);
                    }

                }, 1000);

            }
        }
        MethodTracer.o(19988);
    }

    @Override
    public void handlePkListMsg(LZModelsPtlbuf.msg pushMsg) {
    }

    @Override
    public Live liveCacheGetLive(long liveId) {
        MethodTracer.i(19989);
        Live live = LiveCache.getInstance().getLive(liveId);
        MethodTracer.o(19989);
        return live;
    }

    @Override
    public Long getUserLiveIds(long userId) {
        MethodTracer.i(19990);
        Long longs = LiveCache.getInstance().getValue(userId);
        MethodTracer.o(19990);
        return longs;
    }

    @Override
    public void liveFollowGuideStartTimer() {
        MethodTracer.i(19991);
        // The guide is started for whichever room LivePlayerHelper currently holds, which is 0
        // after logoutLiveRoom.
        LiveFollowGuideManager.getInstance().startGuide(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(19991);
    }

    @Override
    public void liveDataManagerStopLiveDataMiniPolling() {
        MethodTracer.i(19992);
        LiveDataManager.getInstance().stopPolling();
        MethodTracer.o(19992);
    }

    @Override
    public LiveGiftProduct getLiveGiftProductStorageProduct(long productId) {
        MethodTracer.i(19993);
        LiveGiftProduct tmpProduct = LiveGiftProductStorage.getInstance().queryProduct(productId);
        MethodTracer.o(19993);
        return tmpProduct;
    }

    @Override
    public boolean isLowVersion() {
        MethodTracer.i(19994);
        // The answer comes from DemotionUtil's demotion switch, not from any version number.
        boolean result = DemotionUtil.isDemotionEnabled();
        MethodTracer.o(19994);
        return result;
    }

    @Override
    public boolean isOpenOptimization() {
        MethodTracer.i(19995);
        boolean result = DemotionUtil.isOptimizationOpen();
        MethodTracer.o(19995);
        return result;
    }

    @Override
    public void closeOptimization() {
        MethodTracer.i(19996);
        // Closing maps to resetOptimization, and openOptimization below maps to
        // enableOptimization; isOpenOptimization reads the resulting state through
        // isOptimizationOpen.
        DemotionUtil.resetOptimization();
        MethodTracer.o(19996);
    }

    @Override
    public void openOptimization() {
        MethodTracer.i(19997);
        DemotionUtil.enableOptimization();
        MethodTracer.o(19997);
    }


    @Override
    public void handleWrapDispatcher(int mPushType, byte[] buffer) {
        MethodTracer.i(19998);
        // Routes a wrapped push by its type code to the matching LiveWrapDispatcher handler,
        // passing the buffer unchanged; a code outside these four cases is dropped without
        // logging.
        switch (mPushType) {
            case 61467:
                LiveWrapDispatcher.onLiveGeneralDataPush(buffer);
                break;
            case 61468:
                LiveWrapDispatcher.onLiveDataUpdatePush(buffer);
                break;
            case 61474:
                LiveWrapDispatcher.onMyStatusPush(buffer);
                break;
            case 61477:
                LiveWrapDispatcher.onMyRolePush(buffer);
                break;
            default:
        }
        MethodTracer.o(19998);
    }

    @Override
    public void liveModuleInit() {
        MethodTracer.i(20000);
        LiveModule.getInstance().initAsync();
        MethodTracer.o(20000);
    }

    @Override
    public Intent getWebAnimActivityIntent(Context context) {
        MethodTracer.i(19999);
        Intent intent = LiveWebAnimActivity.intentFor(context);
        MethodTracer.o(19999);
        return intent;
    }

    @Override
    public long getLiveIdByActivity(Activity activity) {
        // -1 is the result for any activity that is neither studio type, including null, because
        // instanceof is false for null.
        long liveId = -1;
        MethodTracer.i(20001);
        if (activity instanceof LiveStudioActivity) {
            liveId = ((LiveStudioActivity) activity).getLiveId();
        } else if (activity instanceof MyLiveStudioActivity) {
            liveId = ((MyLiveStudioActivity) activity).getLiveId();
        }
        MethodTracer.o(20001);
        return liveId;
    }


    @Override
    public void logoutLiveRoom() {
        MethodTracer.i(20002);
        // Read before setLiveId(0) at the end, because the seat checks and the off-live request
        // need the room that is being left.
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        // Only a user who is on the mic or waiting in the queue leaves fun mode and sends the
        // synchronous off-live request; other users skip straight to player teardown.
        if (FunModeManager.getInstance().isUserOnMic(liveId)
                || FunModeManager.getInstance().isSelfInWaitingQueue(liveId)) {
            FunModeManager.getInstance().exitFunMode();
            LiveDataManager.getInstance().requestOffLiveSync(liveId);
        }
        // The player is destroyed first, then the mini state is cleared and the stored room id is
        // reset to 0. After that, inLiveRoom returns false and getLiveId returns 0.
        ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false);
        ZalneRaStateUtils.Companion.setNoMiniState();
        LivePlayerHelper.getInstance().setLiveId(0);
        MethodTracer.o(20002);
    }

    @Override
    public Fragment getZalneRaFragmentV3() {
        MethodTracer.i(20004);
        Fragment ppHomeV3Fragment = PPHomeV3Fragment.Companion.newInstance();
        MethodTracer.o(20004);
        return ppHomeV3Fragment;
    }

    @Override
    public Fragment getLiveFollowFragment() {
        MethodTracer.i(20003);
        LiveFollowUserListFragment fra = LiveFollowUserListFragment.newInstance();
        MethodTracer.o(20003);
        return fra;
    }

    @Override
    public void resetLiveHomeReport(String from) {
        MethodTracer.i(20005);
        LiveHomeExposureUtil.updateSourceDefault("", from);
        MethodTracer.o(20005);
    }

    @Override
    public void resetLiveHomeReport(String from, String sourcePart1, LiveHomeExposureSource.ComeServerSource source) {
        MethodTracer.i(20006);
        LiveHomeExposureUtil.updateSource(from, sourcePart1, source);
        MethodTracer.o(20006);
    }

    @Override
    public void playSvgaEffect(Context context, long liveId, String url) {
        MethodTracer.i(20008);
        LivePlayEffectActivity.playSvgaEffect(context, liveId, url);
        MethodTracer.o(20008);
    }

    @Override
    public void playH5Effect(Context context, long liveId, String url) {
        MethodTracer.i(20007);
        LivePlayEffectActivity.playH5Effect(context, liveId, url);
        MethodTracer.o(20007);
    }

    @Override
    public Intent getMyLiveStudioActivityIntent(Context context, long liveId) {
        MethodTracer.i(20009);
        Intent intent = MyLiveStudioActivity.intentFor(context, liveId, false, false);
        MethodTracer.o(20009);
        return intent;
    }

    @Override
    public long getJockeyLiveId() {
        MethodTracer.i(20010);
        long liveId = JockeyLiveManager.getInstance().getAnchorId();
        MethodTracer.o(20010);
        return liveId;
    }

    @Override
    public long getJockeyUid() {
        MethodTracer.i(20011);
        long playId = LivePlayerHelper.getInstance().getOnlineCount();
        MethodTracer.o(20011);
        return playId;
    }

    @Override
    public boolean isLiveing() {
        MethodTracer.i(20012);
        // Answers from the engine's readiness for the user's own live, independent of the room id
        // that inLiveRoom checks.
        boolean living = LiveEngineManager.INSTANCE.isMyLiveReady();
        MethodTracer.o(20012);
        return living;
    }

    @Override
    public boolean inLiveRoom() {
        MethodTracer.i(20013);
        // Any positive room id counts as being in a room; 0, which logoutLiveRoom sets, and
        // negative values do not.
        boolean result = LivePlayerHelper.getInstance().getLiveId() > 0;
        MethodTracer.o(20013);
        return result;
    }

    /**
     * Asks about the mic through isUserOnMic (a seat in state 3 or 4), while isMyselfOnMic below asks
     * whether the user is in the seats at all (isSelfInSeats).
     */
    @Override
    public boolean isMyselfOnLine() {
        MethodTracer.i(20014);
        boolean result = FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(20014);
        return result;
    }

    @Override
    public boolean isMyselfOnMic() {
        MethodTracer.i(20015);
        boolean result = FunModeManager.getInstance().isSelfInSeats(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(20015);
        return result;
    }

    @Override
    public boolean isMyselfOnFunSeat() {
        MethodTracer.i(20016);
        // Unlike the two checks above, this passes an explicit user id, the logged-in user's,
        // along with the current room id.
        boolean result = FunModeManager.getInstance().isUserOnSeat(LivePlayerHelper.getInstance().getLiveId(), LoginUserInfoUtil.getUserId());
        MethodTracer.o(20016);
        return result;
    }

    @Override
    public void showLiveMiniPlayer() {
        MethodTracer.i(20017);
        LiveRoomMiniViewManager.show();
        MethodTracer.o(20017);
    }

    @Override
    public void removeMiniPlayerViewListener(ILiveCommonModuleService.ILiveMiniPlayerViewListener listener) {
        MethodTracer.i(20018);
        LiveRoomMiniViewManager.removeMiniPlayerViewListener(listener);
        MethodTracer.o(20018);
    }

    @Override
    public void addLiveMiniPlayerViewListener(final ILiveCommonModuleService.ILiveMiniPlayerViewListener listener) {
        MethodTracer.i(20019);
        LiveRoomMiniViewManager.addMiniPlayerViewListener(listener);
        MethodTracer.o(20019);
    }

    @Override
    public void moveLiveMiniPlayer(float percent) {
        MethodTracer.i(20021);
        LiveRoomMiniViewManager.moveLivePlayer(percent);
        MethodTracer.o(20021);
    }

    @Override
    public void dismissLiveMiniPlayer() {
        MethodTracer.i(20020);
        LiveRoomMiniViewManager.release();
        MethodTracer.o(20020);
    }

    @Override
    public boolean isHomePreviewVisible() {
        MethodTracer.i(20022);
        // Only the top alive activity is checked, and it must implement NavbarActivityInterface;
        // any other activity, or none, gives false.
        Activity currentActivity = ActivityTaskManager.getInstance().findTopAliveActivity();
        if (currentActivity instanceof NavbarActivityInterface) {
            // The activity is cast to FragmentActivity, and ViewModelProvider returns the view
            // model scoped to that activity, creating it if it does not exist yet.
            LiveHomeLivePreviewViewModel liveHomeLivePreviewViewModel = new ViewModelProvider((FragmentActivity) currentActivity).get(LiveHomeLivePreviewViewModel.class);
            // A null LiveData value counts as not visible; the comparison is by reference with
            // Boolean.TRUE, which autoboxed true values are.
            boolean result =  liveHomeLivePreviewViewModel.getVisibleLiveData().getValue() == Boolean.TRUE;
            MethodTracer.o(20022);
            return result;
        } else {
            MethodTracer.o(20022);
            return false;
        }
    }

    @Override
    public long getLiveId() {
        MethodTracer.i(20023);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        MethodTracer.o(20023);
        return liveId;
    }

    @Override
    public Flow getStageSingerUniqueIdFlow() {
        MethodTracer.i(20024);
        // Hands out FunModeManager's state flow itself, so collectors see each change.
        // getStageSingerUniqueId below reads the same flow's current value.
        StateFlow stateFlow = FunModeManager.getInstance().getStateFlow();
        MethodTracer.o(20024);
        return stateFlow;
    }

    @Override
    public Long getStageSingerUniqueId() {
        MethodTracer.i(20025);
        // The cast means the flow's value must be a Long or null; any other type would throw
        // ClassCastException here.
        Long value = (Long) FunModeManager.getInstance().getStateFlow().getValue();
        MethodTracer.o(20025);
        return value;
    }

    @Override
    public boolean isRoundPKMode() {
        MethodTracer.i(20026);
        // Round PK mode is FunModeManager's mode eleven. The two checks below add
        // PPDolphinManager's active or started flag on top of it.
        boolean modeEleven = FunModeManager.getInstance().isModeEleven();
        MethodTracer.o(20026);
        return modeEleven;
    }

    @Override
    public boolean isRoundPkSinging() {
        MethodTracer.i(20027);
        // Outside round PK mode the result is false, even if PPDolphinManager is active.
        boolean result = isRoundPKMode() && PPDolphinManager.INSTANCE.isActive();
        MethodTracer.o(20027);
        return result;
    }

    @Override
    public boolean isRoundPkInitiator() {
        MethodTracer.i(20028);
        boolean result = isRoundPKMode() && PPDolphinManager.INSTANCE.isStarted();
        MethodTracer.o(20028);
        return result;
    }
}
