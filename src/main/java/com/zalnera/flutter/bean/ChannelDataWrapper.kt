/*
 * Holds a method-channel reply as a payload, a status code and a message. Each setter mutates the
 * instance and returns it, so calls can be chained before wrap turns the result into a map for the
 * channel.
 */
package com.zalnera.flutter.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.share.lzsharebase.utils.JsonUtils

data class ChannelDataWrapper(
    var data: Any? = null,
    var channelCode: ChannelCode = ChannelCode.SUCCESS,
    var errorMsg: String = "",
) {

    fun setChannelMsg(msg: String): ChannelDataWrapper {
        MethodTracer.i(102005)
        errorMsg = msg
        MethodTracer.o(102005)
        return this
    }

    fun setErrorCode(channelCode: ChannelCode): ChannelDataWrapper {
        MethodTracer.i(102004)
        this.channelCode = channelCode
        MethodTracer.o(102004)
        return this
    }

    fun setData(data: Any): ChannelDataWrapper {
        MethodTracer.i(102006)
        this.data = data
        MethodTracer.o(102006)
        return this
    }

    fun wrap(): Map<String, Any> {
        MethodTracer.i(102007)
        val maps = hashMapOf<String, Any>()
        maps["channelCode"] = channelCode.value
        maps["errorMsg"] = errorMsg
        // The data key is left out when data is null. Otherwise the payload is sent as a JSON
        // string, and an empty string is used if toJson returns null.
        data?.let {
            maps["data"] = JsonUtils.toJson(it).orEmpty()
        }
        MethodTracer.o(102007)
        return maps
    }

}
