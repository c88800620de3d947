/*
 * Bundles a sent comment's type, the comment and the server's ResponseSendLiveComment. The last
 * two may be null.
 */
package com.zentezo.zalnera.live.service.roomChat.bean

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

data class LiveSendCommentResult(
        // 评论类型
        val type: Int,
        // 消息
        val comment: LiveComment?,
        // 回包
        val resp: LZLiveBusinessPtlbuf.ResponseSendLiveComment?
)
