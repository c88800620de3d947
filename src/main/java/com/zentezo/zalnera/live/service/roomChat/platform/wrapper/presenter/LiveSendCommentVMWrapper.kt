/*
 * Wraps the send-comment view model behind a callback contract. Each send method stores the
 * caller's contract and then asks the view model to send. Results come back through observers set
 * up at construction, which forward them to whichever contract is stored when they fire. Every
 * call is skipped when no view model was obtained.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.wrapper.presenter

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveSendCommentResult
import com.zentezo.zalnera.live.service.roomChat.mvvm.contract.ILiveSendCommentContract
import com.zentezo.zalnera.live.service.roomChat.mvvm.contract.ILiveSendCommentWrapperContract
import com.zentezo.zalnera.live.service.roomChat.mvvm.viewmodel.LiveSendCommentViewModel
import com.zalnera.common.bean.LiveUser
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseViewModelWrapper
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class LiveSendCommentVMWrapper(pageSource: PageSource) : BaseViewModelWrapper(pageSource),
    ILiveSendCommentWrapperContract {

    private val innerCallbackWrapper: InnerCallbackWrapper by lazy {
        InnerCallbackWrapper()
    }

    private var viewModel: LiveSendCommentViewModel? = null

    /**
     * Observers are registered only when a lifecycle owner exists; without one the view model
     * still sends, but no result ever reaches a contract. Each observer reads the contract when it
     * fires rather than capturing it.
     */
    init {
        viewModel = getViewModel(LiveSendCommentViewModel::class.java) as LiveSendCommentViewModel?
        getLifecycleOwner()?.let { owner ->
            viewModel?.apply {
                getSendCommentSuccess()?.observe(
                    owner) { it: LiveSendCommentResult? ->
                        innerCallbackWrapper.contract?.onCommentSuccess(
                            it!!
                        )
                    }
            }

            viewModel?.apply {
                getReceiveRedPacketLiveData()?.observe(
                    owner) { it: Pair<String, LZModelsPtlbuf.imageDialog> ->
                        innerCallbackWrapper.contract?.onReceiveRedPacket(
                            it.first, it.second
                        )
                    }
            }

            viewModel?.apply {
                getReceiveEmotionLiveData()?.observe(
                    owner) { it: LiveComment? ->
                        innerCallbackWrapper.contract?.onReceiveEmotion(
                            it!!
                        )
                    }
            }

            viewModel?.apply {
                getUpdateImageLiveData()?.observe(
                    owner) { it: LiveComment? ->
                        innerCallbackWrapper.contract?.updateImage(
                            it!!
                        )
                    }
            }
            // Unlike the other observers, this one forwards the failed comment as it is, null
            // included.
            viewModel?.apply {
                getSendCommentFail()?.observe(
                    owner) { it: LiveComment? ->
                        innerCallbackWrapper.contract?.onCommentFail(
                            it
                        )
                    }
            }
        }
    }

    /**
     * Adding an at-user goes straight to the view model and leaves the stored contract alone.
     */
    override fun addAtUser(liveUser: LiveUser?) {
        viewModel?.apply {
            addAtUser(liveUser)
        }
    }

    override fun sendComment(liveId: Long, comment: LiveComment, callback: ILiveSendCommentContract) {
        // The contract is stored before sending, so a result that arrives during the send already
        // finds it. A later send call replaces it for every pending result.
        innerCallbackWrapper.contract = callback
        viewModel?.apply {
            sendComment(liveId, comment)
        }
    }

    override fun sendEmotion(
        liveId: Long,
        comment: LiveComment?,
        emotionType: Int,
        callback: ILiveSendCommentContract
    ) {
        // When the comment or its emotion message is null, nothing is sent and the stored contract
        // stays unchanged.
        comment?.emotionMsg?.let {
            innerCallbackWrapper.contract = callback
            viewModel?.apply {
                sendEmotionComment(liveId, emotionType, comment)
            }
        }
    }

    override fun sendShare(
        liveId: Long,
        content: String,
        sharePlatformId: Int,
        callback: ILiveSendCommentContract
    ) {
        innerCallbackWrapper.contract = callback
        viewModel?.apply {
            sendShareComment(liveId, content, sharePlatformId)
        }
    }

    override fun sendEnterNoticeGreet(
        liveId: Long,
        enterNoticeId: Long,
        targetUserId: Long,
        callback: ILiveSendCommentContract
    ) {
        innerCallbackWrapper.contract = callback
        viewModel?.apply {
            sendEnterNoticeGreet(liveId, enterNoticeId, targetUserId)
        }
    }

    /**
     * Holds a single contract shared by all five observers; it starts null, so results that arrive
     * before the first send are dropped.
     */
    inner class InnerCallbackWrapper {
        var contract: ILiveSendCommentContract? = null
    }
}
