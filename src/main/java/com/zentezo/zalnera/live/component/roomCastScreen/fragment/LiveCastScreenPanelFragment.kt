/*
 * Shows cast-screen images in two forms, an expanded panel and a draggable mini view, and animates
 * between them. initView first wires drag handling and edge limits taken from the host activity's
 * rank, toolbar and chat views, then renders the optional info from the arguments; later data
 * arrives through updateCastInfo. The click handlers, the animation callbacks and onDestroyView
 * share the minimized flag, anchorData, the guide popup and its countdown job. Scrolling the
 * expanded panel moves the mini view's image by the same proportion.
 */
package com.zentezo.zalnera.live.component.roomCastScreen.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope

import com.zentezo.zalnera.live.component.roomCastScreen.anim.LiveCastScreenAnimHelper
import com.zentezo.zalnera.live.component.roomCastScreen.widget.LiveCastScreenExpandView
import com.zentezo.zalnera.live.service.common.bean.AnchorData
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LiveFloatAttachHelper
import com.zentezo.zalnera.live.service.common.utils.LiveFloatListener
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.click
import com.zalnera.common.mvvm.v2.view.BaseViewBindingFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentCastScreenPanelBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveCastScreenPanelFragment :
    BaseViewBindingFragment<LiveFragmentCastScreenPanelBinding>(
        LiveFragmentCastScreenPanelBinding::inflate
    ) {

    /**
     * Read from the arguments in onCreateFragment and null when none was passed; only initView
     * renders it.
     */
    private var castScreenInfo: LiveCastScreenInfo? = null

    /**
     * Set true by the minimize click and false by the mini view click. It picks the animation
     * direction, is sent with tracking events, and stops updateCastInfo from showing expandView
     * again while folded.
     */
    private var minimized: Boolean = false
    /**
     * Filled only by non-dragging scroll reports from the drag helper, then handed to the
     * fold/expand animation; its width also scales the corner radius when the animation starts.
     */
    private var anchorData: AnchorData = AnchorData()
    private val animHelperLazy = lazy { LiveCastScreenAnimHelper() }
    /**
     * Created on first use.
     */
    private val animHelper by animHelperLazy

    /**
     * Only assigned by showGuidePopup and never set back to null here, so each fragment instance
     * shows the guide at most once.
     */
    private var guidePopup: PopupWindow? = null
    private var guideCountDownJob: Job? = null
    /**
     * Removes the global layout listener that alignBaseView registered; onDestroyView invokes it.
     */
    private var alignCleanup: (() -> Unit)? = null

    companion object {
        /**
         * These ids are looked up in the host activity, not in this fragment's layout.
         */
        private val rankLayoutId = R.id.live_lizhi_rank_layout
        private val chatToolbarId = R.id.live_chat_toolbar
        private val chatContainerId = R.id.live_studio_main_chat_container

        @JvmStatic
        fun newInstance(liveCastScreenInfo: LiveCastScreenInfo?): LiveCastScreenPanelFragment {
            val fragment = LiveCastScreenPanelFragment()
            val bundle = Bundle()
            if (liveCastScreenInfo != null) {
                bundle.putParcelable(
                    "key_cast_screen_info",
                    liveCastScreenInfo
                )
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateFragment(savedInstanceState: Bundle?) {
        super.onCreateFragment(savedInstanceState)

        arguments?.let { bundle ->
            castScreenInfo =
                bundle.getParcelable("key_cast_screen_info")
        }
    }

    /**
     * Returns the view's Y position in screen coordinates; the callers below treat 0 as "view not
     * found".
     */
    private fun getScreenTop(v: View): Int {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Keeps the receiver's topMargin equal to otherView's screen top. The first margin is set from
     * top without requesting layout. After that, each global layout pass rereads the position, and
     * the margin is updated only when the value is positive and has changed. For example, if the
     * chat container moves from 600 to 640 px, the margin becomes 640 and a layout is requested.
     */
    private fun View.alignBaseView(
        otherView: View,
        top: Int
    ) {
        // 1. 记录当前 topMargin
        var curTop = top

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // 2. 实时拿到 baseView 的屏幕 Y 坐标
            val location = getScreenTop(otherView)
            // 3. 只有数值真正变化时才执行更新
            if (curTop != location && location > 0) {
                curTop = location
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    lp.topMargin = curTop
                    requestLayout()
                }
            }
        }

        // 4. 注册监听
        otherView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // 5. 初始立即对齐一次
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.topMargin = top
        }
        // Only the latest listener is kept for cleanup.
        alignCleanup = {
            otherView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Needs the fragment to have a binding and an activity. Views missing from the activity leave
     * their top at 0, and that skips the matching step below.
     */
    private fun initPanelExpandOrFold() {
        // 1. 拖拽初始化
        LiveFloatAttachHelper.attach(binding.miniView)
            .setListener(object : LiveFloatListener {
                // Reset on every touch down and set on the first scroll of that gesture.
                private var hasScrolled = false
                // Any touch on the mini view closes the guide popup at once.
                override fun onDown(x: Float, y: Float) {
                    val window = guidePopup
                    window?.dismiss()
                    hasScrolled = false
                    // 用户按下立即隐藏提示并清理状态
                }

                override fun onScroll(anchorType: Int, x: Float, y: Float, dragging: Boolean) {
                    // Only reports with dragging false are stored, so anchorData keeps the last
                    // non-drag position together with the mini view's current size.
                    if (!dragging) {
                        // 非拖拽时：将当前位置写入 AnchorData
                        anchorData.apply {
                            this.type = anchorType
                            width = binding.miniView.width
                            height = binding.miniView.height
                            this.x = x
                            this.y = y
                        }
                    }
                    if (!hasScrolled) {
                        hasScrolled = true
                    }
                }
            })

        // 2. 计算并填充 miniView 的边缘参数
        activity?.let { activity ->
            val chatContainerView = activity.findViewById<View?>(chatContainerId)
            val chatContainerTop = chatContainerView?.let {
                getScreenTop(it)
            } ?: 0

            val lizhiRankTop = activity.findViewById<View?>(rankLayoutId)?.let {
                getScreenTop(it)
            } ?: 0

            val chatToolbarTop =
                activity.findViewById<View?>(chatToolbarId)?.let {
                    getScreenTop(it)
                } ?: 0

            // The edge range is given as fractions of the fragment root's height. For example,
            // rank top 300, toolbar top 1500 and height 2000 give [0.15, 0.75].
            if (lizhiRankTop != 0 && chatToolbarTop != 0) {
                binding.root.measure(
                    0,
                    0
                )

                // The range is applied in the laid-out callback, using its second value as the
                // height, so that the divisor is not the pre-layout size.
                this@LiveCastScreenPanelFragment.view?.isLaidOut { _, height ->
                    binding.miniView.setEdgeRange(
                        floatArrayOf(
                            lizhiRankTop.toFloat() / height,
                            chatToolbarTop.toFloat() / height
                        )
                    )
                }
            }

            if (chatContainerTop != 0) {
                binding.miniView.isLaidOut { _, _ ->
                    val baseTop = chatContainerTop - binding.miniView.top
                    binding.miniView.setBaseTop(baseTop)
                }
            }

            if (chatContainerView != null) {
                binding.expandView.alignBaseView(
                    chatContainerView,
                    chatContainerTop
                )
            }
        }
    }

    /**
     * Returns early when the guide check in LiveMmKvUtils passes or a popup already exists.
     */
    private fun showGuidePopup() {
        if (LiveMmKvUtils.checkCastScreenMiniPanelGuide() || guidePopup != null) return

        val moveView = binding.miniView
        val popupView = AppCompatImageView(moveView.context).apply {
            setImageResource(R.drawable.live_pk_mini_panel_guide)
        }

        guidePopup = PopupWindow(
            popupView,
            108f.dp,
            43f.dp
        ).apply {
            isTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.apply {
            val xOff = 0
            // showAsDropDown places the popup below its anchor, so the negative offset moves it
            // above the mini view, with a 4dp gap. For example, a 60 px view, a 43 px drawable and
            // a 12 px gap give -115.
            val yOff = -(moveView.height + popupView.drawable.intrinsicHeight + 4f.dp)
            showAsDropDown(moveView, xOff, yOff)
        }

        startGuideCountDown()
    }

    /**
     * 启动 3 秒后自动关闭提示的协程
     * 使用 lifecycleScope 确保 Fragment 销毁时自动取消
     */
    private fun startGuideCountDown() {
        // 先关闭旧任务，避免重复
        guideCountDownJob?.cancel()

        // Waits 3 seconds off the main thread, then dismisses on Main. Calling this again cancels
        // the earlier job, so only the latest countdown can dismiss the popup.
        guideCountDownJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(3_000)
            // 切回主线程关闭提示
            withContext(Dispatchers.Main.immediate) {
                guidePopup?.dismiss()
            }
        }
    }

    /**
     * Maps the expanded scroll position onto the mini view by proportion. For example, scrollY 500
     * in a 2000 px container is 0.25, which scrolls a 400 px mini container to 100. It returns
     * early when either height is 0, which avoids dividing by zero before layout.
     */
    private fun syncMiniViewScroll(scrollY: Int) {
        val expandContainerMaxHeight = binding.expandView.getImageContainerHeight()
        val miniContainerMaxHeight = binding.miniView.getImageContainerHeight()
        if (expandContainerMaxHeight == 0 || miniContainerMaxHeight == 0) {
            return
        }
        val progress =
            scrollY.toFloat() / expandContainerMaxHeight
        binding.miniView.scrollImageTo(
            0,
            (progress * miniContainerMaxHeight).toInt(),
        )
    }

    /**
     * Ignored when the info is null, the fragment is not added, or screenCastingId is not
     * positive. If no image matches currImageId or the match has no URL, nothing is rendered.
     */
    fun updateCastInfo(liveCastScreenInfo: LiveCastScreenInfo?) {
        if (liveCastScreenInfo == null) return
        if (!isAdded) return
        if (liveCastScreenInfo.screenCastingId > 0L) {
            val imageInfoList =
                liveCastScreenInfo.images.orEmpty()
            val totalCount = imageInfoList.size
            var currImageIndex = 0
            var currImageUrl = ""
            // 取最后一个与当前图片 id 匹配的条目，序号从 1 开始
            imageInfoList.forEachIndexed { index, info ->
                val id = info.id
                // Ids [a, b, c] with currImageId b give index 2 of 3. If an id repeats, the later
                // entry wins.
                if (id != null && id == liveCastScreenInfo.currImageId) {
                    currImageUrl = info.url.orEmpty()
                    currImageIndex = index + 1
                }
            }
            if (currImageUrl.isNotEmpty()) {
                // Both views are rendered either way, so the mini view stays current while folded.
                if (!minimized && !binding.expandView.isVisible()) {
                    binding.expandView.quickVisible(true)
                }
                binding.expandView.renderData(
                    currImageIndex,
                    totalCount,
                    currImageUrl
                )
                binding.miniView.renderData(
                    currImageIndex,
                    totalCount,
                    currImageUrl
                )
            }
        }
    }

    /**
     * Drag handling and alignment are wired before the first render. The initial fold state, which
     * is false, is then tracked.
     */
    override fun initView(view: View) {
        super.initView(view)

        initPanelExpandOrFold()

        updateCastInfo(castScreenInfo)

        LiveBuriedPointServiceProvider.get().getCastScreenBuriedPoint()
            .trackCastPanelFoldEvent(
                LivePlayerHelper.getInstance().liveId,
                minimized
            )
    }

    override fun initObserver() {
        super.initObserver()

        // Forwards the expanded panel's scroll offset so the mini view follows it.
        binding.expandView.setOnScrollChangeListener{
            if (isDetached) return@setOnScrollChangeListener
            syncMiniViewScroll(it)
        }

        binding.expandView.setOnPanelItemClickListener(object :
            LiveCastScreenExpandView.OnPanelItemClickListener {
            override fun onMinimizeClick() {
                // 点击收起按钮
                minimized = true
                LiveBuriedPointServiceProvider.get().getCastScreenBuriedPoint().trackCastPanelFoldClick(
                    LivePlayerHelper.getInstance().liveId,
                    minimized
                )
                animHelper.startFoldOrExpandAnim(
                    binding.expandView,
                    binding.expandView.getContainerView(),
                    binding.miniView,
                    binding.miniView.getContainerView(),
                    minimized,
                    anchorData,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // Skipped until a non-drag report has filled anchorData.width. For
                            // example, an expandView 900 wide and an anchor 300 wide start the
                            // corner at 30dp.
                            if (anchorData.width != 0 && binding.expandView.width != 0) {
                                val widthRatio =
                                    binding.expandView.width
                                        .toFloat() / anchorData.width
                                binding.expandView.setCorner(
                                    10f.dp * widthRatio
                                )
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Restores the normal 10dp corner before showing the guide and
                            // tracking the finished fold.
                            binding.expandView.setCorner(
                                10f.dp.toFloat()
                            )
                            showGuidePopup()
                            LiveBuriedPointServiceProvider.get().getCastScreenBuriedPoint()
                                .trackCastPanelFoldEvent(
                                    LivePlayerHelper.getInstance().liveId,
                                    minimized
                                )
                        }
                    }
                )
                // Posting defers the sync until after this handler returns, so the mini view
                // reflects the expanded panel's current offset.
                binding.expandView.post {
                    syncMiniViewScroll(binding.expandView.getCurrScrollY())
                }
            }
        })

        // Expands the panel again. It closes the guide first and does not scale the corner on this
        // path.
        binding.miniView.click {
            minimized = false
            LiveBuriedPointServiceProvider.get().getCastScreenBuriedPoint().trackCastPanelFoldClick(
                LivePlayerHelper.getInstance().liveId,
                minimized
            )
            val window = guidePopup
            window?.dismiss()

            animHelper.startFoldOrExpandAnim(
                binding.expandView,
                binding.expandView.getContainerView(),
                binding.miniView,
                binding.miniView.getContainerView(),
                minimized,
                anchorData,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        LiveBuriedPointServiceProvider.get().getCastScreenBuriedPoint()
                            .trackCastPanelFoldEvent(LivePlayerHelper.getInstance().liveId, minimized)
                    }
                }
            )
        }
    }

    /**
     * Cancels the animation, detaches the layout listener, and stops the popup and its countdown
     * before the base class tears down the view.
     */
    override fun onDestroyView() {
        animHelper.cancelAnimation()

        alignCleanup?.invoke()

        guidePopup?.dismiss()
        guideCountDownJob?.cancel()

        super.onDestroyView()
    }
}
