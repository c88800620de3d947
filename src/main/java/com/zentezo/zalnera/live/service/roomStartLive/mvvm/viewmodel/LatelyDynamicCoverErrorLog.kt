/*
 * Logs a failed getLatelyDynamicCover request at error level under the StartLiveProfileViewModel
 * tag, putting the throwable's error code, message and type into one line.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.latelyDynamicCoverErrorLog(
    throwable: ResponseThrowable
) {
    MethodTracer.i(16126)
    Logz.tag("StartLiveProfileViewModel").e("getLatelyDynamicCover errCode = ${throwable.errCode}, errMsg = ${throwable.errMessage}, errType = ${throwable.errType}")
    MethodTracer.o(16126)
}
