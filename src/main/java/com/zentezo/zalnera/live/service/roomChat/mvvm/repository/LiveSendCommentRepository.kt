/*
 * Sends one live room comment as a single request type that carries every comment kind: text,
 * emotion, share, greeting and image. Numeric fields are always copied. Content, share platform,
 * image and mentioned users are added only when present. The request is then submitted as
 * operation 4615, and the Deferred response is handed back.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.AtUser
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import kotlinx.coroutines.Deferred

/**
 * 直播间评论发送仓库
 */
class LiveSendCommentRepository {
    /**
     * 发送直播间评论
     */
    fun sendComment(
        liveId: Long,
        content: String?,
        type: Int,
        emotionId: Long,
        targetUserId: Long,
        enterNoticeId: Long,
        sharePlatform: Int,
        atUsers: List<AtUser>?,
        imageReq: LZModelsPtlbuf.photoReqUpload?
    ): Deferred<LZLiveBusinessPtlbuf.ResponseSendLiveComment.Builder> {
        MethodTracer.i(12814);
        val requestSendLiveComment = LZLiveBusinessPtlbuf.RequestSendLiveComment.newBuilder()
        requestSendLiveComment.setHead(PBHelper.buildHead())
        // These five fields are set unconditionally, so callers must supply every one, even when
        // the comment kind does not use it.
        requestSendLiveComment.setLiveId(liveId)
        requestSendLiveComment.setType(type)
        requestSendLiveComment.setEmotionId(emotionId)
        requestSendLiveComment.setTargetUserId(targetUserId)
        requestSendLiveComment.setEnterNoticeId(enterNoticeId)
        // Null or empty content stays unset and is never sent as an empty string.
        if (!content.isNullOrEmpty()) {
            requestSendLiveComment.setContent(content)
        }
        // -1 表示没有分享平台
        if (sharePlatform != -1) {
            requestSendLiveComment.setSharePlatform(sharePlatform)
        }
        if (imageReq != null) {
            requestSendLiveComment.setImageReq(imageReq)
        }
        // Each AtUser becomes one atUser message holding its name and user id, in list order. An
        // empty list adds nothing, exactly like null.
        if (atUsers != null && atUsers.isNotEmpty()) {
            val atUser = ArrayList<LZModelsPtlbuf.atUser>(atUsers.size)
            atUsers.forEach {user->
                atUser.add(
                    LZModelsPtlbuf.atUser.newBuilder()
                        .setName(user.name)
                        .setUserId(user.userId)
                        .build()
                )
            }
            requestSendLiveComment.addAllAtUsers(atUser)
        }
        @Suppress("UNCHECKED_CAST")
        val pBCoTask = PBCoTask(
            requestSendLiveComment,
            LZLiveBusinessPtlbuf.ResponseSendLiveComment.newBuilder()
        )
        pBCoTask.setOP(4615)
        // The request is only queued here; the caller awaits the Deferred, which fails when the
        // task does.
        val taskDef = pBCoTask.sendAsync()
        // The tracer id 12814 here must match the entry call at the top of the method.
        MethodTracer.o(12814);
        return taskDef
    }
}
