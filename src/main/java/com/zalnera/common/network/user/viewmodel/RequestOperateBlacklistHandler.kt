/*
 * Handles a blacklist-operation response. It reports whether rcode is 0 and shows any prompt from
 * the server. On success it adds targetUid to the local blacklist or removes it, depending on
 * pullBlack.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserOperateBlacklist
import com.zalnera.common.manager.user.UserBlackListManager
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.CoroutineScope

internal class RequestOperateBlacklistHandler(
    private val onResult: (Boolean) -> Unit,
    private val pullBlack: Boolean,
    private val targetUid: Long
) : suspend (CoroutineScope, ResponsePPUserOperateBlacklist.Builder) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        builder: ResponsePPUserOperateBlacklist.Builder
    ) {
        // onResult fires before the prompt and before the local list changes, so the caller learns
        // the outcome before UserBlackListManager is updated.
        onResult.invoke(builder.rcode == 0)
        if (builder.hasPrompt()) {
            PromptUtil.getInstance()
                .showPrompt(builder.prompt)
        }
        // A nonzero rcode leaves the local list untouched; with rcode 0 and pullBlack true,
        // targetUid is added.
        if (builder.rcode == 0) {
            if (pullBlack) {
                UserBlackListManager.get().addBlackList(targetUid)
            } else {
                UserBlackListManager.get().removeBlackList(targetUid)
            }
        }
    }
}
