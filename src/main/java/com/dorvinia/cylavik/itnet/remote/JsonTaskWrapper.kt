/*
 * Turns a JsonObject request into UTF-8 bytes and parses response bytes back into a JsonObject for
 * task wrappers. Subclasses fill the request in onPreEncode just before encoding and read the
 * parsed response in onPostDecode.
 */
package com.dorvinia.cylavik.itnet.remote

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorvinia.cylavik.itnet.util.print.MemoryDump
import com.dorvinia.socket.network.util.NetUtil
import java.nio.charset.Charset

/**
 * 基于JSON格式进行请求序列化与响应反序列化的任务包装抽象类，供各Task的Wrapper继承。
 */
abstract class JsonTaskWrapper(mRequest: JsonObject, mResponse: JsonObject)
    : AbstractTaskWrapper() {

	protected var mRequest: JsonObject = mRequest
	protected var mResponse: JsonObject = mResponse

    /**
     * Returns 0 after parsing and onPostDecode succeed, and -1 if decoding, parsing or the
     * subclass hook throws. The Int that onPostDecode returns is ignored.
     */
    override fun buf2Resp(taskID: Int, buffer: ByteArray?, offset: Int, length: Int): Int {
        try {
            NetUtil.debug(NetUtil.getLogger(), "buf2Resp: taskId=$taskID;cmdId=$op, [" + MemoryDump.dumpHex(buffer, 0, 16) + "]")
            val parser = JsonParser()
            // A null buffer is read as an empty array, which yields no JSON object, so the call
            // ends in the -1 path.
            mResponse = parser.parse(String(buffer ?: ByteArray(0), offset, length)).asJsonObject
            onPostDecode(mResponse)
        } catch (ex: Exception) {
            NetUtil.warn(NetUtil.getLogger(), "buf2Resp error!", ex)
            return -1
        }

        return 0
    }

    override fun req2Buf(taskID: Int): ByteArray {
        try {
            onPreEncode(mRequest)
            val bytes = mRequest.toString().toByteArray(charset("utf-8"))
            NetUtil.debug(NetUtil.getLogger(), "req2Buf: taskId=$taskID;cmdId=$op, [" + MemoryDump.dumpHex(bytes, 0, 16) + "]")
            return bytes
        } catch (ex: Exception) {
            NetUtil.warn(NetUtil.getLogger(), "req2Buf Error!", ex)
            // Failures in onPreEncode or encoding give an empty array instead of an exception.
            return ByteArray(0)
        }
    }

    abstract fun onPreEncode(request: JsonObject)

    abstract fun onPostDecode(response: JsonObject): Int
}
