/*
 * Loads pages of trend topic details through a lazily built service client and publishes each
 * outcome to observers through LiveData. requestTrendTopicList sends the source, topic id and
 * stored paging cursor. On success it keeps the returned cursor, converts each topic and posts the
 * list with last-page and append flags. On failure it posts a bean with a null list. Because the
 * cursor is shared across calls, a refresh call should precede appending calls.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.bean.TrendTopicDetailLoadBean
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.dordalio.protocol.social.request.RequestListTrendTopicDetail
import com.dordalio.protocol.social.service.TrendServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class TrendTopicViewModel : BaseV2ViewModel() {

    /**
     * Built on first access with the IDL config applied, so every request reuses one client.
     */
    private val trendServiceClientLazy = lazy {
        MethodTracer.i(37111)
        TrendServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(37111)
        }
    }

    private fun getTrendServiceClient(): TrendServiceClient {
        MethodTracer.i(37113)
        return trendServiceClientLazy.value.also {
            MethodTracer.o(37113)
        }
    }

    private val topicListData = MutableLiveData<TrendTopicDetailLoadBean>()

    val topicListLiveData: LiveData<TrendTopicDetailLoadBean>
        get() = topicListData

    // Paging cursor returned by the previous response, reset on refresh
    private var lastPerformanceId: String? = null

    fun requestTrendTopicList(source: Int, topicId: Long = 0L, isRefresh: Boolean = true) {
        MethodTracer.i(37114)
        // A refresh clears the cursor so the request starts from the first page. A non-refresh
        // call reuses the cursor from the previous response.
        if (isRefresh) {
            lastPerformanceId = null
        }
        idlFetch(
            {
                MethodTracer.i(37101)
                getTrendServiceClient().listTrendTopicDetail(
                    RequestListTrendTopicDetail(source, topicId, lastPerformanceId)
                ).also {
                    MethodTracer.o(37101)
                }
            },
            {
                MethodTracer.i(37105)
                val data = it.data
                TrendLogServiceProvider.get()
                    .topicLog.i("requestTrendTopicList. code = ${it.code}, size = ${data?.trendTopics?.size}, isLastPage = ${data?.isLastPage}, performanceId = ${data?.performanceId} source = $source, topicId = $topicId")
                // A response without data sets the cursor to null, so the next appending call
                // behaves like a first-page request.
                lastPerformanceId = data?.performanceId
                val topicBeanList = mutableListOf<TrendTopicDetailBean>()
                data?.trendTopics?.forEach {
                    topicBeanList.add(TrendTopicDetailBean.parseFrom(it))
                }
                // The third flag is !isRefresh, so appended pages carry true. A missing isLastPage
                // defaults to false, so observers may still request more.
                topicListData.value = TrendTopicDetailLoadBean(
                    topicBeanList,
                    data?.isLastPage ?: false,
                    !isRefresh
                )
                MethodTracer.o(37105)
            },
            {
                MethodTracer.i(37108)
                TrendLogServiceProvider.get()
                    .topicLog.e("requestTrendTopicList code = ${it.errCode}")
                // The cursor is left unchanged here, so a later appending call retries from the
                // same position.
                topicListData.value = TrendTopicDetailLoadBean(null)
                MethodTracer.o(37108)
            }
        )
        MethodTracer.o(37114)
    }
}
