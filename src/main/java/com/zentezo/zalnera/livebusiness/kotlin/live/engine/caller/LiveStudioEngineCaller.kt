/*
 * Extends BaseLiveEngineCaller for the public voice room, adding checks on uid and role. It ties
 * BeInLivingService to the engine lifecycle: the service is started when a user joins and stopped
 * when the live is exited. On a role change to broadcaster, it also tells the werewolf helper
 * about the successful join, but only if that game is running.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper
import com.zentezo.zalnera.livebusiness.kotlin.live.service.BeInLivingService
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 公共语音 -音频直播引擎调用封装
 */
class LiveStudioEngineCaller : BaseLiveEngineCaller() {

    /**
     * 判断是否为非自己的有效用户ID
     */
    fun isOtherUser(uid: Long): Boolean {
        MethodTracer.i(105126)
        // A uid of 0 counts as no user, so both 0 and our own join uid give false.
        val result = uid != 0L && uid != getJoinUid()
        MethodTracer.o(105126)
        return result
    }

    override fun onUserJoined(uid: Long) {
        MethodTracer.i(105127)
        super.onUserJoined(uid)
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.start(it)
        }
        MethodTracer.o(105127)
    }

    override fun onRoleChanged(oldRole: BaseRoleType?, newRole: BaseRoleType?) {
        MethodTracer.i(105128)
        super.onRoleChanged(oldRole, newRole)
        // Roles are compared by value, and a null new role never matches.
        if (newRole?.value == BaseRoleType.broadcaster.value) {
            if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying()) {
                LiveMinGameWerewolfHelper.onJoinSuccess()
            }
        }
        MethodTracer.o(105128)
    }

    fun isAudience(): Boolean {
        MethodTracer.i(105129)
        val audience = getRoleType() == BaseRoleType.audience
        MethodTracer.o(105129)
        return audience
    }

    /**
     * 离开通道
     */
    fun leaveLiveChannel() {
        MethodTracer.i(105130)
        this.leaveChannel()
        MethodTracer.o(105130)
    }

    /**
     * 小窗口返回模拟状态
     */
    override fun onMiniLive() {
        MethodTracer.i(105131)
        super.onMiniLive()
        MethodTracer.o(105131)
    }

    /**
     * 关闭直播
     */
    override fun onExitLive() {
        MethodTracer.i(105132)
        super.onExitLive()
        // The channel is left after the base exit handling. The service is stopped only when an
        // application context is available.
        leaveChannel()
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.stop(it)
        }
        MethodTracer.o(105132)
    }

}
