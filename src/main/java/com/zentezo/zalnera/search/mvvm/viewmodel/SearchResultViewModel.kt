/*
 * Runs a keyword search against ContentDistributeServiceClient, turns each kind of returned card
 * into ItemBean rows, and publishes the rows together with a refresh flag and a last-page flag
 * through LiveData. searchKeyword is the entry point. It resets or keeps the shared cursor,
 * fetches through idlFetch, maps the cards, and then routes by tab id to handleComprehensiveData
 * for tab 1 or handleSearchResultList for tabs 2 to 5. The cursor is the only paging state, so a
 * load-more call depends on an earlier successful response having set it. searchTabs must be
 * assigned before a comprehensive search, or tab 1 yields only the empty row plus any recommended
 * rooms.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchEmptyBean
import com.zentezo.zalnera.search.bean.SearchRecommendTitleBean
import com.zentezo.zalnera.search.bean.SearchResultDividerBean
import com.zentezo.zalnera.search.bean.SearchResultTitleBean
import com.zentezo.zalnera.search.bean.SearchRoomBean
import com.zentezo.zalnera.search.bean.SearchTabBean
import com.zentezo.zalnera.search.bean.SearchTrendBean
import com.zentezo.zalnera.search.bean.SearchUserBean
import com.zentezo.zalnera.search.common.log.SearchLogServiceProvider
import com.dordalio.protocol.content.request.RequestTabContentSearch
import com.dordalio.protocol.content.service.ContentDistributeServiceClient
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SearchResultViewModel : BaseV2ViewModel() {
    /**
     * Created on first use and configured once with getIDLConfig; every later search reuses this
     * client.
     */
    private val mClient by lazy {
        ContentDistributeServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }
    /**
     * Paging token from the last successful response; empty means the first page. It is written
     * only when the response code is 0.
     */
    private var cursor = ""
    /**
     * The Boolean half is the isRefresh flag of the call that produced the list, so an observer
     * can tell a first page from a further page.
     */
    private val _searchResultLiveData by lazy { MutableLiveData<Pair<Boolean, List<ItemBean>>>() }
    private val _lastPageLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Order and ids drive the comprehensive tab: sections follow this list's order, ids 2 to 5 map
     * to card types, and any other id adds nothing.
     */
    var searchTabs: List<SearchTabBean>? = null

    // Builds the comprehensive tab: one titled section per configured tab, in the tabs' order
    private fun handleComprehensiveData(liveRoomCardBeansData: List<ItemBean>?, userCardBeansData: List<ItemBean>?, trendCardBeansData: List<ItemBean>?, musicCardBeansData: List<ItemBean>?, recLiveRoomCardBeansData: List<ItemBean>?): List<ItemBean> {
        val searchResultList = ArrayList<ItemBean>()
        searchTabs?.forEach { searchTab ->
            when (searchTab.tabId) {
                // live rooms
                2 -> {
                    // A null or empty card list adds neither title nor divider, so a section with
                    // no cards disappears entirely.
                    liveRoomCardBeansData?.let { liveRoomCardBeans ->
                        val notEmptyData = if (liveRoomCardBeans.isNotEmpty()) liveRoomCardBeans else null
                        notEmptyData?.let { data ->
                            searchResultList.add(SearchResultTitleBean(searchTab.tabId, searchTab.tabName))
                            searchResultList.addAll(data)
                            searchResultList.add(SearchResultDividerBean())
                        }
                    }
                }

                // users
                3 -> {
                    userCardBeansData?.let { userCardBeans ->
                        val notEmptyData = if (userCardBeans.isNotEmpty()) userCardBeans else null
                        notEmptyData?.let { data ->
                            searchResultList.add(SearchResultTitleBean(searchTab.tabId, searchTab.tabName))
                            searchResultList.addAll(data)
                            // Only the user section uses a 10dp divider; the other sections use
                            // the bean's default.
                            searchResultList.add(SearchResultDividerBean(10f.dp))
                        }
                    }
                }

                // trends
                4 -> {
                    trendCardBeansData?.let { trendCardBeans ->
                        val notEmptyData = if (trendCardBeans.isNotEmpty()) trendCardBeans else null
                        notEmptyData?.let { data ->
                            searchResultList.add(SearchResultTitleBean(searchTab.tabId, searchTab.tabName))
                            searchResultList.addAll(data)
                            searchResultList.add(SearchResultDividerBean())
                        }
                    }
                }

                // music
                5 -> {
                    musicCardBeansData?.let { musicCardBeans ->
                        val notEmptyData = if (musicCardBeans.isNotEmpty()) musicCardBeans else null
                        notEmptyData?.let { data ->
                            searchResultList.add(SearchResultTitleBean(searchTab.tabId, searchTab.tabName))
                            searchResultList.addAll(data)
                            searchResultList.add(SearchResultDividerBean())
                        }
                    }
                }
            }
        }
        // Drops the trailing divider. With rooms and users present the list is title, rooms,
        // divider, title, users, 10dp divider, and the last divider is removed.
        if (searchResultList.isNotEmpty() && searchResultList.last() is SearchResultDividerBean) {
            searchResultList.remove(searchResultList.last())
        }
        // Recommended rooms appear only when every configured section was empty or searchTabs was
        // null.
        if (searchResultList.isEmpty()) {
            // 搜索结果为空
            searchResultList.add(SearchEmptyBean())
            if (!recLiveRoomCardBeansData.isNullOrEmpty()) {
                // 展示推荐
                searchResultList.add(SearchRecommendTitleBean(getString(R.string.search_recommend_title_room)))
                searchResultList.addAll(recLiveRoomCardBeansData)
            }
        }
        return searchResultList
    }

    /**
     * Search rows come first. The empty placeholder is added only on refresh, so a load-more with
     * no hits adds no placeholder. Recommendations are appended whenever present, on refresh or
     * not. Example: isRefresh false, no hits, 3 recommendations gives one title row plus 3 items.
     */
    private fun handleSearchResultList(isRefresh: Boolean, searchDataList: List<ItemBean>?, recommendDataList: List<ItemBean>?, recommendTitle: String) = ArrayList<ItemBean>().apply {
        if (!searchDataList.isNullOrEmpty()) {
            addAll(searchDataList)
        } else if (isRefresh) {
            add(SearchEmptyBean())
        }
        if (!recommendDataList.isNullOrEmpty()) {
            add(SearchRecommendTitleBean(recommendTitle))
            addAll(recommendDataList)
        }
    }

    fun getLastPageLiveData(): LiveData<Boolean> {
        return _lastPageLiveData
    }

    fun getSearchResultLiveData(): LiveData<Pair<Boolean, List<ItemBean>>> {
        return _searchResultLiveData
    }


    /**
     * isRefresh defaults to true, so callers must pass false explicitly to continue from the
     * stored cursor.
     */
    fun searchKeyword(tabId: Int, content: String, isRefresh: Boolean = true) {
        // A refresh restarts paging; a load-more sends whatever cursor the previous successful
        // response left.
        if (isRefresh) cursor = ""
        idlFetch(
            onRequest = { mClient.tabContentSearch(RequestTabContentSearch(tabId, content, cursor)) }, onResponse = {
                runCatching {
                    // A non-zero code posts nothing and leaves the cursor and the last-page value
                    // as they were.
                    if (it.code == 0) {
                        // A missing cursor becomes empty, so a following load-more request carries
                        // an empty cursor.
                        cursor = it.data?.cursor ?: ""
                        // The main card lists are mapped for every tab, but each branch below uses
                        // only the one its tab needs.
                        val liveRoomCardBeans = it.data?.liveRoomCards?.map { liveRoomCard ->
                            SearchRoomBean.from(liveRoomCard)
                        }
                        val userCardBeans = it.data?.userCards?.map { userCard ->
                            SearchUserBean.from(userCard)
                        }
                        // Cards without userMusicWork are filtered out first, so the !! below
                        // cannot meet null.
                        val musicCardBeans = it.data?.musicCards?.filter {
                            it.userMusicWork != null
                        }?.map {
                            MusicBean.parseFrom(it.userMusicWork!!).apply {
                                reportJson = it.reportJson
                            }
                        }
                        val trendCardBeans =
                            it.data?.trendCards?.let { trendCards ->
                                val trendCardSize = trendCards.size
                                trendCards.mapIndexed { index, trendCard ->
                                    SearchTrendBean.from(trendCard).apply {
                                        // Every trend row except the last shows a divider; 3 cards
                                        // give true, true, false. Recommended trend rows are built
                                        // separately and keep the bean's default.
                                        isShowDivider = index != trendCardSize - 1
                                    }
                                }
                            }
                        // A tab id outside 1 to 5 posts no result list, but the last-page value
                        // below is still updated.
                        when (tabId) {
                            // comprehensive
                            1 -> {
                                // The comprehensive tab takes only recommended rooms; other
                                // recommended card types are ignored here.
                                val recLiveRoomCardBeans = it.data?.recLiveRoomCards?.map { recLiveRoomCard ->
                                    SearchRoomBean.from(recLiveRoomCard)
                                }
                                _searchResultLiveData.value = isRefresh to handleComprehensiveData(liveRoomCardBeans, userCardBeans, trendCardBeans, musicCardBeans, recLiveRoomCardBeans).let { list ->
                                    // Load-more with no cards appends nothing
                                    if (!isRefresh && list.firstOrNull() is SearchEmptyBean) emptyList<ItemBean>() else list
                                }
                            }

                            // live rooms
                            2 -> {
                                val recLiveRoomCardBeans = it.data?.recLiveRoomCards?.map { recLiveRoomCard ->
                                    SearchRoomBean.from(recLiveRoomCard)
                                }
                                // Each single-type tab pairs its own cards with its own
                                // recommendation list and recommendation title string.
                                _searchResultLiveData.value = isRefresh to handleSearchResultList(
                                    isRefresh, liveRoomCardBeans, recLiveRoomCardBeans, getString(R.string.search_recommend_title_room)
                                )
                            }

                            // users
                            3 -> {
                                val recUserCardBeans = it.data?.recUserCards?.map { recUserCard ->
                                    SearchUserBean.from(recUserCard)
                                }
                                _searchResultLiveData.value = isRefresh to handleSearchResultList(
                                    isRefresh, userCardBeans, recUserCardBeans, getString(R.string.search_recommend_title_user)
                                )
                            }

                            // trends
                            4 -> {
                                val recTrendCardBeans = it.data?.recTrendCards?.map { recTrendCard ->
                                    SearchTrendBean.from(recTrendCard)
                                }
                                _searchResultLiveData.value = isRefresh to handleSearchResultList(
                                    isRefresh, trendCardBeans, recTrendCardBeans, getString(R.string.search_recommend_title_trend)
                                )
                            }

                            // music
                            5 -> {
                                // Uses the same null filter and reportJson copy as the main music
                                // cards.
                                val recMusicCardBeans = it.data?.recMusicCards?.filter {
                                    it.userMusicWork != null
                                }?.map {
                                    MusicBean.parseFrom(it.userMusicWork!!).apply {
                                        reportJson = it.reportJson
                                    }
                                }
                                _searchResultLiveData.value = isRefresh to handleSearchResultList(
                                    isRefresh, musicCardBeans, recMusicCardBeans, getString(R.string.search_recommend_title_music)
                                )
                            }
                        }
                        // Defaults to false when data is missing, so the page is not treated as
                        // the last one.
                        _lastPageLiveData.value = it.data?.lastPage ?: false
                    }
                }.onFailure {
                    // Any exception thrown while mapping or posting ends processing and is only
                    // logged. The cursor may already hold the new value, while results or the
                    // last-page value may not have been posted.
                    SearchLogServiceProvider.getInstance().searchLog.e(it.toString())
                }
            })
    }
}
