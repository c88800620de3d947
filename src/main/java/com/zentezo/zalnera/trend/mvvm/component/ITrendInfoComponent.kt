/*
 * Contract for loading one trend and its comments. The presenter requests the trend info and pages
 * of comments, and the model fetches ResponsePPUserTrendInfo and ResponsePPUserTrendComments
 * through BaseObservers. The view receives each comment page with its refresh type and last-page
 * flag, the TrendInfo, or a refresh failure.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

interface ITrendInfoComponent {
    interface IView {
        fun onTrendCommentResponse(refreshType: Int, comments: MutableList<TrendComment>, isLastPage: Boolean, sourceTopCommentId: Long)
        fun onTrendInfoSuccessed(trendInfo: TrendInfo)
        fun onRefreshFail()
    }

    interface IPresenter : IBasePresenter {
        fun requestTrendComments(trendId: Long, refreshType: Int, topCommentId: Long)
        fun requestTrendInfo(trendId: Long)
        fun requestTrendInfo(trendId: Long,checkTrendInfoCallBack: OnCheckTrendInfoCallBack?)
    }

    interface IModel : IBaseModel {
        /**
         * Unlike the presenter method, this adds performanceId and makes topCommentId nullable.
         */
        fun requestTrendComments(trendId: Long, freshType: Int, performanceId: String?, topCommentId: Long?, responsePPDeleteTrend: BaseObserver<ZalneRaBusiness.ResponsePPUserTrendComments>)
        fun requestTrendInfo(trendId: Long, responsePPDeleteTrend: BaseObserver<ZalneRaBusiness.ResponsePPUserTrendInfo>)
    }

    /**
     * Reports the state of the trend through one method for each case: audit failed, public, not
     * public or deleted.
     */
    interface OnCheckTrendInfoCallBack {
        fun isAuditFail()
        fun isPublic()
        fun isNotPublc()
        fun isDeleted()
    }
}
