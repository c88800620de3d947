/*
 * Manages RTC audio for the werewolf mini game through one shared object. It caches a map from
 * user ID to RTC channel UID, fetched from the live-room service, and uses it to mute or unmute
 * other players' remote streams. It also switches the local client between broadcaster and
 * audience roles, and mutes or restores the local mic around game start and end. Callers needing
 * UIDs go through getPlayerChannelUids, which serves the cache or starts one network request. Role
 * and mic calls read seat and owner state from other managers on each call.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.download.unit.isNotNull
import com.dordalio.protocol.liveroom.request.RequestGetUserChannelId
import com.dordalio.protocol.liveroom.response.ResponseGetUserChannelId
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.permission.LzPermission
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

@Deprecated("旧的狼人杀实现逻辑封装")
object LiveMinGameWolfHelper {

    /**
     * Sets the local mute state when a pure audience member is promoted: false leaves the mic
     * muted, and true leaves it unmuted.
     */
    private var micMutedBeforeGame = false
    /**
     * Names the game whose channel UIDs are fetched; a null or non-positive value blocks the
     * fetch, so getPlayerChannelUids does nothing and its callback never runs.
     */
    private var currentGameId: Long? = null

    /**
     * Remembers the role last requested through setBroadcasterRole, so repeated promotions can
     * return early.
     */
    private var clientBroadcaster = false
    /**
     * Keyed by user ID; MuteOtherAudioStreamCallback reads true as unmute, false as mute, and a
     * missing entry as mute.
     */
    internal var userMuteStates = ConcurrentHashMap<String, Boolean>()
    /**
     * Keeps channel UID requests from overlapping; it is set before the call and cleared in both
     * onSuccess and onError.
     */
    private val requestingChannelUids = AtomicBoolean(false)

    /**
     * Built on first use with the shared IDL config.
     */
    private val clientService: LiveRoomServiceClient by lazy {
        LiveRoomServiceClient().apply {
            this.setConfig(getIDLConfig())
        }
    }

    /**
     * Entries are only ever added in this object and never removed, so once filled the cache
     * answers every later call.
     */
    private val playersChannelUids: ConcurrentHashMap<String, Long> by lazy { ConcurrentHashMap() }

    /**
     * 获取房间内所有玩家的channelUID
     * @param callback 获取结果后的回调
     */
    private fun getPlayerChannelUids(callback: ((Map<String, Long>) -> Unit)?) {
        // A non-empty cache goes straight to the callback with no request.
        if (playersChannelUids.isNotEmpty()) {
            callback?.invoke(playersChannelUids)
        } else {
            // Example: a currentGameId of 0 or null means no request and no callback.
            val gameId = currentGameId?.takeIf { it > 0 }
            gameId?.let {
                requestGameChannelUids(it) {
                    // The callback receives the whole cache, not only the entries from this
                    // response.
                    callback?.invoke(playersChannelUids)
                }
            }
        }
    }

    /**
     * Applies one mute flag to every cached player except the logged-in user. If UIDs are not yet
     * cached, it waits for the fetch, so the mute may happen later or not at all.
     */
    fun muteRemoteAudioStream(mute: Boolean, source: String) {
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc muteRemoteAudioStream  source=$source 是否拉取远端流 mute=$mute")
        getPlayerChannelUids { uids ->
            uids.forEach { uids ->
                val userId = uids.key
                val uidNew = uids.value
                if (isSelfUser(userId)) return@forEach
                // Channel UIDs are Long but the engine takes Int; toInt keeps only the low 32
                // bits.
                LiveEngineManager.muteRemoteAudio(uidNew.toInt(), mute)
            }
        }

    }

    /**
     * 设置本地音频状态
     * @param joinGame Boolean 是否进入游戏
     * @param mute Boolean 是否暂停声音
     */
    fun setLocalAudioState(
        joinGame: Boolean,
        mute: Boolean
    ) {
        val onSeat = FunModeManager.getInstance().isSelfOnSeat()
        val isRoomOwner = MyselfPermissions.hasRoleType1()
        // At game start only seated users and the room owner are muted; a pure audience member's
        // mic is left as it is.
        if (mute) {
            if (onSeat || isRoomOwner) {
                val role =
                    if (isRoomOwner) "房主" else if (onSeat) "麦上主播" else "麦下游戏参与者"
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 狼人杀游戏开始 $role 暂停声音")
                LiveEngineManager.muteLocalAudio(true)
            }
        } else {
            if (onSeat || isRoomOwner) {
                val role =
                    if (isRoomOwner) "房主" else if (onSeat) "麦上主播" else "麦下游戏参与者"
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 游戏结束 $role 恢复声音 是否开麦=${LiveEngineManager.isMicOpen()}")
                // Game end restores the real mic state: an open mic gives mute false, and a closed
                // mic gives mute true.
                LiveEngineManager.muteLocalAudio(false == LiveEngineManager.isMicOpen())
            }
            // This runs separately from the seated branch above: a pure audience member who joined
            // is unmuted and set back to the audience role.
            if (isPureAudience() && joinGame) {
                LiveEngineManager.muteLocalAudio(false)
                setBroadcasterRole(false)
            }
        }
    }

    /**
     * With force set, the cached role is reset first, so the role is always applied again; without
     * it, promoting an already promoted client returns early. Demotion is never skipped.
     */
    fun setBroadcasterRole(broadcaster: Boolean, force: Boolean = false) {
        if (force) {
            clientBroadcaster = false
        } else {
            // 角色未变化时直接返回
            if (broadcaster && clientBroadcaster) {
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 参与游戏麦下观众设置角色 角色相同")
                return
            }
        }
        // The cached role is stored before the permission check below, so it records the requested
        // role even when the engine role is left unchanged.
        clientBroadcaster = broadcaster
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 参与游戏麦下观众设置角色 mClientBroadcaster =$clientBroadcaster")
        if (broadcaster) {
            // Promotion needs a live top activity that holds record-audio permission; with no
            // activity or no permission, neither role nor mic changes.
            val activity = ActivityTaskManager.instance.findTopAliveActivity()
            if (activity?.let {
                    LzPermission.hasPermissions(
                        it,
                        PermissionUtil.PermissionEnum.RECORD.permission
                    )
                } == true) {
                LiveEngineManager.setClientRole(BaseRoleType.broadcaster)
                LiveEngineManager.muteLocalAudio(!micMutedBeforeGame)
            }
        } else {
            LiveEngineManager.setClientRole(BaseRoleType.audience)
        }
    }

    /**
     * Compares as strings, matching the string keys of the channel UID map.
     */
    internal fun isSelfUser(userId: String): Boolean {
        return userId == LoginUserInfoUtil.getUserId().toString()
    }

    private fun requestGameChannelUids(
        gameId: Long,
        callback: () -> Unit
    ) {
        // While a request is in flight, another call returns at once and its callback is never
        // invoked.
        if (requestingChannelUids.get()) return
        requestingChannelUids.set(true)
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc 游戏状态改变 requestGameChannelUids")
        val liveId = LivePlayerHelper.getInstance().liveId
        clientService.getUserChannelId(
            RequestGetUserChannelId(liveId, gameId),
            object : MethodCallback<ITResponse<ResponseGetUserChannelId>> {
                override fun onSuccess(result: ITResponse<ResponseGetUserChannelId>) {
                    requestingChannelUids.set(false)
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc getUserChannelId code=${result?.code} data=${LtGsonUtil.toJson3(result?.data?.userChanneList)}")
                    // Only code 0 with non-null data fills the cache and fires the callback; any
                    // other code, or null data, leaves the callback uncalled.
                    if (result?.code == 0) {
                        result.data?.let { userChannelId ->
                            userChannelId.userChanneList?.forEach { channel ->
                                if (channel.userId.isNotNull() && (channel.uidNew ?: 0) > 0) {
                                    playersChannelUids["${channel.userId}"] =
                                        (channel.uidNew ?: 0).toLong()
                                }
                            }
                            // Fires after the loop even when no entry was stored.
                            callback.invoke()
                        }
                    }
                }

                override fun onError(result: Exception) {
                    // Clearing the flag lets a later call retry; the callback is not invoked on
                    // error.
                    requestingChannelUids.set(false)
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc getUserChannelId exception=${result?.localizedMessage}")
                }
            })
    }

    /**
     * True only when the user neither passes hasRoleType1 nor is on mic in the current live room.
     */
    fun isPureAudience(): Boolean {
        val hasRoomOwner = MyselfPermissions.hasRoleType1()
        val isOnAudience = FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().liveId)
        return !hasRoomOwner && !isOnAudience
    }
}
