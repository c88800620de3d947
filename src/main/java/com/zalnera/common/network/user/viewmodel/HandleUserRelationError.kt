/*
 * Hands the target IDs back to the optional callback when a user-relation request fails, wrapped
 * in paired MethodTracer calls.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

suspend fun handleUserRelationError(
    callback: ((List<Long>) -> Unit)?,
    targets: List<Long>,
    throwable: ResponseThrowable,
) {
    MethodTracer.i(48094)
    callback?.invoke(targets)
    MethodTracer.o(48094)
}
