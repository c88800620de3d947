package com.dorvinia.cylavik.common.base.router.provider.live;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.dordalio.protocol.common.GuideEnterRoomPopup;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Service of the live module: live room entry, live engines and live effects.
 */
public interface ILiveModuleService extends IBaseService {
    String getLiveStudioActivityName();
    Class<? extends Activity> getLiveStudioClass();
    void startLiveStudioActivity(Context context, long liveId, long radioId, long authorId, String applyBeforeMsg, String applySuccessMsg, String source);
    /** Opens a room meeting the given user, with a gift (product, group, receiver mode) preselected. */
    void startLiveStudioActivity(Context context, long liveId, long targetUserId, long productId, long groupId, boolean receiverMode);
    /** Opens a room and applies for a seat there, meeting the given user. */
    void startAndApplyMic(Context context, long liveId, long toUid);
    void startLiveStudioByActionActivity(Context context, Action action);
    void startLiveStudioActivityForHomeMatch(Context context, long liveId, long targetUserId, boolean fromMatch);
    /** Opens the room of a card of the live home. */
    default void startLivestudioActivity(Context context, long liveId) {
        startLiveStudioActivity(context, liveId, 0L, 0L, null, null, null);
    }
    /** Opens a room from the given source (a {@code LiveFromType}'s fromType), meeting the given user there. */
    default void startLiveStudioActivity(Context context, long liveId, long targetUserId, int fromType) {
        startLiveStudioActivity(context, liveId, 0L, 0L, null, null, null);
    }
    /** Opens a room from the live home, meeting the given user there. */
    default void startLiveStudioActivityForHomePage(Context context, long liveId, long targetUserId) {
        startLiveStudioActivityForHomeMatch(context, liveId, targetUserId, false);
    }
    /** Opens a room whose mini game the user then joins (a game invite's accept); the live module arms the join. */
    default void startWithAutoJoinMiniGame(Context context, long liveId) {
        startLivestudioActivity(context, liveId);
    }
    void showLiveUserCardPage(Context context, long userId, long liveId, long radioId, int source);
    /** Starts the mini game match of a live home category (its title) from the given home tab. */
    void startLiveMinGameMatch(String title, String tabName);
    /** Starts the match of a live home game card (its game) from the given home tab. */
    void startGameCardMatch(long gameId, String gameName, String tabName);
    /** Opens the live room's public-screen text size setting (the settings screen's row). */
    void startLiveChatTextSizeEditActivity(Context context);
    /** The dialog that tells a room's live has ended, for the room of the given host. */
    androidx.fragment.app.DialogFragment getLiveFinishDialogFragment(long userId);
    void showLiveGraffitiFragment(FragmentActivity activity, String source);
    void handlerLiveEnterRoomPushNew(GuideEnterRoomPopup popup);
    void requestOneLotteryGuide(Activity activity, long userId, Function1<String, Boolean> canShow);
    void getAttributionResult();
    void minLiveExit();
    void onExitLiveEngineer();
    void sendAnimEffectPaksScene();
    AnimEffect getEffectConfig(long effectId);
    /** Downloads the given effects again (the live-effect repair screen). */
    void downloadAnimEffectList(List<AnimEffect> effects);
    void downloadAnimFontList(List<AnimFont> fonts);
    void initDolphin();
    void initKtv();
    void resetDolphinToken();
    void resetKTVToken();
    void handlerUseCouponAction(String action);
    void handleLiveBindPhoneAction(String action);
    void playerToolsPushActionType(int type);
    /** Drops the cached gift-group effect resources (the settings' clear cache). */
    void clearGiftGroupPerformance();
    /** Whether the current room's audio runs on the app's own audio client (match tips report it). */
    boolean isAudioClientApp();
    /** Whether a werewolf game is being played in the current room (incoming-call tips check it). */
    boolean isWerewolfGameAndPlaying();
    /** Whether the live was paused by leaving it for a voice call (no other live may be entered then). */
    boolean isPauseLeavingByVoice();
    /**
     * Whether the room's background music may not play now (the music list, the music engine's
     * caller and the studio's song-finished handler ask before they play); showTip: whether the
     * user is told why.
     */
    boolean canNotPlayMusic(boolean showTip);
    /** Pauses the live while a voice call's channel is joined. */
    void startLeaveLivePause();
    /** Resumes the live paused for a voice call once its channel is left. */
    void restoreLivePause();
}
