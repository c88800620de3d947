/*
 * Shows a list of sing sheet images as a swipeable, zoomable full-screen dialog. The user can save
 * the current image to the device and, when operations are enabled, delete it. The host calls
 * newInstance for the operation flag and start index, and must call addSheets before initView
 * copies the list into PhotoAdapter. PhotoAdapter inflates and caches one page per position, loads
 * each image into a PPLargeImageView, and reports taps and gestures back so the fragment can
 * toggle the delete button and shadow. A confirmed delete goes through the view model, and its
 * LiveData result removes the sheet and rebuilds the pages. Once a sheet has been deleted, closing
 * the dialog posts an EventBus event.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileSingPreviewFragmentBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.zentezo.zalnera.user.profile.event.UserProfileSingSheetEvent
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileSingViewModel
import com.zentezo.zalnera.user.profile.ui.widget.largeview.IPPLargeImageOperationListener
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import org.greenrobot.eventbus.EventBus

class UserProfileSingPreviewFragment : BaseDialogFragment() {
    /**
     * When false, a tap on a page closes the dialog, the delete button stays hidden and the save
     * button is shown.
     */
    private var operationVisible = false

    /**
     * Index of the shown page; set from the arguments, updated by onPageSelected, clamped by
     * refreshSheets and read by delete and save.
     */
    private var currentIndex = 0

    private lateinit var binding: UserProfileSingPreviewFragmentBinding

    /**
     * Set once a delete result arrives; sendDismissEvent posts its event only when this is true.
     */
    private var sheetChanged = false

    private val photoAdapter by lazy {
        PhotoAdapter()
    }

    private val tvCount by bindView<TextView>(R.id.tv_counter)

    override fun getLayoutId(): Int {
        return R.layout.user_profile_sing_preview_fragment
    }

    override fun getDimAmount(): Float {
        return 0.1f
    }

    /**
     * Fragment-owned list; the adapter keeps its own copy, so changes here reach the pager only
     * through setSheets.
     */
    private val sheets = mutableListOf<UserProfileSingSheetBean>()

    /**
     * Scoped to this fragment, so its LiveData lives as long as the dialog.
     */
    private val viewModel: UserProfileSingViewModel by lazy {
        ViewModelProvider(this).get(UserProfileSingViewModel::class.java)
    }

    override fun parseArguments() {
        arguments?.let {
            operationVisible = it.getBoolean(KEY_OPERATION_VISIBLE, false)
            currentIndex = it.getInt(KEY_DEFAULT_INDEX, 0)
        }
        // parseArguments runs after the binding is assigned in onViewCreated; without operations
        // the shadow is hidden and the save button shown instead.
        if (!operationVisible) {
            this@UserProfileSingPreviewFragment.binding.shadowView.gone()
            this@UserProfileSingPreviewFragment.binding.saveImage.visible()
        }
    }

    override fun initListener(view: View) {
        binding.deleteButton.click(500L) {
           // The delete runs only after the confirm dialog, and nothing is shown if the fragment
           // has no activity.
           activity?.let { activity ->
                activity.showConfirmDialog(content = PPResUtil.getString4(R.string.user_profile_sing_sheet_delete_content_tip),
                       onConfirmClick = {
                            removeCurrentSheet()
                       }
                   )
           }
        }

        binding.closeText.click(800L) {
            dismissAllowingStateLoss()
        }

        binding.saveImage.click(800L) {
            photoAdapter.saveCurrentImage(currentIndex)
        }
    }

    override fun initView(view: View) {
        (binding.closeText.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ViewUtils.getStatusBarHeight(context)
        // The top bar spans the status bar height plus 48.dp, matching the close text pushed down
        // by the status bar height.
        binding.topMark.layoutParams.height = ViewUtils.getStatusBarHeight(context) +
                48.dp

        if (operationVisible) {
            binding.deleteButton.visible()
        }

        // A back-key release posts the dismiss event here, because the dialog then closes on its
        // own without going through dismissAllowingStateLoss; returning false leaves the key to
        // the dialog.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
               sendDismissEvent()
            }
            return@setOnKeyListener false
        }

        initViewPager()

        observeDeleteEvents()
    }

    private fun initViewPager() {
        binding.singViewPager.adapter = photoAdapter
        binding.singViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                // Nothing
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Nothing
            }

            // The counter is one-based: selecting position 2 of 5 sheets formats 3 and 5 into
            // str_counter.
            override fun onPageSelected(position: Int) {
                tvCount.text =
                    String.format(requireContext().resources.getString(R.string.str_counter), position + 1, photoAdapter.count)
                currentIndex = position
            }
        })

        // A tap on a page toggles or closes through updateOperationViews, while fling and scale
        // gestures go to updateDeleteVisibility.
        photoAdapter.setClickCallBack {
            updateOperationViews()
        }

        photoAdapter.setVisibleOperationCallBack {
            updateDeleteVisibility()
        }

        // The adapter takes a copy of the sheets at this point, so sheets added later stay hidden
        // until refreshSheets runs.
        photoAdapter.setSheets(sheets)

        // The pager already starts at 0, so it only needs moving for a later index.
        if (currentIndex > 0) {
            binding.singViewPager.setCurrentItem(currentIndex)
        }

        // This sets the counter for index 0, where no setCurrentItem call fires onPageSelected.
        tvCount.text =
            String.format(requireContext().resources.getString(R.string.str_counter), currentIndex + 1, sheets.size)
    }

    /**
     * A null URL loads nothing, and the loaded image is handed to the page's large view through
     * SingSheetImageListener.
     */
    private fun loadSingSheet(singSheetUrl: String?, ivLargeView: PPLargeImageView) {
        singSheetUrl?.let { url ->
            LZImageLoader.getInstance().loadImage(requireContext(), url, SingSheetImageListener(ivLargeView))
        }
    }

    private fun observeDeleteEvents() {
        // Each non-null result counts as a successful delete of that sheet.
        viewModel.getDeleteResultLive().observe(this, Observer {
            if (it != null) {
                sheetChanged = true

                // Removes the first sheet equal to the result, then rebuilds the pages.
                sheets.remove(it)

                refreshSheets()

                // When the last sheet is gone the dialog closes, and since sheetChanged is now
                // set, the dismiss event is posted.
                if (sheets.isEmpty()) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /**
     * The confirmed delete: the sheets without the one shown (every sheet sharing its playlistId)
     * go to the view model; its delete result removes the sheet here.
     */
    private fun removeCurrentSheet() {
        // Guards against an empty list or an index left past the end by earlier removals.
        if (sheets.isNotEmpty() && currentIndex < sheets.size) {
            val currentSheet: UserProfileSingSheetBean? = sheets[currentIndex]
            currentSheet?.apply {
                // The list sent to the view model keeps only sheets whose playlistId differs from
                // the current one.
                val newData = sheets.filter {
                    it.playlistId != playlistId
                }
                viewModel.deleteData(newData, this)
            }
        }
    }

    private fun downloadImage(url: String) {
        // Nothing happens when the storage check fails, and a failed download is ignored silently.
        if (FileUtils.checkSdcardAvailable()) {
            GlideImageLoader.getInstance().downLoadImage(ApplicationContext.getAppContext(), url, object : ImageDownLoadCallBack {
                override fun onDownLoadStart() {
                    // ignore
                }

                // The file is copied to the gallery and scanned before the success toast is shown.
                override fun onDownLoadSuccess(file: File) {
                    scanMediaFile(file)
                    ShowUtils.showToast(ApplicationContext.getAppContext(), R.string.str_save_image_success.asString())
                }

                override fun onDownLoadFailed() {
                }

                override fun onDownLoadSuccess(bitmap: Bitmap) {
                    // nothing
                }
            })
        }
    }

    /**
     * Copies the downloaded file through FileUtils.saveImage, then broadcasts a media-scan intent
     * for it so it shows up in media listings; a null or missing file is skipped.
     */
    private fun scanMediaFile(newFile: File?) {
       newFile?.let {
           if (it.exists()) {
               FileUtils.saveImage(ApplicationContext.getAppContext(), it, it.name)
               val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.fromFile(it)
               }
               ApplicationUtil.getContext().sendBroadcast(intent)
           }
       }
    }

    private fun sendDismissEvent() {
        // Posted only after at least one sheet was deleted, so closing without changes sends
        // nothing.
        if (sheetChanged) {
            EventBus.getDefault().post(
                UserProfileSingSheetEvent(
                    2
                )
            )
        }
    }

    private fun refreshSheets() {
        // If the index is still valid it is kept; otherwise it is clamped to the last sheet. For
        // example, deleting index 2 of 3 sheets leaves 2, so currentIndex becomes 1 and the
        // counter shows 2 of 2. An empty list changes nothing here.
        if (sheets.isNotEmpty() && currentIndex <= sheets.size - 1) {
            binding.singViewPager.setCurrentItem(currentIndex)

            tvCount.text =
                String.format(requireContext().resources.getString(R.string.str_counter), currentIndex + 1, sheets.size)

            photoAdapter.setSheets(sheets)
        } else if (sheets.isNotEmpty() && currentIndex > sheets.size - 1) {
            currentIndex = sheets.size - 1

            binding.singViewPager.setCurrentItem(currentIndex)

            tvCount.text =
                String.format(requireContext().resources.getString(R.string.str_counter), currentIndex + 1, sheets.size)

            photoAdapter.setSheets(sheets)
        }
    }

    /**
     * Runs on both the start and the stop of a fling or scale, so the two toggles hide the delete
     * button and shadow during a gesture and restore them after it. It does nothing without
     * operations.
     */
    private fun updateDeleteVisibility() {
        if (!operationVisible) {
            return
        }

        if (binding.deleteButton.isNull()) {
            return
        }

        if (binding.deleteButton.isVisible()) {
            binding.deleteButton.gone()
        } else {
            binding.deleteButton.visible()
        }

        if (binding.shadowView.isVisible()) {
            binding.shadowView.gone()
        } else {
            binding.shadowView.visible()
        }
    }

    /**
     * A tap closes the dialog when operations are off; otherwise it flips the delete button and
     * shadow between shown and hidden.
     */
    private fun updateOperationViews() {
        if (!operationVisible) {
            dismissAllowingStateLoss()
            return
        }

        if (binding.deleteButton.isNull()) {
            return
        }

        if (binding.deleteButton.isVisible()) {
            binding.deleteButton.gone()
        } else {
            binding.deleteButton.visible()
        }

        if (binding.shadowView.isVisible()) {
            binding.shadowView.gone()
        } else {
            binding.shadowView.visible()
        }
    }

    /**
     * Only appends to the list; the pager sees these sheets only when initViewPager or
     * refreshSheets hands the list to the adapter.
     */
    fun addSheets(datas: MutableList<UserProfileSingSheetBean>) {
        sheets.addAll(datas)
    }

    override fun dismissAllowingStateLoss() {
        // The event is posted before the dialog is torn down.
        sendDismissEvent()
        super.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so the setup callbacks that read it
        // find it ready.
        binding = UserProfileSingPreviewFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    inner class PhotoAdapter : PagerAdapter() {
        /**
         * The adapter's own copy, replaced wholesale by setSheets.
         */
        private val sheets = mutableListOf<UserProfileSingSheetBean>()

        private var clickCallBack: (() -> Unit)? = null

        private var visibleOperationCallBack: (() -> Unit)? = null

        /**
         * Views are cached by position and reused on later instantiateItem calls; destroyItem only
         * detaches them from the container.
         */
        private val views = mutableMapOf<Int, View>()

        /**
         * A single listener is shared by every page, so all pages report to the same two
         * callbacks.
         */
        private val operationListener = object : IPPLargeImageOperationListener {
            override fun onDoubleClick() {
                // nothing
            }

            override fun onClick(view: View) {
                clickCallBack?.invoke()
            }

            override fun onFlingStart() {
                visibleOperationCallBack?.invoke()
            }

            override fun onFlingStop() {
                visibleOperationCallBack?.invoke()
            }

            override fun onLongClick(view: View): Boolean {
                return false
            }

            override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector?) {
                visibleOperationCallBack?.invoke()
            }

            override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector?) {
                visibleOperationCallBack?.invoke()
            }

            override fun onDoubleClick(view: PPLargeImageView?, event: MotionEvent?): Boolean {
                return false
            }
        }

        override fun getCount(): Int {
            return sheets.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page object is its own view, as returned by instantiateItem.
            return `object` == view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views.get(position))
        }

        /**
         * Returning POSITION_NONE for every tagged page makes the pager destroy and re-instantiate
         * the pages after setSheets, so each page shows the sheet now at its index.
         */
        override fun getItemPosition(`object`: Any): Int {
            if (`object` is View) {
                `object`.tag?.let {
                    // every page is rebuilt on every data change
                    if (it is Int) {
                        return PagerAdapter.POSITION_NONE
                    }
                }
            }

            return super.getItemPosition(`object`)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A missing URL becomes an empty string, so loadSingSheet always receives a non-null
            // value from here.
            val singSheetUrl = sheets.get(position).imgUrl.orEmpty()
            val view: View

            if (views.get(position) != null) {
                view = views.get(position)!!
            } else {
                view = LayoutInflater.from(container.context).inflate(R.layout.user_profile_sing_preview_viewer_image, null)
                views.put(position, view)
            }

            // The tag records the position this view was last bound to; getItemPosition checks
            // it to mark the page for rebuilding.
            view.tag = position

            // A cached view may still be attached after a rebuild, and adding it twice would
            // throw.
            if (view.parent == null) {
                container.addView(view)
            }

            val ivLargeView = view.findViewById<PPLargeImageView>(R.id.ivLargeView)

            // taps are handled by the operation listener
            ivLargeView.setOnClickListener { }

            ivLargeView.setOperationListener(operationListener)

            ivLargeView.criticalScaleValueHook = PhotoScaleValueHook()

            loadSingSheet(singSheetUrl, ivLargeView)

            return view
        }

        fun setClickCallBack(onClickCallBack: (() -> Unit)?) {
            clickCallBack = onClickCallBack
        }

        fun setVisibleOperationCallBack(onVisibleOperationCallBack: (() -> Unit)?) {
            visibleOperationCallBack = onVisibleOperationCallBack
        }

        /**
         * Replaces the contents, then notifies the pager; getItemPosition then forces every tagged
         * page to be rebuilt.
         */
        fun setSheets(source: MutableList<UserProfileSingSheetBean>) {
            this@PhotoAdapter.sheets.clear()
            this@PhotoAdapter.sheets.addAll(source)

            this.notifyDataSetChanged()
        }

        fun saveCurrentImage(position: Int) {
            // Downloads the image at the fragment's currentIndex, not at the position parameter.
            downloadImage (sheets.get(currentIndex).imgUrl.orEmpty())
        }
    }

    companion object {
        private const val KEY_OPERATION_VISIBLE = "operation_visible"

        private const val KEY_DEFAULT_INDEX = "default_index"

        @JvmStatic
        fun newInstance(visible: Boolean, defaultIndex: Int): UserProfileSingPreviewFragment {
            return UserProfileSingPreviewFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_OPERATION_VISIBLE, visible)
                    putInt(KEY_DEFAULT_INDEX, defaultIndex)
                }
            }
        }
    }
}
