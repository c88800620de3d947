package com.zalnera.flutter.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.share.lzsharebase.utils.JsonUtils
import io.flutter.plugin.common.MethodCall

object ChannelDataParser {

    // Reads the JSON string under "data" and deserializes it into T
    inline fun <reified T> parse(call: MethodCall): T? {
        MethodTracer.i(102039)
        // The cast throws when "data" is missing or not a String, so callers must always send a
        // JSON string under that key.
        val json = call.argument<Any>("data") as String
        val obj = JsonUtils.toAny<T>(json)
        MethodTracer.o(102039)
        return obj
    }
}
