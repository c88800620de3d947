package com.zentezo.zalnera.live.component.roomInfo.ui.frament

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.utils.EditBulletinUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel.EditRoomInfoViewModel
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.CameraController
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.dorvinia.cylavik.livebusiness.databinding.FragmentZalneRaEditInfoV2Binding
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 修改直播间信息（标题、公告、品牌、封面、动态封面）
 */
class ZalneRaEditInfoV2Fragment : VmV2BaseFragment<EditRoomInfoViewModel>() {

    companion object {
        private const val TITLE_MAX_LENGTH = 12
        private const val NOTIFY_MAX_LENGTH = 800

        @JvmStatic
        fun newStance(): ZalneRaEditInfoV2Fragment = ZalneRaEditInfoV2Fragment()
    }

    internal var binding: FragmentZalneRaEditInfoV2Binding? = null
    private val viewModel by lazy { ViewModelProvider(this).get(EditRoomInfoViewModel::class.java) }

    private var hasPermission = false
    private var originalTitle: String? = null
    private var originalNotify: String? = null

    /** 上传成功的封面地址 */
    internal var cover: String? = null
    internal var coverModified = false

    /** 动态封面的上传id */
    internal var cardCoverId: Long = 0L
    internal var cardCoverModified = false

    override fun getViewModel(): BaseV2ViewModel = viewModel

    override fun getLayoutResId(): Int = R.layout.fragment_zalne_ra_edit_info_v2

