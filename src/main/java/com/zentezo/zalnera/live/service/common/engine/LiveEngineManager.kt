/*
 * Routes live-room audio operations to one of two engine callers, one for broadcasting one's own
 * room and one for watching, chosen by the openLive flag that initEngine sets. initEngine also
 * registers the matching event handler with PPDoreEngineManager under business type 1 or 2, and
 * exitLive removes it. joinChannel passes its guards and shouldJoinChannel, then hands the actual
 * join to an audio scene that can refuse it or briefly pull the room out for another scene. Shared
 * state (the exited flag, forceJoin, the stored call channel, the pending dialog flag and the
 * foreground flag) persists across calls until exitLive or resetLiveState changes it.
 */
package com.zentezo.zalnera.live.service.common.engine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveAudioClientDialogFragment
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager
import com.zentezo.zalnera.live.component.roomPk.utils.LiveStatusPauseRdsUtils
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveListenerDurationTask
import com.zentezo.zalnera.live.service.common.engine.caller.BaseLiveEngineCaller
import com.zentezo.zalnera.live.service.common.engine.caller.LiveStudioEngineCaller
import com.zentezo.zalnera.live.service.common.engine.caller.MyLiveStudioEngineCaller
import com.zentezo.zalnera.live.service.common.engine.impl.LiveStudioInteractiveEventHandlerImpl
import com.zentezo.zalnera.live.service.common.engine.impl.MyLiveStudioInteractiveEventHandlerImpl
import com.zentezo.zalnera.live.service.common.engine.rds.LiveInteractiveRdsUtil
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveRoomViewModel
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.mutex.PPAudioSceneConfig
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneProtocol
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.mutex.Resource
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Being an object, its init block runs once on first access, so the foreground listener is
 * registered a single time.
 */
object LiveEngineManager {

  /**
   * 直播引擎实例
   */
  private val liveCaller by lazy { LiveStudioEngineCaller() }
  /**
   * Both callers are created lazily on first use; the broadcasting one also backs
   * myLiveEngineCaller and livePlayMusicCaller.
   */
  private val myLiveCaller by lazy { MyLiveStudioEngineCaller() }
  /**
   * False until initEngine(true); the routing methods read it at call time, so changing it
   * redirects later calls to the other caller.
   */
  private var openLive = false
  fun isOpenLive() = openLive

  /**
   * Set by exitLive and cleared only by resetLiveState; while true, joinChannel returns false and
   * setLiveCallChannel ignores its argument.
   */
  private var exitedLive = false

  private var liveCallChannel: CallChannel? = null

  /**
   * Starts true so the first join after startup or a reset goes ahead whatever canUseAudio says;
   * joinChannel clears it once shouldJoinChannel passes.
   */
  private var forceJoin: Boolean = true

  /**
   * Mirrors the app run status listener below; exitLive forces it back to true.
   */
  private var appForeground = true

  /**
   * Each handler wraps its own caller, and initEngine registers only the one matching the mode.
   */
  private val callerEventHandler by lazy {
    LiveStudioInteractiveEventHandlerImpl(liveCaller)
  }

  private val myCallerEventHandler by lazy {
    MyLiveStudioInteractiveEventHandlerImpl(myLiveCaller)
  }

  val myLiveEngineCaller get() = myLiveCaller

  /**
   * 引擎状态
   */
  private var engineState: Int = -1

  init {
    AppRunStatusListenerDelegate
      .instance
      .addListener(object : AppRunStatusListenerDelegate.OnRunStatusListener {
        // Re-running the dialog check here lets a dialog deferred while in the background appear
        // once the app returns.
        override fun onAppForeground() {
          appForeground = true
          this@LiveEngineManager.checkAudioClientDialog()
        }

        override fun onAppBackground() {
          appForeground = false
        }
      })
  }

  /**
   * Gives the same selection as the explicit if/else branches elsewhere, evaluated afresh on each
   * access.
   */
  private val currentCaller: BaseLiveEngineCaller get() = if (openLive) myLiveCaller else liveCaller

  /**
   * 进行静音操作
   */
  fun muteLocalAudio(mute: Boolean) {
    if (openLive) {
      myLiveCaller.muteLocalAudioStream(mute)
    } else {
      liveCaller.muteLocalAudioStream(mute)
    }
  }

  /**
   * Speaker or earpiece for the room's audio (the headset receiver's plug and unplug); the caller
   * applies it to the engine when it is the current one.
   */
  fun setSpeakerphoneOn(on: Boolean) {
    currentCaller.setEnableSpeakerphone(on)
  }

  /**
   * 静音 & 解静音
   */
  fun setAudioMuted(mute: Boolean) {
    currentCaller.setPendingMute(mute)
  }

