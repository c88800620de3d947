/*
 * Contract for liking and unliking trends or comments. The view hears success or failure, the
 * presenter takes the request with an optional callback per call, and the model runs it and
 * reports ZalneRaBusiness.ResponseLikeOperation to a BaseObserver.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

interface ILikeOperationComponent {
    interface IView {
        fun onLikeSuccess()
        fun onLikeFail()
    }

    interface IPresenter : IBasePresenter {
        fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long, callBack: onLikeCallBack?)
        //点赞 trendId 动态id commentId 评论id
        fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long)
    }

    interface IModel : IBaseModel {
        fun requestLikeOperation(type: Int, operation: Int, trendId: Long,
                                 commentId: Long, responseLikeOperation: BaseObserver<ZalneRaBusiness.ResponseLikeOperation>)
    }

    /**
     * Callback for a single request, in which like and unlike outcomes arrive through separate
     * methods.
     */
    interface onLikeCallBack {
        fun onError()
        fun onLikeSucessed()
        fun onUnLikeSucessed()
    }
}
