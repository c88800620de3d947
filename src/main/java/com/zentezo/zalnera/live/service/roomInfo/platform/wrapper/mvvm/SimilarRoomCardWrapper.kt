/*
 * Serves similar-live-room card queries through a RoomSimilarLiveCardViewModel and hands the lists
 * to a callback. One LiveData observer is registered during construction for the wrapper's
 * lifecycle owner. It forwards every emitted list to whatever callback the shared holder currently
 * stores. querySimilarCards replaces that callback before issuing its request, so only the most
 * recent callback receives results, including late results of earlier requests.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard
import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.ISimilarLiveRoomCardsContract
import com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel.RoomSimilarLiveCardViewModel
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseViewModelWrapper

class SimilarRoomCardWrapper(pageSource: PageSource) : BaseViewModelWrapper(pageSource),
    ISimilarLiveRoomCardsContract {

    private var similarCardViewModel: RoomSimilarLiveCardViewModel? = getViewModel(RoomSimilarLiveCardViewModel::class.java) as RoomSimilarLiveCardViewModel?

    private val callbackWrapper by lazy { InnerCallbackWrapper() }

    init {
        // If the lifecycle owner is null here, no observer is ever registered and callbacks are
        // never invoked.
        getLifecycleOwner()?.let {
            similarCardViewModel?.similarLiveCardLiveData?.observe(it, SimilarRoomCallbackObserver {
                // Lists emitted before any query, while the callback is still null, are dropped.
                callbackWrapper.callback?.invoke(it)
            })
        }
    }

    override fun querySimilarCards(
        liveId: Long,
        count: Int,
        callBack: (List<LiveSimilarLiveCard>) -> Unit
    ) {
        MethodTracer.i(14626)
        callbackWrapper.callback = callBack
        similarCardViewModel?.requestSimilarLiveCard(liveId, count)
        MethodTracer.o(14626)
    }

    inner class InnerCallbackWrapper {
        var callback: ((List<LiveSimilarLiveCard>) -> Unit)? = null
    }
}
