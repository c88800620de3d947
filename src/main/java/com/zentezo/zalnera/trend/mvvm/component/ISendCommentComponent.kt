/*
 * Contract for sending a comment on a trend. The presenter takes the request, the model sends it
 * and reports ZalneRaBusiness.ResponsePPSendComment to a BaseObserver, and the view hears success
 * with the new comment id and TrendComment, or one of two failure kinds.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendComment
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

interface ISendCommentComponent {
    interface IView {
        fun onSendCommentSuccessed(commentId: Long, comment: TrendComment)
        /**
         * Both failure callbacks get the comment text back, which may be null.
         */
        fun onSendCommentFail(commentContent: String?)
        fun onSendException(commentContent: String?)
    }

    interface IPresenter : IBasePresenter {
        fun requestPPSendComment(toTrendId: Long, type: Int, toCommentId: Long?, toUserList: List<ZalneRaBusiness.structPPAtUser>?,
                                 content: String?, sourceCommentId: Long, bizImage: BizImage?,contentUserList : List<ZalneRaBusiness.structPPAtUser>?,commentType: Int)
    }

    interface IModel : IBaseModel {
        /**
         * The fields match the presenter's, but the observer comes after sourceCommentId and
         * contentUserList is named atUserList here, so positional arguments do not line up with
         * the presenter's.
         */
        fun requestPPSendComment(toTrendId: Long, type: Int, toCommentId: Long?, toUserList: List<ZalneRaBusiness.structPPAtUser>?,
                                 content: String?, sourceCommentId: Long, responsePPSendComment: BaseObserver<ZalneRaBusiness.ResponsePPSendComment>,
                                 bizImage: BizImage?,atUserList : List<ZalneRaBusiness.structPPAtUser>?,commentType: Int)
    }
}
