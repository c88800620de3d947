/*
 * Fetches a fun-mode team-war result for a live id and hands it to the caller as a
 * TeamWarResultResponse. The model is built lazily, its request runs on the IO scheduler, and the
 * reply is translated on the main thread before the optional callback receives it.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.wrapper.vm

import com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract.vm.ILiveFunModeViewModel
import com.zentezo.zalnera.live.service.roomPlatfromDemo.translator.LivePlatfromDemoTranslator
import com.zentezo.zalnera.live.service.roomPlatfromDemo.bean.response.TeamWarResultResponse
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeTeamWarResultModel
import com.zalnera.component.base.AbsNetworkObserver
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseViewModelWrapper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FunModeModelWrapper(livePageSource: PageSource) : BaseViewModelWrapper(livePageSource), ILiveFunModeViewModel {
    /**
     * Created on the first result request and then reused by every later request on this wrapper.
     */
    private val mLiveFunModeTeamWarResultModel: FunTeamWarEndComponent.IModel by lazy {
        LiveFunModeTeamWarResultModel()
    }


    override fun requestLiveFunModeTeamWarResult(liveId: Long, callback: ((TeamWarResultResponse?) -> Unit)?) {
        // The network call is subscribed on the IO scheduler, so the request never runs on the
        // caller's thread. The callback is observed on the main thread, so it can touch UI state.
        mLiveFunModeTeamWarResultModel.requestLiveFunModeTeamWarResult(liveId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbsNetworkObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult>() {
                override fun handleResponse(resp: LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult) {
                    // The request still goes out when callback is null; only the translated result
                    // is then discarded.
                    callback?.invoke(LivePlatfromDemoTranslator.from(resp))
                }
            })
    }

}
