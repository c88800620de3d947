/*
 * Acts as a no-argument function that returns a LiveInteractivePlayViewModel. It can therefore be
 * passed wherever such a factory lambda is expected.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.LiveInteractivePlayViewModel

/**
 * Creates the [LiveInteractivePlayViewModel] on first use.
 */
internal object LiveInteractivePlayViewModelInitializer :
    () -> LiveInteractivePlayViewModel {

    /**
     * Delegates to createViewModel. Nothing is cached here, so each call yields a separate
     * instance.
     */
    override fun invoke(): LiveInteractivePlayViewModel {
        MethodTracer.i(108262)
        val model = createViewModel()
        MethodTracer.o(108262)
        return model
    }

    fun createViewModel(): LiveInteractivePlayViewModel {
        MethodTracer.i(108261)
        // Built with the no-argument constructor.
        val model = LiveInteractivePlayViewModel()
        MethodTracer.o(108261)
        return model
    }
}
