/*
 * Declares the contract for a user's trend list: the presenter takes a user id and fresh type, the
 * model adds a visitor id and a SimpleObserver for ResponsePPUserTrendList, and the view is told
 * of errors, emptiness, the last page or new items.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver

/**
 * 动态列表 mvp
 */
interface ITrendListComponent {

  /**
   * Model层
   */
  interface IModel : IBaseModel {
    /**
     * The presenter's request carries no visitorId, so the presenter supplies it itself.
     */
    fun requestTrendList(userId: Long, freshType: Int, visitorId: String?, observer: SimpleObserver<ZalneRaBusiness.ResponsePPUserTrendList>)
  }

  /**
   * Presenter层
   */
  interface IPresenter : IBasePresenter {
    fun requestTrendList(userId: Long, freshType: Int)
  }

  /**
   * View层
   */
  interface IView{
    fun onError()

    fun onTrendListEmpty()

    fun onIsLastPage()

    /**
     * The presenter takes freshType as an Int, while the view receives only this Boolean.
     */
    fun onTrendListResponse(isFresh:Boolean,datas: List<TrendInfo>)

  }
}
