package com.zentezo.component.net.websocket

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import java.util.concurrent.ConcurrentHashMap

/**
 * Returns a new empty concurrent map of push-observer handles per call; handles in one map are
 * never shared.
 */
internal object PushObserverListMapInitializer :
    () -> ConcurrentHashMap<String, PushObserverHandle> {
    override fun invoke(): ConcurrentHashMap<String, PushObserverHandle> {
        BlockTracer.begin(42844)
        return createMap().also {
            BlockTracer.end(42844)
        }

    }

    private fun createMap(): ConcurrentHashMap<String, PushObserverHandle> {
        BlockTracer.begin(42843)
        return ConcurrentHashMap<String, PushObserverHandle>().also {
            BlockTracer.end(42843)
        }

    }
}
