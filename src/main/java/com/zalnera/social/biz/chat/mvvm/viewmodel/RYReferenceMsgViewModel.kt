/*
 * Holds the message the user is quoting and sends a new text, voice, emotion or image message that
 * references it. Each public send first reads the referenced content; if no message is set it
 * returns without calling the callback. Text is sent at once, but voice and image files, and
 * emotion images whose URL is not a network URL, are uploaded first and sent from the upload
 * listener. Each send encodes its body with ReferenceContentBean.encodeJson under a type tag and
 * passes the result to RYMessageUtil.sendReferenceMessage along with the referenced content and
 * uId. The upload task fields are filled by taskCreated callbacks and read by the listeners;
 * release cancels any unfinished task and clears them.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONObject
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.common.emotion.utils.isNetImage
import com.zalnera.common.emotion.utils.upload
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.R
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.file.FileModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callers set referenceMessage before calling any send method; release is called on clear and at
 * the start of each image send.
 */
class RYReferenceMsgViewModel : BaseV2ViewModel() {

    /**
     * The message being quoted; its content and uId go into every send, and null means nothing is
     * being quoted, as isReferencing reports.
     */
    var referenceMessage: Message? = null
    /**
     * Upload task handles, set from commonUpload's taskCreated callback; the image and voice
     * listeners read their uploadPath to build the CDN URLs.
     */
    internal var originalUploadTask: UploadTask? = null
    internal var thumbUploadTask: UploadTask? = null
    private var voiceUploadTask: UploadTask? = null

    /**
     * Releasing here asks the upload manager to cancel uploads still running for this ViewModel
     * once it is cleared.
     */
    override fun onCleared() {
        MethodTracer.i(23777)
        super.onCleared()
        release()
        MethodTracer.o(23777)
    }

    fun isReferencing(): Boolean {
        return referenceMessage != null
    }

