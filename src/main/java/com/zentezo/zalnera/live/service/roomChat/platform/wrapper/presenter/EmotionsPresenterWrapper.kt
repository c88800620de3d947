/*
 * Gives callers a callback-style way to load live emotions. getEmotionList saves the callback and
 * hands the id and type to a presenter. That presenter is built lazily with this wrapper as its
 * view and returns results through setLiveEmotions.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveEmotionsContract
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveEmotionsPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveEmotionsPresenter
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BasePresenterWrapper

class EmotionsPresenterWrapper(pageSource: PageSource) : BasePresenterWrapper(pageSource),
    ILiveEmotionsPresenter, LiveEmotionsContract.IView {

    private val callbackHolder: EmotionsCallbackHolder by lazy {
        EmotionsCallbackHolder()
    }

    private val presenter: LiveEmotionsPresenter by lazy {
        LiveEmotionsPresenter(this)
    }


    override fun getEmotionList(emotionId: Long, type: Int, callback: ((List<LiveEmotion>?) -> Unit)?) {
        // The saved callback is overwritten on each call, so results from an earlier request go to
        // the latest callback.
        callbackHolder.callback = callback
        presenter.getLiveEmotions(emotionId,type)
    }

    override fun resetGetEmotionsPerformanceId() {
        presenter.reset()
    }

    override fun setLiveEmotions(liveEmotions: List<LiveEmotion>?) {
        // A null list is passed on unchanged, and nothing happens if no callback has been set yet.
        callbackHolder.callback?.invoke(liveEmotions)
    }


    private inner class EmotionsCallbackHolder {
        var callback: ((liveEmotions: List<LiveEmotion>?) -> Unit)? = null
    }
}
