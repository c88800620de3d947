/*
 * Shows the user's profile gallery as a four-column grid of at most seven pictures and one video,
 * with an "add" tile in front whenever the grid is not full. Media come from the
 * UserGalleryNetHelper list request and are rebuilt into mPlayerCommonMediaList, a list the
 * adapter shares by reference, while the first voice item goes to onMediaLoadListener. Taps open
 * dialogs to add, preview or delete media. A picked picture is size-checked and uploaded off the
 * main thread. A picked video is resolved in onActivityResult and checkMediaResult, validated,
 * given a thumbnail, transcoded and uploaded through EasyUploader, whose EventBus events drive the
 * progress dialog and the final refresh. isWaitForRefresh blocks grid taps while a request runs,
 * and EventBus is registered in onLazyLoad and unregistered in onDestroyView.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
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
import com.zentezo.component.push.lzpushbase.utils.RomUtils
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.util.UserGalleryNetHelper
import com.zalnera.base.ext.saveBitmap
import com.zalnera.base.utils.PermissionUtils
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.manager.upload.EasyUploader
import com.zalnera.common.manager.upload.event.EasyUploadResultEvent
import com.zalnera.common.manager.upload.model.PlayVideoUpload
import com.zalnera.common.utils.PPVideoPlayerActivity
import com.zalnera.common.utils.VideoTranscodeHelper
import com.zalnera.common.widget.UploadProgressDialog
import com.zalnera.common.widget.view.BaseGridItemDecoration
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageViewerUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor
import com.dorvinia.cylavik.common.base.utils.videotranscode.ExtractDecodeEditEncodeMux
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.base.views.dialogs.DialogShower
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.commonbusiness.base.utils.FileCacheManager
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ResUtils
import com.dorvinia.lizhi.lzsign.utils.ToastHelper
import framework.helper.common.bus.ActivityResultBus
import java.io.File
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 编辑个人资料-相册
 */
class UserGalleryGridFragment : BaseLazyFragment() {

    /**
     * Log tag used for every Logz call in this fragment except the metadata debug line.
     */
    private val TAG = "tag_user_image"

    private var mPictureRecycView: RecyclerView? = null

    /**
     * Maximum number of pictures; together with VIDEO_SIZE_MAX it caps the media tiles at 7 + 1 =
     * 8.
     */
    private val MEDIA_SIZE_MAX = 7

    private val VIDEO_SIZE_MAX = 1

    /**
     * Request code for the video chooser, also passed to checkBindPhone when the result arrives.
     */
    private val VIDEO_REQUEST = 2

    private var mAdapter: MyAdapter? = null

    /**
     * Called once per list response with the first voice item, or with null when the response has
     * none.
     */
    var onMediaLoadListener: OnMediaLoadListenter? = null

    /**
     * Milliseconds, with a strict upper bound: 30,999 ms passes and 31,000 ms is rejected.
     */
    private val VIDEO_MAX_LENGTH = 31_000 // 视频限制31s

    /**
     * Bytes, 104,857,600; the picked video's size must be in 1..this value inclusive.
     */
    private val VIDEO_MAX_SIZE = 1024 * 1024 * 100 // 视频限制100M

    /**
     * 819,200 bytes; a picked picture of this size or larger is rejected.
     */
    private val IMAGE_MAX_SIZE = 1024 * 800   // 图片不能大于800K

    /**
     * Backing list handed to MyAdapter, so it is mutated in place and followed by
     * notifyDataSetChanged; click positions index straight into it.
     */
    private var mPlayerCommonMediaList: ArrayList<PlayerCommonMedia> = arrayListOf()

    private var mUserGalleryNetHelper: UserGalleryNetHelper = UserGalleryNetHelper()

    /**
     * Created on the first accepted video and reused for later uploads.
     */
    private var mEasyUploader: EasyUploader? = null

    /**
     * Latest upload dialog; while it is showing, grid taps are ignored and matching upload events
     * update it.
     */
    private var mUploadProgressDialog: UploadProgressDialog? = null

    /**
     * Set by EasyUploader.onGetUploadId, used to filter upload events and to cancel; reset to 0 on
     * upload error.
     */
    private var mUploadingId: Long = 0

