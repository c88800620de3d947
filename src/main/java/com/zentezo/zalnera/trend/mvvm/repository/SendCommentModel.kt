/*
 * Sends a comment or reply on a trend and passes the ResponsePPSendComment to the caller's
 * observer on the main thread. Every argument except the observer goes straight into one network
 * request.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.mvvm.component.ISendCommentComponent
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 互动评论模块数据请求
 */
class SendCommentModel : BaseModel(), ISendCommentComponent.IModel {
    override fun requestPPSendComment(toTrendId: Long, type: Int, toCommentId: Long?, toUserList: List<ZalneRaBusiness.structPPAtUser>?, content: String?, sourceCommentId: Long, responsePPUserTrendComments: BaseObserver<ZalneRaBusiness.ResponsePPSendComment>, bizImage: BizImage?, atUserList: List<ZalneRaBusiness.structPPAtUser>?, commentType: Int) {
        MethodTracer.i(36774)
        // Argument order differs from this method's own signature: bizImage is passed before
        // atUserList, and the observer is left out. A null return skips subscription, so no
        // callback fires.
        ITNetTrend.requestSendComment(toTrendId, type, toCommentId, toUserList, content, sourceCommentId, bizImage, atUserList, commentType)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(responsePPUserTrendComments)
        MethodTracer.o(36774)
    }
}
