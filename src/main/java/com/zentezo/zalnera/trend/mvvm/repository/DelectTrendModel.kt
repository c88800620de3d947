/*
 * Sends the delete-trend request for a trend id and delivers the response to the given observer on
 * the Android main thread.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.mvvm.component.IDelectTrendComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 删除动态数据请求
 */
class DelectTrendModel : BaseModel(), IDelectTrendComponent.IModel {

    override fun requestDeleteTrend(trendId: Long, responsePPDeleteTrend: BaseObserver<ZalneRaBusiness.ResponsePPDeleteTrend>) {
        MethodTracer.i(36763)
        // The observer runs on the main thread, so it may touch views. A null return from the
        // request skips subscription, and the observer then gets no callback.
        ITNetTrend.requestDeleteTrend(trendId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPDeleteTrend)
        MethodTracer.o(36763)
    }

}
