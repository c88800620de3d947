/*
 * Hosts two interchangeable child feeds for one live-home tab inside a single container view and
 * switches between them. At first lazy init one child is added, chosen by the tag passed to
 * newInstance; restoreFragments later adds whichever child is missing and hides one while showing
 * the other. Each add or show sets currentFragment, and the IBaseLiveHomeListFragment and
 * ScrollBoundaryDecider calls are forwarded to it. Add and switch steps also push a GONE state for
 * the matching feed into an activity-scoped preview ViewModel.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.isNotNull
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeHotContainerBinding

/**
 * 直播首页双流瀑布流热门容器
 * - 支持【小窗流】<=> 【沉浸式流】切换
 * - 支持【双流】的懒加载、lifecycle以及ViewPager的visible状态分发
 */
class LiveHomeHotContainerFragment : BaseWrapperFragment(),
    IBaseLiveHomeListFragment,
    ScrollBoundaryDecider {

    companion object {
        /**
         * Packs the tab data into arguments; fragmentTag picks which child initFragment adds
         * first.
         */
        fun newInstance(
            tabId: String,
            tabName: String,
            position: Int,
            tabType: Int,
            fragmentTag: String
        ): LiveHomeHotContainerFragment {
            return LiveHomeHotContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("live_tab_id", tabId)
                    putString("live_tab_name", tabName)
                    putInt("current_position", position)
                    putInt("live_tab_type", tabType)
                    // 这里是 第一次 打开直播首页，页面创建完成后，需要跳转至特定页面tag
                    putString("tag_fragment_tag", fragmentTag)
                }
            }
        }

        /**
         * Both children go into this one container, so only one is seen at a time and switching
         * relies on hide and show.
         */
        private val containerId: Int = R.id.flContainer
    }

    private var fragmentVisible = false
    private var listFragment: LiveHomeListFragmentV2? = null
    private var pageFragment: LiveHomePageFragmentV3? = null
    /**
     * Whichever child was added or shown last; forwarded calls go here and do nothing while it is
     * null.
     */
    private var currentFragment: IBaseLiveHomeListFragment? = null
    /**
     * Saved here so it can be handed to a child when that child is created, which may happen after
     * the callback is set.
     */
    private var recommendEntranceCallback: ((LiveHomeRecommendEntrance?) -> Unit)? = null
    private var findContract: IFindContract? = null
    private var position = 0
    private var initialized = false
    private lateinit var binding: FragmentLiveHomeHotContainerBinding
    private var tabName = ""
    private var tabId = ""

    private var tabType = -1

    private var fragmentTag = ""

    /**
     * Scoped to the activity, so other screens of the same activity share this preview state.
     */
    private val livePreviewVm: LiveHomeLivePreviewViewModel by lazy {
        ViewModelProvider(requireActivity())[LiveHomeLivePreviewViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_home_hot_container
    }

    /**
     * Creates the list child once, then adds it only if it is not yet added, so calling again just
     * makes it current.
     */
    private fun addListFragment() {
        val trans = childFragmentManager.beginTransaction()
        if (listFragment == null) {
            listFragment = LiveHomeListFragmentV2.newInstance(tabId, tabName, position, tabType)
                .apply {
                    setOnRecommendEntranceCallback(recommendEntranceCallback)
                    // A contract already bound to this container is passed on to the new child.
                    findContract?.let { findContract = bindFindContract(it) }
                }
        }
        listFragment?.let { fragment ->
            if (!fragment.isAdded) {
                // The hints are set to false and then back to true, so by the time the transaction
                // commits the child is attached as visible.
                fragment.setMenuVisibility(false)
                fragment.userVisibleHint = false
                trans.add(containerId, fragment, "tag_default_hot_fragment")
                fragment.setMenuVisibility(true)
                fragment.userVisibleHint = true

                livePreviewVm.visibleLiveData.updateForList(View.GONE)
            }
        }
        // commitAllowingStateLoss can run after state is saved; any exception it throws is
        // swallowed, and currentFragment is set anyway.
        runCatching {
            trans.commitAllowingStateLoss()
        }
        currentFragment = listFragment
    }

    /**
     * Same steps as addListFragment, for the immersive child under its own tag, without the find
     * contract.
     */
    private fun addPageFragment() {
        val trans = childFragmentManager.beginTransaction()
        if (pageFragment == null) {
            pageFragment = LiveHomePageFragmentV3.newInstance(tabId, tabName, position, tabType)
                .apply {
                    setOnRecommendEntranceCallback(recommendEntranceCallback)
                }
        }
        pageFragment?.let { fragment ->
            if (!fragment.isAdded) {
                fragment.setMenuVisibility(false)
                fragment.userVisibleHint = false
                trans.add(containerId, fragment, "tag_immersive_hot_fragment")
                fragment.setMenuVisibility(true)
                fragment.userVisibleHint = true

                livePreviewVm.visibleLiveData.updateForPage(View.GONE)
            }
        }
        runCatching {
            trans.commitAllowingStateLoss()
        }
        currentFragment = pageFragment
    }

    private fun showListFragment() {
        val trans = childFragmentManager.beginTransaction()
        pageFragment?.also {
            trans.hide(it)
            // The hidden child is told it is no longer visible before the shown child is told it
            // is, with fromLifecycle false because the user switched.
            dispatchVisibility(it, false, false)
        }
        listFragment?.also {
            trans.show(it)
            dispatchVisibility(it, true, false)
        }

        livePreviewVm.visibleLiveData.updateForList(View.GONE)
        runCatching {
            trans.commitAllowingStateLoss()
        }
        currentFragment = listFragment
    }

    /**
     * Mirror of showListFragment; a null child is simply skipped, so currentFragment may become
     * null.
     */
    private fun showPageFragment() {
        val trans = childFragmentManager.beginTransaction()
        listFragment?.also {
            trans.hide(it)
            dispatchVisibility(it, false, false)
        }
        pageFragment?.also {
            trans.show(it)
            dispatchVisibility(it, true, false)
        }

        livePreviewVm.visibleLiveData.updateForPage(View.GONE)
        runCatching {
            trans.commitAllowingStateLoss()
        }
        currentFragment = pageFragment
    }

    /**
     * The guard makes this run once per instance; a fragmentTag other than the immersive tag,
     * including an empty one, starts with the list child.
     */
    private fun initFragment() {
        // Reads fragmentTag, tabId and the rest that onViewCreated fills from arguments; before
        // that they keep their defaults.
        if (initialized) return
        initialized = true
        // 首次打开，区分加载 【小窗流】 or 【沉浸式流】
        if ("tag_immersive_hot_fragment" == fragmentTag) {
            addPageFragment()
        } else {
            addListFragment()
        }
    }

    private fun dispatchVisibility(
        fragment: IBaseLiveHomeListFragment,
        visible: Boolean,
        fromLifecycle: Boolean
    ) {
        fragment.setFragmentVisible(visible, fromLifecycle)
    }

    /**
     * 补齐缺失的流后，在【小窗流】与【沉浸式流】之间切换
     */
    fun restoreFragments() {
        // Only one child is added per call because of the else-if, checked first against the field
        // and then against the tag in the manager.
        if (pageFragment == null || childFragmentManager.findFragmentByTag("tag_immersive_hot_fragment") == null) {
            addPageFragment()
        } else if (listFragment == null || childFragmentManager.findFragmentByTag("tag_default_hot_fragment") == null) {
            addListFragment()
        }
        // After only the list child was added at init, this call adds the page child and then,
        // with the list still visible, shows the page child. If neither child reports visible,
        // nothing is shown.
        if (pageFragment?.isVisible == true) {
            // 【沉浸式流】是visible，把【小窗流】给打开
            showListFragment()
        } else if (listFragment?.isVisible == true) {
            // 【小窗流】是visible，把【沉浸式流】给打开
            showPageFragment()
        }
    }

    /**
     * 当前展示的是否为 沉浸式流
     */
    fun isPageFragmentActive(): Boolean {
        // False when no page child was ever made, even if currentFragment is null too.
        return pageFragment.isNotNull() && currentFragment == pageFragment
    }

    // IBaseLiveHomeListFragment
    override fun getTabId(): String {
        // Empty string before any child has been added.
        return currentFragment?.getTabId() ?: ""
    }

    // IBaseLiveHomeListFragment
    override fun setFragmentVisible(
        visible: Boolean,
        fromLifecycle: Boolean,
        forceLoad: Boolean
    ) {
        // 记录下当前的 visible 状态
        fragmentVisible = visible

        // The flag is kept even if no child exists yet; the child receives all three values
        // unchanged.
        currentFragment?.setFragmentVisible(visible, fromLifecycle, forceLoad)
    }

    // 直播首页：页面展示
    override fun onLiveHomeViewScreen() {
        LiveHomeCobuber.trackLiveHomeScreen(tabId, tabName)
    }

    // IBaseLiveHomeListFragment
    override fun startRefreshRecommendEntrance() {
        currentFragment?.startRefreshRecommendEntrance()
    }

    // IBaseLiveHomeListFragment
    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?) {
        recommendEntranceCallback = callback
    }

    // IBaseLiveHomeListFragment
    override fun startCheckRefresh() {
        currentFragment?.startCheckRefresh()
    }

    // IBaseLiveHomeListFragment
    override fun startForceRefresh() {
        currentFragment?.startForceRefresh()
    }

    // IBaseLiveHomeListFragment
    override fun doubleHomeClickIconRefresh() {
        currentFragment?.doubleHomeClickIconRefresh()
    }

    // IBaseLiveHomeListFragment
    override fun bindFindContract(contract: IFindContract): IFindContract {
        // Returns a wrapper that forwards to the given contract and stores that contract as this
        // container's findContract.
        return object : IFindContract {
            override fun setEnable(enable: Boolean) {
                contract.setEnable(enable)
            }

            override fun showFind() {
                contract.showFind()
            }

            override fun showMatch() {
                // Unlike the other two methods, this goes through the stored field, which after
                // binding is the same contract.
                findContract?.showMatch()
            }
        }.also { findContract = contract }
    }

    // 直播首页：触底加载
    override fun startLoadMore() {
        // Runs the interface's own default, not the current child's version.
        super<IBaseLiveHomeListFragment>.startLoadMore()
    }

    override fun getViewModelStore(): ViewModelStore {
        // Uses the parent fragment's store when there is a parent, so ViewModels fetched through
        // this fragment are shared with it.
        return (parentFragment?.viewModelStore) ?: super.getViewModelStore()
    }

    // BaseWrapperFragment
    override fun lazyInit() {
        super.lazyInit()
        initFragment()
    }

    // BaseWrapperFragment
    override fun onVisibleHintChanged(isVisibleToUser: Boolean) {
        // Only records the value; it does not call super or tell the children.
        visibleToUser = isVisibleToUser
    }

    // ScrollBoundaryDecider
    override fun canRefresh(content: View?): Boolean {
        // With no current child, or one that is not a ScrollBoundaryDecider, refresh is allowed.
        return ((currentFragment as? ScrollBoundaryDecider)?.canRefresh(content)
            ?: true)
    }

    // ScrollBoundaryDecider
    override fun canLoadMore(content: View?): Boolean {
        // Same fallback as canRefresh: true unless the current child decides otherwise.
        return ((currentFragment as? ScrollBoundaryDecider)?.canLoadMore(content)
            ?: true)
    }

    /**
     * Binds the view and loads the tab data from arguments; missing keys give empty strings,
     * position 0 and tab type -1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLiveHomeHotContainerBinding.bind(view)
        arguments?.let { bundle ->
            tabId = bundle.getString("live_tab_id", "")
            tabName = bundle.getString("live_tab_name", "")
            position = bundle.getInt("current_position", 0)
            tabType = bundle.getInt("live_tab_type", -1)
            fragmentTag = bundle.getString("tag_fragment_tag", "")
        }
    }
}
