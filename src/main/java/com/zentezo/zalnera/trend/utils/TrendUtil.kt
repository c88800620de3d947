/*
 * Builds and sends the media of a post being published. It turns picked images, voice clips and
 * videos (ITrendMedia entries with type codes 0, 1 and 2) into a local TrendInfo preview and into
 * structPPUploadInfo descriptions. Given a structPPUploadLicense, it turns them into upload
 * records handed to LzUploadManager. It also launches the system video picker and checks the
 * returned video (MP4 only, size and duration limits, saved PNG thumbnail), expands @-mention
 * placeholders into spans, and holds small display helpers. Every traced function pairs
 * MethodTracer.i with MethodTracer.o under the same id on each return path, so a new early return
 * needs its own o call.
 */
package com.zentezo.zalnera.trend.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness.structPPUploadInfo
import com.zentezo.zalnera.ZalneRaBusiness.structPPUploadLicense
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.AtUser
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.zentezo.zalnera.trend.bean.TrendCommonMedia
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendVideo
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zalnera.base.ext.saveBitmapAsPng
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.PPPermissionHelper
import com.zalnera.base.widgets.span.AtSpan
import com.zalnera.common.disk.database.bean.PhotoUpload
import com.zalnera.common.disk.database.buildTable.PhotoUploadStorage
import com.zalnera.common.manager.upload.model.TrendVedioUpload
import com.zalnera.common.manager.upload.model.TrendVoiceUpload
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PhoneThemis
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

