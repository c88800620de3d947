/*
 * Bridges the platform ILiveEmotionsPresenter to LiveEmotionsPresenter, with this wrapper serving
 * as the presenter's view. getEmotionList records the caller's callback and starts a load by
 * emotion id and type. The presenter delivers results through setLiveEmotions, which forwards the
 * list, possibly null, to that callback. resetGetEmotionsPerformanceId only delegates to the
 * presenter's reset.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.wrapper.LiveBasePresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveEmotionsContract
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveEmotionsPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveEmotionsPresenter

/**
 * 直播间表情Presenter的Wrapper类
 */
class LiveEmotionsPresenterWrapper(pageSource: LivePageSource) :
    LiveBasePresenterWrapper(pageSource),
    ILiveEmotionsPresenter,
    LiveEmotionsContract.IView {

    /**
     * All requests share one slot, so when getEmotionList calls overlap, every result goes to the
     * callback registered last.
     */
    private val callbackWrapper by lazy {
        return@lazy InnerCallbackWrapper()
    }

    private val liveEmotionsPresenter: LiveEmotionsPresenter by lazy {
        return@lazy LiveEmotionsPresenter(
            this
        )
    }

    override fun getEmotionList(emotionId: Long, type: Int, callback: ((List<LiveEmotion>?) -> Unit)?) {
        // The callback is stored before the request, so a reply that comes back at once still
        // reaches it.
        callbackWrapper.callback = callback
        liveEmotionsPresenter.getLiveEmotions(emotionId, type)
    }

    override fun resetGetEmotionsPerformanceId() {
        liveEmotionsPresenter.reset()
    }

    override fun setLiveEmotions(liveEmotions: MutableList<LiveEmotion>?) {
        // The mutable list is passed on as a read-only List, and a null list is passed through as
        // null. Nothing happens if no callback is set.
        callbackWrapper.callback?.invoke(liveEmotions)
    }

    private inner class InnerCallbackWrapper {
        var callback: ((List<LiveEmotion>?) -> Unit)? = null
    }
}
