/*
 * Handles a user-info response. Any server prompt is shown first. On rcode 0 it passes true with
 * PPUserPlus and UsersRelation copies built from the builder; otherwise it passes false and nulls.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.CoroutineScope

internal class RequestPPUserPlusInfoSuccessHandler(
    private val onResult: (success: Boolean, PPUserPlus?, usersRelation: UsersRelation?) -> Unit
) : suspend (CoroutineScope, ResponsePPUserPlusInfo.Builder) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        builder: ResponsePPUserPlusInfo.Builder
    ) {
        // The prompt is shown whatever the rcode is, so a server message also appears when the
        // request fails.
        if (builder.hasPrompt()) {
            PromptUtil.getInstance()
                .showPrompt(builder.prompt)
        }
        // Only rcode 0 counts as success; any other value, such as 1, takes the null branch.
        if (builder.rcode == 0) {
            onResult.invoke(
                true,
                PPUserPlus.copyFrom(builder.userPlus),
                UsersRelation.copyFrom(builder.relation)
            )
        } else {
            onResult.invoke(false, null, null)
        }
    }
}