  /**
   * 麦克风是否开启
   */
  fun isMicOpen(): Boolean {
    return if (openLive) {
      myLiveCaller.isOpenMic()
    } else {
      liveCaller.isOpenMic()
    }
  }

  /**
   * Queries the watching caller's audience state regardless of openLive.
   */
  fun isLiveReady(): Boolean {
    return liveCaller.isAudience()
  }

  /**
   * 我自己直播间是否是就绪
   */
  fun isMyLiveReady(): Boolean {
    return myLiveCaller.isJoined()
  }

  /**
   * 加入房间
   * @param joinUid: 进房用户id
   * @param callChannel: channel信息
   * @param isAudience: 是否未连麦 true：观众 false:麦上
   * @return true:开始加入房间 false:不加入房间
   */
  fun joinChannel(joinUid: Long, callChannel: CallChannel, isAudience: Boolean): Boolean {
    if (exitedLive) {
      PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onExitLive 已退出直播间，禁止joinChannel")
      return false
    }
    if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
      PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> 狼人杀进行中，禁止joinChannel")
      return false
    }
    LiveInteractiveRdsUtil.postAudioClientEvent(callChannel.channelId)
    // When shouldJoinChannel is false, nothing reaches the scene manager and the method returns
    // false.
    return if (shouldJoinChannel()) {
      // Cleared before activation, so later joins depend on canUseAudio even if the scene then
      // refuses this one.
      forceJoin = false
      PPAudioSceneConfig.create(
        if (openLive) PPAudioSceneType.LiveAnchor else PPAudioSceneType.LiveWatch,
        object : PPAudioSceneProtocol {

          // Rechecks exitedLive at scene entry, since exitLive may have run after the earlier
          // check; on refusal it sets refuseMsg instead of a handle and returns false.
          override fun Resource.shouldEnterScene(): Boolean {
            if (!exitedLive) {
              // The handle reads isOpenLive() again when it runs, so it joins through whichever
              // caller the mode selects at that moment.
              handle = {
                if (isOpenLive()) {
                  myLiveCaller.joinChannel(joinUid, callChannel, isAudience)
                } else {
                  liveCaller.joinChannel(joinUid, callChannel, isAudience)
                }
                if (isRecover) {
                  // This path runs only for a recovered scene, not a first entry.
                  LiveStatusPauseRdsUtils.reportLeavingPause(0)
                }
              }
            } else {
              refuseMsg = "已退出直播间，禁止join"
            }
            return !exitedLive
          }

          // Another scene takes over briefly: the room leaves the channel briefly and reports the
          // successor as a code, 5 for VoiceCall, 6 for MusicPlay and -1 for anything else or
          // null.
          override fun onBriefLeave(successor: PPAudioSceneType?) {
            briefLeaveChannel()
            LiveStatusPauseRdsUtils.reportLeavingPause(
              when (successor) {
                PPAudioSceneType.VoiceCall -> 5
                PPAudioSceneType.MusicPlay -> 6
                else -> -1
              }
            )
          }
        }
      ).activate()
    } else false
  }

  /**
   * 离开频道
   */
  fun leaveChannel() {
    if (openLive) {
      myLiveCaller.leaveChannel()
    } else {
      liveCaller.leaveChannel()
    }
  }

  fun briefLeaveChannel() {
    if (openLive) {
      myLiveCaller.briefLeaveChannel()
    } else {
      liveCaller.briefLeaveChannel()
    }
  }

  /**
   * 打开麦克风
   */
  fun openMic() {
    if (openLive) {
      myLiveCaller.openMic()
    } else {
      liveCaller.openMic()
    }
  }

  fun isUidInChannel(uid: Long): Boolean {
    // Checks only the watching caller, whatever the mode.
    return liveCaller.isOtherUid(uid)
  }

  /**
   * 关闭麦克风
   */
  fun closeMic() {
    if (openLive) {
      myLiveCaller.closeMic()
    } else {
      liveCaller.closeMic()
    }
  }

  /**
   * 开启or关闭麦克风
   */
  fun toggleMic() {
    if (openLive) {
      myLiveCaller.openOrCloseMic()
    } else {
      liveCaller.openOrCloseMic()
    }
  }

  /**
   * 使能或关闭本地音频
   */
  fun enableLocalAudio(enable: Boolean) {
    // Local audio on or off is applied as mic capture on the current caller.
    currentCaller.setMicRecordCaptureEnabled(enable)
  }

  val clientRole get() = if (openLive) myLiveCaller.getClientRole() else liveCaller.getClientRole()

  /**
   * 设置角色
   */
  fun setClientRole(clientRole: BaseRoleType) {
    if (openLive) {
      myLiveCaller.setClientRole(clientRole)
    } else {
      liveCaller.setClientRole(clientRole)
    }
  }

  fun muteRemoteAudio(uid: Int, mute: Boolean) {
    if (openLive) {
      myLiveCaller.muteRemoteAudioStream(uid, mute)
    } else {
      liveCaller.muteRemoteAudioStream(uid, mute)
    }
  }

  /**
   * 切换音效效果
   *
   */
  @JvmStatic
  fun setVoiceType(type: Int) {
    // For example, type 2 selects SOUND_CONSOLE_FAT, while type 7 logs an error and falls back to
    // SOUND_CONSOLE_NONE.
    val engineCaller = (if (openLive) myLiveCaller else liveCaller).engineCaller
    val soundType: LiveInteractiveConstant.SoundConsoleType = when (type) {
      0 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE
      1 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_DAMON
      2 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_FAT
      3 -> LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_MINION
      else -> {
        PPCommonLogServiceProvider.get().doreLog.liveLog.e("live-> getVoiceType unknown type $type")
        LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE
      }
    }
    // Assigns only on a change, so repeating the same type leaves the engine's setter untouched.
    if (engineCaller.soundType != soundType) {
      engineCaller.soundType = soundType
    }
  }

  /**
   * Always the broadcasting caller's music caller, whichever mode is active.
   */
  val livePlayMusicCaller get() = myLiveCaller.getMusicCaller()

  fun onMiniLive() {
    // The mini view is shown before the caller is told the channel was left.
    LiveRoomMiniViewManager.show()
    if (openLive) {
      myLiveCaller.onChannelLeft()
    } else {
      liveCaller.onChannelLeft()
    }
    PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onMiniLive mOpenLive:$openLive")
  }

  fun onSwitchLive() {
    // Clears the channel and the guards first, so the next room's setLiveCallChannel and
    // joinChannel are accepted; only the watching caller leaves.
    liveCallChannel = null
    resetLiveState()
    liveCaller.leaveLive()
    PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onSwitchLive mOpenLive:$openLive")
  }

  /**
   * Acts only in broadcasting mode and, unlike exitLive, neither sets exitedLive nor removes the
   * event handler.
   */
  fun leaveAnchorScene() {
    if (openLive) {
      myLiveCaller.exitLive()
      PPAudioSceneManager.destroyScene(PPAudioSceneType.LiveAnchor)
    }
  }

  /**
   * 退出直播间
   */
  fun exitLive() {
    // Set first, so a scene entered after this point refuses the join.
    exitedLive = true
    LiveListenerDurationTask.reportDuration("1")
    if (openLive) {
      myLiveCaller.exitLive()
      // Each branch removes the handler under the id initEngine registered it with: 1 here, and
      // 2 for the watching handler.
      PPDoreEngineManager.removeEventHandler(1)
      PPAudioSceneManager.destroyScene(PPAudioSceneType.LiveAnchor)
    } else {
      liveCaller.exitLive()
      PPDoreEngineManager.removeEventHandler(2)
      PPAudioSceneManager.destroyScene(PPAudioSceneType.LiveWatch)
    }
    PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onExitLive mOpenLive:$openLive")
    // Afterwards no channel is stored and the foreground flag is back at its initial true.
    liveCallChannel = null
    appForeground = true
  }

  /**
   * 是否等待弹出音频客户端弹窗
   */
  private var audioClientDialogPending: Boolean = false

  fun checkAudioClientDialog() {
    // With the flag pending while in the background, nothing happens until onAppForeground calls
    // this again.
    if (audioClientDialogPending && appForeground) {
      ApplicationUtils.mainHandler.post {
        val topAliveActivity = ActivityTaskManager.instance.findTopAliveActivity()
        // The top activity is read when the posted block runs; if it is missing or not a
        // FragmentActivity, the flag stays set for the next check.
        if (topAliveActivity != null && (topAliveActivity is FragmentActivity)) {
          audioClientDialogPending = false
          val dialogFragment: BaseDialogFragment = LiveAudioClientDialogFragment()
          dialogFragment.show(topAliveActivity.supportFragmentManager, "audioClientDialog")
        }
      }
    }
  }

  /**
   * 麦克风音量是否被静音
   */
  @Volatile
  private var micRecordMuted = false
  /**
   * A copy-on-write list lets listeners be added or removed while setMicRecordMuted iterates, and
   * addIfAbsent turns a duplicate add into a no-op.
   */
  private val micRecordMutedListeners = CopyOnWriteArrayList<OnMicRecordMutedChangedListener>()

  /**
   * 麦克风音量监听
   */
  interface OnMicRecordMutedChangedListener {
    fun onMicRecordMutedChanged(muted: Boolean)
  }

  /**
   * 添加麦克风音量监听
   */
  fun addMicRecordMutedListener(listener: OnMicRecordMutedChangedListener) {
    micRecordMutedListeners.addIfAbsent(listener)
  }

  /**
   * 移除麦克风音量监听
   */
  fun removeMicRecordMutedListener(listener: OnMicRecordMutedChangedListener) {
    micRecordMutedListeners.remove(listener)
  }

  /**
   * 是否需要切频道
   */
  fun needSwitchChannel(callChannel: CallChannel?): Boolean {
    return if (openLive) {
      myLiveCaller.needSwitchChannel(callChannel)
    } else {
      liveCaller.needSwitchChannel(callChannel)
    }
  }

  /** The call channel the room last set. */
  fun getLiveCallChannel(): CallChannel? = liveCallChannel

  fun setLiveCallChannel(liveCallChannel: CallChannel?) {
    // The debug toast fires only when ApplicationUtils.enabled is set, the channel is non-null
    // with uidNew 0, and a user is logged in.
    if (ApplicationUtils.enabled && null != liveCallChannel && liveCallChannel.uidNew == 0L && LoginUserInfoUtil.isLoggedIn()) {
      ShowUtils.showToastIfNotEmpty(
        ApplicationContext.getAppContext(),
        "Debug提示：没有拿到用户进房Id"
      )
    }
    if (exitedLive) {
      PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> onExitLive 已退出直播间，禁止设置Channel")
      return
    }
    // The parameter shadows the property here, so the event and log describe the new channel, and
    // passing null clears the stored channel without either.
    liveCallChannel?.also {
      LiveInteractiveRdsUtil.postGetCallChannelEvent(
        it.channelId,
        it.uidNew.toString()
      )
      PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> setLiveCallChannel:$liveCallChannel")
    }
    this.liveCallChannel = liveCallChannel
  }

  val callChannel get() = liveCallChannel

  fun hasJoinedChannel(): Boolean {
    return if (openLive) {
      myLiveCaller.hadJoinedChannel()
    } else {
      liveCaller.hadJoinedChannel()
    }
  }

  fun getEngineState(): Int {
    return engineState
  }

  fun setEngineState(state: Int) {
    engineState = state
  }

  fun setForceJoin(forceJoin: Boolean) {
    LiveEngineManager.forceJoin = forceJoin
  }

  /**
   * 麦克风是否被静音
   */
  fun isMicRecordMuted(): Boolean {
    return micRecordMuted
  }

  /**
   * 设置麦克风静音
   */
  fun setMicRecordMuted(muted: Boolean) {
    // Listeners hear only real changes: false to true notifies once, and a second true returns
    // early.
    if (micRecordMuted == muted) return
    micRecordMuted = muted
    micRecordMutedListeners.forEach {
      it.onMicRecordMutedChanged(micRecordMuted)
    }
  }

  fun isAudioClientDialogPending(): Boolean = audioClientDialogPending

  fun setAudioClientDialogPending(audioClientDialogPending: Boolean) {
    this.audioClientDialogPending = audioClientDialogPending
  }

  /**
   * Business type 1 means broadcasting and 2 watching; the same ids are passed to
   * removeEventHandler in exitLive.
   */
  fun initEngine(openLive: Boolean) {
    // 1：开播 2：观看
    val bizType = if (openLive) 1 else 2
    PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> initEngine openLive:$openLive")
    // The mode is stored before the handler is registered, so routing already matches the new
    // handler.
    this.openLive = openLive
    PPDoreEngineManager.addEventHandler2(
      bizType,
      if (bizType == 1) {
        myCallerEventHandler
      } else {
        callerEventHandler
      }
    )
  }

  /**
   * A player counts as active only for a positive liveId; 0 or negative means none.
   */
  fun isLivePlayerActive() = LivePlayerHelper.getInstance().liveId > 0L

  fun shouldJoinChannel(): Boolean {
    val audioClientApp = FunModeManager.getInstance().canUseAudio()
    PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> joinChannel  forceJoin=$forceJoin ,audioClientApp=$audioClientApp")
    // Equivalent to forceJoin || canUseAudio: true/any gives true, false/true gives true,
    // false/false gives false.
    val joinResult = if (!forceJoin && audioClientApp) true else forceJoin
    return joinResult
  }

  /**
   * 重置直播状态
   */
  fun resetLiveState() {
    // Leaves openLive, the stored channel and the event handlers as they are.
    forceJoin = true
    audioClientDialogPending = false
    exitedLive = false
  }

  fun reportAudioClient(channelId: String?) {
    // Reports only when the current activity is a FragmentActivity, using a LiveRoomViewModel
    // scoped to that activity.
    val topActivity = ActivityTaskManager.instance.getCurrentActivity()
    if (topActivity != null && (topActivity is FragmentActivity)) {
      ViewModelProvider(topActivity)[LiveRoomViewModel::class.java]
        .requestReportedAudioClient(1, channelId)
    }
  }
}
