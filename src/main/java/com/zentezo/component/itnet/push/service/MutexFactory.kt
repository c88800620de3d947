/*
 * Returns a new unlocked coroutine Mutex on each call; the key is unused, so equal keys get
 * distinct mutexes.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.sync.Mutex

internal object MutexFactory : (String) -> Mutex {
  override fun invoke(key: String): Mutex {
    MethodTracer.i(85208)
    val mutex = Mutex()
    MethodTracer.o(85208)
    return mutex
  }
}
