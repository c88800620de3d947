/*
 * Reduces RxJava's Observer to a single abstract handleNext hook: onNext forwards each item there,
 * while onComplete, onSubscribe and onError do nothing, so errors are dropped unless a subclass
 * overrides onError.
 */
package com.zalnera.common.mvvm.life.base

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T: Any> : Observer<T> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        MethodTracer.i(47541)
        MethodTracer.o(47541)
    }

    override fun onNext(t: T) {
        MethodTracer.i(47542)
        handleNext(t)
        MethodTracer.o(47542)
    }

    override fun onError(e: Throwable) {
        MethodTracer.i(47543)
        MethodTracer.o(47543)
    }

    abstract fun handleNext(model: T)
}
