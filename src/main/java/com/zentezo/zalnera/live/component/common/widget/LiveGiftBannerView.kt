/*
 * Shows a gift-panel banner as a text strip or an image, and for style 3 as an image with a
 * horizontal award list that auto-scrolls when it holds more than four awards. setBanner picks the
 * gift's own banner, falls back to the stored parent banner, or hides the view. It reports one
 * exposure per product, and the parent banner's exposure once. The banner and parentBanner fields
 * are read both when showing and on click. setParentBanner and setGiftData only store values, so
 * they must run before setBanner or a click to take effect.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.zentezo.zalnera.live.component.common.adapters.LiveGiftBannerAwardAdapter
import com.zentezo.zalnera.live.service.roomGift.bean.LiveNewDecorationData
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.dordalio.protocol.structure.common.CommonAward
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.GiftTopBanner
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.layoutmanager.LoopLinearLayoutManager
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGiftBannerBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * <p>礼物banner view</p>
 */
@SuppressLint("ClickableViewAccessibility")
class LiveGiftBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var vb: LiveViewGiftBannerBinding
    /**
     * Runs only when a click actually opens an action.
     */
    private var actionListener: (() -> Unit)? = null
    private var groupId: Long? = null
    private var groupName: String? = null
    private var productId: Long = 0
    /**
     * Kept even when its style is 0 and the parent is shown, so click handlers still see it first.
     */
    private var banner: GiftTopBanner? = null
    private var parentBanner: GiftTopBanner? = null
    /**
     * giftType and rawData are read only by reportRedPoint.
     */
    private var giftType: Int = 0
    private var rawData: String? = null

    private var awardAdapter: LiveGiftBannerAwardAdapter? = null
    private var autoScrollDisposable: Disposable? = null
    /**
     * Divides the image width, sets the auto-scroll threshold and is added to the award count for
     * the scroll loop period.
     */
    private val spanCount = 4
    private var scrollPosition = spanCount - 1 // 滑动到的位置（下一次将从这个位置继续向右滑动）

    /**
     * Product ids that already had an exposure report; -1 marks the parent banner. Nothing in this
     * file clears it.
     */
    private val exposureSet by lazy { HashSet<Long>() }

    companion object {}

    init {
        // Passing this as the parent attaches the inflated layout directly to this view.
        vb = LiveViewGiftBannerBinding.inflate(LayoutInflater.from(context), this)
        with(vb.ivBanner) {
            // Taps on the award list are forwarded here as well, through the touch listener in
            // bindAwards.
            click {
                // The banner's own action is used first, then the parent's. The reported style is
                // the banner's own, or the parent's when banner is null.
                (banner ?: parentBanner)?.let {
                    if (!it.action.isNullOrEmpty()) {
                        actionListener?.invoke()
                        ActionJumpUtils.openActionWithParams(context, it.action ?: "")
                        GiftPanelCobuber.reportGiftBanner(
                            currentGroupId = groupId,
                            currentGroupName = groupName,
                            productId = productId,
                            style = it.style
                        )
                        reportRedPoint()
                    } else if (!parentBanner?.action.isNullOrEmpty()) {
                        actionListener?.invoke()
                        ActionJumpUtils.openActionWithParams(context, parentBanner?.action ?: "")
                        GiftPanelCobuber.reportGiftBanner(
                            currentGroupId = groupId,
                            currentGroupName = groupName,
                            productId = productId,
                            style = it.style
                        )
                        reportRedPoint()
                    }
                }
            }
        }
        // Chooses the action the same way as the image banner, but runs the listener after the
        // jump and report instead of before.
        with(vb.ivTextBannerBg) {
            click {
                (banner ?: parentBanner)?.let {
                    when {
                        !it.action.isNullOrEmpty() -> {
                            ActionJumpUtils.openActionWithParams(context, it.action!!)
                            GiftPanelCobuber.reportGiftBanner(
                                currentGroupId = groupId,
                                currentGroupName = groupName,
                                productId = productId,
                                style = it.style
                            )
                            actionListener?.invoke()
                            reportRedPoint()
                        }
                        !parentBanner?.action.isNullOrEmpty() -> {
                            ActionJumpUtils.openActionWithParams(context, parentBanner?.action!!)
                            GiftPanelCobuber.reportGiftBanner(
                                currentGroupId = groupId,
                                currentGroupName = groupName,
                                productId = productId,
                                style = it.style
                            )
                            actionListener?.invoke()
                            reportRedPoint()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the list and stops scrolling when there are no awards. The layout manager, decoration
     * and adapter are built only on the first non-empty call. Later calls just replace the items.
     */
    private fun bindAwards(awards: List<CommonAward>?) {
        if (awards.isNullOrEmpty()) {
            stopAutoScroll()
            vb.rvAwards.setGone()
            return
        }
        if (awardAdapter == null) {
            // Feeds every touch to ivBanner's handler, so tapping an award acts like tapping the
            // banner, and returns its result as the consumed flag.
            vb.rvAwards.setOnTouchListener { _, event ->
                vb.ivBanner.onTouchEvent(event)
            }
            val layoutManager = LoopLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            vb.rvAwards.layoutManager = layoutManager
            val space = 5.0f.getDp()
            val end = 6.0f.getDp()
            vb.rvAwards.addItemDecoration(LinearItemDecoration(space, end, end))
            // Before the first layout, the width is taken as screen width minus this view's start
            // and end margins.
            val scrollViewWidth = if (measuredWidth == 0) {
                val layoutParam = layoutParams as ViewGroup.MarginLayoutParams
                val leftMargin = layoutParam.marginStart
                val rightMargin = layoutParam.marginEnd
                measure(0, 0)
                ViewUtils.getScreenWidth(context) - leftMargin - rightMargin
            } else {
                measuredWidth
            }
            // The awards use half the width, minus three gaps and two end paddings, split across
            // four items. For example, width 1080, space 15 and end 18 give (540 - 45 - 36) / 4,
            // about 114.
            val imageWidth = (scrollViewWidth / 2 - space * 3 - end * 2) / spanCount
            awardAdapter = LiveGiftBannerAwardAdapter(imageWidth)
            vb.rvAwards.adapter = awardAdapter
        }
        awardAdapter?.setAwards(awards.toMutableList())
        // Four awards or fewer fit without scrolling. For those, the list is stopped and reset to
        // position 0.
        if (awards.size > spanCount) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    /**
     * Style 3 shows the image and the awards, and style 1 shows only the text. Any other style
     * shows the image when a picture exists, and otherwise hides the whole view. Every style
     * except 3 stops the auto-scroll first.
     */
    private fun showBanner(banner: GiftTopBanner) {
        when {
            banner.style == 3 -> {
                vb.textBannerContainer.setGone()
                vb.ivBanner.setVisible()
                vb.rvAwards.setVisible()
                GlideUtils.loadRatioScaleWidth(context, banner.picture ?: "", vb.ivBanner)
                bindAwards(banner.awards)
            }
            else -> {
                stopAutoScroll()
                if (banner.style == 1) {
                    vb.ivBanner.setGone()
                    vb.rvAwards.setGone()
                    vb.textBannerContainer.setVisible()
                    vb.tvBannerDesc.text = banner.text ?: ""
                } else {
                    if (!banner.picture.isNullOrEmpty()
                    ) {
                        vb.rvAwards.setGone()
                        vb.ivBanner.setVisible()
                        vb.textBannerContainer.setGone()
                        GlideUtils.loadRatioScaleWidth(context, banner.picture ?: "", vb.ivBanner)
                    } else {
                        // Hides the entire banner view, overriding the setVisible that setBanner
                        // called just before.
                        setGone()
                    }
                }
            }
        }
    }

    /**
     * Acts only for gift type 7. It parses rawData as LiveNewDecorationData, and a missing payload
     * marks with menu type 0 and timestamp 0.
     */
    private fun reportRedPoint() {
        if (giftType == 7) {
            val liveNewDecorationData = if (rawData.isNullOrEmpty()) null
            else LtGsonUtil.fromJson(rawData, LiveNewDecorationData::class.java) as? LiveNewDecorationData
            LiveControlMoreRedTipFlowManager.mineItemRedDot.tryMarkRead(liveNewDecorationData?.menuType ?: 0, liveNewDecorationData?.redPointTimeStamp ?: 0L)
        }
    }

    /**
     * Begins by stopping, which resets scrollPosition to 3 and jumps back to the first item.
     */
    private fun startAutoScroll() {
        stopAutoScroll()
        val animDuration = 1800L
        val delay = animDuration + 200L
        // The first tick comes after 2000 ms and then every 1800 ms. Each scroll animation also
        // lasts 1800 ms, so steps run back to back. Ticks are handled on the main thread.
        autoScrollDisposable = Flowable.interval(delay, animDuration, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // 滑动到最后时，跳回起点
                val count = (banner?.takeIf { (it.style ?: 0) > 0 } ?: parentBanner)?.awards?.size ?: 0
                // Restart once scrollPosition reaches count + spanCount; e.g. 6 awards: it steps 4
                // to 9, then at 10 the loop restarts from index 3. The count comes from the shown
                // banner, which is parentBanner when setBanner fell back to it.
                if (scrollPosition % (count + spanCount) == 0) {
                    // 从头重新自动滚动
                    startAutoScroll()
                    // The new subscription replaces this one, so the next step waits the full 2000
                    // ms delay again.
                    return@subscribe
                }
                scrollPosition++
                val smoothScroller = object : LinearSmoothScroller(context) {
                    // Returns a fixed duration whatever the distance, so every step takes exactly
                    // animDuration.
                    override fun calculateTimeForScrolling(dx: Int): Int {
                        return animDuration.toInt()
                    }
                }
                // Starting from 3, the first tick targets position 4, the first item past the four
                // that fit.
                smoothScroller.targetPosition = scrollPosition
                vb.rvAwards.layoutManager?.startSmoothScroll(smoothScroller)
            }
    }

    /**
     * Dispose, position reset and scroll to the start always happen together, so any later start
     * begins from the first item.
     */
    private fun stopAutoScroll() {
        autoScrollDisposable?.dispose()
        autoScrollDisposable = null
        scrollPosition = spanCount - 1
        // 滚回起点
        vb.rvAwards.scrollToPosition(0)
    }

    /**
     * Stops ticks while detached. Scrolling resumes only when setBanner shows a style 3 banner
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * 设置banner
     *
     * @param banner 当前礼物对应的banner
     *
     * 当前礼物有banner时展示礼物自身的banner，否则展示父组（tab上）的banner
     */
    fun setBanner(banner: GiftTopBanner?, currentGroupId: Long, groupName: String?, productId: Long) {
        // The group, name and product are stored for the click reports, which read them later.
        this.groupId = currentGroupId
        this.groupName = groupName
        this.productId = productId
        // Stored before the style check, so a style 0 banner still takes priority in the click
        // handlers.
        this.banner = banner

        // A style of null or 0 counts as no banner.
        if (banner != null && (banner.style ?: 0) > 0) {
            this.setVisible()
            showBanner(banner)
            // Reports the exposure only the first time each product id appears on this view
            // instance.
            if (!exposureSet.contains(productId)) {
                GiftPanelCobuber.reportGiftBannerByEvent(
                    currentGroupId = groupId,
                    currentGroupName = groupName,
                    productId = productId,
                    style = banner.style
                )
                exposureSet.add(productId)
            }
        } else if ((parentBanner?.style ?: 0) > 0) {
            // Falls back to the parent banner last passed to setParentBanner.
            this.setVisible()
            showBanner(parentBanner!!)
            // The parent banner's exposure is reported once per view, with no group and product 0.
            if (!exposureSet.contains(-1L)) {
                GiftPanelCobuber.reportGiftBannerByEvent(
                    currentGroupId = null,
                    currentGroupName = null,
                    productId = 0L,
                    style = parentBanner?.style
                )
                exposureSet.add(-1L)
            }
        } else {
            // Hides the view when neither the gift nor its parent has a styled banner.
            this.setGone()
        }
    }

    /**
     * 设置banner点击事件回调
     *
     * @param l 回调
     */
    fun setOnActionInvokeListener(l: () -> Unit) {
        // Replaces any earlier listener, so only one is ever kept.
        this.actionListener = l
    }

    /**
     * 设置父级banner
     *
     * @param parentBanner 父级banner
     */
    fun setParentBanner(parentBanner: GiftTopBanner?) {
        // Only stores the value. It has no visible effect until the next setBanner call.
        this.parentBanner = parentBanner
    }

    /**
     * banner所属礼物类型
     */
    fun setGiftData(giftType: Int, rawData: String) {
        // Only stored here. They are read when a banner click calls reportRedPoint.
        this.giftType = giftType
        this.rawData = rawData
    }

}
