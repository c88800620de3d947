/*
 * Shows a gift-panel banner in one of three layouts chosen by the banner's style: text only,
 * picture only, or picture plus a looping award list that scrolls by itself. Callers set the
 * parent banner and gift data, then call setBanner. The view's own banner is used when it has a
 * style, then the parent, and otherwise the view is hidden. Taps on the picture or the text
 * background open the chosen banner's action, report the click, notify the listener and may clear
 * a red point. One shared disposable drives the scroll timer, and it is torn down on style change,
 * empty awards and detach.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.roomGift.bean.LiveNewDecorationData
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zentezo.walrus.svga.util.ViewUtils
import com.dordalio.protocol.structure.common.CommonAward
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.visible
import com.zalnera.base.ext.gone
import com.zalnera.base.model.beans.GiftTopBanner
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.events.LiveMoreEntranceRedPointUpdateEvent
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.layoutmanager.LoopLinearLayoutManager
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LiveControlMoreRedTipManager
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.livebusiness.common.views.adapters.LiveGiftBannerAwardAdapter
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGiftBannerBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class LiveGiftBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var groupId: Long? = null
    private var productId = 0L
    private var banner: GiftTopBanner? = null
    private var parentBanner: GiftTopBanner? = null
    private var giftType: Int = 0
    private var rawData: String? = null

    private var awardAdapter: LiveGiftBannerAwardAdapter? = null

    private var scrollDisposable : Disposable? = null

    private val pageSize = 4

    /**
     * Starts at the last index of the first four-item page, and stopScroll resets it here; each
     * timer tick moves it one step forward.
     */
    private var scrollIndex = pageSize - 1

    private var actionListener: (() -> Unit)? = null

    private lateinit var vb: LiveViewGiftBannerBinding

    init {
        vb = LiveViewGiftBannerBinding.inflate(LayoutInflater.from(context), this)
        vb.ivBanner.onClick {
            // Uses the view's own banner, or the parent when that is null, and ignores the tap
            // when both are null.
            val banner = banner ?: parentBanner ?: return@onClick
            val action = banner.action
            if (!action.isNullOrEmpty()) {
                actionListener?.invoke()
                ActionJumpUtils.openActionWithParams(context, action)
                GiftPanelCobuber.reportGiftBanner(groupId, null, productId, banner.style)
                updateRedPoint()
            }else {
                // Reached when the chosen banner has no action. If the chosen banner is already
                // the parent, this finds the same empty action and does nothing.
                val action1 = parentBanner?.action ?:return@onClick
                if (action1.isNotEmpty()){
                    actionListener?.invoke()
                    ActionJumpUtils.openActionWithParams(context, action1)
                    GiftPanelCobuber.reportGiftBanner(groupId, null, productId, banner.style)
                    updateRedPoint()
                }
            }
        }
        // Same fallback as the picture, but the listener is invoked after the jump rather than
        // before it.
        vb.ivTextBannerBg.onClick {
            val banner = banner ?: parentBanner ?: return@onClick
            val action = banner.action
            if (!action.isNullOrEmpty()) {
                ActionJumpUtils.openActionWithParams(context, action)
                GiftPanelCobuber.reportGiftBanner(groupId, null, productId, banner.style)
                actionListener?.invoke()
                updateRedPoint()
            }else {
                val action1 = parentBanner?.action ?:return@onClick
                if (action1.isNotEmpty()){
                    ActionJumpUtils.openActionWithParams(context, action1)
                    GiftPanelCobuber.reportGiftBanner(groupId, null, productId, banner.style)
                    actionListener?.invoke()
                    updateRedPoint()
                }
            }
        }
    }

    private fun updateAwards(awards: List<CommonAward>?) {
        if (awards.isNullOrEmpty()) {
            stopScroll()
            vb.rvAwards.gone()
            return
        }
        if (awardAdapter == null) {
            // Touches on the award list are forwarded to the picture, so tapping an award runs the
            // picture's click handling.
            vb.rvAwards.setOnTouchListener { _, event ->
                return@setOnTouchListener vb.ivBanner.onTouchEvent(event)
            }


            val layoutManager = LoopLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            vb.rvAwards.layoutManager = layoutManager

            val space = dp2px(5)
            val horSpace = dp2px(6)

            vb.rvAwards.addItemDecoration(LinearItemDecoration(space, horSpace, horSpace))

            // Before the first layout, the width is taken as the display width minus this view's
            // start and end margins. The layout params must be MarginLayoutParams, or the cast
            // throws.
            val width = if (measuredWidth == 0) {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                val startMargin = lp.marginStart
                val endMargin = lp.marginEnd

                measure(0,0)
                ViewUtils.getDisplayWidth(context) - startMargin - endMargin

            } else measuredWidth

            // The awards fill half the width. With a width of 1080, space 15 and horSpace 18, this
            // gives 540 - 45 - 36 = 459, and 459 / 4 = 114 px per item.
            val widthForItems = width / 2 - space * 3 - horSpace * 2

            val itemWidth = widthForItems / pageSize

            // The adapter is built once, so later calls keep the item width computed here.
            awardAdapter = LiveGiftBannerAwardAdapter(itemWidth)
            vb.rvAwards.adapter = awardAdapter
        }
        awardAdapter?.setAwards(awards)

        // Scrolls only when the awards overflow one page: 4 awards stay still and 5 awards scroll.
        if (awards.size > pageSize) {
            startScroll()
        }
        else {
            stopScroll()
        }

    }

    private fun bindBanner(banner: GiftTopBanner) {
        if (banner.style == 3) {
            vb.textBannerContainer.gone()
            vb.ivBanner.visible()
            vb.rvAwards.visible()
            GlideUtils.loadRatioScaleWidth(context, banner.picture ?: "", vb.ivBanner)
            updateAwards(banner.awards)
        }
        else {
            // Only style 3 shows the award list, so every other style stops the timer.
            stopScroll()

            if (banner.style == 1) {
                vb.ivBanner.gone()
                vb.rvAwards.gone()
                vb.textBannerContainer.visible()
                vb.tvBannerDesc.text = banner.text ?: ""
            }
            else {
                val pic = banner.picture
                if (!pic.isNullOrEmpty()) {
                    vb.rvAwards.gone()
                    vb.ivBanner.visible()
                    vb.textBannerContainer.gone()
                    GlideUtils.loadRatioScaleWidth(context, pic, vb.ivBanner)
                }
                else {
                    // Hides the whole view. The next setBanner call that finds a styled banner
                    // makes it visible again.
                    this.gone()
                }
            }

        }
    }

    private fun updateRedPoint() {
        // Red points are only handled for gift type 7, using the data stored by setGiftData.
        if (giftType != 7) return

        val liveNewDecorationData =
            if (!rawData.isNullOrEmpty()) LtGsonUtil.fromJson(rawData, LiveNewDecorationData::class.java) as? LiveNewDecorationData
            else null

        // Missing or unparsable data falls back to menu type 0 and timestamp 0.
        val menuType: Int = liveNewDecorationData?.menuType ?: 0
        val redPointTimeStamp: Long = liveNewDecorationData?.redPointTimeStamp ?: 0
        val manager =
            LiveControlMoreRedTipManager
        // Saves the timestamp first, then removes the tip type, then posts the event so the
        // entrance can redraw its red point.
        if (manager.hasNewRedPoint(menuType, redPointTimeStamp)) {
            //需要清除红点
            manager.saveRedPointTimeStamp(menuType, redPointTimeStamp)
            manager.removeRedTipType(menuType)
            EventBus.getDefault().post(LiveMoreEntranceRedPointUpdateEvent())
        }
    }

    private fun startScroll() {
        stopScroll()
        val animDuration = 1800L
        // The first tick comes after 2000 ms, then one every 1800 ms, which is the smooth-scroll
        // duration, so each scroll ends as the next one starts. Ticks are delivered on the main
        // thread because they touch views.
        scrollDisposable = Flowable.interval(2000, animDuration, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Reads the award count on every tick from the same banner that setBanner would
                // pick.
                val count = (this.banner?.takeIf { it.style != null } ?: parentBanner)?.awards?.size ?: 0
                // With 6 awards the loop length is 10. Ticks move the index from 3 up to 10, and
                // then this branch restarts: stopScroll resets the index to 3 and jumps to
                // position 0, and a new timer waits 2000 ms.
                if(scrollIndex %(count+pageSize)==0){
                    startScroll()
                    return@subscribe
                }
                scrollIndex++
                val srb = object : LinearSmoothScroller(context) {
                    // Every step takes the same fixed time, whatever the distance.
                    override fun calculateTimeForScrolling(dx: Int): Int {
                        return animDuration.toInt()
                    }
                }
                srb.targetPosition = scrollIndex
                vb.rvAwards.layoutManager?.startSmoothScroll(srb)
            }
    }

    private fun stopScroll() {
        scrollDisposable?.dispose()
        scrollDisposable = null
        scrollIndex = pageSize - 1
        // Jumps back to the first item so a restart or a new banner begins at the start of the
        // list.
        vb.rvAwards.scrollToPosition(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so it no longer ticks against a view that has left the window.
        stopScroll()
    }

    fun setBanner(banner: GiftTopBanner?, currentGroupId: Long, productId: Long) {

        this.groupId = currentGroupId
        this.productId = productId
        this.banner = banner

        // A banner with a null style is treated like no banner, and the parent is tried instead.
        if (banner != null && banner.style != null) {
            this.visible()
            bindBanner(banner)
        }else {
            parentBanner?.let {
                if (it.style != null) {
                    this.visible()
                    bindBanner(it)
                    return
                }
            }
            this.gone()
        }
    }

    /**
     * Stored only for updateRedPoint, so it must be set before the banner can be tapped.
     */
    fun setGiftData(giftType: Int, rawData: String) {
        this.giftType = giftType
        this.rawData = rawData
    }

    fun setOnActionInvokeListener(l: () -> Unit) {
        actionListener = l
    }
    /**
     * Read only by later setBanner calls, taps and scroll ticks, so it has to be set before
     * setBanner for the fallback to show.
     */
    fun setParentBanner(parentBanner:GiftTopBanner?){
        this.parentBanner = parentBanner
    }

}
