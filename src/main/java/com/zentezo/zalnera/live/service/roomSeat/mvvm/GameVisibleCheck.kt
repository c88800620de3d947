package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil

/**
 * True when the login user is in [userIds] and the status is 2.
 * 当前登录用户在列表中且状态为 2 时返回 true。
 */
internal object GameVisibleCheck : (List<Long>, Int) -> Boolean {
    override fun invoke(userIds: List<Long>, status: Int): Boolean {
        MethodTracer.i(15502)
        MethodTracer.i(15501)
        // Both conditions must hold, so an empty list always yields false whatever the status.
        val r = userIds.contains(LoginUserInfoUtil.getUserId()) && status == 2
        MethodTracer.o(15501)
        MethodTracer.o(15502)
        return r
    }
}
