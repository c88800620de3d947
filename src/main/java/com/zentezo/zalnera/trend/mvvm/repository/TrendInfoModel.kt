/*
 * Loads a trend's details and its comment pages. Each method forwards its arguments to one network
 * request and subscribes the caller's observer on the main thread.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 动态详情模块数据请求
 */
class TrendInfoModel : BaseModel(), ITrendInfoComponent.IModel {
    /**
     * Fetches a single trend's details by id.
     */
    override fun requestTrendInfo(trendId: Long, responsePPUserTrendInfo: BaseObserver<ZalneRaBusiness.ResponsePPUserTrendInfo>) {
        MethodTracer.i(36775)
        ITNetTrend.requestTrendInfo(trendId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPUserTrendInfo)
        MethodTracer.o(36775)
    }

    /**
     * freshType and the nullable performanceId select the comment page. topCommentId, when given,
     * is passed through with the request. If the request returns null, the observer is never
     * subscribed.
     */
    override fun requestTrendComments(trendId: Long, freshType: Int, performanceId: String?, topCommentId: Long?, responsePPUserTrendComments: BaseObserver<ZalneRaBusiness.ResponsePPUserTrendComments>) {
        MethodTracer.i(36776)
        ITNetTrend.requestTrendComments(trendId, freshType, performanceId, topCommentId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPUserTrendComments)
        MethodTracer.o(36776)
    }
}
