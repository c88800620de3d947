package com.zentezo.component.tekistream.datasource

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.datasource.exception.IllegalRangeException
import java.io.Serializable

fun Range.getRangeRequestStr(): String {
    MethodTracer.i(79459)
    // An open range leaves the end empty: start 100, end null gives "bytes=100-"; start 0, end 499
    // gives "bytes=0-499".
    return ("bytes=" + this.start + '-' + (this.end ?: "")).apply {
        MethodTracer.o(79459)
    }
}

fun Range.getNotNullEndOrThrow(): Long {
    MethodTracer.i(79460)
    // An open-ended range has no end to return, so it throws IllegalRangeException instead of a
    // default value.
    return (this.end ?: run {
        MethodTracer.o(79460)
        throw IllegalRangeException(this)
    }).apply {
        MethodTracer.o(79460)
    }
}

/**
 * Range specifying the start position and the end position.
 *
 * The end position is optional and nullable.
 */
data class Range(val start: Long, val end: Long? = null) : Serializable
