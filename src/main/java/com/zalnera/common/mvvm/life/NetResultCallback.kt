/*
 * Callback base for network results: subclasses must implement onResult, while onSubscribe does
 * nothing by default and handleError only passes the throwable to Logz.e.
 */
package com.zalnera.common.mvvm.life

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.disposables.Disposable

abstract class NetResultCallback<T> {
    abstract fun onResult(result: T)
    open fun onSubscribe(d: Disposable) {
        MethodTracer.i(47540)
        MethodTracer.o(47540)
    }
    open fun handleError(e: Throwable) {
        MethodTracer.i(47539)
        Logz.e(e)
        MethodTracer.o(47539)
    }
}
