/*
 * Carries one request's source, callbacks and weak references to the caller's context and an
 * optional view, and sends its outcome back to the caller. notifySuccess and notifyError hand
 * results to dispatcherResult and pick a thread in the same order. They use a live view's post
 * queue first, call directly when already on the main looper, and otherwise launch a coroutine
 * that switches to Dispatchers.Main. deliverResponse instead runs blockSuccessInner, and
 * reportError forwards to notifyError. If dispatcherResult is still null when delivery runs, the
 * result is dropped without error.
 */
package com.zentezo.walrus.request

import android.content.Context
import android.os.Looper
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.unit.isNotNull
import com.zentezo.walrus.response.WalrusResponse
import com.zentezo.walrus.transform.WalrusTransformer

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
class WalrusRequest {
    private val tag = "WalrusRequest"
    /**
     * Fixed on first read, not at construction, so a request first read later gets that later
     * time; two requests read in the same millisecond share one value.
     */
    val serialNo: Long by lazy { System.currentTimeMillis() }
    /**
     * Weak so the request does not keep the caller's context alive; get() may return null once it
     * is collected.
     */
    var contextRef: WeakReference<Context>
        private set
    var viewRef: WeakReference<View>? = null
        private set
    var transformer: WalrusTransformer? = null
        private set

    val source: String

    var extraInfo: String = ""
        set(value) {
            MethodTracer.i(61597)
            field = value
            MethodTracer.o(61597)
        }

    var dispatcherResult: RequestDispatcher.RequestDispatcherResult? = null
        set(value) {
            MethodTracer.i(61611)
            WalrusLog.i(tag, "Set mDispatcherResult = $value")
            field = value
            MethodTracer.o(61611)
        }
    /**
     * Must be assigned before deliverResponse runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var blockSuccessInner: (WalrusResponse) -> Any?

    lateinit var blockInnerCallback: (Any?, Any?) -> Any?

    // Context of the attached view, not of the request's own context reference
    val viewContext: Context?
        get() {
            MethodTracer.i(61621)
            // Null when no view was passed or the view has been collected.
            val context = viewRef?.get()?.context
            MethodTracer.o(61621)
            return context
        }

    constructor(context: Context, source: String, view: View?) {
        this.source = source
        if (view != null) {
            viewRef = WeakReference(view)
        }
        contextRef = WeakReference(context)
    }

    constructor(context: Context, source: String) {
        this.source = source
        contextRef = WeakReference(context)
    }


    fun notifyError(code: Int, message: String) {
        MethodTracer.i(61620)
        val viewInWalrus = viewRef
        // Prefer the view's thread while the view is alive, otherwise hop to the main thread
        if (viewInWalrus.isNotNull() && viewInWalrus?.get().isNotNull()) {
            viewInWalrus?.get()?.post {
                dispatchError(message)
            }
        } else {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Already on the main thread, so the callback runs synchronously before
                // notifyError returns.
                dispatcherResult?.onError(message)
            } else {
                // From any other thread, delivery is asynchronous: the coroutine starts on IO and
                // only the callback itself runs on Main.
                GlobalScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        dispatcherResult?.onError(message)
                    }
                }
            }
        }
        MethodTracer.o(61620)
    }

    fun notifySuccess(result: WalrusResponse) {
        MethodTracer.i(61619)
        WalrusLog.i(tag, "blockSuccessInvoke :$viewRef , ${viewRef?.get()}, $dispatcherResult")
        val viewt = viewRef
        if (viewt.isNotNull() && viewt?.get().isNotNull()) {
            viewt?.get()?.post {
                // dispatcherResult is read when the posted block runs, so a value assigned after
                // posting is the one called.
                dispatchSuccess(result)
            }
        } else {
            WalrusLog.i(tag, "blockSuccessInvoke ${Looper.getMainLooper() == Looper.myLooper()}")
            if (Looper.getMainLooper() == Looper.myLooper()) {
                dispatcherResult?.onSuccess(result)
            } else {
                WalrusLog.i(tag, "blockSuccessInvoke GlobalScope.launch")
                GlobalScope.launch(Dispatchers.IO) {
                    WalrusLog.i(tag, "blockSuccessInvoke withContext")
                    withContext(Dispatchers.Main) {
                        WalrusLog.i(tag, "blockSuccessInvoke mDispatcherResult.onSuccess(result) = $dispatcherResult")
                        dispatcherResult?.onSuccess(result)
                    }
                }
            }
        }
        MethodTracer.o(61619)
    }

    private fun dispatchSuccess(result: WalrusResponse) {
        MethodTracer.i(61624)
        dispatcherResult?.onSuccess(result)
        MethodTracer.o(61624)
    }

    private fun dispatchError(message: String) {
        MethodTracer.i(61625)
        dispatcherResult?.onError(message)
        MethodTracer.o(61625)
    }

    fun deliverResponse(rsp: WalrusResponse) {
        MethodTracer.i(61622)
        blockSuccessInner(rsp)
        MethodTracer.o(61622)
    }

    /**
     * The code is not passed on by notifyError; only the reason reaches the error callback.
     */
    fun reportError(code: Int, reason: String) {
        MethodTracer.i(61623)
        notifyError(code, reason)
        MethodTracer.o(61623)
    }
}
