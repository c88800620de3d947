/*
 * Shows a list of sing sheet images as pages in a ViewPager inside a dialog, lets the user save
 * the current page's image to the device and, when operations are enabled, delete the current
 * sheet through SingViewModel. Callers build it with newInstance and fill it with addSheets before
 * it is shown; parseArguments reads the mode flag and start index, initViews sets up the pager,
 * and onObserver reacts to confirmed deletions by trimming sheetList and rebinding the adapter.
 * PhotoAdapter inflates and caches one page view per position; each page's tap and gesture
 * callbacks return to the fragment's toggle methods. If any deletion happened, closing the dialog
 * posts a SingSheetEvent on the default EventBus.
 */
package com.zalnera.music.ui.fragment

import android.content.DialogInterface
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
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.music.R
import com.zalnera.music.bean.SingSheetBean
import com.zalnera.music.databinding.MusicSingPreviewFragmentBinding
import com.zalnera.music.event.SingSheetEvent
import com.zalnera.music.mvvm.SingViewModel
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.zentezo.zalnera.user.profile.ui.widget.largeview.IPPLargeImageOperationListener
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import org.greenrobot.eventbus.EventBus

class MusicSingPreviewFragment : BaseDialogFragment() {

    /**
     * Read from the "operation_visible" argument. When false, the delete button stays hidden, the
     * save icon is shown, and a tap on a page closes the dialog instead of toggling controls.
     */
    private var operationVisible = false
    /**
     * Index of the page on screen. It starts from the "default_index" argument, follows
     * onPageSelected, and is clamped in refreshPagerItems after a deletion.
     */
    private var currentIndex = 0
    private lateinit var vb: MusicSingPreviewFragmentBinding

    private val photoAdapter: PhotoAdapter by lazy { PhotoAdapter() }

    private val mTvCount: TextView by bindView(R.id.tv_counter)

    /**
     * Filled only through addSheets. The adapter keeps its own copy, so sheets added after
     * initViewPager are not shown until refreshPagerItems runs.
     */
    private val sheetList = arrayListOf<SingSheetBean>()

    private val mViewModel by lazy {
        ViewModelProvider(this).get(SingViewModel::class.java)
    }

    /**
     * Becomes true after the first confirmed deletion and decides whether postSingSheetEvent posts
     * anything.
     */
    private var dataChanged = false


    /**
     * Posts the event only when the back key is released. It returns false, so the dialog still
     * handles the key itself.
     */
    private fun onKeyDismiss(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        if (i == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            postSingSheetEvent()
        }
        return false
    }

    override fun getDimAmount(): Float {
        return 0.1F
    }

    override fun getLayoutId() = R.layout.music_sing_preview_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb = MusicSingPreviewFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only preview-only mode changes these views; in operation mode they keep their layout
     * defaults.
     */
    private fun setupOperationViews() {
        if (!operationVisible) {
            vb.shadowView.setGone()
            vb.ivSaveImg.setVisible()
        }
    }

    override fun initListener() {
        // Deletion asks for confirmation first. The new list leaves out every sheet with the
        // current playlistId, so duplicates of that id are dropped as well. sheetList itself is
        // not changed here; it changes only when deleteLiveData reports the removed bean.
        vb.ivSingSheetDelete.click(500L) {
            activity?.let { topActivity ->
                topActivity.showConfirmDialog(
                    content = PPResUtil.getString4(R.string.music_sing_sheet_delete_content_tip),
                    onConfirmClick = {
                        if (sheetList.isNotEmpty() && currentIndex < sheetList.size) {
                            sheetList[currentIndex]?.let { bean ->
                                val newList: ArrayList<SingSheetBean> = arrayListOf()
                                sheetList.forEach {
                                    if (it.playlistId != bean.playlistId) {
                                        newList.add(it)
                                    }
                                }
                                mViewModel.deleteData(newList, bean)
                            }
                        }
                    }
                )
            }
        }

        vb.tvClose.click(800L) {
            dismissAllowingStateLoss()
        }
        vb.ivSaveImg.click(800L) {
            // Saves the image of the page at currentIndex.
            photoAdapter.loadPageImage(currentIndex)
        }
    }

