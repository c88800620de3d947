/*
 * Gathers the live module's entry points for other modules. Raw push payloads and parsed protobuf
 * messages go in through the handle methods, and room and mini-player state comes out through the
 * getters and is-queries. Mini-player views report to listeners that are added and removed through
 * a matching pair of methods. All members are abstract, so results and threading depend on the
 * live module's implementation.
 */
package com.dorvinia.cylavik.common.base.router.provider.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import kotlinx.coroutines.flow.Flow;

/**
 * Live module service used by the other modules.
 */
public interface ILiveCommonModuleService extends IBaseService {
    void serverChangeCall();
    void handleWidgetPush(int toUserId, byte[] data);
    void handleLiveMsg(LZModelsPtlbuf.msg pushMsg);
    void handlePkListMsg(LZModelsPtlbuf.msg pushMsg);
    Live liveCacheGetLive(long liveId);
    /**
     * Returns a boxed Long, so the signature allows a null result; unboxing it without a check
     * would throw.
     */
    Long getUserLiveIds(long userId);
    void liveFollowGuideStartTimer();
    void liveDataManagerStopLiveDataMiniPolling();
    LiveGiftProduct getLiveGiftProductStorageProduct(long productId);
    boolean isLowVersion();
    boolean isOpenOptimization();
    void closeOptimization();
    void openOptimization();
    /**
     * Takes the push type and its raw bytes, unlike handleLiveMsg and handlePkListMsg, which take
     * an already parsed protobuf message.
     */
    void handleWrapDispatcher(int mPushType, byte[] buffer);
    void liveModuleInit();
    Intent getWebAnimActivityIntent(Context context);
    long getLiveIdByActivity(Activity activity);
    void logoutLiveRoom();
    Fragment getZalneRaFragmentV3();
    Fragment getLiveFollowFragment();
    void resetLiveHomeReport(String from);
    /**
     * Overload of the one-argument reset that also carries a source part and the server-side
     * exposure source.
     */
    void resetLiveHomeReport(String from, String sourcePart1, LiveHomeExposureSource.ComeServerSource source);
    void playSvgaEffect(Context context, long liveId, String url);
    void playH5Effect(Context context, long liveId, String url);
    Intent getMyLiveStudioActivityIntent(Context context, long liveId);
    long getJockeyLiveId();
    long getJockeyUid();
    boolean isLiveing();
    boolean inLiveRoom();
    boolean isMyselfOnLine();
    boolean isMyselfOnMic();
    boolean isMyselfOnFunSeat();
    void showLiveMiniPlayer();
    void removeMiniPlayerViewListener(ILiveCommonModuleService.ILiveMiniPlayerViewListener listener);
    void addLiveMiniPlayerViewListener(ILiveCommonModuleService.ILiveMiniPlayerViewListener listener);
    void moveLiveMiniPlayer(float percent);
    void dismissLiveMiniPlayer();
    boolean isHomePreviewVisible();
    long getLiveId();
    /**
     * Raw Flow, so Java collectors see its elements as Object; getStageSingerUniqueId below
     * returns a nullable boxed Long.
     */
    Flow getStageSingerUniqueIdFlow();
    Long getStageSingerUniqueId();
    boolean isRoundPKMode();
    boolean isRoundPkSinging();
    boolean isRoundPkInitiator();

    /** Told when the floating mini player view is attached, detached and set up. */
    interface ILiveMiniPlayerViewListener {
        void onAttach();

        void onDetach();

        void onInitialed();
    }
}
