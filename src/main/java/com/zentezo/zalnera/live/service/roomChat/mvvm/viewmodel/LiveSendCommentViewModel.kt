/*
 * Sends live-room chat comments (text, image, emotion, enter-notice greeting and share) through
 * the repository and reports the outcomes on LiveData streams. Every send goes through
 * requestSendLiveComment, which runs the repository call via fetch. On rcode 0 it posts success
 * and then, in order, handles a red packet, the image URL update and the emotion result; otherwise
 * it posts the failure. Local image comments are uploaded first, and their tasks are kept in an
 * LRU cache keyed by task id so the success callback can read the upload path; onCleared cancels
 * the unfinished uploads. @-users are collected through addAtUser, matched against the text at
 * send time, and then cleared.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm.viewmodel

import android.util.LruCache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.protobuf.InvalidProtocolBufferException
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.zalnera.live.service.common.bean.AtUser
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.datastore.LiveRedPacketStorage
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveSendCommentResult
import com.zentezo.zalnera.live.service.roomChat.mvvm.contract.ILiveAtUserContract
import com.zentezo.zalnera.live.service.roomChat.mvvm.repository.LiveSendCommentRepository
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class LiveSendCommentViewModel : BaseV2ViewModel(), ILiveAtUserContract {

    /**
     * 记录 @用户
     */
    private val mAtUsers by lazy {
        ArrayList<AtUser>()
    }

    /**
     * 记录图片上传任务
     */
    private val mUploadImgTasks by lazy {
        // Capped at 20 tasks, so when more uploads are started the oldest entry is evicted; its
        // later SUCCESS callback finds no task and the comment is reported as failed.
        LruCache<String, UploadTask>(20)
    }

    /**
     * 直播间评论发送仓库
     */
    private val repository by lazy {
        LiveSendCommentRepository()
    }

    /**
     * 评论发送成功信息
     */
    private val _sendCommentSuccess by lazy {
        MutableLiveData<LiveSendCommentResult>()
    }

    /**
     * 评论发送成功 LiveData
     */
    fun getSendCommentSuccess() = _sendCommentSuccess as LiveData<LiveSendCommentResult>

    private val _sendCommentFail by lazy {
        MutableLiveData<LiveComment>()
    }

    /**
     * 评论发送失败 LiveData
     */
    fun getSendCommentFail() = _sendCommentFail as LiveData<LiveComment>

    private val _receiveEmotionLiveData by lazy {
        MutableLiveData<LiveComment>()
    }

    /**
     * 表情评论发送成功后的回调
     */
    fun getReceiveEmotionLiveData() = _receiveEmotionLiveData as LiveData<LiveComment>

    private val _updateImageLiveData by lazy {
        MutableLiveData<LiveComment>()
    }

    /**
     * 更新图片
     */
    fun getUpdateImageLiveData() = _updateImageLiveData as LiveData<LiveComment>

    private val _receiveRedPacketLiveData by lazy {
        MutableLiveData<Pair<String, LZModelsPtlbuf.imageDialog>>()
    }

    /**
     * 收到红包
     */
    fun getReceiveRedPacketLiveData() = _receiveRedPacketLiveData as LiveData<Pair<String, LZModelsPtlbuf.imageDialog>>

    /**
     * 发送评论
     * @param liveId            直播ID
     * @param type              评论类型
     * @param content           文本内容
     * @param emotionId         表情ID
     * @param targetUserId      被打招呼的用户ID
     * @param enterNoticeId     进场通知 id
     * @param sharePlatform     分享平台
     * @param atUsers           @ 用户
     * @param imageReq          图片信息
     * @param localComment      本地评论
     */
    private fun requestSendLiveComment(
        liveId: Long,
        type: Int,
        content: String? = "",
        emotionId: Long = 0,
        targetUserId: Long = 0,
        enterNoticeId: Long = 0,
        sharePlatform: Int = -1,
        atUsers: List<AtUser>? = null,
        imageReq: LZModelsPtlbuf.photoReqUpload? = null,
        localComment: LiveComment? = null
    ) {
        // The success lambda runs for any response, so a server prompt is shown even when rcode is
        // not 0. postEmotionEvent runs after both branches, while the error lambda only posts the
        // failure and reports no emoji result.
        fetch(repository.sendComment(liveId, content, type, emotionId, targetUserId, enterNoticeId, sharePlatform, atUsers, imageReq), {
            if (it.hasPrompt()) PromptUtil.getInstance().showPrompt(it.prompt)
            /**
             * 只有 rCode == 0 才算是发送成功
             */
            if (it.hasRcode() && 0 == it.rcode) {
                // Success is posted before the follow-up handlers run, so the id and image or
                // emotion fields are written onto localComment after observers first receive it.
                _sendCommentSuccess.value = LiveSendCommentResult(type, localComment, it.build())
                // 判断是否有收到红包
                onReceiveRedPacket(liveId, content, it)
                // 如果发送的是图片类型评论，需要保存最新的图片url
                onUploadImageResult(liveId, it, localComment, imageReq?.url ?: "")
                // 如果发送的是表情类型评论，通知表情结果
                onReceiveEmotion(liveId, it, localComment)
            } else {
                _sendCommentFail.value = localComment
            }
            postEmotionEvent(liveId, localComment, it)
        }, {
            _sendCommentFail.value = localComment
        })
    }

    /**
     * 上报表情使用结果
     */
    private fun postEmotionEvent(
        liveId: Long,
        localComment: LiveComment?,
        it: LZLiveBusinessPtlbuf.ResponseSendLiveComment.Builder
    ) {
        // Only local comments that carry an emotionMsg are reported. The flag is 1 only for rcode
        // 0 and the raw rcode is sent alongside it, so rcode 3 reports flag 0 with code 3.
        if (null == localComment) return
        val emotionMsg = localComment.emotionMsg ?: return
        LiveCobubEventUtils.reportEmojiUseResult(
            emotionMsg.emotionId,
            if (it.hasRcode() && 0 == it.rcode) 1 else 0,
            it.rcode,
            liveId
        )
    }

    /**
     * 图片评论发送成功后通知
     */
    private fun onUploadImageResult(
        liveId: Long,
        result: LZLiveBusinessPtlbuf.ResponseSendLiveComment.Builder,
        localComment: LiveComment?,
        romaUploadImgUrl: String
    ) {
        // Applies only while the same live room is still playing, so a late response after a room
        // switch leaves the comment alone. An empty URL means no image request was made.
        if (null != localComment && true == localComment.isImage() && liveId == LivePlayerHelper.getInstance().liveId && romaUploadImgUrl.isNotEmpty()) {
            localComment.id = result.commentId
            localComment.romaUploadImgUrl = romaUploadImgUrl
            _updateImageLiveData.value = localComment
        }
    }

    /**
     * 收到红包并保存之后，发送回调通知
     */
    private fun onReceiveRedPacket(
        liveId: Long,
        comment: String?,
        result: LZLiveBusinessPtlbuf.ResponseSendLiveComment.Builder
    ) {
        // 有红包
        if (liveId > 0 && liveId == LivePlayerHelper.getInstance().liveId) {
            // Only rRawType 1 is parsed as an imageDialog. A parse failure is logged and nothing
            // is posted. The dialog is saved to storage before the LiveData fires.
            if (result.hasRRawType()
                && result.hasRRaw()
                && 1 == result.rRawType
            ) {
                try {
                    val dialog = LZModelsPtlbuf.imageDialog.parseFrom(result.rRaw)
                    if (null != dialog) {
                        LiveRedPacketStorage.getInstance().saveDialog(dialog)

                        _receiveRedPacketLiveData.value = Pair(comment ?: "", dialog)
                    }
                } catch (e: InvalidProtocolBufferException) {
                    Logz.e(e)
                }
            }
        }
    }

    /**
     * 收到表情，发送回调通知
     */
    private fun onReceiveEmotion(
        liveId: Long,
        result: LZLiveBusinessPtlbuf.ResponseSendLiveComment.Builder,
        localComment: LiveComment?
    ) {
        // 如果是表情
        if (null != localComment
            && liveId > 0 && liveId == LivePlayerHelper.getInstance().liveId
            && localComment.isEmotion
        ) {
            // Writes the server comment id and the repeat-stop image index onto the local comment
            // in place, then posts that same object.
            localComment.run {
                this.id = result.commentId
                // 表情重复停止时展示的图片 index
                this.emotionMsg.repeatStopImageIndex = result.emotionRepeatStopImageIndex
            }
            _receiveEmotionLiveData.value = localComment
        }
    }

    override fun addAtUser(liveUser: LiveUser?) {
        val user = liveUser ?: return
        for (atUser in mAtUsers) {
            if (atUser.userId == user.id) {
                // 更新用户昵称
                atUser.name = user.name
                return
            }
        }
        mAtUsers.add(AtUser(user.id, user.name))
    }

    override fun clearAtUser() = mAtUsers.clear()

    override fun filterAtUser(content: String): MutableList<AtUser> {
        val filterAtUsers = mutableListOf<AtUser>()
        mAtUsers.forEach { user ->
            if (content.contains("@${user.name} ")) {
                filterAtUsers.add(user)
            }
        }
        return filterAtUsers
    }

    /**
     * 发送评论
     */
    fun sendComment(liveId: Long, comment: LiveComment) {
        // 不是重发且不是图片时，记录 @用户
        if (!comment.isResend && !comment.isImage) {
            comment.atUsers = filterAtUser(comment.content)
            clearAtUser()
        }
        // 如果是发送图片，需要先上传图片
        val media = comment.baseMedia
        // Only a local image with media is uploaded. Any other comment, including an image without
        // local media, is sent directly with no imageReq.
        if (comment.isFromLocal && comment.isImage && media != null) {
            PPRomaUploadManager.commonUpload(
                filePath = media.path,
                businessType = 0,
                prefix = "livechatimg",
                taskCreated = {
                    if (null != it) mUploadImgTasks.put(it.taskId, it)
                },
                onChange = { taskId, status, _, _ ->
                    if (status == UploadStatus.SUCCESS) {
                        mUploadImgTasks.get(taskId)
                            ?.uploadPath
                            ?.let { imgUrl -> imgUrl.ifEmpty { null } }
                            ?.let {
                                val photoReqUpload =
                                    LZModelsPtlbuf.photoReqUpload.newBuilder().apply {
                                        // The media size is narrowed to Int, isOrigin maps to 1 or
                                        // 0, and format is set only when it is non-null.
                                        size = comment.baseMedia.size.toInt()
                                        width = comment.baseMedia.width
                                        height = comment.baseMedia.height
                                        isOriginPhoto = if (comment.baseMedia.isOrigin) 1 else 0
                                        comment.baseMedia.format?.let { formatStr ->
                                            format = formatStr
                                        }
                                        url = it
                                    }.build()
                                requestSendLiveComment(liveId, type = 0, content = comment.content, atUsers = comment.atUsers, imageReq = photoReqUpload, localComment = comment)
                            }
                            ?: _sendCommentFail.postValue(comment)
                    } else if (status == UploadStatus.FAIL || status == UploadStatus.INVALID || status == UploadStatus.CANCELED) {
                        _sendCommentFail.postValue(comment)
                    }
                }
            )
        } else {
            requestSendLiveComment(liveId, type = 0, content = comment.content, atUsers = comment.atUsers, localComment = comment)
        }
    }

    /**
     * 发送表情评论
     */
    fun sendEmotionComment(liveId: Long, emotionType: Int, comment: LiveComment) {
        // Carries no text content. The emotionId falls back to 0 when the comment has no
        // emotionMsg.
        requestSendLiveComment(liveId, emotionType, emotionId = comment.emotionMsg?.emotionId ?: 0, localComment = comment)
    }

    /**
     * 发送进场打招呼评论
     */
    fun sendEnterNoticeGreet(liveId: Long, enterNoticeId: Long, targetUserId: Long) {
        // Type 80 with no localComment, so a failure posts null to the fail LiveData and the
        // local-comment handlers skip this send.
        requestSendLiveComment(liveId, 80, enterNoticeId = enterNoticeId, targetUserId = targetUserId)
    }

    /**
     * 发送分享评论
     */
    fun sendShareComment(liveId: Long, content: String, shaePlatform: Int) {
        // Type 4 with no localComment, so as with the greeting, a failure posts null and only the
        // red-packet check can act on success.
        requestSendLiveComment(liveId, 4, content, sharePlatform = shaePlatform)
    }

    /**
     * 取消上传
     */
    private fun cancelUpload() {
        // Cancels every cached task that has not reached SUCCESS, then empties the cache, so no
        // task entries remain afterwards.
        mUploadImgTasks.snapshot()?.entries?.also { entries ->
            entries.forEach { entity ->
                val task = entity.value
                if (task?.status != UploadStatus.SUCCESS) PPRomaUploadManager.cancelTask(entity.value.taskId)
            }
            mUploadImgTasks.evictAll()
        }
    }

    /**
     * Cancelling here means uploads still running when the ViewModel is cleared do not go on to
     * send comments later.
     */
    override fun onCleared() {
        super.onCleared()
        cancelUpload()
    }

    companion object
}
