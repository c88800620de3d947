/*
 * Coordinates the audio of a werewolf mini-game inside a live room: when the game enters the
 * playing status it resets shared state, fetches a map from player userId to RTC uid from the room
 * service and mutes local and remote audio, and when the status leaves playing it restores them.
 * Per-speaker events (onGamePullOtherRTC, setPushSelf, onJoinSuccess) then toggle single remote
 * streams and the local microphone. Off-seat audience members who joined the game are promoted to
 * broadcaster role once record permission is granted, and set back to audience when the game ends.
 * State lives in one object; the uid map is fetched once per game and reused, and a generation
 * counter drops responses to requests sent before the latest reset.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinWerewolfGamePlayingEvent
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager
import com.zentezo.walrus.download.unit.isNotNull
import com.dordalio.protocol.liveroom.request.RequestGetUserChannelId
import com.dordalio.protocol.liveroom.response.ResponseGetUserChannelId
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.mvvm.contract.IMiniGameViewModel
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

/**
 * 直播间小游戏-狼人杀逻辑处理：包含游戏进行中、麦下观众发言、主播发言等逻辑处理
 */
object LiveMinGameWerewolfHelper {

    // 自己是否发言
    private var userPushSelf = false
    // 客戶端是否为主播
    private var clientBroadcaster = false
    /**
     * Set true only by onGameStatusChanged on the playing status and cleared by reset or a later
     * non-playing status; onGamePullOtherRTC does nothing while it is false.
     */
    private var gamePlaying = false
    /**
     * Null before the first game and 0 after reset; withPlayerChannelUids only sends a request
     * when this is positive.
     */
    private var gameId: Long? = null
    /**
     * Created on first use and configured once with the IDL config, then shared by every
     * channel-uid request.
     */
    private val clientService by lazy {
        LiveRoomServiceClient().apply { setConfig(getIDLConfig()) }
    }

    // 缓存玩家userId的拉流状态
    private val pullStates = ConcurrentHashMap<String, Boolean>()
    // 是否正在请求玩家uid
    private val requestingChannelUids = AtomicBoolean(false)
    // 等待玩家uid返回的回调
    private val pendingChannelUidCallbacks = ConcurrentLinkedQueue<() -> Unit>()
    // 每次 reset 递增，用于丢弃重置前发出请求的回包
    private val requestGeneration = AtomicInteger(0)
    /**
     * userId string to uidNew, filled only by successful responses; while it is non-empty,
     * withPlayerChannelUids serves it directly and never requests again until reset clears it.
     */
    private val playersChannelUids by lazy { ConcurrentHashMap<String, Long>() }


    private fun requestGameChannelUids(gameId: Long, callback: () -> Unit) {
        // Only one channel-uid request runs at a time; a call made while one is in flight queues
        // its callback, and all queued callbacks run in order when the request succeeds.
        pendingChannelUidCallbacks.add(callback)
        if (!requestingChannelUids.compareAndSet(false, true)) return
        // Captured so that a reset while the request is in flight bumps requestGeneration and this
        // request's response is ignored.
        val generation = requestGeneration.get()
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 游戏状态改变 requestGameChannelUids")
        val liveId = LivePlayerHelper.getInstance().liveId
        clientService.getUserChannelId(RequestGetUserChannelId(liveId, gameId), object : MethodCallback<ITResponse<ResponseGetUserChannelId>> {
            override fun onSuccess(data: ITResponse<ResponseGetUserChannelId>) {
                // A stale response returns without touching the flag or queue, because reset has
                // already cleared both for the new game.
                if (generation != requestGeneration.get()) return
                requestingChannelUids.set(false)
                // The queue is drained before parsing, and the flag is already cleared, so a call
                // arriving during parsing starts a new request rather than joining this batch;
                // drained callbacks are dropped if the code is not 0.
                val callbacks = generateSequence { pendingChannelUidCallbacks.poll() }.toList()
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc getUserChannelId code=${data?.code} data=${LtGsonUtil.toJson3(data?.data?.userChanneList)}")
                if (data?.code == 0) {
                    data.data?.run {
                        userChanneList?.forEach { channel ->
                            if (channel.userId.isNotNull()) {
                                // Only a positive uidNew is stored; an entry with a null or 0
                                // uidNew is left out, so that player's stream is never toggled by
                                // the loops below.
                                if ((channel.uidNew ?: 0) > 0) {
                                    // Keyed by userId as a string so it matches the String ids
                                    // compared in isSelfUser and stored in pullStates.
                                    playersChannelUids.put(channel.userId.toString(), (channel.uidNew ?: 0).toLong())
                                }
                            }
                        }
                        // The callbacks run only when the response code is 0 and data is non-null,
                        // even if the list was empty; on error or another code they never run.
                        callbacks.forEach { it.invoke() }
                    }
                }
            }

            override fun onError(e: Exception) {
                if (generation != requestGeneration.get()) return
                // Queued callbacks are discarded and the flag cleared, so the next
                // withPlayerChannelUids call sends a fresh request.
                pendingChannelUidCallbacks.clear()
                requestingChannelUids.set(false)
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc getUserChannelId exception=${e?.localizedMessage}")
            }
        })
    }


