/*
 * Handles a failed fans-list request by passing an empty list and true to the callback, then
 * logging the error code under a fixed tag.
 */
package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CoroutineScope

internal class RequestFansListErrorHandler(
    private val callback: (List<UserPlus>, Boolean) -> Unit
) : suspend (CoroutineScope, ResponseThrowable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        // The callback runs before the log line, so the caller is notified even though nothing
        // else is done with the throwable.
        callback.invoke(emptyList(), true)
        Logz.tag("CommonUserInfoViewModel").e("requestFansList errCode = ${throwable.errCode}")
    }
}
