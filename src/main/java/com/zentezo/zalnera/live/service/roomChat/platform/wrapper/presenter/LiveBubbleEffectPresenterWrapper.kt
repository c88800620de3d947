/*
 * Adapts the MVP bubble-effect presenter to the platform-facing ILiveBubbleEffectPresenter by
 * acting as that presenter's view. A request stores the caller's callback, then asks the lazily
 * built presenter to load the bubble list. When the presenter calls updateBubbleEffects back, the
 * stored callback fires with no data.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.wrapper.LiveBasePresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveBubbleEffectsContract
import com.zentezo.zalnera.live.service.roomChat.mvp.model.LiveBubbleEffectsModel
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveBubbleEffectPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter

/**
 * 聊天气泡Presenter的Wrapper
 */
class LiveBubbleEffectPresenterWrapper(pageSource: LivePageSource) :
    LiveBasePresenterWrapper(pageSource),
    ILiveBubbleEffectPresenter,
    LiveBubbleEffectsContract.IView {

    /**
     * Holds one callback, so a second request before the first completes replaces it and only the
     * newest caller is notified.
     */
    private val callbackWrapper by lazy {
        return@lazy InnerCallbackWrapper()
    }

    /**
     * Built on first use and given this wrapper as its view, so the presenter's
     * updateBubbleEffects calls land here.
     */
    private val liveBubblePresenter: LiveBubbleEffectsContract.IPresenter by lazy {
        return@lazy LiveBubbleEffectPresenter(
            this,
            LiveBubbleEffectsModel()
        )
    }

    override fun getLiveCommentBubbleEffectList(callback: (() -> Unit)?) {
        // The callback is stored before the load starts, so a reply that comes back at once still
        // finds it.
        callbackWrapper.callback = callback
        liveBubblePresenter.getLiveCommentBubbleEffectList()
    }

    override fun updateBubbleEffects() {
        // If no callback was stored, the update is dropped.
        callbackWrapper.callback?.invoke()
    }

    private inner class InnerCallbackWrapper {
        var callback: (() -> Unit)? = null
    }
}
