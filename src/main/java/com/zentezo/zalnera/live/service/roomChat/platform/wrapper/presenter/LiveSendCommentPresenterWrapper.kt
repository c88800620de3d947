/*
 * Adapts the platform-facing ILiveSendCommentPresenter interface onto the MVP
 * LiveSendCommentPresenter. Each method here passes its arguments unchanged, by name, to a single
 * inner presenter. The page source goes only to the base wrapper and never to the inner presenter.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.wrapper.LiveBasePresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveSendCommentContract
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveSendCommentPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveSendCommentPresenter
import com.zalnera.common.bean.LiveUser

class LiveSendCommentPresenterWrapper(pageSource: LivePageSource) : LiveBasePresenterWrapper(pageSource), ILiveSendCommentPresenter {
    /**
     * The presenter is built on first use, so constructing the wrapper creates no presenter. Every
     * forwarded call and onDestroy go through this one instance.
     */
    private val liveSendCommentPresenter: LiveSendCommentContract.IPresenter by lazy { LiveSendCommentPresenter() }

    override fun addAtUser(liveUser: LiveUser?) {
        liveSendCommentPresenter.addAtUser(liveUser = liveUser)
    }

    override fun bindView(iView: LiveSendCommentContract.IView) {
        liveSendCommentPresenter.bindView(iView = iView)
    }

    /**
     * Detaches the view before destroying the inner presenter, then lets the base wrapper clean up
     * last. If nothing else touched the lazy field, this first access constructs the presenter
     * only to tear it down.
     */
    override fun onDestroy() {
        liveSendCommentPresenter.unBindView()
        liveSendCommentPresenter.onDestroy()
        super.onDestroy()
    }

    override fun send(content: String?, sharePlatformId: Int) {
        liveSendCommentPresenter.send(content = content, sharePlatformId = sharePlatformId)
    }

    override fun sendEmotion(comment: LiveComment?, emotionType: Int) {
        liveSendCommentPresenter.sendEmotion(comment = comment, emotionType = emotionType)
    }

    override fun sendEnterNoticeGreet(enterNoticeId: Long, targetUserId: Long) {
        liveSendCommentPresenter.sendEnterNoticeGreet(enterNoticeId = enterNoticeId, targetUserId = targetUserId)
    }

    override fun unBindView() {
        liveSendCommentPresenter.unBindView()
    }

    override fun updateLiveId(liveId: Long) {
        liveSendCommentPresenter.updateLiveId(liveId = liveId)
    }

    override fun send(comment: LiveComment) {
        liveSendCommentPresenter.send(comment = comment)
    }
}
