/*
 * Shows a compact voting panel that cycles item views through a ViewFlipper: one camp view per
 * camp, or one seat view per anchor. Both lists come from LiveVoteViewModel LiveData observed in
 * the constructor. Each bind filters the incoming list, removes cached views whose id is gone,
 * rebinds or creates views for the rest, and adds any view not yet in the flipper. When the status
 * is 3 it then sets the result icon for the current child. campItemViews and seatItemViews keep
 * item views across updates and are emptied on detach together with the flipper's children, while
 * flipping and theme scrolling follow visibility.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.utils.LiveFloatAttachHelper
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveVoteViewModel
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewVoteMiniBinding

/**
 * 精简投票View
 */
class LiveVoteMiniView : ConstraintLayout {
    /**
     * Assigned as the first step of the constructor body; onVisibilityChanged checks isInitialized
     * so that a call arriving before that assignment does nothing.
     */
    private lateinit var binding: LiveViewVoteMiniBinding

    /**
     * Item views kept across binds and matched by campId or userId through a linear search; a view
     * in these lists may or may not currently be a child of the flipper.
     */
    private val campItemViews = mutableListOf<LiveVoteCampMiniBottomItemView>()
    private val seatItemViews = mutableListOf<LiveVoteSeatItemView>()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every shorter constructor ends here with defStyleRes 0, so the inflation and observers below
     * run whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        binding = LiveViewVoteMiniBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundResource(R.drawable.live_vote_mini_view_bg)
        setupTitleFont()
        //监听投票数据变化
        PPVMOwnsProviders.of(this, LiveVoteViewModel::class.java) { viewModel ->
            val lifecycleOwner = LifecycleOwnerRegistry.attach(this)
            //监听主播变化
            viewModel.anchorsLiveData.observe(lifecycleOwner) {
                bindAnchors(it)
            }

            //监听阵营变化
            viewModel.campLiveData.observe(lifecycleOwner) {
                bindCamps(it)
            }

            //监听倒计时结束事件
            viewModel.countDownInfoLiveData.observe(lifecycleOwner) { value ->
                when (viewModel.currentVoteStatus) {
                    // The title depends on viewModel.currentVoteStatus read at the moment of each
                    // emission, not on the emitted text; statuses 1 and 2 show the countdown box
                    // and any other status hides it.
                    1 -> {
                        binding.ivCountDownTitle.text = "组队"
                        binding.ivCountDown.text = value
                        binding.clVotingCountDown.setVisible()
                    }
                    2 -> {
                        binding.ivCountDownTitle.text = "投票"
                        binding.ivCountDown.text = value
                        binding.clVotingCountDown.setVisible()
                    }
                    else -> {
                        binding.clVotingCountDown.setGone()
                    }
                }
                if (value == TimeTransUtils.formatDuration(0L)) {
                    // The zero time marks the end of the countdown; rebinding the last known list
                    // of the active mode refreshes the view into its result state without waiting
                    // for new data.
                    if (viewModel.voteLiveData.value?.voteType != 2) {
                        // A null voteLiveData value also takes this branch, so the anchor list is
                        // the default and the camp list is rebound only when voteType is exactly
                        // 2.
                        bindAnchors(viewModel.anchorsLiveData.getValue())
                    } else {
                        bindCamps(viewModel.campLiveData.getValue())
                    }
                }
            }
        }
    }

    //获取内容容器视图
    fun getContentContainer(): View {
        return binding.root
    }

    private fun isInFlipper(itemView: View): Boolean {
        // indexOfChild compares by identity among direct children only, so a view whose data
        // matches but which is a different instance counts as not in the flipper.
        return binding.viewFlipper.indexOfChild(itemView) != -1
    }

    private fun hasCampView(campId: Long): Boolean {
        // Returns true on the first view with this campId; if duplicates existed, only the first
        // would be found and rebound.
        return campItemViews.find {
            it.campId == campId
        }.isNotNull()
    }

    private fun hasSeatView(userId: Long): Boolean {
        return seatItemViews.find {
            it.getUserId() == userId
        }.isNotNull()
    }

    private fun findCampView(campId: Long): LiveVoteCampMiniBottomItemView? {
        return campItemViews.find {
            it.campId == campId
        }
    }

    private fun findSeatView(userId: Long): LiveVoteSeatItemView? {
        return seatItemViews.find {
            it.getUserId() == userId
        }
    }


    /**
     * 更新倒计时结束之后的结果展示
     */
    private fun setCampResultAfterAnimation(camps: List<LiveVoteCampBean>) {
        // 监听 ViewFlipper 切换动画结束事件
        binding.viewFlipper.inAnimation?.let {
            // setAnimationListener replaces any listener set earlier on the same Animation, so at
            // each slide-in end only the list from the most recent result bind is used; with no
            // inAnimation the icon is set only during the bind.
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // At the end of a slide-in, currentView is the child that just appeared, so
                    // the icon follows whichever item is on screen.
                    setCurrentCampItemViewResultStatusIcon(camps)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
    }

    private fun setSeatResultAfterAnimation(anchors: List<LiveVoteAnchorInfoBean>) {
        // 监听 ViewFlipper 切换动画结束事件
        binding.viewFlipper.inAnimation?.let {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    setCurrentSingleItemViewResultStatusIcon(anchors)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    //设置标题字体
    private fun setupTitleFont() {
        binding.tvVoteTheme.setFontType(3)
    }

    //移除过期的阵营View
    private fun removeStaleCampViews(camps: List<LiveVoteCampBean>) {
        // An explicit iterator lets entries be removed while traversing without a
        // ConcurrentModificationException.
        val iterator = campItemViews.iterator()
        while (iterator.hasNext()) {
            val itemView = iterator.next()
            val voteCampBean = camps.find {
                itemView.campId == it.campId
            }
            //没命中
            if (voteCampBean.isNull() && isInFlipper(itemView)) {
                // Flipping is stopped before a child is removed; bindCamps starts it again at the
                // end when the view is visible.
                binding.viewFlipper.stopFlipping()
                binding.viewFlipper.removeView(itemView)
                iterator.remove()
            }
        }
    }

    //移除过期的单麦view
    private fun removeStaleSeatViews(anchorInfos: List<LiveVoteAnchorInfoBean>) {
        val iterator = seatItemViews.iterator()
        while (iterator.hasNext()) {
            val itemView = iterator.next()
            val anchorInfoEntity = anchorInfos.find {
                itemView.getUserId() == it.userId
            }
            //没命中
            if (anchorInfoEntity.isNull() && isInFlipper(itemView)) {
                binding.viewFlipper.stopFlipping()
                binding.viewFlipper.removeView(itemView)
                iterator.remove()
            }
        }
    }

    private fun bindCamps(camps: List<LiveVoteCampBean>?) {
        // A null or empty list leaves the current content untouched.
        if (camps.isNullOrEmpty()) return
        setFlipperTopMargin(47.getDp())
        // The whole list's status is taken from its first element; the filter below still checks
        // each element's own voteStatus.
        val voteStatus = camps[0].voteStatus
        binding.ivResultStatusIcon.quickVisible(voteStatus == 3)
        // In status 1 the flipper is hidden and stopped, but cached views and flipper children are
        // left in place for the next bind.
        if (voteStatus == 1) {
            setChoosingCampViewVisible(true)
            binding.viewFlipper.stopFlipping()
            binding.viewFlipper.setGone()
        } else {
            setChoosingCampViewVisible(false)
            binding.viewFlipper.setVisible()
            // Items at status 3 are kept only when state is 2 or 3, and items at any other status
            // are always kept; for example, states [2, 1, 3] at status 3 keep the first and third
            // camps.
            val containsNeedShowCampList: List<LiveVoteCampBean> = camps.filter {
                if (it.voteStatus == 3) {
                    it.state == 2 || it.state == 3
                } else {
                    true
                }
            }
            // If nothing survives the filter, the old item views stay and flipping is not
            // restarted.
            if (containsNeedShowCampList.isEmpty()) return
            //删除过期的
            this.removeStaleCampViews(containsNeedShowCampList)
            //添加新的
            this.addCampViews(containsNeedShowCampList)
            if (voteStatus == 3) {
                //处理倒计时结束时的结果展示
                this.setCurrentCampItemViewResultStatusIcon(containsNeedShowCampList)
                this.setCampResultAfterAnimation(containsNeedShowCampList)
            }
            if (!binding.viewFlipper.isFlipping && isVisible()) {
                binding.viewFlipper.startFlipping()
            }
        }
    }

    private fun addCampViews(containsNeedShowCampList: List<LiveVoteCampBean>) {
        containsNeedShowCampList.forEach { voteCampBean ->
            if (hasCampView(voteCampBean.campId)) {
                findCampView(voteCampBean.campId)?.bindCamp(voteCampBean)
            } else {
                campItemViews.add(LiveVoteCampMiniBottomItemView(context).also {
                    it.bindCamp(voteCampBean)
                })
            }
        }
        // The second pass attaches every cached view that is not yet a child, so new views are
        // appended after the existing ones, in list order.
        campItemViews.forEach { itemView ->
            if (!isInFlipper(itemView)) {
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    topMargin = 2.getDp()
                }
                binding.viewFlipper.addView(itemView, layoutParams)
            }
        }
    }

    private fun addSeatViews(stanchorInfos: List<LiveVoteAnchorInfoBean>) {
        stanchorInfos.forEach { anchorInfoEntity ->
            if (anchorInfoEntity.userId > 0) {
                if (hasSeatView(anchorInfoEntity.userId)) {
                    findSeatView(anchorInfoEntity.userId)?.setMiniViewData(anchorInfoEntity)
                } else {
                    seatItemViews.add(LiveVoteSeatItemView(context).also {
                        it.isClickable = false
                        it.isFocusable = false
                        it.setMiniViewData(anchorInfoEntity)
                    })
                }
            }
        }
        seatItemViews.forEach { itemView ->
            if (!isInFlipper(itemView)) {
                // Seat views use a fixed 42dp width, unlike camp views, which fill the flipper's
                // width.
                val layoutParams = FrameLayout.LayoutParams(42.getDp(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
                binding.viewFlipper.addView(itemView, layoutParams)
            }
        }
    }

    /**
     * Follows the same path as bindCamps but has no status 1 branch, so the flipper is never
     * hidden here.
     */
    private fun bindAnchors(anchors: List<LiveVoteAnchorInfoBean>?) {
        if (anchors.isNullOrEmpty()) return
        // The anchor layout uses a 44dp top margin against 47dp for camps, and each bind sets it
        // again because both modes share one flipper.
        this.setFlipperTopMargin(44.getDp())
        val voteStatus = anchors[0].voteStatus
        binding.ivResultStatusIcon.quickVisible(voteStatus == 3)
        val needShowList = anchors.filter {
            if (it.voteStatus == 3) {
                it.state == 2 || it.state == 3
            } else {
                true
            }
        }
        if (needShowList.isEmpty()) return
        //删除过期的
        this.removeStaleSeatViews(needShowList)
        //添加新的
        this.addSeatViews(needShowList)
        if (voteStatus == 3) {
            //处理倒计时结束时的结果展示
            this.setCurrentSingleItemViewResultStatusIcon(needShowList)
            this.setSeatResultAfterAnimation(needShowList)
        }
        if (!binding.viewFlipper.isFlipping && isVisible()) {
            binding.viewFlipper.startFlipping()
        }
    }

    //强制显示/隐藏 `正在选择阵营`视图
    private fun setChoosingCampViewVisible(visible: Boolean) {
        binding.ivChoosingCampStatus.quickVisible(visible)
    }

    //设置当前阵营的结果
    private fun setCurrentCampItemViewResultStatusIcon(containsNeedShowCampList: List<LiveVoteCampBean>) {
        val curChild = binding.viewFlipper.currentView
        // Camp and seat views share the flipper, so the type check and the contains check ensure
        // the current child belongs to the camp list; when no camp matches, the icon is left as it
        // was.
        if (curChild is LiveVoteCampMiniBottomItemView && campItemViews.contains(curChild)) {
            val findCamp = containsNeedShowCampList.find {
                it.campId == curChild.campId
            }
            if (findCamp.isNotNull()) {
                setResultStatusIcon(findCamp!!.state)
            }
        }
    }

    private fun setCurrentSingleItemViewResultStatusIcon(needShowList: List<LiveVoteAnchorInfoBean>) {
        val curChild = binding.viewFlipper.currentView
        if (curChild is LiveVoteSeatItemView && seatItemViews.contains(curChild)) {
            val findCamp = needShowList.find {
                it.userId == curChild.getUserId()
            }
            if (findCamp.isNotNull()) {
                setResultStatusIcon(findCamp!!.state)
            }
        }
    }

    private fun setResultStatusIcon(state: Int) {
        // State 2 picks live_vote_result_win_icon and every other state picks
        // live_vote_result_lose_icon.
        binding.ivResultStatusIcon.setImageResource(if (state == 2) R.drawable.live_vote_result_win_icon else R.drawable.live_vote_result_lose_icon)
    }

    private fun setFlipperTopMargin(topMargin: Int) {
        val layoutParams = binding.viewFlipper.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = topMargin
        }
        //重新赋值
        binding.viewFlipper.layoutParams = layoutParams
    }

    /**
     * The visibility argument belongs to changedView, which may be this view or one of its
     * ancestors.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!this::binding.isInitialized) return
        if (visibility == View.VISIBLE) {
            // Flipping starts only when there are children, so an empty flipper is not started.
            if (binding.viewFlipper.childCount > 0) {
                binding.viewFlipper.startFlipping()
            }
            if (!binding.tvVoteTheme.isScrolling()) {
                binding.tvVoteTheme.startScrolling()
            }
        } else {
            binding.viewFlipper.stopFlipping()
            binding.tvVoteTheme.stopScrolling()
        }
    }


    //设置基准top
    fun setBaseTop(baseTop: Int) {
        val attached = LiveFloatAttachHelper.attach(this)
        //如果坐标是自己存过的，就不处理了
        if (attached.isPositionSaved()) return
        attached.setBaseTop(baseTop.toFloat())
    }

    /**
     * 设置边缘区域
     */
    fun setEdgeRange(ofEdge: FloatArray) {
        // The same range is used for both entries of the edge map.
        LiveFloatAttachHelper.attach(this).setEdgeMap(arrayOf(ofEdge, ofEdge))
    }

    fun setVoteTheme(theme: String) {
        binding.tvVoteTheme.setText(theme)
        // Scrolling starts only if it is not already running.
        if (!binding.tvVoteTheme.isScrolling()) {
            binding.tvVoteTheme.startScrolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.tvVoteTheme.stopScrolling()
        binding.viewFlipper.stopFlipping()
        // Removing all children and clearing both lists below means that after reattaching, the
        // item views are rebuilt on the next bind instead of reused.
        binding.viewFlipper.removeAllViews()
        binding.viewFlipper.inAnimation?.let {
            it.cancel()
        }
        binding.viewFlipper.outAnimation?.let {
            it.cancel()
        }
        binding.viewFlipper.clearAnimation()
        campItemViews.clear()
        seatItemViews.clear()
    }
}
