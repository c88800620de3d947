/*
 * Groups the contract for deleting a comment. The presenter takes the comment id and trend id with
 * an optional callback, and the model reports ZalneRaBusiness.ResponsePPDeleteComment to a
 * BaseObserver.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

class ISocialCommon {
    interface OnDelectCommentCallBack {
        /**
         * Success carries the trend id of the deleted comment.
         */
        fun onDelectCommentSuccess(trendId: Long)
        fun onDelectCommentFail()
    }

    interface IPresenter : IBasePresenter {
        fun requestPPDeleteComment(id: Long, trendId: Long,onDelectCommentCallBack: OnDelectCommentCallBack?)
    }

    interface IModel : IBaseModel {
        fun requestPPDeleteComment(id: Long, trendId: Long, responsePPDeleteComment: BaseObserver<ZalneRaBusiness.ResponsePPDeleteComment>)
    }
}
