/*
 * Builds the pre-broadcast form where the user sets a title, an announcement, a static cover, an
 * optional short video cover and, in sing mode, a brand name, and then opens a live room.
 * onViewModelBound subscribes to the view model's LiveData to fill and check the form, and
 * initListener wires the clicks that lead to startLive. A picked video goes from onActivityResult
 * to processVideoUri, where it is checked, given a thumbnail, transcoded and handed to
 * EasyUploader; the upload result returns through EventBus to onUploadEvent, which shows the new
 * cover. uploadId, pendingVideoPath, coverVideoPath, auditStatus and uploadProgress carry the
 * video cover's state between these steps, and startLive sends uploadId with the open request.
 * EventBus registration begins in onCreate and ends in onDestroy, which also releases the
 * uploader, the dialog and the player.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.common.enums.MyLiveCoverState
import com.zentezo.zalnera.livebusiness.kotlin.startlive.events.LiveServerAgreementEvent
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel.StartLiveProfileViewModel
import com.zentezo.zalnera.livebusiness.kotlin.startlive.utils.LiveServerAgreementUtil
import com.zentezo.zalnera.livebusiness.kotlin.startlive.view.activitys.LiveServerAgreementDialogActivity
import com.zentezo.zalnera.live.component.roomStartLive.widgets.LiveModeListView
import com.zalnera.base.ext.toastShort
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.isHasEnoughMemory
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.base.ext.saveBitmapAsPng
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.PPPermissionHelper
import com.zalnera.base.utils.bindView
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.manager.upload.EasyUploader
import com.zalnera.common.manager.upload.event.EasyUploadResultEvent
import com.zalnera.common.manager.upload.model.PlayVideoUpload
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.zalnera.common.utils.VideoRdsSend
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zalnera.common.widget.UploadProgressDialog
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.dorvinia.cylavik.common.base.listeners.AbstractTextWatcher
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CameraController
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.videotranscode.ExtractDecodeEditEncodeMux
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.common.lifecycle.BaseDelegateFragment
import com.dorvinia.cylavik.common.lifecycle.DelegateFragmentFinder
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.component.common.dialogs.LivePrivateComplianceDialog
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Several paths call requireActivity or finish the host activity, so the fragment expects to be
 * attached to an activity while its observers and listeners run.
 */
class StartLiveProfileFragment : VmBaseFragment<StartLiveProfileViewModel>() {

    companion object {
        /**
         * The arguments are never null afterwards, because a null args is replaced by an empty
         * Bundle.
         */
        fun newInstance(args: Bundle? = null) = StartLiveProfileFragment().apply {
            MethodTracer.i(107188)
            setArguments(args ?: Bundle())
            MethodTracer.o(107188)
        }

        // UploadResultListener's ways into the fragment.
        fun onRefreshVideoState(fragment: StartLiveProfileFragment) = fragment.refreshVideoState()

        /**
         * Overwrites the id that onUploadEvent matches events against, that the progress dialog
         * cancels and that startLive sends to openLive.
         */
        fun setUploadId(fragment: StartLiveProfileFragment, uploadId: Long) {
            fragment.uploadId = uploadId
        }

        /**
         * Null until processVideoUri builds the first progress dialog.
         */
        fun getUploadDialog(fragment: StartLiveProfileFragment): UploadProgressDialog? = fragment.uploadDialog

        /**
         * Calls startLive directly, so it skips the title length, brand, compliance and record
         * permission checks that the start button runs first.
         */
        fun onStartLiveRequested(fragment: StartLiveProfileFragment) = fragment.startLive()
    }

    override fun getLayoutId(): Int = R.layout.fragment_start_live_profile
    override fun getViewModelClass(): Class<StartLiveProfileViewModel> = StartLiveProfileViewModel::class.java

    /** 封面预览容器 */
    private val picLayout: ViewGroup by bindView(R.id.fl_zalnera_edit_info_pic_layout)

    /** 封面图标按钮 */
    private val icPicView: View by bindView(R.id.ic_pic_view)

    /** 封面图片 */
    private val editInfoPic: ImageView by bindView(R.id.iv_zalnera_edit_info_pic)

    /**
     * Shows the static cover's audit state text, which the cover status observer fills.
     */
    private val auditState: RoundTextView by bindView(R.id.rtvAuditState)

    /** 标题字数统计 */
    private val titleState: TextView by bindView(R.id.tv_zalnera_edit_title_state)

    /** 标题输入框 */
    private val titleInput: EditText by bindView(R.id.edit_zalnera_edit_title_input)

    /** 公告字数统计 */
    private val notifyState: TextView by bindView(R.id.tv_zalnera_edit_notify_state)

    /** 公告输入框 */
    private val notifyInput: EditText by bindView(R.id.edit_zalnera_edit_notify_input)

    /** 开始直播按钮 */
    private val startLiveButton: ShapeTvTextView by bindView(R.id.stv_zalnera_start_live)

    /** 动态封面预览容器 */
    private val dynamicCoverPreview: FrameLayout by bindView(R.id.flDynamicCoverPreview)

    /** 投影图标 */
    private val projectorIcon: ShapeTextView by bindView(R.id.tvWhiteProjectorIcon)

    /** 动态封面入口 */
    private val dynamicCoverEmptyEntrance: RoundConstraintLayout by bindView(R.id.rclDynamicCoverEntrance)

