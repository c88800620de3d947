package com.zentezo.zalnera.live.service.roomChat.mvvm.contract

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveSendCommentResult
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * Callbacks a caller passes to ILiveSendCommentWrapperContract; one instance receives the outcome
 * of comment, emotion, share and greeting sends.
 */
interface ILiveSendCommentContract {
    /**
     * 评论发送成功回调
     * @param result 评论发送结果
     */
    fun onCommentSuccess(result: LiveSendCommentResult)

    /**
     * 评论发送失败回调
     * @param liveComment 发送失败的评论实体
     */
    fun onCommentFail(liveComment: LiveComment?)

    /**
     * 表情接收回调
     * @param liveComment 表情评论实体
     */
    fun onReceiveEmotion(liveComment: LiveComment)


    /**
     * 接收红包回调
     * @param content 文本内容
     * @param imageDialog 红包图片弹窗信息
     */
    fun onReceiveRedPacket(content: String, imageDialog: LZModelsPtlbuf.imageDialog)

    /**
     * 更新评论图片
     */
    fun updateImage(liveComment: LiveComment)
}
