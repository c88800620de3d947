/*
 * Turns a failed current-user auth-code check into a false result; the error's contents never
 * change the outcome.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

/**
 * 失败处理
 */
internal suspend fun checkCurrentUserAuthCodeError(throwable: ResponseThrowable, checkResult: (Boolean) -> Unit) {
    MethodTracer.i(47820)
    checkResult(false)
    MethodTracer.o(47820)
}