    /** 视频容器 */
    private val videoContainer: ClipFrameLayout by bindView(R.id.cflVideoContainer)

    /** 删除按钮 */
    private val dynamicCoverDelete: PPIconFontTextView by bindView(R.id.tvDeleteDynamicCoverIcon)

    /** 审核状态 */
    private val dynamicCoverAuditState: RoundTextView by bindView(R.id.rtvDynamicCoverAuditState)

    /** 动态封面引导性文案 */
    private val dynamicCoverTips: AppCompatTextView by bindView(R.id.tvDynamicCoverTips)

    /** 动态封面缩略图 */
    private val videoThumbnail: AppCompatImageView by bindView(R.id.ivVideoThumbnail)

    /** 开播模式列表 */
    private val liveModeListView: LiveModeListView by bindView(R.id.mStartLiveModeListView)

    /** 品牌名称词数统计 */
    private val brandState: TextView by bindView(R.id.tv_zalnera_edit_brand_state)

    /** 品牌名称输入框 */
    private val brandInput: FixBytesEditText by bindView(R.id.edit_zalnera_edit_brand_input)

    /** 品牌名称说明文案 */
    private val brandTip: TextView by bindView(R.id.tv_zalnera_edit_brand_tip)

    /** 视频最大时长（秒） */
    private var maxSeconds = 10

    /** 视频最大大小（MB） */
    private var maxSizeMb = 10

    /** 转码后视频最大大小（MB） */
    private var maxCompressSizeMb = 10

    /**
     * Holds the picked video's path from validation onward. It becomes coverVideoPath only when
     * onUploadEvent reports success, so a failed or cancelled upload leaves the previous cover
     * shown.
     */
    private var pendingVideoPath = ""
    /**
     * Created lazily by startVideoPlayback when a context exists, then reused for every later
     * preview.
     */
    private var videoPlayer: VideoPlayer? = null
    /**
     * Dynamic cover audit code read by refreshVideoState; it is reset to 0 after each successful
     * upload.
     */
    private var auditStatus = 0
    /**
     * An empty value means there is no video cover, and refreshVideoState then does nothing.
     */
    private var coverVideoPath = ""

    /**
     * Receives onResume through onLifecycleResume and is set to null in onDestroy.
     */
    private var lifecycleCallback: OnLifecycleCallback? = null
    private var uploadDialog: UploadProgressDialog? = null
    /**
     * Created on the first accepted video and kept for later picks; onDestroy releases it.
     */
    private var uploader: EasyUploader? = null
    /**
     * Overall progress from 0 to 1: transcoding fills the first half, and upload events fill
     * whatever remains above this value.
     */
    private var uploadProgress = 0f

    /**
     * 0 when there is no cover id, the server's id for the latest video cover, the id set through
     * setUploadId, or -1 after the user deletes the cover.
     */
    private var uploadId = 0L
    /**
     * Id of the most recent live, taken from requestPPMyLiveInfoByRecently.
     */
    private var myLiveId = 0L

    /**
     * Brand of the most recent live; it fills the brand box when the user switches to sing mode
     * later.
     */
    private var brand: String? = ""

