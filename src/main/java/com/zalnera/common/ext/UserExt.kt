/*
 * Answers account questions from login-session values, namely a role flag bit and a
 * registration-day count, and adds integer gender checks.
 */
package com.zalnera.common.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil

fun isBizPlaterRole(): Boolean {
    MethodTracer.i(46749)
    return if (LoginUserInfoUtil.isLoggedIn()) {
        // 取标记值的最低位
        val result = ((LoginUserInfoUtil.getSessionValue(1001, 0) as Number).toInt() and 0x00000001) == 0x00000001
        MethodTracer.o(46749)
        result
    } else {
        MethodTracer.o(46749)
        false
    }
}

fun Int.isFemale(): Boolean {
    return this == 1
}

fun Int.isMale(): Boolean {
    return this == 0
}


/**
 * 注册天数是否超过限制的天数
 * @param limitDay 限制的天数
 */
fun registerOverLimitDays(limitDay: Int): Boolean {
    MethodTracer.i(46748)
    // Unlike isBizPlaterRole, this makes no login check first.
    val registerDay = (LoginUserInfoUtil.getSessionValue(1003, 0) as Number).toInt()
    //对比的是天数
    val result = registerDay > limitDay
    MethodTracer.o(46748)
    return result
}
