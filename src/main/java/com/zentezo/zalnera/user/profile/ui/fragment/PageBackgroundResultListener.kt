/*
 * Refreshes the fragment's page background only when the preview reports success with a non-null,
 * non-empty result id. A failure or a missing id leaves the background unchanged.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PageBackgroundResultListener(
    private val fragment: UserProfileHomeFragment,
) : (Boolean, String?) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        resultId: String?,
    ) {
        MethodTracer.i(32616)
        if (isSuccess && !resultId.isNullOrEmpty()) {
            fragment.refreshPageBackground()
        }
        MethodTracer.o(32616)
    }
}
