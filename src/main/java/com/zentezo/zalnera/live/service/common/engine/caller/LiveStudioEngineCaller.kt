/*
 * Live engine caller that starts BeInLivingService when a uid joins, and on exit runs the base
 * exit, leaves the channel and stops that service. It also reports whether the client role is
 * audience and whether a uid differs from the joined uid.
 */
package com.zentezo.zalnera.live.service.common.engine.caller

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.service.BeInLivingService
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveStudioEngineCaller : BaseLiveEngineCaller(2) {

    override fun onUidJoined(uid: Long) {
        MethodTracer.i(12006)
        super.onUidJoined(uid)
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.startService(it)
        }
        MethodTracer.o(12006)
    }

    /**
     * True for any nonzero uid other than getJoinUid(); uid 0 is never treated as another user.
     * Example: join uid 5 gives true for 7, and false for 5 or 0.
     */
    fun isOtherUid(uid: Long): Boolean {
        MethodTracer.i(12005)
        if (uid != 0L && uid != getJoinUid())
        {
            MethodTracer.o(12005)
            return true
        }

        MethodTracer.o(12005)
        return false
    }

    override fun isAudience(): Boolean {
        MethodTracer.i(12007)
        val isAudience = getClientRole() == BaseRoleType.audience
        MethodTracer.o(12007)
        return isAudience
    }

    fun leaveLive() {
        MethodTracer.i(12008)
        leaveChannel()
        MethodTracer.o(12008)
    }

    override fun onChannelLeft() {
        MethodTracer.i(12009)
        super.onChannelLeft()
        MethodTracer.o(12009)
    }

    /**
     * Without an application context the service is not stopped, but the channel is still left.
     */
    override fun exitLive() {
        MethodTracer.i(12010)
        super.exitLive()
        leaveChannel()
        ApplicationContext.getAppContext()?.let {
            BeInLivingService.stopService(it)
        }
        MethodTracer.o(12010)
    }
}