    // 标识 是否正在请求列表
    private var isWaitForRefresh = false

    /**
     * Share of the progress bar (0..1) already filled by transcoding; transcoding fills up to 0.5
     * and the upload fills the rest.
     */
    private var mTransCodePercent: Float = 0f // 转码进度 默认0%

    /**
     * Picker configuration for one image at a time, with cropping and compression enabled.
     */
    private val functionConfig = FunctionConfig.Builder().setSelectMode(SelectMode.SELECT_MODE_SINGLE).setCrop(true).setCompress(true).build()

    /**
     * Inflates the layout and lets initView wire up the grid, adapter and click handling.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_user_galler_edit, container, false)
        return initView(contentView)
    }

    /**
     * Tears down the network helper and unregisters from EventBus; the isRegistered guard is
     * needed because registration only happens in onLazyLoad.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mUserGalleryNetHelper.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 监听视频上传回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: EasyUploadResultEvent){
        // Events for another upload id, or arriving after the dialog was dismissed or cancelled,
        // are dropped.
        mUploadProgressDialog?.let {
            if (event.uploadId == mUploadingId && it.isShowing){
                if (event.isComplete){
                    // On completion the gallery is fetched again so the new video appears before
                    // the dialog closes.
                    sendMediaList()
                    it.dismiss()
                }
                else {
                    // Upload progress fills what transcoding left, e.g. base 0.5 and progress 0.4
                    // give 0.5 + 0.5 × 0.4 = 0.7; with base 0 the progress is shown as it is.
                    val value = mTransCodePercent + (1 -  mTransCodePercent) * event.progress
                    it.update(value)
                }
            }
        }
    }

    /**
     * The first visible load fetches the gallery and only then subscribes, so upload events are
     * handled only after that point.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // (删除/发送)相册在初始化的时候需要请求，通知列表更新
        sendMediaList()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 添加弹窗
     */
    private fun showAddOprDialog() {
        // Counts the current tiles: any video sets hasVideo, and each picture lowers the free
        // picture slots, e.g. seven pictures leave 0.
        var hasVideo = false
        var remainPicCount = MEDIA_SIZE_MAX
        mAdapter?.mDataList?.forEach {
            if (it.isVedio) {
                hasVideo = true
            } else if (it.isPicture) {
                remainPicCount -= 1
            }
        }
        // A video already present allows only photos, full pictures allow only a video, and
        // otherwise the user chooses; one video plus seven pictures fills all eight tiles, so no
        // add tile exists to reach this.
        if (hasVideo) {
            // 有视频只能加图片
            takeOrChoosePhoto()
        } else if (remainPicCount == 0) {
        // 图片已满，只能加视频
            openVideoChoose(VIDEO_REQUEST)
        } else {
            // The tapped entry is matched by text against resource strings, so the array entries
            // must equal those strings exactly.
            val item = resources.getStringArray(R.array.edit_my_array_dialog_add_vedio)
            val dlg = CommonDialog.listDialog(activity, resources.getString(R.string.radio_list_item_more), item) { _, which ->
                if (item[which] == resources.getString(R.string.edit_my_add_vedio)) {
                    openVideoChoose(VIDEO_REQUEST)
                } else if (item[which] == resources.getString(R.string.edit_my_add_pic)) {
                    takeOrChoosePhoto()
                }
            }
            DialogShower(getBaseActivity(), dlg).show()
        }
    }

    /**
     * 拍照或选取照片
     */
    private fun takeOrChoosePhoto() {
        // A null or empty picker result is only logged; otherwise every returned item goes to
        // savePic.
        ImagePickerManager.getInstance().selectImage(context, functionConfig) { list ->
            if (list == null || list.isEmpty()) {
                Logz.tag(TAG).i("图片选择回调成功 未获取到图片")
            } else {
                Logz.tag(TAG).i("图片选择回调成功 size=${list.size}")
                savePic(list)
            }
        }
    }

