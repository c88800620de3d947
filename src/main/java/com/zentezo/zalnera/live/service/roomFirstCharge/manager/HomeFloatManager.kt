/*
 * Shows one floating pendant at the bottom-right of the current activity, picking the pendant by
 * matching the current tab tag against each fetched pendant's display ranges. A process-wide
 * singleton holds the fetched list, the chosen pendant, the last tag and the view. requestPendants
 * fills the list through the view model, then showFloatView attaches the view and refreshes it
 * through updateFloatByTag. Tab changes call updateFloatByTag, setImmersive hides or re-shows the
 * view, and reset clears all state. Turning teenager mode on before the fetch answers makes the
 * answer be dropped.
 */
package com.zentezo.zalnera.live.service.roomFirstCharge.manager

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomFirstCharge.ui.HomeFloatView
import com.zentezo.zalnera.live.service.roomFirstCharge.bean.HomePendantBean
import com.zentezo.zalnera.live.service.roomFirstCharge.cobub.HomeFloatCobub
import com.zentezo.zalnera.live.service.roomFirstCharge.viewmodel.FirstChargeViewModell
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setInVisible
import com.dorvinia.cylavik.common.base.events.HomePendentMineShowEvent
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

/**
 * Owning a ViewModelStore lets the manager get FirstChargeViewModell without any activity or
 * fragment, so the view model lives as long as this singleton.
 */