    override fun initViews(view: View) {
        setupOperationViews()
        (vb.tvClose.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = ViewUtils.getStatusBarHeight(context)
        }
        vb.ivTopMark.layoutParams.height =
            ViewUtils.getStatusBarHeight(context) + 48.getDp()

        if (operationVisible) {
            vb.ivSingSheetDelete.setVisible()
        }
        // A key listener is used so that a back press is seen before the dialog closes, which
        // gives the change event a chance to be posted.
        dialog?.setOnKeyListener { di, i, event -> onKeyDismiss(di, i, event) }

        initViewPager()

        onObserver()

    }

    private fun initViewPager() {
        vb.singViewPager.adapter = photoAdapter
        vb.singViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The counter is 1-based. For example, position 2 in a 5-page adapter fills
            // str_counter with 3 and 5.
            override fun onPageSelected(position: Int) {
                mTvCount.text = String.format(
                    requireContext().resources.getString(R.string.str_counter),
                    position + 1,
                    photoAdapter.count
                )
                currentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        photoAdapter.setOnClickCallback {
            toggleControlViewsOrDismiss()
        }
        photoAdapter.setOnVisibleOperationCallback {
            toggleControlViews()
        }
        // The pager starts on page 0, so it only needs moving when the requested index is above 0.
        // The counter shows the same index with sheetList.size.
        photoAdapter.setItems(sheetList)
        if (currentIndex > 0) {
            vb.singViewPager.currentItem = currentIndex
        }
        mTvCount.text = String.format(
            requireContext().resources.getString(R.string.str_counter),
            currentIndex + 1, sheetList.size
        )
    }

    override fun parseArguments() {
        super.parseArguments()
        // Missing arguments fall back to preview-only mode, starting at the first page.
        operationVisible = this.arguments?.getBoolean("operation_visible") ?: false
        currentIndex = this.arguments?.getInt("default_index") ?: 0
    }

    /**
     * Appends without checking for duplicates; the pager is not refreshed here.
     */
    fun addSheets(datas: List<SingSheetBean>) {
        sheetList.addAll(datas)
    }


    /**
     * A null URL leaves the page blank. Load failures are ignored, so the page stays blank in that
     * case as well.
     */
    private fun loadSingSheet(singSheetUrl: String?, ivLargeView: PPLargeImageView) {
        singSheetUrl?.let {
            LZImageLoader.getInstance().loadImage(requireContext(), it, object : ImageLoadingListener {
                override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
                    loadedImage?.let { bitmap -> ivLargeView.setImageBitmap(bitmap) }
                }
                override fun onException(url: String?, view: View?, e: Exception?) {}
            })
        }
    }


