/*
 * Asks the user-info view model for details of the given users and clears canRequestUserInfo
 * first. An empty list does nothing, and any thrown error is swallowed.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil

private fun ConversationFragment.runRequestUserInfos(userIds: List<Long>) {
    MethodTracer.i(25524)
    try {
        if (userIds.isNotEmpty()) {
            canRequestUserInfo = false
            PPLogUtil.logTagged(TAG, "userIdsSize=${userIds.size}")
            getUserInfoViewModelFor(this).requestUserInfos(userIds)
        }
    } catch (e: Throwable) {
        // failures are ignored
    }
    MethodTracer.o(25524)
}
