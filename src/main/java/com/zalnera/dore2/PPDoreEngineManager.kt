/*
 * Coordinates one process-wide live-interactive engine that several business types share. Each
 * bizType gets a caller state object holding its mute bits, role, speaker, per-uid remote mutes
 * and music settings. Only the bizType recorded by joinChannel2 drives the engine. Moving to
 * another bizType on the same channel replays that caller's stored settings instead of rejoining.
 * joinState goes from 0 to 1 when the engine accepts a join and to 2 in the success callback,
 * which posts a music and mute replay to the main thread. initEngine must run before joining so
 * that callbacks reach the event handler, and leaveBizChannel returns the state to 0.
 */
package com.zalnera.dore2

import android.os.Handler
import android.os.Looper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.mutex.PPAudioSceneRdsUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore.InteractiveEventHandlerImpl
import com.zalnera.dore.IBizInteractiveEventHandler
import com.zalnera.dore.IEngineCaller
import com.zalnera.dore2.caller2.IEngineCaller2
import com.zalnera.dore2.caller2.IEngineMusicCaller2
import com.zalnera.dore2.caller2.PPDoreEngineCaller2Impl
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.audio.BaseSceneType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveJoinConfig

object PPDoreEngineManager {

    /**
     * The business type that currently owns the engine, with 0 meaning none. It is written only
     * through setBizType.
     */
    private var bizType: Int = 0

    // 0：未加入；1：已调用加入；2：加入成功回调
    @Volatile
    private var joinState: Int = 0

    /**
     * The channel the engine last accepted. Its uidNew is matched against join callbacks.
     */
    private var currentChannel: CallChannel? = null

    /**
     * One state object per bizType, created on demand and never removed; leaveBizChannel only
     * resets its contents.
     */
    private var callers: MutableMap<Int, IEngineCaller2> = LinkedHashMap()

    private val mainHandlerLazy = lazy {
        MethodTracer.i(50022)
        MethodTracer.i(50021)
        val handler = Handler(Looper.getMainLooper())
        MethodTracer.o(50021)
        MethodTracer.o(50022)
        handler
    }

    private val mainHandler by mainHandlerLazy

