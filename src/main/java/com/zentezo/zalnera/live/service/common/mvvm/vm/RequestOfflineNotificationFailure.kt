/*
 * Failure handler for the offline notification request. It logs the throwable's message at info
 * level under the LiveDataViewModel tag. The scope is never read, and nothing is rethrown.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.CoroutineScope

/**
 * 下线通知发送失败
 */
class RequestOfflineNotificationFailure {
    suspend operator fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        MethodTracer.i(12292)
        MethodTracer.i(12291)
        Logz.tag("LiveDataViewModel").i("下线通知发送失败: " + throwable.message)
        MethodTracer.o(12291)
        MethodTracer.o(12292)
    }
}