    /**
     * The early return applies only to a broadcaster request when already broadcaster; switching
     * to audience always reaches the engine, even if already audience. requestRecordPermission
     * with force clears clientBroadcaster so the next broadcaster request gets through.
     */
    private fun setClientRole2(broadcaster: Boolean) {
        if (broadcaster && clientBroadcaster) {
            MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 参与游戏麦下观众设置角色 角色相同")
            return
        }
        clientBroadcaster = broadcaster
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 参与游戏麦下观众设置角色 mClientBroadcaster =$clientBroadcaster")
        LiveInteractiveEngine.getInstance().setClientRole(if (broadcaster) BaseRoleType.broadcaster else BaseRoleType.audience)
    }

    /**
     * Promotes to broadcaster only if RECORD is among the granted permissions and the activity is
     * not finishing; a repeated RECORD entry is absorbed by the guard in setClientRole2.
     */
    private fun onRecordPermissionGranted(activity: Activity, list: MutableList<String?>) {
        for (s in list) {
            if (s == PermissionUtil.PermissionEnum.RECORD.permission) {
                if (!activity.isFinishing) {
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc---> 用户赋予录音权限，切换角色 mUserPushSelf=${!userPushSelf}")
                    setClientRole2(true)
                }
            }
        }
    }

    /**
     * Only logs and shows a toast; the role stays audience, so a later setPushSelf(true) asks for
     * permission again.
     */
    private fun onRecordPermissionDenied(list: MutableList<String>) {
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc---> 用户赋予录音权限，没有权限")
        //  没有麦权限不让发言
        ShowUtils.showToast(
            ApplicationContext.getAppContext(),
            "狼人杀游戏发言需要录音权限",
        )
    }

    /**
     * Off-seat audience means neither role type 1 nor seated in the current liveId, e.g. a plain
     * listener who joined the game.
     */
    private fun isAudienceOffSeat(): Boolean {
        val hasSelfRole1 = MyselfPermissions.hasRoleType1()
        val onSeat = FunModeManager.getInstance().isSelfInSeats(LivePlayerHelper.getInstance().liveId)
        return !hasSelfRole1 && !onSeat// 麦下观众
    }

    /**
     * Compares against the logged-in user's id as a string, the same format as the map keys.
     */
    private fun isSelfUser(userId: String): Boolean {
        return userId == LoginUserInfoUtil.getUserId().toString()
    }

    @JvmStatic
    fun isWerewolfGame(): Boolean {
        // Returns false when no live studio activity or view model exists.
        val viewModel = getMiniGameViewModel()
        return viewModel?.isWerewolfGame() == true
    }

    @JvmStatic
    fun isJoinedWerewolfGame(): Boolean {
        val viewModel = getMiniGameViewModel()
        // True only when the current mini game is werewolf and the view model reports the user as
        // joined.
        return viewModel?.isWerewolfGame() == true && getMiniGameViewModel()?.isJoinedGame() == true
    }

    @JvmStatic
    fun isWerewolfGamePlaying(): Boolean {
        val viewModel = getMiniGameViewModel()
        // Playing means the view model's status string equals the playing status compared here.
        return (viewModel?.isWerewolfGame() == true && viewModel.getGameStatus() == "SEAL_GAME_STATUS_PLAYING")
    }

    @JvmStatic
    fun isWerewolfGameJoinedAndPlaying(): Boolean {
        return isWerewolfGamePlaying() && isJoinedWerewolfGame()
    }

    /**
     * Picks the studio activity class by whether an open live is active, takes the first open
     * instance and looks up the view model by the mini-game view stub id; returns null without
     * such an activity.
     */
    private fun getMiniGameViewModel(): IMiniGameViewModel? {
        val activityClass = if (LiveEngineManager.isOpenLive()) MyLiveStudioActivity::class.java else LiveStudioActivity::class.java
        val activity = ActivityTaskManager.instance.findActivities(activityClass).firstOrNull()
        return if (activity != null) IMiniGameViewModel.get(activity, R.id.live_viewstub_mini_game) else null
    }

