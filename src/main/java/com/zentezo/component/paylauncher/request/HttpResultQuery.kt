package com.zentezo.component.paylauncher.request

import android.text.TextUtils
import com.zentezo.component.paylauncher.bean.ResultQuery
import com.zentezo.component.paylauncher.delegate.TokenGetter
import com.zentezo.component.paylauncher.interfaces.OnPayListener
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.paylauncher.util.PayLauncherScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * use http to query order item
 */
class HttpResultQuery : ResultQuery {

    companion object {
        private const val TAG = "HttpResultQuery"
    }

    /**
     * Only the inner query job is kept; a query still waiting on its token is skipped through
     * [generation] instead.
     */
    private var job: Job? = null

    /**
     * bumped by dispose, so queries started earlier stop once their token arrives
     */
    @Volatile
    private var generation = 0

    /**
     * clear query job
     */
    fun dispose() {
        MethodTracer.i(71997)
        // Cancelling drops any pending result, so the listener gets no callback for a query
        // disposed mid-flight.
        generation++
        job?.cancel()
        job = null
        MethodTracer.o(71997)
    }

    /**
     * query order item
     */
    override fun query(appId: String, orderId: String, listener: ResultQuery.OnQueryListener) {
        MethodTracer.i(71996)
        PayLauncherLog.d(TAG, "query [appId] $appId, [orderId] $orderId")
        val queryGeneration = generation
        // Returns at once; the result always reaches the listener asynchronously, on a background
        // thread.
        PayLauncherScope.launch {
            val currentTokenGetter = TokenGetter.getInstance()
            currentTokenGetter.actionToken {
                if (queryGeneration != generation) {
                    return@actionToken
                }
                if (TextUtils.isEmpty(it)) {
                    // without a token the query cannot run, report failure right away
                    PayLauncherLog.e(TAG, "empty token")
                    listener.onReceiveCode(QueryOrderRequest.QueryOrderResponse(OnPayListener.STATUS_FAIL))
                } else {
                    // Overwrites any earlier job without cancelling it, so only the latest query
                    // can be stopped by dispose.
                    job = PayLauncherScope.launch {
                        QueryOrderRequest.queryOrder(it, appId, orderId)
                            .onSuccess {
                                PayLauncherLog.d(TAG, "queryOrder success status $it")
                                listener.onReceiveCode(it)
                            }
                            .onError {
                                PayLauncherLog.e(TAG, "query error", it)
                                // Request errors are folded into STATUS_FAIL, so the listener
                                // cannot tell a network error from an unknown pay result.
                                listener.onReceiveCode(QueryOrderRequest.QueryOrderResponse(OnPayListener.STATUS_FAIL))
                            }
                    }
                }
            }
        }
        MethodTracer.o(71996)
    }

}