    private val eventHandlerLazy = lazy {
        MethodTracer.i(50020)
        MethodTracer.i(50019)
        val handler = object : InteractiveEventHandlerImpl() {
            override fun onLIEError(err: Int) {
                MethodTracer.i(50012)
                super.onLIEError(err)
                // Clears bit 0. A pending join (1) falls to 0, while a joined state (2) stays 2
                // because 2 and 1.inv() = 2.
                joinState = joinState and 1.inv()
                PPAudioSceneRdsUtils.reportError(1102, "onLIEError err->$err")
                MethodTracer.o(50012)
            }

            override fun onLIEJoinChannelSuccess(uid: Long) {
                MethodTracer.i(50013)
                // A callback for any other uid leaves joinState unchanged.
                if (currentChannel?.uidNew == uid) {
                    joinState = 2
                }
                super.onLIEJoinChannelSuccess(uid)
                // The replay reads callers[bizType] when it runs on the main thread, so it uses
                // whichever bizType is current at that moment.
                mainHandler.post { restoreCurrentCaller() }
                MethodTracer.o(50013)
            }

            override fun onLIELocalAudioQuality(quality: Int) {
                MethodTracer.i(50015)
                super.onLIELocalAudioQuality(quality)
                // Only quality values 5 and 6 are reported; other values pass through silently.
                if (quality == 5 || quality == 6) {
                    PPAudioSceneRdsUtils.reportError(1105, "onLIELocalAudioQuality quality->$quality")
                }
                MethodTracer.o(50015)
            }

            override fun onLIERejoinChannelSuccess(uid: Long) {
                MethodTracer.i(50014)
                if (currentChannel?.uidNew == uid) {
                    joinState = 2
                }
                super.onLIERejoinChannelSuccess(uid)
                MethodTracer.o(50014)
            }

            override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
                MethodTracer.i(50016)
                super.onLIERemoteAudioQualityOfUid(uid, quality)
                if (quality == 5 || quality == 6) {
                    PPAudioSceneRdsUtils.reportError(1105, "onLIELocalAudioQuality quality->$quality")
                }
                MethodTracer.o(50016)
            }

            override fun onLIEUserJoined(uid: Long) {
                MethodTracer.i(50017)
                super.onLIEUserJoined(uid)
                // 对于新加入的用户进行再次设置成需要的效果

                val caller = callers[bizType]
                if (caller != null) {
                    // Caller maps are keyed by Int, so the Long uid is narrowed before the lookup
                    // and the replay.
                    val intUid = uid.toInt()
                    val muted = caller.remoteUidAudioStreams[intUid]
                    if (muted != null) {
                        caller.muteRemoteAudioStream(intUid, muted)
                        PPCommonLogServiceProvider.get().doreLog.engineLog.i("manager bizType[$bizType]-> restore muteRemoteAudioStream:${intUid}_$muted")
                    }
                }
                MethodTracer.o(50017)
            }

            private fun restoreCurrentCaller() {
                MethodTracer.i(50018)
                restoreMusicOperations(callers[bizType])
                MethodTracer.o(50018)
            }
        }
        MethodTracer.o(50019)
        MethodTracer.o(50020)
        handler
    }

    private val eventHandler by eventHandlerLazy

    /** The live channel's role: 1 my own live, 2 a played room, 0 none. */
    private var channelRole: Int = 0

    /** The live engine set through setAudioEngine: 1 my own live, 2 a played room, 0 none. */
    private var engineType: Int = 0

    fun getChannelRole(): Int = channelRole

    fun setChannelRole(role: Int) {
        channelRole = role
    }

    fun getEngineType(): Int = engineType

    fun setEngineType(engineType: Int) {
        this.engineType = engineType
    }

    /**
     * Sets the live engine of one mode: its handler is registered under the mode's business type
     * (1 my own live, 2 a played room), which is also the channel's role; the caller joins and
     * leaves the channel itself.
     */
    fun setAudioEngine(engineType: Int, caller: IEngineCaller, handler: IBizInteractiveEventHandler) {
        // The same value becomes the engine type, the channel role and the key the handler is
        // registered under.
        this.engineType = engineType
        channelRole = engineType
        addEventHandler2(engineType, handler)
    }

    fun getBizTypeValue(): Int {
        return bizType
    }

    /**
     * Applies the speaker setting (broadcasters only) and the per-uid remote mutes. Local mute,
     * all-remote mute and music are left to restoreMusicOperations.
     */
    private fun restoreOperations(caller2: IEngineCaller2) {
        MethodTracer.i(50037)
        val liveInteractiveEngine = LiveInteractiveEngine.getInstance()
        // 重置参数

        if (caller2.clientRole == BaseRoleType.broadcaster) {
            liveInteractiveEngine.setSpeakerphone(caller2.enableSpeakerphone)
        }

        for ((uid, doMute) in caller2.remoteUidAudioStreams) {
            liveInteractiveEngine.muteRemoteAudioStream(uid, doMute)
        }

        PPCommonLogServiceProvider.get().doreLog.engineLog.i(
            "manager bizType[${bizType}]-> restoreOperations, muteAudioStream:" + caller2.muteAudioStream +
                    ", soundType:" + caller2.soundType + ", remoteUids:" + caller2.remoteUidAudioStreams +
                    ", enableSpeakerphone:" + caller2.enableSpeakerphone
        )
        MethodTracer.o(50037)
    }

    private fun restoreMusicOperations(caller: IEngineCaller2?) {
        MethodTracer.i(50038)
        if (caller == null) {
            MethodTracer.o(50038)
            return
        }
        // 重置音乐
        val liveInteractiveEngine = LiveInteractiveEngine.getInstance()
        liveInteractiveEngine.setSoundConsoleType(caller.soundType)
        val audioStream = caller.muteAudioStream

        // Bit 1 set gives remote volume 0.0f, otherwise 1.0f. Example: muteAudioStream 2 silences
        // remotes and leaves the mic open.
        liveInteractiveEngine.muteAllRemoteAudioStream(if ((audioStream and 2) == 2) 0.0f else 1.0f)

        liveInteractiveEngine.muteLocalAudioStream((audioStream and 1) == 1)

        if (caller is IEngineMusicCaller2) {
            val musicPath = caller.musicPath
            if (musicPath != null) {
                // An empty path skips import and playback but is still logged; a null path logs
                // nothing.
                if (musicPath.isNotEmpty()) {
                    liveInteractiveEngine.importMusicPath(musicPath)
                    liveInteractiveEngine.setMusicVolume(caller.musicVolume)
                    if (caller.musicOn) {
                        liveInteractiveEngine.startMusicPlay()
                    } else {
                        liveInteractiveEngine.pauseMusicPlay()
                    }
                }
                PPCommonLogServiceProvider.get().doreLog.engineLog.i(
                    "manager bizType[${bizType}]-> restoreOperationsByJoined, muteAudioStream:" + caller.muteAudioStream +
                            ", musicVolume:" + caller.musicVolume + ", musicOn:" + caller.musicOn
                )
            }
        }

        MethodTracer.o(50038)
    }

    /**
     * Returns whether the value changed, so callers can skip the replay or the engine leave when
     * the same bizType is set again.
     */
    @Synchronized
    private fun setBizType(value: Int): Boolean {
        MethodTracer.i(50026)
        if (bizType != value) {
            bizType = value
            eventHandler.setBizType(value)
            PPCommonLogServiceProvider.get().doreLog.engineLog.i("setBizType =$value")

            MethodTracer.o(50026)
            return true
        }

        MethodTracer.o(50026)
        return false
    }

    /**
     * Synchronized on the object like setBizType, so concurrent requests for one bizType get a
     * single instance.
     */
    @Synchronized
    fun getOrCreateCaller(
        bizType: Int
    ): IEngineCaller2 {
        MethodTracer.i(50027)
        var caller = callers[bizType]
        if (caller == null) {
            caller = PPDoreEngineCaller2Impl(
                bizType = bizType
            )
            callers[bizType] = caller
        }

        MethodTracer.o(50027)
        return caller
    }

    fun getMusicCaller(bizType: Int): IEngineMusicCaller2? {
        MethodTracer.i(50028)
        val caller = getOrCreateCaller(bizType)
        // Null when the caller for this bizType has no music support.
        val musicCaller = if (caller is IEngineMusicCaller2) caller else null
        MethodTracer.o(50028)
        return musicCaller
    }

    fun isJoined(): Boolean {
        // True from an accepted joinChannel2 until a leave, or until an error clears a pending
        // state 1.
        return currentChannel != null && joinState != 0
    }

    fun initEngine() {
        MethodTracer.i(50025)

        PPCommonLogServiceProvider.get().doreLog.engineLog.i("initEngine 直播引擎初始化")

        val liveInteractiveEngine = LiveInteractiveEngine.getInstance()
        liveInteractiveEngine.addEventHandler(eventHandler)
        liveInteractiveEngine.setScene(BaseSceneType.entertainment)
        MethodTracer.o(50025)
    }


    fun joinChannel2(bizType: Int, joinUid: Long, callChannel: CallChannel, isAudience: Boolean): Int {
        MethodTracer.i(50032)
        var callChannel = callChannel

        // A nonzero joinUid builds a new channel with that uid and the listed fields copied, so
        // the passed object is not modified.
        callChannel =
            if (joinUid != 0L)
                CallChannel().apply {
                    channelId = callChannel.channelId
                    appKey = callChannel.appKey
                    uidNew = joinUid
                    scene = callChannel.scene
                }
            else callChannel

        // An inactive channel returns -1 before the bizType or the engine is touched.
        if (!callChannel.isActiveChannel) {
            PPAudioSceneRdsUtils.reportError(1001, "配置信息->$callChannel")
            MethodTracer.o(50032)
            return -1
        }
        var bizTypeChanged = setBizType(bizType)

        val caller = getOrCreateCaller(bizType)
        val role = if (isAudience) BaseRoleType.audience else BaseRoleType.broadcaster

        // Same appKey, channelId and uid with a join pending or done means no rejoin: only the
        // role is updated. Stored settings are replayed only if the bizType changed. Music replay
        // also waits for state 2, because the success callback performs it otherwise.
        if (!isChannelChanged(callChannel) && joinState != 0) {
            caller.clientRole = role
            if (bizTypeChanged) {
                restoreOperations(caller)
                if (joinState and 2 == 2) {
                    restoreMusicOperations(caller)
                }
            }
            MethodTracer.o(50032)
            return 0
        }

        // Replacing a channel that is still recorded is reported before the switch.
        if (currentChannel != null) {
            PPAudioSceneRdsUtils.reportError(1100, "配置信息->$currentChannel")
        }
        val liveInteractiveEngine = LiveInteractiveEngine.getInstance()
        // The engine always leaves first, even when no channel is recorded.
        liveInteractiveEngine.leaveChannel()
        caller.clientRole = role
        val liveInteractiveJoinConfig = LiveInteractiveJoinConfig().apply {
            sceneType = callChannel.scene
        }
        val joinChannel =
            liveInteractiveEngine.joinChannel(callChannel.appKey, callChannel.channelId, callChannel.uidNew, liveInteractiveJoinConfig)
        // Only mute, speaker and role settings are replayed here; music follows in the success
        // callback.
        if (joinChannel == 0) {
            // currentChannel and state 1 are set only on a 0 return; on failure both are cleared
            // because the old channel was already left.
            currentChannel = callChannel
            joinState = 1
            restoreOperations(caller)
        } else {
            currentChannel = null
            joinState = 0
            PPAudioSceneRdsUtils.reportError(1102, "joinChannel return->$joinChannel")
        }

        PPCommonLogServiceProvider.get().doreLog.engineLog.i("manager bizType[${bizType}]-> joinChannel, uid: ${callChannel.uidNew}, callChannel:${callChannel}，errorCode:$joinChannel")
        MethodTracer.o(50032)

        return joinChannel
    }

    /**
     * 离开当前业务的频道，reset 为 true 时重置caller以备下次join
     *
     * @return 0 成功，-1 不是当前业务
     */
    fun leaveBizChannel(bizType: Int, reset: Boolean = true): Int {
        MethodTracer.i(50034)
        // A bizType that isn't current gets -1 and nothing changes, so one business cannot tear
        // down another's channel.
        return if (bizType == this.bizType) {
            // setBizType(0) returns false only when the current bizType is already 0, so in that
            // case the engine leave is skipped.
            val bizTypeChanged = setBizType(0)
            if (bizTypeChanged) {
                LiveInteractiveEngine.getInstance().leaveChannel()
            }
            if (reset) { // 清除当前参数
                // Reset to defaults: speaker on, no mute bits, no remote mutes, no role, and music
                // off at volume 1.0 with no path.
                callers[bizType]?.apply {
                    enableSpeakerphone = true
                    remoteUidAudioStreams.clear()
                    muteAudioStream = 0
                    clientRole = null

                    if (this is IEngineMusicCaller2) {
                        musicOn = false
                        musicVolume = 1.0f
                        musicPath = null
                    }
                }
            }

            // Cleared even when reset is false, so the next join always goes through the engine.
            currentChannel = null
            joinState = 0
            PPCommonLogServiceProvider.get().doreLog.engineLog.i("manager bizType[${bizType}]-> leaveChannel, bizType: $bizType, reset:$reset")

            MethodTracer.o(50034)
            0
        } else {
            MethodTracer.o(50034)
            -1
        }
    }

    fun isChannelChanged(callChannel: CallChannel): Boolean {
        MethodTracer.i(50036)
        // No recorded channel counts as changed. Otherwise a difference in appKey, channelId or
        // uidNew does; scene is not compared.
        val result = currentChannel?.run {
            !(appKey == callChannel.appKey && channelId == callChannel.channelId && uidNew == callChannel.uidNew)
        } ?: true
        MethodTracer.o(50036)
        return result
    }

    fun addEventHandler2(bizType: Int, eventHandler: IBizInteractiveEventHandler) {
        MethodTracer.i(50029)
        // Handlers are registered per bizType on the single shared event handler, which is created
        // here if needed.
        this.eventHandler.registerEventHandler(bizType, eventHandler)
        PPCommonLogServiceProvider.get().doreLog.engineLog.d("setBizType =$bizType eventHandler=${eventHandler.javaClass.simpleName}")
        MethodTracer.o(50029)
    }

    fun removeEventHandler(bizType: Int, eventHandler: IBizInteractiveEventHandler? = null) {
        MethodTracer.i(50030)
        this.eventHandler.removeEventHandler(bizType, eventHandler)
        MethodTracer.o(50030)
    }
}
