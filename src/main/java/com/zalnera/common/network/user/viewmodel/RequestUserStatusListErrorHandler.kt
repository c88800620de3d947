/*
 * Handles a failed user status list request by giving the callback an empty list and then logging
 * the error code; the scope is unused.
 */
package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.bean.UserStatusBean
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CoroutineScope

internal class RequestUserStatusListErrorHandler(
    private val callback: (List<UserStatusBean>) -> Unit,
) : suspend (CoroutineScope, ResponseThrowable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        // An empty list, not null, is what the caller receives on failure.
        callback.invoke(emptyList())
        Logz.tag("CommonUserInfoViewModel").e("requestUserStatusList errCode = ${throwable.errCode}")
    }
}
