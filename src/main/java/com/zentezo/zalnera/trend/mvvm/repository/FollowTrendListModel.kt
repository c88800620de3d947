/*
 * Builds and sends the protobuf request for followed users' trends. Both methods fill a
 * RequestPPFollowUserTrendList, wrap it with an empty response builder in a PBRxTask (operation
 * 12417, authenticated), build the filled response and deliver it to the observer on the main
 * thread. The two methods differ only in freshType and in whether a performanceId is sent.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.IFollowTrendListComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 关注用户动态列表数据请求
 */
class FollowTrendListModel : BaseModel(), IFollowTrendListComponent.IModel {

    override fun requestFollowTrendList(extraJson: String?, performanceId: String, responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPFollowUserTrendList>) {
        MethodTracer.i(36769)
        val requestBuilder = ZalneRaBusiness.RequestPPFollowUserTrendList.newBuilder().apply {
            head = PBHelper.buildHead()
            // Load-more requests use freshType 2, together with the performanceId from the
            // previous page.
            freshType = 2
            setPerformanceId(performanceId)
            // extraJson is set only when non-null, so a null leaves the field unset rather than
            // sending an empty value.
            extraJson?.let { setExtraJson(it) }
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder()
        // PBRxTask fills responseBuilder from the reply. The map step below turns that builder
        // into the immutable response the observer expects.
        PBRxTask(requestBuilder, responseBuilder).apply {
            setOP(12417)
            setNeedAuth(true)
        }.observe().map { builder: ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder ->
            builder.build()
        }.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPUserTrendList)
        MethodTracer.o(36769)
    }

    override fun requestRefreshFollowTrendList(extraJson: String?, responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPFollowUserTrendList>) {
        MethodTracer.i(36768)
        val requestBuilder = ZalneRaBusiness.RequestPPFollowUserTrendList.newBuilder().apply {
            head = PBHelper.buildHead()
            // Refresh requests use freshType 1 and send no performanceId, so the server returns
            // the list from its start.
            freshType = 1
            extraJson?.let { setExtraJson(it) }
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder()
        PBRxTask(requestBuilder, responseBuilder).apply {
            // Same operation and auth flag as loading more; only the request fields differ.
            setOP(12417)
            setNeedAuth(true)
        }.observe().map { builder: ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder ->
            builder.build()
        }.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPUserTrendList)
        MethodTracer.o(36768)
    }
}
