package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider

internal class FollowResultCallback(
    private val fragment: UserProfileHomeFragment,
) : (ZalneRaBusiness.ResponsePPFollowUser?) -> Unit {
    override fun invoke(response: ZalneRaBusiness.ResponsePPFollowUser?) {
        MethodTracer.i(32635)
        // A null response counts as failure, and only an rcode of 0 counts as success.
        UseBuriedPointServiceProvider.get().userProfileServiceImpl.trackFollowResult(
            fragment.userId,
            response != null && response.rcode == 0,
        )
        MethodTracer.o(32635)
    }
}
