/*
 * Implements the room-chat platform service for one live page by routing each call to one of three
 * presenter wrappers. Each wrapper is built lazily with the same pageSource, so a wrapper is only
 * created the first time one of its methods is called. Bubble-effect and emotion lookups go to
 * their own presenters. View binding, live id updates and all sending go to the send-comment
 * presenter. On destroy, the base teardown runs first, and then this page source is released from
 * ChatPlatformServiceRegistry.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.dispatcher

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.dispatcher.LiveBasePlatformServiceDispatcher
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveSendCommentContract
import com.zentezo.zalnera.live.service.roomChat.platform.contract.ILiveRoomChatPlatformService
import com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter.LiveBubbleEffectPresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter.LiveEmotionsPresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter.LiveSendCommentPresenterWrapper
import com.zentezo.zalnera.platform.service.roomchat.provider.registry.ChatPlatformServiceRegistry
import com.zalnera.common.bean.LiveUser

/**
 * Desc: 直播间聊天公共服务分发器
 *
 */
class LiveRoomChatPlatformServiceDispatcher(
    private val pageSource: LivePageSource
) :
    LiveBasePlatformServiceDispatcher(
        pageSource = pageSource
    ),
    ILiveRoomChatPlatformService {

    /**
     * Created on the first bubble-effect request, so pages that never load bubble effects never
     * build it.
     */
    private val bubbleEffectPresenter by lazy {
        LiveBubbleEffectPresenterWrapper(
            pageSource = pageSource
        )
    }
    private val emotionsPresenter by lazy {
        LiveEmotionsPresenterWrapper(
            pageSource = pageSource
        )
    }

    /**
     * One instance serves bindView, addAtUser, updateLiveId and every send method, so state set by
     * one call is seen by the others.
     */
    private val sendCommentPresenter by lazy {
        LiveSendCommentPresenterWrapper(
            pageSource = pageSource
        )
    }

    override fun getLiveCommentBubbleEffectList(callback: (() -> Unit)?) {
        bubbleEffectPresenter.getLiveCommentBubbleEffectList(callback = callback)
    }

    override fun getEmotionList(emotionId: Long, type: Int, callback: ((List<LiveEmotion>?) -> Unit)?) {
        emotionsPresenter.getEmotionList(emotionId, type, callback)
    }

    /**
     * Binds the view to the send-comment presenter only; the bubble and emotion presenters report
     * only through their callbacks.
     */
    override fun bindView(iView: LiveSendCommentContract.IView) {
        sendCommentPresenter.bindView(iView)
    }

    override fun unBindView() {
        sendCommentPresenter.unBindView()
    }

    override fun resetGetEmotionsPerformanceId() {
        emotionsPresenter.resetGetEmotionsPerformanceId()
    }

    override fun addAtUser(liveUser: LiveUser?) {
        sendCommentPresenter.addAtUser(liveUser)
    }

    /**
     * The text overload passes the raw content and share platform id, while the overload below
     * passes a ready LiveComment.
     */
    override fun send(content: String?, sharePlatformId: Int) {
        sendCommentPresenter.send(content, sharePlatformId)
    }

    override fun send(comment: LiveComment) {
        sendCommentPresenter.send(comment)
    }

    override fun sendEmotion(
        comment: LiveComment?,
        emotionType: Int
    ) {
        sendCommentPresenter.sendEmotion(comment, emotionType)
    }

    override fun sendEnterNoticeGreet(
        enterNoticeId: Long,
        targetUserId: Long
    ) {
        sendCommentPresenter.sendEnterNoticeGreet(
            enterNoticeId = enterNoticeId,
            targetUserId = targetUserId
        )
    }

    /**
     * Only the send-comment presenter receives the live id; the emotion and bubble presenters are
     * not updated.
     */
    override fun updateLiveId(liveId: Long) {
        sendCommentPresenter.updateLiveId(liveId = liveId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(), so the base dispatcher teardown finishes before the
        // registry entry for this pageSource is released.
        ChatPlatformServiceRegistry.release(pageSource)
    }
}
