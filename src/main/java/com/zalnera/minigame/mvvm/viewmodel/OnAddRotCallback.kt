/*
 * Supplies a callback that accepts any callback name and result values and discards them without
 * acting on them.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.callback.ISealCallback

/**
 * 不处理任何结果的通用回调。
 */
class OnAddRotCallback : ISealCallback.ICommonCallback {
    override fun onCallback(callbackName: String, vararg results: Any) {
        MethodTracer.i(43742)
        // do nothing
        MethodTracer.o(43742)
    }
}
