/*
 * Runs an app version check on the IO scheduler and delivers the response to a callback on the
 * Android main thread. A new request disposes any earlier one, and cancel disposes the current
 * one, so at most one callback from this instance is pending at a time.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.network.common.repository.AppCheckVersionRepository
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppCheckVersionViewModel {
    private val repository by lazy {
        MethodTracer.i(47775)
        AppCheckVersionRepository().also {
            MethodTracer.o(47775)
        }
    }
    private var disposable: Disposable? = null

    /**
     * 请求版本检查，结果在主线程回调
     */
    fun requestAppCheckVersion(callback: (ZalneRaBusiness.ResponsePPCheckVersion) -> Unit) {
        MethodTracer.i(47780)
        disposable?.dispose()
        disposable = repository.requestAppCheckVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checkVersion ->
                MethodTracer.i(47777)
                Logz.tag("AppCheckVersion").e("code: " + checkVersion.rcode + ", hasUpdate: " + checkVersion.hasUpdate())
                callback.invoke(checkVersion)
                MethodTracer.o(47777)
            }, {
                Logz.tag("AppCheckVersion").e("request failed: ${it.message}")
            })
        MethodTracer.o(47780)
    }

    fun cancel() {
        MethodTracer.i(47781)
        disposable?.dispose()
        MethodTracer.o(47781)
    }
}