    override fun initView(view: View) {
        MethodTracer.i(5330)
        val binding = FragmentZalneRaEditInfoV2Binding.bind(view)
        this.binding = binding
        hasPermission = MyselfPermissions.hasRoleType1()
        val live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId())
        originalTitle = live?.name
        originalNotify = EditBulletinUtils.getBulletin()
        binding.etTitle.setText(originalTitle ?: "")
        binding.etNotify.setText(originalNotify ?: "")
        watchCount(binding.etTitle, binding.tvLiveTitleTextCount, TITLE_MAX_LENGTH)
        watchCount(binding.etNotify, binding.tvLiveNotifyTextCount, NOTIFY_MAX_LENGTH)
        watchCount(binding.etBrand, binding.tvLiveBrandTextCount, 0)
        if (!hasPermission) {
            // Without the permission the title and brand can't be edited; a tap tells why.
            val action = NoPermissionToastAction(binding.etBrand)
            binding.etTitle.isFocusable = false
            binding.etBrand.isFocusable = false
            binding.etTitle.setOnClickListener { action.showNoPermissionToast() }
            binding.etBrand.setOnClickListener { action.showNoPermissionToast() }
        }
        binding.viewBg.setOnClickListener { activity?.finish() }
        binding.rclCoverContainer.setOnClickListener { showPhotoChooser() }
        binding.tvDeleteDynamicCover.setOnClickListener { deleteDynamicCover() }
        binding.pbSave.setOnClickListener { saveLiveInfo() }
        MethodTracer.o(5330)
    }

    override fun setupContent() {
        MethodTracer.i(5331)
        viewModel.requestLiveCover()
        viewModel.getLatelyDynamicCover(LivePlayerHelper.getInstance().getLiveId())
        MethodTracer.o(5331)
    }

    override fun initObserver() {
        MethodTracer.i(5332)
        viewModel.mLiveCoverStatusData.observe(viewLifecycleOwner) { status ->
            val binding = binding ?: return@observe
            if (!coverModified && !status.coverImage.isNullOrBlank()) {
                LZImageLoader.getInstance().displayImage(status.coverImage, binding.ivCover)
            }
            val text = when (status.status) {
                0 -> PPResUtil.getString4(R.string.live_audit_state_to_be_audited)
                1 -> PPResUtil.getString4(R.string.live_audit_state_auditing)
                2 -> PPResUtil.getString4(R.string.live_audit_state_no_pass)
                else -> null
            }
            binding.rtvCoverAuditState.visibility = if (text == null) View.GONE else View.VISIBLE
            binding.rtvCoverAuditState.text = text ?: ""
        }
        viewModel.getDynamicCoverInfoLiveData().observe(viewLifecycleOwner) { info ->
            val binding = binding ?: return@observe
            binding.rclDynamicCoverContainer.visibility =
                if (info.canDynamicCover == true) View.VISIBLE else View.GONE
            val url = info.dynamicCoverUrl
            cardCoverId = info.uploadId ?: 0L
            showDynamicCover(!url.isNullOrBlank())
            if (!url.isNullOrBlank()) {
                LZImageLoader.getInstance().displayImage(url, binding.ivVideoThumbnail)
            }
        }
        viewModel.mSaveLiveData.observe(viewLifecycleOwner) {
            activity?.takeIf { !it.isFinishing }?.finish()
        }
        MethodTracer.o(5332)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    internal fun dismissLoading() {
        dismissLoadingDialog()
    }

    /** 动态封面上传成功后展示 */
    internal fun onDynamicCoverUploaded() {
        showDynamicCover(true)
    }

    private fun showDynamicCover(has: Boolean) {
        val binding = binding ?: return
        binding.videoContainer.visibility = if (has) View.VISIBLE else View.GONE
        binding.tvDeleteDynamicCover.visibility = if (has) View.VISIBLE else View.GONE
        binding.rclDynamicCoverEmpty.visibility = if (has) View.GONE else View.VISIBLE
    }

    private fun deleteDynamicCover() {
        cardCoverModified = true
        cardCoverId = 0L
        showDynamicCover(false)
    }

    private fun watchCount(editText: TextView, countView: TextView, max: Int) {
        val update = { length: Int -> countView.text = if (max > 0) "$length/$max" else "$length" }
        update(editText.text?.length ?: 0)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = update(s?.length ?: 0)
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun showPhotoChooser() {
        if (!hasPermission) {
            ShowUtils.showConfigToast(context, PPResUtil.getString4(R.string.live_info_toast_no_permission))
            return
        }
        val activity = getBaseActivity() ?: return
        CameraController.showPickerDialog(activity, getString(R.string.choose_photo_title), 640, object : ImagePickerSelectListener {
            override fun onImageSelected(list: List<BaseMedia>?) {
                val media = list?.firstOrNull() ?: return
                val path = media.path
                if (path.isNullOrBlank()) {
                    ShowUtils.showToast(context, getString(R.string.take_photo_fail_promt))
                    return
                }
                viewModel.uploadImageCover(path) { success, url ->
                    lifecycleScope.launch(Dispatchers.Main) { applyCoverResult(success, url, media) }
                }
            }
        })
    }

    private fun saveLiveInfo() {
        val binding = binding ?: return
        val title = binding.etTitle.text?.toString() ?: ""
        val notify = binding.etNotify.text?.toString() ?: ""
        val brand = binding.etBrand.text?.toString()
        if (title.length < 5) {
            ShowUtils.showToast(context, getString(R.string.live_info_toast_name_tip))
            return
        }
        if (notify.isEmpty()) {
            ShowUtils.showToast(context, getString(R.string.live_info_toast_intro_tip))
            return
        }
        // Only changed values are sent; unchanged ones are passed as null.
        val newTitle = title.takeIf { it != originalTitle }
        val newNotify = notify.takeIf { it != originalNotify }
        val newCover = cover.takeIf { coverModified }
        val newCardCover = cardCoverId.takeIf { cardCoverModified }
        if (newTitle == null && newNotify == null && newCover == null && newCardCover == null && brand.isNullOrEmpty()) {
            activity?.finish()
            return
        }
        viewModel.requestSaveLiveInfo(
            LivePlayerHelper.getInstance().getLiveId(), newTitle, newNotify, newCardCover,
            brand?.takeIf { it.isNotEmpty() }, newCover
        )
    }
}
