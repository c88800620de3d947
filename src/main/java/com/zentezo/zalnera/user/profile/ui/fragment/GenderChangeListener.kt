/*
 * Writes a new gender into the fragment's user, sets genderConfig to 1 and redraws the profile
 * info; with no user loaded nothing happens.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class GenderChangeListener(private val fragment: UserProfileHomeFragment) : (Int) -> Unit {

    override fun invoke(gender: Int) {
        MethodTracer.i(32569)
        fragment.user?.gender = gender
        fragment.user?.genderConfig = 1
        fragment.user?.let { fragment.refreshUserInfo(it) }
        MethodTracer.o(32569)
    }

}
