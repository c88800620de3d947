/*
 * Reports a follow event for the profile's user only when the response is non-null and its rcode
 * is 0. A null response or any other rcode reports nothing.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil

internal class FollowResultCallback(
    private val fragment: UserProfileHomeFragment,
) : (ZalneRaBusiness.ResponsePPFollowUser?) -> Unit {
    override fun invoke(response: ZalneRaBusiness.ResponsePPFollowUser?) {
        MethodTracer.i(32635)
        if (response != null && response.rcode == 0) {
            UserBuriedReportUtil.reportFollowEvent(fragment.userId)
        }
        MethodTracer.o(32635)
    }
}
