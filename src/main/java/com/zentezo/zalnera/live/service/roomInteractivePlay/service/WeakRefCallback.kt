/*
 * Holds its listener only through a weak reference, so invoke forwards the call while something
 * else keeps the listener alive and silently does nothing once it has been collected.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.lang.ref.WeakReference

/**
 * 弱引用回调
 */
abstract class WeakRefCallback(listener: WeakRefCallbackListener) {

    /**
     * The caller must keep its own strong reference to the listener, or the callback may never
     * fire.
     */
    private val listenerRef = WeakReference(listener)

    fun invoke() {
        MethodTracer.i(14896)
        listenerRef.get()?.invoke()
        MethodTracer.o(14896)
    }
}
