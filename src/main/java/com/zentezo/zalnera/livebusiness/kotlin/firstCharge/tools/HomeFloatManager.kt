/*
 * Keeps one floating pendant view on a host activity's content area and decides, per tab tag,
 * whether it is shown. requestHomePendant fetches the pendant through the view model, and its
 * callback stores the bean and calls showView, which rebuilds the view and re-applies the last tag
 * through showWithTag. showWithTag, setImmersive and reset share pendantBean, currentTag,
 * immersive and floatView, so a tag set before data arrives is applied once the data is there.
 */
package com.zentezo.zalnera.livebusiness.kotlin.firstCharge.tools

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zentezo.zalnera.livebusiness.kotlin.bean.HomePendantBean
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.cobub.HomeFloatCobub
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.mvvm.viewmodel.FirstChargeViewModell
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.ui.HomeFloatView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isEmptyOrNull
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz

class HomeFloatManager {
    /**
     * Created on first use, so the view model exists only after a request has been made.
     */
    private val firstChargeViewModelLazy = lazy {
        FirstChargeViewModell()
    }

    private fun getViewModel(): FirstChargeViewModell {
        return firstChargeViewModelLazy.value
    }

    private var floatView: HomeFloatView? = null

    companion object {
        /**
         * The lazy initializer of this shared instance is synchronized, but the manager's own
         * fields are not.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeFloatManager() }
    }

    private var pendantBean: HomePendantBean? = null
    /**
     * Last tag given to showWithTag, kept so that showView and setImmersive can re-apply it; empty
     * means no tag yet.
     */
    private var currentTag = ""
    private var teenagerMode: Boolean = false
    private var immersive = false

    /**
     * Does nothing when there is no bean or its display range is null or empty. Otherwise it
     * removes any earlier view first, so only one pendant is attached, then adds a 60dp square at
     * the bottom end, 242dp above the bottom and 12dp from the right edge.
     */
    private fun addFloatView(activity: Activity) {
        pendantBean?.run {
            if (displayRang.isNullOrEmpty()) {
                return
            }
            removeFloatView()
            this.let {
                val floatView = HomeFloatView(activity)
                val layoutParams = FrameLayout.LayoutParams(60f.dp, 60f.dp)
                layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                layoutParams.bottomMargin = ViewUtils.dipToPx(242f)
                layoutParams.rightMargin = ViewUtils.dipToPx(12f)
                activity.addContentView(floatView, layoutParams)
                floatView.setData(it)
                this@HomeFloatManager.floatView = floatView
            }
        }
    }

    /**
     * Leaves the layout untouched when there is no view or it has no parent, but always drops the
     * reference so the next add starts fresh.
     */
    private fun removeFloatView() {
        floatView?.parent?.let {
            (it as ViewGroup).removeView(floatView)
        }
        floatView = null
    }

    private fun showView(activity: Activity) {
        // Skips a finishing activity so that no view is added to a window that is going away.
        if (activity.isFinishing) return
        Logz.tag("floatManager").d("show view ---->showView")
        addFloatView(activity)
        // Adding the view does not set its visibility for the current tab, so the remembered tag
        // is applied right after.
        showWithTag(currentTag)
    }

    fun setTeenagerMode(isTeenager: Boolean) {
        teenagerMode = isTeenager
    }

    fun requestHomePendant(activity: Activity) {
        // Cleared when each request starts, so only a setTeenagerMode(true) made while this
        // request is pending drops its result.
        teenagerMode = false
        getViewModel().requestHomePendantList {
            //青少年模式 强制不显示
            if (teenagerMode) {
                return@requestHomePendantList
            }
            pendantBean = it
            showView(activity)
        }
    }

    fun reset() {
        pendantBean = null
        currentTag = ""
        removeFloatView()
    }

    fun setImmersive(immersive: Boolean) {
        this.immersive = immersive
        // Immersive mode hides the view with GONE. Leaving it recomputes visibility from the
        // stored tag instead of simply restoring VISIBLE.
        if (immersive) {
            floatView?.gone()
        } else {
            showWithTag(currentTag)
        }
    }

    fun showWithTag(tag: String) {
        currentTag = tag
        // Even without data, or while immersive, the tag is still stored first, and the view goes
        // INVISIBLE rather than being removed, so it can reappear later.
        if (pendantBean == null || pendantBean?.displayRang == null || immersive) {
            floatView?.visibility = View.INVISIBLE
            return
        }

        // An empty tag leaves the current visibility unchanged.
        if (tag.isEmptyOrNull()) {
            return
        }
        val displayRang = pendantBean?.displayRang ?: return
        if (displayRang.contains(tag)) {
            // Each matched tag sets a source label on the view and records a show event with the
            // same label. A missing id is sent as 0 and a missing name as an empty string.
            when (tag) {
                "0@tab" -> {
                    floatView?.setSource("进房玩")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        "进房玩"
                    )
                }
                "1@tab" -> {
                    floatView?.setSource("")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        ""
                    )
                }
                "16@tab" -> {
                    floatView?.setSource("")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        ""
                    )
                }
                "3@tab" -> {
                    floatView?.setSource("我的")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        "我的"
                    )
                }
                "4@tablocal" -> {
                    floatView?.setSource("消息列表页")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        "消息列表页"
                    )
                }
                "18@tab" -> {
                    floatView?.setSource("限时恋爱")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        "限时恋爱"
                    )
                }
                "19@tab" -> {
                    floatView?.setSource("动态广场")
                    HomeFloatCobub.trackPendantShow(
                        pendantBean?.pendantId ?: 0L,
                        pendantBean?.pendantName ?: "",
                        "动态广场"
                    )
                }
                else -> {
                }
            }
            // Any tag contained in the range becomes visible, including tags the when does not
            // match; those get no label and no tracking event.
            floatView?.visibility = View.VISIBLE
        } else {
            // A tag outside the range hides the view but keeps it attached.
            floatView?.visibility = View.INVISIBLE
        }

    }

}
