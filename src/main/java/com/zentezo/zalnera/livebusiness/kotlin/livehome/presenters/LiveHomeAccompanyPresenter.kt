/*
 * Forwards the view's two requests, recommended guests and pre-data for jumping to a live room
 * with a guest, to a lazily created model, runs each through applySchedulers, and reports results
 * back to the view. A null response is dropped without any view callback. Only the jump request
 * reports failure to the view; a guest-list failure is just logged. onDestroy passes teardown on
 * to the model.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.presenters

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.livehome.components.LiveHomeAccompanyComponent
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.LiveHomeAccompanyModel
import com.zalnera.base.ext.applySchedulers
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.PresenterObserver

class LiveHomeAccompanyPresenter(val view: LiveHomeAccompanyComponent.IView) : BasePresenter(), LiveHomeAccompanyComponent.IPresenter {
    /**
     * Built on first access, so calling onDestroy before any fetch still creates a model just to
     * destroy it.
     */
    private val model by lazy {
        LiveHomeAccompanyModel()
    }

    /**
     * 获取推荐嘉宾
     */
    override fun fetchRecommendGuests() {
        model.fetchRecommendGuests()
            .applySchedulers().subscribe(object : PresenterObserver<ZalneRaBusiness.ResponsePPRecommendGuests?>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The view gets no failure callback here, so any loading state it shows for
                    // guests stays as it was.
                    e.printStackTrace()
                }

                override fun onSuccess(t: ZalneRaBusiness.ResponsePPRecommendGuests?) {
                    // A null body is ignored, leaving the view's guest list unchanged.
                    t?.let {
                        view.onUpdateRecommendGuests(it)
                    }
                }
            })
    }

    /**
     * 获取与嘉宾跳转直播间的预数据
     * @param liveId Long
     * @param targetGuestUid Long
     */
    override fun jumpLiveWithGuest(liveId: Long, targetGuestUid: Long) {
        model.fetchJumpLiveWithGuestPreData(liveId, targetGuestUid)
            .applySchedulers().subscribe(object : PresenterObserver<ZalneRaBusiness.ResponsePPJumpLive?>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Unlike the guest fetch, failure is passed on so the view can handle an
                    // aborted jump.
                    view.onGetJumpLiveWithGuestPreDataFail(e)
                }

                override fun onSuccess(t: ZalneRaBusiness.ResponsePPJumpLive?) {
                    // A null body triggers neither the success nor the failure callback.
                    t?.let {
                        view.onGetJumpLiveWithGuestPreData(it)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }
}
