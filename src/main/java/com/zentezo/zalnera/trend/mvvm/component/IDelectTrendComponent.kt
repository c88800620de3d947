/*
 * Contract for deleting a trend by id. The model sends the request and reports through a
 * BaseObserver. The presenter starts it, and onDelectCallBack reports the result for each trend
 * id.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

/**
 * 删除动态契约(接口)
 */
interface IDelectTrendComponent {

    interface IView {
        fun onLikeSuccess()
        fun onLikeFail()
    }

    interface IModel : IBaseModel {
        fun requestDeleteTrend(trendId: Long, responsePPDeleteTrend: BaseObserver<ZalneRaBusiness.ResponsePPDeleteTrend>)
    }

    interface IPresenter : IBasePresenter {
        fun requestDeleteTrend(trendId: Long)
        /**
         * Same request with a nullable callback; both callback methods get the trend id back, so
         * the caller can tell which deletion finished.
         */
        fun requestDeleteTrend(trendId: Long, callBack: onDelectCallBack?)
    }

    interface onDelectCallBack {
        fun onDeleteTrendFail(trendId: Long)
        fun onDeleteTrendSucessed(trendId: Long)
    }

}
