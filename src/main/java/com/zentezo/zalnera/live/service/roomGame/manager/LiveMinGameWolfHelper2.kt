/*
 * Manages RTC voice for a werewolf mini-game inside a live room, driven by onGameStatusChanged.
 * When the status becomes playing, it registers the event handler, records the game id, pauses
 * music, sets which remote streams are muted, and joins the channel through the audio scene
 * config. Any other status after that calls resetGameState, which leaves the channel and clears
 * all cached state. Players' channel uids come from getUserChannelId and are cached in
 * playersChannelUids, while per-user pull choices sit in userPullOthers; the pull and push methods
 * update these maps and mute streams through caller. The status queries read the mini-game view
 * model of the live room activity that is currently open.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinWerewolfGamePlayingEvent
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent
import com.zentezo.walrus.download.unit.isNotNull
import com.dordalio.protocol.liveroom.request.RequestGetUserChannelId
import com.dordalio.protocol.liveroom.response.ResponseGetUserChannelId
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.base.mutex.PPAudioSceneConfig
import com.zalnera.base.mutex.PPAudioSceneProtocol
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.mutex.Resource
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dore2.BaseEngineCaller
import com.zalnera.dore2.PPDoreEngineManager
import com.zalnera.idl.getIDLConfig
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.common.rds.MiniGameRdsUtil
import com.zalnera.minigame.mvvm.contract.IMiniGameViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus

/**
 * 狼人杀游戏内 RTC 语音管理
 */
object LiveMinGameWolfHelper2 {
    // ── 内部状态 ──
    private const val DEFAULT_LIVE_GAME_ID = 99L
    /** 当前游戏是否正在运行（SEAL_GAME_STATUS_PLAYING） */
    private var gameRunning = false
    /** 当前游戏 ID（用于 getUserChannelId 请求） */
    private var currentGameId = 0L
    /** 本地用户是否主动发言 */
    private var selfPushing = false

    /** userId -> uidNew（游戏结束重置时清除） */
    private val playersChannelUids: ConcurrentHashMap<String, Long> by lazy {
        // Filled only from a successful getUserChannelId reply, and only for entries with a
        // positive uidNew. Once it is non-empty, getPlayerChannelUids answers from it without
        // asking the server again.
        ConcurrentHashMap()
    }

    /** userId -> 当前该用户是否需要拉流（以 userId 为 key） */
    private val userPullOthers: ConcurrentHashMap<String, Boolean> by lazy {
        // The local user's key holds the pull-all choice set by pullAllRemoteStream, and other
        // keys hold per-player choices from onOtherUserPullChanged. A missing key is read as
        // false, which means muted.
        ConcurrentHashMap()
    }
    /** 防止 getUserChannelId 并发重复请求 */
    private val requestingChannelUids = AtomicBoolean(false)
    /** 等待 getUserChannelId 回包的回调 */
    private val pendingChannelUidCallbacks = ConcurrentLinkedQueue<() -> Unit>()
    /** 每次 resetGameState 递增，用于丢弃重置前发出请求的回包 */
    private val requestGeneration = AtomicInteger(0)
    /**
     * One client, created on first use, serves the cached channel-uid request and both report
     * methods.
     */
    private val clientService: LiveRoomServiceClient by lazy { LiveRoomServiceClient().apply { setConfig(getIDLConfig()) }}

    /**
     * The same caller instance handles join, brief leave, leave and every mute call. It is
     * constructed with 5, the same value used to add and remove eventHandler.
     */
    private val caller by lazy {
        object : BaseEngineCaller(5) {}
    }

    /**
     * A single instance, so the removeEventHandler call in resetGameState removes the handler that
     * onGameStatusChanged added.
     */
    private val eventHandler: LiveMinGameWolfEventHandler by lazy { LiveMinGameWolfEventHandler() }

