/*
 * Loads the suggested quick comments for the trend list and publishes them as observable LiveData.
 * The service client is built lazily on first use and configured with the IDL config.
 * requestQuickComments sends an empty request through idlFetch. On success, the returned comments
 * are parsed into beans and set on the LiveData; on failure, null is set instead. Each
 * MethodTracer.i call is paired with an o call of the same number around the block it wraps.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendQuickCommentBean
import com.dordalio.protocol.social.request.RequestGetTrendQuickComments
import com.dordalio.protocol.social.service.TrendServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

/**
 * 动态列表快速评论引导评论功能
 */
class TrendQuickCommentViewModel : BaseV2ViewModel() {

    /**
     * The client is built only when serviceClient is first read, then the same instance is reused
     * for every later request.
     */
    private val serviceClientLazy: Lazy<TrendServiceClient> =
        lazy {
            MethodTracer.i(36968)
            TrendServiceClient().apply {
                setConfig(getIDLConfig())
            }.also {
                MethodTracer.o(36968)
            }
        }

    private val serviceClient: TrendServiceClient
        get() {
            MethodTracer.i(36970)
            return serviceClientLazy.value.also {
                MethodTracer.o(36970)
            }
        }

    private val quickCommentsLiveData = MutableLiveData<List<TrendQuickCommentBean>>()
    /**
     * This read-only view is what callers observe, so only this class can change the value.
     */
    val trendQuickCommentsLiveData: LiveData<List<TrendQuickCommentBean>> = quickCommentsLiveData

    fun requestQuickComments() {
        MethodTracer.i(36971)
        idlFetch(
            {
                MethodTracer.i(36958)
                serviceClient.getTrendQuickComments(
                    RequestGetTrendQuickComments()
                ).also {
                    MethodTracer.o(36958)
                }
            },
            {
                MethodTracer.i(36962)
                quickCommentsLiveData.value =
                    TrendQuickCommentBean.parseFrom(it.data?.comments)
                MethodTracer.o(36962)
            },
            {
                MethodTracer.i(36965)
                // A failed request replaces any earlier list with null, so observers must handle
                // null as well as a list.
                quickCommentsLiveData.value = null
                MethodTracer.o(36965)
            }
        )
        MethodTracer.o(36971)
    }
}
