/*
 * Requests an app version check on the IO scheduler and passes the response to the caller's
 * callback on the Android main thread. A failure is only logged, and the callback is not invoked.
 * The single stored Disposable lets a new request, or cancelRequest, drop the pending one.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.netwoker.mvvm.repository.AppCheckVersionRepository
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 检查版本更新
 */
class AppCheckVersionViewModel {

    private var disposable: Disposable? = null

    private val repository: AppCheckVersionRepository by lazy {
        MethodTracer.i(101636)
        val repository = AppCheckVersionRepository()
        MethodTracer.o(101636)
        repository
    }

    /**
     * Disposes the pending request but keeps the reference; a later dispose on it does no further
     * work.
     */
    fun cancelRequest(){
        MethodTracer.i(101667)
        disposable?.let {
            it.dispose()
        }
        MethodTracer.o(101667)
    }

    fun requestAppCheckVersion(callback: (response: ZalneRaBusiness.ResponsePPCheckVersion) -> Unit) {
        MethodTracer.i(101666)
        // Calling this again cancels the earlier request, so only the latest callback can fire.
        disposable?.dispose()
        disposable = repository
            .requestAppCheckVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logz.tag("AppCheckVersion").e("code: ${it.rcode}, hasUpdate: ${it.hasUpdate()}")
                callback.invoke(it)
            }, {
                Logz.tag("AppCheckVersion").e("request failed: ${it.message}")
            })
        MethodTracer.o(101666)
    }
}
