/*
 * Contract for the paged list of followed users' trends. The presenter asks either to refresh or
 * to load more, optionally passing extraJson. The model maps these to two request calls. The view
 * receives the items or is told the list is empty, on its last page, or failed.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 关注动态列表契约
 */
interface IFollowTrendListComponent {

    interface IView {
        fun onTrendListEmpty()
        fun onIsLastPage()
        fun onError()
        /**
         * isReFresh tells the view whether to replace its items or append them.
         */
        fun onTrendListResponse(isReFresh: Boolean, datas: List<ItemBean>)
    }

    interface IModel : IBaseModel {
        /**
         * Loading more needs a non-null performanceId; refreshing takes none.
         */
        fun requestFollowTrendList(extraJson: String?, performanceId: String, responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPFollowUserTrendList>)
        fun requestRefreshFollowTrendList(extraJson: String?, responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPFollowUserTrendList>)
    }

    interface IPresenter : IBasePresenter {
        fun requestMoreTrendList(extraJson: String? = null)
        fun requestRefreshTrendList(extraJson: String? = null)
    }

}