    private fun onObserver() {
        // The fragment itself is the lifecycle owner. Null emissions are skipped. The bean is
        // removed by equality, the pages are rebound, and the dialog closes once no sheets remain.
        mViewModel.deleteLiveData.observe(this) { bean ->
            if (bean != null) {
                dataChanged = true
                sheetList.remove(bean)
                refreshPagerItems()
                if (sheetList.isEmpty()) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }


    override fun dismissAllowingStateLoss() {
        // The event goes out before dismissal so that every path through this method reports a
        // deletion.
        postSingSheetEvent()
        super.dismissAllowingStateLoss()
    }

    private fun saveImage(url: String) {
        // Nothing happens when the storage check fails. A failed download is silent, and only a
        // successful download to a file leads to the media scan and the success toast.
        if (FileUtils.checkSdcardAvailable()) {
            GlideImageLoader.getInstance().downLoadImage(ApplicationContext.getAppContext(), url, object : ImageDownLoadCallBack {
                override fun onDownLoadStart() {}

                override fun onDownLoadSuccess(file: File) {
                    scanMediaFile(file)
                    ShowUtils.showToast(ApplicationContext.getAppContext(),
                            com.zalnera.base.ext.getString(R.string.str_save_image_success))
                }

                override fun onDownLoadSuccess(bitmap: Bitmap) {}

                override fun onDownLoadFailed() {}
            })
        }
    }

    /**
     * The downloaded file is copied through FileUtils.saveImage, and a media-scanner broadcast is
     * sent for its path. Null or missing files are skipped.
     */
    private fun scanMediaFile(newFile: File?) {
        if (newFile != null && newFile.exists()) {
            FileUtils.saveImage(ApplicationContext.getAppContext(), newFile, newFile.name)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(newFile)
            ApplicationUtil.getContext().sendBroadcast(intent)
        }
    }

    private fun postSingSheetEvent() {
        if (dataChanged) {
            EventBus.getDefault().post(SingSheetEvent(2))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Handles the list after a deletion. For example, with 3 sheets on index 2, deleting the last
     * leaves size 2. Since 2 > 1, the index is clamped to 1 and the counter reads 2 of 2. An empty
     * list matches neither branch, and the observer then dismisses.
     */
    private fun refreshPagerItems() {
        when {
            sheetList.isNotEmpty() && currentIndex <= sheetList.size - 1 -> {
                vb.singViewPager.currentItem = currentIndex
                mTvCount.text = String.format(
                    requireContext().resources.getString(R.string.str_counter),
                    currentIndex + 1, sheetList.size
                )
                photoAdapter.setItems(sheetList)
            }
            sheetList.isNotEmpty() && currentIndex > sheetList.size - 1 -> {
                currentIndex = sheetList.size - 1
                vb.singViewPager.currentItem = currentIndex

                mTvCount.text = String.format(
                    requireContext().resources.getString(R.string.str_counter),
                    currentIndex + 1, sheetList.size
                )
                photoAdapter.setItems(sheetList)
            }
        }

    }


    /**
     * Runs on the start and end of zoom and fling gestures. Each call flips the delete button and
     * the shadow, so a matching begin/end pair restores the views to their earlier state.
     */
    private fun toggleControlViews() {
        if (!operationVisible) {
            return
        }

        if (vb.ivSingSheetDelete.isNull()) {
            return
        }

        vb.ivSingSheetDelete.let {
            if (it.isVisible()) {
                it.setGone()
            } else {
                it.setVisible()
            }
        }

        vb.shadowView.let {
            if (it.isVisible()) {
                it.setGone()
            } else {
                it.setVisible()
            }
        }
    }

    /**
     * Runs on a page tap. In preview-only mode the tap closes the dialog; otherwise it flips the
     * same views as toggleControlViews.
     */
    private fun toggleControlViewsOrDismiss() {
        if (!operationVisible) {
            dismissAllowingStateLoss()
            return
        }

        if (vb.ivSingSheetDelete.isNull()) {
            return
        }

        vb.ivSingSheetDelete.let {
            if (it.isVisible()) {
                it.setGone()
            } else {
                it.setVisible()
            }
        }

        vb.shadowView.let {
            if (it.isVisible()) {
                it.setGone()
            } else {
                it.setVisible()
            }
        }
    }

    /**
     * It is an inner class so that loadPageImage and instantiateItem can reach currentIndex,
     * saveImage and loadSingSheet in the fragment.
     */
    inner class PhotoAdapter : PagerAdapter() {

        private  var clickCallback: (() -> Unit)? = null
        private var visibleOperationCallback: (() -> Unit)? = null
        private val items = ArrayList<SingSheetBean>()
        /**
         * Page views are keyed by position and are never evicted. destroyItem only detaches a
         * view, so instantiateItem reuses it and loads that position's current image into it.
         */
        private val viewCache = linkedMapOf<Int, View>()

        private fun reportClick(view: View) {
            CobraClickReport.startTrace(view)
            CobraClickReport.reportSafely(0)
        }

        /**
         * A tap goes to clickCallback. Zoom and fling starts and stops go to
         * visibleOperationCallback, and double taps and long presses are not consumed.
         */
        private val operationListener = object : IPPLargeImageOperationListener {
            override fun onClick(view: View) {
                clickCallback?.invoke()
            }
            override fun onDoubleClick() {}
            override fun onDoubleClick(view: PPLargeImageView?, event: MotionEvent?) = false
            override fun onLongClick(view: View) = false
            override fun onScaleBegin(detector: ScaleGestureDetector?) {
                visibleOperationCallback?.invoke()
            }
            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                visibleOperationCallback?.invoke()
            }
            override fun onFlingStart() {
                visibleOperationCallback?.invoke()
            }
            override fun onFlingStop() {
                visibleOperationCallback?.invoke()
            }
        }


        override fun isViewFromObject(v: View, obs: Any): Boolean {
            // Pages are identified by the view itself, which instantiateItem returns as the key
            // object.
            return obs == v
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the cached view for that position from the pager but keeps it in viewCache.
            container.removeView(viewCache[position])
        }

        /**
         * Uses currentIndex, not position. A null URL is passed on as an empty string.
         */
        fun loadPageImage(position: Int) {
            val imgUrl = items[currentIndex].imgUrl
            saveImage(imgUrl?:"")
        }


        fun setItems(source: List<SingSheetBean>) {
            // Replaces the items wholesale. Together with getItemPosition, notifyDataSetChanged
            // then rebuilds every tagged page.
            items.clear()
            items.addAll(source)
            notifyDataSetChanged()
        }

        fun setOnClickCallback(onClickCallBack: (() -> Unit)) {
            this.clickCallback = onClickCallBack
        }

        override fun getCount() = items.size

        /**
         * Every page view with a position tag is reported as POSITION_NONE, which makes the pager
         * destroy and re-create all its pages after setItems, so shifted positions show their new
         * sheets.
         */
        override fun getItemPosition(obj: Any): Int {
            if (obj is View) {
                val tag = obj.tag
                if (tag is Int) {
                    return POSITION_NONE
                }
            }
            return super.getItemPosition(obj)
        }

        fun setOnVisibleOperationCallback(onVisibleOperationCallBack: (() -> Unit)) {
            this.visibleOperationCallback = onVisibleOperationCallBack
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The position tag set below is what makes getItemPosition report POSITION_NONE for
            // this page. A view is added only when it has no parent, because a cached view may
            // still be attached.
            val imgUrl = items[position].imgUrl ?: ""
            val view = viewCache[position] ?: LayoutInflater
                .from(container.context).inflate(R.layout.music_sing_preview_viewer_image, null).apply {
                    viewCache[position] = this
                }
            view.tag = position
            if (view.parent == null) {
                container.addView(view)
            }
            val ivLargeView = view.findViewById<PPLargeImageView>(R.id.ivLargeView)
            // This click listener only sends a click report. The tap handling that matters goes
            // through operationListener.
            ivLargeView.setOnClickListener { reportClick(it) }
            ivLargeView.setOperationListener(operationListener)
            // Zooming out is capped at scale 1. The upper limit is the view's own suggestion.
            ivLargeView.setCriticalScaleValueHook(object : PPLargeImageView.CriticalScaleValueHook {
                override fun getMinScale(
                    view: PPLargeImageView?,
                    width: Int,
                    height: Int,
                    suggestMinScale: Float
                ): Float {
                    return 1F
                }

                override fun getMaxScale(
                    view: PPLargeImageView?,
                    width: Int,
                    height: Int,
                    suggestMaxScale: Float
                ): Float {
                    return suggestMaxScale
                }
            })
            // The image is loaded again every time, even when the view comes from the cache.
            loadSingSheet(imgUrl, ivLargeView)
            return view
        }
    }

    companion object {
        /**
         * Stores the mode flag and start index under the keys that parseArguments reads back.
         */
        @JvmStatic
        fun newInstance(visible: Boolean = false, defaultIndex: Int = 0): MusicSingPreviewFragment {
            val fragment = MusicSingPreviewFragment()
            val arg = Bundle()
            arg.putBoolean("operation_visible", visible)
            arg.putInt("default_index", defaultIndex)
            fragment.arguments = arg
            return fragment
        }
    }
}
