/*
 * Sends each request's download events to an optional item listener and an optional list listener,
 * and tracks when a batch of registered requests is finished. A request must first be registered
 * by key; calls for keys never registered are ignored. A key is marked done on its first success
 * or failure, which raises the matching counter. The batch counts as complete once those counters
 * reach the number of registered keys. Item percents are weighted and summed into a total
 * progress, which is pushed to the list listener whenever it changes.
 */
package com.zentezo.walrus.resource.manager

import com.google.common.util.concurrent.AtomicDouble
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.resource.callback.WalrusResourceListListener
import com.zentezo.walrus.resource.callback.WalrusResourceListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 资源下载监听回调分发器
 *
 */
class WalrusResourceListenerDelegate(
        private val srcRequestCount: Int,
        private val priority: WalrusResourcePriority,
        private var listener: WalrusResourceListener?,
        val listListener: WalrusResourceListListener?
) {

    /**
     * Maps each request key to whether it has reached a final outcome. Its size is the registered
     * count that completion is measured against.
     */
    private val requestResults = ConcurrentHashMap<String, Boolean>()

    /**
     * Holds the last percent counted into the sum for each key, so a new value can replace its old
     * share.
     */
    private val itemProgresses = ConcurrentHashMap<String, Int>()

    private var successCount = AtomicInteger(0)

    private var failCount = AtomicInteger(0)

    /**
     * Multiplies every item percent. With weight 0.25 and four items each at 100, progressSum
     * reaches 100 and totalProgress reaches 1.0.
     */
    private var progressWeight = 1.0

    //总进度
    private var totalProgress: AtomicDouble = AtomicDouble(0.0)

    /**
     * Running sum of weighted item percents. totalProgress is always this value divided by 100.
     */
    private var progressSum: AtomicDouble = AtomicDouble(0.0)

    companion object{
        private val TAG = "WalrusResourceListenerDelegate"
    }

    private fun hasRequest(key: String): Boolean {
        return requestResults.containsKey(key)
    }

    private fun isDone(key: String):Boolean{
        return requestResults[key] ?: false
    }

    private fun isComplete(): Boolean {
        // Measured against the registered keys, not srcRequestCount. With nothing registered this
        // is already true, since 0 >= 0.
        val result = successCount.get() + failCount.get() >= requestResults.size
        if (result){
            WalrusLog.i(TAG,
                "call isComplete srcRequestCount[$srcRequestCount],requestCalledResult[${requestResults.size}],successCount[${successCount.get()}],failCount[${failCount.get()}]"
            )
        }
        return result
    }

    //返回true，表示该请求是首次登记
    fun registerRequest(request: WalrusResourceRequest): Boolean {
        val key = request.key
        // A duplicate key returns false and keeps its current done state.
        if (!requestResults.containsKey(key)) {
            requestResults[key] = false
            return true
        }
        return false
    }

    fun reportItemSuccess(request: WalrusResourceRequest, result: WalrusResourceResult, isCallTotalProgress:Boolean=true) {
        val key = request.key
        // Only the first final outcome per key counts, so later success or failure reports for
        // that key are dropped.
        if (hasRequest(key) && !isDone(key)) {
            requestResults[key] = true
            WalrusLog.i(TAG, "onItemSuccess ${request.url}")
            if (listener != null) {
                listener?.onSuccess(result)
            }
            listListener?.onItemSuccess(result)
            // With false, this item's share is left out of the total progress.
            if(isCallTotalProgress){
                updateItemProgress(request, 100)
            }
            // Completion is not checked here; the caller must follow with onRequestComplete or
            // notifyComplete.
            successCount.incrementAndGet()
        }
    }

    /**
     * Forwards the percent to listeners only; the total moves only through updateItemProgress.
     */
    fun reportItemProgress(request: WalrusResourceRequest, percent: Float) {
        if (hasRequest(request.key)) {
            if (listener != null) {
                listener?.onProgress(request, percent)
            }
            listListener?.onItemProgress(request, percent)
        }
    }

    fun setProgressWeight(weight: Double) {
        progressWeight = weight
    }

    fun onRequestComplete(request: WalrusResourceRequest): Boolean {
        var isComplete = false
        if (hasRequest(request.key)) {
            isComplete = notifyComplete()
            if(isComplete){
                WalrusLog.i(TAG, "call onComplete ${request.url}")
            }
        }
        return isComplete
    }

    /**
     * 是否完成，是否回调
     */
    fun notifyComplete(): Boolean {
        // Nothing records an earlier report, so every call made while the counts cover all keys
        // repeats the callbacks and the event. The list listener gets true if any item failed.
        if (isComplete()) {
            WalrusLog.i(TAG, "call onComplete ")
            listener?.onComplete()
            listListener?.onComplete(failCount.get() > 0)
            WalrusReportUtils.reportEvent(
                "EVENT_WALRUS_RESOURCE_REUQEST_LIST_COMPLETE",
                mutableMapOf(
                    "downloadCount" to (requestResults.size),
                    "failCount" to failCount,
                    "priority" to priority.value
                )
            )
            return true
        }
        return false
    }

    fun failItem(request: WalrusResourceRequest, error: WalrusResourceError) {
        val key = request.key
        // Same once-per-key rule as success, but a failure adds nothing to the total progress.
        if (hasRequest(key) && !isDone(key)) {
            requestResults[key] = true
            WalrusLog.e(TAG, "onItemFail ${request.url}")
            listener?.onFail(request)
            listListener?.onItemFail(request, error)
            failCount.incrementAndGet()
        }
    }

    fun notifyTotalProgress() {
        listListener?.onTotalProgress(totalProgress.get().toFloat())
    }

    fun updateItemProgress(request: WalrusResourceRequest, itemProcess: Int) {
        val key = request.key
        val hasRequest = hasRequest(key)
        if (hasRequest) {
            val listKey = key
            var existProgress = itemProgresses[listKey]
            if (existProgress == null) {
                existProgress = 0
            }
            // If the percent is unchanged, nothing is recomputed. For example, with a previous
            // value of 40, a new value of 70 and weight 0.5, the sum S becomes S - 20 + 35 and the
            // total becomes (S + 15) / 100.
            if (existProgress != itemProcess) {
                itemProgresses[listKey] = itemProcess
                // The current weight is applied to both the old share and the new share.
                val sum =
                    progressSum.get() - (existProgress.toDouble() * progressWeight) + (itemProcess * progressWeight)
                if (progressSum.get() !=sum) {
                    progressSum.set(sum)
                    totalProgress.set(progressSum.get() / 100.toDouble())
                    notifyTotalProgress()
                }
            }
        }
    }

}
