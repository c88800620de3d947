/*
 * Reports a failed user target info request by passing null to the callback; the scope and error
 * are ignored.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

internal class RequestUserTargetInfoErrorHandler(
    private val callback: ((ResponsePPUserTargetInfo?) -> Unit)?,
) : suspend (CoroutineScope, ResponseThrowable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        // With a null callback, the failure is dropped without notice.
        callback?.invoke(null)
    }
}
