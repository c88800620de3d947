/*
 * Sends a pin or unpin request for one user trend and publishes the outcome on one observable
 * stream per operation. Both result handlers in topUserOperation call setOperateResult before any
 * toast, so observers get the trend id on success and null on failure. Operation 1 pins and 2
 * unpins; any other value still sends the request but updates no stream and shows no toast.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.trend.R
import com.dordalio.protocol.social.request.RequestTopUserTrendOperation
import com.dordalio.protocol.social.service.TrendServiceClient
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.toastShort
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.lzlogan.Logz

class TrendSetTopViewModel : BaseV2ViewModel() {

    /**
     * The client is built and configured only on the first request.
     */
    private val trendServiceClientLazy =
        lazy {
            TrendServiceClient().apply {
                this.setConfig(getIDLConfig())
            }
        }

    /**
     * Set from the response or error handler of an operation-1 request.
     */
    private val topLiveData = MutableLiveData<Long?>()

    /**
     * Set from the response or error handler of an operation-2 request.
     */
    private var cancelTopLiveData = MutableLiveData<Long?>()

    /**
     * 获取客户端实例
     */
    private fun getTrendServiceClient() = trendServiceClientLazy.value

    /**
     * 纪录最后一次操作结果
     */
    private fun setOperateResult(operation: Int, result: Boolean, trendId: Long) {
        // 操作类型：1：置顶；2：取消置顶
        when (operation) {
            1 -> {
                topLiveData.value = if (result) trendId else null
            }

            2 -> {
                cancelTopLiveData.value = if (result) trendId else null
            }
        }
    }

    private fun toastOperateResult(operation: Int, result: Boolean) {
        when (operation) {
            1 -> {
                if (result) {
                    getString(R.string.trend_set_top_success).toastShort()
                } else {
                    getString(R.string.trend_set_top_fail).toastShort()
                }
            }

            2 -> {
                if (result) {
                    getString(R.string.trend_cancel_top_success).toastShort()
                } else {
                    getString(R.string.trend_cancel_top_fail).toastShort()
                }
            }
        }
    }

    fun cancelTopResult(): LiveData<Long?> = cancelTopLiveData

    /**
     * 置顶的结果
     */
    fun topResult(): LiveData<Long?> = topLiveData

    /**
     * 置顶或者取消置顶用户动态
     */
    fun topUserOperation(trendId: Long, operation: Int) {
        // The second lambda handles a response and the third an error; both record the result with
        // the same operation and trendId.
        idlFetch(
            {
                getTrendServiceClient()
                    .topUserTrendOperation(
                        RequestTopUserTrendOperation(
                            trendId,
                            operation
                        )
                    )
            },
            {
                // Only code 0 counts as success. For example, operation 1 with code 0 sets
                // topLiveData to trendId, while code 5 sets it to null.
                val result = it.code == 0
                setOperateResult(operation, result, trendId)
                // The toast is shown only when the response msg is null or empty.
                if (it.msg.isNullOrEmpty()) {
                    toastOperateResult(operation, result)
                }
                Logz.tag("TrendSetTopViewModel").i("topUserOperation code == ${it.code}")
            },
            {
                // On error the failure is recorded and the failure toast is always shown.
                setOperateResult(operation, false, trendId)
                toastOperateResult(operation, false)
                Logz.tag("TrendSetTopViewModel").e(it)
            }
        )
    }

    companion object
}
