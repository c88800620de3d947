/*
 * LiveEngineManager is a process-wide singleton that sends live-room audio operations to one of
 * two engine callers. initEngine picks engine type 1 (the user's own live,
 * MyLiveStudioEngineCaller) or type 2 (someone else's live, LiveStudioEngineCaller) and registers
 * it with PPDoreEngineManager. The mic, role, join and leave calls then branch on mOpenLive. The
 * flags exitedLive, forceJoin and pendingAudioDialog decide whether joining, storing a channel or
 * showing the audio-client dialog may happen, and resetState restores their defaults. initEngine
 * should run first, so that mOpenLive matches the registered engine.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveAudioClientDialogFragment
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.cobub.LiveListenerDurationTask
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller.LivePlayMusicCaller
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller.LiveStudioEngineCaller
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller.MyLiveStudioEngineCaller
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.impl.BaseInteractiveEventHandlerImpl
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.impl.LiveStudioInteractiveEventHandlerImpl
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.impl.MyLiveStudioInteractiveEventHandlerImpl
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.rds.LiveInteractiveRdsUtil
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.common.models.model.LiveRoomViewModel
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlin.jvm.JvmStatic

object LiveEngineManager {

    /**
     * True only after initEngine(true) has switched the engine to type 1; every branching method
     * uses it to choose between the two callers.
     */
    private var mOpenLive = false
    /**
     * While true, canJoinChannel allows a join without checking audio availability; a successful
     * joinChannel clears it and resetState sets it again.
     */
    private var forceJoin = true
    /**
     * Marks that the audio-client dialog still has to be shown; it is cleared only when the dialog
     * is actually shown, or by resetState.
     */
    private var pendingAudioDialog = false

    /**
     * Set by exitLiveRoom and cleared only by resetState; while set, joinChannel returns false and
     * setLiveCallChannel ignores its argument.
     */
    private var exitedLive = false
    private var appForeground = true

    // 记录应用前后台状态，回到前台时补弹收音弹窗
    init {
        // The listener is registered once, on first access to this object, so a dialog deferred
        // while in background is retried on return to the foreground.
        AppRunStatusListenerDelegate.instance.addListener(object :
            AppRunStatusListenerDelegate.OnRunStatusListener {
            override fun onAppBackground() {
                appForeground = false
            }

            override fun onAppForeground() {
                appForeground = true
                showAudioClientDialogIfNeeded()
            }
        })
    }

    /**
     * Starts at -1 and is only stored and returned here, never read by the other methods.
     */
    private var liveState = -1

    /**
     * The callers are built lazily on first use, and each event handler is built around the same
     * caller instance it serves.
     */
    private val mLiveCaller = lazy { LiveStudioEngineCaller() }

    private val mMyLiveCaller = lazy { MyLiveStudioEngineCaller() }

    private val mMyCallerEventHandler =
        lazy { MyLiveStudioInteractiveEventHandlerImpl(myLiveCaller) }

    private val mCallerEventHandler =
        lazy { LiveStudioInteractiveEventHandlerImpl(liveCaller) }

    private var liveCallChannel: CallChannel? = null

    /**
     * 外部能获取的callerChannel
     */
    fun getLiveCallChannel(): CallChannel? = liveCallChannel

    /**
     * 当前是否有直播在播放
     */
    fun isLivePlaying(): Boolean {
        return LivePlayerHelper.getInstance().liveId > 0
    }

    fun initEngine(openLive: Boolean) {
        // Example: openLive = true gives type 1, false gives type 2.
        val engineType = if (openLive) 1 else 2
        val doreEngine = PPDoreEngineManager
        // If the engine already has this type, nothing changes, mOpenLive included; calling
        // initEngine(true) twice only registers once.
        if (doreEngine.getEngineType() == engineType) return
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> initEngine openLive:$openLive")
        mOpenLive = openLive
        doreEngine.setEngineType(engineType)
        // The handler always matches the caller passed beside it: type 1 pairs with the "my"
        // caller and handler, type 2 with the others.
        val eventHandler: BaseInteractiveEventHandlerImpl =
            if (engineType == 1) myCallerEventHandler else callerEventHandler
        doreEngine.setAudioEngine(
            engineType,
            if (openLive) myLiveCaller else liveCaller,
            eventHandler
        )
    }

    @JvmStatic
    fun setVoiceType(type: Int) {
        // Types 0 to 3 map to the console effects; any other value, for example 7, is logged as an
        // error and falls back to SOUND_CONSOLE_NONE.
        val inVoiceType = when (type) {
            0 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE
            1 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_DAMON
            2 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_FAT
            3 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_MINION

            else -> {
                PPCommonLogServiceProvider.get().doreLog.liveLog
                    .e("live-> getVoiceType unknown type $type")
                LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE

            }
        }
        LiveInteractiveEngine.getInstance().setSoundConsoleType(inVoiceType)

    }

    fun getLiveState(): Int = liveState

    fun setLiveState(liveState: Int) {
        this.liveState = liveState
    }

    fun isLiveEngineActive(): Boolean {
        // Checks only the audience caller, whatever mOpenLive is.
        return liveCaller.isAudience()
    }

    fun isMyLiveEngineActive(): Boolean {
        return myLiveCaller.isLiveActive()
    }

    private val callerEventHandler: LiveStudioInteractiveEventHandlerImpl
        get() = mCallerEventHandler.value

    private val liveCaller: LiveStudioEngineCaller
        get() = mLiveCaller.value

    private val myCallerEventHandler: MyLiveStudioInteractiveEventHandlerImpl
        get() = mMyCallerEventHandler.value

    private val myLiveCaller: MyLiveStudioEngineCaller
        get() = mMyLiveCaller.value

    fun isChannelSwitchNeeded(callChannel: CallChannel?): Boolean {
        return if (mOpenLive) myLiveCaller.needSwitchChannel(callChannel) else liveCaller.needSwitchChannel(
            callChannel
        )
    }

    /**
     * 主动退出房间
     */
    fun exitLiveRoom() {
        // Set first, so that later joinChannel or setLiveCallChannel calls for this room are
        // refused until resetState runs.
        exitedLive = true
        LiveListenerDurationTask.reportDuration("1")
        // Both modes leave biz channel 1; only the caller that is told to exit differs.
        if (mOpenLive) {
            myLiveCaller.onExitLive()
            PPDoreEngineManager
                .leaveBizChannel(1)
        } else {
            liveCaller.onExitLive()
            PPDoreEngineManager
                .leaveBizChannel(1)
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> onExitLive mOpenLive:$mOpenLive")
        liveCallChannel = null
        // Resets the flag so the next room starts as if the app were in the foreground.
        appForeground = true
    }

    /**
     * 开播模式下退出直播
     */
    fun exitLiveIfOpen() {
        // Unlike exitLiveRoom, this neither sets exitedLive nor clears the stored channel.
        if (mOpenLive) {
            myLiveCaller.onExitLive()
        }
    }

    /**
     * 进入mini模式
     */
    fun enterMiniLive() {
        LiveRoomMiniViewManager.show()
        if (mOpenLive) {
            myLiveCaller.onMiniLive()
        } else {
            liveCaller.onMiniLive()
        }
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> onMiniLive mOpenLive:$mOpenLive")
    }

    /**
     * 切换直播间
     */
    fun switchLive() {
        // Clears the channel and flags so the next room can join, then leaves through the audience
        // caller even in open-live mode.
        liveCallChannel = null
        resetState()
        liveCaller.leaveLiveChannel()
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> onSwitchLive mOpenLive:$mOpenLive")
    }

    fun openMicrophone() {
        // During a werewolf game the mic is set to an explicit state, not by the caller's own open
        // and close methods.
        if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying()) {
            applyMicState(true)
        } else if (mOpenLive) {
            myLiveCaller.openMic()
        } else {
            liveCaller.openMic()
        }
    }

    fun closeMicrophone() {
        if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying()) {
            applyMicState(false)
        } else if (mOpenLive) {
            myLiveCaller.closeMic()
        } else {
            liveCaller.closeMic()
        }
    }

    fun toggleMic() {
        if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying()) {
            // The toggle is computed from the current mic state, so an open mic is closed and a
            // closed one opened.
            applyMicState(!isMicOpen())
        } else if (mOpenLive) {
            myLiveCaller.openOrCloseMic()
        } else {
            liveCaller.openOrCloseMic()
        }
    }

    private fun applyMicState(isOpen: Boolean) {
        if (mOpenLive) {
            myLiveCaller.setMicOpen(isOpen)
        } else {
            liveCaller.setMicOpen(isOpen)
        }
    }

    fun updateRoomChannel(channelId: String?) {
        // The report is sent only when the current activity is a FragmentActivity; the ViewModel
        // is scoped to that activity.
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if ((activity != null) && activity is FragmentActivity) {
            val viewModel = ViewModelProvider(
                activity as ViewModelStoreOwner
            )
                .get(LiveRoomViewModel::class.java)
            viewModel.requestReportedAudioClient(1, channelId)
        }
    }

    fun resetState() {
        forceJoin = true
        pendingAudioDialog = false
        exitedLive = false
    }

    fun setPendingAudioDialog(pendingAudioDialog: Boolean) {
        this.pendingAudioDialog = pendingAudioDialog
    }

    fun setForceJoin(show: Boolean) {
        forceJoin = show
    }

    fun setClientRoleType(clientRole: BaseRoleType?) {
        // IEngineCaller.setClientRole takes a role; a null one (none saved) leaves the role as it is.
        clientRole ?: return
        if (mOpenLive) {
            myLiveCaller.setClientRole(clientRole)
        } else {
            liveCaller.setClientRole(clientRole)
        }
    }

    /**
     * Passes the boolean straight to the active caller's setClientRole overload.
     */
    fun setAudienceRole(bool: Boolean) {
        if (mOpenLive) {
            myLiveCaller.setClientRole(bool)
        } else {
            liveCaller.setClientRole(bool)
        }
    }

    fun setLiveCallChannel(callChannel: CallChannel?) {
        // In debug builds, a logged-in user given a channel whose uidNew is 0 sees a toast; the
        // channel is still stored below.
        if (ApplicationUtils.IS_DEBUG && callChannel != null && callChannel.uidNew == 0L && LoginUserInfoUtil.isLoggedIn()) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), "Debug提示：没有拿到用户进房Id");
        }

        if (exitedLive) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> onExitLive 已退出直播间，禁止设置Channel")
            return
        }

        // A null channel clears the stored one without a report or log.
        if (callChannel != null) {
            LiveInteractiveRdsUtil
                .reportGetCallChannel(callChannel.channelId, "${callChannel.uidNew}")
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> setLiveCallChannel:$callChannel")
        }
        liveCallChannel = callChannel
    }

    fun isPendingAudioDialog(): Boolean {
        return pendingAudioDialog
    }

    private fun showAudioClientDialog() {
        // If no FragmentActivity is alive, pendingAudioDialog stays true, so the next call to
        // showAudioClientDialogIfNeeded can try again.
        val activity: Activity? = ActivityTaskManager.instance.findTopAliveActivity()
        if ((activity != null) && (activity is FragmentActivity)) {
            pendingAudioDialog = false
            val dialog: BaseDialogFragment = LiveAudioClientDialogFragment()
            dialog.show(
                activity.supportFragmentManager,
                "audioClientDialog"
            )
        }
    }

    fun showAudioClientDialogIfNeeded() {
        // Both conditions are read when this is called, not when the posted task runs.
        if (pendingAudioDialog && appForeground) {
            ApplicationUtils.mainHandler.post { // 在主线程展示弹窗
                showAudioClientDialog()
            }
        }
    }

    fun isUserInChannel(uid: Long): Boolean {
        // Always asks the audience caller, even in open-live mode.
        return liveCaller.isOtherUser(uid)
    }

    fun isChannelJoined(): Boolean {
        return if (mOpenLive) myLiveCaller.hadJoinedChannel() else liveCaller.hadJoinedChannel()
    }

    fun isOpenLive(): Boolean {
        return mOpenLive
    }

    fun isMicOpen(): Boolean {
        return if (mOpenLive) myLiveCaller.isOpenMic() else liveCaller.isOpenMic()
    }

    fun getClientRole(): BaseRoleType? {
        return if (mOpenLive) myLiveCaller.getClientRole() else liveCaller.getClientRole()
    }

    fun getMyLiveEngineCaller(): MyLiveStudioEngineCaller {
        return myLiveCaller
    }

    fun getLivePlayMusicCaller(): LivePlayMusicCaller {
        return myLiveCaller.musicCaller
    }

    fun canJoinChannel(): Boolean {
        val audioClientApp = FunModeManager.getInstance().canUseAudio()
        PPCommonLogServiceProvider.get().doreLog.liveLog
            .i("live-> joinChannel  forceJoin=$forceJoin ,audioClientApp=$audioClientApp")
        // This reduces to forceJoin || audioClientApp; for example, forceJoin = false with audio
        // unavailable gives false.
        return (!forceJoin && audioClientApp) || forceJoin
    }

    fun joinChannel(joinUid: Long, callChannel: CallChannel, audience: Boolean): Boolean {
        if (exitedLive) {
            PPCommonLogServiceProvider.get().doreLog.liveLog
                .i("live-> onExitLive 已退出直播间，禁止joinChannel")
            return false
        }
        // The report is sent before the permission check, so refused joins are reported too.
        LiveInteractiveRdsUtil.reportAudioClient(callChannel.channelId)
        if (canJoinChannel()) {
            if (mOpenLive) {
                myLiveCaller.joinChannel(joinUid, callChannel, audience)
            } else {
                liveCaller.joinChannel(joinUid, callChannel, audience)
            }
            // Only the first join after resetState skips the audio check; later joins depend on
            // canUseAudio.
            forceJoin = false
            return true
        }
        // Returns false when joining is not allowed; nothing is joined and forceJoin stays as it
        // was.
        return false
    }

    fun leaveChannel() {
        // Leaves only the audio channel; unlike exitLiveRoom, it does not touch exitedLive or the
        // stored channel.
        if (mOpenLive) {
            myLiveCaller.leaveChannel()
        } else {
            liveCaller.leaveChannel()
        }
    }
}
