/*
 * Forwards each live service call to the live code's activities, managers and helpers, and holds
 * no state of its own. Room opens go through LiveStudioActivity's starters with the caller's
 * context; the lottery guide and the match dialogs need a FragmentActivity and otherwise do
 * nothing. Pushes become popup tasks or sticky EventBus events that their subscribers read later,
 * and the exit calls release the mini window and the room's engine.
 */
package com.zentezo.zalnera.live.service.common.router

import android.app.Activity
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dordalio.protocol.common.GuideEnterRoomPopup
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect
import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import org.greenrobot.eventbus.EventBus
import com.dorvinia.cylavik.common.base.utils.LiveWebAnimFontDown
import com.dorvinia.cylavik.common.base.utils.LiveWebAnimResDown
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.dolphin.manager.PPDolphinManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.ktv.manager.KTVManager
import com.zentezo.zalnera.live.component.roomChat.ui.fragment.LiveChatTextSizeEditActivity
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveGraffitiFragment
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMinGameMatchDialogFragment
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment
import com.zentezo.zalnera.live.component.roomMember.ui.activity.UserCardActivity
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager
import com.zentezo.zalnera.live.livehome.manager.LiveHomeMarketAttributionManager
import com.zentezo.zalnera.live.livehome.popuptask.LiveHomeGuideEnterRoomTask
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveLotteryViewModel
import com.zentezo.zalnera.live.service.common.popuptask.LiveBindPhonePopupTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveRequestAnimEffectPaks
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameAutoJoinGameEvent
import com.zentezo.zalnera.live.service.roomPlayerTool.event.PlayerToolsPushActionEvent
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerStatusHelp

/**
 * The live module's entry for other modules (registered by LiveAppLike): opens the live room, the
 * user card and the live dialogs, and hands the app's pushes, downloads and exits to the live code.
 */
class LiveModuleServiceImp : ILiveModuleService {

    /**
     * The name and the class both come from LiveStudioActivity, so callers get the same activity
     * either way.
     */
    override fun getLiveStudioActivityName(): String = LiveStudioActivity::class.java.name

    override fun getLiveStudioClass(): Class<out Activity> = LiveStudioActivity::class.java

    override fun startLiveStudioActivity(
        context: Context, liveId: Long, radioId: Long, authorId: Long,
        applyBeforeMsg: String?, applySuccessMsg: String?, source: String?
    ) {
        // A null intent from intentFor starts nothing; otherwise LiveUtils starts it rather than
        // the context directly.
        LiveStudioActivity.intentFor(context, liveId, radioId, authorId, applyBeforeMsg, applySuccessMsg, source, false)
            ?.let { LiveUtils.startLiveIntent(context, it) }
    }

    override fun startLiveStudioActivity(
        context: Context, liveId: Long, targetUserId: Long, productId: Long, groupId: Long, receiverMode: Boolean
    ) {
        // Forwards all five room parameters, receiverMode included, to LiveStudioActivity.start.
        LiveStudioActivity.start(context, liveId, targetUserId, productId, groupId, receiverMode)
    }

    override fun startLiveStudioActivity(context: Context, liveId: Long, targetUserId: Long, fromType: Int) {
        // An empty sub action, where the action-based overload passes action.subAction.
        LiveStudioActivity.start(context, liveId, targetUserId, fromType, "")
    }

    override fun startAndApplyMic(context: Context, liveId: Long, toUid: Long) {
        LiveStudioActivity.startAndApplyMic(context, liveId, toUid)
    }

    /** An action with a live id opens that room; one with only a user id opens the room the user is in. */
    override fun startLiveStudioByActionActivity(context: Context, action: Action) {
        // action.id goes in as the live id and action.userId as the target; home-match actions use
        // the match starter with fromMatch true, others pass fromType 0.
        if (action.fromHomeMatch) {
            LiveStudioActivity.startFromHomeMatch(context, action.id, action.userId, true, action.subAction)
        } else {
            LiveStudioActivity.start(context, action.id, action.userId, 0, action.subAction)
        }
    }

    override fun startLiveStudioActivityForHomeMatch(context: Context, liveId: Long, targetUserId: Long, fromMatch: Boolean) {
        // No sub action here, unlike the action-based home-match start.
        LiveStudioActivity.startFromHomeMatch(context, liveId, targetUserId, fromMatch, null)
    }

    override fun showLiveUserCardPage(context: Context, userId: Long, liveId: Long, radioId: Long, source: Int) {
        // The intent from UserCardActivity.intentFor is started directly on the given context.
        context.startActivity(UserCardActivity.intentFor(context, userId, liveId, radioId, source))
    }

    override fun startLiveChatTextSizeEditActivity(context: Context) {
        LiveChatTextSizeEditActivity.startActivity(context)
    }

    /**
     * The dialog comes from newInstance(userId); showing it is left to the caller.
     */
    override fun getLiveFinishDialogFragment(userId: Long): DialogFragment = LiveFinishDialogFragment.newInstance(userId)

    override fun showLiveGraffitiFragment(activity: FragmentActivity, source: String?) {
        LiveGraffitiFragment.show(activity)
    }

    override fun handlerLiveEnterRoomPushNew(popup: GuideEnterRoomPopup) {
        // Queued on PopupTaskManager rather than shown at once.
        PopupTaskManager.instance.addPopupTask(LiveHomeGuideEnterRoomTask(popup))
    }

