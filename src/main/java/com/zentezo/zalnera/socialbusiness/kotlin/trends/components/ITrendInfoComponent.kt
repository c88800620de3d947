/*
 * Declares the contract for a trend's detail page: the model fetches the trend itself and its
 * comments, each reporting to a SimpleObserver, while the view receives comment pages, the trend
 * item or a refresh failure.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendComment
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver
import me.drakeet.multitype.Item

/**
 * 动态详情 mvp
 */
interface ITrendInfoComponent {
  interface IModel : IBaseModel {
    /**
     * The cursor and topCommentId are nullable here.
     */
    fun requestTrendComments(trendId: Long, refreshType: Int, cursor: String?, topCommentId: Long?,
        observer: SimpleObserver<ZalneRaBusiness.ResponsePPUserTrendComments>)

    fun requestTrendInfo(trendId: Long,observer: SimpleObserver<ZalneRaBusiness.ResponsePPUserTrendInfo>)

  }

  interface IPresenter : IBasePresenter {
    /**
     * This has no cursor parameter and a non-null topCommentId, so any cursor sent to the model
     * has to come from the presenter's own state.
     */
    fun requestTrendComments(trendId: Long, refreshType: Int, topCommentId: Long)

    fun requestTrendInfo(trendId: Long)

    fun requestTrendInfo(trendId: Long, checkTrendInfoCallBack: OnCheckTrendInfoCallBack?)
  }

  interface IView{
    /**
     * refreshType is returned with the list so the view can tell which kind of request it answers,
     * and isLastPage marks the end of paging.
     */
    fun onTrendCommentResponse(refreshType: Int, comments: List<TrendComment>,isLastPage:Boolean)

    fun onTrendInfoSuccessed(trendInfo: Item, type:Int)

    fun onRefreshFail()


  }

  /**
   * Reports whether the checked trend is public through two methods without arguments.
   */
  interface OnCheckTrendInfoCallBack{

    fun isPublic()

    fun isNotPublc()
  }
}
