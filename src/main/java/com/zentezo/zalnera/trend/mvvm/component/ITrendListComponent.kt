/*
 * Contract for one user's trend list. A single request carries the user id and freshType, and the
 * model adds a nullable performanceId. The view gets TrendInfo items or is told the list is empty,
 * on its last page, or failed.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

/**
 * 个人动态列表契约
 */
interface ITrendListComponent {

    interface IView {
        fun onTrendListEmpty()
        fun onIsLastPage()
        fun onError()
        fun onTrendListResponse(isRefresh: Boolean, datas: List<TrendInfo>)
    }

    interface IModel : IBaseModel {
        /**
         * The presenter passes no performanceId, so the model side must supply it when paging.
         */
        fun requestTrendList(userId: Long, freshType: Int, performanceId: String?, responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPUserTrendList>)
    }

    interface IPresenter : IBasePresenter {
        fun requestTrendList(userId: Long, freshType: Int)
    }

}
