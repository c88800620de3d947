/*
 * Groups the follow-user and delete-comment contracts for an MVP setup. The model reports raw
 * responses through a SimpleObserver. The presenter takes the same request arguments and reports
 * plain success or failure through the callback interfaces below.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.common.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver

class ISocialCommon {

    interface IModel : IBaseModel {
        fun requestPPFollowUser(operation: Int, userId: Long, liveId: Long, type: Int, rFlag: Int?, observer: SimpleObserver<ZalneRaBusiness.ResponsePPFollowUser>)
        fun requestPPDeleteComment(id: Long, trendId: Long, observer: SimpleObserver<ZalneRaBusiness.ResponsePPDeleteComment>)
    }
    interface IPresenter : IBasePresenter {
        /**
         * The callback parameters are nullable, so a caller that needs no result can pass null.
         */
        fun requestPPFollowUser(operation: Int, userId: Long, liveId: Long, type: Int, rFlag: Int?, followCallBack: OnFollowCallBack?)
        fun requestPPDeleteComment(id: Long, trendId: Long, onDelectCommentCallBack: OnDelectCommentCallBack?)
    }

    interface OnFollowCallBack{
        fun onFollowSuccess()
        fun onFollowFail()
    }
    interface OnDelectCommentCallBack{
        /**
         * Success passes back a trend id, and failure carries no detail.
         */
        fun onDelectCommentSuccess(trendId: Long)
        fun onDelectCommentFail()
    }

}
