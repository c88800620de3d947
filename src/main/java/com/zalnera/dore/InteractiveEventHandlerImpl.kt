/*
 * Fans engine callbacks out to business-level handlers, keeping one list of
 * IBizInteractiveEventHandler per integer business type in a map. registerEventHandler and
 * removeEventHandler edit those lists, and setBizType picks which list receives events. bizType
 * starts at 0, so until it is set only handlers registered under 0 are called. Each overridden
 * callback looks up the list of the current type and calls the same method with the same arguments
 * on every handler in it. The class itself is the engine-facing handler and satisfies the
 * interface's six abstract callbacks by forwarding them like the rest.
 */
package com.zalnera.dore

import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.audio.BaseAudioPlayerState
import com.dorvinia.cylavik.audio.BaseAudioRouterType
import com.dorvinia.cylavik.audio.BaseKTVRoleType
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson
import com.dorvinia.cylavik.audio.MediaContentType
import com.dorvinia.cylavik.audio.MediaStreamDes
import com.dorvinia.cylavik.audio.MediaType
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 通用事件回调，按当前业务type转发给已注册的eventHandler
 */
open class InteractiveEventHandlerImpl : IBizInteractiveEventHandler {

    // bizType -> handler
    private val handlersByBizType: MutableMap<Int, CopyOnWriteArrayList<IBizInteractiveEventHandler>> = mutableMapOf()

    // 特殊处理 当前的业务type
    private var bizType = 0

    /**
     * 注册eventHandler
     */
    fun registerEventHandler(bizType: Int,eventHandler: IBizInteractiveEventHandler) {
        // getOrPut creates the list the first time a type is registered. The list stays in the map
        // even after its last handler is removed one by one, so only a call to removeEventHandler
        // with a null handler deletes the key.
        val ll =  handlersByBizType.getOrPut(bizType) { CopyOnWriteArrayList() }
        // contains compares with equals, so registering the same handler twice under one type adds
        // nothing and logs nothing. One handler may still sit under several types at once.
        if (!ll.contains(eventHandler)) {
            ll.add(eventHandler)
            PPCommonLogServiceProvider.get().doreLog.engineLog.d("eventHandler registerEventHandler $bizType")
        }
    }

    /**
     * 移除EventHandler，eventHandler为空时移除该业务下的全部
     */
    fun removeEventHandler(bizType: Int,eventHandler: IBizInteractiveEventHandler? = null) {
        // A null handler stands for the whole type: the entry is dropped, and the log line is
        // written only if the type had an entry.
        if (eventHandler == null) {
            if ( handlersByBizType.remove(bizType)!=null) {
                PPCommonLogServiceProvider.get().doreLog.engineLog.d("eventHandler removeAllEventHandler $bizType")
            }
            return
        }
        // Unknown type: there is nothing to remove, so the method returns without logging.
        val ll = handlersByBizType[bizType] ?: return
        // remove returns false when the handler was not in the list, which skips the log.
        if ( ll.remove(eventHandler)) {
            PPCommonLogServiceProvider.get().doreLog.engineLog.d("eventHandler removeEventHandler $bizType")
        }
    }

    /** 设置业务 */
    fun setBizType(bizType: Int) {
        // Only the dispatch target changes; registrations of every type stay intact. Example: A is
        // registered under 1 and B under 2, then setBizType(2) is called, so onLIEError(5) reaches
        // B only. Calling setBizType(1) afterwards sends the next event to A.
        this.bizType = bizType
        PPCommonLogServiceProvider.get().doreLog.engineLog.d("eventHandler setBizType=$bizType")
    }

