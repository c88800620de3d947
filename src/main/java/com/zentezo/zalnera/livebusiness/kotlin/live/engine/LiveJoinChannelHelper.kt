/*
 * Decides when and how the current user enters the live room's audio channel through
 * LiveEngineManager: joinJockeyChannel covers the host, joinListenChannel covers listeners going
 * on or off mic in fun mode, and onCallChannelReceived stores a newly received CallChannel and
 * dispatches by the user's current identity. The entry points return early when the room is
 * paused, and the host and fun-mode paths also stop when liveId is 0. Before deciding whether to
 * join, they leave the current channel when isChannelSwitchNeeded reports a different one. Every
 * early return closes the MethodTracer bracket opened at the top of the method.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveMySelfOnSeatEvent
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerStatusHelp
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.audio.BaseRoleType
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import org.greenrobot.eventbus.EventBus

/**
 * 声网频道快捷加入辅助
 */
class LiveJoinChannelHelper {

    /**
     * 主持加入频道
     * @param onScheduleJoin 即将加入频道时回调
     */
    fun joinJockeyChannel(onScheduleJoin: (() -> Unit)? = null) {
        MethodTracer.i(105064)
        // A liveId of 0 stops the host path before the engine is touched.
        val liveId: Long = LivePlayerHelper.getInstance().getLiveId()
        if (liveId == 0L) {
            MethodTracer.o(105064)
            return
        }
        //后台直播间不加入频道
        if (LivePlayerStatusHelp.isPaused()) {
            MethodTracer.o(105064)
            return
        }

        // The host path passes true to initEngine, while both listener paths pass false.
        LiveEngineManager.initEngine(true)

        // Leaving here lets the isChannelJoined check below fall through to a fresh join on the
        // new channel.
        if (LiveEngineManager.isChannelSwitchNeeded(LiveEngineManager.getLiveCallChannel())) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> joinChannelForJockey needSwitchChannel")
            LiveEngineManager.leaveChannel()
        }
        if (!LiveEngineManager.isChannelJoined()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> LiveJoinChannelHelper joinChannelForJockey")
            // The channel cached on the host's own live record wins; the engine manager's stored
            // channel is only the fallback.
            var callChannel: CallChannel? = MyLiveCache.getInstance().getMyLive(liveId)?.callChannel
            if (callChannel == null) {
                callChannel = LiveEngineManager.getLiveCallChannel()
            }
            // A join needs both the host's own live record and a channel, and a uidNew of 0 skips
            // it silently. onScheduleJoin fires only when a join is actually attempted, just
            // before it.
            if (MyLiveCache.getInstance().getMyLive(liveId) != null && callChannel != null) {
                if (callChannel.uidNew != 0L) {
                    onScheduleJoin?.invoke()
                    // isAudience is false, so the host joins in the speaking role; the remembered
                    // mic state is then reapplied.
                    LiveEngineManager.joinChannel(callChannel.uidNew, callChannel, false)
                    if (LiveEngineManager.isMicOpen()) {
                        LiveEngineManager.openMicrophone()
                    } else {
                        LiveEngineManager.closeMicrophone()
                    }
                }
            }
        }
        MethodTracer.o(105064)
    }

    /**
     * 交友房观众上下麦处理
     */
    fun joinListenChannel(
        liveFunData: LiveFunData?,
        checkRecordPermissionFunc: ((needRecord: Boolean) -> Boolean),
    ) {
        MethodTracer.i(105063)
        // The later callChannel!! assertions in this method rely on this null check.
        if (LiveEngineManager.getLiveCallChannel() == null) {
            MethodTracer.o(105063)
            return
        }
        //后台直播间不加入频道
        if (LivePlayerStatusHelp.isPaused()) {
            MethodTracer.o(105063)
            return
        }
        val liveId: Long = LivePlayerHelper.getInstance().getLiveId()
        if (liveId == 0L) {
            MethodTracer.o(105063)
            return
        }
        LiveEngineManager.initEngine(false)

        if (LiveEngineManager.isChannelSwitchNeeded(LiveEngineManager.getLiveCallChannel())) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> joinChannelForListen needSwitchChannel")
            LiveEngineManager.leaveChannel()
        }

        val funSwitch = liveFunData?.funSwitch
        //是否是交友模式
        val isFunMode = funSwitch != null && funSwitch.callChannel != null &&
            funSwitch.isFunMode
        //交友模式下是否使用麦位uid加入频道
        val engineAudience = isFunMode && FunModeManager.getInstance().isUserOnMic(liveId) && liveFunData?.isValidCallClient == true
        //麦克风是否需要打开
        val seat = isFunMode && engineAudience && FunModeManager.getInstance().isSpeakingOnSeat(liveId)
        // Example: fun mode on, user on mic, valid call client, not speaking gives engineAudience
        // true and seat false, so the user joins with the seat uid, isAudience true and the mic
        // closed.
        val callChannel = LiveEngineManager.getLiveCallChannel()
        val isChannelJoined = LiveEngineManager.isChannelJoined()
        if (!isChannelJoined) {
            //等待获取录音权限
            if (!checkRecordPermissionFunc.invoke(engineAudience)) {
                MethodTracer.o(105063)
                return
            }
            if (engineAudience) {
                val onSeatUid = FunModeManager.getInstance().getUniqueIdOfUser(liveId)
                LiveEngineManager.joinChannel(onSeatUid, callChannel!!, !engineAudience || !seat)
            } else {
                // On this branch engineAudience is false, so the user always joins as audience
                // with the channel's uidNew.
                LiveEngineManager.joinChannel(callChannel!!.uidNew, callChannel, !engineAudience)
            }
            if (seat) {
                LiveEngineManager.openMicrophone()
            } else {
                LiveEngineManager.closeMicrophone()
            }
        } else {
            // Already in a channel, so uid and role are realigned, rejoining only when needed.
            if (engineAudience) {
                val onSeatUid = FunModeManager.getInstance().getUniqueIdOfUser(liveId)
                PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> Onseat seatUid: $onSeatUid")
                // The permission check runs before any leave, so a refusal keeps the current
                // session intact. When the engine reports onSeatUid in the channel, the session is
                // rejoined with that uid as broadcaster.
                if (LiveEngineManager.isUserInChannel(onSeatUid)) {
                    //等待获取录音权限
                    if (!checkRecordPermissionFunc.invoke(engineAudience)) {
                        MethodTracer.o(105063)
                        return
                    }
                    //先退出当前频道，再以麦位uid加入
                    LiveEngineManager.leaveChannel()
                    LiveEngineManager.joinChannel(onSeatUid, callChannel!!, false)
                } else {
                    //等待获取录音权限
                    if (!checkRecordPermissionFunc.invoke(engineAudience)) {
                        MethodTracer.o(105063)
                        return
                    }
                    // This is computed before setAudienceRole(false) switches to broadcaster, so
                    // it captures the role held beforehand.
                    val isAudience: Boolean =
                        LiveEngineManager.isLiveEngineActive() || (LiveEngineManager.getClientRole() == BaseRoleType.audience)
                    LiveEngineManager.setAudienceRole(false)
                    PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> joinChannelForListen isAudience=$isAudience")
                    //狼人杀实在游戏中，且是观众身份
                    if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying() && isAudience) {
                        PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> 狼人杀游戏 muteLocalAudioStream")
                        EventBus.getDefault().post(LiveMySelfOnSeatEvent(true))
                    }
                }
                // The mic is touched only when its state differs from the target; e.g. open mic
                // with seat false leads to closeMicrophone.
                if (LiveEngineManager.isMicOpen() != seat) {
                    if (seat) {
                        LiveEngineManager.openMicrophone()
                    } else {
                        LiveEngineManager.closeMicrophone()
                    }
                }
            } else {
                // Off mic with the channel uid present in the channel triggers a full rejoin as
                // audience.
                if (LiveEngineManager.isUserInChannel(callChannel!!.uidNew)) {
                    LiveEngineManager.leaveChannel()
                    LiveEngineManager.joinChannel(callChannel.uidNew, callChannel, true)
                } else {
                    val isAudience: Boolean = LiveEngineManager.isLiveEngineActive()
                    //狼人杀游戏中且不是观众身份时，切换为观众
                    if (LiveMinGameWerewolfHelper.isWerewolfGameJoinedAndPlaying() && !isAudience) {
                        LiveEngineManager.setClientRoleType(BaseRoleType.audience)
                        EventBus.getDefault().post(LiveMySelfOnSeatEvent(false))
                    } else {
                        // Outside the werewolf case, the user drops back to the audience role.
                        LiveEngineManager.setAudienceRole(true)
                    }
                }
            }
        }
        MethodTracer.o(105063)
    }

    /**
     * 获取到callChannel资源的通知，按当前身份加入频道
     */
    fun onCallChannelReceived(callChannel: CallChannel) {
        MethodTracer.i(105066)
        //后台直播间不加入频道
        if (LivePlayerStatusHelp.isPaused()) {
            MethodTracer.o(105066)
            return
        }

        // The host stores the channel and delegates to joinJockeyChannel without a callback; note
        // that joinJockeyChannel still prefers the MyLiveCache channel over the one just stored.
        if (ZalneRaStateUtils.isLiveJockey()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> LiveWrapDispatcher Rec callChannel: $callChannel")
            //记录当前callChannel
            LiveEngineManager.setLiveCallChannel(callChannel)
            joinJockeyChannel()
        } else if (ZalneRaStateUtils.isLiveListener()) {
            PPCommonLogServiceProvider.get().doreLog.liveLog.i("live-> LiveWrapDispatcher Rec callChannel: $callChannel")
            //记录当前callChannel
            LiveEngineManager.setLiveCallChannel(callChannel)
            // The listener's channel is stored even when the engine is inactive, so a later join
            // can use it; no join happens here.
            if (!LiveEngineManager.isLiveEngineActive()) {
                MethodTracer.o(105066)
                return
            }
            if (LiveEngineManager.isChannelSwitchNeeded(LiveEngineManager.getLiveCallChannel())) {
                LiveEngineManager.leaveChannel()
            }
            if (!LiveEngineManager.isChannelJoined()) {
                val liveId = LivePlayerHelper.getInstance().getLiveId()
                if (liveId == 0L) {
                    MethodTracer.o(105066)
                    return
                }
                val newCallChannel = LiveEngineManager.getLiveCallChannel()
                // With a uidNew of 0 nothing is joined. The mic is closed before the join so the
                // listener enters muted as audience.
                if (newCallChannel != null && newCallChannel.uidNew != 0L) {
                    LiveEngineManager.initEngine(false)
                    LiveEngineManager.closeMicrophone()
                    LiveEngineManager.joinChannel(newCallChannel.uidNew, newCallChannel, true)
                }
            }
        }
        MethodTracer.o(105066)
    }
}
