/*
 * A draggable PK mini panel that shows one of three containers: matching (both avatars), in
 * progress (both scores) or ended (result labels). setLivePKInfo fills the views for the given
 * status, then updateVisibleGroup switches which container is shown. The switch is a 300 ms
 * cross-fade when viewModel.isFold() is true, and an instant swap otherwise. Showing and hiding
 * the panel follow foldLiveData from LivePKSupportViewModel, which is assigned in the provider
 * callback, so other methods check isInitialized before using it. LiveFloatAttachHelper handles
 * dragging and edges, and a one-time guide popup sits above the panel until a countdown, a touch
 * or detach dismisses it.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.anim.LiveMiniPlayerPKAnimHelper
import com.zentezo.zalnera.live.service.common.utils.LiveFloatAttachHelper
import com.zentezo.zalnera.live.service.common.utils.LiveFloatListener
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKSupportViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveMiniPkPanelBinding
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 直播间PK小窗
 * 匹配中界面
 *  - 双方头像
 * PK进行中界面
 *  - 双方PK得分
 * PK结束界面
 *  - 胜负标识
 */
class LiveMiniPlayerPanel : ConstraintLayout {

    /**
     * Inflated in initView with this view as parent, so every constructor has it ready before any
     * other member reads it.
     */
    internal lateinit var binding: LiveMiniPkPanelBinding
    /**
     * Lazy so the helper is built only after binding exists; touching it earlier would throw.
     */
    private val mPKAnimHelper by lazy { LiveMiniPlayerPKAnimHelper(binding) }

    private lateinit var viewModel: LivePKSupportViewModel
    /** 折叠引导界面的浮层 */
    private var popupWindow: PopupWindow? = null
    /** 当前正在显示的组件：匹配中 / 进行中 / 结束，动画结束后再隐藏 */
    private var currentVisibleGroup: View? = null
    /**
     * The running cross-fade, kept so a later status change, a missing result or detach can cancel
     * it or strip its listeners.
     */
    private var animator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Status 3 is treated as ended, 2 as in progress, anything else as matching. Null info does
     * not clear the views; it only fades the panel out, and only when the view model exists and
     * reports the panel as open.
     */
    fun setLivePKInfo(livePKInfo: LivePKInfo?) {
        Logz.tag("LivePKTag").d("mini ui render. pk state = ${livePKInfo?.status}")
        if (livePKInfo == null) {
            // pk信息被清空时，如果小窗处于展开状态，先走退出动画，再隐藏布局
            if (this::viewModel.isInitialized && viewModel.isFold()) {
                scheduleExitAnim()
            }
            return
        }

        val leftPlayerInfo = livePKInfo.players.getOrNull(0)
        val rightPlayerInfo = livePKInfo.players.getOrNull(1)

        // PK结束：展示胜负标识
        if (livePKInfo.status == 3) {
            // A missing left player or a null result falls to -1. 1 means the left side won, 2
            // means the right side won, and any other value shows draw labels.
            when (leftPlayerInfo?.matchResult ?: -1) {
                1 -> {
                    binding.ivLeftResult.setImageResource(R.drawable.live_pk_left_winner_label)
                    binding.ivRightResult.setImageResource(R.drawable.live_pk_right_loser_label)
                }
                2 -> {
                    binding.ivLeftResult.setImageResource(R.drawable.live_pk_left_loser_label)
                    binding.ivRightResult.setImageResource(R.drawable.live_pk_right_winner_label)
                }
                -1 -> {
                    // Cancelling the animator runs its end listener, which completes any pending
                    // swap. The result container is then hidden, and the method returns without
                    // calling updateVisibleGroup.
                    animator?.cancel()
                    binding.pkResultContainer.setGone()
                    return
                }
                else -> {
                    binding.ivLeftResult.setImageResource(R.drawable.live_pk_left_draw_label)
                    binding.ivRightResult.setImageResource(R.drawable.live_pk_right_draw_label)
                }
            }
        } else if (livePKInfo.status == 2) {
            // PK进行中：展示双方得分
            (leftPlayerInfo?.score ?: 0).let {
                // Scores are capped for display: 99999 shows as "99999", while 100000 or more
                // shows "10w+". A missing player shows 0.
                binding.tvLeftProgress.text = if (it > 99999) {
                    "10w+"
                } else {
                    it.toString()
                }
            }
            (rightPlayerInfo?.score ?: 0).let {
                binding.tvRightProgress.text = if (it > 99999) {
                    "10w+"
                } else {
                    it.toString()
                }
            }
        } else {
            // Avatars load only when myLiveInfo exists; otherwise the previous image stays. Each
            // side uses its own border color and placeholder.
            leftPlayerInfo?.myLiveInfo?.let {
                GlideUtils.loadUrlWithOptions(
                    context,
                    it.cover,
                    binding.ivLeftAvatar,
                    GlideUtils.buildCircleBorderOptionsById(
                        context = context,
                        borderWidth = 1f,
                        borderColor = ContextCompat.getColor(context, R.color.color_68c0ff),
                        resourceId = R.drawable.default_user_cover
                    )
                )
            }
            rightPlayerInfo?.myLiveInfo?.let {
                GlideUtils.loadUrlWithOptions(
                    context,
                    it.cover,
                    binding.ivRightAvatar,
                    GlideUtils.buildCircleBorderOptionsById(
                        context = context,
                        borderWidth = 1f,
                        borderColor = ContextCompat.getColor(context, R.color.color_ffbafc),
                        resourceId = R.drawable.live_pk_matching_target_avatar_over
                    )
                )
            }
        }
        // Reached for every non-null info except the -1 result case above.
        updateVisibleGroup(livePKInfo.status)
    }

