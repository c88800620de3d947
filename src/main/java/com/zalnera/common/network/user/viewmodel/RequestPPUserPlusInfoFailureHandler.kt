/*
 * Handles a failed user-info request by reporting failure with no user and no relation. The
 * throwable's fields are not read.
 */
package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import kotlinx.coroutines.CoroutineScope

internal class RequestPPUserPlusInfoFailureHandler(
    private val onResult: (success: Boolean, PPUserPlus?, usersRelation: UsersRelation?) -> Unit
) : suspend (CoroutineScope, ResponseThrowable) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        throwable: ResponseThrowable
    ) {
        // This is the same result the success handler gives when rcode is nonzero.
        onResult.invoke(false, null, null)
    }
}
