/*
 * Drives the live-trend screen: refresh() starts a remote fetch through the repository, and the
 * success callback turns the protobuf reply into an entrance bean and a list of player beans,
 * which it posts to two LiveData fields for the UI. The performanceId from each reply is kept and
 * sent with the next fetch, so successive calls form a chain.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.livebusiness.kotlin.livetrend.bean.FollowLiveTrendEntranceBean
import com.zentezo.zalnera.livebusiness.kotlin.livetrend.bean.FollowLiveTrendPlayerBean
import com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.respository.FollowLiveTrendRepository
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * @ClassName FollowLiveTrendViewModel
 * @Description 最热频道ViewModel
 */
class FollowLiveTrendViewModel : BaseV2ViewModel() {

    //仓库层
    private val repository by lazy {
        FollowLiveTrendRepository()
    }

    //最热频道数据
    val listLiveData: MutableLiveData<ListResult<ItemBean>> = MutableLiveData()

    //最热频道入口数据
    val entranceLiveData: MutableLiveData<FollowLiveTrendEntranceBean> = MutableLiveData()

    // 服务端返回的 performanceId，下次请求时带上
    private var performanceId: String = ""

    //轮询时间
    private var pollIntervalMs: Int = 60 * 1000

    fun refresh() {
        requestWithDefaults()
    }

    /**
     * 请求最热频道列表
     */
    private fun requestWithDefaults() {
        // isEntrance and closeAttention are both true, and isRefresh stays at 1, so each result
        // from this path is flagged as a refresh.
        requestLiveTrend(true, true)
    }

    private fun requestLiveTrend(
        isEntrance: Boolean = false,
        closeAttention: Boolean = false,
        isRefresh: Int = 1,
    ) {
        request(repository.fetchLiveTrend(isEntrance, closeAttention, performanceId),
            {
                // 正常的流程
                if (it.hasPerformanceId()) {
                    // Saved before the rcode check, so even a failed reply updates the id used by
                    // the next request.
                    performanceId = it.performanceId
                }
                if (!it.hasRcode() || it.rcode != 0) return@request
                // Entrance data is posted on its own: a reply with an entrance but no users
                // updates entranceLiveData while listLiveData keeps its previous value.
                if (it.hasLiveTrendEntrance()) {
                    val entranceBean = FollowLiveTrendEntranceBean.copyFrom(it.liveTrendEntrance)
                    entranceLiveData.postValue(entranceBean)
                }
                if (it.liveTrendUsersList.isNullOrEmpty()) return@request
                // 最热频道数据
                val trendItems = mutableListOf<ItemBean>()
                for (i in 0 until it.liveTrendUsersList.size) {
                    val model = it.liveTrendUsersList[i]
                    trendItems.add(FollowLiveTrendPlayerBean.copyFrom(model))
                }
                val listResult = ListResult<ItemBean>(true, trendItems)
                // An isRefresh of 1 gives true; any other value gives false.
                listResult.isRefresh = isRefresh == 1
                listLiveData.postValue(listResult)
            },
            {
                // 错误的流程
            },
            {
                // 全部流程
            })
    }

}
