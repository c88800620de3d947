/*
 * Extends BaseLiveEngineCaller for the user's own live, owning a lazily created
 * LivePlayMusicCaller and a liveActive flag. onUserJoined and onMiniLive set the flag. onExitLive
 * clears it during teardown, and isLiveActive also clears it whenever LivePlayerHelper's liveId is
 * 0. Engine callbacks drive the music caller: channel prepared resets its local play flag, and
 * channel left posts its position.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.live.service.BeInLivingService
import com.dorvinia.cylavik.common.base.utils.LockUtils
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.itnet.network.NetWorkChangeListener
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 直播间 我的直播(PP和语音共用) 引擎调用封装
 */
class MyLiveStudioEngineCaller : BaseLiveEngineCaller() {

    /**
     * 直播间音乐播放调用
     */
    val musicCaller: LivePlayMusicCaller by lazy {
        // The caller is created on first access. onExitLive always touches it through stop, so it
        // creates one even if no music was used.
        MethodTracer.i(105134)
        val caller = LivePlayMusicCaller()
        MethodTracer.o(105134)
        caller
    }

    /**
     * 是否为直播生效(非模拟状态)
     */
    private var liveActive = false

    fun isLiveActive(): Boolean {
        MethodTracer.i(105137)
        // A liveId of 0 forces the flag false, and it stays false until the next onUserJoined or
        // onMiniLive.
        if (LivePlayerHelper.getInstance().liveId == 0L) {
            liveActive = false
        }
        val result = liveActive
        MethodTracer.o(105137)
        return result
    }

    /**
     * 通知位置变化
     */
    override fun onChannelLeft() {
        MethodTracer.i(105138)
        super.onChannelLeft()
        // A position is posted only if the music caller still reports playing.
        musicCaller.notifyPositionChanged()
        MethodTracer.o(105138)

    }

    /**
     * 频道准备就绪回调 初始化音乐播放状态
     */
    override fun onChannelPrepared() {
        MethodTracer.i(105139)
        super.onChannelPrepared()
        // Only the music caller's local flag is cleared; the engine's own playing state still
        // feeds isPlaying.
        musicCaller.resetPlaying()
        MethodTracer.o(105139)
    }

    override fun onUserJoined(uid: Long) {
        MethodTracer.i(105140)
        super.onUserJoined(uid)
        liveActive = true
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.start(it)
        }
        MethodTracer.o(105140)

    }

    /**
     * 小窗口返回模拟状态
     */
    override fun onMiniLive() {
        MethodTracer.i(105141)
        super.onMiniLive()
        liveActive = true
        MethodTracer.o(105141)
    }


    /**
     * 关闭直播
     */
    override fun onExitLive() {
        MethodTracer.i(105142)
        super.onExitLive()
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.stop(it)
        }
        // Teardown order: leave the channel, release the locks, then stop the music, which pauses
        // it and clears song and path. liveId is reset to 0 so isLiveActive reports false, and
        // listeners get "update_my_live_state" with false.
        this.leaveChannel()
        LockUtils.releasePowerLock()
        LockUtils.releaseWifiLock()
        musicCaller.stop()
        LivePlayerHelper.getInstance().liveId = 0L
        NetWorkChangeListener.isInMyLive = false
        NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", false)
        liveActive = false
        MethodTracer.o(105142)
    }


}
