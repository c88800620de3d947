/*
 * Runs requests through a RealCall built from the given config, with a TracerChain placed ahead of
 * the process-wide chain list. Each suspend entry point switches to itNetSingleDispatcher before
 * touching the RealCall. Thrown exceptions become a failure Result or null, and unexpected ones
 * are reported through RdsUtils. Cancellation is fire-and-forget through itnetScope. Every method
 * and each inner block is bracketed by a MethodTracer.i/o pair, with the o call placed in an apply
 * so it runs after the value is produced.
 */
package com.zentezo.component.itnet.dispatch

import com.zentezo.component.itnet.base.PolicyTowerBridge
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.dispatch.strategy.tracer.TracerChain
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.base.NetworkPolicy
import com.zentezo.component.itnet.transport.base.OkHttpClientHolder
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.UnrecoverableException
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import com.zentezo.component.itnet.transport.utils.itNetSingleDispatcher
import com.zentezo.component.itnet.transport.utils.itnetScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Dispatcher(config: RealCall.Config) {

    companion object {
        /**
         * Shared by every Dispatcher in the process; CopyOnWriteArrayList lets it be read while
         * another thread modifies it.
         */
        private val globalChainList = CopyOnWriteArrayList<Chain>()

        /**
         * The apply returns the live list itself, not a copy, typed as a read-only List.
         */
        val globalChains: List<Chain>
            get() {
                MethodTracer.i(72874)
                return globalChainList.apply {
                    MethodTracer.o(72874)
                }
            }

        /**
         * Only a main-app bridge initializes OkHttpClientHolder with a NetworkPolicy; for any
         * other bridge this does nothing besides tracing.
         */
        fun setupPolicyTower(policyTowerBridge: PolicyTowerBridge) {
            MethodTracer.i(72875)
            if (policyTowerBridge.isMainApp) {
                OkHttpClientHolder.init(NetworkPolicy(policyTowerBridge))
            }
            MethodTracer.o(72875)
        }
    }

    private val realCall = RealCall(config)

    /**
     * TracerChain always comes first, followed by the global chains in their order at construction
     * time; addAll copies the elements, so chains registered later never reach an existing
     * Dispatcher.
     */
    private val buildInChains = arrayListOf<Chain>(TracerChain()).apply {
        addAll(globalChains)
    }

    fun cancel(request: Request) {
        MethodTracer.i(73197)
        // Returns without waiting: the cancellation runs later in itnetScope, so the RealCall may
        // not have seen it yet when cancel returns.
        itnetScope.launch {
            MethodTracer.i(72891)
            realCall.cancel(request)
            MethodTracer.o(72891)
        }
        MethodTracer.o(73197)
    }

    suspend fun execute(request: Request): Result<Response> {
        MethodTracer.i(73196)
        return withContext(itNetSingleDispatcher) {
            MethodTracer.i(72937)
            try {
                LogUtils.debug(LOG_TAG, "start execute request: ${request.identifier}")
                realCall.execute(request, buildInChains).apply {
                    LogUtils.debug(
                        LOG_TAG,
                        "end execute request: ${request.identifier}, isSuccess: ${isSuccess}"
                    )
                }
            } catch (e: CancellationException) {
                // This catch must stay ahead of the Exception branch because CancellationException
                // is itself an Exception; coroutine cancellation becomes a TaskCancelledException
                // failure instead of being rethrown or reported.
                Result.failure<Response>(TaskCancelledException("dispatch exception", e))
            } catch(e: Exception) {
                // Any other exception is reported with its message and stack trace, then wrapped
                // as UnrecoverableException so the caller gets a failure Result instead of a
                // throw.
                RdsUtils.reportUnExpectedResult(
                    "dispatch",
                    "execute",
                    "UncaughtException: ${e.message}\n${e.stackTraceToString()}"
                )
                Result.failure<Response>(UnrecoverableException("dispatch exception", e))
            }.apply {
                MethodTracer.o(72937)
            }

        }.apply {

            MethodTracer.o(73196)
        }
    }

    suspend fun getHttpWsConnectionState(request: Request): WebsocketState? {
        MethodTracer.i(73199)
        return withContext(itNetSingleDispatcher) {
            MethodTracer.i(73084)
            try {
                realCall.getHttpWsConnectionState(request)
            } catch (e: Exception) {
                RdsUtils.reportUnExpectedResult(
                    "dispatch",
                    "getHttpWsConnectionState",
                    "UncaughtException: ${e.message}\n${e.stackTraceToString()}"
                )
                // Every exception, cancellation included, is reported and collapses to null.
                null
            }.apply {
                MethodTracer.o(73084)
            }
        }.apply {
            MethodTracer.o(73199)
        }
    }

    suspend fun preconnectHttpWs(request: Request): Flow<WebsocketStateInfo>? {
        MethodTracer.i(73198)
        return withContext(itNetSingleDispatcher) {
            MethodTracer.i(73164)
            try {
                // Only failures while obtaining the Flow are caught; errors raised later while the
                // caller collects it surface outside this block.
                realCall.preconnectHttpWs(request)
            } catch (e: Exception) {
                RdsUtils.reportUnExpectedResult(
                    "dispatch",
                    "preconnectHttpWs",
                    "UncaughtException: ${e.message}\n${e.stackTraceToString()}"
                )
                null
            }.apply {
                MethodTracer.o(73164)
            }
        }.apply {
            MethodTracer.o(73198)
        }
    }

}