    /**
     * 显示更多操作弹窗
     */
    private fun showMoreOprDialog(media: PlayerCommonMedia) {
        // Videos and pictures get different option arrays, and the choice is again matched by
        // comparing strings.
        val item = if (media.isVedio) resources.getStringArray(R.array.edit_my_array_dialog_vedio) else resources.getStringArray(
            R.array.edit_my_array_dialog_pic)
        val dlg = CommonDialog.listDialog(
            activity, resources.getString(R.string.radio_list_item_more), item
        ) { _, which ->
            if (item[which] == resources.getString(R.string.edit_my_show_pic)) {
                ImageViewerUtils.preview(context, media.url)
            } else if (item[which] == resources.getString(R.string.edit_my_show_vedio)) {
                // Plays the video from its URL and passes the thumbnail to the player.
                PPVideoPlayerActivity.start(requireContext(), media.url, media.thumbnail)
            } else if (item[which] == resources.getString(R.string.edit_my_show_delete)) {
                sendDeleteMedia(media)
            }
        }
        DialogShower(getBaseActivity(), dlg).show()
    }

    /**
     * Ignored while an upload dialog is showing; the add tile opens the add dialog, picture and
     * video tiles open the options dialog, and any other kind does nothing.
     */
    private fun onHanlderItemClick(data: PlayerCommonMedia?) {
        mUploadProgressDialog?.let { if (it.isShowing) return }
        data?.run {
            if (isAdd) {
                // add 点添加按钮 弹出选择窗口
                showAddOprDialog()
            } else if (isPicture || isVedio) {
                // picture 或 video 因为删除的需求 支持弹窗
                showMoreOprDialog(this)
            }
        }
    }

    /**
     * 视频
     */
    private fun openVideoChoose(requestCode: Int) {
        // Without storage permission the chooser is not opened and nothing else happens here.
        if (!PermissionUtils.checkStoragePermission(activity)) {
            return
        }
        val intent: Intent
        // The intent depends on the device: SDK 32 uses GET_CONTENT on the video collection, two
        // makers are matched by lowercase manufacturer substring or brand prefix with their own
        // intents, and all others use ACTION_PICK on the video collection.
        if (DeviceUtils.getSdkInt() == 32) {
            intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        } else {
            val manufacturer: String = RomUtils.getManufacturer().lowercase(Locale.getDefault())
            val brand: String = RomUtils.getBrand().lowercase(Locale.getDefault())
            if (manufacturer.contains("oneplus") || brand.startsWith("oneplus")) {
                intent = Intent(Intent.ACTION_PICK)
                intent.type = "video/*"
            } else if (manufacturer.contains("realme") || brand.startsWith("realme")) {
                intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                intent.type = "video/*"
            } else {
                intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            }
        }
        // Wrapped in a chooser titled with the add-video string; the result arrives in
        // onActivityResult under requestCode.
        startActivityForResult(Intent.createChooser(intent, resources.getString(R.string.edit_my_add_vedio)), requestCode)
    }

    /**
     * 用户上传照片
     */
    private fun sendPhotoUploadImage(file: File) {
        // Runs on the TaskExecutor thread started in savePic and sends the whole file as a byte
        // array.
        Logz.tag(TAG).i("开始上传上传图片")
        mUserGalleryNetHelper.requestPPPlayerMediaAlbumAdd(
            FileUtils.toByteArray(file.absolutePath),
            object : UserGalleryNetHelper.OnReuqestResultCallback<Boolean> {
                // Success refetches the list, and that callback clears isWaitForRefresh; failure
                // clears the flag directly.
                override fun onResult(result: Boolean) {
                    if (result) sendMediaList() else isWaitForRefresh = false
                    Logz.tag(TAG).i("上传图片结果 result=$result")
                }
            })
    }

