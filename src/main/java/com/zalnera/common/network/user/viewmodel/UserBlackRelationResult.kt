/*
 * Reports the blacklist relation through onSuccess only when rcode is 0 and a relation is present,
 * and shows any prompt whatever the rcode.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 关系为 1 或 3 时视为已拉黑
 */
internal fun CommonUserInfoViewModel.requestUserBlackRelationResult(
    response: ZalneRaBusiness.ResponsePPGetUserBlackRelation.Builder,
    onSuccess: ((isHasBlack: Boolean, isRelationCode: Int) -> Unit)
) {
    if (response.rcode == 0) {
        if (response.hasRelation()) {
            // For example, relation 3 gives (true, 3) and relation 2 gives (false, 2).
            onSuccess.invoke(response.relation == 1 || response.relation == 3, response.relation)
        }
    }

    if (response.hasPrompt()) {
        PromptUtil.getInstance().showPrompt(response.prompt)
    }
}
