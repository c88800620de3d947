/*
 * Declares the contract for sending a comment on a trend: the presenter and the model take the
 * same values, the model adding a SimpleObserver for ResponsePPSendComment, and the view learns of
 * failure or success.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver

/**
 * 发评动态
 */
interface ISendCommentComponent {
  interface IModel : IBaseModel {
    /**
     * Only toTrendId and type are non-null; toCommentId, atUsers and content may each be null.
     */
    fun requestPPSendComment(
        toTrendId: Long, type: Int, toCommentId: Long?,
        atUsers: MutableList<ZalneRaBusiness.structPPAtUser>?, content: String?, observer: SimpleObserver<ZalneRaBusiness.ResponsePPSendComment>)
  }

  interface IPresenter : IBasePresenter {
    fun requestPPSendComment(
        toTrendId: Long, type: Int, toCommentId: Long?,
        atUsers: MutableList<ZalneRaBusiness.structPPAtUser>?, content: String?)
  }

  interface IView{
    fun onSendCommentFail()

    /**
     * Success hands back the id of the new comment.
     */
    fun onSendCommentSuccessed(commentId: Long)
  };
}
