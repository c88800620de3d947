/*
 * Fetches search hot words as an RxJava network task and passes the built response to the caller's
 * callback on the Android main thread. Each subscription goes into a shared CompositeDisposable,
 * and onDestroy disposes it to cancel any request still running.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel

import android.annotation.SuppressLint
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.mvvm.component.LiveHomeSearchComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LiveHomeSearchModel : BaseModel(), LiveHomeSearchComponent.IModel {

    @SuppressLint("CheckResult")
    override fun fetchSearchHotWords(
        onNext: (ZalneRaBusiness.ResponsePPQueryHotWords) -> Unit
    ) {
        MethodTracer.i(35104)
        val request: ZalneRaBusiness.RequestPPQueryHotWords.Builder = ZalneRaBusiness.RequestPPQueryHotWords.newBuilder()
        val response: ZalneRaBusiness.ResponsePPQueryHotWords.Builder = ZalneRaBusiness.ResponsePPQueryHotWords.newBuilder()
        request.head = PBHelper.buildHead()
        val rxTask = PBRxTask(request, response)
        rxTask.setOP(12455)
        rxTask.observe()
            .map { pbResp: ZalneRaBusiness.ResponsePPQueryHotWords.Builder ->
                MethodTracer.i(35098)
                // Building turns the mutable builder into an immutable message before it is handed
                // to the main thread.
                val words = pbResp.build()
                MethodTracer.o(35098)
                words
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ZalneRaBusiness.ResponsePPQueryHotWords> {
                override fun onSubscribe(d: Disposable) {
                    MethodTracer.i(35100)
                    disposables.add(d)
                    MethodTracer.o(35100)
                }

                override fun onNext(resp: ZalneRaBusiness.ResponsePPQueryHotWords) {
                    MethodTracer.i(35101)
                    onNext.invoke(resp)
                    MethodTracer.o(35101)
                }

                // An error ends the stream without calling the callback, so the caller is not told
                // about failures.
                override fun onError(e: Throwable) {
                    MethodTracer.i(35102)
                    MethodTracer.o(35102)
                }

                override fun onComplete() {
                }
            })
        MethodTracer.o(35104)
    }

    /**
     * This field is set at construction, before any fetch can run. After onDestroy disposes it,
     * any subscription added later is disposed at once, so a fetch made after destroy never
     * reaches the callback.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        MethodTracer.i(35105)
        disposables.dispose()
        MethodTracer.o(35105)
    }
}
