/*
 * Converts a nullable reply-comment struct into an immutable comment bean, returning null when the
 * input is null.
 */
package com.zentezo.zalnera.live.service.roomChat.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

data class LiveGreetReplyComment(
    val emotionId: Long,
    val commentId: Long,
    val liveId: Long,
    val emotionSvgaUrl: String,
    val simpleUser: SimpleUser?
) {
    companion object {
        @JvmStatic
        fun from(greetReplyComment: ZalneRaBusiness.structReplyComment?): LiveGreetReplyComment? {
            MethodTracer.i(12734)
            // A missing svga URL becomes an empty string, and the user is wrapped in SimpleUser
            // only when present, so simpleUser is null otherwise.
            val greetReplyComment = greetReplyComment?.run {
                LiveGreetReplyComment(
                    emotionId,
                    commentId,
                    liveId,
                    emotionSvgaUrl ?: "",
                    user?.let { SimpleUser(it) },
                )
            }
            MethodTracer.o(12734)
            return greetReplyComment
        }
    }
}
