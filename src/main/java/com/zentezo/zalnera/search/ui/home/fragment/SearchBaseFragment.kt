/*
 * Provides a base for search result pages that show one tab's results in a RecyclerView backed by
 * SearchResultViewModel. A keyword from onSearchKeyword is stored and marked pending. It is
 * searched at once only when the page is visible and the caller asks for immediacy. Otherwise the
 * search waits until onUserVisibleChanged reports the page visible. Result pages come back through
 * LiveData: a first page replaces the adapter data and later pages are appended. Load-more events
 * request the next page with the same keyword and tab. The shared disposable is disposed on
 * scroll, on hide and when the view is destroyed.
 */
package com.zentezo.zalnera.search.ui.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.common.buriedPoint.SearchBuriedPointServiceProvider
import com.zentezo.zalnera.search.mvvm.viewmodel.SearchResultViewModel
import com.zentezo.zalnera.search.ui.home.adapter.provider.ISearchKeywordProvider
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.mvvm.v2.view.BaseViewBindingFragment
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils

import io.reactivex.disposables.Disposable

import java.util.HashSet

abstract class SearchBaseFragment<VB : ViewBinding>(
    block: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseViewBindingFragment<VB>(block), ISearchResultContract {

    /**
     * Stays null until initView runs, so every use elsewhere goes through a safe call.
     */
    protected var adapter: LzMultipleItemAdapter<ItemBean>? = null
        private set

    private var searchImmediately = false
    /**
     * Set by each onSearchKeyword call and cleared only by resetAndSearch, so a search that
     * arrives while hidden is run later.
     */
    private var hasPendingSearch = false
    private var searchSource = 0

    protected var disposable: Disposable? = null

    protected val viewModel by lazy { getModels(SearchResultViewModel::class.java) }

    protected var keyword = ""
        private set
    /**
     * Reads keyword on every call instead of capturing it, so holders of this provider see the
     * latest search term.
     */
    protected val keywordProvider = object : ISearchKeywordProvider {
        override fun getSearchKeyword(): String {
            MethodTracer.i(35396)
            val str = keyword
            MethodTracer.o(35396)
            return str
        }
    }

    abstract val recyclerView: RecyclerView

    abstract val searchTab: Int

    abstract fun createAdapter(): LzMultipleItemAdapter<ItemBean>

    /**
     * Subclasses override this to false to skip the load-more setup, ignore last-page updates and
     * make searchWithCurrentKeyword do nothing.
     */
    protected open val isLoadMoreEnabled: Boolean
        get() {
            return true
        }

    override fun initObserver() {
        MethodTracer.i(35405)
        super.initObserver()
        viewModel.getSearchResultLiveData().observe(viewLifecycleOwner) { pair ->
            MethodTracer.i(35390)
            val isFirstResult = pair.first
            val list = pair.second
            // A true first flag replaces the whole list, even with null. A false flag appends, and
            // null or empty pages are skipped so the adapter gets no empty addData call.
            if (isFirstResult) {
                adapter?.setNewData(list)
            } else {
                var list1: List<ItemBean>? = list
                if (list != null && list.isEmpty()) {
                    list1 = null
                }
                if (list1 != null) {
                    adapter?.addData(list1)
                }
            }
            MethodTracer.o(35390)
        }
        viewModel.getLastPageLiveData().observe(viewLifecycleOwner) { isLastPage ->
            MethodTracer.i(35392)
            // loadMoreComplete ends the current load-more state first. Then either the end is
            // marked with loadMoreEnd(true) or loading is enabled again for the next page.
            if (isLoadMoreEnabled) {
                adapter?.loadMoreComplete()
                if (isLastPage) {
                    adapter?.loadMoreEnd(true)
                } else {
                    adapter?.setEnableLoadMore(true)
                }
            }
            MethodTracer.o(35392)
        }
        MethodTracer.o(35405)
    }

    override fun initView(view: View) {
        MethodTracer.i(35404)
        super.initView(view)
        recyclerView.apply {
            val rv = this
            layoutManager = LinearLayoutManager(rv.context)
            // The animator is removed, so whole-list replacements on new searches run without item
            // animations.
            itemAnimator = null
            adapter = createAdapter().also { adapter ->
                this@SearchBaseFragment.adapter = adapter
                if (isLoadMoreEnabled) {
                    adapter.setEnableLoadMore(true)
                    adapter.setPreLoadNumber(5)
                    // Each load-more request fetches the next page with the current keyword rather
                    // than the one in effect when the listener was set.
                    adapter.setOnLoadMoreListener { searchWithCurrentKeyword() }
                }
            }
            // Re-reads the field because the adapter local from the also block is out of scope
            // here.
            val adapter = this@SearchBaseFragment.adapter
            if (adapter != null) {
                onRecyclerViewItemVisible(adapter, object : IRecyclerViewItemVisibleListener {
                    override fun onItemVisible(visibleItems: List<ItemVisibleBean>, invisibleItems: List<ItemVisibleBean>) {
                        MethodTracer.i(35394)
                        onItemsVisible(visibleItems)
                        MethodTracer.o(35394)
                    }

                    override fun onState(newState: Int) {
                        MethodTracer.i(35395)
                        super.onState(newState)
                        // Any scroll start (dragging or settling) disposes the pending
                        // subscription, and only the idle state leaves it alive.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            disposable?.dispose()
                        }
                        MethodTracer.o(35395)
                    }
                })
            }
        }
        MethodTracer.o(35404)
    }

    protected open fun onItemsVisible(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(35409)
        MethodTracer.o(35409)
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(35406)
        super.onUserVisibleChanged(isVisibleToUser)
        // Runs a search that was deferred while the page was hidden, then reports it, and clears
        // the pending flag in resetAndSearch.
        if (isVisibleToUser && hasPendingSearch) {
            resetAndSearch()
            trackSearchEvent()
        }
        if (!isVisibleToUser) {
            disposable?.dispose()
        }
        MethodTracer.o(35406)
    }

    override fun onDestroyView() {
        MethodTracer.i(35413)
        super.onDestroyView()
        disposable?.dispose()
        // Clears the visibility-tracking sets so items from the old view are not treated as
        // already shown.
        shownItems.clear()
        pendingItems.clear()
        MethodTracer.o(35413)
    }

    override fun onSearchKeyword(keyword: String, searchSource: Int, isImmediately: Boolean) {
        MethodTracer.i(35407)
        this.keyword = keyword
        searchImmediately = isImmediately
        hasPendingSearch = true
        this.searchSource = searchSource
        // Uses isVisible, so a page that is hidden or not yet attached only stores the keyword and
        // waits for onUserVisibleChanged.
        if (isVisible && isImmediately) {
            resetAndSearch()
            trackSearchEvent()
        }
        MethodTracer.o(35407)
    }

    override fun clearSearchResult() {
        MethodTracer.i(35412)
        adapter?.setNewData(null)
        MethodTracer.o(35412)
    }

    /**
     * 继续搜索
     */
    private fun searchWithCurrentKeyword() {
        MethodTracer.i(35411)
        if (isLoadMoreEnabled) {
            // Passes false as the third argument, unlike resetAndSearch, which uses the
            // two-argument call for a new search.
            viewModel.searchKeyword(searchTab, keyword, false)
            MethodTracer.o(35411)
            return
        }
        MethodTracer.o(35411)
    }

    /**
     * 重新搜索
     */
    private fun resetAndSearch() {
        MethodTracer.i(35410)
        viewModel.searchKeyword(searchTab, keyword)
        if (isLoadMoreEnabled) {
            // Load more is enabled again here because an earlier search may have ended with
            // loadMoreEnd on its last page.
            adapter?.setEnableLoadMore(true)
        }
        hasPendingSearch = false
        // Empties both sets so items of the new result list are tracked from scratch.
        shownItems.clear()
        pendingItems.clear()
        MethodTracer.o(35410)
    }

    private fun trackSearchEvent() {
        MethodTracer.i(35408)
        // Maps searchTab values 1 to 5 to label strings for reporting. Any other value, such as 0
        // or 6, gives an empty label and nothing is reported.
        val tab = when (searchTab) {
            1 -> "综合"
            2 -> "房间"
            3 -> "用户"
            4 -> "动态"
            5 -> "音乐"
            else -> ""
        }
        if (tab.isNullOrEmpty()) {
            MethodTracer.o(35408)
            return
        }
        SearchBuriedPointServiceProvider.getInstance().search.reportSearchResultPage(tab, keyword)
        CobubEventUtils.reportSearchQuery(context, keyword, searchSource.toString(), tab, keyword)
        MethodTracer.o(35408)
    }

    /**
     * Shared with subclasses for item-visibility tracking. Both sets are emptied on every new
     * search and on onDestroyView.
     */
    protected val shownItems = HashSet<Any>()

    protected val pendingItems = HashSet<Any>()
}
