/*
 * Hosts one live home channel that has sub tabs, with a tag bar that switches between child list
 * pages. Each sub tab maps to a `LiveHomeListFragmentV2` tagged by its `exId`. A child is created
 * once and afterwards only hidden or shown. Arguments are read lazily by `loadArguments`, and the
 * first sub tab is applied in `onFirstVisible` rather than in `initView`. Refresh, scroll-boundary
 * and tab-id calls are forwarded to `currentFragment`. Visibility and the recommend-entrance
 * callback are cached so that a newly switched-in child receives them.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeSublistContainerBinding

/**
 * 直播首页子频道列表容器，按所选子Tab切换对应的列表页
 */
class LiveHomeSublistContainerFragment : BaseFragment(),
    IBaseLiveHomeListFragment,
    ScrollBoundaryDecider {
    companion object {

        /**
         * Serves both as the container the children are added to and as part of their fragment
         * tags.
         */
        private val containerId = R.id.mLiveHomeListContainer

        /**
         * The argument keys written here are the ones `loadArguments` reads back. `subTabs` is
         * copied into an `ArrayList` because `putParcelableArrayList` requires one.
         */
        fun newInstance(tabId: String?, tabName: String?, position: Int, subTabs: List<ppHomeLiveTab.SubTab>, tabType: Int): LiveHomeSublistContainerFragment {
            MethodTracer.i(10811)
            val arguments = Bundle()
            arguments.putString("live_tab_id", tabId)
            arguments.putString("live_tab_name", tabName)
            arguments.putInt("current_position", position)
            arguments.putInt("live_tab_type", tabType)
            arguments.putParcelableArrayList("live_tab_sublist", ArrayList(subTabs))
            val fragment = LiveHomeSublistContainerFragment()
            fragment.arguments = arguments
            MethodTracer.o(10811)
            return fragment
        }
    }

    private lateinit var vb: FragmentLiveHomeSublistContainerBinding
    /**
     * The child being shown. It stays null until the first `switchTab` that targets an
     * `IBaseLiveHomeListFragment`.
     */
    private var currentFragment: IBaseLiveHomeListFragment? = null

    /**
     * Last visibility passed in, handed on to whichever child is switched in later.
     */
    private var visibleToUser = false

    private var onRecommendEntranceCallback: ((LiveHomeRecommendEntrance?) -> Unit)? = null

    private var currentTabName: String = ""
    private var currentTabId: String = ""
    private var currentPosition: Int = 0
    private var currentProtoStyle: Int = 0
    private var currentSubTab: ppHomeLiveTab.SubTab? = null
    private var currentTabType: Int = -1

    /**
     * If the sub tab lacks `exId` or `tabName`, it falls back to the parent tab's id and name, so
     * that sub tab shares the tag `android:switcher:<containerId>:<currentTabId>`.
     */
    private fun applySubTab(subTab: ppHomeLiveTab.SubTab) {
        MethodTracer.i(10817)
        val exId = subTab.exId
        val tabName = subTab.tabName
        if (exId != null && tabName != null) {
            switchTab(exId, tabName)
        } else {
            switchTab(currentTabId, currentTabName)
        }
        currentSubTab = subTab
        MethodTracer.o(10817)
    }

    private fun switchTab(exId: String, tabName: String) {
        MethodTracer.i(10818)
        // For example, an `exId` of "a" gives the tag `android:switcher:<containerId>:a`, which is
        // the lookup key for an existing child.
        val tag = "android:switcher:$containerId:$exId"
        var targetFragment: Fragment? = childFragmentManager.findFragmentByTag(tag)
        // Switching to the child already shown does nothing.
        if (targetFragment != null && targetFragment == currentFragment) {
            MethodTracer.o(10818)
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // hide current
        if (currentFragment == null) {
            childFragmentManager.fragments.forEach {
                if (it != targetFragment && it.id == containerId) {
                    it.setMenuVisibility(false)
                    transaction.hide(it)
                }
            }
        }
        // The outgoing child is marked invisible and loses the callback, so only the shown child
        // reports recommend entrances.
        currentFragment?.let {
            it.setFragmentVisible(false)
            it.setOnRecommendEntranceCallback(null)
            if (it is Fragment) {
                it.setMenuVisibility(false)
                transaction.hide(it)
            }
        }
        // show or create target Fragment
        if (targetFragment != null) {
            transaction.show(targetFragment)
        } else {
            // The list name joins the parent and sub tab names, for example "Live-Hot".
            targetFragment = LiveHomeListFragmentV2.newInstance(exId, "${currentTabName}-$tabName", currentPosition, currentTabType)
            transaction.add(containerId, targetFragment, tag)
        }
        // `currentFragment` and the cached state change only when the target implements
        // `IBaseLiveHomeListFragment`.
        if (targetFragment is IBaseLiveHomeListFragment) {
            targetFragment.setMenuVisibility(true)
            targetFragment.userVisibleHint = true
            targetFragment.setFragmentVisible(visibleToUser)
            targetFragment.setOnRecommendEntranceCallback(onRecommendEntranceCallback)
            currentFragment = targetFragment
        }
        // `commitNow` runs the transaction before this method returns. Any exception is swallowed.
        runCatching {
            transaction.commitNowAllowingStateLoss()
        }
        MethodTracer.o(10818)
    }

    override fun setupContent() {}

    override fun getLayoutId(): Int = R.layout.fragment_live_home_sublist_container

    override fun initView(view: View) {
        MethodTracer.i(10815)
        vb = FragmentLiveHomeSublistContainerBinding.bind(view)
        loadArguments()
        // The tag bar is bound only when there are sub tabs, with the first `exId` preselected.
        val subTabList = arguments?.getParcelableArrayList<ppHomeLiveTab.SubTab>("live_tab_sublist")
        if (!subTabList.isNullOrEmpty()) {
            vb.tagView.run {
                setImmersiveTop()
                val defaultExId = subTabList[0].exId
                bindTabs(subTabList, defaultExId)
                setCallBack { _, subTab ->
                    MethodTracer.i(10812)
                    // Clicking the sub tab that is already selected neither switches nor reports a
                    // click.
                    if (subTab.exId != currentSubTab?.exId) {
                        applySubTab(subTab)
                        LiveHomeCobuber.reportSecondaryTabClick(currentTabName, subTab.tabName)
                    }
                    MethodTracer.o(10812)
                }
            }
        }
        MethodTracer.o(10815)
    }

    private fun loadArguments(): ppHomeLiveTab.SubTab? {
        MethodTracer.i(10814)
        // Arguments are read only while `currentTabId` is empty. If the tab id argument is missing
        // or empty, each call reads them again and resets `currentSubTab` to the first sub tab.
        if (currentTabId.isEmpty()) {
            arguments?.run {
                currentTabId = getString("live_tab_id") ?: ""
                currentTabName = getString("live_tab_name") ?: ""
                currentPosition = getInt("current_position", 0)
                // `newInstance` never writes `protoStyle`, so this stays 0 unless the arguments
                // are set some other way.
                currentProtoStyle = getInt("protoStyle", 0)
                // The default is the current value, so -1 is kept when the key is absent.
                currentTabType = getInt("live_tab_type", currentTabType)
                val subTabList = getParcelableArrayList<ppHomeLiveTab.SubTab>("live_tab_sublist")
                currentSubTab = subTabList?.getOrNull(0)
            }
        }
        MethodTracer.o(10814)
        return currentSubTab
    }

    override fun onFirstVisible() {
        MethodTracer.i(10816)
        super.onFirstVisible()
        currentSubTab?.let {
            // The first child list is created here, on first visibility, rather than when the view
            // is built.
            applySubTab(it)
        }
        MethodTracer.o(10816)
    }

    /**
     * Only visibility is cached and forwarded. `needRefresh` and `isForceRefresh` are not used.
     */
    override fun setFragmentVisible(visibleToUser: Boolean, needRefresh: Boolean, isForceRefresh: Boolean) {
        MethodTracer.i(10819)
        this.visibleToUser = visibleToUser
        currentFragment?.setFragmentVisible(visibleToUser)
        MethodTracer.o(10819)
    }

    override fun startForceRefresh() {
        MethodTracer.i(10820)
        // This and the next forwarding methods do nothing until a child has been switched in.
        currentFragment?.startForceRefresh()
        MethodTracer.o(10820)
    }

    override fun startCheckRefresh() {
        MethodTracer.i(10821)
        currentFragment?.startCheckRefresh()
        MethodTracer.o(10821)
    }

    override fun doubleHomeClickIconRefresh() {
        MethodTracer.i(10822)
        currentFragment?.doubleHomeClickIconRefresh()
        MethodTracer.o(10822)
    }

    override fun startRefreshRecommendEntrance() {
        MethodTracer.i(10823)
        currentFragment?.startRefreshRecommendEntrance()
        MethodTracer.o(10823)
    }

    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?) {
        MethodTracer.i(10824)
        // Cached so that `switchTab` can give it to children created later.
        onRecommendEntranceCallback = callback
        currentFragment?.setOnRecommendEntranceCallback(callback)
        MethodTracer.o(10824)
    }

    override fun bindFindContract(contract: IFindContract): IFindContract? {
        MethodTracer.i(10825)
        val res = currentFragment?.bindFindContract(contract)
        MethodTracer.o(10825)
        return res
    }

    override fun onLiveHomeViewScreen() {
        MethodTracer.i(10826)
        // Uses the current sub tab from `loadArguments` for the screen-view report, and reports
        // nothing when there is no sub tab.
        val tab = loadArguments() ?: run {
            MethodTracer.o(10826)
            return
        }
        LiveHomeCobuber.reportTabScreenView(tab.exId, currentTabName, tab.tabName)
        MethodTracer.o(10826)
    }

    override fun canRefresh(content: View?): Boolean {
        MethodTracer.i(10827)
        val res = currentFragment?.let {
            // Defaults to true when there is no child or the child is not a
            // `ScrollBoundaryDecider`.
            if (it is ScrollBoundaryDecider) it.canRefresh(content) else true
        } ?: true
        MethodTracer.o(10827)
        return res
    }

    override fun canLoadMore(content: View?): Boolean {
        MethodTracer.i(10828)
        val res = currentFragment?.let {
            if (it is ScrollBoundaryDecider) it.canLoadMore(content) else true
        } ?: true
        MethodTracer.o(10828)
        return res
    }

    override fun getTabId(): String {
        MethodTracer.i(10829)
        // Empty string until a child is shown.
        val tabId = currentFragment?.getTabId() ?: ""
        MethodTracer.o(10829)
        return tabId
    }

    override val viewModelStore: ViewModelStore
        get() {
            MethodTracer.i(10830)
            // Uses the parent fragment's store, so view models requested through this fragment's
            // store are shared with the parent. It falls back to its own store when there is no
            // parent.
            val store = parentFragment?.viewModelStore ?: super.viewModelStore
            MethodTracer.o(10830)
            return store
        }
}
