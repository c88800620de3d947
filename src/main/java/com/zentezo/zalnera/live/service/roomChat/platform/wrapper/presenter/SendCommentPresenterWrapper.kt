/*
 * Forwards each send-comment presenter call from the platform interface to a single
 * LiveSendCommentPresenter, which is created lazily and kept for the wrapper's whole lifetime.
 * Binding, sending text, emotions and enter greetings, @-mentions and live id updates all go
 * through unchanged to that one inner presenter. Teardown runs in a fixed order: unbind the view,
 * destroy the inner presenter, then the base wrapper.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveSendCommentContract
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveSendCommentPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveSendCommentPresenter
import com.zalnera.component.wrapper.BaseWrapper
import com.zalnera.common.bean.LiveUser
import pagesource.PageSource

/**
 * 直播间评论发送包装类，将调用转发给内部的评论 Presenter
 */
class SendCommentPresenterWrapper(pageSource: PageSource) : BaseWrapper(pageSource), ILiveSendCommentPresenter {

    /**
     * Built by lazy on first access, so a call to onDestroy before any other call constructs the
     * presenter just to destroy it.
     */
    private val liveSendCommentPresenter: LiveSendCommentContract.IPresenter by lazy { LiveSendCommentPresenter() }

    override fun addAtUser(user: LiveUser?) {
        liveSendCommentPresenter.addAtUser(user)
    }

    override fun bindView(iView: LiveSendCommentContract.IView) {
        liveSendCommentPresenter.bindView(iView)
    }

    override fun onDestroy() {
        // The view is detached before the presenter is destroyed, and super.onDestroy runs last,
        // after the inner presenter is released.
        liveSendCommentPresenter.unBindView()
        liveSendCommentPresenter.onDestroy()
        super.onDestroy()
    }

    override fun send(content: String?, type: Int) {
        liveSendCommentPresenter.send(content, type)
    }

    override fun sendEmotion(comment: LiveComment?, scanType: Int) {
        liveSendCommentPresenter.sendEmotion(comment, scanType)
    }

    override fun sendEnterNoticeGreet(userId: Long, liveId: Long) {
        liveSendCommentPresenter.sendEnterNoticeGreet(userId, liveId)
    }

    override fun unBindView() {
        liveSendCommentPresenter.unBindView()
    }

    override fun updateLiveId(liveId: Long) {
        liveSendCommentPresenter.updateLiveId(liveId)
    }

    /**
     * Overload for an already built LiveComment, unlike the text-and-type send above.
     */
    override fun send(comment: LiveComment) {
        liveSendCommentPresenter.send(comment)
    }
}
