/*
 * No-argument action, usable as a function value, that makes the fragment reload its data.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class RefreshDataAction(private val fragment: UserProfileHomeFragment) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(32566)
        fragment.refreshData()
        MethodTracer.o(32566)
    }
}
