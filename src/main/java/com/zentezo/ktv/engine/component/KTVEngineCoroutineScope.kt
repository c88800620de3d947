/*
 * Main-thread coroutine scope for the engine.
 */
package com.zentezo.ktv.engine.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class KTVEngineCoroutineScope : CoroutineScope {
    /**
     * The SupervisorJob keeps one failed child from cancelling its siblings; immediate skips
     * re-dispatch when already on main.
     */
    private val context = SupervisorJob() + Dispatchers.Main.immediate
    override val coroutineContext: CoroutineContext
        get() = context
}