    /** 获取当前用户 ID 字符串（与 getUserChannelId 服务端 key 一致） */
    private fun getLoginUserId(): String {
        MethodTracer.i(13302)
        // Returned as a string so it can be compared with map keys built from
        // channel.userId.toString().
        val result = LoginUserInfoUtil.getUserId().toString()
        MethodTracer.o(13302)
        return result
    }

    /** 判断 userId 是否对应当前用户 */
    private fun isLocalUser(userId: String): Boolean {
        MethodTracer.i(13313)
        val result = userId == getLoginUserId()
        MethodTracer.o(13313)
        return result
    }

    /**
     * 查找当前直播间 Activity，获取其中的 MiniGameViewModel。
     * 供静态工具方法读取状态使用。
     */
    private fun getMiniGameViewModel(): IMiniGameViewModel? {
        MethodTracer.i(13319)
        // An open live picks MyLiveStudioActivity and otherwise LiveStudioActivity; the first
        // matching activity found is used.
        val targetActivity = if (LiveEngineManager.isOpenLive()) {
            MyLiveStudioActivity::class.java
        } else {
            LiveStudioActivity::class.java
        }
        val activeActivity = ActivityTaskManager.instance
            .findActivities(targetActivity)
            .firstOrNull()
        if (activeActivity != null) {
            val viewModel = IMiniGameViewModel.get(activeActivity, R.id.live_viewstub_mini_game)
            MethodTracer.o(13319)
            return viewModel
        } else {
            // With no matching activity, every status query below returns false.
            MethodTracer.o(13319)
            return null
        }
    }

    // ── 静态工具方法 ──

    /** 当前是否处于狼人杀游戏中 */
    @JvmStatic
    fun isWerewolfGame(): Boolean {
        MethodTracer.i(13316)
        val viewModel = getMiniGameViewModel()
        val result = viewModel != null && viewModel.isWerewolfGame()
        MethodTracer.o(13316)
        return result
    }

    /** 当前是否处于狼人杀游戏中且本地用户已加入游戏 */
    @JvmStatic
    fun isWerewolfGameJoined(): Boolean {
        MethodTracer.i(13315)
        val viewModel = getMiniGameViewModel()
        val result =  viewModel != null && viewModel.isWerewolfGame() && viewModel.isJoinedGame()
        MethodTracer.o(13315)
        return result
    }

    /** 当前是否处于狼人杀游戏进行中（SEAL_GAME_STATUS_PLAYING） */
    @JvmStatic
    fun isWerewolfGamePlaying(): Boolean {
        MethodTracer.i(13314)
        val viewModel = getMiniGameViewModel()
        // Only the exact string SEAL_GAME_STATUS_PLAYING counts as playing; any other status gives
        // false.
        val result = viewModel != null &&
                viewModel.isWerewolfGame() &&
                viewModel.getGameStatus() == "SEAL_GAME_STATUS_PLAYING"
        MethodTracer.o(13314)
        return result
    }

