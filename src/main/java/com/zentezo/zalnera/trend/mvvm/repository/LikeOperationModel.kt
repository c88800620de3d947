/*
 * Sends a like or unlike request for a trend or a comment and delivers the ResponseLikeOperation
 * to the caller's observer on the main thread.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.mvvm.component.ILikeOperationComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 点赞模块数据请求
 */
class LikeOperationModel : BaseModel(), ILikeOperationComponent.IModel {

    companion object {}

    override fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long, responseLikeOperation: BaseObserver<ZalneRaBusiness.ResponseLikeOperation>) {
        MethodTracer.i(36772)
        // type, operation, trendId and commentId are forwarded unchanged. When the request returns
        // null, subscription is skipped and the observer receives nothing.
        ITNetTrend.requestLikeOperation(type, operation, trendId, commentId)?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responseLikeOperation)
        MethodTracer.o(36772)
    }

}
