package com.zentezo.zalnera.live.component.roomChat.callback

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

interface LiveRoomChatSendCommentCallBack {
    /**
     * Called when sending a comment fails; the comment may be null.
     */
    fun onCommentFail(liveComment: LiveComment?)//评论发送出错
    /**
     * Either argument may be null, so implementations must handle a missing content or dialog.
     */
    fun onReceiveRedPacket(content: String?, imageDialog: LZModelsPtlbuf.imageDialog?)//拆红包

    /**
     * A sent image comment changed (its upload went on); the comment may be null.
     */
    fun updateImage(liveComment: LiveComment?)
}
