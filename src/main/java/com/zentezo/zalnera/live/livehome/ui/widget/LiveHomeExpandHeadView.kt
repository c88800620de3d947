/*
 * An AppBarLayout header for one live-home tab that can hold a tappable top spacer and a match
 * card, and folds the card away once the user scrolls past it. Card results from
 * HomeLiveRoomViewModel are filtered by the tabId set in setTabInfo, then shown in a recommend or
 * sister card view added as a scrolling child. The LiveHomeBehavior created in init holds the
 * fullScroll and limitScroll flags. Expanding, folding and the top checks all read or write those
 * flags. An offset listener caches verticalOffset and folds the card when the header collapses in
 * full-scroll mode.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateCardType
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.live.livehome.utils.LiveHomeBehavior
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.abs

class LiveHomeExpandHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    companion object {
        val SPACE_SIZE = 110.dp
        /**
         * Delay before expand clears animating and runs its callback: 300 ms when animated, 100 ms
         * otherwise.
         */
        fun getLockedTime(needAnim: Boolean) = if (needAnim) 300L else 100L
    }

    private lateinit var mViewModel: HomeLiveRoomViewModel

    private var matchView: BaseLiveHomeMatchView? = null
    private var cardType = 0

    /**
     * Last offset from the listener: 0 when fully expanded, falling to -totalScrollRange when
     * fully collapsed.
     */
    private var verticalOffset: Int = 0
    /**
     * True during an expand, so the offset listener does not fold the card while the header is
     * moved in code.
     */
    private var animating = false

    private var foldEnabled = false
    private var foldBlock: (() -> Unit)? = null
    private var matchBlock: ((Boolean) -> Unit)? = null
    private var clickBlock: (() -> Unit)? = null

    private var tabName = ""
    private var tabId = ""

    /**
     * Built once and reused each time it is attached or removed. SCROLL_FLAG_SCROLL lets it scroll
     * off with the content.
     */
    private val mSpace by lazy {
        View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, SPACE_SIZE).also {
                it.scrollFlags = LayoutParams.SCROLL_FLAG_SCROLL
            }
        }
    }

    private lateinit var mBehavior: LiveHomeBehavior

    /**
     * 是否展开
     * @param needAnim 是否带动画
     */
    fun expand(needAnim: Boolean = true, block: (() -> Unit)? = null) {
        // Turns full scrolling back on, so the whole range, card included, can be scrolled again.
        mBehavior.fullScroll = true
        // A negative offset means the header is at least partly collapsed. At 0 there is nothing
        // to expand, so the callback runs at once.
        if (verticalOffset < 0) {
            animating = true
            // Animates only when the view is already laid out; otherwise it jumps straight to
            // expanded.
            setExpanded(true, needAnim && ViewCompat.isLaidOut(this))

            postDelayed({
                animating = false
                block?.invoke()
            }, getLockedTime(needAnim))
        } else {
            block?.invoke()
        }
    }

    /**
     * 仅折叠状态展开，避免展开动画效果
     */
    fun expandIfFolded() {
        // Expands only while folded (fullScroll cleared), and without animation.
        if (!mBehavior.fullScroll) {
            expand(needAnim = false)
        }
    }

    fun setTabInfo(
            tabId: String,
            tabName: String,
            foldBlock: (() -> Unit)?,
            matchBlock: (Boolean) -> Unit
    ) {
        this.tabId = tabId
        this.tabName = tabName
        this.foldBlock = foldBlock
        this.matchBlock = matchBlock
    }

    fun setTopSpace(
            hasSpace: Boolean,
            height: Int,
            clickBlock: () -> Unit,
            showBlock: () -> Unit
    ) {
        if (hasSpace) {
            with(mSpace) {
                val translateSpaceHeight = LiveHomeActBgImageView.translateSpaceHeight(height)
                // Reassigns the params only when the height changes, because setting layoutParams
                // requests a new layout.
                if (layoutParams.height != translateSpaceHeight) {
                    layoutParams = layoutParams.apply { this.height = translateSpaceHeight }
                }
                if (parent == null) {
                    // Index 0 keeps the spacer above the match card.
                    addView(this, 0)
                }
                this@LiveHomeExpandHeadView.clickBlock = clickBlock
                isLaidOut { _, _ -> showBlock() }
            }
        } else {
            this.clickBlock = null
            if (mSpace.parent != null) {
                removeView(mSpace)
            }
        }
        // isSpaceAttached needs both this flag and an attached spacer.
        mBehavior.limitScroll = hasSpace
    }

    fun resumeMatch() {
        matchView?.onDetach()
    }

    fun setMatchVisible(isVisibleToUser: Boolean) {
        matchView?.setVisibleToUser(isVisibleToUser)
    }

    fun getMatchHeight(): Int {
        return matchView?.height ?: 0
    }

    fun getTopOffsetProgress(): Float {
        // Returns NaN when there is nothing to scroll, so callers must check for it before use.
        if (totalScrollRange <= 0) return Float.NaN
        // The card's height is taken off both sides while the spacer is attached. With card 200,
        // range 500 and offset -350, (350-200)/(500-200) gives 0.5. Offsets inside the card height
        // clamp to 0.
        return MathUtils.clamp(
                (abs(mBehavior.topAndBottomOffset)
                        - if (isSpaceAttached()) getMatchHeight() else 0).toFloat()
                        / (totalScrollRange - if (isSpaceAttached()) getMatchHeight() else 0),
                0f,
                1f
        )
    }

    fun setFoldEnable(value: Boolean) {
        foldEnabled = value
        if (!foldEnabled) {
            // With folding off, the header goes back to scrolling its full range.
            mBehavior.fullScroll = true
        }
    }

    /**
     * With a range of 400, an offset of -400 gives 0, so the header counts as fully collapsed.
     */
    fun isFullyCollapsed() = totalScrollRange + verticalOffset <= 0

    fun isAtTop(): Boolean {
        // In full-scroll mode, only a fully expanded header counts as at the top.
        return if (mBehavior.fullScroll) {
            verticalOffset >= 0
        } else {
            if (isSpaceAttached()) {
                // When folded with the spacer, any offset within the card height counts as the
                // top. With card 200, an offset of -150 is the top.
                verticalOffset >= -getMatchHeight()
            } else {
                // When folded without the spacer, full collapse counts as the top.
                totalScrollRange + verticalOffset <= 0
            }
        }
    }

    fun isFoldEnabled() = foldEnabled

    fun pauseMatch() {
        matchView?.onReady()
    }

    /**
     * 仅推荐卡片：显示并通知卡片
     */
    fun showRecommendMatch() {
        val view = matchView
        if (view is LiveHomeMatchRecomandView) {
            view.setVisible()
            view.startEntranceAnimation()
        }
    }

    init {
        elevation = 0f
        setBackgroundColor(Color.TRANSPARENT)
        // The behavior is attached only after layout, and only when the parent is a
        // CoordinatorLayout.
        isLaidOut { _, _ ->
            (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
                it.behavior = mBehavior
            }
        }
        setOnClickListener {
            // Taps count only while the spacer is shown.
            if (isSpaceAttached()) {
                clickBlock?.invoke()
            }
        }

        PPVMOwnsProviders.of(this, HomeLiveRoomViewModel::class.java) { vm ->
            mViewModel = vm
            val owner = LifecycleOwnerRegistry.attach(this)
            mViewModel.onMatchCardFirstResult.observe(owner) { cards ->
                if (tabId != cards.exId) {
                    return@observe
                }
                Logz.tag("LiveHomeTopAreaView").d(" ---->tabId =$tabId   tabName = $tabName")
                // Null or empty data removes the card and reports false to matchBlock.
                if (cards.datas.isNullOrEmpty()) {
                    matchView?.let {
                        removeView(it)
                    }
                    matchBlock?.invoke(false)
                    return@observe
                }

                // The card view is rebuilt only when the card type changes or none is attached;
                // otherwise the same view just takes new data.
                if (cardType != cards.cardType || matchView?.parent == null) {
                    cardType = cards.cardType
                    matchView?.let { removeView(it) }

                    // Only the RECOMMAND card type gets the recommend view. Every other type gets
                    // the sister view.
                    matchView = if (cards.cardType == LiveHomeCateCardType.RECOMMAND.cardType) {
                        LiveHomeMatchRecomandView(context)
                    } else {
                        LiveHomeMatchSisterView(context)
                    }.apply {
                        setTabName(this@LiveHomeExpandHeadView.tabName)
                        addScrollableView(this)
                        // A zero minimum height lets the card scroll away entirely.
                        minimumHeight = 0
                    }
                }

                matchView?.apply {
                    setVisibleToUser(true)
                    updateData(cards.datas, true)
                    // Once the card is laid out, the tab is told a card exists. If folding is
                    // enabled and the find button is not hidden, the header starts folded, offset
                    // by the card's height, with the card hidden.
                    isLaidOut { _, height ->
                        matchBlock?.invoke(true)
                        if (foldEnabled && !CommonDataStoreServiceProvider.isLiveHomeFindBtnHide()) {
                            mBehavior.fullScroll = false
                            mBehavior.setTopAndBottomOffset(-height)
                            matchView?.setInVisible()
                        }
                    }
                }
            }

            // 更新卡片数据
            mViewModel.onMatchCardUpdateNumResult.observe(owner) { cards ->
                if (tabId != cards.exId) {
                    return@observe
                }
                // Count updates only refresh an existing card and never create one.
                cards.datas?.let {
                    matchView?.updateData(it, false)
                }
            }
        }

        addOnOffsetChangedListener(OnOffsetChangedListener { _, offset ->
            verticalOffset = offset
            // Folding needs folding enabled, an existing card and no expand in progress.
            if (foldEnabled && matchView != null && !animating) {
                // Reaching full collapse in full-scroll mode switches to folded, hides the card
                // and notifies foldBlock.
                if (mBehavior.fullScroll && totalScrollRange + verticalOffset <= 0) {
                    mBehavior.fullScroll = false
                    // Asks ancestor views not to intercept this touch gesture.
                    requestDisallowInterceptTouchEvent(true)
                    matchView?.setInVisible()
                    foldBlock?.invoke()
                }
            }
        })

        // Constructed with this view so the behavior can act on this header.
        mBehavior = LiveHomeBehavior(context, attrs, this)
    }

    private fun addScrollableView(v: View) {
        addView(
                v,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                    // The card is inset 16 dp on each side and scrolls with the content.
                    it.leftMargin = 16.dp
                    it.rightMargin = 16.dp
                    it.scrollFlags = LayoutParams.SCROLL_FLAG_SCROLL
                }
        )
    }

    /**
     * True only when limitScroll is set and the spacer is attached.
     */
    private fun isSpaceAttached() =
        mBehavior.limitScroll && mSpace.parent != null
}
