/*
 * Click handler that opens a preview fragment for the page background, but only when the
 * background's url is non-empty. It shows the preview through the fragment's child fragment
 * manager under a fixed tag. The preview reports back through PageBackgroundResultListener, which
 * may refresh the background.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.UserProfileUserPageBackground

internal class PageBackgroundClickListener(
    private val pageBackground: UserProfileUserPageBackground,
    private val fragment: UserProfileHomeFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        MethodTracer.i(32618)
        if (pageBackground.url.isNotEmpty()) {
            UserProfileAvatarBackgroundPreviewFragment
                .newInstance(pageBackground, fragment.userId, PageBackgroundResultListener(fragment))
                .show(
                    fragment.childFragmentManager,
                    "UserProfileBackgroundPreviewFragment",
                )
        }
        MethodTracer.o(32618)
    }
}
