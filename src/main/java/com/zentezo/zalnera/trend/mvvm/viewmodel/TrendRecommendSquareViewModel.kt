/*
 * Loads the recommendation-square feed page by page, merges server-placed ads into it, collapses
 * pinned trends whose ids the local data store lists as folded, and publishes each page through
 * LiveData; it also loads program cards and books or cancels programs. A feed request goes through
 * the repository via fetch. The success path reads the response builder, saves the next-page
 * cursor in paginationCursor and emits a TrendRecommendSquareResult. Failures and non-zero result
 * codes set the error LiveData to true. paginationCursor is shared between calls, so a refresh
 * should come before paging, and overlapping page requests would send the same cursor.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.SubTopFoldTrendBean
import com.zentezo.zalnera.trend.bean.TopFoldTrendBean
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendProgramsBean
import com.zentezo.zalnera.trend.bean.TrendRecommendSquareResult
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zentezo.zalnera.trend.datastore.TrendDataStoreServiceProvider
import com.zentezo.zalnera.trend.mvvm.repository.TrendRecommendSquareRepository
import com.zalnera.base.model.beans.adv.MediaAdv
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Screens observe the read-only LiveData properties at the end of the class and start loads
 * through the public request methods.
 */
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
        // Clearing the cursor first makes every refresh start from the top. freshType is 1 for a
        // refresh and 2 for a next-page request.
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
            { handleFollowUserTrendListResponse(it, requestType, topicId, isRefresh) },
            {
                Logz.tag("TrendRecommendSquareViewModel").e(it)
                // Request failures and non-zero rcodes (see the else branch below) raise the same
                // flag, so observers cannot tell them apart.
                _errorTrendSquareLiveData.value = true
            })
    }

    /**
     * 处理[ZalneRaBusiness.ResponsePPFollowUserTrendList]
     * @param builder [ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder]
     * @param requestType int
     * @param topicId long
     */
    private suspend fun handleFollowUserTrendListResponse(
        builder: ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder,
        requestType: Int,
        topicId: Long,
        isRefresh: Boolean
    ) {
        builder.let { bd ->
            Logz.tag("TrendRecommendSquareViewModel")
                .i(
                    "RequestPPFollowUserTrendList: code = ${bd.rcode}" +
                            ", requestType = $requestType" +
                            ", topicId = $topicId" +
                            ", size = ${bd.trendListList?.size}" +
                            ", isLastPage = ${bd.isLastPage}"
                )
            if (bd.rcode == 0) {
                // 提示语： 提示语不为空，则弹出提示语
                bd.prompt?.let {
                    PromptUtil.getInstance().showPrompt(it)
                }
                // 获取下接口标识
                if (bd.hasPerformanceId()) {
                    // A present but null id resets the cursor to empty, which the next request
                    // sends as if it were the first page.
                    paginationCursor = bd.performanceId ?: ""
                }
                TrendLogServiceProvider.get().immersive.i("immersionTrendSwitch = ${bd.immersionTrendSwitch}")
                // 封装动态列表数据
                val trendList = mutableListOf<ItemBean>()
                // 封装契约动态列表数据
                bd.trendListList?.forEach {
                    // 封装动态数据，为后续的数据同步管理
                    val trendInfo = TrendInfo(it).apply {
                        // The immersion switch from this response is applied to the trend and,
                        // when present, to the original trend it wraps.
                        updateLocalExtra(bd.immersionTrendSwitch)
                        originTrendInfo?.updateLocalExtra(bd.immersionTrendSwitch)
                    }
                    trendList.add(
                        trendInfo
                    )
                }
                // 包含广告，则加入广告
                bd.adList?.forEach { adv ->
                    // 条件满足，插入列表指定位置
                    if (adv.index >= 0) {
                        if (adv.index >= trendList.size) {
                            trendList.add(MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(adv)))
                        } else {
                            trendList.add(adv.index, MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(adv)))
                        }
                    }
                }
                // Folding runs only on a refreshed first page of requestType 1, so later pages and
                // other request types keep pinned trends unchanged.
                if (isRefresh && requestType == 1) {
                    // 折叠相同用户动态
                    val filterFoldedTrendList = filterFoldedTrendList(trendList)
                    trendList.clear()
                    trendList.addAll(filterFoldedTrendList)
                }
                // postValue hands the result to the main thread, and observers receive isRefresh
                // to choose between replacing and appending.
                _trendRecommendSquareLiveData.postValue(
                    TrendRecommendSquareResult(
                        isRefresh,
                        trendList,
                        bd.isLastPage
                    )
                )
            } else {
                _errorTrendSquareLiveData.value = true
            }
        }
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

        // Collects every pinned TrendInfo whose trendId appears in the folded-id list, in feed
        // order.
        val topIdList = trendList.filter { data ->
            isTopTrendInIdList(data, foldedTrendIds)
        }
        val topSubList = topIdList.mapNotNull {
            var content: CharSequence = ""
            if (it is TrendInfo) {
                // For type 10 the sub item shows the featured comment instead of the body text.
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
        // Both conditions are needed: an unpinned trend whose id is listed stays visible as a
        // normal item.
        return data is TrendInfo && data.isTop && idList.contains(data.trendId)
    }

    fun requestProgramCards(source: Int, force: Boolean = true) {
        idlFetch(
            { mTrendRecommendSquareRepository.getProgramCards2(source) },
            {
                // A non-zero code leaves ppProgramsLiveData untouched, so observers keep the
                // previous cards.
                if (it.code == 0) {
                    val trendList = ArrayList<PPProgramBean>()
                    it.data?.programCards?.forEach { card ->
                        trendList.add(PPProgramBean.copyFrom(card))
                    }
                    // A missing card list still emits an empty bean with an empty action, so the
                    // view can clear the program area. force is carried through unchanged in both
                    // cases.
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
        // stopLoading is passed as the last callback to close this indicator. block gets the
        // server code and message on success or the error code and message on failure, with a null
        // message turned into an empty string.
        showLoading("")
        idlFetch(
            { mTrendRecommendSquareRepository.subscribeProgram(programId, state) },
            { block?.invoke(it.code, it.msg ?: "") },
            { block?.invoke(it.errCode, it.errMessage ?: "") },
            { stopLoading() }
        )
    }

    /**
     * These read-only views keep writes inside the ViewModel.
     */
    val errorTrendSquareLiveData: LiveData<Boolean>
        get() = _errorTrendSquareLiveData

    val trendRecommendSquareLiveData: LiveData<TrendRecommendSquareResult>
        get() = _trendRecommendSquareLiveData
}