    /**
     * With a cached map the callback runs at once; otherwise it waits for requestGameChannelUids,
     * and with gameId null or 0 it is silently dropped. The callback receives playersChannelUids
     * itself.
     */
    private fun withPlayerChannelUids(callback: ((Map<String, Long>) -> Unit)?) {
        if (playersChannelUids.isNotEmpty()) {
            callback?.invoke(playersChannelUids)
        } else {
            gameId?.takeIf { it > 0 }?.let { requestGameChannelUids(it) { callback?.invoke(playersChannelUids) } }
        }
    }

    // 屏蔽其他成员的音频流
    private fun muteOtherAudioStream() {
        // For each other player the stream is first unmuted, then set from the recorded pull
        // state: true leads to mute false, false to mute true, and no recorded state leaves it
        // muted.
        withPlayerChannelUids { uidMap ->
            for ((userId, uidNew) in uidMap) {
                if (!isSelfUser(userId)) {
                    LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uidNew.toInt(), false)
                    val state = pullStates[userId]
                    if (state.isNotNull()) {
                        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteOtherAudioStream  userId=$userId uidNew=$uidNew mute=${!pullStates[userId]!!}")
                        LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uidNew.toInt(), !(state ?: false))
                    } else {
                        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteOtherAudioStream 2 userId=$userId uidNew=$uidNew mute=true")
                        LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uidNew.toInt(), true)
                    }
                }
            }
        }
    }

    /**
     * Music is paused only for a participant and only if it is playing; nothing resumes it here.
     */
    private fun pauseMusicForGame(joinGame: Boolean) {
        if (joinGame) {
            val musicService = ModuleServiceUtil.MusicService.musicModuleService
            if (musicService.isPlaying()) {
                musicService.pause()
            }
        }
    }

    /**
     * Increments the generation so in-flight responses are ignored, and sets gameId to 0 so no uid
     * request goes out until onGameStatusChanged supplies a new id.
     */
    fun reset() {
        userPushSelf = false
        clientBroadcaster = false
        gamePlaying = false
        gameId = 0
        requestGeneration.incrementAndGet()
        requestingChannelUids.set(false)
        pendingChannelUidCallbacks.clear()
        pullStates.clear()
        playersChannelUids.clear()
    }

    // 分析权限是否需要打开，打开的话，执行权限申请
    fun requestRecordPermission(gameJoined: Boolean, force: Boolean) {
        if (force) {
            clientBroadcaster = false
        }
        if (gameJoined && isAudienceOffSeat()) {
            ActivityTaskManager.instance.getTopActivity()?.let { activity ->
                LzPermission.with(activity).runtime().overOnce()
                    .permission(PermissionUtil.PermissionEnum.RECORD.permission)
                    .onGranted { onRecordPermissionGranted(activity, it) }
                    .onDenied { onRecordPermissionDenied(it) }
                    .start()
            }
        }
    }

    fun checkWerewolfPlaying(showToast: Boolean): Boolean {
        val viewModel = getMiniGameViewModel()
        // Same check as isWerewolfGameJoinedAndPlaying; the toast appears only when showToast is
        // true and the check passes.
        val playingJoined = (viewModel?.isWerewolfGame() == true && viewModel.getGameStatus() == "SEAL_GAME_STATUS_PLAYING") && getMiniGameViewModel()?.isJoinedGame() == true
        if (showToast && playingJoined) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), "狼人杀游戏中，无法播放")
        }
        return playingJoined
    }

    fun muteRemoteAudioStreams(mute: Boolean, source: String) {
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteRemoteAudioStream  source=$source 是否拉取远端流 mute=$mute")
        // The own userId is skipped, so the local user's stream is never touched; with mute true
        // each remote stream is first set to unmuted.
        withPlayerChannelUids { uidMap ->
            for ((userId, uidNew) in uidMap) {
                if (!isSelfUser(userId)) {
                    // 先恢复后暂停
                    if (mute) {
                        LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uidNew.toInt(), false)
                    }
                    LiveInteractiveEngine.getInstance().muteRemoteAudioStream(uidNew.toInt(), mute)
                }
            }
        }
    }


    /**
     * Muting touches only seated users or role type 1 holders; an off-seat participant's local
     * audio is not changed on this path.
     */
    fun updateLocalAudioMute(gameJoined: Boolean, mute: Boolean) {
        val onSeat = FunModeManager.getInstance().isSelfOnSeat()
        val hasSelfRole1 = MyselfPermissions.hasRoleType1()
        if (mute) {
            if (onSeat || hasSelfRole1) {
                // 房主或麦上主播暂停声音
                val role = if (hasSelfRole1) "房主" else if (!onSeat) "麦下游戏参与者" else "麦上主播"
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 狼人杀游戏开始 $role 暂停声音")
                LiveInteractiveEngine.getInstance().muteLocalAudioStream(true)
            }
        } else {
            if (onSeat || hasSelfRole1) {
                val role = if (hasSelfRole1) "房主" else "麦上主播"
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 游戏结束 $role 恢复声音 是否开麦=${LiveEngineManager.isMicOpen()}")
                // Restores the local stream to the mic switch: an open mic gives mute false, a
                // closed one mute true.
                LiveInteractiveEngine.getInstance().muteLocalAudioStream(!LiveEngineManager.isMicOpen())
            }
            // 麦下观众的处理
            if (isAudienceOffSeat() && gameJoined) {
                // 放开
                LiveInteractiveEngine.getInstance().muteLocalAudioStream(false)
                // 麦下玩家也恢复观众
                setClientRole2(false)
            }
        }
    }

    fun onGamePullOtherRTC(uid: String, pull: Boolean, joinGamed: Boolean) {
        // Ignored outside a game, so pull events after the game ends do not change stream states.
        if (!gamePlaying) {
            return
        }
        // Recorded before any uid is known so muteOtherAudioStream can replay it later.
        pullStates[uid] = pull
        if (playersChannelUids.isEmpty()) {
            // 没有uid
            withPlayerChannelUids { uidMap ->
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pullOtherRTC 未获取到玩家uid，先获取玩家uid")
                if (joinGamed && isAudienceOffSeat()) {
                    requestRecordPermission(true, true)
                } else {
                    updateLocalAudioMute(joinGamed, true)
                    muteRemoteAudioStreams(true, "游戏开始")
                }
                uidMap[uid]?.run { LiveInteractiveEngine.getInstance().muteRemoteAudioStream(toInt(), !pull) }
            }
        } else {
            withPlayerChannelUids { uidMap ->
                uidMap[uid]?.run {
                    // Own uid is excluded so the local user's stream is never pulled as a remote
                    // one.
                    if (uid != LoginUserInfoUtil.getUserId().toString()) {
                        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pullOtherRTC 其他人发言 ${if (pull) "拉远端流" else "停止拉远端流"} uid=$uid uidNew=$this")
                        LiveInteractiveEngine.getInstance().muteRemoteAudioStream(this.toInt(), !pull)
                    }
                }
            }
        }
    }

    fun setPushSelf(push: Boolean, gameJoined: Boolean) {
        // Stored even when no game is playing so onJoinSuccess can apply it later.
        userPushSelf = push
        //没有开麦权限需要提示授权
        if (isWerewolfGamePlaying()) {
            if (gameJoined && isAudienceOffSeat()) {
                // An off-seat participant not yet broadcaster asks for permission and returns
                // without unmuting; onJoinSuccess applies userPushSelf when it is called.
                if (push && !clientBroadcaster) {
                    requestRecordPermission(true, false)
                    // 相应的设置角色
                    return
                }
            }
            MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pushSelfRTC ${if (push) "开始发言" else "停止发言"}")
            LiveInteractiveEngine.getInstance().muteLocalAudioStream(!push)
        }
    }

    fun onGameStatusChanged(gameStatus: String, joinGame: Boolean, gameId: Long) {
        if (gameStatus == "SEAL_GAME_STATUS_PLAYING") {
            // A new playing status clears everything first, so a repeated playing status for the
            // same game refetches uids and repeats the muting.
            reset()
            gamePlaying = true
            requestingChannelUids.set(false)
            this.gameId = gameId
            pauseMusicForGame(joinGame)
            withPlayerChannelUids {
                // The setup runs only after uids are available, and is skipped while a voice call
                // is active.
                if (joinGame && isAudienceOffSeat()) {
                    if (!ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
                        requestRecordPermission(true, true)
                    }
                } else {
                    if (!ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
                        updateLocalAudioMute(joinGame, true)
                        muteRemoteAudioStreams(true, "游戏开始")
                    }
                }
            }
            // 通知狼人杀游戏状态变化
            EventBus.getDefault().post(LiveMinWerewolfGamePlayingEvent())
        } else if (gamePlaying) {
            gamePlaying = false
            MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc  游戏不在进行中 恢复声音")
            updateLocalAudioMute(joinGame, false)
            muteRemoteAudioStreams(false, "游戏结束")
            EventBus.getDefault().post(LiveMinWerewolfGamePlayingEvent())
        }
    }

    fun onJoinSuccess() {
        // Re-applies every remote stream from the recorded pull states, then the local mic from
        // userPushSelf (true leads to unmuted).
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc --->joinSuccess muted=${!userPushSelf}")
        muteOtherAudioStream()
        LiveInteractiveEngine.getInstance().muteLocalAudioStream(!userPushSelf)
    }
}
