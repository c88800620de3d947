/*
 * Polls order status through a ResultQuery and delivers at most one outcome to an OnPayListener on
 * the main thread. query, or queryTiming after 20 s, runs a one-shot task that launches a
 * coroutine collecting timerFlow; each tick calls sendScene while a listener is set.
 * handleResponse maps every response to a result code for notifyResult, which posts the callback
 * and then dispose. dispose cancels polling and the delayed start and clears listener; hasQuery is
 * never reset, so a disposed instance cannot start again.
 */
package com.zentezo.component.paylauncher.request

import android.text.TextUtils
import com.zentezo.component.paylauncher.bean.ResultQuery
import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.util.HandlerUtils
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.paylauncher.util.PayLauncherScope
import com.zentezo.component.paylauncher.util.PayRdsUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * 查询订单结果，向业务层上报查询的结果。该类只能调用一次，业务层看是否需要自己排重。
 * 网络请求每隔<retryInterval>执行一次，最多执行<maxRetryCount>次，超过则回调失败。
 *
 * 如果多次调用[queryTiming]在不使用的时候必须调用[dispose]
 **
 *@param app 应用标识
 *@param orderId 订单id
 *@param listener 支付结果回调
 *@param maxQueryTime 最大查询时间，支付结果任务会根据设置的最大查询时间进行最大轮训次数查询，
 * 查询到结果后一定会回调给业务方。
 * 0代表不查询。-1只查询服务端，直到返回最终结果
 *查询时间以<retryInterval>来划分查询次数,超过<retryCount>直接返回失败。
 *@param rQuery 查询处理器
 *
 */