    /**
     * Once the helper reports a saved position, the base top is ignored so the position the user
     * dragged to is kept.
     */
    fun setBaseTop(baseTop: Int) {
        val attachHelper = LiveFloatAttachHelper.attach(this)
        if (attachHelper.isPositionSaved()) {
            return
        }
        attachHelper.setBaseTop(baseTop.toFloat())
    }

    /**
     * The same range is used for both entries of the edge map.
     */
    fun setEdgeRange(ofEdge: FloatArray) {
        LiveFloatAttachHelper.attach(this)
            .setEdgeMap(arrayOf(ofEdge, ofEdge))
    }

    private fun initView() {
        binding = LiveMiniPkPanelBinding.inflate(LayoutInflater.from(context), this)
        // The matching container counts as the visible group until the first status arrives.
        currentVisibleGroup = binding.matchingContainer
        PPVMOwnsProviders.of(
            this,
            LivePKSupportViewModel::class.java
        ) { viewModel ->
            this.viewModel = viewModel
            LifecycleOwnerRegistry.attach(this).let {
                viewModel.countDownLiveData.observe(it) { count ->
                    if ((count ?: 0) > 0) {
                        // Converts milliseconds to mm:ss, for example 125000 → 125 s → "02:05".
                        // Hours are dropped by the modulo, so 3725000 also shows "02:05". Zero,
                        // negative or null values leave the last text in place.
                        val diff = (count ?: 0L) / 1000
                        val sec = diff % 60
                        val minute = (diff % 3600) / 60
                        binding.tvPkTime.text = String.format("%02d:%02d", minute, sec)
                    }
                }
                viewModel.statusTextLiveData.observe(it) { data ->
                    data?.let { text -> binding.tvPkStateText.text = text }
                }
                viewModel.foldLiveData.observe(it) { isFold ->
                    if (isFold?.fold == true) {    // 展开
                        // After the show animation ends, the PK countdown starts if there is one;
                        // otherwise the guide-dismiss countdown starts. Both end in hideMiniPanel.
                        // The guide appears only if it has not been marked as seen.
                        showPanel {
                            if (!viewModel.startIfHasPKCountDown { hideMiniPanel() }) {
                                viewModel.startGuideDismissCountDown { hideMiniPanel() }
                            }
                            // 第一次
                            if (!LiveMmKvUtils.checkPkMiniPanelGuide()) {
                                showGuideView()
                            } else {
                                popupWindow?.dismiss()
                            }
                        }
                    } else { // 折叠
                        // Folding hides the panel at once, with no animation.
                        setGone()
                    }
                }
            }
        }
        setListeners()
    }

    /**
     * 更新显示的组件
     */
    private fun updateVisibleGroup(status: Int) {
        // The root is reset to fully opaque before any container is shown.
        binding.root.alpha = 1f
        val newVisibleGroup = when (status) {
            3 -> {
                binding.pkResultContainer
            }

            2 -> {
                binding.pkingContainer
            }

            else -> {
                binding.matchingContainer
            }
        }
        // Made visible before the equality check, so a repeated status still keeps its container
        // shown.
        newVisibleGroup.setVisible()
        if (newVisibleGroup == currentVisibleGroup) {
            return
        }
        if (this::viewModel.isInitialized && viewModel.isFold()) {
            // Cancel comes before removing listeners, so the old animation's end listener still
            // commits its swap. currentVisibleGroup therefore holds that animation's target when
            // the new fade starts.
            currentVisibleGroup?.setVisible()
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
            animator = ValueAnimator.ofFloat(0f, 1f)
                .apply {
                    duration = 300L
                    addUpdateListener {
                        val fraction = it.animatedValue as Float
                        // Linear cross-fade: at fraction 0.3 the old group has alpha 0.7 and the
                        // new one 0.3.
                        currentVisibleGroup?.alpha = 1 - fraction
                        newVisibleGroup.alpha = fraction
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The old group is hidden and its alpha restored to 1, so it appears
                            // opaque if it later becomes visible through the instant-swap path.
                            currentVisibleGroup?.setGone()
                            currentVisibleGroup?.alpha = 1f
                            currentVisibleGroup = newVisibleGroup
                        }
                    })
                }
            animator?.start()
        } else {
            currentVisibleGroup?.setGone()
            currentVisibleGroup = newVisibleGroup
        }
    }