class HomeFloatManager : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
    private var floatView: HomeFloatView? = null
    private var pendantBean: HomePendantBean? = null

    private var teenagerMode: Boolean = false
    private var immersive: Boolean = false
    private var pendantList: List<HomePendantBean> = emptyList()
    /**
     * The last tag is kept so that showFloatView and setImmersive(false) can re-run
     * updateFloatByTag for the tab already on screen.
     */
    private var currentTag: String = ""
    private val viewModelLazy = lazy { ViewModelProvider(this).get(FirstChargeViewModell::class.java) }

    private val viewModel: FirstChargeViewModell
        get()  {
            MethodTracer.i(12986);
            var value  =viewModelLazy.value;
            MethodTracer.o(12986);
            return value
        }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeFloatManager() }
        fun getInstance(): HomeFloatManager {
            MethodTracer.i(12981);
            var value  =instanceLazy.value;
            MethodTracer.o(12981);
            return value
        }
    }

    private fun addFloatView(activity: Activity) {
        MethodTracer.i(12989);
        // A pendant with at least one display range is required; otherwise this returns before
        // removeFloatView, so any view already attached stays.
        if (pendantBean == null || pendantBean?.displayRang.isNullOrEmpty()) {
            MethodTracer.o(12989);
            return
        }
        // The old view is removed first, so repeated calls never stack several pendants in the
        // content frame.
        removeFloatView()
        val view = HomeFloatView(activity)
        // The view is a 60dp square anchored bottom-end, 242dp above the bottom and 12dp from the
        // right edge.
        val params = FrameLayout.LayoutParams(60f.getDp(), 60f.getDp()).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            bottomMargin = ViewUtils.dpToPx(242f)
            rightMargin = ViewUtils.dpToPx(12f)
        }
        activity.addContentView(view, params)
        // The early return above guarantees pendantBean is set here.
        view.setData(pendantBean!!)
        floatView = view
        MethodTracer.o(12989);
    }

    // 检查当前tab是否有对应的挂件数据（不考虑青少年模式）
    fun hasPendantForTag(tabIndexId: String): Boolean {
        MethodTracer.i(12994);
        var result = findPendantByTag(tabIndexId) != null;
        MethodTracer.o(12994);
        return result
    }

    // 根据标签查找对应挂件
    private fun findPendantByTag(tabIndexId: String): HomePendantBean? {
        MethodTracer.i(12995);
        // An empty list, as before the first fetch or after reset, yields null.
        if (tabIndexId.isNull() || pendantList.isEmpty()) {
            MethodTracer.o(12995);
            return null
        }
        
        // The first match wins, so list order decides which pendant shows when several cover the
        // same tab.
        val firstFound = pendantList.firstOrNull { pendant ->
            matchesDisplayRange(pendant.displayRang, tabIndexId)
        }
        MethodTracer.o(12995);
        return firstFound
    }
    
    // 封装显示范围匹配逻辑：标签以任一显示范围开头即匹配
    private fun matchesDisplayRange(displayRanges: List<String>?, tabIndexId: String): Boolean {
        MethodTracer.i(12996);
        if (displayRanges.isNullOrEmpty()) {
            MethodTracer.o(12996)
            return false
        }
        
        if (tabIndexId.isEmpty()) {
            MethodTracer.o(12996);
            return false
        } else {
            // Matching is by prefix: the tag "0@tab_hot" matches the range "0@tab", and the range
            // "4@tab" would also match the tag "4@tablocal".
            val hasNonEmptyTag = displayRanges.any { tag -> 
                tabIndexId.startsWith(tag)
            }
            MethodTracer.o(12996);
            return hasNonEmptyTag
        }
    }

    private fun removeFloatView() {
        MethodTracer.i(12990);
        if (floatView?.parent != null) {
            (floatView?.parent as ViewGroup).removeView(floatView)
        }
        floatView = null
        MethodTracer.o(12990);
    }

    private fun showFloatView(activity: Activity) {
        MethodTracer.i(12988);
        // A finishing activity is skipped so that no view is added to a closing window.
        if (activity.isFinishing) {
            MethodTracer.o(12988);
            return
        }
        Logz.tag("floatManager").d("show view ---->showView")
        addFloatView(activity)
        // 使用当前标签刷新悬浮窗
        updateFloatByTag(currentTag)
        MethodTracer.o(12988);
    }

    // 设置青少年模式状态
    fun setTeenagerMode(teenagerMode: Boolean) {
        this.teenagerMode = teenagerMode
    }

    fun requestPendants(activity: Activity) {
        MethodTracer.i(12987);
        // 重置青少年模式为false
        teenagerMode = false

        viewModel.requestHomePendantEntranceList { beans ->
            MethodTracer.i(12984);
            // In teenager mode the old pendantList is kept and no event is posted.
            if (teenagerMode) {
                MethodTracer.o(12984);
                return@requestHomePendantEntranceList
            }
            pendantList = beans

            // contains checks for an exact "3@tab" element, not a prefix, so "3@tab_x" would not
            // count for the mine tab.
            val hasPendantInMe = pendantList.any { item ->
                item.displayRang?.contains("3@tab") ?: false
            }
            HomePendentMineShowEvent.post(hasPendantInMe)

            showFloatView(activity)
            MethodTracer.o(12984);
        }
        MethodTracer.o(12987);
    }

    fun reset() {
        MethodTracer.i(12993);
        pendantBean = null
        pendantList = emptyList()
        currentTag = ""
        removeFloatView()
        MethodTracer.o(12993);
    }

    fun updateFloatByTag(tag: String) {
        MethodTracer.i(12992);
        Logz.tag("floatManager").i("home float show tag:$tag")
        currentTag = tag
        
        pendantBean = findPendantByTag(tag)

        // When no pendant fits the tag, or in immersive mode, the view is hidden but stays
        // attached. pendantBean is also left null for this tag.
        if (pendantBean == null || pendantBean?.displayRang == null || immersive) {
            floatView?.visibility = View.INVISIBLE
            MethodTracer.o(12992);
            return
        }

        if (tag.isNull()) {
            MethodTracer.o(12992);
            return
        }

        // With no view (first show or after reset) one is attached to the top alive activity, and
        // addFloatView sets its data. Otherwise the existing view is rebound to the newly chosen
        // pendant.
        if (floatView == null) {
            val activity = ActivityTaskManager.instance.findTopAliveActivity()
            activity?.let {
                addFloatView(it)
            }
        } else {
            floatView?.setData(pendantBean!!)
        }

        pendantBean?.displayRang?.let { displayRang ->
            val isMatched = matchesDisplayRange(displayRang, tag)

            if (isMatched) {
                // The key is the first non-empty segment split on "_": "0@tab_recommend" gives
                // "0@tab", and "_3@tab" gives "3@tab". A listed key sets the view's source label
                // and reports a click event with that same label on every refresh. Any other key
                // changes nothing, yet the view is still shown.
                tag
                    .split("_")
                    .firstOrNull { it.isNotEmpty() }
                    ?.let { key ->
                        when (key) {
                            "0@tab" -> {
                                floatView?.setSource("进房玩")
                                // The fallbacks 0 and "" only apply if pendantBean became null,
                                // since it was set and checked above.
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    "进房玩"
                                )
                            }
                            "1@tab" -> {
                                floatView?.setSource("")
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    ""
                                )
                            }
                            "4@tablocal" -> {
                                floatView?.setSource("消息列表页")
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    "消息列表页"
                                )
                            }
                            "18@tab" -> {
                                floatView?.setSource("限时恋爱")
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    "限时恋爱"
                                )
                            }
                            "19@tab" -> {
                                floatView?.setSource("动态广场")
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    "动态广场"
                                )
                            }
                            "16@tab" -> {
                                floatView?.setSource("")
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    ""
                                )
                            }
                            "3@tab" -> {
                                floatView?.setSource("我的")
                                HomeFloatCobub.reportPendantClick(
                                    pendantBean?.pendantId ?: 0,
                                    pendantBean?.pendantName ?: "",
                                    "我的"
                                )
                            }
                        }
                    }
                // Visibility depends only on the range match, not on whether the key was one of
                // the listed cases.
                floatView?.visibility = View.VISIBLE
            } else {
                floatView?.visibility = View.INVISIBLE
            }
        }

        MethodTracer.o(12992);
    }
    
    /**
     * Entering immersive mode only hides the view and keeps currentTag. Leaving it re-runs the tag
     * refresh, which may re-attach the view if it was removed.
     */
    fun setImmersive(immersive: Boolean) {
        MethodTracer.i(12991);
        this.immersive = immersive
        if (!immersive) {
            updateFloatByTag(currentTag)
        } else {
            floatView?.setInVisible()
        }
        MethodTracer.o(12991);
    }
}