    override fun requestOneLotteryGuide(activity: Activity, userId: Long, canShow: Function1<String, Boolean>) {
        if (activity is FragmentActivity) {
            // ViewModelProvider(activity) returns the activity-scoped instance, shared with other
            // users of that activity; a non-FragmentActivity gets no request and canShow is never
            // called.
            ViewModelProvider(activity)[LiveLotteryViewModel::class.java].requestOneLotteryGuide(userId) { canShow(it) }
        }
    }

    override fun getAttributionResult() {
        // Delegates to LiveHomeMarketAttributionManager; nothing is returned to the caller.
        LiveHomeMarketAttributionManager.getAttributionResult()
    }

    /** The app closes: the mini player's window goes and the room's engine leaves. */
    override fun minLiveExit() {
        LiveRoomMiniViewManager.release()
        // The engine leaves only while the player holds a live id above 0; the mini window is
        // released first either way.
        if (LivePlayerHelper.getInstance().liveId > 0) {
            LiveEngineManager.exitLive()
        }
    }

    override fun onExitLiveEngineer() {
        // Unlike minLiveExit, exits without checking the player's live id.
        LiveEngineManager.exitLive()
    }

    override fun sendAnimEffectPaksScene() {
        LiveRequestAnimEffectPaks.getInstance().refreshPacks()
    }

    override fun getEffectConfig(effectId: Long): AnimEffect? = AnimEffectStorage.getInstance().getAnimEffect(effectId)

    override fun downloadAnimEffectList(effects: List<AnimEffect>) {
        // Both downloads hand the whole list to their downloader at once, with false as the second
        // argument.
        LiveWebAnimResDown.getInstance().downloadList(effects, false)
    }

    override fun downloadAnimFontList(fonts: List<AnimFont>) {
        LiveWebAnimFontDown.getInstance().downloadFonts(fonts, false)
    }

    override fun initDolphin() {
        PPDolphinManager.init()
    }

    /** Starts the KTV music resources with the default settings. */
    override fun initKtv() {
        // The empty callback ignores how the start ends.
        KTVManager.get().initialize { }
    }

    override fun resetDolphinToken() {
        PPDolphinManager.reset()
    }

    override fun resetKTVToken() {
        KTVManager.get().resetToken()
    }

    /** No live code handles the coupon push's action. */
    override fun handlerUseCouponAction(action: String?) {
    }

    override fun handleLiveBindPhoneAction(action: String) {
        // The popup task takes the player's live id at the moment the push arrives.
        PopupTaskManager.instance.addPopupTask(LiveBindPhonePopupTask(action, LivePlayerHelper.getInstance().liveId))
    }

    /** The player tools' wish task push: the host's studio shows the tip or the tools page once it reads it. */
    override fun playerToolsPushActionType(type: Int) {
        // Sticky: EventBus keeps the last such event, so a subscriber that registers later still
        // gets it.
        EventBus.getDefault().postSticky(PlayerToolsPushActionEvent(type))
    }

    /** The gift groups keep no performance id outside the open panel: nothing to clear. */
    override fun clearGiftGroupPerformance() {
    }

    /**
     * Each of the next three answers comes straight from its helper, with nothing cached here.
     */
    override fun isAudioClientApp(): Boolean = FunModeManager.getInstance().canUseAudio()

    override fun isWerewolfGameAndPlaying(): Boolean = LiveMinGameWolfHelper2.isWerewolfGamePlaying()

    override fun isPauseLeavingByVoice(): Boolean = LivePlayerStatusHelp.isLeavePause()

    /**
     * Pause and restore go through LivePlayerStatusHelp, whose isLeavePause answers
     * isPauseLeavingByVoice.
     */
    override fun startLeaveLivePause() {
        LivePlayerStatusHelp.startLeavePause()
    }

    override fun restoreLivePause() {
        LivePlayerStatusHelp.startRestoreLive()
    }

    /** A round PK (singing, or started by this user) holds the room's audio: no background music then. */
    override fun canNotPlayMusic(showToast: Boolean): Boolean {
        // Both round-PK checks come from the common live service; the result is returned whether
        // or not the toast shows.
        val commonService = ModuleServiceUtil.LiveService.liveCommonModuleService
        val roundPk = commonService.isRoundPkSinging() || commonService.isRoundPkInitiator()
        if (roundPk && showToast) {
            // The toast needs both a round PK and showToast true.
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_round_pk_ing_retry)
        }
        return roundPk
    }

    /** Opens the room; its mini game fragment joins the game when it takes the (sticky) event. */
    override fun startWithAutoJoinMiniGame(context: Context, liveId: Long) {
        // Posted after the start call; the fragment is created later, so it gets the stored sticky
        // copy.
        startLivestudioActivity(context, liveId)
        EventBus.getDefault().postSticky(LiveMinGameAutoJoinGameEvent(liveId))
    }

    override fun startLiveMinGameMatch(title: String?, tabName: String?) {
        // Without a current activity, or with one that is no FragmentActivity, the match dialog is
        // silently skipped.
        val activity = ActivityTaskManager.instance.getCurrentActivity() as? FragmentActivity ?: return
        LiveMinGameMatchDialogFragment.show(activity.supportFragmentManager, title, tabName)
    }

    override fun startGameCardMatch(gameId: Long, gameName: String?, tabName: String?) {
        val activity = ActivityTaskManager.instance.getCurrentActivity() as? FragmentActivity ?: return
        // Same as startLiveMinGameMatch but names a game by id and name.
        LiveMinGameMatchDialogFragment.show(activity.supportFragmentManager, gameId, gameName, tabName)
    }
}