    /**
     * A task whose status is SUCCESS is left alone; any other status, including failed or pending,
     * is passed to cancelTask by its taskId. Afterwards all three fields are null, so a fresh send
     * starts with no stale handles.
     */
    fun release() {
        MethodTracer.i(23776)
        originalUploadTask?.let {
            if (it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        thumbUploadTask?.let {
            if (it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        voiceUploadTask?.let {
            if (it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        originalUploadTask = null
        thumbUploadTask = null
        voiceUploadTask = null
        MethodTracer.o(23776)
    }

    /**
     * Null when no message is quoted; every public send treats null as the signal to stop.
     */
    private fun getReferenceContent(): MessageContent? {
        MethodTracer.i(23769)
        val msgContent = referenceMessage?.content
        MethodTracer.o(23769)
        return msgContent
    }

    /**
     * Needs no upload, so the message is built, tagged "RC:TxtMsg" and sent on the calling thread.
     */
    fun sendTextReferenceMessage(
        conversationType: Conversation.ConversationType,
        targetId: String, content: String,
        extra: String?,
        callback: IRongCallback.ISendMediaMessageCallback
    ) {
        MethodTracer.i(23770)
        val msgContent = getReferenceContent()
        if (msgContent == null) {
            MethodTracer.o(23770)
            return
        }

        val textMessage = TextMessage.obtain(content)
        RYMessageUtil.attachUserInfo(textMessage)
        val encodeJson = ReferenceContentBean.encodeJson("RC:TxtMsg", textMessage)
        RYMessageUtil.sendReferenceMessage(
            conversationType,
            targetId,
            encodeJson,
            msgContent,
            referenceMessage?.uId,
            extra,
            callback
        )
        MethodTracer.o(23770)
    }

    /**
     * The file is uploaded first and the message is sent from the upload listener. Only SUCCESS
     * and FAIL are handled; any other status, such as a cancel, gives no callback at all.
     */
    fun sendVoiceReferenceMessage(
        conversationType: Conversation.ConversationType,
        targetId: String,
        file: File,
        duration: Int,
        extra: String?,
        callback: IRongCallback.ISendMediaMessageCallback
    ) {
        MethodTracer.i(23771)
        val msgContent = getReferenceContent()
        if (msgContent == null) {
            MethodTracer.o(23771)
            return
        }
        // taskCreated stores the task so the SUCCESS branch can read its uploadPath.
        PPRomaUploadManager.commonUpload(
            file.path,
            businessType = 0,
            prefix = "privatemsg",
            notifyServer = false,
            taskCreated = { uploadTask -> voiceUploadTask = uploadTask },
            onChange = { _, status, _, _ ->
                MethodTracer.i(23767)
                when (status) {
                    UploadStatus.SUCCESS -> {
                        // The CDN host and the upload path are joined exactly as they are, with no
                        // separator added between them.
                        val url = ModuleServiceUtil.HostService.hostModuleService.picCdnHost + voiceUploadTask?.uploadPath
                        val uri = Uri.parse(url)
                        val voice = HQVoiceMessage.obtain(uri, duration)
                        RYMessageUtil.attachUserInfo(voice)
                        voice.setMediaUrl(uri)
                        val encodeJson = ReferenceContentBean.encodeJson(
                            "RC:HQVCMsg",
                            voice
                        )
                        RYMessageUtil.sendReferenceMessage(
                            conversationType, targetId, encodeJson,
                            msgContent, referenceMessage?.uId, extra,
                            callback
                        )
                    }
                    UploadStatus.FAIL -> {
                        // The error is reported with a fresh Message carrying no content, since no
                        // sent message exists yet.
                        callback.onError(
                            Message.obtain(targetId, conversationType, null),
                            RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED
                        )
                        // Posting through viewModelScope on Main.immediate shows the toast on the
                        // main thread whatever thread delivers the status, and drops it if the
                        // scope has already been cancelled.
                        viewModelScope.launch(Dispatchers.Main.immediate) {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                getString(R.string.network_busy)
                            )
                        }
                    }
                    else -> {
                    }
                }
                MethodTracer.o(23767)
            }
        )
        MethodTracer.o(23771)
    }

    /**
     * An upload happens only when getBizType() is 0 and isNetImage(imageUrl) is false. For
     * example, type 0 with a local path is uploaded and sent with the returned URL, while type 0
     * with a network URL, or any other type, is sent with imageUrl as it stands.
     */
    fun sendPPEmotionReferenceMessage(
        conversationType: Conversation.ConversationType,
        targetId: String,
        bizImage: BizImage,
        extra: String?,
        callback: IRongCallback.ISendMediaMessageCallback
    ) {
        MethodTracer.i(23772)
        val msgContent = getReferenceContent()
        if (msgContent == null) {
            MethodTracer.o(23772)
            return
        }

        val imageUrl = bizImage.getBizImage()
        val needUpload = bizImage.getBizType() == 0 && !isNetImage(imageUrl)
        if (needUpload) {
            // 上传罗马，传原图
            upload(imageUrl, "privatemsg") { success, url ->
                MethodTracer.i(23759)
                // A reported success with a null or empty URL counts as a failure, so the message
                // never goes out without an image URL.
                if (!success || url.isNullOrEmpty()) {
                    callback.onError(
                        Message.obtain(targetId, conversationType, null),
                        RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED
                    )
                    PPCommonLogServiceProvider.get().netLog.i("私聊图片上传罗马失败，bizImage=", bizImage)
                } else {
                    performSendPPEmotionReferenceMessage(
                        conversationType, targetId,
                        bizImage, url,
                        extra, callback
                    )
                }
                MethodTracer.o(23759)
            }
        } else {
            performSendPPEmotionReferenceMessage(
                conversationType,
                targetId, bizImage, imageUrl,
                extra, callback
            )
        }
        MethodTracer.o(23772)
    }

    /**
     * The referenced content is read again here rather than passed in, so after an upload both it
     * and the uId come from whatever referenceMessage holds at send time.
     */
    private fun performSendPPEmotionReferenceMessage(
        conversationType: Conversation.ConversationType,
        targetId: String,
        bizImage: BizImage,
        imageUrl: String,
        sendExtra: String?,
        callback: IRongCallback.ISendMediaMessageCallback
    ) {
        MethodTracer.i(23774)
        val ppEmotionMsg = PPEmotionMsg()
        RYMessageUtil.attachUserInfo(ppEmotionMsg)
        ppEmotionMsg.setContent(bizImage, imageUrl)
        val encodeJson = ReferenceContentBean.encodeJson(
            "PP:EmotionMsg",
            ppEmotionMsg
        )
        val msgContent = getReferenceContent()
        RYMessageUtil.sendReferenceMessage(
            conversationType,
            targetId,
            encodeJson,
            msgContent,
            referenceMessage?.uId,
            sendExtra,
            callback
        )
        MethodTracer.o(23774)
    }

    /**
     * Uploads the original image, and for wide images a thumbnail too, then sends once every
     * started upload has ended.
     */
    fun sendImageReferenceMessage(
        conversationType: Conversation.ConversationType,
        targetId: String,
        imageFile: File,
        extra: String?,
        callback: IRongCallback.ISendMediaMessageCallback
    ) {
        MethodTracer.i(23773)
        val msgContent = getReferenceContent()
        if (msgContent == null) {
            MethodTracer.o(23773)
            return
        }

        // Cancels any earlier unfinished uploads, including a voice upload, and clears the fields,
        // so the handles set below belong to this send.
        release()
        // completeAmount is shared by both listeners to count ended uploads; originalSucceeded is
        // written only by the original image's listener.
        val completeAmount = AtomicInteger(0)
        val originalSucceeded = AtomicBoolean(false)
        // Reading the image size and writing the thumbnail touch the disk, so this runs on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23755)
            val imageSize = BitmapUtils.getImageSizeFromFile(imageFile.absolutePath)
            val bmpWidth = imageSize[0]
            val bmpHeight = imageSize[1]
            val editThumbImageWidthHeight = 180
            // The threshold is 180 times 1.2, or 216.0, and only the width is compared: a 300-wide
            // image gives two uploads, a 200-wide one gives one.
            val ratio = editThumbImageWidthHeight * 1.2
            // wide images also upload a thumbnail, so two uploads must finish
            val uploadSize = if (bmpWidth > ratio) {
                2
            } else {
                1
            }
            // Run by the listener whose upload ends last: sends the message if the original upload
            // succeeded, and otherwise reports the failure to the callback.
            fun finishSend() {
                if (originalSucceeded.get()) {
                    // With a single upload the thumbnail handle was cleared by release, so the
                    // path passed here is null and the sender falls back to the original URL for
                    // the thumbnail.
                    performSendImageReferenceMessage(
                        conversationType,
                        targetId,
                        thumbUploadTask?.uploadPath,
                        bmpWidth,
                        bmpHeight,
                        originalUploadTask?.uploadPath,
                        extra,
                        callback
                    )
                } else {
                    callback.onError(
                        Message.obtain(targetId, conversationType, null),
                        RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED
                    )
                }
            }
            // Inside apply, this is imageFile, so this.path below is the original image's path.
            imageFile.apply {
                if (uploadSize > 1) {
                    // Each send writes its thumbnail to its own file, so overlapping image sends
                    // do not overwrite each other's thumbnail before it is uploaded.
                    val thumbFile = File(FileModel.getInstance().appFilePath, "thumb_${System.nanoTime()}.jpg")
                    // If decoding or writing fails, the error is logged and the original image is
                    // uploaded as the thumbnail.
                    val thumbPath = runCatching {
                        // The bitmap is decoded at reduced size, asked for 180 by 180, rather than
                        // at full resolution.
                        val bitmap = BitmapUtils.decodeSampledBitmap(
                            this,
                            editThumbImageWidthHeight,
                            editThumbImageWidthHeight
                        )
                        if (!thumbFile.exists()) {
                            thumbFile.createNewFile()
                        }
                        // use closes the stream even when compress throws; the JPEG is written at
                        // quality 100.
                        FileOutputStream(thumbFile).use { fileOutputStream ->
                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        }
                        // The bitmap is recycled once written, since only the file is uploaded.
                        bitmap?.recycle()
                        thumbFile.path
                    }.getOrElse {
                        Logz.e(it)
                        this.path
                    }
                    PPRomaUploadManager.commonUpload(
                        thumbPath,
                        businessType = 0,
                        prefix = "privatemsg",
                        notifyServer = false,
                        taskCreated = { uploadTask -> thumbUploadTask = uploadTask },
                        onChange = { _, status, _, _ ->
                            MethodTracer.i(23749)
                            if (status in arrayOf(
                                    UploadStatus.SUCCESS,
                                    UploadStatus.FAIL,
                                    UploadStatus.CANCELED,
                                    UploadStatus.INVALID
                                )
                            ) {
                                // The thumbnail's upload has ended; its per-send file is not read again.
                                if (thumbPath == thumbFile.path) thumbFile.delete()
                                // Both upload listeners share this counter, and every terminal
                                // status counts, including failures. The listener that brings the
                                // count up to uploadSize sends the message if the original upload
                                // succeeded, and otherwise reports the failure to the callback.
                                val completeSize = completeAmount.incrementAndGet()
                                // When two uploads are running, the second to finish triggers the
                                // send, and by then both callBack lambdas have stored their tasks.
                                // If the thumbnail upload failed, the send still goes ahead, and
                                // the failed task's upload path goes in as it stands.
                                if (completeSize == uploadSize) {
                                    finishSend()
                                }
                            }
                            MethodTracer.o(23749)
                        })
                }
                // The original is always uploaded; its listener is the only one that records
                // success in originalSucceeded.
                PPRomaUploadManager.commonUpload(
                    this.path,
                    businessType = 0,
                    prefix = "privatemsg",
                    notifyServer = false,
                    taskCreated = { uploadTask -> originalUploadTask = uploadTask },
                    onChange = { _, status, _, _ ->
                        MethodTracer.i(23753)
                        if (status in arrayOf(
                                UploadStatus.SUCCESS,
                                UploadStatus.FAIL,
                                UploadStatus.CANCELED,
                                UploadStatus.INVALID
                            )
                        ) {
                            // The flag is set before the counter is incremented, so whichever
                            // listener reaches the final count sees it. With two uploads, original
                            // SUCCESS then thumbnail FAIL makes the count 2 and sends; original
                            // FAIL then thumbnail SUCCESS reports the error instead.
                            if (status == UploadStatus.SUCCESS) {
                                originalSucceeded.set(true)
                            }
                            val completeSize = completeAmount.incrementAndGet()
                            // With one upload the original's own end reaches uploadSize and
                            // triggers finishSend.
                            if (completeSize == uploadSize) {
                                finishSend()
                            }
                        }
                        MethodTracer.o(23753)
                    })
            }
            MethodTracer.o(23755)
        }

        MethodTracer.o(23773)
    }

    /**
     * Builds an ImageMessage whose remoteUri is the original's CDN URL and whose extra JSON holds
     * thumbUrl, thumbWidth and thumbHeight, then tags it "RC:ImgMsg" and sends it.
     */
    private fun performSendImageReferenceMessage(
        conversationType: Conversation.ConversationType,
        targetId: String,
        thumbUri: String?,
        width: Int,
        height: Int,
        originalUri: String?,
        sendExtra: String?,
        callback: IRongCallback.ISendMediaMessageCallback
    ) {
        MethodTracer.i(23775)
        // The uploads end after the send started, so the quote is checked again; if
        // referenceMessage was cleared meanwhile, nothing is sent and the callback is not called.
        val msgContent = getReferenceContent()
        if (msgContent == null) {
            MethodTracer.o(23775)
            return
        }

        val host = ModuleServiceUtil.HostService.hostModuleService.picCdnHost
        val originalUrl = "$host$originalUri"
        val originalUploadUri = Uri.parse(originalUrl)

        val imageBody = ImageMessage.obtain().apply {
            RYMessageUtil.attachUserInfo(this)
            val jsonObject = JSONObject().apply {
                // If the host is H, the original path is P and there is no thumbnail path,
                // thumbUrl becomes H followed by P, the same as the original URL.
                if (thumbUri.isNullOrEmpty()) {
                    put("thumbUrl", originalUrl)
                } else {
                    put("thumbUrl", "$host$thumbUri")
                }
                // These are the full image's width and height, passed through from the size read
                // before uploading, not the thumbnail's.
                put("thumbWidth", width)
                put("thumbHeight", height)
            }
            // This is the image body's own extra field, separate from sendExtra, which goes to
            // sendReferenceMessage.
            extra = jsonObject.toString()
            remoteUri = originalUploadUri
        }

        val encodeJson = ReferenceContentBean.encodeJson("RC:ImgMsg", imageBody)
        RYMessageUtil.sendReferenceMessage(
            conversationType,
            targetId,
            encodeJson,
            msgContent,
            referenceMessage?.uId,
            sendExtra,
            callback
        )
        MethodTracer.o(23775)
    }
}
