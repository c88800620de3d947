/*
 * Plays the fragment's current media when invoked; if no media is set, the call does nothing.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PlayMediaAction(private val fragment: UserProfileHomeFragment) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(32563)
        fragment.currentMedia?.let { fragment.playMedia(it) }
        MethodTracer.o(32563)
    }
}