    /**
     * Every override below dispatches the same way. bizType is read at call time, a type with no
     * list drops the event silently, and handlers run in registration order. forEach walks a
     * CopyOnWriteArrayList snapshot, so a handler that registers or removes handlers during the
     * callback affects the next event, not this loop. A handler that throws ends the loop, and
     * later handlers miss the event.
     */
    override fun onLIEError(err: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEError(err)
        }
    }

    override fun onLIEJoinChannelSuccess(uid: Long) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEJoinChannelSuccess(uid)
        }
    }

    override fun onLIERejoinChannelSuccess(uid: Long) {
        handlersByBizType[bizType]?.forEach {
            it.onLIERejoinChannelSuccess(uid)
        }
    }

    override fun onLIEClientRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEClientRoleChanged(oldRole, newRole)
        }
    }

    override fun onLIEUserJoined(uid: Long) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEUserJoined(uid)
        }
    }

    override fun onLIEUserOffline(uid: Long) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEUserOffline(uid)
        }
    }

    /**
     * The same list object goes to each handler in turn, so all handlers of the type read the same
     * instance.
     */
    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIESpeakingStates(states)
        }
    }

    override fun onLIEPlayerStateChanged(status: LiveInteractiveConstant.PlayerStatus?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEPlayerStateChanged(status)
        }
    }

    /**
     * All handlers in the loop share one byte array reference, so a handler that writes into it
     * changes what later handlers receive.
     */
    override fun onLIEReceiveSyncInfo(info: ByteArray?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEReceiveSyncInfo(info)
        }
    }

    override fun onLIEMusicPlayFinished() {
        handlersByBizType[bizType]?.forEach {
            it.onLIEMusicPlayFinished()
        }
    }

    override fun onLIEAudioEffectPlayFinished() {
        handlersByBizType[bizType]?.forEach {
            it.onLIEAudioEffectPlayFinished()
        }
    }

    override fun onLIEAudioFocusChange(focusChange: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEAudioFocusChange(focusChange)
        }
    }

    override fun onLIEAudioMixingStateChanged(state: Int, reason: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEAudioMixingStateChanged(state, reason)
        }
    }

    override fun onLIERemoteAudioQualityOfUid(uid: Long, quality: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIERemoteAudioQualityOfUid(uid, quality)
        }
    }

    override fun onLIELocalAudioQuality(quality: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIELocalAudioQuality(quality)
        }
    }

    override fun onLIERecvExtraInfo(info: ByteArray?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIERecvExtraInfo(info)
        }
    }

    override fun onLIEFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEFirstRemoteVideoFrame(uid, width, height, elapsed)
        }
    }

    override fun onLIEVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEVideoSizeChanged(uid, width, height, rotation)
        }
    }

    /**
     * The list passed along is mutable, so a change made by one handler is visible to the handlers
     * called after it.
     */
    override fun onLIEReportVolumeOfSpeakers(states: MutableList<LiveInteractiveSeatState>?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEReportVolumeOfSpeakers(states)
        }
    }

    override fun onUserMuteAudio(uid: Long, muted: Boolean) {
        handlersByBizType[bizType]?.forEach {
            it.onUserMuteAudio(uid, muted)
        }
    }

    // Engine events of the interface that reach the current type's handlers the same way.

    override fun onLIEWarn(warn: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEWarn(warn)
        }
    }

    override fun onLIEAecLatencyPredictUpdate(latency: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEAecLatencyPredictUpdate(latency)
        }
    }

    override fun onLIERemoteMuteStateChange(uid: Long, channel: Long, isMute: Boolean, mediaType: MediaType?, mediaContentType: MediaContentType?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIERemoteMuteStateChange(uid, channel, isMute, mediaType, mediaContentType)
        }
    }

    /**
     * As with the byte arrays, the routes array is shared, not copied, across the handlers of the
     * current type.
     */
    override fun onLIEAudioDeviceAllRoutesUpdate(routesDes: Array<out BaseAudioRouterType>?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEAudioDeviceAllRoutesUpdate(routesDes)
        }
    }

    override fun onLIEUserMediaStreamUpdate(remoteUid: Long, streamsDes: Array<out MediaStreamDes>?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEUserMediaStreamUpdate(remoteUid, streamsDes)
        }
    }

    override fun onLIELocalMediaChannelDestroyed(desc: MediaStreamDes?, mediaChannelDestroyReson: MediaChannelDestroyReson?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIELocalMediaChannelDestroyed(desc, mediaChannelDestroyReson)
        }
    }

    override fun onLIEKTVSingerStatus(errorCode: BaseKTVSingerStatus?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEKTVSingerStatus(errorCode)
        }
    }

    override fun onLIEKTVMediaPlayerStateUpdate(state: BaseAudioPlayerState?, ec: Int, msg: String?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEKTVMediaPlayerStateUpdate(state, ec, msg)
        }
    }

    override fun onLIEKTVMediaPlayerInfo(mpi: BaseMediaPlayerInfo?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEKTVMediaPlayerInfo(mpi)
        }
    }

    /**
     * All five values, including both scores, reach each handler unchanged; no score is computed
     * or checked here.
     */
    override fun onLIEKTVLineScoreValue(remotemuid: Long, filename: String?, linenum: Int, primscore: Int, totalscore: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEKTVLineScoreValue(remotemuid, filename, linenum, primscore, totalscore)
        }
    }

    override fun onLIEKTVPitchValueUpdate(remotemuid: Long, filename: String?, localpitchValue: Int, remotepitchValue: Int) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEKTVPitchValueUpdate(remotemuid, filename, localpitchValue, remotepitchValue)
        }
    }

    override fun onLIERemoteSetAiVoice(robot: Long, errorMsg: String?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIERemoteSetAiVoice(robot, errorMsg)
        }
    }

    override fun onLIELocalSetAiVoiceResult(result: String?, isQueue: Boolean, error: LiveInteractiveConstant.LZAISoundEffectError?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIELocalSetAiVoiceResult(result, isQueue, error)
        }
    }

    override fun onLIEKTVRoleChanged(muid: Long, rid: Long, reslt: BaseRoleType?, nerole: BaseKTVRoleType?) {
        handlersByBizType[bizType]?.forEach {
            it.onLIEKTVRoleChanged(muid, rid, reslt, nerole)
        }
    }

    /**
     * This is the last forwarded callback. Callbacks of the interface not overridden in this class
     * keep the empty default and are not passed to any registered handler.
     */
    override fun onTestCallBack(methodName: String?, parameter: String?) {
        handlersByBizType[bizType]?.forEach {
            it.onTestCallBack(methodName, parameter)
        }
    }
}
