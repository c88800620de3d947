/*
 * Ties an RxJava subscription to a weakly held delegate: onSubscribe registers the observer with
 * the delegate and keeps the Disposable, and onLifeDestoryCycle disposes it and unregisters.
 * Completion, errors, and any item arriving after the delegate is gone all end in that teardown,
 * so the delegate can drop its observers without being kept alive by them.
 */
package com.zalnera.common.mvvm.life.base

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

//Lifecycle + observer - when encountering Exception, remove itself from the cycle
abstract class LifeCycleObserver<T: Any> (iLifeCycleDelgate: ILifeCycleDelgate) : BaseObserver<T>(), ILifeCycle {

    private var disposable : Disposable? = null

    /**
     * Weak so a pending subscription does not keep the delegate reachable; it is set to null on
     * teardown, after which onNext turns every item into an error.
     */
    private var delegateRef: WeakReference<ILifeCycleDelgate>? = WeakReference(iLifeCycleDelgate)


    override fun onLifeDestoryCycle() {
        MethodTracer.i(47544)
        // Repeat calls find both fields already null and do nothing.
        disposable?.let { it ->
            if(!it.isDisposed) {
                it.dispose()
            }
            disposable = null
        }
        // 判断Observer生命 释放内部持有的引用
        delegateRef?.get()?.let {
            it.removeLifeCycle(this)
        }
        delegateRef = null
        MethodTracer.o(47544)
    }

    override fun onError(e: Throwable) {
        MethodTracer.i(47545)
        super.onError(e)
        onLifeDestoryCycle()
        MethodTracer.o(47545)
    }

    override fun onComplete() {
        MethodTracer.i(47547)
        super.onComplete()
        onLifeDestoryCycle()
        MethodTracer.o(47547)
    }

    override fun onNext(t: T) {
        MethodTracer.i(47546)
        // A cleared or collected delegate turns the item into an error, which tears the observer
        // down instead of delivering the item to handleNext.
        if (delegateRef?.get() == null) {
            onError(Exception("Rpository is null or destroyed"))
        } else {
            super.onNext(t)
        }
        MethodTracer.o(47546)
    }


    override fun onSubscribe(d: Disposable) {
        MethodTracer.i(47548)
        super.onSubscribe(d)
        // 注册到代理，随其生命周期释放引用
        delegateRef?.get()?.let {
            it.addILifeCycle(this)
        }
        // Stored after registration; if the delegate was already gone, the observer stays
        // unregistered, but onComplete or onError still disposes this subscription.
        this.disposable = d
        MethodTracer.o(47548)
    }
}
