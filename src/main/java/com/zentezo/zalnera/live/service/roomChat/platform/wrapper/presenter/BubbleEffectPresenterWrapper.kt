/*
 * Turns a bubble-effect presenter into a callback-style call: a request stores the caller's
 * callback and asks the presenter to load the list. The presenter gets this wrapper as its view
 * and signals completion through updateBubbleEffects. The presenter and its model are created on
 * the first request.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveBubbleEffectsContract
import com.zentezo.zalnera.live.service.roomChat.mvp.model.LiveBubbleEffectsModel
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveBubbleEffectPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BasePresenterWrapper

class BubbleEffectPresenterWrapper(pageSource: PageSource) :
    BasePresenterWrapper(pageSource), ILiveBubbleEffectPresenter,
    LiveBubbleEffectsContract.IView {

    private val callbackHolder: BubbleCallbackHolder by lazy {
        BubbleCallbackHolder()
    }

    private val presenter: LiveBubbleEffectsContract.IPresenter by lazy {
        LiveBubbleEffectPresenter(this, LiveBubbleEffectsModel())
    }


    override fun getLiveCommentBubbleEffectList(callback: (() -> Unit)?) {
        // Only one callback is held, so a newer request replaces it and every later completion
        // calls the newest one.
        callbackHolder.callback = callback
        presenter.getLiveCommentBubbleEffectList()
    }

    override fun updateBubbleEffects() {
        callbackHolder.callback?.invoke()
    }

    private inner class BubbleCallbackHolder {
        var callback: (() -> Unit)? = null
    }
}
