/*
 * An app bar that stacks an optional tappable top spacer above a match card and drives folding
 * through a LiveHomeBehavior. The view model's match LiveData, filtered by tabId, builds or reuses
 * the card, and the card LiveData only refreshes an existing one. The offset listener records
 * verticalOffset; when folding is on and the bar reaches full collapse while limitScroll is set,
 * it clears limitScroll and fires foldBlock. expand sets limitScroll again and scrolls back.
 * setTabInfo must run before data is useful, because emissions whose exId differs from tabId
 * (empty at first) are dropped.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeActBgImageView
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateCardType
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.BaseLiveHomeMatchView
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeMatchRecomandView
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeMatchSisterView
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeBehavior
import com.zalnera.base.ext.doOnNextLayout
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.show
import com.zalnera.base.ext.visible
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.abs

class LiveHomeExpandHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {
    private lateinit var mViewModel: HomeLiveRoomViewModel
    /**
     * Current card; null until the first non-empty match data. After an empty update the view is
     * removed but the reference is kept, so later checks use its parent to tell whether it is
     * attached.
     */
    private var matchView: BaseLiveHomeMatchView? = null
    /**
     * Card type of the last built card; compared on each update to decide whether to rebuild.
     */
    private var cardType: Int = 0
    /**
     * Last offset from the listener: 0 when fully expanded, falling to -totalScrollRange when
     * fully collapsed.
     */
    private var verticalOffset: Int = 0
    /**
     * True between starting and finishing an animated expand; while set, onOffsetChanged skips
     * fold detection so the expand is not taken as a fold.
     */
    private var expanding: Boolean = false
    private var foldEnabled: Boolean = false
    private var foldBlock: (() -> Unit)? = null
    private var matchBlock: ((Boolean) -> Unit)? = null
    private var clickBlock: (() -> Unit)? = null
    private var tabName: String = ""
    private var tabId: String = ""
    /**
     * Built on first read of mSpace with the default spaceHeight; setTopSpace later overwrites
     * that height.
     */
    private val spaceLazy = lazy {
        MethodTracer.i(106853)
        val view = View(context)
        view.layoutParams = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight).apply {
            this.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }
        MethodTracer.o(106853)
        view
    }
    private lateinit var mBehavior: LiveHomeBehavior

    init {
        elevation = 0f
        setBackgroundColor(Color.TRANSPARENT)
        // The behavior is attached on the first layout, and only when the parent is a
        // CoordinatorLayout.
        doOnNextLayout { _, _ ->
            (layoutParams as? CoordinatorLayout.LayoutParams)?.run {
                setBehavior(mBehavior)
            }
        }
        setOnClickListener {
            MethodTracer.i(106874)
            CobraClickReport.clickStart(it)
            // Taps are forwarded only while the spacer is attached and nested scrolling is
            // allowed.
            if (isSpaceAttached()) {
                clickBlock?.invoke()
            }
            CobraClickReport.clickEnd(0)
            MethodTracer.o(106874)
        }
        PPVMOwnsProviders.obtainViewModel(this, HomeLiveRoomViewModel::class.java) {
            MethodTracer.i(106847)
            mViewModel = it
            val lifecycleOwner = LifecycleOwnerRegistry.findLifecycleOwner(this@LiveHomeExpandHeadView)
            mViewModel.cateMatchLiveData.observe(lifecycleOwner) {
                MethodTracer.i(106848)
                // Drops emissions meant for another tab.
                if (tabId != it.exId) {
                    MethodTracer.o(106848)
                    return@observe
                }
                Logz.tag("LiveHomeTopAreaView").d(" ---->tabId =" + tabId + "   tabName = " + tabName)
                val datas = it.datas
                // No data removes the card and reports false through matchBlock.
                if (datas.isNullOrEmpty()) {
                    matchView?.let { view -> removeView(view) }
                    matchBlock?.invoke(false)
                    MethodTracer.o(106848)
                    return@observe
                }
                // The card is rebuilt only when the card type changes or no card is attached.
                // Otherwise the current view is reused and just refreshed.
                if (cardType != it.cardType || matchView?.parent == null) {
                    cardType = it.cardType
                    matchView?.let { view -> removeView(view) }
                    // The RECOMMAND type gets the recommend view; any other type gets the sister
                    // view.
                    val newView = if (it.cardType == LiveHomeCateCardType.RECOMMAND.cardType) {
                        LiveHomeMatchRecomandView(context)
                    } else {
                        LiveHomeMatchSisterView(context)
                    }
                    newView.tabName = tabName
                    addScrollableChild(newView)
                    newView.minimumHeight = 0
                    matchView = newView
                }
                matchView?.let { view ->
                    view.onVisibilityChanged(true)
                    view.updateData(it.datas, true)
                    // Runs once the card has a height. If folding is on and the stored fold flag
                    // is not set, the bar is offset by that height, e.g. a 200 px card gives
                    // offset -200, with limitScroll cleared.
                    view.doOnNextLayout { _, viewHeight ->
                        MethodTracer.i(106845)
                        matchBlock?.invoke(true)
                        if (foldEnabled && !CommonDataStoreServiceProvider.isMatchFolded()) {
                            mBehavior.limitScroll = false
                            // scroll the match card out of sight
                            mBehavior.setTopAndBottomOffset(-viewHeight)
                            matchView?.show()
                        }
                        MethodTracer.o(106845)
                    }
                }
                MethodTracer.o(106848)
            }
            mViewModel.cateMatchCardLiveData.observe(lifecycleOwner) {
                MethodTracer.i(106849)
                if (tabId != it.exId) {
                    MethodTracer.o(106849)
                    return@observe
                }
                // This only refreshes an existing card and never builds one, so updates that
                // arrive before a card exists are ignored.
                it.datas?.let { datas -> matchView?.updateData(datas, false) }
                MethodTracer.o(106849)
            }
            MethodTracer.o(106847)
        }
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onOffsetChanged(appBarLayout, offset)
        })
        mBehavior = LiveHomeBehavior(context, attrs, this)
    }

    /**
     * Worked case: totalScrollRange 400 and offset -400 give 0 <= 0, so the fold fires. Clearing
     * limitScroll makes it fire once, until expand or setFoldEnable(false) sets it again.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        MethodTracer.i(106875)
        verticalOffset = offset
        if (!foldEnabled || matchView == null || expanding) {
            MethodTracer.o(106875)
            return
        }
        if (mBehavior.limitScroll) {
            if (totalScrollRange + verticalOffset <= 0) {
                mBehavior.limitScroll = false
                requestDisallowInterceptTouchEvent(true)
                matchView?.show()
                foldBlock?.invoke()
            }
        }
        MethodTracer.o(106875)
    }

    /**
     * Stores the tab filter and callbacks; foldBlock runs on fold, and matchBlock reports whether
     * a card is present.
     */
    fun setTabInfo(
        tabId: String,
        tabName: String,
        foldBlock: (() -> Unit)?,
        matchBlock: (Boolean) -> Unit,
    ) {
        MethodTracer.i(106858)
        this.tabId = tabId
        this.tabName = tabName
        this.foldBlock = foldBlock
        this.matchBlock = matchBlock
        MethodTracer.o(106858)
    }

    private val mSpace: View
        get() {
            MethodTracer.i(106857)
            val value = spaceLazy.value
            MethodTracer.o(106857)
            return value
        }

    private fun addScrollableChild(v: View) {
        MethodTracer.i(106869)
        // Full width minus 16 dp on each side, with the scroll flag so the card scrolls away with
        // the content.
        addView(v, AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = 16.dp2px()
            rightMargin = 16.dp2px()
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        })
        MethodTracer.o(106869)
    }

    /**
     * With hasSpace, sizes the spacer through calculateSpaceHeight, inserts it at index 0 above
     * the card, and calls showBlock after its next layout. Without it, the spacer is removed and
     * taps are no longer forwarded. allowNestedScroll always follows hasSpace.
     */
    fun setTopSpace(hasSpace: Boolean, height: Int, clickBlock: () -> Unit, showBlock: () -> Unit) {
        MethodTracer.i(106870)
        if (hasSpace) {
            val space = mSpace
            val targetHeight = LiveHomeActBgImageView.calculateSpaceHeight(height)
            // Reassigns layout params only when the height changes, which avoids a needless
            // relayout.
            if (space.layoutParams.height != targetHeight) {
                space.layoutParams = space.layoutParams.apply { height = targetHeight }
            }
            if (space.parent == null) {
                addView(space, 0)
            }
            this.clickBlock = clickBlock
            space.doOnNextLayout { _, _ -> showBlock.invoke() }
        } else {
            this.clickBlock = null
            if (mSpace.parent != null) removeView(mSpace)
        }
        mBehavior.allowNestedScroll = hasSpace
        MethodTracer.o(106870)
    }

    private fun isSpaceAttached(): Boolean {
        MethodTracer.i(106871)
        val spaceAttached = mBehavior.allowNestedScroll && mSpace.parent != null
        MethodTracer.o(106871)
        return spaceAttached
    }

    fun pauseMatch() {
        MethodTracer.i(106861)
        matchView?.onRelease()
        MethodTracer.o(106861)
    }

    fun setMatchVisible(isVisibleToUser: Boolean) {
        MethodTracer.i(106860)
        matchView?.onVisibilityChanged(isVisibleToUser)
        MethodTracer.o(106860)
    }

    fun resumeMatch() {
        MethodTracer.i(106862)
        matchView?.onReset()
        MethodTracer.o(106862)
    }

    /**
     * Sets limitScroll first. If the bar is already fully expanded (offset >= 0), block runs at
     * once. Otherwise the bar expands, animating only when requested and already laid out, and
     * block runs after a fixed delay.
     */
    fun expand(needAnim: Boolean = true, block: (() -> Unit)? = null) {
        MethodTracer.i(106865)
        mBehavior.limitScroll = true
        if (verticalOffset >= 0) {
            block?.invoke()
            MethodTracer.o(106865)
            return
        }
        expanding = true
        setExpanded(true, needAnim && ViewCompat.isLaidOut(this))
        // The delay comes from getAnimDuration, not from the animation ending, so block can run
        // before the bar settles.
        postDelayed({ finishExpand(block) }, getAnimDuration(needAnim))
        MethodTracer.o(106865)
    }

    private fun finishExpand(block: (() -> Unit)?) {
        MethodTracer.i(106876)
        expanding = false
        block?.invoke()
        MethodTracer.o(106876)
    }

    /**
     * Used to undo a fold, since only a fold or setFoldEnable leave limitScroll in a known state.
     */
    fun expandIfCollapsed() {
        MethodTracer.i(106868)
        // This acts only while collapsed (limitScroll cleared), and then expands without
        // animation.
        if (!mBehavior.limitScroll) {
            expand(needAnim = false)
        }
        MethodTracer.o(106868)
    }

    /**
     * Turning folding off sets limitScroll again, so a later collapse is not reported as a fold.
     */
    fun setFoldEnable(value: Boolean) {
        MethodTracer.i(106856)
        foldEnabled = value
        if (!foldEnabled) {
            mBehavior.limitScroll = true
        }
        MethodTracer.o(106856)
    }

    /**
     * Example: range 400 and offset -400 give 0, so collapsed; offset -399 does not.
     */
    fun isCollapsed(): Boolean {
        MethodTracer.i(106864)
        val collapsed = totalScrollRange + verticalOffset <= 0
        MethodTracer.o(106864)
        return collapsed
    }

    /**
     * Under limitScroll it means fully expanded. With the spacer attached, it means the card is
     * scrolled off by no more than its own height, e.g. card 200 and offset -150 gives true.
     * Otherwise it means fully collapsed.
     */
    fun isExpandedEnough(): Boolean {
        MethodTracer.i(106863)
        val expandedEnough = if (mBehavior.limitScroll) {
            verticalOffset >= 0
        } else if (isSpaceAttached()) {
            verticalOffset >= -getMatchHeight()
        } else {
            totalScrollRange + verticalOffset <= 0
        }
        MethodTracer.o(106863)
        return expandedEnough
    }

    fun isFoldEnabled(): Boolean = foldEnabled


    /**
     * 0 when there is no card or it has not been measured.
     */
    fun getMatchHeight(): Int {
        MethodTracer.i(106872)
        val matchHeight = matchView?.height ?: 0
        MethodTracer.o(106872)
        return matchHeight
    }

    /**
     * NaN when there is nothing to scroll. With the spacer attached, the card height is removed
     * from both offset and range. Example: range 600, card 200, offset -400 gives
     * (400-200)/(600-200) = 0.5, clamped to 0..1.
     */
    fun getTopOffsetProgress(): Float {
        MethodTracer.i(106873)
        if (totalScrollRange <= 0) {
            MethodTracer.o(106873)
            return Float.NaN
        }
        val progress = (abs(mBehavior.topAndBottomOffset) - if (isSpaceAttached()) getMatchHeight() else 0) / (totalScrollRange - if (isSpaceAttached()) getMatchHeight() else 0).toFloat()
        val topOffsetProgress = MathUtils.clamp(progress, 0f, 1f)
        MethodTracer.o(106873)
        return topOffsetProgress
    }

    /**
     * Acts only when the current card is the recommend type.
     */
    fun refreshRecommend() {
        MethodTracer.i(106867)
        val view = matchView
        if (view is LiveHomeMatchRecomandView) {
            view.visible()
            view.startEnterAnimations()
        }
        MethodTracer.o(106867)
    }

    companion object {

        /**
         * Default spacer height of 110 dp, used until setTopSpace sets the real one.
         */
        val spaceHeight = 110.dp2px()
            get() {
                MethodTracer.i(106851)
                val height = field
                MethodTracer.o(106851)
                return height
            }

        /**
         * Also serves as the delay before finishExpand: 300 ms with animation, 100 ms without.
         */
        fun getAnimDuration(needAnim: Boolean) = if (needAnim) 300L else 100L
    }
}
