/*
 * Shows a user's singing-sheet picture on a profile, or an empty placeholder when there is none,
 * and lets the viewer pick, upload and replace it. newInstance packs the URL, aspect, upload id
 * and self flag into arguments, which initView reads while also registering with EventBus and
 * creating the uploader. onLazyLoad then renders the picture or inflates the empty stub. Tapping
 * the empty view or a type-1 event opens the picker, then requestUpload and renderSingSheet run. A
 * type-2 event clears all state, and onDestroy releases the uploader and unregisters.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.event.UserProfileSingSheetEvent
import com.zentezo.zalnera.user.tracker.profile.GiftWallTracker
import com.zentezo.zalnera.user.mvvm.viewmodel.UserInfoViewModel
import com.zentezo.zalnera.user.mvvm.viewmodel.UserProfileViewModel
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.exceptOneClick
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.show
import com.zalnera.common.manager.upload.EasyUploader
import com.zalnera.common.manager.upload.model.UserSingSheetUpload
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.listeners.ImagePickerHelper
import com.dorvinia.cylavik.common.base.service.module.ModuleServices
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileSingFragment : VmBaseFragment<UserProfileViewModel>() {
    private var mSingEmpty: View? = null

    /**
     * Height divided by width, read from arguments; 0 when absent, which renderSingSheet treats as
     * a known ratio rather than an unknown one.
     */
    private var mAspect = 0f
    private var mMySelf = false//是否是我自己
    private var mUserInfoViewModel: UserInfoViewModel? = null
    private var mUpload: EasyUploader? = null
    /**
     * Null or empty means there is nothing to show; requestUpload overwrites it with the picked
     * media URI before the upload result arrives.
     */
    private var mSingSheetUrl: String? = ""
    /**
     * -1 means no upload; after a successful upload the old value moves to mPreUploadId so that
     * upload can be deleted.
     */
    private var mUploadId: Long = -1//唱歌图片id
    private var mPreUploadId: Long = -1//上一次保存的唱歌图片id

    /**
     * Built once on first access through config; the picker runs in single-select mode.
     */
    private val configLazy = lazy {
        FunctionConfig.Builder()
                .apply {
                    maxSelectCount(SelectMode.SELECT_MODE_SINGLE)
                    maxSelectNumber(960)
                    isAutoFinish(false)
                }
                .build()
    }
    /**
     * One builder is shared by every render, and renderSingSheet sets resize on it before each
     * build, so the last size set wins.
     */
    private val optionsLazy = lazy {
        ImageLoaderOptions.Builder()
                .centerCrop()
                .dontAnimate()
                .roundCorner(12.dp)
                .placeholder(R.drawable.default_image)
    }

    /**
     * The picker hands back a list; null or empty results are ignored and only the first item is
     * uploaded.
     */
    private fun registerPictureListener() {
        ImagePickerHelper.getInstance().selectImage(context, config) {
            if (it?.isNotEmpty() == true) {
                requestUpload(it[0])
            }
        }
    }

    /**
     * Skipped when there was no earlier upload; the empty callback means a failed delete is not
     * reported.
     */
    private fun deletePreUpload() {
        if (mPreUploadId != -1L) {
            mUserInfoViewModel?.deleteSingSheet(mPreUploadId) {

            }
        }
    }

    private val config: FunctionConfig
        get() {
            return configLazy.value
        }

    private val options: ImageLoaderOptions.Builder
        get() {
            return optionsLazy.value
        }

    /**
     * Chooses between the empty placeholder and the picture from the URL alone; exposure is
     * tracked only when a picture is shown.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        if (StringUtils2.isEmpty(mSingSheetUrl)) {
            initSingEmptyView()
        } else {
            mSingSheetUrl?.let {
                renderSingSheet(it, mAspect)
                GiftWallTracker.onSingSheetExposure(ModuleServices.liveService.getLiveId())
            }
        }
    }

    private fun initSingEmptyView() {
        // A ViewStub leaves the hierarchy once inflated, so a second inflate through findViewById
        // would fail; the null check keeps inflation to one time.
        if (mSingEmpty.isNull()) {
            mSingEmpty = requireView().findViewById<ViewStub>(R.id.vsSingEmpty).inflate()
            mSingEmpty?.exceptOneClick {
                registerPictureListener()
            }
        }
    }

    /**
     * Returns the screen to the empty state: placeholder visible, image cleared and hidden.
     */
    private fun resetSingSheet() {
        initSingEmptyView()
        mSingEmpty?.show()
        requireView().findViewById<ImageView>(R.id.ivSingSheet).setImageDrawable(null)
        requireView().findViewById<View>(R.id.ivSingSheet).gone()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_profile_sing_fragment
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initListener() {
        super.initListener()
        // The click does nothing while mSingSheetUrl is null, because showPreview only acts on a
        // non-null URL.
        requireView().findViewById<ImageView>(R.id.ivSingSheet)
                .setOnClickListener {
                    showPreview(it)
                }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes initView: releases the uploader, drops the placeholder click handler and
        // unregisters from EventBus.
        if (mUpload != null) {
            mUpload!!.release()
        }
        mSingEmpty?.exceptOneClick(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingSheetOperationEvent(event: UserProfileSingSheetEvent) {
        // Type 1 opens the picker; type 2 forgets the URL and both ids and shows the placeholder;
        // any other type is ignored.
        if (event.type == 1) {
            registerPictureListener()
        } else if (event.type == 2) {
            mSingSheetUrl = null
            mUploadId = -1
            mPreUploadId = -1
            resetSingSheet()
        }
    }

    /**
     * 根据图片的宽高设置ImageView的宽高
     *
     * @param aspect = height / width
     * @return widthAndHeight
     */
    private fun setImageSize(aspect: Float, view: ImageView): IntArray {
        // Writes straight into the view's layout params, clamping the ratio to between 0.5 and 2.
        // If SING_SHEET_SIZE were 480, aspect 1.5 gives 320x480, aspect 3 gives 240x480, aspect
        // 0.75 gives 480x360 and aspect 0.3 gives 480x240.
        val layoutParams = view.layoutParams
        if (aspect >= 1f) {
            if (aspect > 2f) {
                layoutParams.width = (SING_SHEET_SIZE / 2f).toInt()
                layoutParams.height = SING_SHEET_SIZE
            } else {
                layoutParams.height = SING_SHEET_SIZE
                layoutParams.width = (SING_SHEET_SIZE / aspect).toInt()
            }
        } else {
            if (aspect < 0.5) {
                layoutParams.width = SING_SHEET_SIZE
                layoutParams.height = (SING_SHEET_SIZE / 2f).toInt()
            } else {
                layoutParams.width = SING_SHEET_SIZE
                layoutParams.height = (SING_SHEET_SIZE * aspect).toInt()
            }
        }
        return intArrayOf(layoutParams.width, layoutParams.height)
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The guard stops a second register if initView runs again; onDestroy makes the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mUpload = EasyUploader()
        mUserInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        // A missing URL argument leaves mSingSheetUrl null, so onLazyLoad shows the placeholder.
        mSingSheetUrl = arguments?.getString(SING_SHEET_URL_KEY)
        mAspect = arguments?.getFloat(SING_SHEET_ASPECT_KEY) ?: 0f
        mUploadId = arguments?.getLong(UPLOAD_ID_KEY) ?: -1
        mMySelf = arguments?.getBoolean(SING_SHEET_MY_SELF_KEY) ?: false

    }

    private fun showPreview(view: View) {
        mSingSheetUrl?.let {
            GiftWallTracker.onSingSheetClick(ModuleServices.liveService.getLiveId())
            val previewFragment = UserProfileSingPreviewFragment.newInstance(it, mMySelf, mUploadId)
            previewFragment.show(childFragmentManager, "sing_previewFragment")
        }
    }

    private fun requestUpload(media: BaseMedia) {
        // MAX_UPLOAD_SIZE is compared in the same unit as media.size; larger files never reach the
        // uploader.
        if (media.size > MAX_UPLOAD_SIZE) {
            ToastUtils.showToast(AppContextHolder.getContext(), "图片太大上传失败")
            return
        }
        mSingSheetUrl = media.uri
        var aspect = 1f
        // A 600-high by 800-wide image gives 0.75; zero width keeps the square default of 1.
        if (media.width != 0) {
            aspect = media.height * 1f / media.width
        }
        // The dialog is dismissed in both uploadResult and onError, so each path ends with it
        // closed.
        showProgressDialog("上传中...", true) {}
        mUpload?.upload(UserSingSheetUpload.create(media),object :EasyUploader.OnUploadResult{
            override fun onGetUploadId(uploadId: Long) {

            }
            override fun uploadResult(uploadId: Long, isSuccess: Boolean) {
                dismissProgressDialog()
                if (isSuccess) {
                    // Order matters: the old id is saved before the new one replaces it, the local
                    // file is shown, and only then is the old upload deleted.
                    mPreUploadId = mUploadId
                    mUploadId = uploadId
                    renderSingSheet(media.path, aspect)
                    deletePreUpload()
                }
                GiftWallTracker.onSingSheetUploadResult(ModuleServices.liveService.getLiveId(), isSuccess, if (isSuccess) "0" else "-1")
            }

            override fun onError(msg:String) {
                GiftWallTracker.onSingSheetUploadResult(ModuleServices.liveService.getLiveId(), false, msg)
                dismissProgressDialog()
            }

        })
    }


    private fun renderSingSheet(url: String, dstAspect: Float) {
        val v = requireView().findViewById<View>(R.id.ivSingSheet)
        v.show()
        mSingEmpty?.gone()
        val uri = if (url.startsWith("http") || url.startsWith("https")) {
            url
        } else "file://$url"
        // 比例未知时先加载图片，再按图片宽高设置ImageView的宽高
        if (dstAspect >= 0) {
            // The default aspect of 0 also takes this branch, so it is laid out full width at half
            // height.
            val widthAndHeight = setImageSize(dstAspect, requireView().findViewById(R.id.ivSingSheet))
            options.resize(widthAndHeight[0], widthAndHeight[1])
            LZImageLoader.getInstance().displayImage(uri, requireView().findViewById(R.id.ivSingSheet),
                    options.build())
        } else {
            // For a negative aspect the bitmap is fetched first, its own height over width sizes
            // the view, and the drawable is set by hand; a zero-width bitmap or a load error
            // leaves the view unchanged.
            requireView().findViewById<ImageView>(R.id.ivSingSheet).context.let {
                LZImageLoader.getInstance().loadImage(it,
                        url, object : ImageLoadingListener {
                    override fun onResourceReady(url: String?, view: View?, resource: Bitmap?) {
                        resource?.let {
                            if (it.width != 0) {
                                val aspect = it.height * 1f / it.width
                                setImageSize(aspect, requireView().findViewById(R.id.ivSingSheet))
                                val drawable = BitmapDrawable(resources, it)
                                requireView().findViewById<ImageView>(R.id.ivSingSheet).setImageDrawable(drawable)
                            }

                        }
                    }

                    override fun onException(url: String?, view: View?, msg: Exception?) {
                    }

                })
            }

        }
    }

    override fun bindViewModel(): Class<UserProfileViewModel> {
        return UserProfileViewModel::class.java
    }

    companion object {
        private val SING_SHEET_SIZE = 240.dp//展示尺寸
        @JvmStatic
        fun newInstance(url: String?, aspect: Float, uploadId: Long = -1, mySelf: Boolean = false): UserProfileSingFragment {
            val fragment = UserProfileSingFragment()
            val bundle = Bundle()
            bundle.putString(SING_SHEET_URL_KEY, url)
            bundle.putFloat(SING_SHEET_ASPECT_KEY, aspect)
            bundle.putLong(UPLOAD_ID_KEY, uploadId)
            bundle.putBoolean(SING_SHEET_MY_SELF_KEY, mySelf)
            fragment.arguments = bundle
            return fragment
        }

        private const val SING_SHEET_URL_KEY = "sing_sheet_url_key"
        private const val SING_SHEET_ASPECT_KEY = "sing_sheet_aspect_key"
        private const val SING_SHEET_MY_SELF_KEY = "sing_sheet_my_self"
        private const val UPLOAD_ID_KEY = "upload_Id"
        /**
         * 2 × 1024 × 1024 = 2,097,152.
         */
        private const val MAX_UPLOAD_SIZE = 2 * 1024 * 1024//最大上传大小
    }
}