class TrendUtil {
    companion object {
        /**
         * Holds the single TrendUtil made on the first call to get; it is null until then.
         */
        private var instance: TrendUtil? = null
        /**
         * Creates the instance on first use and returns it. The check-then-create is not locked on
         * its own and relies on its only caller, get, being synchronized.
         */
        private fun getInstance(): TrendUtil? {
            MethodTracer.i(39493)
            if (instance == null) {
                instance = TrendUtil()
            }
            val singleInstance = instance
            MethodTracer.o(39493)
            return singleInstance
        }

        /**
         * Synchronized on the companion object so that concurrent first calls create only one
         * instance. The !! holds because getInstance assigns the field before reading it back.
         */
        @Synchronized
        fun get(): TrendUtil {
            MethodTracer.i(39494)
            val singleInstance = getInstance()!!
            MethodTracer.o(39494)
            return singleInstance
        }

        /**
         * 获取到待发动态的图片数据
         */
        fun getSaveTrendBean(
            trendId: Long,
            trendContent: String?,
            dataImages: List<TrendImage>?
        ): TrendInfo {
            // Builds a local preview of a post from the current user's author info, the image-mode
            // entries of dataImages, the text and the current time. Entries in other modes are
            // skipped. A null list leaves trendImages untouched, while an empty list sets an empty
            // one.
            MethodTracer.i(39478)
            val trendInfo = TrendInfo()
            trendInfo.trendId = trendId
            trendInfo.author = getAuthor(LoginUserInfoUtil.getUserId())
            if (dataImages != null) {
                val trendImages = ArrayList<DetailImage>()
                for (upload in dataImages) {
                    if (upload.mode == TrendImage.MODE_IMAGE) {
                        val detailImage = DetailImage()
                        detailImage.url = upload.baseMedia.getPath()
                        detailImage.height = upload.baseMedia.height
                        detailImage.width = upload.baseMedia.width
                        // originSize narrows the Long byte size with toInt. The aspect here is the
                        // raw ratio, without the width and height fallback that getSaveTrendInfo
                        // applies.
                        detailImage.originSize = upload.baseMedia.size.toInt()
                        detailImage.aspect = upload.baseMedia.ratio
                        trendImages.add(detailImage)
                    }
                }
                trendInfo.trendImages = trendImages
            }
            // A null or empty text is stored as an empty string, so content on the returned object
            // is never null.
            if (TextUtils.isEmpty(trendContent)) {
                trendInfo.content = ""
            } else {
                trendInfo.content = trendContent
            }
            trendInfo.timestamp = System.currentTimeMillis()
            MethodTracer.o(39478)
            return trendInfo
        }

        /**
         * 获取到待发动态的图片数据
         */
        fun getSaveTrendInfo(
            type: Int,
            trendId: Long,
            trendContent: String?,
            uploads: List<ITrendMedia>?
        ): TrendInfo {
            // Works like getSaveTrendBean but for mixed media, dispatching each entry on
            // getTrendMediaType. Code 0 adds an image, 1 sets the single audio and 2 sets the
            // single video, so with several voice or video entries the last one wins. The type
            // argument picks the fallback caption when the text is empty.
            MethodTracer.i(39479)
            val trendInfo = TrendInfo()
            trendInfo.trendId = trendId
            trendInfo.author = getAuthor(LoginUserInfoUtil.getUserId())
            if (uploads != null) {
                val trendImages = ArrayList<DetailImage>()
                for (iTrendMedia in uploads) {
                    if (iTrendMedia.getTrendMediaType() == 0) {
                        val upload: TrendImage = iTrendMedia as TrendImage
                        if (upload.mode == TrendImage.MODE_IMAGE) {
                            val detailImage = DetailImage()
                            detailImage.url = upload.baseMedia.getPath()
                            detailImage.height = upload.baseMedia.height
                            detailImage.width = upload.baseMedia.width
                            detailImage.originSize = upload.baseMedia.size.toInt()
                            // The aspect falls back to height divided by width when the stored
                            // ratio is 0. For example, ratio 0 with width 1080 and height 1920
                            // gives 1920 / 1080 ≈ 1.78.
                            detailImage.aspect = getBaseMediaAspect(
                                upload.baseMedia.ratio,
                                upload.baseMedia.width,
                                upload.baseMedia.height
                            )
                            trendImages.add(detailImage)
                        }
                    }
                    if (iTrendMedia.getTrendMediaType() == 1) {
                        val voice: TrendVoice = iTrendMedia as TrendVoice
                        val audio = TrendCommonMedia()
                        audio.url = voice.voicePath
                        audio.duration = voice.voiceDuration
                        // tagNames is wrapped as a one-element list holding whatever the voice's
                        // tagNames value is.
                        audio.tagNames = mutableListOf(voice.tagNames)
                        trendInfo.trendAudio = audio
                    }
                    if (iTrendMedia.getTrendMediaType() == 2) {
                        val video: TrendVideo = iTrendMedia as TrendVideo
                        val media = TrendCommonMedia()
                        media.url = video.vedioPath
                        media.duration = video.vedioDuration
                        // The video's source dimensions come from its thumbnail fields, which
                        // getUriDataForTrend sets to the captured frame's size before any scaling.
                        media.thumbnail = video.thumbnail
                        media.srcWidth = video.thumbnailWidth
                        media.srcHeight = video.thumbnailHeight
                        trendInfo.trendVideo = media
                    }
                    // Reassigned on every pass with the same list. An empty uploads list therefore
                    // leaves trendImages unset, while a list without images sets it to an empty
                    // list.
                    trendInfo.trendImages = trendImages
                }
            }
            trendInfo.type = type
            if (TextUtils.isEmpty(trendContent)) {
                // With no text, types 3 and 4 get the voice caption, 1 the image caption and 5 the
                // video caption; any other type gets an empty string. The same type codes appear
                // in getUserProfileForwardTrendFixedTips.
                if (3 == type || 4 == type) {
                    trendInfo.content = "分享声音"
                } else if (1 == type) {
                    trendInfo.content = "分享图片"
                } else if (5 == type) {
                    trendInfo.content = "分享视频"
                } else {
                    trendInfo.content = ""
                }
            } else {
                trendInfo.content = trendContent
            }
            trendInfo.timestamp = System.currentTimeMillis()
            MethodTracer.o(39479)
            return trendInfo
        }

        fun getAuthor(userId: Long): SimpleUser? {
            // Returns a SimpleUser filled from the stored record found under the logged-in user's
            // id. When nobody is logged in, it returns a fresh SimpleUser with its default values
            // rather than null.
            MethodTracer.i(39480)
            val simpleUser = SimpleUser()
            if (LoginUserInfoUtil.isLoggedIn()) {
                val user: User =
                    ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage()
                        .getUser(LoginUserInfoUtil.getUserId())
                val gender = user.gender
                simpleUser.name = user.name
                simpleUser.portrait = user.portrait
                simpleUser.userId = user.id
                simpleUser.age = user.age
                simpleUser.gender = gender
                simpleUser.genderConfig = user.genderConfig
            }
            MethodTracer.o(39480)
            return simpleUser
        }

        /**
         * Uses height / width only when the ratio is exactly 0 and width is nonzero. A zero width
         * keeps the ratio of 0 instead of dividing by zero.
         */
        private fun getBaseMediaAspect(aspect: Float, width: Int, height: Int): Float {
            return if (aspect == 0.0f && width != 0) height * 1.0f / width else aspect
        }

        /**
         * 从图片映射成上传的对象
         */
        fun createLocalImageUpload(trendImage: TrendImage?): PhotoUpload? {
            // Maps an image-mode TrendImage to a PhotoUpload carrying its dimensions, format, size
            // and local path; null input or any other mode gives null. createTime is in seconds,
            // while timeout is an absolute millisecond time two minutes (2 * 60000 ms) ahead.
            MethodTracer.i(39481)
            if (trendImage != null && trendImage.mode == TrendImage.MODE_IMAGE) {
                val photoUpload = PhotoUpload()
                photoUpload.width = trendImage.baseMedia.width
                photoUpload.height = trendImage.baseMedia.height
                photoUpload.format = trendImage.baseMedia.format
                photoUpload.createTime = (System.currentTimeMillis() / 1000).toInt()
                photoUpload.size = trendImage.baseMedia.size.toInt()
                photoUpload.uploadPath = trendImage.baseMedia.getPath()
                photoUpload.timeout = System.currentTimeMillis() + 2 * 60000
                MethodTracer.o(39481)
                return photoUpload
            }
            MethodTracer.o(39481)
            return null
        }

        /**
         * 创建本地的语音上传
         */
        fun createLocalVoiceUpload(trendVoice: TrendVoice): TrendVoiceUpload? {
            // Wraps TrendVoiceUpload.create with the voice path, duration and extra JSON.
            // createUploads fills in the upload id, token and platform afterwards.
            MethodTracer.i(39482)
            val voiceUpload = TrendVoiceUpload.create(
                trendVoice.voicePath,
                trendVoice.voiceDuration,
                trendVoice.getExtraJsonResult()
            )
            MethodTracer.o(39482)
            return voiceUpload
        }

        /**
         * 创建本地的视频上传
         */
        fun createLocalVedioUpload(trendVideo: TrendVideo): TrendVedioUpload? {
            // Wraps TrendVedioUpload.create with the video path, duration and extra JSON. As with
            // voice, createUploads sets the id, token and platform afterwards.
            MethodTracer.i(39483)
            val vedioUpload = TrendVedioUpload.create(
                trendVideo.vedioPath,
                trendVideo.vedioDuration,
                trendVideo.getExtraJsonResult()
            )
            MethodTracer.o(39483)
            return vedioUpload
        }

        fun createUploadByMedia(
            media: ITrendMedia,
            auditSuccessUrl: String? = null
        ): structPPUploadInfo? {
            // Describes one media entry as a structPPUploadInfo, dispatching on the type code: 0
            // image, 1 voice, 2 video. Any other code, or an image whose mode is not MODE_IMAGE,
            // returns null. auditSuccessUrl is copied into audit only when given, so the default
            // null leaves the builder's audit unset.
            MethodTracer.i(39484)
            var uploadInfo: structPPUploadInfo
            when (media.getTrendMediaType()) {
                0 -> {
                    PPLogUtil.logFormatted("createUploadByMedia image")
                    val trendImage = media as TrendImage
                    val imgUpload =
                        if (trendImage.mode == TrendImage.MODE_IMAGE) trendImage.baseMedia else null
                    if (imgUpload == null) {
                        MethodTracer.o(39484)
                        return null
                    }
                    // A zero size or negative dimensions are refilled from the file itself, but
                    // only when the path is not empty. Decoding with inJustDecodeBounds reads only
                    // the header into outWidth and outHeight without allocating pixels, and the
                    // size comes from File.length. The values are written back into baseMedia, so
                    // later readers of that object see them. If decoding fails, BitmapFactory
                    // leaves -1 in outWidth and outHeight.
                    if (imgUpload.size == 0L || imgUpload.width < 0 || imgUpload.height < 0) {
                        if (!TextUtils.isEmpty(imgUpload.getPath())) {
                            val tempOpts = BitmapFactory.Options().apply {
                                inJustDecodeBounds = true
                            }
                            BitmapFactory.decodeFile(imgUpload.getPath(), tempOpts)
                            val f = File(imgUpload.getPath())
                            imgUpload.size = f.length()
                            imgUpload.width = tempOpts.outWidth
                            imgUpload.height = tempOpts.outHeight
                        }
                    }
                    val builder = structPPUploadInfo.newBuilder().apply {
                        fsize = imgUpload.size.toInt()
                        width = imgUpload.width
                        height = imgUpload.height
                        // type 1 marks an original-quality image and 0 a normal one; source
                        // carries the media type code, here 0.
                        if (imgUpload.isOrigin) {
                            type = 1
                        } else {
                            type = 0
                        }
                        source = media.getTrendMediaType()
                        if (imgUpload.format != null) {
                            format = imgUpload.format
                        }
                        if (auditSuccessUrl != null) {
                            audit = auditSuccessUrl
                        }
                    }
                    uploadInfo = builder.build()
                    MethodTracer.o(39484)
                    return uploadInfo
                }
                1 -> {
                    PPLogUtil.logFormatted("createUploadByMedia voice")
                    // Voice entries send no width or height. Size, format and extra JSON all come
                    // from the TrendVoice itself.
                    val trendVideo: TrendVoice = media as TrendVoice

                    val builder = structPPUploadInfo.newBuilder().apply {
                        source = trendVideo.getTrendMediaType()
                        this.extra = trendVideo.getExtraJsonResult()
                        fsize = trendVideo.getFileSize().toInt()
                        format = trendVideo.getFileFormat()

                        if (auditSuccessUrl != null) {
                            audit = auditSuccessUrl
                        }
                    }
                    uploadInfo = builder.build()
                    MethodTracer.o(39484)
                    return uploadInfo
                }
                2 -> {
                    PPLogUtil.logFormatted("createUploadByMedia vedio")
                    val trendVideo: TrendVideo = media as TrendVideo

                    val builder = structPPUploadInfo.newBuilder().apply {
                        source = trendVideo.getTrendMediaType()
                        this.extra = trendVideo.getExtraJsonResult()
                        fsize = trendVideo.getFileSize().toInt()
                        format = trendVideo.getFileFormat()
                        // Video width and height are taken from the thumbnail fields rather than
                        // read from the video file here.
                        width = trendVideo.thumbnailWidth
                        height = trendVideo.thumbnailHeight
                        if (auditSuccessUrl != null) {
                            audit = auditSuccessUrl
                        }
                    }
                    uploadInfo = builder.build()
                    MethodTracer.o(39484)
                    return uploadInfo
                }
            }
            MethodTracer.o(39484)
            return null
        }

        /**
         * 创建upload,并且加入到传输任务里面
         */
        fun createUploads(
            currentAddUploadrIndex: Int,
            response: structPPUploadLicense,
            uploadList: List<ITrendMedia>?
        ): Long {
            // Takes the entry at currentAddUploadrIndex and turns it into a local upload carrying
            // the license id and token. It queues that upload with LzUploadManager and returns the
            // upload id it set. The result is 0 when the index is past the end, the type is
            // unknown, or an image was not stored or was not queueable. A null uploadList fails
            // the !! with a NullPointerException.
            MethodTracer.i(39486)
            if (currentAddUploadrIndex >= uploadList?.size!!) {
                MethodTracer.o(39486)
                return 0L
            }
            val iTrendMedia: ITrendMedia? = uploadList?.get(currentAddUploadrIndex)
            // platform is 2 when the license sets useThird to "1" and 1 otherwise; the same value
            // goes on every kind of upload.
            val callbackServer = if (response!!.useThird == "1") 2L else 1L

            when (iTrendMedia?.getTrendMediaType()) {
                0 -> {
                    val imageUpload = createLocalImageUpload(iTrendMedia as TrendImage)
                    if (imageUpload != null) {
                        imageUpload.uploadId = response.id
                        imageUpload.token = response.token
                        imageUpload.platform = callbackServer
                        /* 保存upload的id到本地库 */
                        val localId = PhotoUploadStorage.getInstance().insertUpload(imageUpload)
                        PPLogUtil.logFormatted("createUpload localId=%s", localId)
                        // Only an image stored with a positive local id and with type 0 is queued
                        // and returns its id; otherwise control falls through to the final return
                        // of 0. An exception from addUpload is logged, and the id is still
                        // returned.
                        if (localId > 0L && imageUpload.type == 0) {
                            try {
                                Logz.i("createUpload localId=%s", localId)
                                LzUploadManager.getInstance().addUpload(imageUpload, false, false)
                            } catch (e: Exception) {
                                Logz.e(e)
                            }
                            val uploadId = imageUpload.uploadId
                            MethodTracer.o(39486)
                            return uploadId
                        }
                    }
                }
                1 -> {
                    PPLogUtil.logFormatted("createUploads voice")
                    val voiceUpload = createLocalVoiceUpload(iTrendMedia as TrendVoice)
                    if (voiceUpload != null) {
                        voiceUpload.uploadId = response.id
                        voiceUpload.token = response.token
                        voiceUpload.platform = callbackServer
                        // Voice uploads are not written to PhotoUploadStorage. localId is a fixed
                        // 1 used only in the log lines.
                        val localId = 1
                        PPLogUtil.logFormatted("createUpload localId=%s", localId)
                        try {
                            // The upload is queued only when type is 0, yet the id below is
                            // returned either way. It is also returned after addUpload throws,
                            // since the exception is caught and logged.
                            if (voiceUpload.type == 0) {
                                Logz.i("createUpload localId=%s", localId)
                                LzUploadManager.getInstance().addUpload(voiceUpload, false, false)
                            }
                        } catch (e: Exception) {
                            Logz.e(e)
                        }
                        val uploadId = voiceUpload.uploadId
                        MethodTracer.o(39486)
                        return uploadId
                    }
                }
                2 -> {
                    PPLogUtil.logFormatted("createUploads vedio")
                    val vedioUpload = createLocalVedioUpload(iTrendMedia as TrendVideo)
                    if (vedioUpload != null) {
                        vedioUpload.uploadId = response.id
                        vedioUpload.token = response.token
                        vedioUpload.platform = callbackServer
                        val localId = 1
                        PPLogUtil.logFormatted("createUpload localId=%s", localId)
                        try {
                            // Same rules as the voice branch: queued only for type 0, with the id
                            // returned whether or not queuing happened.
                            if (vedioUpload.type == 0) {
                                Logz.i("createUpload localId=%s", localId)
                                LzUploadManager.getInstance().addUpload(vedioUpload, false, false)
                            }
                        } catch (e: Exception) {
                            Logz.e(e)
                        }
                        val uploadId = vedioUpload.uploadId
                        MethodTracer.o(39486)
                        return uploadId
                    }
                }
            }
            MethodTracer.o(39486)
            return 0
        }

        fun openVideoChoose(activity: Activity, requestCode: Int) {
            // Opens a chooser for picking a video under the given requestCode, so the result
            // returns to the activity's onActivityResult. If the storage permission helper returns
            // false, nothing is started.
            MethodTracer.i(39487)
            if (!PPPermissionHelper.requestStoragePermission(activity)) {
                MethodTracer.o(39487)
                return
            }
            val intent: Intent
            // A device whose phoneModel is 32 gets a GET_CONTENT intent on the external video
            // collection instead of ACTION_PICK.
            if (DeviceUtils.phoneModel == 32) {
                intent = Intent("android.intent.action.GET_CONTENT", MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            } else {
                val manufacturer: String = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
                val brand: String = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
                // 如果是1+ 打开图库
                if (manufacturer.contains("oneplus") || brand.startsWith("oneplus")) {
                    intent = Intent(Intent.ACTION_PICK)
                    intent.type = "video/*"
                } else {
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                }
            }
            val intent1 = Intent.createChooser(
                intent,
                PPResUtil.getString4(R.string.social_public_trend_vedio_choose_title)
            )
            activity.startActivityForResult(
                intent1,
                requestCode
            )
            MethodTracer.o(39487)
        }

        fun onSystemVideoGetResultHandler(context: Context, data: Intent?): TrendVideo? {
            // Turns the picker result into a TrendVideo, or null when there is no data URI or a
            // check fails. getUriDataForTrend shows its own toasts for the failures it detects.
            MethodTracer.i(39488)
            val selectedVideoUri: Uri?
            if (data != null && null != data.data) {
                selectedVideoUri = data.data
                if (null != selectedVideoUri) {
                    var trendVedio: TrendVideo? = null
                    // A document from the media documents provider has an id of the form type:id,
                    // for example video:1234. The part before the colon must be video, and the
                    // part after is used as the _id in a MediaStore video query. Any other URI is
                    // queried directly.
                    if (isMediaDocument(selectedVideoUri)) {
                        try {
                            val docId = DocumentsContract.getDocumentId(selectedVideoUri)
                            val split = docId.split(":").toTypedArray()
                            val type = split[0]
                            val selection_id = split[1]
                            if ("video" != type) {
                                ShowUtils.showAppToast(
                                    context.resources.getString(
                                        R.string.social_public_trend_vedio_choose_error
                                    )
                                )
                                MethodTracer.o(39488)
                                return null
                            }
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(selection_id)
                            trendVedio = getUriDataForTrend(
                                context,
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                selection,
                                selectionArgs
                            )
                        } catch (e: Exception) {
                            // An id without a colon makes split[1] throw, which lands here and
                            // returns null without a toast.
                            MethodTracer.o(39488)
                            return null
                        }
                    } else {
                        trendVedio = getUriDataForTrend(context, selectedVideoUri, null, null)
                    }
                    MethodTracer.o(39488)
                    return trendVedio
                }
            }
            MethodTracer.o(39488)
            return null
        }

        private fun getUriDataForTrend(
            activity: Context,
            data: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): TrendVideo? {
            // Resolves the URI to a local file path and MIME type, then checks the file with
            // MediaMetadataRetriever and saves a PNG thumbnail. Each failure shows a toast and
            // returns null. The checks run in order: path exists, MIME is video/mp4, then size,
            // duration and frame extraction.
            MethodTracer.i(39490)
            var res = ""
            var fileFormat = ""
            var videoDuration = 0L
            var fileSize = 0L
            try {
                val uri = data!!
                val scheme = uri.scheme
                var videoPath = ""
                var cursor: Cursor? = null
                when (scheme) {
                    // A content URI is read through a query row, and a file URI uses its path
                    // directly. Any other scheme leaves the path empty, which fails the existence
                    // check below.
                    ContentResolver.SCHEME_CONTENT -> {
                        cursor = activity.contentResolver
                            .query(data, null, selection, selectionArgs, null)
                    }
                    ContentResolver.SCHEME_FILE -> {
                        videoPath = data.path ?: ""
                    }
                }
                if (null != cursor) {
                    try {
                        if (cursor.moveToFirst()) {
                            // MediaStore(媒体库)
                            videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                            fileFormat = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
                        }
                    } finally {
                        // The cursor is closed even when reading the row throws.
                        cursor.close()
                    }
                }
                val file = File(videoPath)
                if (!TextUtils.isEmpty(videoPath) && file.exists()) {
                    res = videoPath
                    fileSize = file.length()
                    TrendLogServiceProvider.get().video.i("select onActivityResult: path = $videoPath")
                } else {
                    ShowUtils.showAppToast(
                        activity.resources.getString(
                            R.string.social_public_trend_vedio_choose_corrupted
                        )
                    )
                    MethodTracer.o(39490)
                    return null
                }
            } catch (e: Exception) {
                MethodTracer.o(39490)
                return null
            }
            //格式
            if ("video/mp4" != fileFormat) {
                ShowUtils.showAppToast(
                    activity.resources.getString(
                        R.string.social_public_trend_vedio_choose_error
                    )
                )
                MethodTracer.o(39490)
                return null
            }
            //长度
            val mmr = MediaMetadataRetriever()
            var thumbnailWidth = 0
            var thumbnailHeight = 0
            var thumbnail = ""
            try {
                mmr.setDataSource(res)
                // A missing metadata value counts as 0. A non-numeric one throws into the catch
                // below, which reports the file as corrupted.
                videoDuration = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?: "0").toLong()
                val mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                thumbnailWidth =
                    (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        ?: "0").toInt()
                thumbnailHeight =
                    (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        ?: "0").toInt()
                TrendLogServiceProvider.get().video.i(
                    "select video size = $fileSize, type = $mimeType, duration = $videoDuration, " +
                        "width = $thumbnailWidth, height = $thumbnailHeight"
                )
                val isLow: Boolean = PhoneThemis.isLowDevice(activity)
                // Low devices allow 100 MiB (104857600 bytes) and less than 61000 ms; other
                // devices allow 500 MiB (524288000 bytes) and less than 301000 ms. Because the
                // duration check is strict, a 60500 ms clip passes on a low device and a 61000 ms
                // clip fails.
                val maxSize = if (isLow) 100 * 1024 * 1024 else 500 * 1024 * 1024
                val maxTime = if (isLow) 60 * 1000 + 1000 else 300 * 1000 + 1000
                val tipResId =
                    if (isLow) R.string.social_public_trend_vedio_choose_tip_low else R.string.social_public_trend_vedio_choose_tip
                // The MIME type is checked again, this time from the file's own metadata. Size
                // must be positive and within maxSize, and duration positive and below maxTime;
                // otherwise the size-and-length tip for the device class is shown.
                if (res.isNotEmpty() && "video/mp4" == mimeType && fileSize > 0 && fileSize <= maxSize && videoDuration > 0 && videoDuration < maxTime) {
                    // A negative time lets the retriever pick a representative frame. A null frame
                    // leaves both dimensions at 0 and ends with the tip toast.
                    var bitmap = mmr.getFrameAtTime(-1)
                    thumbnailWidth = bitmap?.width ?: 0
                    thumbnailHeight = bitmap?.height ?: 0
                    val max = Math.max(thumbnailWidth, thumbnailHeight)
                    // 缩略图最长边限制为 512
                    if (max > 512) {
                        val ratio: Float = 512f / max
                        val dstWidth = (thumbnailWidth * ratio).roundToInt()
                        val dstHeight = (ratio * thumbnailHeight).roundToInt()
                        if (bitmap != null) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true)
                        }
                    }
                    val dir = FileStorageHelper.getInstance().getImageDir()
                    // The PNG is named after the current millisecond time and placed in the app's
                    // image directory.
                    val thumbFile = File(dir, "${System.currentTimeMillis()}.png")
                    if (bitmap != null && bitmap.saveBitmapAsPng(thumbFile) == true) {
                        thumbnail = thumbFile.absolutePath
                    } else {
                        ShowUtils.showAppToast(activity.resources.getString(tipResId))
                        MethodTracer.o(39490)
                        return null
                    }
                } else {
                    ShowUtils.showAppToast(activity.resources.getString(tipResId))
                    MethodTracer.o(39490)
                    return null
                }
            } catch (e: Exception) {
                ShowUtils.showAppToast(
                    activity.resources.getString(
                        R.string.social_public_trend_vedio_choose_corrupted
                    )
                )
                MethodTracer.o(39490)
                return null
            } finally {
                // Runs on every path out of the try, including the early returns above.
                mmr.release()
            }
            val trendVedio = TrendVideo()
            trendVedio.thumbnailWidth = thumbnailWidth
            trendVedio.thumbnailHeight = thumbnailHeight
            trendVedio.vedioPath = res
            trendVedio.thumbnail = thumbnail
            // Duration is stored in whole seconds by integer division, so 59999 ms becomes 59.
            trendVedio.vedioDuration = (videoDuration / 1000).toInt()
            MethodTracer.o(39490)
            return trendVedio
        }

        private fun isMediaDocument(uri: Uri): Boolean {
            // True only for URIs whose authority is the media documents provider, whose ids take
            // the type:id form split in onSystemVideoGetResultHandler.
            MethodTracer.i(39489)
            val isMeadia =
                "com.android.providers.media.documents" == uri.getAuthority()
            MethodTracer.o(39489)
            return isMeadia
        }

        /**
         * 请求检测本地用户关注的人是否有动态更新
         */
        fun checkMyFollowTrendNotify() {
            // Only issues the request through ITNetTrend and returns nothing to the caller.
            MethodTracer.i(39491)
            ITNetTrend.requestPPCheckFollowUserHasNewTrend()
            MethodTracer.o(39491)
        }

        fun showPublicTip(context: Context, tip: String) {
            // Shows tip in a custom toast built from view_trend_public_tip_toast. If the layout
            // has no tv_trend_public TextView, nothing is shown.
            MethodTracer.i(39492)
            val view = View.inflate(context, R.layout.view_trend_public_tip_toast, null)
            val textView = view?.findViewById<TextView>(R.id.tv_trend_public)
            if (textView != null) {
                textView.text = tip
                ShowUtils.showViewToast(context, view)
            }
            MethodTracer.o(39492)
        }

        /**
         * Maps a source trend type to its fixed forward caption. Types 3 and 4 share the audio
         * caption, and any unlisted type, 0 included, gives an empty string.
         */
        fun getUserProfileForwardTrendFixedTips(fromTrendType: Int): String {
            return when (fromTrendType) {
                11 -> "转发直播间动态"
                1 -> "转发图文动态"
                5 -> "转发视频动态"
                3 -> "转发音频动态"
                4 -> "转发音频动态"

                else -> ""
            }
        }


        @JvmStatic
        fun isTrendDetailPage(v: View): Boolean {
            // True when the view's context is a TrendInfoActivity itself. A view whose context
            // only wraps that activity, such as a ContextThemeWrapper, gives false.
            MethodTracer.i(39495)
            val showType = v.context is TrendInfoActivity
            MethodTracer.o(39495)
            return showType
        }

        fun getTrendAtUserContent(content: CharSequence, atUserList: List<AtUser>): CharSequence {
            // Replaces each @{uid:N} placeholder in content with @ plus the user's name and a
            // space, then attaches an AtSpan for that user over the inserted text. For example,
            // with id 42 and name Bob, "hi @{uid:42}!" becomes "hi @Bob !" with the span over
            // indices 3 to 8. Spans already on content are kept, since the builder starts from it.
            MethodTracer.i(39496)
            val result = SpannableStringBuilder(content)
            atUserList.forEach { atInfo ->
                val search = String.format(Locale.ROOT, "@{uid:%d}", atInfo.id ?: 0L)
                val replace = "@${atInfo.name} "
                // Replaces every occurrence, not only the first. Each replacement is spanned so
                // the mention can be styled or clicked. The inserted name is not searched again, so
                // placeholder text inside a name is left as it is.
                var from = 0
                while (true) {
                    val index = result.indexOf(search, from)
                    if (index == -1) break
                    result.replace(index, index + search.length, replace)
                    // Each user in the list searches the whole result from index 0, so names
                    // inserted for earlier users are still searched by later ones.
                    from = index + replace.length
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the mention out
                    // of the span. The trailing space lies inside it.
                    result.setSpan(AtSpan(atInfo), index, index + replace.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            MethodTracer.o(39496)
            return result
        }
    }
}
