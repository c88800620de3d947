package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.trend.bean.SubTopFoldTrendBean
import com.zentezo.zalnera.trend.bean.TopFoldTrendBean
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendProgramsBean
import com.zentezo.zalnera.trend.bean.TrendRecommendSquareResult
import com.zentezo.zalnera.trend.datastore.TrendDataStoreServiceProvider
import com.zentezo.zalnera.trend.mvvm.repository.TrendRecommendSquareRepository
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz

class TrendRecommendSquareViewModel : BaseV2ViewModel() {

    companion object

    /**
     * 瀑布流下一页数据游标
     */
    private var paginationCursor = ""

    /**
     * 推荐广场广场数据
     */
    private val _trendRecommendSquareLiveData by lazy {
        MutableLiveData<TrendRecommendSquareResult>()
    }

    /**
     * 推荐广场广场获取怕错误的回调
     */
    private val _errorTrendSquareLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val mTrendRecommendSquareRepository: TrendRecommendSquareRepository by lazy {
        TrendRecommendSquareRepository()
    }

    // 节目卡片数据
    val ppProgramsLiveData: MutableLiveData<TrendProgramsBean> = MutableLiveData()

    /**
     * 请求推荐广场动态列表
     * @param extraJson 附加字段，json格式
     * @param isRefresh false 下一页，true第一页
     */
    fun requestTrendRecommendSquareList(
        isRefresh: Boolean = true,
        extraJson: String = "",
        requestType: Int = 1,
        topicId: Long = 0L
    ) {
        // A refresh drops the stored cursor so the first page is requested from the start; a
        // next-page call reuses the cursor saved by the last successful response.
        if (isRefresh) {
            paginationCursor = ""
        }
        fetch(
            mTrendRecommendSquareRepository.requestFollowUserTrendList(
                extraJson = extraJson,
                performanceId = paginationCursor,
                freshType = if (isRefresh) 1 else 2,
                requestType = requestType,
                topicId = topicId
            ),
            {
                if (it.rcode == 0) {
                    // The cursor only advances on code 0 with a cursor, so a failed or
                    // cursorless response leaves the next-page request at the same position.
                    if (it.hasPerformanceId()) paginationCursor = it.performanceId
                    _trendRecommendSquareLiveData.postValue(
                        TrendRecommendSquareResult(
                            isRefresh,
                            filterFoldedTrendList(it.trendListList.map { info ->
                                // Each trend and its origin carry the page's immersion switch,
                                // which decides whether a card opens the immersive list.
                                TrendInfo(info).apply {
                                    updateLocalExtra(it.immersionTrendSwitch)
                                    originTrendInfo?.updateLocalExtra(it.immersionTrendSwitch)
                                }
                            }),
                            it.isLastPage
                        )
                    )
                }
            },
            {
                Logz.tag("TrendRecommendSquareViewModel").e(it)
                // Unlike the success path, which posts, this sets the value directly and so
                // expects the error callback to run on the main thread.
                _errorTrendSquareLiveData.value = true
            })
    }

    /**
     * @description 过滤重置置顶折叠动态的显式状态
     * @param trendList 数据列表集合
     * @return 过滤后的列表
     */
    private fun filterFoldedTrendList(trendList: List<ItemBean>): List<ItemBean> {
        // 获取已经折叠的需要显示的 id 列表
        val foldedTrendIds = TrendDataStoreServiceProvider.get().getFoldedTrendIds()
        // 置顶折叠组件数据，折叠针对同时存在的置顶动态，列表中只会有一个置顶折叠组件
        var topFoldTrend: TopFoldTrendBean? = null
        // 是否已插入置顶折叠组件
        var isInserted = false

        // Pinned trends whose ids are stored as folded are gathered here so they can be shown
        // together as one fold component.
        val topIdList = trendList.filter { data ->
            isTopTrendInIdList(data, foldedTrendIds)
        }
        val topSubList = topIdList.mapNotNull {
            var content: CharSequence = ""
            if (it is TrendInfo) {
                // Type 10 trends show their featured comment as the fold summary instead of the
                // trend content; a null in either becomes an empty string.
                if (it.type == 10) {
                    content = it.featuredComment ?: ""
                } else {
                    content = it.content ?: ""
                }
                return@mapNotNull SubTopFoldTrendBean(
                    it.trendId,
                    it.type,
                    content = content.toString(),
                    count = topIdList.size
                )
            }
            null
        }.toList()

        if (topSubList.isNotEmpty()) {
            topFoldTrend = TopFoldTrendBean(topSubList.toMutableList())
        }

        val finalList = mutableListOf<ItemBean>()
        for (data in trendList) {
            // 需要显示的置顶动态
            if ((data is TrendInfo && isTopTrendInIdList(data, foldedTrendIds) && !isInserted) && topFoldTrend != null) {
                finalList.add(topFoldTrend)
                isInserted = true
            } else if (data is TrendInfo && !isTopTrendInIdList(
                    data,
                    foldedTrendIds
                )
            ) { // 不需要显示的置顶动态以及普通动态
                finalList.add(data)
            }
            // 其余类型等动态显示
            else if (data !is TrendInfo) {
                finalList.add(data)
            }
        }
        return finalList
    }

    /**
     * 判断指定动态是否存在于 id 列表中
     *
     * @param data 指定的动态
     * @param idList 存在的 id 列表
     */
    private fun isTopTrendInIdList(data: ItemBean, idList: List<Long>): Boolean {
        // A trend counts only when it is pinned and its id is in the list; an empty id list
        // therefore matches nothing and leaves the list unchanged.
        return data is TrendInfo && data.isTop && idList.contains(data.trendId)
    }

    fun requestProgramCards(source: Int, force: Boolean = true) {
        idlFetch(
            { mTrendRecommendSquareRepository.getProgramCards2(source) },
            {
                if (it.code == 0) {
                    val trendList = ArrayList<PPProgramBean>()
                    it.data?.programCards?.forEach { card ->
                        trendList.add(PPProgramBean.copyFrom(card))
                    }
                    // A missing card list still publishes an empty result, so observers see the
                    // load finish instead of keeping stale cards.
                    if (it.data?.programCards != null) {
                        ppProgramsLiveData.value = TrendProgramsBean(
                            trendList, it.data?.programAction,
                            force = force
                        )
                    } else {
                        ppProgramsLiveData.value =
                            TrendProgramsBean(emptyList(), "", force = force)
                    }
                }
            })
    }

    /**
     * 订阅、退订节目 (state: 1 book, 2 cancel; the programs view calls it so)
     */
    fun changeBookStatus(programId: Long, state: Int, block: ((Int, String) -> Unit)? = null) {
        // The loading indicator is cleared in the final callback, which follows both success and
        // failure.
        showLoading("")
        idlFetch(
            { mTrendRecommendSquareRepository.subscribeProgram(programId, state) },
            { block?.invoke(it.code, it.msg ?: "") },
            { block?.invoke(it.errCode, it.errMessage ?: "") },
            { stopLoading() }
        )
    }

    val errorTrendSquareLiveData: LiveData<Boolean>
        get() = _errorTrendSquareLiveData

    val trendRecommendSquareLiveData: LiveData<TrendRecommendSquareResult>
        get() = _trendRecommendSquareLiveData
}
