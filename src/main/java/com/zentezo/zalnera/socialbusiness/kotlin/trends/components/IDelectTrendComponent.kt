/*
 * Declares the contract for deleting a trend: a presenter takes the trend id, the model sends the
 * delete request and reports a ResponsePPDeleteTrend to a SimpleObserver, and the result goes to
 * the view or to an optional callback.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver

/**
 * Desc MVP
 */
interface IDelectTrendComponent {
  interface IPresenter : IBasePresenter {
    fun requestDeleteTrend(trendId:Long)

    fun requestDeleteTrend(trendId:Long,callBack: onDelectCallBack?)
  }

  interface IView{
    fun onLikeSuccess()

    fun onLikeFail()

  }
  interface IModel : IBaseModel {
    fun requestDeleteTrend(trendId:Long,observer: SimpleObserver<ZalneRaBusiness.ResponsePPDeleteTrend>)

  }


  /**
   * Both methods receive the trend id, so one callback can tell apart several pending deletions.
   */
  interface onDelectCallBack{

    fun onDeleteTrendSucessed(trendId:Long)

    fun onDeleteTrendFail(trendId:Long)
  }
}