    /**
     * 删除多媒体文件
     * @param media
     */
    private fun sendDeleteMedia(media: PlayerCommonMedia) {
        // Set before the request so taps are blocked until the delete result arrives.
        isWaitForRefresh = true
        mUserGalleryNetHelper.requestPPPlayerMediaDel(media, object : UserGalleryNetHelper.OnReuqestResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                isWaitForRefresh = false
                if (result) {
                    // The item is removed locally by id, without fetching the list again.
                    val position = mPlayerCommonMediaList.indexOfFirst { it.id == media.id }
                    if (position >= 0) {
                        mPlayerCommonMediaList.removeAt(position)
                        val maxSize = MEDIA_SIZE_MAX + VIDEO_SIZE_MAX
                        // Puts the add tile back in front when the list drops below eight and does
                        // not already start with it, e.g. a full list of 8 loses one, gets the add
                        // tile and holds 8 again.
                        if (mPlayerCommonMediaList.size < maxSize && mPlayerCommonMediaList.size > 0 && !mPlayerCommonMediaList[0].isAdd) {
                            mPlayerCommonMediaList.add(0, PlayerCommonMedia.addStatus)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * 请求我的相册
     */
    private fun sendMediaList() {
        // The flag is cleared only after the response has rebuilt the list.
        isWaitForRefresh = true
        mUserGalleryNetHelper.requestUserGalleryList(object : UserGalleryNetHelper.OnReuqestResultCallback<List<PlayerCommonMedia>> {
            override fun onResult(response: List<PlayerCommonMedia>) {
                onHandlerPlayerCommonMediaResponse(response)
                isWaitForRefresh = false
            }
        })
    }

    /**
     * 设置列表、重新布局
     */
    private fun onHandlerPlayerCommonMediaResponse(dataSource: List<PlayerCommonMedia>) {
        // 提取音频数据
        var isLoadedVoice = false
        // Only the first voice item is reported; voice items never enter the grid.
        for (media in dataSource) {
            if (media.isVoice) {
                isLoadedVoice = true
                onMediaLoadListener?.onLoadMediaVoice(media)
                break
            }
        }
        if (!isLoadedVoice) {
            onMediaLoadListener?.onLoadMediaVoice(null)
        }
        // 整理视频图片数据
        var video: PlayerCommonMedia? = null
        // Only the first video is kept and placed first, then pictures are added in order until
        // eight tiles exist.
        video = dataSource.find { it.isVedio }
        mPlayerCommonMediaList.clear()
        val maxSize = MEDIA_SIZE_MAX + VIDEO_SIZE_MAX
        video?.run { mPlayerCommonMediaList.add(this) }
        dataSource.forEach {
            if (it.isPicture && mPlayerCommonMediaList.size < maxSize) mPlayerCommonMediaList.add(it)
        }
        // The add tile goes to index 0 when there is room, e.g. a video plus 3 pictures gives
        // [add, video, p1, p2, p3], and a video plus 7 pictures gets no add tile.
        if (mPlayerCommonMediaList.size < maxSize) {
            mPlayerCommonMediaList.add(0, PlayerCommonMedia.addStatus)
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the video request with a non-null URI are handled.
        if (resultCode == Activity.RESULT_OK && VIDEO_REQUEST == requestCode) {
            data?.data?.let { uri ->
                Logz.tag(TAG).i("获取选择视频结果 uri=$uri")
                // 实名检测
                ActivityResultBus.getInstance().checkBindPhone(VIDEO_REQUEST) { needBindPhone ->
                    if (!needBindPhone) {
                        // The video is processed only when no phone binding is needed; otherwise
                        // the blocking flag is cleared and the pick is dropped.
                        checkMediaResult(uri)
                    } else {
                        isWaitForRefresh = false
                    }
                }
            }
        }
    }

    private fun initView(viewRoot: View?): View? {
        viewRoot?.run {
            val spanCount = 4
            // Square tiles are 20.3% of screen width, e.g. 1080 px gives (1080 × 0.203).toInt() =
            // 219 px.
            val itemSize = (DensityUtils.getScreenWidth(this@UserGalleryGridFragment.context) * 0.203f).toInt()
            mPictureRecycView = findViewById<RecyclerView>(R.id.recyclerview)
            mAdapter = MyAdapter(mPlayerCommonMediaList, itemSize)
            mPictureRecycView?.layoutManager = GridLayoutManager(this@UserGalleryGridFragment.context, spanCount)
            mPictureRecycView?.adapter = mAdapter
            mPictureRecycView?.addItemDecoration(MyItemDecoration())

            // Taps are ignored while a list, upload or delete request is pending.
            mAdapter?.setOnItemClickListener { adapterView, itemview, position, l ->
                if (!isWaitForRefresh) {
                    onHanlderItemClick(mPlayerCommonMediaList[position])
                }
            }
        }
        return viewRoot
    }

    /**
     * 保存图片
     */
    private fun savePic(list: List<BaseMedia>) {
        // 判断大小，不能超过800k
        list.forEach {
            // Each picked path is checked only if the file exists on disk.
            it.path?.apply {
                val file = File(this)
                if (file.exists()) {
                    Logz.tag(TAG).e("文件路径 path=${this} ,isExist=${file.exists()} ,size=${file.length()}")
                    // Because apply is inline, this return leaves savePic itself, so the first
                    // oversized file also stops every later item in the list.
                    if (file.length() >= IMAGE_MAX_SIZE) {
                        ToastUtils.show(
                            AppContextHolder.getContext(),
                            ResUtils.getString(R.string.app_change_user_info_image_tips)
                        )
                        return
                    }
                    // Uploads only when the account service reports a logged-in session, and runs
                    // the upload on a TaskExecutor thread.
                    if (AppHolder.Services.accountService.getAccountSessionDBHelper().isLogin()) {
                        isWaitForRefresh = true
                        TaskExecutor.instance.execute {
                            // 开始上传图片
                            sendPhotoUploadImage(file)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves a file path, MIME type and byte size from the picked URI, then validates the video,
     * builds a thumbnail, transcodes it and uploads it.
     */
    private fun checkMediaResult(uri: Uri) {
        var fileType = ""
        var path = ""
        var videoSize: Long = 0
        try {
            when (uri.scheme) {
                // File URIs give only a path; fileType stays empty, so they fail the MP4 check
                // below.
                ContentResolver.SCHEME_FILE -> {
                    uri.path?.let { path = it }
                }

                ContentResolver.SCHEME_CONTENT -> {
                    // Media-provider document ids look like "type:id", e.g. "video:42" gives the
                    // selection "_id=42" on the video collection; a type containing "video" sets
                    // fileType to video/mp4.
                    if (DocumentsContract.isDocumentUri(activity, uri) && "com.android.providers.media.documents" == uri.authority) {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":".toRegex()).toTypedArray()
                        val id = split[1]
                        val type = docId.split(":".toRegex()).toTypedArray()[0]
                        val selection = MediaStore.Video.Media._ID + "=" + id
                        val projection = arrayOf(MediaStore.Video.Media.DATA)
                        activity?.contentResolver?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null)?.let {
                            if (it.moveToFirst()) {
                                val columnIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
                                if (columnIndex != -1) {
                                    path = it.getString(columnIndex)
                                    if (type.contains("video")) {
                                        fileType = "video/mp4"
                                    }
                                }
                            }
                            it.close()
                        }
                    } else if (DocumentsContract.isDocumentUri(activity, uri) && "com.android.providers.downloads.documents" == uri.authority) {
                        // Download-provider ids are parsed as a long and appended to the public
                        // downloads URI; a non-numeric id throws and is caught below.
                        val docId = DocumentsContract.getDocumentId(uri)
                        val contentUri =
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                        activity?.contentResolver?.query(contentUri, null, null, null, null)?.let {
                            if (it.moveToFirst()) {
                                val columnIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
                                if (columnIndex != -1) {
                                    path = it.getString(columnIndex)
                                }
                                val mimeTypeColumnIndex = it.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                                if (mimeTypeColumnIndex != -1) {
                                    fileType = it.getString(mimeTypeColumnIndex)
                                }

                            }
                            it.close()
                        }
                    } else {
                        // Any other content URI is queried directly for its data path and MIME
                        // type.
                        activity?.contentResolver?.query(uri, null, null, null, null)?.let {
                            if (it.moveToFirst()) {
                                val columnIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
                                if (columnIndex != -1) {
                                    path = it.getString(columnIndex)
                                }
                                val mimeTypeColumnIndex = it.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                                if (mimeTypeColumnIndex != -1) {
                                    fileType = it.getString(mimeTypeColumnIndex)
                                }
                            }
                            it.close()
                        }
                    }
                }
            }
            // The size comes from the file descriptor's statSize for every URI scheme.
            activity?.contentResolver?.openFileDescriptor(uri, "r")?.use {
                videoSize = it.statSize
            }
            Logz.tag(TAG).i("onActivityResult: path = " + path)
        } catch (e: Exception) {
            Logz.tag(TAG).i("获取视频错误 exception=${e.message}")
            return
        }

        // Only the MIME type read from the provider is checked here; the container type is checked
        // again with the retriever below.
        if (fileType != "video/mp4") {
            context?.let { ToastHelper.show(it.resources.getString(R.string.str_video_pick_error)) }
            return
        }

        val mediaMetadataRetriever = MediaMetadataRetriever()

        try {
            // Missing duration, width or height metadata become 0.
            mediaMetadataRetriever.setDataSource(context, uri)
            //时长(毫秒)
            val duration = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))?.toLong() ?: 0
            //文件格式
            val type = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            //宽
            val width = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))?.toInt() ?: 0
            //高
            val height = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))?.toInt() ?: 0
            Logz.tag(TAG).i("video size = $videoSize video type = $type")
            // Accepts only a resolved path, an MP4 container, a size of 1 byte to 100 MB and 0 <
            // duration < 31,000 ms, e.g. a 25 s, 40 MB MP4 passes.
            if (path.isNotEmpty() && type == "video/mp4" && videoSize in 1..VIDEO_MAX_SIZE && duration > 0 && duration < VIDEO_MAX_LENGTH) {
                // A negative time lets the retriever return whichever frame it treats as
                // representative.
                val frameAtTime = mediaMetadataRetriever.getFrameAtTime(-1)
                var realScaleWidth = frameAtTime?.width ?: 0
                var realScaleHeight = frameAtTime?.height ?: 0
                // The longer side is capped at 512 px with the aspect kept, e.g. 1920×1080 gives a
                // ratio of 0.2667 and 512×288.
                val maxSize = 512
                val max = max(realScaleWidth, realScaleHeight)
                val frameBitmap = if (max > maxSize) {
                    val ratio = maxSize.toFloat() / max.toFloat()
                    realScaleWidth = (ratio * realScaleWidth).roundToInt()
                    realScaleHeight = (ratio * realScaleHeight).roundToInt()
                    frameAtTime?.let { bitmap ->
                        Bitmap.createScaledBitmap(bitmap, realScaleWidth, realScaleHeight, true)
                    }
                } else {
                    frameAtTime
                }
                // 开始上传，使用easyupload进行上传
                if (mEasyUploader == null) {
                    mEasyUploader = EasyUploader()
                }
                mEasyUploader ?.run{
                    // Progress restarts from zero and taps stay blocked until the upload finishes,
                    // fails or is cancelled.
                    mTransCodePercent = 0f
                    isWaitForRefresh = true
                    // 处理视频，上传视频，上传视频封面，上传视频size以及时长
                    val uploadImageDir: String = FileCacheManager.getInstance().getUploadImagePath()
                    val fileName = System.currentTimeMillis().toString() + ".png"
                    val file = File(uploadImageDir, fileName);
                    // The thumbnail is saved as a PNG named by the current millisecond, and the
                    // transcode and upload steps run only when that save succeeds.
                    val saveSuccess = if (frameBitmap != null) saveBitmap(frameBitmap,file) else false
                    if (saveSuccess) {
                        // The thumbnail bytes are Base64-encoded and later sent as a UTF-8 string
                        // with the upload.
                        val encodeByteArray: ByteArray = Base64.encode(file.readBytes(), Base64.DEFAULT)
                        val desDirectory: String = FileCacheManager.getInstance().getVideoPath()
                        val utterFileName = System.currentTimeMillis().toString() + ".mp4"
                        // A fresh empty output file named by the current millisecond receives the
                        // transcoded video.
                        val outputFile = File(desDirectory, utterFileName)
                        if (outputFile.exists()) {
                            outputFile.delete()
                        }
                        outputFile.createNewFile()
                        val transCoder = ExtractDecodeEditEncodeMux(context)
                        // Applies a transcode config from the host module when one is provided.
                        ModuleServiceUtil.HostService.hostModuleService.getVideoTransCodeConfig()?.let {
                            transCoder.setTransCodeConfig(it)
                        }
                        // Any earlier dialog is closed before the new one becomes the tracked
                        // instance.
                        mUploadProgressDialog ?.run {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                        val uploadProgressDialog = UploadProgressDialog(requireContext())
                        // Cancelling stops the upload by its current id, stops a running
                        // transcoder, closes the dialog and unblocks the grid.
                        uploadProgressDialog.setOnCancelUploadListener {
                            mEasyUploader?.cancelUpload(mUploadingId)
                            if (transCoder.isRunning()) {
                                transCoder.stop()
                            }
                            it.dismiss()
                            isWaitForRefresh = false
                        }
                        uploadProgressDialog.show()
                        mUploadProgressDialog = uploadProgressDialog
                        uploadProgressDialog ?.show()
                        transCoder.setInputUri(uri)
                        transCoder.setOutputUri(Uri.parse(outputFile.absolutePath))
                        transCoder.setOnEncodeListener(object : ExtractDecodeEditEncodeMux.OnEncodeListener {
                            override fun onCancel() {}

                            // Reports the failure with the source URI, closes the dialog and
                            // unblocks the grid.
                            override fun onFail(msg: String?) {
                                mUploadProgressDialog?.dismiss()
                                // A failed transcode dismisses the dialog and clears
                                // isWaitForRefresh.
                                isWaitForRefresh = false
                                VideoTranscodeHelper.reportTranscodeResult(activity!!, uri, true, false, msg)
                                ToastHelper.show(context!!.resources.getString(R.string.str_transcode_fail))
                            }

                            // Transcoding fills the first half of the bar, e.g. ratio 0.6 gives
                            // 0.3; max keeps the bar from moving backwards.
                            override fun onProgress(ratio: Float) {
                                mTransCodePercent = max(ratio * 0.5f, mTransCodePercent)
                                mUploadProgressDialog?.update(mTransCodePercent)
                            }

                            // When transcoded, the output file is uploaded with a base of 0.5;
                            // otherwise the original path is uploaded with a base of 0 and its
                            // statSize. Duration is sent in whole seconds, e.g. 30,500 ms gives
                            // 30.
                            override fun onSuccess(outputUri: Uri?, transcoded: Boolean) {
                                VideoTranscodeHelper.reportTranscodeResult(
                                    activity!!,
                                    uri,
                                    transcoded,
                                    transcoded,
                                    "",
                                )
                                val uploadVideo = if (transcoded) {
                                    mTransCodePercent = 0.5f
                                    PlayVideoUpload(outputFile.absolutePath,
                                        (duration / 1000).toInt(),
                                        encodeByteArray.toString(Charsets.UTF_8),
                                        outputFile.length().toInt()
                                    )
                                } else {
                                    mTransCodePercent = 0.0f
                                    PlayVideoUpload(
                                        path,
                                        (duration / 1000).toInt(),
                                        encodeByteArray.toString(Charsets.UTF_8),
                                        videoSize.toInt()
                                    )
                                }
                                uploadVideo.let {
                                    uploadVideo(it, object : EasyUploader.OnUploadResult{
                                        // Stores the id so onUploadEvent and the cancel listener
                                        // can match this upload.
                                        override fun onGetUploadId(uploadingId: Long) {
                                            mUploadingId = uploadingId
                                        }

                                        // Left empty because completion is handled by
                                        // onUploadEvent through EventBus.
                                        override fun uploadResult(uploadingId: Long, isSuccess: Boolean) {

                                        }

                                        // An upload error closes the dialog, shows the message,
                                        // forgets the upload id and unblocks the grid.
                                        override fun onError(errorMsg: String) {
                                            mUploadProgressDialog?.dismiss()
                                            ToastHelper.show(errorMsg)
                                            mUploadingId = 0
                                            isWaitForRefresh = false
                                        }
                                    })
                                }
                            }
                        })
                        // Started only after the input, output and listener are set.
                        transCoder.start()
                    }
                }
            }
            else {
                // Shown when a video fails the size, duration, type or path checks.
                ToastHelper.show(requireContext().resources.getString(R.string.str_video_upload_tips))
            }
            val data = "data duration = $duration width = $width height = $height"
            Logz.tag(javaClass.simpleName).d(data)
        } catch (e: Exception) {
            // Retriever or processing errors unblock the grid and report a corrupted file; the
            // finally block always releases the retriever.
            isWaitForRefresh = false
            ToastHelper.show(requireContext().resources.getString(R.string.str_video_file_corrupted))
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * 我的相册数据适配器
     */
    inner class MyAdapter(list: ArrayList<PlayerCommonMedia>?, var itemSize: Int) : BaseRecylerAdapter<PlayerCommonMedia>(list) {

        /**
         * Built on first use by getImageOption with a placeholder drawable, then reused for every
         * tile.
         */
        var mImageLoaderOptions: ImageLoaderOptions? = null

        private fun getImageOption(): ImageLoaderOptions {
            if (mImageLoaderOptions == null) {
                mImageLoaderOptions = ImageLoaderOptions.Builder().placeHolder(R.drawable.default_image).build()
            }
            return mImageLoaderOptions!!
        }

        /**
         * Recounts the whole list on every bind to choose the add tile's hint: pictures only if a
         * video exists, video only if seven pictures exist, otherwise both.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, data: PlayerCommonMedia?) {
            var hasVideo = false
            var remainPicCount = MEDIA_SIZE_MAX
            this.mDataList.forEach {
                if (it.isVedio) {
                    hasVideo = true
                } else if (it.isPicture) {
                    remainPicCount -= 1
                }
            }
            var isPicNumOmit = remainPicCount == 0
            if (data == null || holder == null) {
                return
            }
            val ivImage = holder.getImageView(R.id.iv_gallery_image)
            val llAddLayout = holder.getView(R.id.ll_gallery_add_layout) as LinearLayout?
            val ivVideo = holder.getImageView(R.id.iv_video)
            val tvTips = holder.getTextView(R.id.tv_tips)
            // The add tile shows only its add layout, and media tiles show only the image.
            ivImage?.visibility = if (data.isAdd) View.GONE else View.VISIBLE
            llAddLayout?.visibility = if (data.isAdd) View.VISIBLE else View.GONE
            if (hasVideo) {
                // 已包含视频时
                tvTips.text = context?.resources?.getString(R.string.str_pic)
            }
            else if (isPicNumOmit){
                // 照片已满
                tvTips.text = context?.resources?.getString(R.string.str_video)
            } else {
                tvTips.text = context?.resources?.getString(R.string.str_pic_and_video)
            }
            // Videos get a badge; pictures load from their URL, and videos use their thumbnail or,
            // without one, Glide with frame(0) to take a frame from the video URL.
            if (!data.isAdd) {
                ivVideo.visibility = if (data.isVedio) View.VISIBLE else View.GONE
                if (data.isPicture) {
                    LZImageLoader.getInstance().displayImage(data.url, ivImage, getImageOption())
                } else if (data.isVedio) {
                    //需要把videoUrl解析出来一张缩略图
                    if (TextUtils.isEmpty(data.thumbnail)) {
                        Glide.with(ivImage.context).b(RequestOptions().b(R.drawable.default_image).frame(0)).load(data.url).into(ivImage)
                    } else {
                        LZImageLoader.getInstance().displayImage(data.thumbnail, ivImage, getImageOption())
                    }
                }
            }
        }

        /**
         * Every tile is a square of itemSize pixels, as computed in initView.
         */
        override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
            var view: View = LayoutInflater.from(parent!!.context).inflate(R.layout.view_user_gallery_grid_item, parent, false)
            view.layoutParams?.width = itemSize
            view.layoutParams?.height = itemSize
            return view
        }

    }

    /**
     * Receives the voice item found in each gallery response, or null when there is none.
     */
    interface OnMediaLoadListenter {
        fun onLoadMediaVoice(media: PlayerCommonMedia?)
    }

    /**
     * 分隔线
     */
    class MyItemDecoration : BaseGridItemDecoration() {
        /**
         * Four columns, matching the span count set in initView.
         */
        override fun getColumn(): Int {
            return 4
        }
    }
}
