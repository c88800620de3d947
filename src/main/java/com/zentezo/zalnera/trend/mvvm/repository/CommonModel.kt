/*
 * Sends the shared social request that deletes a comment and hands the reply to the caller's
 * observer on the main thread.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.ISocialCommon
import com.zentezo.zalnera.trend.network.ITNetCommon
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 社交通用模块数据请求
 */
class CommonModel : BaseModel(), ISocialCommon.IModel {
    override fun requestPPDeleteComment(id: Long, trendId: Long, responsePPDeleteComment: BaseObserver<ZalneRaBusiness.ResponsePPDeleteComment>) {
        MethodTracer.i(36762)
        // Both the comment id and its trend id go to the request. If it returns null, the safe
        // calls skip subscribing and the observer is never called.
        ITNetCommon.requestPPDeleteComment(id, trendId)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPDeleteComment)
        MethodTracer.o(36762)
    }
}
