/*
 * Fetches suggested greeting samples over a protobuf request. A request carrying the common head
 * and the target uid is wrapped in a PBRxTask with a fixed operation code and observed as an Rx
 * stream. The result is built into the response message, switched to the Android main thread and
 * handed to the caller's NetResultCallback. Errors go through the base observer first and then to
 * the callback.
 */
package com.zentezo.zalnera.livebusiness.kotlin.message.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.message.mvvm.component.TrendSayHiComponent
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.android.schedulers.AndroidSchedulers

class TrendSayHiSampleRepository : BaseTcpRpository(),
    TrendSayHiComponent.IRepository {
    override fun fetchTrendSayHiSample(
        targetUid: Long,
        callback: NetResultCallback<ZalneRaBusiness.ResponsePPTrendSayHiSample>
    ) {
        ZalneRaBusiness.RequestPPTrendSayHiSample.newBuilder().let { builder ->
            ZalneRaBusiness.ResponsePPTrendSayHiSample.newBuilder().let { response ->
                builder.setHead(PBHelper.buildHead())
                builder.setTargetUid(targetUid)
                PBRxTask(builder, response).apply {
                    setOP(12421)
                }
            }
        }.observe()
            .map {
                // Each emitted item is built here into the response message before it reaches the
                // observer.
                it.build()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                TcpBaseObserver<ZalneRaBusiness.ResponsePPTrendSayHiSample>(this@TrendSayHiSampleRepository) {
                override fun handleNext(t: ZalneRaBusiness.ResponsePPTrendSayHiSample) {
                    callback.onResult(t)
                }

                // The base observer's handling runs before the callback's, so both see every
                // failure.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.handleError(e)
                }
            })
    }
}
