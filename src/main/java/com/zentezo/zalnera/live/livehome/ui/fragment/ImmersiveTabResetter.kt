/*
 * Clears the fragment's immersive-tab flag and then reruns the immersive switch, so the switch
 * sees the flag already false.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private class ImmersiveTabResetter(private val fragment: PPHomeV3Fragment) {

    fun execute() {
        MethodTracer.i(10899)
        PPHomeV3Fragment.setImmersiveTabFlag(fragment, false)
        PPHomeV3Fragment.runSwitchImmersive(fragment)
        MethodTracer.o(10899)
    }
}
