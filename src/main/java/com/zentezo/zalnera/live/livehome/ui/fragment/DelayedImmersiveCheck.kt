package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class DelayedImmersiveCheck(private val fragment: PPHomeV3Fragment) {

    suspend fun execute() {
        MethodTracer.i(10893)
        // Waits 300 ms before the check, then switches to the main thread because it touches the
        // UI.
        delay(300)
        withContext(Dispatchers.Main) {
            MethodTracer.i(10889)
            PPHomeV3Fragment.runCheckImmersiveSwitch(fragment)
            MethodTracer.o(10889)
        }
        MethodTracer.o(10893)
    }
}
