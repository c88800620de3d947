/*
 * Builds the search home list from two ViewModel feeds, rendered by the history, banner and star
 * rank providers. Construction sets up the adapter, requests both feeds and then observes their
 * LiveData. A history update refreshes an existing history row or inserts a new one at the top,
 * and distribute results are appended. Keyword taps go to the single callback set through
 * setOnSearchHistoryClick.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.search.bean.SearchHistoryBean
import com.zentezo.zalnera.search.databinding.SearchViewSearchHomeBinding
import com.zentezo.zalnera.search.mvvm.viewmodel.SearchHomeViewModel
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchAllStarRankProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchHistoryProvider
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getViewModel
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.common.widget.item.providers.PPBannerProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

class SearchHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views directly into this view.
     */
    private val binding = SearchViewSearchHomeBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val mViewModel: SearchHomeViewModel? by lazy {
        getViewModel(SearchHomeViewModel::class.java)
    }

    init {
        initRV()
        // The fetches start before the observers exist, but LiveData hands its latest value to a
        // new observer, so an early result is still shown.
        fetchData()
        initObserver()
    }

    private fun fetchData() {
        mViewModel?.fetchSearchHistoryData()
        mViewModel?.fetchSearchDistribute()
    }

    private fun initObserver() {
        val lifecycleOwner = LifecycleOwnerRegistry.attach(this@SearchHomeView)
        mViewModel?.apply {
            searchHistoryLiveData.observe(lifecycleOwner) { searchHistoryBean ->
                // Refresh an existing history item, otherwise insert one at the top
                val data = adapter?.data ?: arrayListOf<Any>()
                var hasModify = false
                // Every history row found gets the new list. If there is none, for example with
                // rows [banner, rank], a new bean is inserted at 0, giving [history, banner,
                // rank].
                data.forEachIndexed { index, any ->
                    if (any is SearchHistoryBean) {
                        any.historySearchList = searchHistoryBean.historySearchList
                        adapter?.notifyItemChanged(index)
                        hasModify = true
                    }
                }
                if (!hasModify) {
                    adapter?.addData(
                        0, SearchHistoryBean(
                            historySearchList = searchHistoryBean.historySearchList
                        )
                    )
                }
            }
            searchDistributeLiveData.observe(lifecycleOwner) {
                // These rows are appended after the existing ones, so the history row keeps its
                // place at the top.
                adapter?.addData(it)
            }
        }
    }

    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    private fun initRV() {
        val bannerProvider = PPBannerProvider(
            PPBannerProvider.BannerConfig.get(
                16f.getDp(), 16f.getDp(), 24f.getDp(), 0
            ).setPageKey("search_home")
        )
        binding.searchHomeList.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = LzMultipleItemAdapter<ItemBean>(
                this,
                SearchHistoryProvider(::onSearchHistoryClick),
                bannerProvider, SearchAllStarRankProvider()
            ).apply {
                this@SearchHomeView.adapter = this
            }
        }
    }

    private fun onSearchHistoryClick(keywork: String) {
        // With no callback set, the tap is ignored; a later setOnSearchHistoryClick call replaces
        // the earlier callback.
        searchHistoryCallback?.invoke(keywork)
    }

    private var searchHistoryCallback: ((String) -> Unit)? = null
    fun setOnSearchHistoryClick(callback: (String) -> Unit) {
        searchHistoryCallback = callback
    }

}
