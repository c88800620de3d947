/*
 * Declares the contract for a like operation: the presenter receives type, operation, trend id and
 * comment id, and the model takes the same four values plus a SimpleObserver for
 * ResponseLikeOperation.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver

/**
 * 喜欢操作 mvp
 */
interface ILikeOperationComponent {
  interface IPresenter : IBasePresenter {
    fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long)

    /**
     * The nullable callback lets a caller receive the outcome directly instead of through IView.
     */
    fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long,callBack: onLikeCallBack?)
  }

  interface IView{
    fun onLikeSuccess()

    fun onLikeFail()

  }
  interface IModel : IBaseModel {
    fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long, observer: SimpleObserver<ZalneRaBusiness.ResponseLikeOperation>)

  }


  /**
   * Reports liking and unliking separately, and neither method passes the trend or comment id
   * back.
   */
  interface onLikeCallBack{

    fun onLikeSucessed()

    fun  onUnLikeSucessed()

  }
}
