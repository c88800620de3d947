/*
 * Shows the signed-in user's gallery as a four-column grid holding at most one video plus
 * pictures, with a leading add tile while room remains, and lets the user add, view or delete
 * entries. Loaded media go through setMediaList into mediaList, the same list the adapter renders,
 * and taps route to an add menu (image picker or system video picker) or a per-item menu. A picked
 * video passes through checkMediaResult, which resolves path, MIME type and size, checks limits,
 * saves a cover frame, transcodes into a new file and hands the result to EasyUploader, whose
 * progress and completion arrive via EventBus in onUploadEvent. The shared uploading flag is
 * raised by loads, deletes and uploads, and grid taps are ignored while it is set.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.util.UserGalleryNetHelper
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.saveBitmapAsPng
import com.zalnera.base.utils.PPPermissionHelper
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.manager.upload.EasyUploader
import com.zalnera.common.manager.upload.event.EasyUploadResultEvent
import com.zalnera.common.manager.upload.model.PlayVideoUpload
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.PPVideoPlayerActivity
import com.zalnera.common.utils.VideoRdsSend
import com.zalnera.common.widget.UploadProgressDialog
import com.zalnera.common.widget.view.BaseGridItemDecoration
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IOUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.utils.videotranscode.ExtractDecodeEditEncodeMux
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.math.max
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Locale

class UserProfileUserGalleryGridFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    /**
     * Created on the first accepted video and reused for later ones.
     */
    private var uploader: EasyUploader? = null
    /**
     * Only one progress dialog is kept; each new video dismisses the previous one, and
     * onUploadEvent reacts only while this dialog is showing.
     */
    private var uploadDialog: UploadProgressDialog? = null
    /**
     * Set from onGetUploadId and compared with EasyUploadResultEvent.uploadId so events for other
     * uploads are ignored; also passed to cancelUpload when the dialog is dismissed, and reset to
     * 0 on upload error.
     */
    private var uploadId: Long = 0
    /**
     * Busy flag shared by gallery load, delete, image upload and video upload; while true the grid
     * click listener drops taps.
     */
    private var uploading: Boolean = false
    /**
     * Fraction from 0 to 1 shown in the dialog: transcoding fills the first half (onProgress
     * scales by 0.5) and upload events fill the rest.
     */
    private var progress: Float = 0F
    private var adapter: MyAdapter? = null
    /**
     * Receives the first voice entry of each list passed to setMediaList; invoked with a safe
     * call, so nothing happens while it is null.
     */
    private var mediaLoadListener: OnMediaLoadListenter? = null
    private val tag = "tag_user_image"
    /**
     * Picture budget: showAddMenu and bindMedia subtract one per picture in mediaList, and added
     * to extraSlots it caps the grid at 8 entries.
     */
    private val maxMediaCount: Int = 7//最大媒体数量
    /**
     * The extra entry lets the 8-entry list hold either the add tile or the video alongside 7
     * pictures.
     */
    private val extraSlots: Int = 1 //额外数量
    /**
     * Matched in onActivityResult to recognise the system video picker result.
     */
    private val videoPickRequestCode = 2//视频选择

    /**
     * 31000 ms; checkMediaResult requires the duration to be strictly below it, so 30900 ms passes
     * and 31000 ms is rejected.
     */
    private val maxVideoDurationMs = 31 * 1000 //用户视频编辑录制最长时长
    /**
     * 104857600 bytes, compared with <=, which also keeps the later Int conversion of the size in
     * range.
     */
    private val maxVideoSizeBytes = 100 * 1024 * 1024//最大支持视频大小

    /**
     * 819200 bytes; handleSelectedImages accepts only files strictly smaller.
     */
    private val maxImageSizeBytes = 800 * 1024 //相册图片最大支持大小

    /**
     * This instance is handed to MyAdapter and only mutated in place (clear, add, removeAt), so
     * the adapter keeps seeing the current entries after notifyDataSetChanged.
     */
    private var mediaList = ArrayList<PlayerCommonMedia>() //真实的媒体列表
    /**
     * Released in onDestroyView.
     */
    private var netHelper = UserGalleryNetHelper()
    /**
     * Single-selection picker with a camera option and compression, used by pickImages.
     */
    private val config = FunctionConfig.Builder()
        .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
        .setShowCamera(true)//拍照
        .setEnableCompress(true)//图片压缩
        .build()

    override fun getLayoutId(): Int {
        return R.layout.user_profile_fragment_user_galler_edit
    }

    override fun setupContent() {
    }


    /**
     * Validates a picked video and starts the transcode-then-upload pipeline. First it resolves a
     * file path, a MIME type and a byte size from the URI, then reads duration and container type
     * with MediaMetadataRetriever, and only when every limit holds does it build a cover image,
     * start ExtractDecodeEditEncodeMux and, from its success callback, upload through
     * EasyUploader. Each rejection path shows a toast and stops.
     */
    @SuppressLint("Range")
    private fun checkMediaResult(uri: Uri) {
        // Empty path and type and zero size all fail the later checks, so a step that cannot
        // resolve a value ends in rejection rather than an upload.
        var path = ""
        var type = ""
        var size: Long = 0
        try {
            when (uri.scheme) {
                ContentResolver.SCHEME_FILE -> uri.path?.let { path = it }
                // Three content cases: MediaProvider documents, DownloadsProvider documents, and
                // any other content URI queried directly.
                ContentResolver.SCHEME_CONTENT -> if (DocumentsContract.isDocumentUri(
                        activity, uri
                    ) && "com.android.providers.media.documents" == uri.authority
                ) { // MediaProvider
                    // A media document id has the form "<kind>:<row id>", for example "video:1234"
                    // splits into type1 "video" and id "1234"; the row id is then looked up by _ID
                    // in the external video table.
                    val wholeID = DocumentsContract.getDocumentId(uri)
                    val split = wholeID.split(":".toRegex()).toTypedArray()
                    val type1 = split[0]
                    val id = split[1]
                    val selection = MediaStore.Video.Media._ID + "=?"
                    val selectionArgs = arrayOf(id)

                    activity?.contentResolver?.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Video.Media.DATA),
                        selection,
                        selectionArgs, null
                    )?.let { cursor ->
                        if (cursor.moveToFirst()) {
                            val idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                            if (idx != -1) {
                                path = cursor.getString(idx)


                                // The MIME type here is inferred from the document kind prefix
                                // rather than read from the cursor; only a prefix containing
                                // "video" yields video/mp4.
                                if (type1.contains("video")) {
                                    type = "video/mp4"
                                }
                            }

                        }
                        cursor.close()
                    }
                } else if (DocumentsContract.isDocumentUri(
                        activity, uri
                    ) && "com.android.providers.downloads.documents" == uri.authority
                ) { // DownloadsProvider
                    // The Downloads document id is parsed as a Long; a non-numeric id throws,
                    // which the catch below turns into a logged, silent return.
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri =
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                    activity?.contentResolver?.query(contentUri, null, null, null, null)?.let { cursor ->
                        if (cursor.moveToFirst()) {
                            var idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (idx != -1) {
                                path = cursor.getString(idx)
                            }
                            idx = cursor.getColumnIndex("mime_type")
                            if (idx != -1) {
                                type = cursor.getString(idx)
                            }
                        }
                        cursor.close()
                    }
                } else {
                    activity?.contentResolver?.query(uri, null, null, null, null)
                        ?.let { cursor ->
                            if (cursor.moveToFirst()) {
                                var idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                                if (idx != -1) {
                                    path = cursor.getString(idx)
                                }
                                // The composed relative path is only logged; path keeps the value
                                // read from the DATA column.
                                val relativePathIndex =
                                    cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                                val displayNameIndex =
                                    cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                                if (displayNameIndex != -1 && relativePathIndex != -1) {
                                    val rootUri = Environment.getExternalStorageDirectory()
                                    val relativePath = cursor.getString(relativePathIndex)
                                    val displayName = cursor.getString(displayNameIndex)
                                    val externalPath = "$rootUri/$relativePath/$displayName"
                                    Logz.tag(tag).i("relativePath=$externalPath")
                                }

                                idx = cursor.getColumnIndex("mime_type")
                                if (idx != -1) {
                                    type = cursor.getString(idx)
                                }
                            }
                            cursor.close()
                        }
                }

            }

            // Size comes from the descriptor's statSize; use closes the descriptor, and a null
            // descriptor leaves size at 0, which later fails the size > 0 check.
            activity?.contentResolver?.openFileDescriptor(uri, "r").use {
                if (it != null) {
                    size = it.statSize
                }
            }

            Logz.tag(tag).i("onActivityResult: path = $path")
        } catch (e: Exception) {
            // Any failure while resolving the URI is logged and ends processing without a toast.
            Logz.tag(tag).i("获取视频错误 exception=${e.message}")
            return
        }

        // 目前只支持 mp4格式上传
        if (type != "video/mp4") {
            // Only video/mp4 continues; any other or unresolved type shows the pick-error toast.
            context?.let { ShowUtils.showAppToast(it.resources.getString(R.string.user_profile_str_video_pick_error)) }
            return
        }


        // Released in the finally block on every path, including exceptions and early branches.
        val mmr = MediaMetadataRetriever()

        try {
            mmr.setDataSource(context, uri)

            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            // Missing metadata becomes 0, which fails duration1 > 0 and width or height are only
            // logged.
            val duration1 = duration?.toLong() ?: 0
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val width1 = width?.toInt() ?: 0
            val height1 = height?.toInt() ?: 0
            val mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            Logz.tag(tag).i("video size = $size video type = $mimeType")
            // All conditions must hold: for example a resolved 20 s, 50 MB mp4 passes, while a 40
            // s clip fails the duration bound and a file of unknown size fails size > 0. Both the
            // resolved type and the container type reported by the retriever must be video/mp4.
            if (path.isNotEmpty()
                && mimeType == "video/mp4"
                && size > 0
                && size <= maxVideoSizeBytes
                && duration1 > 0
                && duration1 < maxVideoDurationMs
            ) {
                // A negative time lets the retriever pick a representative frame for the cover.
                var bitmap = mmr.getFrameAtTime(-1L)
                val bitmapWidth = bitmap?.width ?: 0
                val bitmapHeight = bitmap?.height ?: 0
                // Scales the longer side down to 512 while keeping the aspect ratio: a 1920x1080
                // frame gives scale 0.2667 and becomes 512x288; frames up to 512 stay as they are.
                val maxWidth = max(bitmapWidth, bitmapHeight)
                if (maxWidth > 512) {
                    val scale = 512 / maxWidth.toFloat()
                    val newWidth = (bitmapWidth * scale).roundToInt()
                    val newHeight = (bitmapHeight * scale).roundToInt()
                    bitmap = bitmap?.let { Bitmap.createScaledBitmap(it, newWidth, newHeight, true) }
                }
                if (uploader == null) {
                    uploader = EasyUploader()
                }
                uploader?.let { currentUploader ->
                    progress = 0F
                    uploading = true

                    // 上传封面图片
                    val imageDir = FileStorageHelper.getInstance().getImageDir()
                    // Named by the current time in milliseconds inside the image directory.
                    val coverFile = File(imageDir, "${System.currentTimeMillis()}.png")
                    // A null frame or a failed save drops to the else branch, which clears the
                    // busy flag and reports a corrupted file.
                    if (bitmap != null && bitmap.saveBitmapAsPng(coverFile)) {
                        val bytes = coverFile.readBytes()
                        // Base64 with DEFAULT flags, whose output contains line breaks; the text
                        // becomes coverData for either upload variant.
                        val encodeByteArray = Base64.encode(bytes, Base64.DEFAULT)
                        val videoDir = FileStorageHelper.getInstance().getVideoDir()
                        // A fresh empty destination file for the transcoder; an existing file with
                        // the same name is deleted first.
                        val videoDst = File(videoDir, "${System.currentTimeMillis()}.mp4")
                        if (videoDst.exists()) videoDst.delete()
                        videoDst.createNewFile()
                        val transCoder = ExtractDecodeEditEncodeMux(context)
                        // Host-supplied transcode settings are applied only when present;
                        // otherwise the transcoder keeps its own defaults.
                        ModuleServiceUtil.HostService.hostModuleService.getVideoTransCodeConfig()?.let { configs ->
                            transCoder.setTransCodeGradients(configs)
                        }
                        uploadDialog?.let { dlg ->
                            if (dlg.isShowing) dlg.dismiss()
                        }
                        uploadDialog = UploadProgressDialog(requireContext()).also {
                            // Dismissing the dialog cancels the upload with the current uploadId,
                            // stops a running transcode and clears the busy flag.
                            it.setDismissCallback { dialog ->
                                uploader?.cancelUpload(uploadId)
                                if (transCoder.isRunning()) {
                                    transCoder.cancel()
                                }
                                dialog.dismiss()
                                uploading = false
                            }
                            it.show()
                        }


                        uploadDialog?.show()
                        transCoder.setInputUri(uri)
                        // The output is given as a Uri parsed from a plain absolute path, without
                        // a file scheme.
                        transCoder.setOutputUri(Uri.parse(videoDst.absolutePath))
                        // Whole seconds by truncation, for example 30500 ms gives 30.
                        val durationS = (duration1 / 1000).toInt()
                        transCoder.setOnEncodeListener(object : ExtractDecodeEditEncodeMux.OnEncodeListener {
                            override fun onSuccess(newUri: Uri, isEncode: Boolean) {
                                // Reporting and uploading happen only while the host activity
                                // exists and is not destroyed.
                                if (!activity.isNull() && activity?.isDestroyed != true) {
                                    VideoRdsSend.reportVideoTranscode(
                                        activity!!,
                                        uri,
                                        isEncode,
                                        isEncode,
                                        ""
                                    )
                                    val data = encodeByteArray.toString(Charsets.UTF_8)
                                    // When a transcode happened, the new file is uploaded and
                                    // progress starts at 0.5 since transcoding counted as the
                                    // first half; otherwise the original path and size are
                                    // uploaded and progress restarts at 0, so upload events fill
                                    // the whole bar.
                                    val upload = if (isEncode) {
                                        progress = 0.5F
                                        PlayVideoUpload(
                                            videoPath = videoDst.absolutePath,
                                            videoDuration = durationS,
                                            coverData = data,
                                            videoSize = videoDst.length().toInt()

                                        )
                                    } else {
                                        progress = 0F
                                        PlayVideoUpload(
                                            videoPath = path,
                                            videoDuration = durationS,
                                            coverData = data,
                                            videoSize = size.toInt()
                                        )
                                    }

                                    // Completion is observed through EasyUploadResultEvent in
                                    // onUploadEvent, matched by the id stored in onGetUploadId.
                                    currentUploader.uploadVideo(upload, object : EasyUploader.OnUploadResult {
                                        override fun onGetUploadId(id: Long) {
                                            uploadId = id
                                        }

                                        override fun onError(error: String) {
                                            // On upload error the dialog closes, the message is
                                            // shown and both the id and the busy flag are cleared.
                                            uploadDialog?.dismiss()
                                            ShowUtils.showAppToast(error)
                                            uploadId = 0
                                            uploading = false
                                        }

                                        override fun uploadResult(id: Long, success: Boolean) {

                                        }

                                        override fun onCancel() {

                                        }
                                    })
                                }
                            }

                            // The failure path clears the busy flag, so grid taps work again after
                            // a failed transcode.
                            override fun onFail(message: String) {
                                uploadDialog?.dismiss()
                                uploading = false
                                if (!activity.isNull() && activity?.isDestroyed != true) {
                                    VideoRdsSend.reportVideoTranscode(activity!!, uri, true, false, message)
                                    ShowUtils.showAppToast(context!!.resources.getString(R.string.str_transcode_fail))
                                }
                            }

                            override fun onProgress(partProgress: Float) {
                                // Maps transcode progress into the first half and never lets the
                                // bar move backwards: partProgress 0.6 gives 0.3, and a later 0.4
                                // (giving 0.2) keeps 0.3.
                                progress = max(partProgress * 0.5F, progress)
                                uploadDialog?.setProgress2(progress)
                            }

                            override fun onCancel() {

                            }
                        })

                        // Results arrive through the listener above; this method returns right
                        // after starting.
                        transCoder.start()
                    } else {
                        uploading = false
                        ShowUtils.showAppToast(requireContext().resources.getString(R.string.user_profile_str_video_file_corrupted))
                    }
                }
            } else {
                // Shown when any limit check fails, including a missing path or an unreadable
                // duration.
                ShowUtils.showAppToast(requireContext().resources.getString(R.string.user_profile_str_video_upload_tips))
            }
            val data = "data duration = $duration1 width = $width1 height = $height1"
            Logz.tag(UserProfileUserGalleryGridFragment::class.java.simpleName).d(data)
        } catch (e: Exception) {
            // Any exception from the retriever, the file writes or the transcoder setup clears the
            // busy flag and reports a corrupted file.
            uploading = false
            ShowUtils.showAppToast(requireContext().resources.getString(R.string.user_profile_str_video_file_corrupted))
        } finally {
            mmr.release()
        }
    }

    override fun initView(view: View) {
        // Each square tile is 20.3% of the screen width, so four columns fit with spacing, e.g.
        // 1080 px gives 219 px tiles.
        val itemSize = (ViewUtils.getScreenWidth(context) * 0.203F).toInt()
        recyclerView = view.findViewById(R.id.recyclerview)
        adapter = MyAdapter(mediaList, itemSize)
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(MyItemDecoration())
        // Positions index mediaList directly, which is the adapter's own list, so they stay
        // aligned.
        adapter?.setOnItemClickListener { _, _, position, _ ->
            if (!uploading) {
                val item = mediaList[position]
                onMediaClicked(item)
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The gallery is fetched once, on first visibility; EventBus registration is guarded so
        // repeated calls do not register twice, and onDestroyView undoes it.
        loadUserGallery()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun onMediaClicked(data: PlayerCommonMedia?) {
        // Taps are ignored while the progress dialog is showing; the add tile opens the add menu,
        // pictures and videos open the item menu, and any other kind does nothing.
        if ((uploadDialog?.isShowing != true) && data != null) {
            if (data.isAdd) {
                showAddMenu()
            } else if (data.isPicture() || data.isVedio()) {
                showMediaMenu(data)
            }
        }
    }

    /*** 调起系统相册选择视频  */
    private fun launchVideoPicker(requestCode: Int) {
        // Nothing is launched unless the permission helper returns true.
        if (PPPermissionHelper.requestStoragePermission(activity)) {
            var intent: Intent
            // 该机型码使用 GET_CONTENT 选择视频
            if (DeviceUtils.phoneModel == 32) {
                intent = Intent(
                    Intent.ACTION_GET_CONTENT,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                )
            } else {
                val manufacturer = SystemUtil.systemManufacturer
                val manufacturer1 = manufacturer.lowercase(Locale.getDefault())
                val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
                if (manufacturer1.contains("oneplus") || brand.startsWith("oneplus")) {
                    intent = Intent(Intent.ACTION_PICK)
                    intent.type = "video/*"
                } else if (manufacturer1.contains("realme") || brand.startsWith("realme")) {
                    intent = Intent(
                        Intent.ACTION_GET_CONTENT,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    )
                    intent.type = "video/*"
                } else {
                    intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    )
                }
            }
            // Wrapped in a chooser titled with the add-video string; the result returns to
            // onActivityResult under requestCode.
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.user_profile_edit_my_add_vedio)
                ), requestCode
            )

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the video request code are handled; a missing intent or URI
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == videoPickRequestCode) {
            if (data != null) {
                val uri = data.data

                if (uri != null) {
                    Logz.tag(tag).i("获取选择视频结果 uri=$uri")
                    // The video is processed only when the callback reports false; a true result
                    // clears the busy flag and drops the pick.
                    UserAuthHelper.get().requestBindPhoneStatus(2) {
                        if (!it) {
                            checkMediaResult(uri)
                        } else uploading = false
                    }
                }
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the network helper and removes the EventBus subscription registered in
        // onFirstVisible.
        netHelper.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Uploads each existing picked file under the size limit on a background task, provided a user
     * is logged in. The first oversized file shows a toast and the return leaves the whole
     * function, so later files in the list are skipped.
     */
    private fun handleSelectedImages(list: List<BaseMedia>) {
        for (image in list) {
            image.path?.let { path ->
                val file = File(path)
                if (file.exists()) {
                    Logz.tag(tag).e("文件路径 path=${image.path} ,isExist=${file.exists()} ,size=${file.length()}")
                    val data = file.length()
                    if (data < maxImageSizeBytes) {
                        if (LoginUserInfoUtil.isLoggedIn()) {
                            // The busy flag is raised before the background task, so taps are
                            // blocked until uploadImage's reload finishes or it fails.
                            uploading = true
                            MyTaskExecutor.execute { uploadImage(file) }
                        }
                    } else {
                        ShowUtils.showToast(
                            ApplicationContext.getAppContext(),
                            PPResUtil.getString4(R.string.user_profile_change_user_info_image_tips)
                        )
                        return
                    }
                }
            }

        }

    }

    /**
     * 删除照片/视频
     *
     * @param media
     */
    private fun deleteMedia(media: PlayerCommonMedia) {
        // Sends a delete request and, on a true response, removes the first entry with the same
        // id. If the list is then below the 8-entry cap, not empty and does not start with the add
        // tile, an add tile is put back at the front: a full list of one video and 7 pictures
        // drops to 7 entries after a delete and gets the add tile back, returning to 8.
        uploading = true
        netHelper.requestPPPlayerMediaDel(media, object : UserGalleryNetHelper.OnReuqestResultCallback<Boolean> {
            override fun onResult(response: Boolean) {
                uploading = false
                if (response && response is Boolean) {
                    val idx = mediaList.indexOfFirst { m -> m.id == media.id }
                    if (idx >= 0) {
                        mediaList.removeAt(idx)
                        val maxSize = maxMediaCount + extraSlots
                        if (mediaList.size < maxSize && mediaList.size > 0 && !mediaList[0].isAdd) {
                            mediaList.add(0, PlayerCommonMedia.getAddStatus())
                        }
                        adapter?.notifyDataSetChanged()
                    }

                }

            }
        })

    }

    /**
     * 加载用户图片
     */
    private fun loadUserGallery() {
        // The busy flag stays set until the response has been applied by setMediaList.
        uploading = true
        netHelper.requestUserGalleryList(object : UserGalleryNetHelper.OnReuqestResultCallback<ArrayList<PlayerCommonMedia>> {
            override fun onResult(response: ArrayList<PlayerCommonMedia>) {
                setMediaList(response)
                uploading = false
            }
        })
    }

    //上传图片
    private fun uploadImage(target: File) {
        Logz.tag(tag).i("开始上传上传图片")
        // The whole file is read into memory and sent; a true response reloads the gallery, whose
        // completion clears the busy flag, while any other response clears it here.
        val data = IOUtils.readFileBytes(target.absolutePath)
        netHelper.requestPPPlayerMediaAlbumAdd(data, object : UserGalleryNetHelper.OnReuqestResultCallback<Boolean> {
            override fun onResult(response: Boolean) {
                if (response && response is Boolean) {
                    loadUserGallery()
                } else {
                    uploading = false
                }
                Logz.tag(tag).i("上传图片结果 result=$response")
            }
        })

    }

    private fun showAddMenu() {
        // Counts from the current list: any video disables adding video, and each picture uses one
        // of the 7 picture slots.
        var canAddImage = maxMediaCount
        var canAddVideo = true
        mediaList.forEach {
            if (it.isVedio()) {
                canAddVideo = false
            } else if (it.isPicture()) {
                canAddImage -= 1
            }
        }
        val isNothingAdd =
            canAddImage == 0

        // With a video present only images can be added, so the image picker opens directly; with
        // 7 pictures and no video the video picker opens directly; otherwise a dialog lets the
        // user choose.
        when {
            !canAddVideo -> {
                pickImages()
            }
            isNothingAdd -> {
                launchVideoPicker(videoPickRequestCode)
            }
            else -> {
                val item =
                    resources.getStringArray(R.array.user_profile_edit_my_array_dialog_add_vedio)
                val choiceDialog = CommonDialog.createChoiceDialogNoSelection(
                    activity,
                    resources.getString(R.string.radio_list_item_more),
                    item
                ) { _, which ->
                    if (item[which] == resources.getString(R.string.user_profile_edit_my_add_vedio)) {
                        launchVideoPicker(videoPickRequestCode)
                    } else if (item[which] == resources.getString(R.string.user_profile_edit_my_add_pic)) {
                        pickImages()
                    }
                }

                val safeDialog = SafeDialog(getBaseActivity(), choiceDialog)
                safeDialog.showSafely()

            }
        }
    }

    /**
     * Offers view and delete actions for one picture or video, using a separate label array per
     * kind. Choices are matched by label text: pictures preview by URL, videos open the player
     * with URL and thumbnail, and delete goes to deleteMedia.
     */
    private fun showMediaMenu(media: PlayerCommonMedia) {
        val item =
            if (media.isVedio()) {
                resources.getStringArray(R.array.user_profile_edit_my_array_dialog_vedio)
            } else {
                resources.getStringArray(R.array.user_profile_edit_my_array_dialog_pic)
            }

        val choiceDialog = CommonDialog.createChoiceDialogNoSelection(
            activity,
            resources.getString(R.string.radio_list_item_more),
            item
        ) { _, which ->
            when {
                item[which] == resources.getString(R.string.user_profile_edit_my_show_pic) -> {
                    UserUtil.previewImage(context, media.url)
                }
                item[which] == resources.getString(R.string.user_profile_edit_my_show_vedio) -> {
                    PPVideoPlayerActivity.start(
                        requireContext(),
                        media.url,
                        media.thumbnail
                    )
                }
                item[which] == resources.getString(R.string.user_profile_edit_my_show_delete) -> {
                    deleteMedia(media)
                }
            }
        }

        val safeDialog = SafeDialog(getBaseActivity(), choiceDialog)
        safeDialog.showSafely()

    }

    private fun pickImages() {
        // A null or empty selection is only logged; any other result goes to handleSelectedImages.
        SafeImagePicker.getInstance().selectImageSafely(context, config) {
            if (it?.isNotEmpty() == true) {
                Logz.tag(tag).i("图片选择回调成功 size=${it.size}")
                handleSelectedImages(it)
            } else {
                Logz.tag(tag).i("图片选择回调成功 未获取到图片")
            }
        }

    }

    /**
     * Rebuilds mediaList in place: the first video goes first, pictures follow in source order
     * until 8 entries, and an add tile is inserted at index 0 when room remains. For example, 1
     * video and 9 pictures give the video and 7 pictures with no add tile, while 3 pictures and no
     * video give add, p1, p2, p3. Voice entries are not shown; the first one goes to the listener.
     */
    private fun setMediaList(dataSource: List<PlayerCommonMedia>) {
        val video = dataSource.firstOrNull { it.isVedio() }
        val voice = dataSource.firstOrNull { it.isVoice() }
        mediaLoadListener?.onLoadMediaVoice(voice)

        mediaList.clear()

        val maxSize = maxMediaCount + extraSlots

        video?.let { mediaList.add(it) }

        dataSource.forEach {
            if (it.isPicture() && mediaList.size < maxSize) {
                mediaList.add(it)
            }
        }

        if (mediaList.size < maxSize) {
            mediaList.add(0, PlayerCommonMedia.getAddStatus())
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Renders mediaList as fixed-size square tiles; as an inner class it reads the fragment's list
     * and limits directly when binding.
     */
    @SuppressLint("CheckResult")
    inner class MyAdapter(list: ArrayList<PlayerCommonMedia>?, private val itemSize: Int) :
        BaseRecylerAdapter<PlayerCommonMedia>(list) {
        private var options: ImageLoaderOptions? = null
        /**
         * Built once on first use and reused for every tile, with default_image as the error
         * drawable.
         */
        private fun getOptions(): ImageLoaderOptions {
            if (options == null) {
                options = ImageLoaderOptions.Builder()
                    .setErrorRes(R.drawable.default_image)
                    .build()
            }
            return options!!
        }

        override fun createItemView(parent: ViewGroup?, viewType: Int): View {
            val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.user_profile_view_user_gallery_grid_item, parent, false)
            // Forces each inflated tile to the square size computed in initView.
            view.layoutParams?.width = itemSize
            view.layoutParams?.height = itemSize
            return view
        }

        override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
            // Items that are not PlayerCommonMedia become null and bindMedia returns without
            // binding them.
            bindMedia(holder, position, item as? PlayerCommonMedia)
        }

        fun bindMedia(holder: ViewHolder?, position: Int, data: PlayerCommonMedia?) {
            // Repeats the counting done in showAddMenu so the add tile's tip matches what a tap
            // will offer: pictures only, video only, or both.
            var canAddImage = maxMediaCount
            var canAddVideo = true
            mediaList.forEach {
                if (it.isVedio()) {
                    canAddVideo = false
                } else if (it.isPicture()) {
                    canAddImage -= 1
                }
            }
            val canNotAddImage = canAddImage == 0
            data ?: return
            holder ?: return
            val image = holder.findImageView(R.id.iv_gallery_image)
            val addLayout = holder.findView(R.id.ll_gallery_add_layout) as? LinearLayout
            val video = holder.findImageView(R.id.iv_video)
            val tips = holder.findTextView(R.id.tv_tips)
            image?.visibility = if (data.isAdd) View.GONE else View.VISIBLE
            addLayout?.visibility = if (data.isAdd) View.VISIBLE else View.GONE
            val fragmentContext = this@UserProfileUserGalleryGridFragment.context
            when {
                !canAddVideo -> { //上限 显示上传照片
                    tips.text = fragmentContext?.resources?.getString(R.string.user_profile_str_pic)
                }
                canNotAddImage -> {//视频
                    tips.text = fragmentContext?.resources?.getString(R.string.user_profile_str_video)
                }
                else -> {
                    tips.text =
                        fragmentContext?.resources?.getString(R.string.user_profile_str_pic_and_video)
                }
            }
            // The add tile needs no image, so binding stops after its layout and tip are set.
            if (data.isAdd) {
                return
            }

            // The video badge shows only on video tiles.
            video!!.quickVisible(data.isVedio())

            if (data.isPicture()) {
                LZImageLoader.getInstance().displayImage(data.url, image, getOptions())
            } else if (data.isVedio()) {
                // Without a thumbnail, Glide decodes the frame at time 0 from the video URL;
                // otherwise the thumbnail is shown through LZImageLoader.
                if (TextUtils.isEmpty(data.thumbnail)) {
                    Glide.with(image.context)
                        .applyDefaultRequestOptions(
                            RequestOptions()
                                .error(R.drawable.default_image)
                                .frame(0L)
                        )
                        .load(data.url)
                        .into(image)
                } else {
                    LZImageLoader.getInstance()
                        .displayImage(data.thumbnail, image, getOptions())
                }
            }


        }

    }

    /**
     * 列表间隔
     */
    class MyItemDecoration : BaseGridItemDecoration() {

        override fun getSpanCount(): Int {
            // Must match the four columns of the GridLayoutManager set up in initView.
            return 4
        }

    }

    /**
     * Implemented by the host to receive the voice entry picked out in setMediaList.
     */
    interface OnMediaLoadListenter {
        fun onLoadMediaVoice(media: PlayerCommonMedia?)
    }

    /**
     * Handled on the main thread, and only for the current uploadId while the dialog is showing.
     * Success reloads the gallery and closes the dialog; otherwise event progress fills the span
     * left after transcoding, for example progress 0.5 and event 0.4 give 0.5 + 0.5 × 0.4 = 0.7,
     * and with progress 0 the event value is shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: EasyUploadResultEvent) {
        uploadDialog?.let {
            if (uploadId == event.uploadId && it.isShowing) {
                if (event.isSuccess) {
                    loadUserGallery()
                    it.dismiss()
                } else {
                    it.setProgress2(progress + (1 - progress) * event.progress)
                }
            }
        }
    }

}
