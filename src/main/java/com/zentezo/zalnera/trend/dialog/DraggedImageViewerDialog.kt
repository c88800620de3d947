/*
 * Shows a list of images in a full-width dialog fragment. Each page can be zoomed, dragged away to
 * close, long-pressed to save, or tapped to toggle photo mode, and an optional voice bar sits at
 * the bottom. show() stores the thumbnail size and queues a coroutine; once the fragment is
 * RESUMED, it fills the inner PhotoAdapter, moves the ViewPager and hands the rest to
 * DraggedContentBinder. show() then adds the fragment to the top activity unless isDialogShowing
 * is already true. Drag, intercept and save requests reach the current page's photo view through
 * PhotoAdapter.getViewAt, which reads a per-position view cache.
 */
package com.zentezo.zalnera.trend.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.DialogDraggedBottomVoiceLayoutBinding
import com.zentezo.zalnera.trend.databinding.DialogDraggedImageViewerBinding
import com.zentezo.zalnera.trend.manager.TrendWalrusParamsManager
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.widgets.DragViewContainer
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.router.provider.trend.IDraggedImageViewer
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.views.ClipZoomImageView
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 可拖拽关闭的图片查看对话框
 */
open class DraggedImageViewerDialog : BaseDialogFragment(),
    DragViewContainer.OnViewDraggableListener,
    IDraggedImageViewer {

    //region lazy

    /** 语音播放监听 */
    private val mediaListenerLazy = lazy {
        // The listener is built once, with a reference to this dialog, and the lazy delegate hands
        // the same instance to every later getMediaListener call.
        MethodTracer.i(36488)
        MethodTracer.i(36487)
        val value = DraggedMediaListener(this)
        MethodTracer.o(36487)
        MethodTracer.o(36488)
        value
    }

    /**
     * Returns the single lazily created listener, typed as SimpleMediaListener.
     */
    fun getMediaListener(): SimpleMediaListener {
        MethodTracer.i(36513)
        return mediaListenerLazy.value.also {
            MethodTracer.o(36513)
        }
    }

    //endregion

    //region view binding

    internal lateinit var vb: DialogDraggedImageViewerBinding
    /**
     * Null until inflateBottomLayout binds the stub. Every use goes through ?., so if a subclass
     * inflates another layout without setting it, the voice click listeners and resetVoiceLayout
     * do nothing.
     */
    internal var bottomVoiceBinding: DialogDraggedBottomVoiceLayoutBinding? = null

    /**
     * Empty by default; subclasses override it to show or hide their own bottom area.
     */
    open fun setBottomVisible(visible: Boolean) {
    }

    //endregion

    //region params

    /** 防止重复打开 */
    var isDialogShowing = false
        /**
         * Becomes true only after super.show ran on a found activity, and false again in
         * onDismiss; show() checks it to skip adding the fragment a second time.
         */
        private set

    /** 语音开关状态 */
    var isOpen: Boolean by OpenStateObservable(false, this)

    /** 图片模式 */
    private var isPhotoMode: Boolean by DraggedImageViewerVisibilityObserver(false, this)

    /** 播放语音需要的控制类 */
    internal var audioController: CommonAudioController? = null

    /** 外部回调 */
    internal var callback: ((Any?) -> Unit)? = null

    /** 关闭回调 */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Overwritten with the requested page each time the queued content update runs.
     */
    internal var pendingPosition: Int = 0

    //endregion

    //region list

    /** 图文列表的适配器 */
    internal val photoAdapter = PhotoAdapter()

    //endregion

    // 缩略图宽高
    private var thumbWidth = 120
    /**
     * Both default to 120 until show() overwrites them, and PhotoAdapter passes them as the decode
     * size of every thumbnail request.
     */
    private var thumbHeight = 120

    /** 设置外部回调 */
    fun setCallback(callback: (Any?) -> Unit) {
        MethodTracer.i(36518)
        this.callback = callback
        MethodTracer.o(36518)
    }

    /** 重置语音播放布局 */
    internal fun resetVoiceLayout() {
        // Puts back the play icon and hides the audio holder. The white voice animation is started
        // only when the SVGA view is not already visible, so repeated resets do not restart an
        // animation that is showing.
        MethodTracer.i(36528)
        bottomVoiceBinding?.apply {
            ivPlayState.setImageResource(R.drawable.trend_icon_audio_play)
            ivAudioHolder.setGone()
            if (svgaAudio.visibility != View.VISIBLE) {
                TrendWalrusParamsManager.getInstance().playAnim(
                    "key_trend_voice_play_white",
                    svgaAudio,
                    0,
                    WalrusAnimType.TYPE_SVGA
                )
            }
        }
        MethodTracer.o(36528)
    }

    /**
     * Points the stub at the voice bar layout and binds it. A subclass override that inflates
     * something else leaves bottomVoiceBinding null unless it sets the field.
     */
    open fun inflateBottomLayout(stub: ViewStub) {
        MethodTracer.i(36514)
        stub.layoutResource = R.layout.dialog_dragged_bottom_voice_layout//展示语音
        bottomVoiceBinding = DialogDraggedBottomVoiceLayoutBinding.bind(stub.inflate())
        MethodTracer.o(36514)
    }

    fun isDialogVisible(): Boolean {
        MethodTracer.i(36520)
        // All three must hold: added, resumed and visible; a dialog that is added but paused
        // reports false.
        val result = isResumed && isAdded && isVisible
        MethodTracer.o(36520)
        return result
    }

    /**
     * Passes the intercept flag to the photo view of the current page. If that page has no cached
     * view, nothing happens. The cached iv_photo view must implement OnViewDraggableListener, or
     * the cast throws.
     */
    override fun intercept(intercepted: Boolean) {
        MethodTracer.i(36527)
        val page = vb.viewPager?.currentItem
        page?.let {
            photoAdapter.getViewAt(it)?.let { view ->
                (view as DragViewContainer.OnViewDraggableListener).intercept(intercepted)
            }
        }
        MethodTracer.o(36527)
    }

    /**
     * The dismiss callback runs after super.onDestroy. onStop has already set audioController to
     * null, so after a normal stop the release call here finds nothing to release.
     */
    override fun onDestroy() {
        MethodTracer.i(36525)
        super.onDestroy()
        dismissCallback?.invoke()//关闭弹窗回调
        audioController?.release()
        MethodTracer.o(36525)
    }

    /**
     * Clearing the guard lets a later show() add the fragment again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(36522)
        super.onDismiss(dialog)
        isDialogShowing = false
        MethodTracer.o(36522)
    }

    /** 将拖拽事件交给当前图片处理 */
    override fun onDrag(event: MotionEvent): Boolean {
        // Uses the current page view's answer to the drag event. The result falls back to true
        // when there is no current item or no cached view for it.
        MethodTracer.i(36526)
        val result = vb.viewPager?.currentItem?.let { page ->
            photoAdapter.getViewAt(page)?.let { view ->
                (view as DragViewContainer.OnViewDraggableListener).onDrag(event)
            }
        }
            ?: true
        MethodTracer.o(36526)
        return result
    }

    /**
     * Only drops the reference; the controller itself is not released here.
     */
    override fun onStop() {
        MethodTracer.i(36524)
        super.onStop()
        audioController = null
        MethodTracer.o(36524)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(36517)
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        // Lets the dialog be cancelled rather than closed only through the close button or a drag.
        setCancelable(true)

        // Inflated before the listeners below, so bottomVoiceBinding is set by the time its click
        // handlers are attached.
        inflateBottomLayout(vb.bottomLayout)

        vb.viewPager.adapter = photoAdapter

        (vb.rlTitle.layoutParams as FrameLayout.LayoutParams?)?.apply {
            // Offsets the title bar by the status bar height.
            topMargin = ViewUtils.getStatusBarHeight(context)
        }

        //设置页面滚动监听
        vb.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                MethodTracer.i(36489)
                // Refreshed on every scroll callback with a 1-based index. For example, on the
                // third of five images, position is 2, so str_counter gets 3 and 5. During a
                // forward swipe, position stays on the left page until the swipe completes.
                vb.tvCounter.text =
                    String.format(
                        context.resources.getString(R.string.str_counter),
                        position + 1,
                        photoAdapter.count
                    )
                MethodTracer.o(36489)
            }

            override fun onPageSelected(position: Int) {
            }
        })

        vb.dragContainer.apply {
            setDispatchMode(true)
            // Drag events come back to this dialog's onDrag and intercept, which forward them to
            // the current page.
            setOnViewDraggableListener(this@DraggedImageViewerDialog)
            setOnDraggedDismissListener(object : DragViewContainer.OnDraggedContainerListener {
                override fun dismiss(v: View) {
                    MethodTracer.i(36490)
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // throws after the state has been saved.
                    dismissAllowingStateLoss()
                    MethodTracer.o(36490)
                }

                override fun onDragged(progress: Float) {
                    MethodTracer.i(36492)
                    // Fades the title as the drag grows: progress 0.25 gives alpha 0.75, and
                    // progress 1 hides it fully.
                    vb.rlTitle.alpha = 1 - progress
                    MethodTracer.o(36492)
                }

                override fun onLongPress() {
                    MethodTracer.i(36491)
                    // The save prompt appears only when the current index maps to an image in the
                    // adapter; its confirm action calls saveImage.
                    if (photoAdapter.getImage(vb.viewPager.currentItem) != null) {
                        CommonDialog.createConfirmDialogWithCancelFlag(
                            context,
                            context.resources.getString(R.string.str_save_image),
                            "",
                            context.resources.getString(R.string.confirm),
                            {
                                saveImage(context)
                            },
                            true
                        ).show()
                    }
                    MethodTracer.o(36491)
                }

                override fun onTap() {}
            })
        }

        vb.tvClose.setOnClickListener {
            onCloseClick(it)
        }

