/*
 * Handles a fun preload error by ignoring it, so nothing is retried or reported.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

/**
 * 趣讲预取错误处理：忽略错误，不做任何处理
 */
private suspend fun CoroutineScope.PreloadFuneError(e: ResponseThrowable) {
    // The entry and exit tracer calls share id 106291 around the empty body.
    MethodTracer.i(106291)
    MethodTracer.o(106291)
}
