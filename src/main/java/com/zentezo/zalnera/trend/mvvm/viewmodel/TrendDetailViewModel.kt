/*
 * Loads the detail of one trend through a protobuf request and exposes the result as LiveData.
 * requestTrendInfo passes the Deferred from sendTrendRequest to fetch, and its two callbacks write
 * into trendLiveData. On success the response's trendInfo is wrapped in a TrendInfo. On error null
 * is posted, so observers of getTrendDetailLiveData must handle a null value.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendDetailViewModel : BaseV2ViewModel() {
    private val trendLiveData: MutableLiveData<TrendInfo> = MutableLiveData()
    fun requestTrendInfo( trendId: Long) {
        MethodTracer.i(36859)
        // sendTrendRequest is evaluated as an argument, so its Deferred exists before fetch
        // receives it.
        fetch(
            block = sendTrendRequest(trendId),
            success = {
                MethodTracer.i(36853)
                val response = it
                trendLiveData.value = TrendInfo(response.trendInfo!!)
                MethodTracer.o(36853)
            },
            error = {
                MethodTracer.i(36856)
                trendLiveData.postValue(null)
                MethodTracer.o(36856)
            }
        )
        MethodTracer.o(36859)
    }

    private fun sendTrendRequest(trendId: Long): Deferred<ZalneRaBusiness.ResponsePPUserTrendInfo.Builder> {
        MethodTracer.i(36860)
        // Despite its name, header is the request builder and req is the response builder that
        // PBCoTask fills.
        val header = ZalneRaBusiness.RequestPPUserTrendInfo.newBuilder()
        val req = ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder()
        header.setHead(PBHelper.buildHead())
        header.setTrendId(trendId)
        val deferred = PBCoTask(
            header, req
        ).apply {
            setOP(12368)
            setNeedAuth(false)
        }.sendAsync()
        MethodTracer.o(36860)
        return deferred
    }

    /**
     * Returns the mutable field typed as read-only LiveData, so callers can observe but not set
     * it.
     */
    fun getTrendDetailLiveData(): LiveData<TrendInfo> {
        return trendLiveData
    }
}
