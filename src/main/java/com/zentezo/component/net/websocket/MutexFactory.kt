/*
 * Maps a String key to a new, unlocked coroutine Mutex, so it can be passed where a
 * String-to-Mutex factory is expected.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import kotlinx.coroutines.sync.Mutex

internal object MutexFactory : (String) -> Mutex {
    override fun invoke(key: String): Mutex {
        MethodTracer.i(42577)
        return createMutex(key).also {
            MethodTracer.o(42577)
        }

    }

    private fun createMutex(key: String): Mutex {
        MethodTracer.i(42576)
        // The key plays no part here, so every call yields a distinct Mutex.
        return Mutex().also {
            MethodTracer.o(42576)
        }

    }
}
