/*
 * Publishes a trend. All inputs go to one network request, whose response is delivered to the
 * caller's observer on the main thread. The method does no checks of its own.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.mvvm.component.IPublicTrendComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 发布动态数据请求
 */
class PublicTrendModel : BaseModel(), IPublicTrendComponent.IModel {

    companion object

    override fun sendTrend(content: String?, uploadInfos: MutableList<UploadRadioShow>?, trendType: Int, originTrendId: Long?, atUserList: MutableList<UserInfo>?, responsePPPublicTrends: BaseObserver<ZalneRaBusiness.ResponsePPPublicTrends>, topicIds: List<Long>?, shareAction: String?, shareActivitiesBean: TrendShareActivitiesBean?, commentSourceTrend: Boolean, njId: Long?) {
        MethodTracer.i(36773)
        // The observer is not passed to the request; it only subscribes to the result. The
        // remaining arguments keep their order except that the observer is dropped, so topicIds
        // follows atUserList. A null return skips subscription.
        ITNetTrend.requestPPPublicTrends(content, uploadInfos, trendType, originTrendId, atUserList, topicIds, shareAction, shareActivitiesBean, commentSourceTrend, njId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPPublicTrends)
        MethodTracer.o(36773)
    }
}
