/*
 * Runs when invoked and opens the intimacy's relation detail page from the header view's context,
 * passing the target user id and a fixed homepage source as parameters.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy

internal class IntimacyDetailClickAction(
    private val intimacy: UserRelationIntimacy,
    private val view: UserProfileHomeHeadInfoView,
) : Function0<Unit> {

    override fun invoke() = invokeInternal()

    private fun invokeInternal() {
        val params: MutableMap<String, String> = HashMap()
        params["source"] = "homepage"
        params["recUserId"] = intimacy.targetUserId.toString()

        // A null detail page URL is passed on as an empty string.
        ActionJumpUtils.openActionWithParams(
            view.context,
            intimacy.relationDetailPageUrl ?: "",
            params
        )
    }

}
