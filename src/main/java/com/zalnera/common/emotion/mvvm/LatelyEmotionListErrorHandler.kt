/*
 * Logs a failed request for the recently used emotion list version, with the error code, error
 * type and message taken from the throwable.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

internal fun handleLatelyEmotionListError(throwable: ResponseThrowable) {
    MethodTracer.i(46604)
    // 日志打印获取最近使用表情版本的异常信息
    PPCommonLogServiceProvider.get().commonEmoji.e(
        "最近使用表情版本，errCode = ${throwable.errCode}, errType = ${throwable.errType}, errMsg = ${throwable.errMessage}"
    )
    MethodTracer.o(46604)
}