//语音开关及播放区域
        bottomVoiceBinding?.contentLayout?.setOnClickListener {
            // Flips isOpen on each tap of the content area.
            onVoiceToggleClick(it)
        }

        bottomVoiceBinding?.llControl?.setOnClickListener {
            onVoicePlayClick(it)
        }

        MethodTracer.o(36517)
    }

    /**
     * Keeps a single callback, replacing any earlier one; it runs from onDestroy.
     */
    override fun setOnDismissListener(l: () -> Unit) {
        MethodTracer.i(36519)
        dismissCallback = l
        MethodTracer.o(36519)
    }

    /** 展示图片列表，已打开时只更新内容 */
    override fun show(source: List<DetailImage>, to: Int, avatar: String, name: String, content: String?, duration: Int, userId: Long, isSelf: Boolean, controller: CommonAudioController?, thumbWidth: Int, thumbHeight: Int) {
        MethodTracer.i(36521)
        this.thumbWidth = thumbWidth
        this.thumbHeight = thumbHeight
        // 仅在 RESUMED 状态下更新内容
        lifecycleScope.launch {
            // The block runs each time the lifecycle enters RESUMED and is cancelled when it
            // leaves. The images, page and bound content of this call are therefore applied again
            // after every resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pendingPosition = to
                audioController = controller
                // Images are set before the page moves, and ViewPager clamps the index to the new
                // count: with to = 7 and 5 images, it lands on index 4.
                photoAdapter.setImages(source)
                vb.viewPager.currentItem = to
                DraggedContentBinder(this@DraggedImageViewerDialog, source, to, duration, avatar, name, content ?: "", controller, isSelf, userId).bind()
            }
        }

        // The coroutine above is launched before this check, so a call that returns here still
        // queues its own content update.
        if (isDialogShowing) {
            Logz.w("DraggedImageViewerDialog 防止重复打开")
            MethodTracer.o(36521)
            return
        }

        // If no top activity is found the dialog is never added, isDialogShowing stays false, and the
        // queued update never runs because the lifecycle never reaches RESUMED.
        val activity = ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity
        activity?.let {
            val fm = it.supportFragmentManager
            super.show(fm, "DraggedImageViewerDialog")
            isDialogShowing = true
        }
        MethodTracer.o(36521)
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(36515)
        // Full screen width, so pages span the display horizontally.
        val result = ViewUtils.getScreenWidth(requireContext())
        MethodTracer.o(36515)
        return result
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialog_dragged_image_viewer
    override fun initData() {

    }

    override fun initListener() {

    }

    override fun setAvatarBlock(userStatus: Int, block: Function0<Unit>?) {

    }

    override fun initView(root: View) {
        MethodTracer.i(36523)

        MethodTracer.o(36523)
    }

    override fun bindView(root: View) {
        MethodTracer.i(36516)
        // vb is assigned only here, and onViewCreated and every handler read it, so they depend on
        // this having run first.
        vb = DialogDraggedImageViewerBinding.bind(root)
        MethodTracer.o(36516)
    }

    companion object {}

    //region adapter
    /** 图文列表的适配器 */
    inner class PhotoAdapter : PagerAdapter() {

        /**
         * Replaced wholesale by setImages and indexed by page position.
         */
        private val images = mutableListOf<DetailImage>()

        /**
         * Views are cached by position and never evicted. getItemPosition returns POSITION_NONE,
         * so after setImages instantiateItem rebinds each page with the new URL but reuses the
         * same view object.
         */
        private val viewCache = LinkedHashMap<Int, View>()

        override fun getCount(): Int {
            MethodTracer.i(36480)
            val result = images.size
            MethodTracer.o(36480)
            return result
        }

        override fun isViewFromObject(v: View, obs: Any): Boolean {
            MethodTracer.i(36481)
            // instantiateItem returns the page view itself as its key, so identity with the view
            // is the match.
            val result = obs == v
            MethodTracer.o(36481)
            return result
        }

        fun setImages(source: List<DetailImage>) {
            MethodTracer.i(36475)
            images.clear()
            images.addAll(source)
            // Because getItemPosition returns POSITION_NONE, this makes ViewPager destroy and
            // re-instantiate every current page.
            notifyDataSetChanged()
            MethodTracer.o(36475)
        }

        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

        fun getViewAt(position: Int): View? {
            MethodTracer.i(36476)
            // Returns the iv_photo child of the cached page, not the page root. It is null when
            // the index is out of range or that page was never instantiated.
            val result = if (position in 0 until count) {
                viewCache[position]?.findViewById<View>(R.id.iv_photo)
            } else {
                null
            }
            MethodTracer.o(36476)
            return result
        }

        fun getImage(position: Int): DetailImage? {
            MethodTracer.i(36477)
            // The range check means an empty list or a stale currentItem yields null instead of
            // throwing.
            val result = if (position in 0 until count) {
                images[position]
            } else {
                null
            }
            MethodTracer.o(36477)
            return result
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            MethodTracer.i(36478)

            // A null url becomes an empty string, passed to both the thumbnail and the full-image
            // load.
            val imageUrl = images[position].url ?: ""
            val view =
                if (viewCache[position] != null) {
                    viewCache[position]!!
                } else {
                    LayoutInflater.from(container.context).inflate(R.layout.view_viewer_image, null)
                        .also { viewCache[position] = it }
                }

            // A reused view may still be attached after rebinding, and addView throws for a child
            // that already has a parent, so the view is added only when detached.
            if (view.parent == null) {
                container.addView(view)
            }


            val photoView = view.findViewById<ClipZoomImageView>(R.id.iv_photo)
            val thumbnailView = view.findViewById<ImageView>(R.id.iv_thumbnail)
            // The thumbnail is shown again on each bind, so a reused view shows the new image's
            // thumbnail until the full bitmap arrives. It is decoded as RGB_565 at thumbWidth by
            // thumbHeight.
            thumbnailView.setVisible()

            // 设置点击事件
            photoView.setOnClickListener(itemClickListener)

            // 加载缩略图
            LZImageLoader.getInstance().displayImage(
                imageUrl, thumbnailView, ImageLoaderOptions.Builder()
                    .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                    .setImageSize(thumbWidth, thumbHeight)
                    .build()
            )

            // 加载原图
            LZImageLoader.getInstance()
                .loadImage(photoView.context, imageUrl, object : ImageLoadingListener {
                    override fun onException(imageUri: String?, loadedView: View?, e: Exception?) {
                    }

                    override fun onResourceReady(imageUri: String?, loadedView: View?, bitmap: Bitmap?) {
                        // A null bitmap, or any error passed to the empty onException, leaves the
                        // thumbnail visible.
                        if (bitmap == null) {
                            return
                        }
                        photoView.setImageBitmap(bitmap)
                        thumbnailView.setGone()
                        // Re-lays out the page after the full bitmap replaces the thumbnail.
                        view.requestLayout()
                    }
                })

            MethodTracer.o(36478)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            MethodTracer.i(36479)
            // Detaches the view but keeps it in viewCache, so the same object is reused at this
            // position.
            container.removeView(viewCache[position])
            MethodTracer.o(36479)
        }

        private fun onItemClick(view: View) {
            MethodTracer.i(36482)
            CobraClickReport.startTrace(view)

            // A tap that arrives while the container is dragging does not toggle photo mode.
            val isDragging = vb.dragContainer.isDragging()
            if (!isDragging) {
                isPhotoMode = !isPhotoMode
            }

            CobraClickReport.reportSafely(0)
            MethodTracer.o(36482)
        }

        private val itemClickListener = View.OnClickListener {
            onItemClick(it)
        }

    }
    //endregion


    /** 保存图片 */
    private fun saveImage(context: Context) {
        MethodTracer.i(36493)
        val source = photoAdapter.getViewAt(vb.viewPager.currentItem)
        if (source != null) {
            // getViewAt gives the iv_photo child, cast to ImageView. Its drawing cache supplies
            // the bitmap inserted into MediaStore under a title of IMG_ followed by the current
            // time in milliseconds.
            val imageView = source as ImageView
            imageView.isDrawingCacheEnabled = true
            val bitmap = imageView.drawingCache
            // saved is false when the cache is null or insertImage returns null. The save event is
            // reported either way, inside runCatching so a reporting error is swallowed, and the
            // toast appears only on success.
            val saved = bitmap != null &&
                MediaStore.Images.Media.insertImage(imageView.context.contentResolver, bitmap, "IMG_" + System.currentTimeMillis(), "") != null
            val params: Map<String, String>? = mapOf("type" to "1")
            kotlin.runCatching {
                SpiderBuriedPointManager.get().reportEvent(
                    "EVENT_MOMENT_FEED_PHOTO_VIDEO_SAVE_CLICK",
                    if (params != null) JSONObject(params) else JSONObject(),
                    false
                )
            }

            if (saved) {
                ShowUtils.showAppToast(context.resources.getString(R.string.str_save_image_success))
            }
        }
        MethodTracer.o(36493)
    }

    /** 关闭按钮点击 */
    private fun onCloseClick(view: View) {
        MethodTracer.i(36529)
        CobraClickReport.startTrace(view)
        // Closes with state loss allowed, between the start and report of the click trace.
        dismissAllowingStateLoss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(36529)
    }

    //region record

    /** 语音开关按钮点击 */
    private fun onVoiceToggleClick(view: View) {
        MethodTracer.i(36530)
        CobraClickReport.startTrace(view)
        // Each tap inverts the current voice switch state.
        isOpen = !isOpen
        CobraClickReport.reportSafely(0)
        MethodTracer.o(36530)
    }

    private fun onVoicePlayClick(view: View) {
        MethodTracer.i(36531)
        CobraClickReport.startTrace(view)
        //播放
        audioController?.apply {
            // If the controller has a media interface, stop2 is called; otherwise play3 runs only
            // when dataSource is set. With no controller, the tap does nothing beyond the click
            // report.
            if (hasMediaInterface()) {
                //播放中则停止
                stop2()
            } else {
                if (dataSource != null) {
                    play3()
                }
            }
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(36531)
    }

//endregion

}
