package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

/**
 * 失败处理
 */
internal suspend fun CommonBizViewModel.getUserLiveError(throwable: ResponseThrowable, callback: ((Long) -> Unit)?) {
    MethodTracer.i(47840)
    // The caller receives 0 first, the same value as having no live room, and the error is only
    // logged.
    callback?.invoke(0L)
    PPLogUtil.logTagged(TAG, "getUserLive error. code = ${throwable.errCode}, msg = ${throwable.errMessage}")
    MethodTracer.o(47840)
}
