/*
 * Loads the followed-anchor live trend through a repository and publishes it to two LiveData
 * holders, which observers read. refreshLiveTrend is the public entry here, and it runs through
 * loadLiveTrend into requestPPGetLiveTrend. Each response may carry a performanceId, which is
 * stored and sent with the next request.
 */
package zalnera.kotlin.livetrend.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.zentezo.zalnera.livebusiness.kotlin.livetrend.mvvm.respository.FollowLiveTrendRepository

import zalnera.kotlin.livetrend.bean.FollowLiveTrendEntranceBean
import zalnera.kotlin.livetrend.bean.FollowLiveTrendPlayerBean

class FollowLiveTrendViewModel : BaseV2ViewModel() {

    /**
     * Built on the first fetch, then reused by every later request.
     */
    private val repository: FollowLiveTrendRepository by lazy { FollowLiveTrendRepository() }

    /**
     * 关注的主播状态
     */
    val trendListLiveData = MutableLiveData<ListResult<ItemBean>>()

    /**
     * 关注的主播状态入口
     */
    val entranceLiveData = MutableLiveData<FollowLiveTrendEntranceBean>()

    /**
     * Empty until a response supplies one, and replaced whenever a later response has one.
     */
    private var performanceId = ""

    private var refreshInterval = 60000

    /**
     * Only a refresh value of 1 marks the posted result as a refresh, so loadLiveTrend(1) yields
     * isRefresh true.
     */
    private fun loadLiveTrend(refresh: Int) {
        requestPPGetLiveTrend(
            false,  // 是否是入口，默认false，普通的关注主播状态
            false,
            refresh
        )
    }

    private fun requestPPGetLiveTrend(
        isEntrance: Boolean,
        closeAttention: Boolean,
        isRefresh: Int
    ) {
        fetch(repository.fetchLiveTrend(isEntrance, closeAttention, performanceId),
            success = {
                if (it.hasPerformanceId()) {
                    // Saved before the rcode check, so a failed response can still update it.
                    performanceId = it.performanceId
                }

                if (it.hasRcode() && it.rcode == 0) {
                    // 关注的全部主播入口
                    if (it.hasLiveTrendEntrance()) {
                        val result = FollowLiveTrendEntranceBean.fromStruct(it.liveTrendEntrance)
                        // The entrance is only posted on rcode 0 with an entrance present, so
                        // otherwise observers keep the last value.
                        entranceLiveData.postValue(result)
                    }

                    // 开播中的主播列表
                    val list = mutableListOf<ItemBean>()
                    // A null or empty user list still posts a successful result, with no rows.
                    if (it.liveTrendUsersList != null && it.liveTrendUsersList.isNotEmpty()) {
                        for (i in 0 until it.liveTrendUsersList.size) {
                            val user = it.liveTrendUsersList[i]
                            list.add(FollowLiveTrendPlayerBean.fromStruct(user))
                        }
                    }
                    trendListLiveData.postValue(ListResult(true, list).apply {
                        this.isRefresh = isRefresh == 1
                    })
                } else {
                    // A missing or nonzero rcode replaces the rows with an empty failure result,
                    // whereas the error branch keeps them.
                    trendListLiveData.postValue(ListResult(false, mutableListOf<ItemBean>()).apply {
                        this.isRefresh = isRefresh == 1
                    })
                }
            },
            error = {
                // The rows already shown stay; posting them again ends the refresh indicator.
                trendListLiveData.postValue(ListResult(false, trendListLiveData.value?.data ?: mutableListOf<ItemBean>()).apply {
                    this.isRefresh = isRefresh == 1
                })
            },
            complete = {
            })
    }

    fun refreshLiveTrend() {
        loadLiveTrend(1)
    }
}