//=========================================
// 界面动画方法
//=========================================

    /**
     * 展示PK小窗
     */
    private fun showPanel(onAnimEnd: () -> Unit) {
        // The open animation starts, the view becomes visible and an open event is tracked.
        // onAnimEnd runs when the animation completes.
        mPKAnimHelper.animateFold(true)
            .startAnimation(onAnimEnd = onAnimEnd)
        setVisible()
        LivePKCobuber.trackPkCardFold(true)
    }

    /**
     * 关闭PK小窗
     */
    private fun hideMiniPanel() {
        // Closes with a 200 ms animation, then asks the view model to switch state. Its callback
        // restarts the guide-dismiss countdown, which calls back into this method, and shows the
        // guide if it has not been seen.
        popupWindow?.dismiss()
        mPKAnimHelper.animateFold(false).startAnimation(
            200L,
            onAnimEnd = {
                viewModel.switchFoldOrExpand(false) {
                    viewModel.startGuideDismissCountDown { hideMiniPanel() }
                    if (!LiveMmKvUtils.checkPkMiniPanelGuide()) {
                        showGuideView()
                    }
                }
            }
        )
    }

    /**
     * 退出动画结束后隐藏小窗
     */
    private fun scheduleExitAnim() {
        popupWindow?.dismiss()
        // Fades out, then removes the panel from layout; used when the PK info is cleared.
        mPKAnimHelper.fadeOut().startAnimation(onAnimEnd = { setGone() })
    }

    private fun setListeners() {
        // Tapping the panel closes it through hideMiniPanel.
        click(800L) {
            hideMiniPanel()
        }
        LiveFloatAttachHelper.attach(this).setListener(object : LiveFloatListener {
            // Reset on every touch down, so the drag event is tracked once per gesture rather than
            // once per scroll step.
            private var isFirst = false
            override fun onDown(x: Float, y: Float) {
                popupWindow?.dismiss()
                isFirst = false
            }

            override fun onScroll(anchorType: Int, x: Float, y: Float, dragging: Boolean) {
                // Only non-drag scroll updates store the anchor type, the panel size and the
                // position in the view model.
                if (!dragging) {
                    // 非拖动时记录吸附方向与位置
                    PPVMOwnsProviders.of(
                        this@LiveMiniPlayerPanel,
                        LivePKSupportViewModel::class.java
                    ) {
                        it.setAnchorData(anchorType, width, height, x, y)
                    }
                }
                if (!isFirst) {
                    isFirst = true
                    LivePKCobuber.trackPkCardDrag()
                }
            }

        })
    }

    private fun showGuideView() {
        // popupWindow is never set back to null after dismissal, so each panel instance shows the
        // guide at most once, and only while the guide has not been marked as seen.
        if (LiveMmKvUtils.checkPkMiniPanelGuide() || popupWindow != null) {
            return
        }
        val tipImageView = AppCompatImageView(context)
        tipImageView.setImageResource(R.drawable.live_pk_mini_panel_guide)
        val anchor = binding.ivBg
        val window = PopupWindow(
            tipImageView,
            ViewUtils.dpToPx(108f),
            ViewUtils.dpToPx(43f)
        ).apply {
            this.isTouchable = true
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        popupWindow = window
        // The negative y offset moves the popup up from below the anchor by the panel height, the
        // image's intrinsic height and 4 dp, placing it above the panel.
        window.showAsDropDown(
            anchor,
            0,
            -(this@LiveMiniPlayerPanel.height + tipImageView.drawable.intrinsicHeight + ViewUtils.dpToPx(
                4f
            ))
        )

        // The popup is dismissed when the guide countdown finishes.
        viewModel.startGuideDismissCountDown {
            popupWindow?.dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are stripped so a late animation callback no longer changes the views, and the
        // guide popup is dismissed with the view.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        popupWindow?.dismiss()
    }

}
