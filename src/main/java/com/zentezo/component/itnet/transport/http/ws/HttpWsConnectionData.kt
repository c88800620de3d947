@file:JvmName("HttpWsConnectionKt")

package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.base.ext.base64Encode
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customPath
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.net.URI

/**
 * Json Format:
 * {
 *   "path":"rpc/path", //rpc被调用路径
 *   "header":{
 *     "Sec-WebSocket-Protocol":"lthrift", //固定值
 *     "data-struct-version":"2", //数据结构版本号
 *     "client-seq": "1", //任务序列号
 *   },
 *   "payload":"" //base64 编码的业务数据
 * }
 */
fun HttpRequest.getData(id: Long): String {
    MethodTracer.i(76249)
    var path = customPath
    // A missing or blank custom path falls back to the URL path after "/lthrift/", e.g. "/a/lthrift/svc/m"
    // gives "svc/m"; without that marker the whole path is kept.
    if (path.isNullOrBlank()) {
        val uri = URI(url)
        path = uri.path.substringAfter("/lthrift/", uri.path)
    }
    // A missing body is sent as an empty base64 string.
    val bodyBytes: ByteArray = bodyByteArray ?: byteArrayOf()
    // Fixed protocol headers are written after the caller's, so they override any caller values
    // with the same names.
    val headers = this.headers.toMutableMap()
    headers["client-seq"] = id.toString()
    headers["Sec-WebSocket-Protocol"] = "lthrift"
    headers["data-struct-version"] = "2"
    val content: HashMap<String, Any?> = hashMapOf(
        "path" to path,
        "header" to headers,
        "payload" to bodyBytes.base64Encode()
    )
    val result = content.toJson()
    MethodTracer.o(76249)
    return result
}
