/*
 * Live engine caller that owns one lazily created LivePlayMusicCaller and drives it from channel
 * events. It mutes music on join success, starts BeInLivingService and runs the music callback
 * when a uid joins, and posts the music position on release. A joined flag is set when a uid joins
 * and cleared on exit, and isJoined also clears it whenever LivePlayerHelper's live id is 0.
 * exitLive tears down in order: base exit, service stop, leaving the channel, releasing the power
 * and Wi-Fi locks, music reset, live id reset, the network flag, and a false
 * "update_my_live_state" notification.
 */
package com.zentezo.zalnera.live.service.common.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.service.BeInLivingService
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dorvinia.cylavik.common.base.utils.LockUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.itnet.network.NetWorkChangeListener
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class MyLiveStudioEngineCaller : BaseLiveEngineCaller(1) {
    private val musicCallerLazy by lazy {
        MethodTracer.i(12011)
        val musicCaller = LivePlayMusicCaller()
        MethodTracer.o(12011)
        musicCaller
    }

    private var joined: Boolean = false

    fun getMusicCaller(): LivePlayMusicCaller {
        MethodTracer.i(12013)
        val caller = musicCallerLazy
        MethodTracer.o(12013)
        return caller
    }

    /**
     * Reading the flag can reset it: a live id of 0, such as after exitLive, forces false whatever
     * was set before.
     */
    fun isJoined(): Boolean {
        MethodTracer.i(12014)
        if (LivePlayerHelper.getInstance().getLiveId() == 0L) {
            joined = false
        }
        val isJoined = joined
        MethodTracer.o(12014)
        return isJoined
    }

    override fun onReleased() {
        MethodTracer.i(12015)
        super.onReleased()
        getMusicCaller().notifyPositionChanged()
        MethodTracer.o(12015)
    }

    override fun onJoinSucceeded() {
        MethodTracer.i(12016)
        super.onJoinSucceeded()
        // Only turns engine music off; the stored play flag keeps its previous value.
        getMusicCaller().muteMusic()
        MethodTracer.o(12016)
    }

    override fun onUidJoined(uid: Long) {
        MethodTracer.i(12017)
        super.onUidJoined(uid)
        joined = true
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.startService(it)
        }
        // Runs after the service start, invoking whatever callback was last given to the music
        // caller's setCallback, if any.
        getMusicCaller().runCallback()
        MethodTracer.o(12017)
    }

    override fun onChannelLeft() {
        MethodTracer.i(12018)
        super.onChannelLeft()
        joined = true
        MethodTracer.o(12018)
    }

    override fun exitLive() {
        MethodTracer.i(12019)
        super.exitLive()
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.stopService(it)
        }
        leaveChannel()
        LockUtils.releasePowerLock()
        LockUtils.releaseWifiLock()
        // reset pauses and stores "false" before the live id is zeroed, so isJoined returns false
        // afterwards even if joined is set again.
        getMusicCaller().reset()

        LivePlayerHelper.getInstance().setLiveId(0L)
        NetWorkChangeListener.wasDisconnected = false
        NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", false)
        joined = false
        MethodTracer.o(12019)
    }
}
