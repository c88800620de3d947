/*
 * Hosts one of two child tab fragments, a list fragment or a page fragment, in a single container
 * and forwards the IBaseLiveHomeListFragment calls to whichever is current. newInstance packs the
 * tab arguments, onReadArguments reads them back, and the first child is added only once, on first
 * visibility, chosen by the fragment tag. restoreFragments adds a missing child and then swaps
 * visibility between the two with hide/show transactions, updating currentFragment and the
 * activity-scoped preview view model. Refresh, visibility, scroll boundary and tab id calls go to
 * currentFragment and do nothing or return a default while it is null.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveHomeHotContainerBinding
import com.zentezo.zalnera.live.livehome.ui.fragment.IBaseLiveHomeListFragment.Companion.CURRENT_POSITION
import com.zentezo.zalnera.live.livehome.ui.fragment.IBaseLiveHomeListFragment.Companion.LIVE_TAB_ID
import com.zentezo.zalnera.live.livehome.ui.fragment.IBaseLiveHomeListFragment.Companion.LIVE_TAB_NAME
import com.zentezo.zalnera.live.livehome.ui.fragment.IBaseLiveHomeListFragment.Companion.LIVE_TAB_TYPE

class LiveHomeHotContainerFragment : BaseFragment(), IBaseLiveHomeListFragment,
    ScrollBoundaryDecider {

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; created on
     * first use, which needs the fragment to be attached because requireActivity throws otherwise.
     */
    private val livePreviewVm by lazy {
        MethodTracer.i(10461)
        val viewModel = ViewModelProvider(requireActivity()).get(LiveHomeLivePreviewViewModel::class.java)
        MethodTracer.o(10461)
        viewModel
    }

    /**
     * Last visibility passed to setFragmentVisible.
     */
    private var visibleToUser = false

    /**
     * Each child is created at most once, on its first add, and kept afterwards for show and hide.
     */
    private var listFragment: LiveHomeListFragmentV2? = null
    private var pageFragment: LiveHomePageFragmentV3? = null

    /**
     * Receives all forwarded calls; it stays null until addListFragment or addPageFragment runs.
     */
    private var currentFragment: IBaseLiveHomeListFragment? = null
    /**
     * Handed to each child only when that child is created, so it must be set before the child
     * exists to reach it.
     */
    private var recommendEntranceCallback: ((LiveHomeRecommendEntrance?) -> Unit)? = null
    /**
     * Set by bindFindContract and read by FindContractWrapper.showMatch through getFindContract.
     */
    private var findContract: IFindContract? = null

    private var position = 0
    /**
     * Makes loadInitialFragment run its body only once.
     */
    private var loadStarted = false

    private lateinit var binding: FragmentLiveHomeHotContainerBinding
    private var tabId = ""
    private var tabName = ""
    private var tabType: Int = -1
    /**
     * Decides which child loadInitialFragment adds first.
     */
    private var fragmentTag: String = ""

    companion object {
        private val containerId = com.dorvinia.cylavik.livebusiness.R.id.flContainer

        /**
         * The fragment tag is stored under "tag_fragment_tag", the key onReadArguments reads it
         * back from.
         */
        fun newInstance(
            tabId: String,
            tabName: String,
            position: Int,
            tabType: Int,
            fragmentTag: String
        ): LiveHomeHotContainerFragment {
            MethodTracer.i(10457)
            val fragment = LiveHomeHotContainerFragment()
            val bundle =
                Bundle().apply {
                    putString(LIVE_TAB_ID, tabId)
                    putString(LIVE_TAB_NAME, tabName)
                    putInt(CURRENT_POSITION, position)
                    putInt(LIVE_TAB_TYPE, tabType)
                    putString("tag_fragment_tag", fragmentTag)
                }
            fragment.arguments = bundle
            MethodTracer.o(10457)
            return fragment
        }

        /**
         * Gives FindContractWrapper access to the private findContract field.
         */
        fun getFindContract(fragment: LiveHomeHotContainerFragment): IFindContract? {
            return fragment.findContract
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_home_hot_container

    /**
     * binding is lateinit, so reading it before this runs throws.
     */
    override fun initView(view: View) {
        MethodTracer.i(10464)
        binding = FragmentLiveHomeHotContainerBinding.bind(view)
        MethodTracer.o(10464)
    }

    /**
     * Missing keys fall back to the given defaults; with no arguments at all, the fields keep
     * their initial values.
     */
    override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(10465)
        super.onReadArguments(savedInstanceState)
        arguments?.let {
            tabId = it.getString(LIVE_TAB_ID, "")
            tabName = it.getString(LIVE_TAB_NAME, "")
            position = it.getInt(CURRENT_POSITION, 0)
            tabType = it.getInt(LIVE_TAB_TYPE, -1)
            fragmentTag = it.getString("tag_fragment_tag", "")
        }
        MethodTracer.o(10465)
    }

    /**
     * Child creation waits until this fragment first becomes visible.
     */
    override fun onFirstVisible() {
        MethodTracer.i(10466)
        super.onFirstVisible()
        loadInitialFragment()
        MethodTracer.o(10466)
    }

    override fun setupContent() {

    }

    private fun loadInitialFragment() {
        MethodTracer.i(10467)
        if (loadStarted) {
            MethodTracer.o(10467)
            return
        }
        loadStarted = true
        
        // 根据 tag 确定初始展示的 fragment
        if (fragmentTag == "tag_immersive_hot_fragment") {
            addPageFragment()
        } else {
            addListFragment()
        }
        MethodTracer.o(10467)
    }

    /**
     * Creates the list child if needed, adds it under "tag_default_hot_fragment" if it is not yet
     * added, commits, and makes it current.
     */
    private fun addListFragment() {
        MethodTracer.i(10468)
        val transaction = childFragmentManager.beginTransaction()
        if (listFragment == null) {
            listFragment =
                LiveHomeListFragmentV2.newInstance(tabId, tabName, position, tabType).apply {
                    setOnRecommendEntranceCallback(recommendEntranceCallback)
                    // Any find contract already held is passed on to the new list child through
                    // its bindFindContract; the page child gets no such binding.
                    findContract?.let {
                        findContract = bindFindContract(it)
                    }
                }
        }
        listFragment?.let {
            // The hints end as true; the add itself only takes effect when the transaction is
            // committed below.
            if (!it.isAdded) {
                it.setMenuVisibility(false)
                it.userVisibleHint = false
                
                transaction.add(
                    containerId, it, "tag_default_hot_fragment"
                )
                it.setMenuVisibility(true)
                it.userVisibleHint = true
                livePreviewVm.visibleLiveData.showListState(View.GONE)
            }
        }
        // Any exception from the commit is discarded, and currentFragment is still set below.
        runCatching {
            transaction.commitAllowingStateLoss()
        }
        // Set even when the child was already added and nothing was added in this transaction.
        currentFragment = listFragment
        MethodTracer.o(10468)
    }

    /**
     * Same steps as addListFragment for the page child, under the tag
     * "tag_immersive_hot_fragment".
     */
    private fun addPageFragment() {
        MethodTracer.i(10469)
        val transaction = childFragmentManager.beginTransaction()
        if (pageFragment == null) {
            pageFragment =
                LiveHomePageFragmentV3.newInstance(tabId, tabName, position, tabType).apply {
                    setOnRecommendEntranceCallback(recommendEntranceCallback)
                }
        }
        pageFragment?.let {
            if (!it.isAdded) {
                it.setMenuVisibility(false)
                it.userVisibleHint = false
                transaction.add(
                    containerId, it, "tag_immersive_hot_fragment"
                )
                it.setMenuVisibility(true)
                it.userVisibleHint = true
                livePreviewVm.visibleLiveData.showPageState(View.GONE)
            }
        }
        runCatching {
            transaction.commitAllowingStateLoss()
        }
        currentFragment = pageFragment
        MethodTracer.o(10469)
    }

    /**
     * Hides the list child and shows the page child in one transaction, also telling each child
     * its new visibility through setFragmentVisible; a null child is skipped.
     */
    private fun showPageFragment() {
        MethodTracer.i(10471)
        val transaction = childFragmentManager.beginTransaction()
        listFragment?.let {
            transaction.hide(it)
            setChildVisible(it, false)
        }
        pageFragment?.let {
            transaction.show(it)
            setChildVisible(it, true)
        }
        livePreviewVm.visibleLiveData.showPageState(View.GONE)
        runCatching {
            transaction.commitAllowingStateLoss()
        }
        currentFragment = pageFragment
        MethodTracer.o(10471)
    }

    /**
     * Mirror of showPageFragment: hides the page child, shows the list child and makes it current.
     */
    private fun showListFragment() {
        MethodTracer.i(10470)
        val transaction = childFragmentManager.beginTransaction()
        pageFragment?.let {
            transaction.hide(it)
            setChildVisible(it, false)
        }
        listFragment?.let {
            transaction.show(it)
            setChildVisible(it, true)
        }
        livePreviewVm.visibleLiveData.showListState(View.GONE)
        runCatching {
            transaction.commitAllowingStateLoss()
        }
        currentFragment = listFragment
        MethodTracer.o(10470)
    }

    fun isPageShowing(): Boolean {
        MethodTracer.i(10473)
        // The null check matters: before any child exists both are null, and null == null would
        // otherwise report true.
        val isPageShowing = pageFragment != null && currentFragment == pageFragment
        MethodTracer.o(10473)
        return isPageShowing
    }

    private fun setChildVisible(fragment: IBaseLiveHomeListFragment, visible: Boolean) {
        MethodTracer.i(10474)
        // fromLifecycle is false and fromRefresh takes its default of false.
        fragment.setFragmentVisible(visible, false)
        MethodTracer.o(10474)
    }

    /**
     * Adds at most one missing child per call, the page child first, then hides whichever child is
     * visible and shows the other; if neither is visible, no swap happens.
     */
    fun restoreFragments() {
        MethodTracer.i(10472)
        // A child counts as missing when its field is null or the child manager has no fragment
        // under its tag.
        if (pageFragment == null || childFragmentManager.findFragmentByTag("tag_immersive_hot_fragment") == null) {
            addPageFragment()
        } else if (
            listFragment == null || childFragmentManager.findFragmentByTag("tag_default_hot_fragment") == null
        ) {
            addListFragment()
        }
        if (pageFragment?.isVisible == true) {
            showListFragment()
        } else if (listFragment?.isVisible == true) {
            showPageFragment()
        }
        MethodTracer.o(10472)
    }

    override fun setFragmentVisible(
        isVisibleToUser: Boolean,
        fromLifecycle: Boolean,
        fromRefresh: Boolean
    ) {
        MethodTracer.i(10476)
        // Recorded even when there is no current child to forward to.
        this.visibleToUser = isVisibleToUser
        currentFragment?.setFragmentVisible(isVisibleToUser, fromLifecycle, fromRefresh)
        MethodTracer.o(10476)
    }

    override fun startForceRefresh() {
        MethodTracer.i(10477)
        // Like the other refresh triggers below, this does nothing while no child is current.
        currentFragment?.startForceRefresh()
        MethodTracer.o(10477)
    }

    override fun startCheckRefresh() {
        MethodTracer.i(10478)
        currentFragment?.startCheckRefresh()
        MethodTracer.o(10478)
    }

    override fun doubleHomeClickIconRefresh() {
        MethodTracer.i(10479)
        currentFragment?.doubleHomeClickIconRefresh()
        MethodTracer.o(10479)
    }

    override fun startRefreshRecommendEntrance() {
        MethodTracer.i(10480)
        currentFragment?.startRefreshRecommendEntrance()
        MethodTracer.o(10480)
    }

    override fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?) {
        // Only stored; children created before this call keep the callback they were given.
        this.recommendEntranceCallback = callback
    }

    /**
     * Stores the contract and returns a new wrapper around it and this fragment, whose showMatch
     * reads findContract again on each call.
     */
    override fun bindFindContract(contract: IFindContract): IFindContract? {
        MethodTracer.i(10481)
        findContract = contract
        val wrapper = FindContractWrapper(contract, this)
        MethodTracer.o(10481)
        return wrapper
    }

    override fun onLiveHomeViewScreen() {
        MethodTracer.i(10482)
        // Reports this container's own tab id and name, not those of the current child.
        LiveHomeCobuber.reportTabScreenView(tabId, tabName)

        MethodTracer.o(10482)
    }

    override fun canRefresh(content: View?): Boolean {
        MethodTracer.i(10483)
        // Uses the child's answer when it implements ScrollBoundaryDecider; otherwise, including
        // when there is no child, refresh is allowed.
        val result = (currentFragment as? ScrollBoundaryDecider)?.canRefresh(content) ?: true
        MethodTracer.o(10483)
        return result
    }

    override fun canLoadMore(content: View?): Boolean {
        MethodTracer.i(10484)
        // Same rule as canRefresh: true when the child does not decide or no child is current.
        val result =  (currentFragment as? ScrollBoundaryDecider)?.canLoadMore(content) ?: true
        MethodTracer.o(10484)
        return result
    }

    override fun getTabId(): String {
        MethodTracer.i(10485)
        // Returns the current child's id, not this fragment's tabId argument, and an empty string
        // when no child is current.
        val result = currentFragment?.getTabId() ?: ""
        MethodTracer.o(10485)
        return result
    }

    override val viewModelStore: ViewModelStore
        get() {
            MethodTracer.i(10486)
            // ViewModels requested with this fragment as owner come from the parent's store; only
            // without a parent fragment is this fragment's own store used.
            val result = (parentFragment?.viewModelStore ?: super.viewModelStore)
            MethodTracer.o(10486)
            return result
        }

    override fun startLoadMore() {
        MethodTracer.i(10487)
        // Calls the interface default, which is empty, so this does not reach the current child.
        super<IBaseLiveHomeListFragment>.startLoadMore()
        MethodTracer.o(10487)
    }
}
