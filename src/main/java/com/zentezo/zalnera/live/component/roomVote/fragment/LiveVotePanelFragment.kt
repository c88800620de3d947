/*
 * Shows the live-room vote panel, which switches between a large expanded panel and a draggable
 * mini view, and removes itself from its parent once polling reports status 4. Polling starts with
 * the cached liveId, and the vote view model's LiveData drives the titles, countdown, banner and
 * pop-ups through the observers. Dragging the mini view writes anchor data into foldToolViewModel,
 * and both fold and expand animations read that data. The binding is set only in initView, so
 * setupContent, initObserver and the layout helpers depend on initView having run first.
 * guidePopup and baseViewCleanup hold state that click handlers and onDestroyView clean up.
 */
package com.zentezo.zalnera.live.component.roomVote.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider

import com.zentezo.zalnera.live.component.roomVote.anim.LiveVoteAnimHelper
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteExpandView
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteMiniView
import com.zentezo.zalnera.live.service.common.utils.LiveFloatAttachHelper
import com.zentezo.zalnera.live.service.common.utils.LiveFloatListener
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveFoldToolViewModel
import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveVoteViewModel
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentVotePanelBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 直播间投票面板Fragment，持有[LiveVoteViewModel]进行轮询，投票结束(status=4)时移除自身。
 * 点击Mini小窗或收缩面板时，在[LiveVoteExpandView]、[LiveVoteMiniView]两个view之间切换展示。
 */
class LiveVotePanelFragment : VmV2BaseFragment<LiveVoteViewModel>() {
    /**
     * Assigned only in initView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LiveFragmentVotePanelBinding

    /**
     * Created lazily once and reused for both the fold and the expand animation.
     */
    private val animHelper by lazy { LiveVoteAnimHelper() }
    /**
     * Scoped to this fragment; the drag listener writes its anchor data and both animations read
     * it.
     */
    private val foldToolViewModel by lazy { ViewModelProvider(this).get(LiveFoldToolViewModel::class.java) }
    /**
     * Assigned only in showGuideView and never reset to null, so the guide pop-up appears at most
     * once per fragment instance, even after it is dismissed.
     */
    private var guidePopup: PopupWindow? = null
    /**
     * Set by alignBaseView and run in onDestroyView, so the global layout listener does not stay
     * registered on the chat container's tree after this view is gone.
     */
    private var baseViewCleanup: (() -> Unit)? = null // baseView layout监听的注销方法

    /**
     * Read once on first access; later changes to the player's liveId do not reach this fragment.
     */
    private val liveId by lazy { LivePlayerHelper.getInstance().liveId }

    override fun getViewModel(): BaseV2ViewModel = voteViewModel
    protected val voteViewModel by lazy { ViewModelProvider(this).get(LiveVoteViewModel::class.java) }
    override fun getLayoutResId(): Int = R.layout.live_fragment_vote_panel

    override fun initWidgets() {
        // Polling results arrive through voteLiveData; a status of 4 in those results removes this
        // fragment.
        voteViewModel.startVotePolling(liveId)
    }

