/*
 * Defines the callbacks that the push SDK's network requests report to, with a RequestInfo object
 * carrying each request's fields. The newer overloads take a RequestInfo and forward to the
 * deprecated overloads, passing along the RequestInfo's obj. So an implementation that overrides
 * only the old signatures still receives every result. The companion constants tell the request
 * kinds apart through the type argument.
 */
package com.zentezo.component.push.lzpushsdk.listeners

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

interface INetWrokCallback {
    /**
     * Fields describing one request. obj is internal, so only code in this module can set it, and
     * it reaches the deprecated callbacks as any.
     */
    class RequestInfo {
        var pushType: Int = 0
        var userId: String? = null
        var deviceId: String? = null
        var token: String? = null
        internal var obj: Any? = null
    }

    companion object {
        /**
         * push服务推送初始化时用户服务接口去获取token
         */
        const val URL_NET_TYPE_TOKEN = 0
        /**
         * fcm服务回调时调用
         */
        const val URL_NET_TYPE_FCM_CALLBACK = 1
        /**
         * 点击消息时调用 ，不需要处理任何逻辑
         */
        const val URL_NET_TYPE_CLICK = 2

    }

    /**
     * The default only traces, so implementers override it to observe a request as it starts.
     */
    fun onRequest(type: Int, info: RequestInfo) {
        MethodTracer.i(83552)
        MethodTracer.o(83552)
    }

    /**
     * If an override does not call super, the failure no longer reaches the deprecated overload.
     */
    fun onFailure(type: Int, info: RequestInfo, call: Call, e: IOException?) {
        MethodTracer.i(83554)
        // 转发给旧回调，附带请求携带的对象
        onFailure(type, call, e, any = info.obj)
        MethodTracer.o(83554)
    }

    fun onResponse(type: Int, info: RequestInfo, call: Call, response: Response?) {
        MethodTracer.i(83553)
        // 转发给旧回调，附带请求携带的对象
        onResponse(type, call, response, any = info.obj)
        MethodTracer.o(83553)
    }

    /**
     * PushService callback
     *
     * use another callback instead
     *
     * @see onFailure
     *
     */
    @Deprecated(
        "user another callback instead", replaceWith = ReplaceWith("onFailure(type, info, call, response)")
    )
    /**
     * The deprecated defaults are empty, so forwarding stops here unless an implementer overrides
     * them.
     */
    fun onFailure(type: Int, call: Call, e: IOException?, any: Any?) {
        MethodTracer.i(83556)
        MethodTracer.o(83556)
    }

    /**
     * PushService callback
     *
     * use another callback instead
     *
     * @see onResponse
     *
     */
    @Deprecated(
        "user another callback instead", replaceWith = ReplaceWith("onResponse(type, info, call, response)")
    )
    fun onResponse(type: Int, call: Call, response: Response?, any: Any?) {
        MethodTracer.i(83555)

        MethodTracer.o(83555)
    }
}