    /**
     * Returns true only when the game is playing and the local user has joined it. The toast
     * appears only in that case and only when showToast is set, so callers can use the result to
     * block playback quietly.
     */
    fun blockPlaybackIfWerewolf(showToast: Boolean): Boolean {
        MethodTracer.i(13317)
        val result = isWerewolfGamePlaying() && isWerewolfGameJoined()
        if (showToast && result) {
            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "狼人杀游戏中，无法播放")
        }
        MethodTracer.o(13317)
        return result
    }

    /**
     * 请求游戏内所有玩家的频道 uid，并缓存到 playersChannelUids。
     * 已有请求进行中时只排队回调。
     *
     * @param gameId  当前游戏 ID（用于接口参数）
     * @param callback 请求成功且有数据时回调
     */
    private fun requestGameChannelUids(gameId: Long, callback: () -> Unit) {
        MethodTracer.i(13312)
        // While a request is in flight, a second caller queues its callback and returns here; all
        // queued callbacks run in order when the request succeeds.
        pendingChannelUidCallbacks.add(callback)
        // Only the caller that flips the flag from false to true sends a request. Later callers
        // leave their callback in the queue and return.
        if (!requestingChannelUids.compareAndSet(false, true)) {
            MethodTracer.o(13312)
            return
        }
        // A snapshot taken before sending. resetGameState increments the counter, so a reply to an
        // older request returns early without touching the flag, the queue or the cache.
        val generation = requestGeneration.get()
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 游戏状态改变 requestGameChannelUids")
        val liveId = LivePlayerHelper.getInstance().liveId
        val request = RequestGetUserChannelId(liveId, gameId)
        clientService.getUserChannelId(request, object : MethodCallback<ITResponse<ResponseGetUserChannelId>> {
            override fun onSuccess(result: ITResponse<ResponseGetUserChannelId>) {
                MethodTracer.i(13292)
                if (generation != requestGeneration.get()) {
                    MethodTracer.o(13292)
                    return
                }
                // The flag is cleared before the queue is drained, so a callback added after this
                // point starts a fresh request instead of waiting.
                requestingChannelUids.set(false)
                val callbacks = generateSequence { pendingChannelUidCallbacks.poll() }.toList()
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc getUserChannelId code=${result?.code} data=${
                    LtGsonUtil.toJson3(result?.data?.userChanneList)
                }")
                // The callbacks run only when code is 0 and data is non-null. On any other outcome
                // the waiting callers are never called back and the cache stays empty, so the next
                // getPlayerChannelUids call asks the server again.
                if (result?.code == 0) {
                    result.data?.let { responseData ->
                        responseData.userChanneList?.forEach { channel ->
                            if (!channel.userId.isNotNull()) {
                                return@forEach
                            }
                            // A null or non-positive uidNew is not cached. For example, a player
                            // with uidNew 0 has no entry, so the per-player mute calls skip that
                            // player.
                            if ((channel.uidNew ?: 0) > 0) {
                                playersChannelUids.put(channel.userId.toString(), (channel.uidNew ?: 0).toLong())
                            }
                        }
                        // Runs even when the list was null or every entry was skipped, so the
                        // callbacks can receive an empty map.
                        callbacks.forEach { it() }
                    }
                }
                MethodTracer.o(13292)
            }

            override fun onError(reason: Exception) {
                MethodTracer.i(13291)
                if (generation != requestGeneration.get()) {
                    MethodTracer.o(13291)
                    return
                }
                // On error the queued callbacks are dropped without being called and the flag is
                // cleared, so the next getPlayerChannelUids call tries again.
                pendingChannelUidCallbacks.clear()
                requestingChannelUids.set(false)
                MiniGameLogServiceProvider.get().miniGameWerewolf
                    .i("onGameRtc getUserChannelId exception=${reason?.localizedMessage}")
                MethodTracer.o(13291)
            }
        })
        MethodTracer.o(13312)
    }

    // ── 内部方法 ──

    /**
     * 进入直播语音场景并加入 RTC 频道，仅在狼人杀进行中时允许加入。
     *
     * @param joinGame 本地用户是否已加入游戏，未加入时以不发流方式进入频道
     */
    private fun tryJoinChannel(joinGame: Boolean) {
        MethodTracer.i(13308)
        // The scene type is anchor when this device has opened the live and watch otherwise, and
        // activate runs the protocol below.
        PPAudioSceneConfig.create(
            if (LiveEngineManager.isOpenLive()) {
                PPAudioSceneType.LiveAnchor
            } else {
                PPAudioSceneType.LiveWatch
            },
            object : PPAudioSceneProtocol {
                // Checked again when the scene is entered. The join action is stored in handle
                // only while the game is still playing; otherwise a refusal message is set and no
                // join happens.
                override fun Resource.shouldEnterScene(): Boolean {
                    MethodTracer.i(13296)
                    val result = isWerewolfGamePlaying()
                    if (result) {
                        handle = {
                            caller.joinChannel(
                                0L,
                                LiveEngineManager.getLiveCallChannel(),
                                !joinGame
                            )
                        }
                    } else {
                        refuseMsg = "狼人杀已退出，禁止join"
                    }
                    MethodTracer.o(13296)
                    return result
                }

                // When another audio scene takes over, the channel is left briefly instead of
                // through leaveChannel, so the game state is kept.
                override fun onBriefLeave(nextScene: PPAudioSceneType?) {
                    MethodTracer.i(13297)
                    caller.briefLeaveChannel()
                    MethodTracer.o(13297)
                }
            }).activate()
        // Runs right after activate. Because resetGameState sets selfPushing to false, the
        // microphone stays muted after a restart until onSelfPushChanged(true) is called.
        caller.muteLocalAudioStream(!selfPushing)
        MethodTracer.o(13308)
    }

    // ── 音频控制（muteLocalAudioStream / muteAllRemoteAudioStream） ──
    /**
     * 从服务端获取游戏内所有玩家的 channelId（带缓存）
     * @param callback  回调，返回 playerUid -> channelId 的映射
     */
    private fun getPlayerChannelUids(callback: ((Map<String, Long>) -> Unit)?) {
        MethodTracer.i(13310)
        if (playersChannelUids.isNotEmpty()) {
            // On a cache hit the callback runs at once and receives the live map itself.
            callback?.invoke(playersChannelUids)
        } else {
            // When currentGameId is 0, before any playing status or after a reset, nothing is
            // requested and the callback is never called.
            val gameIdProvider = if (currentGameId > 0L) currentGameId else null
            gameIdProvider?.let {
                requestGameChannelUids(it) {
                    callback?.invoke(playersChannelUids)
                }
            }
        }
        MethodTracer.o(13310)
    }

    /**
     * 应用远端音频状态。
     * 游戏 ID 为 99 时，已加入游戏则按玩家逐个设置远端流；
     * 否则按本地用户的拉流状态设置全部远端流。
     *
     * @param joinGame 本地用户是否已加入游戏
     */
    private fun applyRemoteAudioState(joinGame: Boolean) {
        MethodTracer.i(13309)
        // Game id 99 uses per-player muting, and only when the local user has joined; a viewer who
        // has not joined gets no remote change here. Any other game id uses the local user's
        // pull-all entry. For example, with no entry yet the value is false, so
        // muteAllRemoteAudioStream(true) is called.
        if (currentGameId == DEFAULT_LIVE_GAME_ID) {
            if (joinGame) {
                getPlayerChannelUids { channelIds ->
                    channelIds.forEach { (userId, channelId) ->
                        if (!isLocalUser(userId)) {
                            // A player with no recorded choice defaults to false and is muted.
                            val shouldPull = userPullOthers[userId] ?: false
                            MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteOtherAudioStream  userId=$userId uidNew=$channelId mute=${!shouldPull}")
                            // The Long channel uid is narrowed to Int for the engine call.
                            caller.muteRemoteAudioStream(channelId.toInt(), !shouldPull)
                        }
                    }
                }
            }
            MethodTracer.o(13309)
        } else {
            val localUid = getLoginUserId()
            caller.muteAllRemoteAudioStream(!(userPullOthers[localUid] ?: false))
            MethodTracer.o(13309)
        }
    }

    /**
     * 进入游戏时停止后台音乐。
     * @param joinGame true = 停止后台音乐
     */
    private fun stopMusicPlayback(joinGame: Boolean) {
        MethodTracer.i(13320)
        if (joinGame) {
            val musicService = ModuleServiceUtil.MusicService.musicModuleService
            // Music is paused only if it is playing, and only for a player who has joined.
            if (musicService.isPlaying()) {
                musicService.pause()
            }
        }
        MethodTracer.o(13320)
    }

    // ── 音频控制 ──
    /**
     * 重置所有游戏状态并离开 RTC 频道
     */
    fun resetGameState() {
        MethodTracer.i(13321)
        selfPushing = false
        // The in-flight flag is cleared and the generation advanced, so a reply from a request
        // made before the reset is discarded.
        requestGeneration.incrementAndGet()
        requestingChannelUids.set(false)
        pendingChannelUidCallbacks.clear()
        playersChannelUids.clear()
        userPullOthers.clear()
        // The RTC channel is left before gameRunning and currentGameId are cleared, and the event
        // handler is removed last.
        caller.leaveChannel()
        gameRunning = false
        // With the id at 0, getPlayerChannelUids stops fetching until the next playing status sets
        // it again.
        currentGameId = 0L
        PPDoreEngineManager.removeEventHandler(5, eventHandler)
        MethodTracer.o(13321)
    }

    /**
     * 游戏内全部全量拉远端流
     * @param pull true=全部全量拉流，false=全部不拉流
     */
    fun pullAllRemoteStream(pull: Boolean, joinGamed: Boolean) {
        MethodTracer.i(13306)
        // Calls made before the game starts, or after a reset, are ignored, so the choice is not
        // recorded.
        if (!gameRunning) {
            MethodTracer.o(13306)
            return
        }
        // Stored under the local user's id so that applyRemoteAudioState reads it for games other
        // than 99.
        userPullOthers.put(getLoginUserId(), pull)
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pullAllRTC 其他人发言 ${
            if (pull) "拉远端流" else "停止拉远端流"
        }")
        // Applied immediately to every remote stream, whatever the game id.
        caller.muteAllRemoteAudioStream(!pull)
        MethodTracer.o(13306)
    }

    /**
     * 对某玩家进行拉远端流设置
     * @param uid
     * @param pull true=拉取该玩家的流，false=停止拉取该玩家的流
     */
    fun onOtherUserPullChanged(uid: String, pull: Boolean, joinGamed: Boolean) {
        MethodTracer.i(13305)
        if (!gameRunning) {
            MethodTracer.o(13305)
            return
        }
        // The local user's own entry is skipped, because that key holds the pull-all choice.
        if (isLocalUser(uid)) {
            MethodTracer.o(13305)
            return
        }
        // The choice is stored before the uid lookup, so applyRemoteAudioState can apply it later
        // even when the uid is not known yet.
        userPullOthers.put(uid, pull)
        getPlayerChannelUids { channelUids ->
            val channelId = channelUids[uid]
            // A player with no cached channel uid gets no mute call at this point.
            if (channelId != null) {
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pullOtherRTC 其他人发言 ${
                    if (pull) "拉远端流" else "停止拉远端流"
                } uid=$uid uidNew=$channelId")
                caller.muteRemoteAudioStream(
                    channelId.toInt(),
                    !pull
                )
            }
        }
        MethodTracer.o(13305)
    }

    /**
     * 本地用户是否主动发言
     * @param push true=开始发言，false=停止发言
     */
    fun onSelfPushChanged(push: Boolean, gameJoined: Boolean) {
        MethodTracer.i(13304)
        // The value is stored even when the user has not joined, and tryJoinChannel reads it on
        // the next join.
        selfPushing = push
        if (gameJoined) {
            MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc pushSelfRTC ${
                if (push) "开始发言" else "停止发言"
            }")
            caller.muteLocalAudioStream(!push)
        }
        MethodTracer.o(13304)
    }

    /**
     * 游戏状态改变
     * - PLAYING → join channel（若游戏已在进行，先 resetGameState 再重新 join）
     * - 非 PLAYING → leave channel（若从未 PLAYING 则跳过）
     */
    fun onGameStatusChanged(gameStatus: String, joinGame: Boolean, gameId: Long) {
        MethodTracer.i(13307)
        if (gameStatus == "SEAL_GAME_STATUS_PLAYING") {
            // A second playing status while the game is running does a full reset first, clearing
            // pull choices, the cache and the channel, and then joins again.
            if (gameRunning) {
                resetGameState()
            }
            PPDoreEngineManager.addEventHandler2(5, eventHandler)
            gameRunning = true
            // Clears any in-flight flag left from before, so the first channel-uid request of this
            // game is sent.
            requestingChannelUids.set(false)
            currentGameId = gameId
            // 停止当前正在播放的音乐
            stopMusicPlayback(joinGame)
            // ★ 音频细节 ★
            // 1. 按 game_id=99 区分拉流模式
            // 2. 应用远端音频状态
            applyRemoteAudioState(joinGame)
            // 3. 加入 RTC 频道（仅当狼人杀进行中时）
            tryJoinChannel(joinGame)
            // Posted on every change to playing, including a restart.
            EventBus.getDefault().post(LiveMinWerewolfGamePlayingEvent())
        } else {
            // A non-playing status when the game never started, or a repeated one after a reset,
            // does nothing because gameRunning is already false.
            if (gameRunning) {
                resetGameState()
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc  游戏不在进行中 恢复声音")
                EventBus.getDefault().post(LiveMinWerewolfGamePlayingEvent())
                EventBus.getDefault().post(LiveFunListChangeEvent(true))
            }
        }
        MethodTracer.o(13307)
    }

    /**
     * 上报狼人杀皮套玩家基础数据
     */
    fun reportWolfChannelList(gameInfo: MiniGameInfo) {
        MethodTracer.i(13322)
        val liveId = LivePlayerHelper.getInstance().liveId
        // Reporting needs a positive liveId and uses gameInfo.gameId, not currentGameId. It leaves
        // the cache and in-flight flag untouched, and nothing is posted when the code is not 0,
        // the list is null or empty, or the request fails.
        if (liveId > 0) {
            val request = RequestGetUserChannelId(liveId, gameInfo.gameId)
            clientService.getUserChannelId(request, object : MethodCallback<ITResponse<ResponseGetUserChannelId>> {
                override fun onSuccess(result: ITResponse<ResponseGetUserChannelId>) {
                    MethodTracer.i(13287)
                    if (result?.code == 0) {
                        result.data?.let {
                            val list = it.userChanneList
                            if (list?.isEmpty() == false) {
                                MiniGameRdsUtil.postWolfChannelIdEvent(liveId, gameInfo.recordId, LtGsonUtil.toJson3(list))
                            }
                        }
                    }
                    MethodTracer.o(13287)
                }

                override fun onError(reason: Exception) {
                }
            })
        }
        MethodTracer.o(13322)
    }

    /**
     * 上报狼人杀天黑之后的玩家发言顺序名单
     */
    fun reportWolfCurrentBoardUserInfo(gameInfo: MiniGameInfo, roleId: Int, playersRoleId: String) {
        MethodTracer.i(13323)
        val liveId = LivePlayerHelper.getInstance().liveId
        // Follows the same request and checks as reportWolfChannelList, and also passes roleId and
        // playersRoleId to the posted event.
        if (liveId > 0) {
            val request = RequestGetUserChannelId(liveId, gameInfo.gameId)
            clientService.getUserChannelId(request, object : MethodCallback<ITResponse<ResponseGetUserChannelId>> {
                override fun onSuccess(result: ITResponse<ResponseGetUserChannelId>) {
                    MethodTracer.i(13289)
                    if (result?.code == 0) {
                        result.data?.let {
                            val list = it.userChanneList
                            if (list?.isEmpty() == false) {
                                MiniGameRdsUtil.postWolfCurrentBoardUserInfoEvent(liveId, gameInfo.recordId, LtGsonUtil.toJson3(list), roleId, playersRoleId)
                            }
                        }
                    }
                    MethodTracer.o(13289)
                }

                override fun onError(reason: Exception) {
                }
            })
        }
        MethodTracer.o(13323)
    }
}