class PaymentResultQuery @JvmOverloads constructor(
    private val app: String,
    private val orderId: Long,
    internal var listener: OnPayListener?,
    maxQueryTime: Long = 0L,
    private val rQuery: ResultQuery = HttpResultQuery()
) {

    companion object {

        private const val TAG = "PaymentResultQuery"

        // 不查询
        private const val NO_QUERY = 0

        // 持续查询直到成功或最终失败才回调
        private const val QUERY_NO_TIMEOUT = -1

    }


    // 查询间隔
    internal val retryInterval = 4000L

    // 最大尝试次数，-1表示不限次数，0表示不查询
    internal val maxRetryCount = time2Count(maxQueryTime)

    // 已经尝试的次数
    private var retryCount = 0

    /**
     * Coroutine that collects timerFlow; it is only set once the query task has actually started.
     */
    internal var job: Job? = null

    // 是否已经查询了
    internal val hasQuery = AtomicBoolean(false)

    // 推送上来的三方类型
    private var tpType = ""

    /**
     * Pending start from queryTiming, cancelled by query and by dispose.
     */
    private var delayQueryJob: Job? = null

    private var queryTask: Runnable? = null

    /**
     * Emits at once and then every retryInterval, so requests go out at 0 s, 4 s, 8 s and so on.
     * cancellable makes each emission check for cancellation, so cancelling job stops the loop.
     */
    private val timerFlowDelegate = lazy {
        flow<Unit> {
            emit(Unit) // kick off immediate first call
            while (true) {
                delay(retryInterval)
                emit(Unit) // produce more values lazily
            }
        }.cancellable()
    }


    internal val timerFlow: Flow<Unit> by timerFlowDelegate

    init {
        initQueryTask()
    }

    /**
     * A response that does not match any branch gives no callback, and polling continues on the
     * next tick.
     */
    private fun handleResponse(response: QueryOrderRequest.QueryOrderResponse) {
        if (listener == null) {
            PayLauncherLog.w(TAG, "query has been disposed")
            // 取消后，查询还在进行的上报
            if (!TextUtils.isEmpty(tpType)) {
                // A response that arrives after dispose still reaches PayRdsUtil when tpType is
                // set, but the listener is never called.
                PayRdsUtil.postOrderResultEvent(orderId, tpType, "", response.rCode ?: -1)
            }
            return
        }
        PayLauncherLog.i(TAG, " query rCode = ${response.rCode}"
                + ", status = ${response.status}"
                + ", retry count = $retryCount")
        // The count goes up before the limit check. With maxRetryCount 2, the third non-final
        // response gives 2 < 3 and reports -5. With -1 the limit branch never applies.
        retryCount++
        when {
            response.rCode == 0 && response.status == 2 -> {
                notifyResult(1, response)
            }
            response.rCode == 0 && response.status == 3 -> {
                notifyResult(-1, response)
            }
            response.rCode == 0 && response.status == 4 -> {
                notifyResult(-1, response)
            }
            response.rCode == 1 || response.rCode == 2 -> {
                notifyResult(-2, response)
            }
            response.rCode == 3 -> {
                notifyResult(-3, response)
            }
            (maxRetryCount > 0 && retryCount > maxRetryCount) -> {
                notifyResult(-5, response)
            }
        }
        // 取消后，查询还在进行的上报
        if (listener == null && !TextUtils.isEmpty(tpType)) {
            PayRdsUtil.postOrderResultEvent(orderId, tpType, "", response.rCode ?: -1)
        }
    }

    private fun initQueryTask() {
        queryTask = Runnable {
            // getAndSet lets the body run only once, even if query and the delayed queryTiming
            // start both fire.
            if (!hasQuery.getAndSet(true)) {
                PayLauncherLog.d(TAG, "start query maxRetryCount = $maxRetryCount")
                if (maxRetryCount == NO_QUERY) {
                    notifyResult(-7, null)
                } else {
                    job = PayLauncherScope.launch {
                        timerFlow.collect {
                            if (listener != null) {
                                // listener存在时继续查询
                                sendScene()
                            } else {
                                // Stops the collector once the listener has been cleared outside
                                // dispose's own cancel.
                                dispose()
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun notifyResult(result: Int, response: QueryOrderRequest.QueryOrderResponse? = null) {
        PayLauncherLog.i(TAG, "query notifyResult:$result")
        // Runs the callback and then dispose on the main thread. A second posted result finds
        // listener null and calls nothing.
        HandlerUtils.getMainHandler().post {
            when (result) {
                1 -> {
                    listener?.onPaySuccess(orderId, response)
                }
                else -> {
                    listener?.onPayFail(orderId, result, response)
                }
            }
            dispose()
        }
    }


    internal fun sendScene() {
        rQuery.query(app, orderId.toString()) { response ->
            handleResponse(response)
        }
    }

    private fun time2Count(time: Long): Int {
        return when {
            // 持续查询
            time < 0 -> QUERY_NO_TIMEOUT
            // 不需要查询
            time == 0L -> NO_QUERY
            // 大于0，说明要在设置的查询时长内查询，超过则表示失败
            else -> {
                PayLauncherLog.d(TAG, "time = $time, retryInterval = $retryInterval")
                // The Long division truncates before rint, so 10000 ms gives 2. Positive times
                // under 4000 ms give 0, which the query task treats as NO_QUERY and reports -7.
                Math.rint((time / retryInterval).toDouble()).toInt()
            }
        }
    }

    /**
     * Clears the listener, so responses still in flight only reach the tpType report.
     */
    fun dispose() {
        PayLauncherLog.d(TAG, "query dispose orderId = $orderId")
        job?.cancel()
        job = null
        listener = null
        delayQueryJob?.cancel()
    }

    /**
     * Runs the task at once on the calling thread and drops any pending delayed start.
     */
    fun query() {
        if (!hasQuery.get()) {
            delayQueryJob?.cancel()
            queryTask?.run()
        }
    }

    fun queryTiming() {
        if (!hasQuery.get()) {
            delayQueryJob = PayLauncherScope.launch {
                delay(20 * 1000)
                queryTask?.run()
            }
        }
    }

    /**
     * tpType is only used to report responses that arrive after the listener is cleared.
     */
    fun setTpType(tpType: String) {
        this.tpType = tpType
    }

    fun notifyResult(result: Int) {
        notifyResult(result, null)
    }
}
