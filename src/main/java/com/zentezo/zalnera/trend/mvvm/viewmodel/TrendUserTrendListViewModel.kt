/*
 * Loads a user's trend list page by page along two separate paths, a standard list and an
 * immersive list, and publishes each page to its own LiveData. Each path keeps its own paging
 * cursor, a performance id. A refresh (freshType 1) clears the cursor before the request, and a
 * successful response replaces it, so later calls continue from the last page received. Successful
 * pages keep only items that carry a state and turn them into TrendInfo, while failures post a
 * result with a null list. Results go out through postValue, which hands them to observers on the
 * main thread.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.UserTrendListResult
import com.zentezo.zalnera.trend.mvvm.repository.TrendUserTrendListRepository
import com.zentezo.zalnera.trend.translate.TrendDataTranslate
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class TrendUserTrendListViewModel : BaseV2ViewModel() {
    private val repository by lazy {
        TrendUserTrendListRepository()
    }

    /**
     * Cursor for the standard list. It is sent with each request, emptied on refresh and updated
     * only by successful responses that include one.
     */
    private var performanceId: String = ""

    private var immersivePerformanceId: String = ""

    private val trendListResult = MutableLiveData<UserTrendListResult>()

    val userTrendListResultLiveData: LiveData<UserTrendListResult>
        get() {
            return trendListResult
        }

    private val immersiveTrendListResult = MutableLiveData<UserTrendListResult>()

    val userImmersiveTrendListResultLiveData: LiveData<UserTrendListResult>
        get() {
            return immersiveTrendListResult
        }

    /**
     * 请求动态列表
     */
    fun requestTrendList(userId: Long, freshType: Int) {
        // Only freshType 1 restarts paging. Any other value reuses the stored cursor, so a
        // load-more sent before any response goes out with an empty cursor.
        if (freshType == 1) {
            performanceId = ""
        }
        fetch(
            repository.requestUserTrendList(userId, freshType, performanceId),
            success = {
                if (it.hasPrompt()) PromptUtil.getInstance().showPrompt(it.prompt)
                if (it.hasRcode() && it.rcode == 0) {
                    Logz.i("on requestTrendList onSuccess = rcode = %s", it.rcode)
                    // A response that lacks the isLastPage field counts as not the last page.
                    val isLastPage = it.hasIsLastPage() && it.isLastPage
                    val list = ArrayList<TrendInfo>()
                    if (it.trendListCount > 0) {
                        for (i in it.trendListList) {
                            // Items without a state are dropped, so the posted list can be shorter
                            // than trendListCount.
                            if (i.hasState()) {
                                list.add(TrendInfo(i))
                            }
                        }
                    }

                    // If the response omits performanceId, the old cursor stays, and the next
                    // load-more sends the same value again.
                    if(it.hasPerformanceId()) {
                        performanceId = it.performanceId
                    }

                    // The last argument is false here, while the error helpers pass true in that
                    // position with a null list.
                    trendListResult.postValue(
                        UserTrendListResult(
                            freshType == 1,
                            list,
                            isLastPage,
                            false
                        )
                    )
                } else {
                    Logz.e("on requestTrendList onFailed = rcode = %s", it.rcode)
                    postErrorResult(freshType)
                }
            },
            error = {
                Logz.e("on requestTrendList onError = ${it.errMessage}")
                postErrorResult(freshType)
            }
        )
    }

    /**
     * 请求动态沉浸式列表
     */
    fun requestUserImmersiveTrendList(userId: Long, trendId: Long, freshType: Int) {
        if (freshType == 1) {
            immersivePerformanceId = ""
        }
        idlFetch(
            onRequest = {
                repository.requestImmersiveUserTrends(userId, trendId, immersivePerformanceId)
            },
            onResponse = { itResponse ->
                if (itResponse.code == 0) {
                    itResponse.data?.let { data ->
                        data.performanceId?.let {
                            // The cursor changes only when both data and its performanceId are
                            // non-null. Otherwise the previous immersive cursor is kept.
                            immersivePerformanceId = it
                        }
                    }
                    var trendList = ArrayList<TrendInfo>()
                    itResponse.data?.trendList?.let { userTrendList ->
                        for (i in userTrendList) {
                            // Items with a null state are skipped. The rest are converted by
                            // TrendDataTranslate.
                            if (i.state != null) {
                                trendList.add(TrendDataTranslate.translate(i))
                            }
                        }
                    }
                    // Missing data or a null isLastPage counts as not the last page.
                    immersiveTrendListResult.postValue(
                        UserTrendListResult(
                            freshType == 1,
                            trendList,
                            itResponse.data?.isLastPage ?: false,
                            false
                        )
                    )
                } else {
                    postImmersiveErrorResult(freshType)
                }
            },
            onError = {
                postImmersiveErrorResult(freshType)
            }
        )
    }

    /**
     * Neither error helper touches the cursor, so retrying a load-more after a failure sends the
     * same performanceId. freshType == 1 still tells observers whether the failed call was a
     * refresh.
     */
    private fun postErrorResult(freshType: Int) {
        trendListResult.postValue(
            UserTrendListResult(
                freshType == 1,
                null,
                false,
                true
            )
        )
    }

    /**
     * Same shape as the standard error result, posted to the immersive LiveData so failures reach
     * only observers of that path.
     */
    private fun postImmersiveErrorResult(freshType: Int) {
        immersiveTrendListResult.postValue(
            UserTrendListResult(
                freshType == 1,
                null,
                false,
                true
            )
        )
    }
}
