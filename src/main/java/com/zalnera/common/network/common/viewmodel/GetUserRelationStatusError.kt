/*
 * Reports any failed relation-status request as status 0 to the optional block; a null block means
 * nothing happens.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

/**
 * 失败处理
 */
internal suspend fun getUserRelationStatusError(throwable: ResponseThrowable, block: ((Int) -> Unit)?) {
    MethodTracer.i(47860)
    block?.invoke(0)
    MethodTracer.o(47860)
}
