/*
 * Runs WalrusRequest loading on one background thread fed by a shared blocking queue. dispatch
 * rejects requests without a source at once; otherwise it attaches the callback, makes sure a
 * usable DispatchThread exists and enqueues the request. The thread takes requests in order, uses
 * the request's own transformer or looks one up by the source's scheme, and calls load; failures
 * go to request.notifyError.
 */
package com.zentezo.walrus.request

import com.zentezo.walrus.bridge.service.ErrorTransform
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.unit.isNull
import com.zentezo.walrus.response.WalrusResponse
import com.zentezo.walrus.transform.TransformManager
import com.zentezo.walrus.utils.exception.WalrusIllegalStateException

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
class RequestDispatcher {
    /**
     * Forwards both callbacks to the wrapped target and logs each one with the target's string
     * form.
     */
    open class WeakRequestDispatcherResult<T : RequestDispatcherResult>(target: T) : RequestDispatcherResult {
        private val tag = "WeakRequestDispatcherResult"
        private var target: RequestDispatcherResult? = target

        override fun onError(message: String) {
            WalrusLog.i(tag, "onError $target")
            target?.onError(message)
        }

        override fun onSuccess(result: WalrusResponse) {
            WalrusLog.i(tag, "onSuccess $target")
            target?.onSuccess(result)
        }
    }

    interface RequestDispatcherResult {
        fun onError(message: String)
        fun onSuccess(result: WalrusResponse)
    }

    companion object {
        private var dispatchThread: DispatchThread? = null
        /**
         * Shared by every DispatchThread, so a replacement thread keeps taking requests left in
         * the queue.
         */
        private val requestQueue = LinkedBlockingDeque<WalrusRequest>()

        /**
         * Numbers thread names: the first is RequestDispatcher-1, and each replacement takes the
         * next number.
         */
        private var threadCounter: Int = 1

        /**
         * Fire-and-forget form: both callbacks are no-ops, so an empty source is ignored silently.
         */
        fun dispatch(request: WalrusRequest) {
            dispatch(request, object : RequestDispatcherResult {
                override fun onError(message: String) {

                }

                override fun onSuccess(result: WalrusResponse) {

                }
            })
        }

        fun releaseRequest(request: WalrusRequest) {
            request.dispatcherResult = null
        }

        fun dispatch(request: WalrusRequest, dispatcherResult: RequestDispatcherResult) {
            // A null or empty source fails synchronously on the caller's thread; the request is
            // neither queued nor given the callback.
            if (request.source.isNullOrEmpty()) {
                dispatcherResult.onError("BASE_LOCAL_INVAILD")
                return
            }
            if (dispatchThread == null) {
                val name = "RequestDispatcher-${threadCounter++}"
                dispatchThread = DispatchThread(name, requestQueue).also { it.start() }
            }
            // 线程已结束、被中断或被标记停止时重新创建
            if (!dispatchThread!!.isAlive ||
                dispatchThread!!.isInterrupted ||
                dispatchThread!!.stopped
            ) {
                dispatchThread!!.stopped = true
                val name = "RequestDispatcher-${threadCounter++}"
                dispatchThread = DispatchThread(name, requestQueue).also { it.start() }
            }
            // The callback is set before enqueueing, so it is in place before the worker can take
            // the request.
            request.dispatcherResult = dispatcherResult
            dispatchThread!!.addRequest(request)
        }
    }

    private class DispatchThread(name: String?, queue: BlockingQueue<WalrusRequest>) :
        Thread(name) {

        var stopped = false
        private var queue: BlockingQueue<WalrusRequest>? = queue

        fun addRequest(request: WalrusRequest) {
            queue?.add(request)
            WalrusLog.i(WalrusLog.tag, "addRequest")
        }

        override fun run() {
            while (!isInterrupted || !stopped) {
                // take blocks until a request arrives.
                val request = queue?.take()
                if (request != null) {
                    val runRequestResult = kotlin.runCatching {
                        WalrusLog.i(
                            WalrusLog.tag,
                            "dispatch serialNum:${request.serialNo}, transfomer:${request.transformer}"
                        )

                        // The scheme lookup runs only when the request carries no transformer;
                        // parseScheme may throw, which lands in onFailure.
                        val transformer = if (request.transformer.isNull()) {
                            TransformManager.getTransform(parseScheme(request.source), request.source)
                        } else {
                            request.transformer
                        }

                        if (transformer.isNull()) {
                            throw WalrusIllegalStateException(ErrorTransform.BASE_TRANSFORM_READY_ERROR, "Not found transfomer")
                        }
                        WalrusLog.i(WalrusLog.tag, "transformer loading: ${transformer?.javaClass?.simpleName}")
                        transformer?.load(request)
                    }.onFailure {
                        WalrusLog.e(WalrusLog.tag, "dispatch failed: ${it.message}")
                        // A WalrusIllegalStateException keeps its own code; any other Throwable is
                        // reported as UNKNOW with its message.
                        if (it is WalrusIllegalStateException) {
                            request.notifyError(
                                it.code,
                                it.message.toString()
                            )
                        } else {
                            request.notifyError(ErrorTransform.UNKNOW, it.message.toString())
                        }
                    }

                }
            }
        }


        private fun parseScheme(url: String?): String? {
            if (url.isNullOrEmpty()) {
                return null
            }

            return if (url!!.contains("://")) {
                url.split("://")[0]
            } else if (url.contains(":/")) {
                url.split(":/")[0]
            } else {
                throw WalrusIllegalStateException("walrus does not support this type")
            }
        }
    }
}
