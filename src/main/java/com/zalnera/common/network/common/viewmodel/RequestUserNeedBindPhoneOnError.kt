/*
 * Reports a failed need-bind-phone request to the optional callback as false; a null callback is
 * skipped.
 */
package com.zalnera.common.network.common.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

internal suspend fun CommonBizViewModel.requestUserNeedBindPhoneOnError(
    scope: CoroutineScope,
    throwable: ResponseThrowable,
    callBack: ((Boolean) -> Unit)?
) {
    callBack?.invoke(false)
}