    /**
     * Reads the video limits before anything else, because the tips text at the next step formats
     * them.
     */
    override fun onViewModelBound() {
        super.onViewModelBound()
        val alias = PageAppManager.get().dynCoverConfig
        // Each limit falls back to 10 when the config or its field is null, so the defaults are 10
        // seconds, 10 MB and 10 MB after transcoding.
        maxSeconds = alias?.maxSeconds ?: 10
        maxSizeMb = alias?.maxSize ?: 10
        maxCompressSizeMb = alias?.maxCompressSize ?: 10
        dynamicCoverTips.text = PPResUtil.getString4(R.string.live_dynamic_cover_tips, maxSeconds, maxSizeMb)
        // Every observer uses the fragment as its lifecycle owner, so updates stop with the
        // fragment's lifecycle.
        getViewModel()?.run {
            getCoverNameData().observe(this@StartLiveProfileFragment) {
                LZImageLoader
                    .getInstance()
                    .displayImage(it, editInfoPic)
            }
            fetchMyLiveCoverStatus().observe(this@StartLiveProfileFragment) { res ->
                res ?: return@observe
                // A status code matching none of the four states gives an empty description, and
                // the label is then hidden.
                val desc = when (res.status) {
                    MyLiveCoverState.NO_COMMIT.code -> PPResUtil.getString4(R.string.live_audit_state_to_be_audited)
                    MyLiveCoverState.AUDITING.code -> PPResUtil.getString4(R.string.live_audit_state_auditing)
                    MyLiveCoverState.NO_PASS.code -> PPResUtil.getString4(R.string.live_audit_state_no_pass)
                    MyLiveCoverState.PASS.code -> PPResUtil.getString4(R.string.live_audit_state_pass)
                    else -> ""
                }
                auditState.apply {
                    // A null show flag counts as true, so the label stays visible until the view
                    // model explicitly sends false.
                    if (getShowCoverAuditStateData().value ?: true) {
                        text = desc
                        if (desc.isNullOrBlank()) visibility = View.GONE else visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            getTitleLengthData().observe(this@StartLiveProfileFragment) {
                // The counter's maximum is a fixed 12; for example, a title length of 7 shows
                // "7/12".
                titleState.text = String.format("%d/%d", it, 12)
            }
            getAnnouncementLengthData().observe(this@StartLiveProfileFragment) {
                notifyState.text = String.format("%d/%d", it, 800)
            }
            // Sets both counters to zero before any text is typed or prefilled.
            titleState.text = String.format("%d/%d", 0, 12)
            notifyState.text = String.format("%d/%d", 0, 800)
            // The start button stays disabled until the view model reports valid input; a null
            // value counts as invalid.
            getInputProfileValidData().observe(this@StartLiveProfileFragment) {
                startLiveButton.isEnabled = it ?: false
            }
            setInputProfileIsValid(false)
            // Prefills title, announcement and brand from the first entry of the recent lives
            // list; an empty or null list leaves the form blank.
            requestPPMyLiveInfoByRecently().observe(this@StartLiveProfileFragment) { res ->
                val its = res?.myLivesList ?: emptyList()
                if (its.isNotEmpty()) {
                    its[0]?.live?.run {
                        titleInput.setText(name ?: "")
                        notifyInput.setText(text ?: "")
                        myLiveId = id
                        this@StartLiveProfileFragment.brand = this.brand
                        // Shows the brand box only when sing mode is selected, and uses the live's
                        // name when its brand is empty.
                        updateBrandInput(liveModeListView.isSelectedSingMode(), this.brand, this.name)
                    }
                }
            }
            // If a live is already running, the user goes straight to its studio once record
            // permission is granted and the host activity closes. Otherwise the agreement dialog
            // opens if the user has not yet agreed.
            requestPPMyLiveInfoByIng().observe(this@StartLiveProfileFragment) { res ->
                val its = res?.myLivesList ?: emptyList()
                if (its.isNotEmpty() && its.size >= 1) {
                    its[0]?.live?.apply {
                        // 已有直播，直接进入直播间
                        Logz.d("已有直播，直接跳转到直播间...")
                        LzPermission
                            .with(context)
                            .runtime()
                            .overOnce()
                            .permission(PermissionUtil.PermissionEnum.RECORD.permission)
                            .onGranted {
                                MethodTracer.i(107290)
                                MyLiveStudioActivity.startNormal(context, id)
                                activity?.run { finish() }
                                MethodTracer.o(107290)
                            }.onDenied {
                                MethodTracer.i(107291)
                                ShowUtils.showToast(
                                    ApplicationContext.getAppContext(),
                                    PPResUtil.getString4(R.string.live_open_live_record_permission_error)
                                )
                                MethodTracer.o(107291)
                            }.start()
                    }
                } else {
                    // The user's answer comes back through onLiveServerAgreementEvent, which
                    // closes the host activity on refusal.
                    if (!LiveServerAgreementUtil.isAgreed) {
                        requireActivity()
                            .run {
                                LiveServerAgreementDialogActivity.start(this)
                            }
                    }
                }
            }

            // The avatar and the cover name both draw into editInfoPic, so whichever emits last is
            // the one shown.
            getUserAvatarData().observe(this@StartLiveProfileFragment) {
                LZImageLoader
                    .getInstance()
                    .displayImage(it, editInfoPic)
            }

            /** 封面 */
            getCoverNameData().observe(this@StartLiveProfileFragment) {
                LZImageLoader
                    .getInstance()
                    .displayImage(it, editInfoPic)
            }

            getShowCoverAuditStateData().observe(this@StartLiveProfileFragment) { show ->
                val show = show != false
                auditState.visibility = if (show) View.VISIBLE else View.GONE
                Logz.d("是否显示封面审核状态：$show")
            }

            // Starts the request whose result the next observer receives.
            getLatelyDynamicCover()
            /** 最新动态直播封面信息 */
            getDynamicCoverInfoLiveData().observe(this@StartLiveProfileFragment) {
                // A missing id becomes 0.
                uploadId = it.uploadId ?: 0L
                // Without a video URL, the empty entrance appears only when canDynamicCover is
                // true, and a null flag counts as false.
                if (it.dynamicCoverUrl.isNullOrEmpty()) {
                    dynamicCoverEmptyEntrance.visibleOrGone(it.canDynamicCover == true)
                    dynamicCoverPreview.visibleOrGone(false)
                } else {
                    // With a URL, the path and audit code are stored first so that
                    // refreshVideoState reads the new values.
                    coverVideoPath = it.dynamicCoverUrl ?: ""
                    auditStatus = it.auditStatus ?: 0
                    refreshVideoState()
                }
                dynamicCoverTips.visibleOrGone(it.canDynamicCover == true)
            }
        }
    }

    /**
     * Returns early when there is no cover path. Otherwise it sets the audit label, switches to
     * the preview layout and restarts playback.
     */
    private fun refreshVideoState() {
        if (coverVideoPath.isEmpty()) return
        // Codes 0, 1 and 2 each have their own label; any other code shows the same text as 0.
        dynamicCoverAuditState.text = when (auditStatus) {
            // 未审核
            0 -> PPResUtil.getString4(R.string.live_audit_state_to_be_audited)
            // 审核中
            1 -> PPResUtil.getString4(R.string.live_audit_state_auditing)
            // 已通过
            2 -> PPResUtil.getString4(R.string.live_audit_state_pass)
            else -> PPResUtil.getString4(R.string.live_audit_state_to_be_audited)
        }
        showVideoPreview()
        startVideoPlayback(coverVideoPath)
    }

    /**
     * The thumbnail loads first, so the preview has an image even when playback is skipped for low
     * memory.
     */
    private fun startVideoPlayback(videoPath: String) {
        showVideoThumbnail(videoPath)
        val context = getContext()
        // A player is created only when none exists and a context is
        // available. Any current playback stops before the new path is loaded.
        if (context != null && videoPlayer.isNull()) videoPlayer = VideoPlayer(context)
        stopVideoPlayer()
        // Playback only starts when there is memory for 15 MiB.
        if (isHasEnoughMemory(15 * 1024 * 1024)) {
            videoPlayer?.apply {
                setUrl(videoPath)
                // The container is attached only for a non-empty path when the player has no media
                // interface. attachContainer runs before play3 so the container is already set
                // when onMediaInterfaceCreated adds the texture view.
                if (videoPath.isNotEmpty() && !hasMediaInterface()) {
                    attachContainer(videoContainer)
                    play3()
                }
            }
        }
    }

    /**
     * Installs no listeners at all when the fragment has no activity.
     */
    override fun initListener() {
        super.initListener()
        activity ?: return
        // The cover area and its icon both open the same photo choice dialog.
        picLayout.onClick {
            showCoverPicker()
        }
        icPicView.onClick {
            showCoverPicker()
        }
        dynamicCoverEmptyEntrance.onClick {
            openVideoPicker()
        }
        // The preview and the projector icon forward to the entrance's click, so all three open
        // the video picker.
        dynamicCoverPreview.onClick {
            dynamicCoverEmptyEntrance.performClick()
        }
        projectorIcon.onClick {
            dynamicCoverEmptyEntrance.performClick()
        }
        // Setting uploadId to -1 means a later startLive sends -1 instead of the removed cover's
        // id. The player stops before the thumbnail is cleared and the entrance comes back.
        dynamicCoverDelete.onClick {
            uploadId = -1L
            coverVideoPath = ""
            stopVideoPlayer()
            clearCoverPreview()
            showEmptyCoverState()
        }
        // The watchers send raw lengths to the view model, which drives the counters and the start
        // button's enabled state.
        getViewModel()?.run {
            titleInput.addTextChangedListener(TitleTextWatcher(this))
            notifyInput.addTextChangedListener(NotifyTextWatcher(this))
        }
        startLiveButton.onClick {
            // Checks the enabled state again, so a click that arrives while the button is disabled
            // does nothing.
            if (!startLiveButton.isEnabled) {
                return@onClick
            }

            // A missing length counts as 0. Titles shorter than 5 characters are rejected; for
            // example, 4 characters shows the invalid title tip.
            val titleSize = getViewModel()?.getTitleLengthData()?.value ?: 0
            if (titleSize < 5) {
                ShowUtils.showToast(
                    activity,
                    PPResUtil.getString4(R.string.live_title_input_invalid_tip)
                )
                return@onClick
            }
            // Sing mode needs a brand that is not blank after trimming.
            if (liveModeListView.isSelectedSingMode() && brandInput.text?.trim()?.toString().isNullOrEmpty()) {
                R.string.live_info_brand_input_toast.toastShort()
                return@onClick
            }
            // Any selected mode other than 1 or 6 counts as personal.
            val isPersonalMode = liveModeListView.getSelectLiveModel() != 1 && liveModeListView.getSelectLiveModel() != 6
            val isLiveModelOpen = liveModeListView.isSelectedModeOpen()
            Logz.tag("StartLiveProfileFragment").i("isPersonalMode = $isPersonalMode, liveModelOpen = $isLiveModelOpen")

            // The compliance dialog appears only for an open personal mode that has not been
            // accepted before. Its callback continues into the same permission check that the
            // other branch calls directly.
            if (isPersonalMode && isLiveModelOpen && !LiveSharePreferencesUtil.isLiveComplianceAccepted()) {
                LivePrivateComplianceDialog().apply {
                    this.setCallbacks({ checkRecordPermission() })
                    show(this@StartLiveProfileFragment.childFragmentManager, "start_live")
                }
            } else {
                checkRecordPermission()
            }
        }
    }

    /**
     * startLive runs only after record permission is granted; a denial shows a toast and nothing
     * else happens.
     */
    private fun checkRecordPermission() {
        LzPermission
            .with(requireContext())
            .runtime()
            .overOnce()
            .permission(PermissionUtil.PermissionEnum.RECORD.permission)
            .onGranted {
                startLive()
            }.onDenied {
                ShowUtils.showToast(
                    context,
                    PPResUtil.getString4(R.string.live_open_live_record_permission_error)
                )
            }.start()
    }

    private fun showEmptyCoverState() {
        dynamicCoverPreview.visibleOrGone(false)
        dynamicCoverEmptyEntrance.visibleOrGone(true)
    }

    private fun showVideoPreview() {
        dynamicCoverPreview.visibleOrGone(true)
        videoContainer.visibleOrGone(true)
        dynamicCoverEmptyEntrance.visibleOrGone(false)
    }

    private fun clearCoverPreview() {
        videoThumbnail.setImageDrawable(null)
    }

    private fun showVideoThumbnail(videoPath: String) {
        context?.run {
            // Loads the video's frame into the thumbnail view with a radius of 8 on each corner.
            GlideUtils.loadRoundedCorners(this, videoPath, videoThumbnail, 8, 8, 8, 8)
        }
    }

    /**
     * Stops only when a media interface exists. VideoPlayer.stop2 also empties the container and
     * forgets it.
     */
    private fun stopVideoPlayer() {
        if (videoPlayer?.hasMediaInterface() == true) {
            videoPlayer?.stop2()
        }
    }

    private fun openVideoPicker() {
        // Opens nothing when requestStoragePermission returns false.
        if (!PPPermissionHelper.requestStoragePermission(activity)) return
        val intent = (if (DeviceUtils.phoneModel == 32) {
            Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        } else {
            val brandName = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
            val manufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
            if (brandName.contains("oneplus") || manufacturer.startsWith("oneplus")) {
                Intent(Intent.ACTION_PICK).apply { type = "video/*" }
            } else if (brandName.contains("realme") || manufacturer.startsWith("realme")) {
                Intent(
                    Intent.ACTION_GET_CONTENT,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ).apply { type = "video/*" }
            } else {
                Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            }
        })
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(
            Intent.createChooser(intent, PPResUtil.getString4(R.string.live_eidt_info_edit_my_add_vedio)),
            1
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result for request 1 that carries data with a URI.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            val uri = data.data ?: return
            val logz = Logz.tag("StartLiveProfileFragment")
            logz.i("获取选择视频结果 uri=$uri")
            // Stops here when the phone binding check's callback gets true. Otherwise it stops the
            // current preview before processing the new video.
            UserAuthHelper.get()
                .requestBindPhoneStatus(2) {
                    if (it) return@requestBindPhoneStatus
                    stopVideoPlayer()
                    processVideoUri(uri)
                }
        }
    }

    /**
     * 解析选中视频的路径、类型和大小，校验通过后转码并上传为动态封面
     */
    private fun processVideoUri(uri: Uri) {
        val logz = Logz.tag("StartLiveProfileFragment")
        var videoPath = ""
        var mime = ""
        var videoSize = 0L
        try {
            // A file URI gives only its path. A content URI is resolved by its provider: media
            // documents, download documents, or a direct query for everything else.
            when (uri.scheme) {
                "file" -> {
                    uri.path?.run {
                        videoPath = this
                    }
                }

                ContentResolver.SCHEME_CONTENT -> {
                    if (DocumentsContract.isDocumentUri(activity, uri) &&
                        "com.android.providers.media.documents" == uri.authority
                    ) { // MediaProvider
                        // A document id such as "video:42" splits into the type "video" and the
                        // selection "_id=42". The MIME type is set to video/mp4 only when the type
                        // contains "video".
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":".toRegex()).toTypedArray()
                        val type = split[0]
                        val selection = MediaStore.Video.Media._ID + "=" + split[1]
                        val projection = arrayOf(MediaStore.Video.Media.DATA)
                        activity?.contentResolver?.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            selection,
                            null,
                            null
                        )?.run {
                            if (moveToFirst()) {
                                val columnIndex = getColumnIndex(
                                    MediaStore.Video.Media.DATA
                                )
                                if (columnIndex != -1) {
                                    videoPath = getString(columnIndex)
                                    if (type.contains("video")) {
                                        mime = "video/mp4"
                                    }
                                }
                            }
                            // Each cursor is closed after reading, whether or not a row was found.
                            close()
                        }
                    } else if (DocumentsContract.isDocumentUri(activity, uri) &&
                        "com.android.providers.downloads.documents" == uri.authority
                    ) {
                        // The document id must parse as a number; toLong throws otherwise, and the
                        // catch below shows the pick error.
                        val id = DocumentsContract.getDocumentId(uri)
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            id.toLong()
                        )
                        activity?.contentResolver?.query(contentUri, null, null, null, null)
                            ?.run {
                                if (moveToFirst()) {
                                    val columnIndex = getColumnIndex(
                                        MediaStore.MediaColumns.DATA
                                    )
                                    if (columnIndex != -1) {
                                        videoPath = getString(columnIndex)
                                    }
                                    val mi = getColumnIndex(
                                        MediaStore.MediaColumns.MIME_TYPE
                                    )
                                    if (mi != -1) {
                                        mime = getString(mi)
                                    }
                                }
                                close()
                            }
                    } else {
                        activity?.contentResolver?.query(uri, null, null, null, null)?.run {
                            if (moveToFirst()) {
                                val columnIndex = getColumnIndex(
                                    MediaStore.MediaColumns.DATA
                                )
                                if (columnIndex != -1) {
                                    videoPath = getString(columnIndex)
                                }
                                val mi = getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                                if (mi != -1) {
                                    mime = getString(mi)
                                }
                            }
                            close()
                        }
                    }
                }
            }
            // The size comes from the file descriptor's statSize, whatever the URI scheme.
            activity?.contentResolver?.openFileDescriptor(uri, "r")?.run {
                videoSize = statSize
                close()
            }
            logz.i("onActivityResult: path = $videoPath")
        } catch (e: Exception) {
            logz.i("获取视频错误 exception=${e.message}")
            ShowUtils.showToastRes(context, R.string.str_video_pick_error)
            return
        }
        // Only a video/mp4 MIME type goes on to the metadata checks.
        if (mime != "video/mp4") {
            if (context != null) {
                ShowUtils.showToastRes(context, R.string.str_video_pick_error)
            }
            return
        }
        // The retriever is released in the finally block on every path, including early exits and
        // exceptions.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // Duration is in milliseconds. Missing metadata gives 0, which fails the check below.
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?: 0L
            val videoFormat =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            logz.i("video size = $videoSize video type = $videoFormat")
            // A video is accepted only with a non-empty path, an mp4 container type, a size above
            // 0 and at most maxSizeMb MiB, and a duration above 0 and strictly below maxSeconds.
            // With the 10/10 defaults, a 9.5 s, 8 MiB mp4 passes, while one of exactly 10000 ms
            // fails.
            if (videoPath.length > 0 &&
                videoFormat == "video/mp4" &&
                videoSize > 0 &&
                videoSize <= this.maxSizeMb * 1024 * 1024 &&
                duration > 0 &&
                duration < this.maxSeconds * 1000
            ) {
                pendingVideoPath = videoPath
                // For example, a 1920x1080 frame has a scale of 512/1920, about 0.267, so it
                // becomes 512x288. A frame whose longer side is at most 512 keeps its size.
                var videoThumbBmp = retriever.getFrameAtTime(-1)
                val targetX = videoThumbBmp?.width ?: 0
                val targetY = videoThumbBmp?.height ?: 0
                val maxSize = max(targetX, targetY)
                // 缩略图最长边限制为 512
                if (maxSize > 512) {
                    val scale = 512f / maxSize
                    val targetWidth: Int = (targetX * scale).roundToInt()
                    val targetHeight: Int = (targetY * scale).roundToInt()
                    videoThumbBmp = videoThumbBmp?.let {
                        Bitmap.createScaledBitmap(it, targetWidth, targetHeight, true)
                    }
                }
                if (uploader == null) uploader = EasyUploader()
                this.uploader?.run {
                    // Progress restarts at zero for each new video.
                    uploadProgress = 0f
                    val dir = FileStorageHelper.getInstance().imageDir
                    val file = File(dir, "${System.currentTimeMillis()}.png")
                    // If the thumbnail is null or cannot be saved as PNG, the run block exits
                    // before any transcoding or dialog starts.
                    if (true != videoThumbBmp?.saveBitmapAsPng(file)) {
                        return@run
                    }
                    // The PNG bytes are Base64 encoded once here and sent as a string with
                    // whichever file is uploaded.
                    val encode = Base64
                        .encode(file.readBytes(), Base64.DEFAULT)
                    val thumbVid = FileStorageHelper
                        .getInstance()
                        .mediaCacheDir
                    // The output file is named after the current time and recreated empty before
                    // the transcoder writes to it.
                    val outFile = File(thumbVid, "${System.currentTimeMillis()}.mp4")
                    if (outFile.exists()) outFile.delete()
                    outFile.createNewFile()
                    val mux = ExtractDecodeEditEncodeMux(context)
                    // Transcoding presets apply only when the host provides a config. The
                    // comparator returns b's pixel area minus a's, so in a sort 1280x720 ranks
                    // ahead of 640x360.
                    ModuleServiceUtil.HostService.hostModuleService.videoTransCodeConfig?.let {
                        mux.setTransCodeGradients(it) { a, b ->
                            (b?.width ?: 0) * (b?.height ?: 0) - (a?.width ?: 0) * (a?.height ?: 0)
                        }
                    }
                    // Closes any earlier progress dialog before a new one replaces it.
                    uploadDialog?.run {
                        if (isShowing()) dismiss()
                    }
                    val progressDialog = UploadProgressDialog(requireContext()).apply {
                        // Closing the dialog cancels the upload for the current uploadId and stops
                        // the transcoder if it is still running.
                        setDismissCallback { dialog ->
                            MethodTracer.i(107194)
                            this@StartLiveProfileFragment.uploader?.cancelUpload(this@StartLiveProfileFragment.uploadId)
                            if (mux.isRunning()) {
                                mux.cancel()
                            }
                            dialog.dismiss()
                            MethodTracer.o(107194)
                        }
                        show()
                    }
                    uploadDialog = progressDialog
                    progressDialog.show()
                    mux.setInputUri(uri)
                    mux.setOutputUri(Uri.parse(outFile.absolutePath))
                    mux.setOnEncodeListener(object : ExtractDecodeEditEncodeMux.OnEncodeListener {
                        // On failure the previous cover's preview comes back, because
                        // refreshVideoState restarts it from coverVideoPath, which has not
                        // changed.
                        override fun onFail(exception: String?) {
                            MethodTracer.i(107200)
                            uploadDialog?.dismiss()
                            refreshVideoState()
                            VideoRdsSend.reportVideoTranscode(activity!!, uri, true, false, exception)
                            ShowUtils.showToastRes(context, R.string.str_transcode_fail)
                            MethodTracer.o(107200)
                        }

                        override fun onProgress(progress: Float) {
                            MethodTracer.i(107201)
                            // 转码进度占总进度的前一半
                            uploadProgress = max(progress * 0.5f, uploadProgress)
                            uploadDialog?.setProgress2(uploadProgress)
                            MethodTracer.o(107201)
                        }

                        override fun onCancel() {
                        }

                        override fun onSuccess(outputUri: Uri?, isTransCoded: Boolean) {
                            MethodTracer.i(107199)
                            VideoRdsSend.reportVideoTranscode(activity!!, uri, isTransCoded, isTransCoded, "")
                            // The size check reads outFile's length and rejects anything above
                            // maxCompressSizeMb MiB with a toast.
                            if (outFile.length() > maxCompressSizeMb * 1024 * 1024) {
                                uploadDialog?.dismiss()
                                ShowUtils.showToast(context, "视频转码后过大，请选择其他视频")
                                MethodTracer.o(107199)
                                return
                            }
                            // A transcoded file uploads from outFile with the bar starting at 0.5.
                            // Otherwise the original path and size are used and the upload fills
                            // the whole bar. Duration is sent in whole seconds, so 9500 ms becomes
                            // 9.
                            val uploadData = if (isTransCoded) {
                                uploadProgress = 0.5f
                                PlayVideoUpload(
                                    outFile.absolutePath,
                                    (duration / 1000).toInt(),
                                    String(encode),
                                    outFile.length().toInt()
                                )
                            } else {
                                uploadProgress = 0f
                                PlayVideoUpload(videoPath, (duration / 1000).toInt(), String(encode), videoSize.toInt())
                            }
                            this@run.uploadVideo(uploadData, UploadResultListener(this@StartLiveProfileFragment))
                            MethodTracer.o(107199)
                        }
                    })
                    // Starts only after the input, output and listener are all set.
                    mux.start()
                }
            } else {
                // A rejected video restores the previous preview and names the time and size
                // limits in a toast.
                refreshVideoState()
                ShowUtils.showToast(context, PPResUtil.getString4(R.string.live_dynamic_video_max_size_tips, maxSeconds, maxSizeMb))
            }
            PPLogUtil.logTagged("StartLiveProfileFragment", "data duration = $duration width = $width height = $height")
        } catch (e: Exception) {
            // Any exception from reading the metadata onward is reported as a corrupted file.
            ShowUtils.showToastRes(context, R.string.str_video_file_corrupted)
        } finally {
            retriever.release()
        }
    }

    /**
     * Reports the create page exposure on resume through the activity's delegate fragment, when
     * one is found. It also registers for EventBus events here, which onDestroy undoes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DelegateFragmentFinder
            .getInstance()
            .find(requireActivity(), BaseDelegateFragment::class.java)
            ?.run {
                this.runTaskOnResume {
                    MethodTracer.i(107279)
                    CobubEventUtils.reportLiveCreateExposure()
                    MethodTracer.o(107279)
                }
            }
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleCallback?.onLifecycleResume()
    }

    /**
     * Unregisters only when registered, then dismisses the dialog, releases the uploader and stops
     * playback.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleCallback = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        uploadDialog?.dismiss()
        uploader?.release()
        stopVideoPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveServerAgreementEvent(event: LiveServerAgreementEvent) {
        // A false agreement result closes the host activity.
        if (!event.data) {
            activity?.run { finish() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: EasyUploadResultEvent) {
        uploadDialog?.run {
            if (uploadId != event.uploadId || !isShowing()) return
            if (!event.isSuccess) {
                // 上传进度占转码后剩余的部分
                setProgress2(uploadProgress + ((1.0f - uploadProgress) * event.progress))
            } else {
                uploadDialog?.dismiss()
                auditStatus = 0
                coverVideoPath = pendingVideoPath
                refreshVideoState()
            }
        }
    }

    /**
     * Outside sing mode the brand views are only hidden, and their text is left as it was.
     */
    private fun updateBrandInput(isSingMode: Boolean, brand: String?, defaultValue: String?) {
        setBrandVisible(isSingMode)
        if (isSingMode) {
            // An empty brand falls back to defaultValue. The text goes through cutToMaxBytes, which
            // limits it to the input's byte limit.
            brandInput.setText(brandInput.cutToMaxBytes(if (TextUtils.isEmptyOrNull(brand)) defaultValue ?: "" else brand ?: ""))
            // Puts the cursor after the inserted text.
            brandInput.setSelection(brandInput.length())
        }
    }

    private fun setBrandVisible(visible: Boolean) {
        brandInput.visibleOrGone(visible)
        brandState.visibleOrGone(visible)
        brandTip.visibleOrGone(visible)
    }

    override fun initView(container: View) {
        super.initView(container)
        activity?.let {
            // Binds the mode list to the host activity with the value 1.
            liveModeListView.bind(it, 1)
        }
        // The right margin is set to minus the input's count padding.
        brandInput.setMarginRight(-brandInput.getDefaultCountPadding())
        brandInput.setShowLeftWords(false)
        // Brand input is limited to 12 bytes on one line, and input beyond the limit triggers the
        // over-input toast.
        brandInput.setMaxBytes(12)
        brandInput.setBeyondStayBefore(true)
        brandInput.setSingleLine(true)
        brandInput.setOnOverInputTipListener {
            MethodTracer.i(107280)
            ShowUtils.showToast(context, getString(R.string.live_info_brand_over_input))
            MethodTracer.o(107280)
        }

        brandInput.addTextChangedListener(object : AbstractTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                MethodTracer.i(107222)
                super.onTextChanged(s, start, before, count)
                // Counts the trimmed text's bytes in the platform's default charset. For example,
                // "ab" is 2 bytes, ceil(2/3) = 1, so the label shows "1/4"; 12 bytes shows "4/4".
                val length = when {
                    s.isNullOrBlank() -> 0
                    else -> s.trim().toString().toByteArray().size
                }
                // 每 3 字节计为一个字
                val num = ceil(length / 3.0).toInt()
                brandState.text = "$num/4"
                MethodTracer.o(107222)
            }
        })

        liveModeListView.setOnLiveModeSwitchListener { liveMode ->
            MethodTracer.i(107223)
            // When the mode switches, the brand box refills from the saved brand, or from the
            // trimmed title when no brand is saved.
            updateBrandInput(liveMode.isSingMode(), brand ?: "", titleInput.text?.trim()?.toString() ?: "")
            MethodTracer.o(107223)
        }
    }

    /**
     * Choice 0 opens the camera, and any other choice opens the gallery. Both pass 640 and send
     * their results to processPickedImages.
     */
    private fun showCoverPicker() {
        val items = arrayOf(PPResUtil.getString4(R.string.take_photo), PPResUtil.getString4(R.string.choose_gallery))
        CommonDialog
            .createChoiceDialogNoSelection(activity, PPResUtil.getString4(R.string.choose_photo_title), items) { _, which ->
                MethodTracer.i(107283)
                if (which == 0) {
                    CameraController.openCamera(activity, 640) {
                        processPickedImages(it)
                    }
                } else {
                    CameraController.openGallery(activity, 640) {
                        processPickedImages(it)
                    }
                }
                MethodTracer.o(107283)
            }.show()
    }

    /**
     * Only the first item is used, and a blank path is ignored without a message. The update runs
     * on the io scheduler, delivers on the main thread and is disposed when the fragment is
     * destroyed. Its result and errors are both ignored.
     */
    private fun processPickedImages(images: List<BaseMedia>) {
        if (images.isNotEmpty()) {
            val medium = images[0]
            if (medium.getPath().isNotBlank()) {
                getViewModel()?.apply {
                    updateLiveCover(medium)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(this@StartLiveProfileFragment.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe({ }, { })
                }
            }
        } else {
            // An empty result list means the capture or pick failed.
            ShowUtils.showToast(
                context,
                PPResUtil.getString4(R.string.take_photo_fail_promt)
            )
        }
    }

    /**
     * Cover bytes may be null. The brand is sent only in sing mode and is null otherwise. The
     * click is tracked with the selected mode number before openLive receives the form and
     * uploadId.
     */
    private fun startLive() {
        getViewModel()?.run {
            val cover: ByteArray? = getCoverBytesData().value
            val title = titleInput.text.toString()
            val announcement = notifyInput.text.toString()
            var brand: String? = null
            if (liveModeListView.isSelectedSingMode()) {
                brand = brandInput.text?.trim()?.toString()
            }
            Cobuber.trackAppClick(
                "开启直播",
                "开播页",
                "room",
                liveModeListView.getSelectLiveModel().toString()
            )
            openLive(cover, title, announcement, liveModeListView.getSelectLiveModel(), uploadId, brand)
        }
    }

    /**
     * Called from onResume through lifecycleCallback.
     */
    private interface OnLifecycleCallback {
        fun onLifecycleResume()
    }

    /**
     * Counts raw characters, including spaces, and sends the count to the view model.
     */
    private class TitleTextWatcher(private val viewModel: StartLiveProfileViewModel) : AbstractTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            viewModel.updateCurrentTitleInputLength((s?.toString() ?: "").length)
        }
    }

    private class NotifyTextWatcher(private val viewModel: StartLiveProfileViewModel) : AbstractTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            viewModel.updateCurrentAnnouncementInputLength((s?.toString() ?: "").length)
        }
    }

    /**
     * Plays the cover video looping and muted, drawing into whatever container attachContainer
     * last stored.
     */
    inner class VideoPlayer(context: Context) : CommonVideoController(context) {

        private var videoContainerView: ViewGroup? = null

        private var textureView: CommonTextureView? = null

        private var videoUrl: String? = null

        init {
            looping = true
            mute = true
        }

        override fun getVideoType(): Int {
            return 2
        }

        /**
         * Only stores the container; the texture view is added later in onMediaInterfaceCreated.
         */
        fun attachContainer(viewGroup: ViewGroup) {
            MethodTracer.i(107190)
            videoContainerView = viewGroup
            MethodTracer.o(107190)
        }

        /**
         * Records the path after the parent controller receives it.
         */
        override fun setUrl(videoPath: String?) {
            MethodTracer.i(107191)
            super.setUrl(videoPath)
            videoUrl = videoPath
            MethodTracer.o(107191)
        }

        /**
         * After stopping, the container is emptied and forgotten, so the next playback must call
         * attachContainer again before anything is drawn.
         */
        override fun stop2() {
            MethodTracer.i(107192)
            super.stop2()
            videoContainerView?.removeAllViews()
            videoContainerView = null
            MethodTracer.o(107192)
        }

        /**
         * Does nothing when no container is attached. Otherwise it clears an earlier texture view,
         * creates a new one that feeds its surface to mediaInterface, and adds it centered at full
         * size, since -1 is MATCH_PARENT.
         */
        override fun onMediaInterfaceCreated() {
            MethodTracer.i(107193)
            videoContainerView?.run {
                if (textureView != null) {
                    removeAllViews()
                }
                textureView = CommonTextureView(this@VideoPlayer.context, this@VideoPlayer).apply {
                    surfaceTextureListener = mediaInterface
                    addView(this, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
                }
            }
            MethodTracer.o(107193)
        }

        /**
         * Returns the most recently created texture view, or null before the first media interface
         * exists.
         */
        override fun getTextureView(): CommonTextureView? {
            return textureView
        }
    }
}
