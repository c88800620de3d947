package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

/**
 * 处理[ResponseProgramSub]
 * @param error [ResponseThrowable] 错误信息
 * @param block 回调信息
 */
private suspend fun handleSubProgramError(
    error: ResponseThrowable,
    block: ((code: Int, message: String?) -> Unit)?
) {
    // 回调信息
    block?.invoke(-1, error.errMessage)
}
