/*
 * Builds and sends the square trend list request and delivers the built response to the caller's
 * observer on the Android main thread. Optional arguments are copied into the request only when
 * they are non-null, so absent values leave those request fields unset.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.ITrendListComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 广场页数据模型
 */
class SquareTrendListModel : BaseModel(), ITrendListComponent.ISquareTrendsModel {
    override fun requestTrendList(
        freshType: Int,
        extraJson: String?,
        filterList: MutableList<Long>?,
        performanceId: String?,
        responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPTrendSquareList>
    ) {
        val request = ZalneRaBusiness.RequestPPTrendSquareList.newBuilder()
        val response = ZalneRaBusiness.ResponsePPTrendSquareList.newBuilder()
        request.clientSceneInfo = PBHelper.getClientSceneInfo()
        // The presenter passes 1 when refreshing and 2 when loading more.
        request.type = freshType
        performanceId?.let {
            request.performanceId = it
        }
        extraJson?.let {
            // Note that extraJson goes into clientPerformanceId, not into performanceId.
            request.clientPerformanceId = it
        }
        filterList?.let {
            request.addAllTrendIdsFilter(it)
        }

        PBRxTask<ZalneRaBusiness.RequestPPTrendSquareList.Builder, ZalneRaBusiness.ResponsePPTrendSquareList.Builder>(
            request, response
        ).apply {
            setOP(12420)
            setNeedAuth(true)
        }.observe()
            .map {
                // Turns the response builder from the task into a built message before it reaches
                // the observer.
                return@map it.build()
            }
            .L(AndroidSchedulers.mainThread())
            ?.subscribe(responsePPUserTrendList)
    }
}
