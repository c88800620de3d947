/*
 * Implements the room-chat contract for one page source by forwarding each call to one of three
 * wrappers: bubble effects, emotions and comment sending. Each wrapper is built lazily with that
 * same source. Arguments and callbacks pass through unchanged, and each method is bracketed by
 * MethodTracer entry and exit calls sharing one id. On destroy, the dispatcher runs the base
 * cleanup first and then removes its contract from RoomChatPlatformService.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.live.service.roomChat.mvvm.contract.ILiveSendCommentContract
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService
import com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter.BubbleEffectPresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter.EmotionsPresenterWrapper
import com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter.LiveSendCommentVMWrapper
import com.zalnera.common.bean.LiveUser
import com.zalnera.component.define.PageSource
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher

class RoomChatPlatformServiceDispatcher(private val pageSource: PageSource) : BasePlatformServiceDispatcher(pageSource), IRoomChatPlatformService {

    /**
     * The wrappers are created on first use, so a dispatcher that never fetches bubbles or
     * emotions never builds those wrappers.
     */
    private val bubbleEffectPresenter by lazy { BubbleEffectPresenterWrapper(pageSource) }

    private val emotionsPresenter by lazy { EmotionsPresenterWrapper(pageSource) }

    private val liveSendCommentViewModel by lazy { LiveSendCommentVMWrapper(pageSource) }

    override fun getLiveCommentBubbleEffectList(callback: (() -> Unit)?) {
        MethodTracer.i(12916)
        bubbleEffectPresenter.getLiveCommentBubbleEffectList(callback)
        MethodTracer.o(12916)
    }

    override fun getEmotionList(emotionId: Long, type: Int, callback: ((emotions: List<LiveEmotion>?) -> Unit)?) {
        MethodTracer.i(12917)
        emotionsPresenter.getEmotionList(emotionId, type, callback)
        MethodTracer.o(12917)
    }

    override fun addAtUser(liveUser: LiveUser?) {
        MethodTracer.i(12918)
        liveSendCommentViewModel.addAtUser(liveUser)
        MethodTracer.o(12918)
    }

    /**
     * This share overload of send has the same name as the comment overload but routes to
     * sendShare with the platform id.
     */
    override fun send(liveId: Long, content: String, sharePlatformId: Int, callback: ILiveSendCommentContract) {
        MethodTracer.i(12919)
        liveSendCommentViewModel.sendShare(liveId, content, sharePlatformId, callback)
        MethodTracer.o(12919)
    }

    /**
     * Kotlin picks this overload by the LiveComment argument type; it forwards to sendComment.
     */
    override fun send(liveId: Long, comment: LiveComment, callback: ILiveSendCommentContract) {
        MethodTracer.i(12920)
        liveSendCommentViewModel.sendComment(liveId, comment, callback)
        MethodTracer.o(12920)
    }


    /**
     * Unlike in send, the comment may be null here; it is passed on together with emotionType as
     * is.
     */
    override fun sendEmotion(liveId: Long, comment: LiveComment?, emotionType: Int, callback: ILiveSendCommentContract) {
        MethodTracer.i(12921)
        liveSendCommentViewModel.sendEmotion(liveId, comment, emotionType, callback)
        MethodTracer.o(12921)
    }

    /**
     * Forwards to the same emotionsPresenter instance that getEmotionList uses.
     */
    override fun resetGetEmotionsPerformanceId() {
        MethodTracer.i(12922)
        emotionsPresenter.resetGetEmotionsPerformanceId()
        MethodTracer.o(12922)
    }

    override fun sendEnterNoticeGreet(liveId: Long, enterNoticeId: Long, targetUserId: Long, callback: ILiveSendCommentContract) {
        MethodTracer.i(12923)
        liveSendCommentViewModel.sendEnterNoticeGreet(liveId, enterNoticeId, targetUserId, callback)
        MethodTracer.o(12923)
    }

    override fun onDestroy() {
        MethodTracer.i(12924)
        super.onDestroy()
        // Passes the pageSource given to the constructor, which is the value createContract
        // received when it built this dispatcher.
        RoomChatPlatformService.removeContract(pageSource)
        MethodTracer.o(12924)
    }
}
