/*
 * Contract for publishing a trend. The view is told when sending starts, when it fails with a
 * nullable topic id or needs an error toast, and when it succeeds with the new TrendInfo and
 * animation data. The presenter takes ITrendMedia and IAtUser lists, while the model takes
 * ZalneRaBusiness upload infos and at-user structs, so the two layers use different types for
 * media and mentions.
 */
package com.zentezo.zalnera.trend.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendInfoAnimRet
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zalnera.base.widgets.span.IAtUser
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

interface IPublicTrendComponent {
    interface IView {
        fun onSendTrendError(reSelTopicId: Long?)
        fun onSendTrendErrorNeedToast()
        fun onSendTrendSuccess(trendInfo: TrendInfo?, trendInfoAnimRet: TrendInfoAnimRet?)
        fun onSendingTrend()
    }

    interface IPresenter : IBasePresenter {
        /**
         * atUserList and njId default to null and can be omitted, but every other parameter must
         * be passed, even when it is null.
         */
        fun sendTrend(
                trendType: Int,
                trendContent: String?,
                trendMedia: List<ITrendMedia>?,
                topicIds: List<Long>?,
                shareAction: String?,
                shareActivitiesBean: TrendShareActivitiesBean?,
                originTrendId: Long?,
                commentSourceTrend: Boolean,
                atUserList: List<IAtUser>? = null,
                njId: Long? = null
        )
    }

    interface IModel : IBaseModel {
        /**
         * The parameter order differs from the presenter's, with the observer between atUserList
         * and topicIds. Positional calls must follow this order, and trendContent is named content
         * here.
         */
        fun sendTrend(
                content: String?,
                uploadInfos: MutableList<ZalneRaBusiness.structPPUploadInfo>?,
                trendType: Int,
                originTrendId: Long?,
                atUserList: MutableList<ZalneRaBusiness.structPPAtUser>?,
                responsePPPublicTrends: BaseObserver<ZalneRaBusiness.ResponsePPPublicTrends>,
                topicIds: List<Long>?,
                shareAction: String?,
                shareActivitiesBean: TrendShareActivitiesBean?,
                commentSourceTrend: Boolean,
                njId: Long? = null
        )
    }
}
