/*
 * Exposes native networking to Dart over the "net_lzflutter" method channel and sends every result
 * back through the call's Result. Protobuf byte requests run as a PbByteTask in a GlobalScope
 * coroutine on the IO dispatcher, and the reply is posted on Main. IDL requests go through a new
 * ITClient and are answered by IdlCallback. Header queries read providers from the DataProvider
 * singleton. Each handler in the file is bracketed by MethodTracer.i and MethodTracer.o calls that
 * use the same number.
 */
package com.zentezo.net_lzflutter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Build
import android.util.Log

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.data_lzflutter.provider.DataProvider
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.zentezo.net_lzflutter.op.PbByteTask

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import com.dorvinia.socket.network.util.NetUtil

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetLzflutterPlugin : FlutterPlugin, MethodCallHandler {

    /**
     * Turns an ITResponse into a map for Dart. A null response gives {code: 0, msg: ""}.
     */
    class IdlCallback(private val result: Result): MethodCallback<ITResponse<Map<String, Any>>?> {

        override fun onSuccess(response: ITResponse<Map<String, Any>>?) {
            MethodTracer.i(9905)
            val data = LinkedHashMap<String, Any>()
            data["code"] = response?.code ?: 0
            data["msg"] = response?.msg ?: ""
            // The "data" key appears only when the response carries data, so Dart must allow for
            // it being absent rather than null.
            response?.data?.let {
                data["data"] = it
            }
            result.success(data)
            MethodTracer.o(9905)
        }

        /**
         * A failure reaches Dart as a null success, not as a platform error. Because onSuccess
         * always sends a map, a null reply is how Dart can tell that the request failed.
         */
        override fun onError(e: java.lang.Exception) {
            MethodTracer.i(9903)
            e?.let {
                result.success(null)
            }
            MethodTracer.o(9903)
        }

    }

    // Logs a failed pb request and answers Flutter with null on the main thread.
    class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val result: Result) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * This can run on the IO thread where the request failed, so the reply is posted to Main,
         * the thread Flutter expects results on. The log is written only when the exception has a
         * message.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            MethodTracer.i(10081)
            exception.message?.let {
                NetUtil.info(NetUtil.logger, it)
            }
            GlobalScope.launch(Dispatchers.Main) {
                result.success(null)
            }
            MethodTracer.o(10081)
        }

    }

    companion object {
        const val TAG = "NetLzflutterPlugin"
    }

    /**
     * This is assigned in onAttachedToEngine, which must run before onDetachedFromEngine reads it.
     */
    private lateinit var channel : MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        MethodTracer.i(9875)
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "net_lzflutter")
        channel.setMethodCallHandler(this)
        MethodTracer.o(9875)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        MethodTracer.i(9876)
        Log.w(TAG, "onMethodCall ${call.method} ${call.arguments}")
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "reqPbData" -> {
                // Both payload and op are required, while needAuth falls back to false. For
                // example, a call with a payload but no op gets notImplemented and sends nothing.
                val payload = call.argument<ByteArray?>("payload")
                val op = call.argument<Int>("op")
                val needAuth = call.argument<Boolean>("needAuth") ?: false
                if (payload != null && op != null) {
                    sendPbRequest(payload, op, needAuth, result)
                } else {
                    result.notImplemented()
                }
            }
            "reqIDLData" -> {
                val path = call.argument<String>("path")
                val params = call.argument<Map<String, Any>>("params")
                if (path != null && params != null) {
                    sendIdlRequest(path, params, result)
                } else {
                    result.notImplemented()
                }
            }
            "getHTTPHeaders" -> {
                // If no headers provider is registered, this replies with null.
                result.success(DataProvider.getInstance().httpHeadersProvider()?.invoke())
            }
            "getPbHead" -> {
                result.success(DataProvider.getInstance().pbHeadProvider()?.invoke())
            }
            else -> {
                result.notImplemented()
            }
        }
        MethodTracer.o(9876)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        MethodTracer.i(9879)
        // Clearing the handler stops the engine from routing further calls to this plugin.
        channel.setMethodCallHandler(null)
        MethodTracer.o(9879)
    }

    private fun sendPbRequest(data: ByteArray, op: Int, needAuth: Boolean, result: Result) {
        MethodTracer.i(9877)
        // A new handler is built for each request so that it holds this call's Result.
        val handler = ExceptionHandler(CoroutineExceptionHandler, result)
        val task = PbByteTask(data);
        task.setOP(op)
        task.setNeedAuth(needAuth)
        // The handler rides in the coroutine context, so a failure in sendAsync or await skips
        // the success call and the handler answers null instead; Flutter gets exactly one reply
        // either way.
        GlobalScope.launch(Dispatchers.IO + handler) {
            // Awaiting suspends only this coroutine on the IO dispatcher, so the platform thread
            // is not blocked.
            val bytes = task.sendAsync().await()
            withContext(Dispatchers.Main) {
                result.success(bytes)
            }
        }
        MethodTracer.o(9877)
    }

    private fun sendIdlRequest(path: String, params: Map<String, Any>, result: Result) {
        MethodTracer.i(9878)
        val type = IdlResponseType().type
        val request = Requester(path, params, type)
        val callback = IdlCallback(result)
        // A fresh client is built per request. Extra headers are applied only when both the
        // provider and its result are non-null.
        val client = ITClient()
        DataProvider.getInstance().itHeaderProvider()?.invoke()?.let { client.headerProvider(it) }
        // The reply arrives asynchronously through IdlCallback, not from this method.
        client.enqueue(request, callback)
        MethodTracer.o(9878)
    }
}
