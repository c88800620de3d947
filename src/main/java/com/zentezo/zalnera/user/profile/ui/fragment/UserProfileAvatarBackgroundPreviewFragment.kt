/*
 * Shows a full-screen preview of a user's profile background or avatar image and, when the viewer
 * is that user, lets them pick a replacement and upload it. The companion factories pack the image
 * url, audit flag, user id and type into arguments, which initData copies into fields before
 * initView draws the preview. A pick runs through openPicker and onImagePicked into either the
 * background upload or the two-step avatar upload (upload file, then change portrait). Every
 * dismissal reports to the listener whether an upload succeeded, with the new url on success and
 * the url the fragment was opened with otherwise.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zentezo.zalnera.user.databinding.UserProfileFragmentBackgroundPreviewBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileUserPageBackground
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserChangeInfoViewModel
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileChangeBackgroundViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setMarginTop
import com.zalnera.base.ext.toastShort
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import java.io.File

@StabilityInferred(parameters = 0)
class UserProfileAvatarBackgroundPreviewFragment : BaseDialogFragment() {

    private lateinit var binding: UserProfileFragmentBackgroundPreviewBinding

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so they are
     * created on first access and share its lifetime.
     */
    private val changeBgViewModelLazy by lazy {
        MethodTracer.i(32438);
        MethodTracer.i(32437);
        val model = ViewModelProvider(this).get(UserProfileChangeBackgroundViewModel::class.java)
        MethodTracer.o(32437);
        MethodTracer.o(32438);
        model
    }

    private val changeInfoViewModelLazy by lazy {
        MethodTracer.i(32440);
        MethodTracer.i(32439);
        val model = ViewModelProvider(this).get(UserChangeInfoViewModel::class.java)
        MethodTracer.o(32439);
        MethodTracer.o(32440);
        model
    }

    /**
     * Called from onDismiss with the value of uploaded and the url chosen there.
     */
    private var onDismissListener: ((isSuccess: Boolean, url: String) -> Unit)? = null

    /**
     * These defaults hold only until initData(savedInstanceState) reads the arguments.
     */
    private var url = ""
    private var audit = false
    /**
     * Set by both upload paths and read only in onDismiss to decide success and which url to
     * report.
     */
    private var uploaded = false
    private var userId = 0L
    private var type = TYPE_BACKGROUND

    fun setOnDismissListener(onDismiss: ((isSuccess: Boolean, url: String) -> Unit)?) {
        this.onDismissListener = onDismiss
    }

    override fun getLayoutId(): Int {
        return R.layout.user_profile_fragment_background_preview
    }

    /**
     * binding is assigned before super.onViewCreated so that any use of it started from the base
     * class's onViewCreated finds it initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(32446);
        binding = UserProfileFragmentBackgroundPreviewBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(32446);
    }

    override fun initData() {

    }

    /**
     * Tapping either the close text or the preview image just dismisses; all result reporting
     * happens in onDismiss.
     */
    override fun initListener() {
        MethodTracer.i(32447);
        binding.tvClose.click {
            MethodTracer.i(32430);
            MethodTracer.i(32429);
            dismissAllowingStateLoss()
            MethodTracer.o(32429);
            MethodTracer.o(32430);
        }
        binding.ivPreview.click {
            MethodTracer.i(32432);
            MethodTracer.i(32431);
            dismissAllowingStateLoss()
            MethodTracer.o(32431);
            MethodTracer.o(32432);
        }
        binding.rtvChange.click {
            MethodTracer.i(32434);
            MethodTracer.i(32433);
            UserLogServiceProvider.get().getUserProfileLog().i("UserProfileAvatarBackgroundPreviewFragment clicked change type = $type}")
            // Only background changes are blocked while under audit; the avatar factory never sets
            // the audit flag, so audit stays false for avatars.
            if (type == TYPE_BACKGROUND && audit) {
                com.zalnera.base.ext.getString(R.string.user_profile_background_auditing).toastShort()
                MethodTracer.o(32433);
                MethodTracer.o(32434);
                return@click
            }
            openPicker()
            MethodTracer.o(32433);
            MethodTracer.o(32434);
        }
        // Second half of the avatar flow: after changePortrait runs, the result arrives here,
        // hides the progress dialog left open by uploadAvatar and dismisses on success so
        // onDismiss reports uploaded = true.
        getChangeInfoViewModel().getChangePortraitResultLiveData().observe(this) {
            MethodTracer.i(32436);
            MethodTracer.i(32435);
            uploaded = it
            hideProgressDialog()
            if (it) dismissAllowingStateLoss()
            MethodTracer.o(32435);
            MethodTracer.o(32436);
        }
        MethodTracer.o(32447);
    }

    override fun initView(view: View) {
        MethodTracer.i(32449);
        binding.tvClose.apply {
            // Push the close button below the status bar
            val params = layoutParams as? ConstraintLayout.LayoutParams
            params?.setMarginTop(CommonStatusBarUtil.getStatusBarHeight(this@UserProfileAvatarBackgroundPreviewFragment.context))
            // Assigning layoutParams back to the view makes the margin change take effect; params
            // is the same object, only cast.
            this.layoutParams = layoutParams
        }
        // FLAG_SECURE blocks screenshots and screen recording of another user's image; onDismiss
        // clears it under the same condition.
        if (!isSelf()) {
            activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The change button is visible only when the previewed user is the logged-in user.
        binding.rtvChange.quickVisible(isSelf())
        if (type == TYPE_BACKGROUND) {
            binding.rtvChange.setText(com.zalnera.base.ext.getString(R.string.user_profile_edit_change_bg))
        } else {
            binding.rtvChange.setText(com.zalnera.base.ext.getString(R.string.user_profile_edit_change_avatar))
        }
        loadPreview(url)
        MethodTracer.o(32449);
    }

    private fun isSelf(): Boolean {
        MethodTracer.i(32450);
        // If no user id was passed, userId stays 0L, and the result depends on what
        // LoginUserInfoUtil returns.
        val result = userId == LoginUserInfoUtil.getUserId()
        MethodTracer.o(32450);
        return result
    }

    private fun loadPreview(url: String) {
        MethodTracer.i(32451);
        // With no attached context the image is not loaded and nothing else happens.
        context?.let { GlideUtils.loadWithDefault(it, url, binding.ivPreview) }
        MethodTracer.o(32451);
    }

    private fun openPicker() {
        MethodTracer.i(32452);
        // Single selection with compression turned on; onImagePicked reads only the first result.
        val functionConfig = FunctionConfig.Builder()
            .setEnableCompress(true)
            .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
            .build()
        context?.let { SafeImagePicker.getInstance().selectImageSafely(it, functionConfig) { imageList -> onImagePicked(imageList) } }
        MethodTracer.o(32452);
    }

    private fun onImagePicked(imageList: List<BaseMedia>?) {
        MethodTracer.i(32458);
        // A cancelled pick or an empty list gives null here and the method returns without any
        // message.
        val media = imageList?.firstOrNull()
        if (media == null) {
            MethodTracer.o(32458);
            return
        }
        // 1 equals TYPE_BACKGROUND. Backgrounds are limited by media.size to 20 * 1024 * 1024 =
        // 20,971,520 bytes, so a 25 MB pick only shows the tip; avatars are size-checked later in
        // uploadAvatar.
        if (type == 1) {
            if (media.size > 20 * 1024 * 1024) {
                com.zalnera.base.ext.getString(R.string.user_profile_change_user_info_image_tips).toastShort()
            } else changeBackground(media)
        } else {
            uploadAvatar(media)
        }
        MethodTracer.o(32458);
    }

    /**
     * Background uploads finish within this callback, without the portrait LiveData used for
     * avatars.
     */
    private fun changeBackground(image: BaseMedia) {
        MethodTracer.i(32453);
        showProgressDialog()
        getChangeBgViewModel().uploadBackground(image.path) { success, url2 ->
            MethodTracer.i(32428);
            MethodTracer.i(32427);
            // A success with a null or empty url is treated as a failure. In that case url is
            // cleared, and the listener gets the original argument url.
            if (success && !url2.isNullOrEmpty()) {
                this.url = url2
                com.zalnera.base.ext.getString(R.string.user_profile_picture_already_upload).toastShort()
                hideProgressDialog()
                // uploaded must be true before dismissAllowingStateLoss so onDismiss passes
                // this.url to the listener.
                uploaded = true
                dismissAllowingStateLoss()
            } else {
                this.url = ""
                uploaded = false
                hideProgressDialog()
            }
            MethodTracer.o(32427);
            MethodTracer.o(32428);
        }
        MethodTracer.o(32453);
    }

    private fun uploadAvatar(image: BaseMedia) {
        MethodTracer.i(32454);
        // An empty or null path returns silently, with no toast and no url change.
        if (!image.path.isNullOrEmpty()) {
            val file = File(image.path)
            Logz.tag("tag_change_user_info").e("文件路径 path=${file.path} ,isExist=${file.exists()} ,size=${file.length()}")
            if (file.exists()) {
                // The avatar limit is 5 * 1024 * 1024 = 5,242,880 bytes, read from the file on
                // disk rather than from media.size.
                if (file.length() > 5 * 1024 * 1024) {
                    com.zalnera.base.ext.getString(R.string.user_profile_change_user_info_image_tips).toastShort()
                } else {
                    showProgressDialog()
                    getChangeInfoViewModel().uploadPortrait(image.path) { success, url2 ->
                        MethodTracer.i(32426);
                        MethodTracer.i(32425);
                        // On success the progress dialog stays open until the portrait result
                        // observer in initListener hides it; on failure it is hidden here and the
                        // fragment stays open.
                        if (success) getChangeInfoViewModel().changePortrait(url2)
                        else hideProgressDialog()
                        MethodTracer.o(32425);
                        MethodTracer.o(32426);
                    }
                }
                // url becomes the local file path whenever the file exists, even when the size
                // check fails or before the upload finishes. onDismiss hands this path to the
                // listener only when uploaded is true.
                this.url = file.absolutePath
            } else com.zalnera.base.ext.getString(R.string.user_profile_select_image_not_exist).toastShort()

        }
        MethodTracer.o(32454);
    }

    private fun showProgressDialog() {
        MethodTracer.i(32455);
        val ac = activity
        // Progress is shown only when the host is a BaseActivity; any other host shows none.
        if (ac != null && ac is BaseActivity) {
            ac.showProgressDialog("", false, null)
        }
        MethodTracer.o(32455);
    }

    private fun hideProgressDialog() {
        MethodTracer.i(32456);
        val ac = activity
        if (ac != null && ac is BaseActivity) {
            ac.dismissProgressDialog()
        }
        MethodTracer.o(32456);
    }

    private fun getChangeBgViewModel(): UserProfileChangeBackgroundViewModel {
        MethodTracer.i(32444);
        val value = changeBgViewModelLazy
        MethodTracer.o(32444);
        return value
    }

    private fun getChangeInfoViewModel(): UserChangeInfoViewModel {
        MethodTracer.i(32445);
        val value = changeInfoViewModelLazy
        MethodTracer.o(32445);
        return value
    }

    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(32457);
        super.onDismiss(dialog)
        // Mirrors the check in initView so the flag is cleared only when it was added.
        if (!isSelf()) {
            activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Called on every dismissal, including in avatar mode where no background upload was
        // started.
        getChangeBgViewModel().cancelUpload()
        // Example: opened with "a.jpg" and the upload fails or the user just closes, so the
        // listener gets (false, "a.jpg"); after a background upload returns "b.jpg" it gets (true,
        // "b.jpg").
        onDismissListener?.invoke(uploaded, if (uploaded) url else arguments?.getString(KEY_URL, "") ?: "")
        MethodTracer.o(32457);
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(32448);
        super.initData(savedInstanceState)
        url = arguments?.getString(KEY_URL, "") ?: ""
        audit = arguments?.getBoolean(KEY_IS_AUDIT, false) ?: false
        userId = arguments?.getLong(KEY_USER_ID, 0L) ?: 0L
        // A missing type falls back to 1, which is TYPE_BACKGROUND.
        type = arguments?.getInt(KEY_TYPE, 1) ?: 1
        MethodTracer.o(32448);
    }

    companion object {
        private const val KEY_URL = "key_url"
        private const val KEY_IS_AUDIT = "key_is_audit"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_TYPE = "key_type"

        const val TYPE_BACKGROUND = 1
        const val TYPE_AVATAR = 0

        /**
         * Background mode: carries the audit flag from userPageBackground, which blocks changes in
         * initListener.
         */
        fun newInstance(
            userPageBackground: UserProfileUserPageBackground,
            userId: Long,
            onDismiss: ((isSuccess: Boolean, url: String) -> Unit)? = null
        ): UserProfileAvatarBackgroundPreviewFragment {
            MethodTracer.i(32421);
            val fragment = UserProfileAvatarBackgroundPreviewFragment()
            fragment.arguments = bundleOf(
                KEY_URL to userPageBackground.url,
                KEY_IS_AUDIT to userPageBackground.isAudit,
                KEY_USER_ID to userId,
                KEY_TYPE to TYPE_BACKGROUND
            )
            fragment.setOnDismissListener(onDismiss)
            MethodTracer.o(32421);
            return fragment
        }

        /**
         * Avatar mode: no audit flag is stored, so initData reads false and changes are never
         * blocked by audit.
         */
        fun newInstance(
            avatarUrl: String,
            userId: Long,
            onDismiss: ((isSuccess: Boolean, url: String) -> Unit)? = null
        ): UserProfileAvatarBackgroundPreviewFragment {
            MethodTracer.i(32423);
            val fragment = UserProfileAvatarBackgroundPreviewFragment()
            fragment.arguments = bundleOf(
                KEY_URL to avatarUrl,
                KEY_USER_ID to userId,
                KEY_TYPE to TYPE_AVATAR
            )
            fragment.setOnDismissListener(onDismiss)
            MethodTracer.o(32423);
            return fragment
        }
    }
}
