/*
 * Backs the search home screen. fetchSearchDistribute requests the distribute payload from the
 * home-page service and turns it into display items and a tab list. fetchSearchHistoryData reads
 * stored keywords on the IO dispatcher and posts them on Main. Observers read the same lazily
 * created mutable holders that the fetchers write, through two read-only LiveData getters. History
 * is saved and read under one fixed key, so saveSearchHistory writes what the next history fetch
 * reads.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.bean.SearchAllStarRankBean
import com.zentezo.zalnera.search.bean.SearchAllStarRankWrapperBean
import com.zentezo.zalnera.search.bean.SearchHistoryBean
import com.zentezo.zalnera.search.bean.SearchTabBean
import com.dordalio.protocol.home.request.RequestSearchDistribute
import com.dordalio.protocol.home.service.HomePageServiceClient
import com.zalnera.base.model.beans.adv.MediaAdv
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchHomeViewModel : BaseV2ViewModel() {
    /**
     * Built on first access to client, with the IDL config set before any request goes through it.
     */
    private val clientLazy = lazy<HomePageServiceClient> {
        MethodTracer.i(35126)
        HomePageServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(35126)
        }
    }
    private val client by clientLazy
    private val distributeLiveDataLazy = lazy {
        MethodTracer.i(35107)
        MutableLiveData<List<ItemBean>>().also { MethodTracer.o(35107) }
    }
    private val mutableDistributeLiveData: MutableLiveData<List<ItemBean>> by distributeLiveDataLazy
    private val historyLiveDataLazy = lazy {
        MethodTracer.i(35109)
        MutableLiveData<SearchHistoryBean>().also { MethodTracer.o(35109) }
    }
    private val mutableHistoryLiveData: MutableLiveData<SearchHistoryBean> by historyLiveDataLazy

    /**
     * Starts as SearchTabBean.DEFAULT so that searchTabs has a value before any fetch succeeds.
     */
    private var searchTabList: List<SearchTabBean> = SearchTabBean.DEFAULT
    var searchTabs: List<SearchTabBean>
        set(value) {
            MethodTracer.i(35133)
            searchTabList = value
            MethodTracer.o(35133)
        }
        get() = searchTabList

    fun fetchSearchDistribute() {
        MethodTracer.i(35136)
        // The first lambda builds the request and sends it through client, and the second handles
        // the response.
        idlFetch({
            MethodTracer.i(35111)
            RequestSearchDistribute().run {
                client.searchDistribute(this)
            }.also {
                MethodTracer.o(35111)
            }
        }, { resp ->
            MethodTracer.i(35115)
            // The prompt is shown before the code check, so it also appears when code is non-zero.
            PromptUtil.getInstance().showIdlPrompt(resp.data?.prompt)
            // Only code 0 changes state, so any other code leaves both the LiveData and the tabs
            // as they were.
            if (resp.code == 0) {
                resp.data?.apply {
                    val dataList = arrayListOf<ItemBean>()
                    banner?.let {
                        dataList.add(MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.copy(it)))
                    }
                    // Stays null when the response field is absent, and the wrapper then receives
                    // null rather than an empty list.
                    val hourRankList = allStarHourRank?.let {
                        ArrayList<SearchAllStarRankBean>(it.size).apply {
                            it.forEach { rank -> add(SearchAllStarRankBean.from(rank)) }
                        }
                    }
                    val weeklyRankList = allStarWeeklyRank?.let {
                        ArrayList<SearchAllStarRankBean>(it.size).apply {
                            it.forEach { rank -> add(SearchAllStarRankBean.from(rank)) }
                        }
                    }
                    // The rank wrapper is always added after the optional banner, so the list
                    // holds one item without a banner and two with one.
                    dataList.add(SearchAllStarRankWrapperBean(hourRankList, weeklyRankList))
                    mutableDistributeLiveData.value = dataList

                    val pageTabs = searchPageTabs
                    // A null or empty tab list falls back to DEFAULT, so the screen is never left
                    // with no tabs.
                    searchTabs = if (pageTabs.isNullOrEmpty()) {
                        SearchTabBean.DEFAULT
                    } else {
                        ArrayList<SearchTabBean>(pageTabs.size).apply {
                            pageTabs.forEach {
                                add(SearchTabBean.from(it))
                            }
                        }
                    }
                }
            }
            MethodTracer.o(35115)
        })
        MethodTracer.o(35136)
    }

    fun fetchSearchHistoryData() {
        MethodTracer.i(35134)
        // Preferences are read off the main thread, and the LiveData value is set only after
        // switching to Main. Running in viewModelScope cancels the work when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(35122)
            val data = SearchSharedPreferencesUtils.getHistoryList(KEY_SEARCH_HISTORY)
            withContext(Dispatchers.Main) {
                MethodTracer.i(35118)
                mutableHistoryLiveData.value = SearchHistoryBean(data)
                MethodTracer.o(35118)
            }
            MethodTracer.o(35122)
        }
        MethodTracer.o(35134)
    }

    /**
     * Writes on the caller's thread and does not refresh the history LiveData until
     * fetchSearchHistoryData runs again.
     */
    fun saveSearchHistory(keywork: String) {
        MethodTracer.i(35135)
        SearchSharedPreferencesUtils.saveHistory(KEY_SEARCH_HISTORY, keywork)
        MethodTracer.o(35135)
    }

    /**
     * Returns the mutable holder typed as LiveData so observers cannot set it, and reading it
     * creates the holder if it does not exist yet.
     */
    val searchDistributeLiveData: LiveData<List<ItemBean>>
        get() {
            MethodTracer.i(35132)
            return mutableDistributeLiveData.also {
                MethodTracer.o(35132)
            }
        }
    val searchHistoryLiveData: LiveData<SearchHistoryBean>
        get() {
            MethodTracer.i(35130)
            return mutableHistoryLiveData.also {
                MethodTracer.o(35130)
            }
        }

    companion object {
        private const val KEY_SEARCH_HISTORY = "search_history"
    }
}
