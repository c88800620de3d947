/*
 * Base RxJava observer that ties each subscription to an optional BaseNetworkService. The
 * Disposable is added to the service's list on subscribe and removed again on completion or error.
 * Every emitted item is passed to handleResponse.
 */
package com.zalnera.component.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class AbsNetworkObserver<T : Any>(private val networkService: BaseNetworkService? = null) : Observer<T> {
    private var currentDisposable: Disposable? = null

    override fun onComplete() {
        currentDisposable?.let {
            networkService?.disposables?.remove(it)
        }
    }

    override fun onError(e: Throwable) {
        currentDisposable?.let {
            networkService?.disposables?.remove(it)
        }
    }

    override fun onNext(t: T) {
        handleResponse(t)
    }

    override fun onSubscribe(disposable: Disposable) {
        currentDisposable = disposable
        networkService?.disposables?.add(disposable)
    }

    abstract fun handleResponse(resp: T)
}
