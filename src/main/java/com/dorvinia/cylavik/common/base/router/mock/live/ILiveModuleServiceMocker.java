/*
 * Implements every method of the live module's service with fixed, effect-free answers: each void
 * method returns at once, object results are null, the studio activity name is an empty string and
 * each boolean query is false. No state is kept and no call order matters, so any method may be
 * called at any time and repeated calls give the same answer.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.dordalio.protocol.common.GuideEnterRoomPopup;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Stands in for ILiveModuleService while its module is not loaded: does nothing and answers empty values.
 */
public class ILiveModuleServiceMocker extends IMocker implements ILiveModuleService {
    /**
     * Gives null for any userId, so there is no finish dialog to show.
     */
    @Override
    public androidx.fragment.app.DialogFragment getLiveFinishDialogFragment(long userId) {
        return null;
    }

    /**
     * An empty string rather than null, so string work on the name, such as equals or comparisons,
     * runs without a null check but matches no activity name.
     */
    @Override
    public String getLiveStudioActivityName() {
        return "";
    }

    /**
     * No studio class is handed back; callers get null.
     */
    @Override
    public Class<? extends Activity> getLiveStudioClass() {
        return null;
    }

    /**
     * Both overloads of startLiveStudioActivity ignore all their arguments, so no screen opens and
     * the Context is never used.
     */
    @Override
    public void startLiveStudioActivity(Context context, long liveId, long radioId, long authorId, String applyBeforeMsg, String applySuccessMsg, String source) {
    }

    @Override
    public void startLiveStudioActivity(Context context, long liveId, long targetUserId, long productId, long groupId, boolean receiverMode) {
    }

    @Override
    public void startAndApplyMic(Context context, long liveId, long toUid) {
    }

    @Override
    public void startLiveStudioByActionActivity(Context context, Action action) {
    }

    @Override
    public void startLiveStudioActivityForHomeMatch(Context context, long liveId, long targetUserId, boolean fromMatch) {
    }

    @Override
    public void showLiveUserCardPage(Context context, long userId, long liveId, long radioId, int source) {
    }

    @Override
    public void startLiveChatTextSizeEditActivity(Context context) {
    }

    @Override
    public void startLiveMinGameMatch(String title, String tabName) {
    }

    @Override
    public void startGameCardMatch(long gameId, String gameName, String tabName) {
    }

    @Override
    public void downloadAnimEffectList(List<AnimEffect> effects) {
    }

    @Override
    public void showLiveGraffitiFragment(FragmentActivity activity, String source) {
    }

    @Override
    public void handlerLiveEnterRoomPushNew(GuideEnterRoomPopup popup) {
    }

    /**
     * The canShow callback is never invoked, so a caller waiting on it for its answer never hears
     * back.
     */
    @Override
    public void requestOneLotteryGuide(Activity activity, long userId, Function1<String, Boolean> canShow) {
    }

    @Override
    public void getAttributionResult() {
    }

    @Override
    public void minLiveExit() {
    }

    @Override
    public void onExitLiveEngineer() {
    }

    @Override
    public void sendAnimEffectPaksScene() {
    }

    /**
     * Null for every effectId, so no effect configuration is found, even for effects passed to
     * downloadAnimEffectList earlier, since that call stores nothing.
     */
    @Override
    public AnimEffect getEffectConfig(long effectId) {
        return null;
    }

    @Override
    public void downloadAnimFontList(List<AnimFont> fonts) {
    }

    @Override
    public void initDolphin() {
    }

    @Override
    public void initKtv() {
    }

    @Override
    public void resetDolphinToken() {
    }

    @Override
    public void resetKTVToken() {
    }

    @Override
    public void handlerUseCouponAction(String action) {
    }

    @Override
    public void handleLiveBindPhoneAction(String action) {
    }

    @Override
    public void playerToolsPushActionType(int type) {
    }

    @Override
    public void clearGiftGroupPerformance() {
    }

    /**
     * Each boolean query from here down answers false whatever the state or argument;
     * canNotPlayMusic also shows no tip, even when showTip is true.
     */
    @Override
    public boolean isAudioClientApp() {
        return false;
    }

    @Override
    public boolean isWerewolfGameAndPlaying() {
        return false;
    }

    @Override
    public boolean isPauseLeavingByVoice() {
        return false;
    }

    @Override
    public boolean canNotPlayMusic(boolean showTip) {
        return false;
    }

    @Override
    public void startLeaveLivePause() {
    }

    @Override
    public void restoreLivePause() {
    }
}
