/*
 * Shows a row of sub tabs under one parent live-home tab and keeps one list fragment per sub tab
 * in a child container, with only the selected one visible. newInstance packs the arguments, and
 * onViewCreated reads them and fills the tag selector. Tag clicks and reapplySubTab both go
 * through dispatchSubTab into switchToTab, which reuses or creates the child, hides the old one
 * and shows the new one. The last visibility and recommend-entrance callback are kept here so that
 * a newly shown child gets the current values. Refresh, load-more, scroll-boundary and tab-id
 * calls go to currentFragment, with defaults when no child is shown.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeSublistContainerBinding
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab

class LiveHomeSublistContainerFragment : BaseWrapperFragment(), IBaseLiveHomeListFragment, ScrollBoundaryDecider {
    companion object {
        /** 子列表 fragment 的容器 id，子 fragment 通过 childFragmentManager 添加进来 */
        private val CONTAINER_ID = R.id.mLiveHomeListContainer

        /**
         * @param tabId 父 tab 的 id（子 tab 缺失 exId 或名称时回退使用）
         * @param tabName 父 tab 名称
         * @param position tab 位置
         * @param subTabs 子 tab 列表（首项默认选中）
         * @param tabType 父 tab 的 tabType
         */
        fun newInstance(
            tabId: String?,
            tabName: String?,
            position: Int,
            subTabs: List<ppHomeLiveTab.SubTab>,
            tabType: Int
        ): LiveHomeSublistContainerFragment {
            // Each exit path calls MethodTracer.o with the same number as the MethodTracer.i call
            // at entry; this pattern repeats in every method below.
            MethodTracer.i(106007)
            val bundle = Bundle()
            bundle.putString("live_tab_id", tabId)
            bundle.putString("live_tab_name", tabName)
            bundle.putInt("current_position", position)
            bundle.putInt("live_tab_type", tabType)
            // Copies the list into an ArrayList because the Bundle needs a concrete ArrayList of
            // Parcelables.
            bundle.putParcelableArrayList("live_tab_sublist", ArrayList(subTabs))
            return LiveHomeSublistContainerFragment().apply {
                arguments = bundle
            }.also {
                MethodTracer.o(106007)
            }
        }
    }

    private lateinit var vb: FragmentLiveHomeSublistContainerBinding

    private var tabId: String = ""
    private var tabName: String = ""
    private var position: Int = 0
    private var protoStyle: Int = 0
    private var tabType: Int = -1

    /**
     * The sub tab shown now, or null before any dispatch; click handling compares against its exId
     * to skip reselection.
     */
    private var subTab: ppHomeLiveTab.SubTab? = null
    private var userVisible = false
    private var recommendEntranceCallback: ((LiveHomeRecommendEntrance) -> Unit)? = null
    /**
     * Child list fragment shown now; it is the target of all forwarded calls, so those calls do
     * nothing until the first switchToTab.
     */
    private var currentFragment: IBaseLiveHomeListFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_live_home_sublist_container

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(106010)
        super.onViewCreated(view, savedInstanceState)
        vb = FragmentLiveHomeSublistContainerBinding.bind(view)
        arguments?.let {
            tabId = it.getString("live_tab_id") ?: ""
            tabName = it.getString("live_tab_name") ?: ""
            position = it.getInt("current_position", 0)
            protoStyle = it.getInt("protoStyle", 0)
            tabType = it.getInt("live_tab_type", tabType)
            val subList = it.getParcelableArrayList<ppHomeLiveTab.SubTab>("live_tab_sublist")
            if (!subList.isNullOrEmpty()) {
                // The first sub tab is only recorded here and no child fragment is added; it
                // appears when reapplySubTab dispatches it.
                subTab = subList[0]
                vb.liveTagSelectView.apply {
                    applyStatusBarMargin(this) // 顶部为状态栏和父 tab 栏预留空间
                    initData(subList, subList[0].exId)
                    callBack = { _, tab ->
                        if (tab.exId != this@LiveHomeSublistContainerFragment.subTab?.exId) {
                            dispatchSubTab(tab)
                            LiveHomeCobuber.trackSecondaryTabClick(this@LiveHomeSublistContainerFragment.tabName, tab.tabName)
                        }
                    }
                }
            }
        }
        MethodTracer.o(106010)
    }

    override fun reapplySubTab() {
        MethodTracer.i(106011)
        super.reapplySubTab()
        subTab?.let {
            dispatchSubTab(it)
        }
        MethodTracer.o(106011)
    }

    private fun dispatchSubTab(subTab: ppHomeLiveTab.SubTab) {
        MethodTracer.i(106012)
        // A sub tab with a null exId or name falls back to the parent tab's id and name, so it
        // shares the child tagged with the parent id.
        val subTabEnabled = subTab.exId != null && subTab.tabName != null
        if (subTabEnabled) {
            switchToTab(subTab.exId!!, subTab.tabName!!)
        } else {
            switchToTab(tabId, tabName)
        }
        // Recorded after the switch so that onLiveHomeViewScreen and the click check see the sub
        // tab actually shown.
        this.subTab = subTab
        MethodTracer.o(106012)
    }

    private fun switchToTab(exId: String, tabName: String) {
        MethodTracer.i(106013)
        // The tag is keyed on container and exId, so returning to a sub tab finds its earlier
        // fragment and keeps its state rather than building a new one.
        val tag = "android:switcher:$CONTAINER_ID:$exId"
        var newFragment = childFragmentManager.findFragmentByTag(tag)
        // Selecting the child that is already current is a no-op, so no empty transaction is
        // committed.
        if (newFragment != null && newFragment == currentFragment) {
            MethodTracer.o(106013)
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // With no current child yet, every fragment already in the container except the target is
        // hidden, so only one list shows even if children exist before the first switch.
        if (currentFragment == null) {
            childFragmentManager.fragments.forEach {
                if (it != newFragment && it.id == CONTAINER_ID) {
                    it.setMenuVisibility(false)
                    transaction.hide(it)
                }
            }
        }
        currentFragment?.let {
            it.setFragmentVisible(false)
            // Detaching the callback stops a hidden list from still reporting recommend entrances.
            it.setOnRecommendEntranceCallback(null)
            if (it is Fragment) {
                it.setMenuVisibility(false)
                transaction.hide(it)
            }
        }
        if (newFragment != null) {
            transaction.show(newFragment)
        } else {
            newFragment = LiveHomeListFragmentV2.newInstance(
                exId, "${this.tabName}-$tabName", position, tabType)
            transaction.add(CONTAINER_ID, newFragment, tag)
        }
        // A fragment found by tag that does not implement the interface is shown, but
        // currentFragment stays unchanged.
        if (newFragment is IBaseLiveHomeListFragment) {
            newFragment.setMenuVisibility(true)
            newFragment.userVisibleHint = true
            // Uses the stored visibility rather than true, so a switch made while the page is off
            // screen does not mark the new list visible.
            newFragment.setFragmentVisible(userVisible)
            newFragment.setOnRecommendEntranceCallback(recommendEntranceCallback)
            currentFragment = newFragment
        }
        runCatching {
            // Committed at once so the child exists before later forwarded calls; an exception
            // from the commit is swallowed.
            transaction.commitNowAllowingStateLoss()
        }
        MethodTracer.o(106013)
    }

    override fun setFragmentVisible(
        isVisibleToUser: Boolean,
        fromLifecycle: Boolean,
        fromRefresh: Boolean
    ) {
        MethodTracer.i(106014)
        // Stored so that a child shown later through switchToTab gets the same visibility.
        userVisible = isVisibleToUser
        currentFragment?.setFragmentVisible(isVisibleToUser)
        MethodTracer.o(106014)
    }

    override fun startForceRefresh() {
        MethodTracer.i(106015)
        currentFragment?.startForceRefresh()
        MethodTracer.o(106015)
    }

    override fun startCheckRefresh() {
        MethodTracer.i(106016)
        currentFragment?.startCheckRefresh()
        MethodTracer.o(106016)
    }

    override fun doubleHomeClickIconRefresh() {
        MethodTracer.i(106017)
        currentFragment?.doubleHomeClickIconRefresh()
        MethodTracer.o(106017)
    }

    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance) -> Unit)?) {
        MethodTracer.i(106019)
        // Kept so that switchToTab can attach it to whichever child becomes current.
        recommendEntranceCallback = callback
        currentFragment?.setOnRecommendEntranceCallback(callback)
        MethodTracer.o(106019)
    }

    override fun startRefreshRecommendEntrance() {
        MethodTracer.i(106018)
        currentFragment?.startRefreshRecommendEntrance()
        MethodTracer.o(106018)
    }

    override fun bindFindContract(contract: IFindContract): IFindContract? {
        MethodTracer.i(106020)
        return currentFragment?.bindFindContract(contract).also {
            MethodTracer.o(106020)
        }
    }

    override fun onLiveHomeViewScreen() {
        MethodTracer.i(106021)
        // Before any sub tab is dispatched, the sub tab id and name are sent as null.
        LiveHomeCobuber.trackTabExposure(subTab?.exId, tabName, subTab?.tabName)
        MethodTracer.o(106021)
    }

    override fun canRefresh(content: View?): Boolean {
        MethodTracer.i(106022)
        currentFragment?.let {
            if (it is ScrollBoundaryDecider) {
                return it.canRefresh(content).also {
                    MethodTracer.o(106022)
                }
            }
        }
        MethodTracer.o(106022)
        // Without a current child that decides scroll boundaries, pull-to-refresh is always
        // allowed.
        return true
    }

    override fun canLoadMore(content: View?): Boolean {
        MethodTracer.i(106023)
        currentFragment?.let {
            if (it is ScrollBoundaryDecider) {
                return it.canLoadMore(content).also {
                    MethodTracer.o(106023)
                }
            }
        }
        MethodTracer.o(106023)
        // Same fallback as canRefresh: load-more is allowed when no child decides.
        return true
    }

    override fun getTabId(): String {
        MethodTracer.i(106024)
        // Reports the current child's id, not this container's tabId, and an empty string when no
        // child is shown.
        return (currentFragment?.getTabId() ?: "").also {
            MethodTracer.o(106024)
        }
    }

    override fun getViewModelStore(): ViewModelStore {
        MethodTracer.i(106025)
        // View models resolved through this fragment use the parent fragment's store when a parent
        // exists, so they are shared with it.
        return (parentFragment?.viewModelStore ?: super.getViewModelStore()).also {
            MethodTracer.o(106025)
        }
    }

    override fun startLoadMore() {
        MethodTracer.i(106026)
        // Calls the interface's default implementation, not the current child.
        super<IBaseLiveHomeListFragment>.startLoadMore()
        MethodTracer.o(106026)
    }
}
