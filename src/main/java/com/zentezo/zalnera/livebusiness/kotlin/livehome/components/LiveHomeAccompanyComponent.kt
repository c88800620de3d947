/*
 * Defines the MVP contract for the live home page's recommended guests and the jump into a live
 * room with a guest. The presenter calls the model, which returns observables, then hands the
 * results or failures to the view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.components

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPJumpLive
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPRecommendGuests
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

import io.reactivex.Observable

/**
 * 直播首页陪伴相关组件
 */
interface LiveHomeAccompanyComponent {

    /**
     * 接口模型
     */
    interface IModel : IBaseModel {

        fun fetchRecommendGuests(): Observable<ResponsePPRecommendGuests>

        /**
         * Takes the live room id and the uid of the guest to fetch jump pre-data for.
         */
        fun fetchJumpLiveWithGuestPreData(
            liveId: Long,
            targetGuestUid: Long
        ): Observable<ResponsePPJumpLive>

    }

    /**
     * 接口视图
     */
    interface IView {

        fun onUpdateRecommendGuests(data: ResponsePPRecommendGuests)


        fun onGetJumpLiveWithGuestPreData(preData: ResponsePPJumpLive)

        /**
         * Only the jump has a failure callback; a failed guest fetch has no view method to report
         * to.
         */
        fun onGetJumpLiveWithGuestPreDataFail(throwable: Throwable)

    }

    /**
     * 接口调用逻辑
     */
    interface IPresenter : IBasePresenter {
        fun fetchRecommendGuests()

        fun jumpLiveWithGuest(liveId: Long, targetGuestUid: Long)

    }


}