    override fun setupContent() {
        // 缩起/展开面板结果内容
        binding.expandView.setOnPanelItemClickListener(object : LiveVoteExpandView.OnPanelItemClickListener {
            override fun onMinimizeClick() {
                // The value may still be null before the first poll, so tracking falls back to
                // status 0 and type 0.
                val voteBean = voteViewModel.voteLiveData.value
                // 埋点上报：缩起投票详情浮层
                LiveVoteCobubUtils.trackVoteCollapse(
                    liveId,
                    voteBean?.status ?: 0,
                    voteBean?.voteType ?: 0
                )
                // The true flag takes the minimize direction. The guide is shown only after the
                // animation ends, so the pop-up anchors to the mini view in its final place.
                animHelper.startFoldOrExpandAnim(
                    binding.expandView,
                    binding.expandView.getContentContainer(),
                    binding.miniView,
                    binding.miniView.getContentContainer(),
                    true,
                    foldToolViewModel.anchorData,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            showGuideView()
                        }
                    }
                )
            }

            override fun onRuleClick() {
                // Opens the rule page only when data and ruleAction are both present; the tracking
                // below runs either way.
                voteViewModel.voteLiveData.value?.ruleAction?.let {
                    ActionJumpUtils.openActionWithParams(requireContext(), it)
                }

                val voteBean = voteViewModel.voteLiveData.value
                LiveVoteCobubUtils.trackVoteRules(
                    liveId,
                    voteBean?.status ?: 0,
                    voteBean?.voteType ?: 0
                )
            }

        })
        binding.miniView.click {
            val voteBean = voteViewModel.voteLiveData.value
            // 埋点：展开投票详情浮层
            LiveVoteCobubUtils.trackVoteExpand(
                liveId,
                voteBean?.status ?: 0,
                voteBean?.voteType ?: 0
            )
            // Dismissed before expanding so the guide does not stay attached to a view that is
            // about to be hidden.
            guidePopup?.dismiss()
            animHelper.startFoldOrExpandAnim(
                binding.expandView,
                binding.expandView.getContentContainer(),
                binding.miniView,
                binding.miniView.getContentContainer(),
                false,
                foldToolViewModel.anchorData,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The mini view is hidden only when the expand animation finishes, so it
                        // stays visible while the animation runs.
                        binding.miniView.setGone()
                    }
                }
            )
        }
    }

    override fun initObserver() {
        voteViewModel.voteLiveData.observe(this) {
            // While the panel is folded into the mini view, new polls do not reopen the expanded
            // panel.
            if (!binding.miniView.isVisible()) {
                binding.expandView.setVisible()
            }
            // voteType 2 selects the camp layout; every other value selects the single layout.
            if (it.voteType == 2) {
                binding.expandView.showCampFragment(childFragmentManager)
            } else {
                binding.expandView.showSingleFragment(childFragmentManager)
            }
            binding.expandView.setTopicTitle(it.theme)

            // Statuses 1 to 3 each set a countdown title. Any other status leaves the previous
            // title in place.
            when (it.status) {
                1 -> {
                    binding.expandView.setCountDownTitle("组队")
                }
                2 -> {
                    binding.expandView.setCountDownTitle("投票")
                }
                3 -> {
                    binding.expandView.setCountDownTitle("惩罚")
                }
                4 -> {
                    // status=4代表本次投票整体结束，此时移除面板
                    Logz.tag("tag_live_vote_tool").i("polling到投票已结束，removeVotePanelFragment")
                    // Allowing state loss lets the removal go through even after the state has
                    // been saved. The rest of this callback, including setVoteTheme, still runs in
                    // the same pass.
                    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                }
            }
            binding.miniView.setVoteTheme(it.theme)
        }
        voteViewModel.countDownInfoLiveData.observe(this) {
            binding.expandView.setCountDownTime(it)
        }
        voteViewModel.tipsBannerLiveData.observe(this) {
            binding.expandView.setTipsBannerData(it)
        }
        // Type 2 shows the settlement dialog and type 3 shows a toast. All other types are
        // ignored.
        voteViewModel.liveVoteToolInfoLiveData.observe(this) { event ->
            if (event.type == 2) {
                // 2表示结算弹窗
                val userIcon = event.winnerUserPortrait.orEmpty()
                val userName = event.winnerUserName.orEmpty()
                val content = event.content.orEmpty()
                LiveVoteAchievementFragment.newInstance(userIcon, userName, content).show(childFragmentManager, "LiveVoteAchievementFragment")
            } else if (event.type == 3) {
                // 3表示toast弹窗
                event.content?.takeIf { it.isNotEmpty() }?.let {
                    ShowUtils.showToast(ApplicationContext.getAppContext(), it)
                }
            }
        }
    }

    private fun initPanelExpandOrFold() {
        // 面板初始化，从缩起的小面板开始。
        LiveFloatAttachHelper.attach(binding.miniView).setListener(object : LiveFloatListener {

            private var scrolled = false
            override fun onDown(x: Float, y: Float) {
                guidePopup?.dismiss()
                this.scrolled = false
            }

            override fun onScroll(anchor: Int, x: Float, y: Float, isActionUp: Boolean) {
                val type = anchor
                if (!isActionUp) {
                    // The anchor is stored only while the finger is down; the position reported
                    // with the up event is not saved.
                    foldToolViewModel.setAnchorData(type, binding.miniView.width, binding.miniView.height, x, y)
                }
                if (!this.scrolled) this.scrolled = true
            }

        })

        activity?.apply {
            val chatContainer = findViewById<View>(R.id.live_studio_main_chat_container)
            // A missing container gives 0, and the checks below treat that as "not available".
            val topChatContainer = if (chatContainer != null) getViewScreenTop(chatContainer) else 0

            val luckGiftRankList: View? = findViewById(R.id.live_lizhi_rank_layout)  // 上方排行榜
            val top = if (luckGiftRankList != null) getViewScreenTop(luckGiftRankList) else 0

            val chatToolbar = findViewById<View>(R.id.live_chat_toolbar) // 下面工具栏
            val bottom = if (chatToolbar != null) getViewScreenTop(chatToolbar) else 0

            // 动态精确设置悬浮窗的拖动范围，悬浮窗的顶部和bottom
            if (luckGiftRankList != null && chatToolbar != null && top != 0 && bottom != 0) {
                binding.root.measure(0, 0)
                // The bounds are fractions of the root's height. For example, a rank list at 300,
                // a toolbar at 1500 and a root height of 2000 give [0.15, 0.75].
                view?.isLaidOut { cw, ch ->
                    binding.miniView.setEdgeRange(floatArrayOf(top / ch.toFloat(), bottom / ch.toFloat()))
                }
            }
            if (chatContainer != null && topChatContainer != 0) {
                binding.miniView.isLaidOut { cw, ch ->
                    val transMoveY = topChatContainer - binding.miniView.top
                    binding.miniView.setBaseTop(transMoveY)
                }
            }
            chatContainer?.apply {
                alignBaseView(binding.expandView, this, topChatContainer)
            }
        }
    }

    /**
     * Applies the initial top margin at once, then on every global layout re-reads the base view's
     * screen top. The margin is updated only when that value is positive and differs from
     * topValue, the last value applied.
     */
    private fun alignBaseView(alignedView: View, baseView: View, top: Int) {
        var topValue = top
        val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewTop = getViewScreenTop(baseView)
                if (topValue != viewTop && viewTop > 0) {
                    topValue = viewTop
                    (alignedView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = viewTop
                        // requestLayout starts another layout pass that calls this listener again.
                        // Because topValue now equals viewTop, that pass changes nothing, so the
                        // updates stop.
                        alignedView.requestLayout()
                    }
                }
            }
        }
        baseView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        (alignedView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = top
        }
        // Holds a single cleanup; a second call would overwrite the first, and that earlier
        // listener would stay registered.
        baseViewCleanup = {
            baseView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * return 当前View左上角在全屏下的纵坐标
     */
    private fun getViewScreenTop(baseView: View) : Int {
        // getLocationOnScreen fills x at index 0 and y at index 1; only y is returned.
        val topLocation = IntArray(2)
        baseView.getLocationOnScreen(topLocation)
        return topLocation[1]
    }

    private fun showGuideView() {
        // Skips when the stored guide check returns true, or when a pop-up was already created for
        // this fragment.
        if (LiveMmKvUtils.checkVoteMiniPanelGuide() || guidePopup != null) return
        // 动态创建箭头View
        val arrowView = AppCompatImageView(binding.miniView.context).apply {
            setImageResource(R.drawable.live_pk_mini_panel_guide)
        }
        // Fixed size of 108 × 43 dp; the transparent background keeps the area around the arrow
        // image see-through.
        val popup = PopupWindow(arrowView, ViewUtils.dpToPx(108f), ViewUtils.dpToPx(43f)).apply {
            isTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        guidePopup = popup
        // 将 View 的 top 设置 offset 后显示 PopupWindow
        popup.showAsDropDown(binding.miniView, 0, -(binding.miniView.height + arrowView.drawable.intrinsicHeight + ViewUtils.dpToPx(4f)))
        // 倒计时消失
        voteViewModel.startGuideDismissCountDown { guidePopup?.dismiss() }
    }

    override fun initView(view: View) {
        binding = LiveFragmentVotePanelBinding.bind(view)
        initPanelExpandOrFold()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (baseViewCleanup != null) baseViewCleanup?.invoke()
        // Dismissed here so the pop-up does not stay on screen anchored to a destroyed view.
        guidePopup?.dismiss()
    }

}
