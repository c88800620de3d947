/*
 * Asks the follow view model to change the profile user's follow state, passing the fixed value 3.
 * It hands the response to a new FollowResultCallback.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class FollowAction(
    private val fragment: UserProfileHomeFragment,
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(32637)
        fragment.followViewModel.changeFollowState(
            fragment.userId,
            3,
        ) { response -> FollowResultCallback(fragment).invoke(response) }
        MethodTracer.o(32637)
    }
}
