/*
 * A factory that returns a new, empty HashSet of Long on every call, so each caller gets its own
 * mutable set.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashSet

object NewInviteExposureSet: () -> HashSet<Long> {
    override fun invoke(): HashSet<Long> {
        MethodTracer.i(44087)
        MethodTracer.i(44086)
        val hashSet = HashSet<Long>()
        MethodTracer.o(44086)
        MethodTracer.o(44087)
        return hashSet
    }
}
