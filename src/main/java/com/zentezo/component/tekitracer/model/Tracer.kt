/*
 * Groups the spans of one trace under a single id. Each builder method creates a span and appends
 * it to spans in creation order, which the Exporter later reads together with traceId. getSpan
 * finds a span by id with a linear scan.
 */
package com.zentezo.component.tekitracer.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.ArrayList
import java.util.UUID

/**
 * The default id is a random UUID with its dashes removed, giving 32 hex characters.
 */
class Tracer(internal val tracerId: String = UUID.randomUUID().toString().replace("-", "")) {

    var spans: MutableList<Span>? = ArrayList()
        private set

    val traceId: String
        get() = tracerId

    fun buildStartSpan(): Span {
        MethodTracer.i(97961)
        val span = Span()
        spans?.add(span)
        MethodTracer.o(97961)
        return span
    }

    fun buildSpan(parentSpanId: String, spanId: String): Span {
        MethodTracer.i(97962)
        val span = Span(parentSpanId, spanId)
        spans?.add(span)
        MethodTracer.o(97962)
        return span
    }


    /**
     * The child id is always the parent id plus ".1". A second call with the same parent therefore
     * yields a duplicate id, and getSpan then returns the span added first.
     */
    fun buildSpanByParent(parentSpanId: String): Span {
        MethodTracer.i(97963)
        val parent = parentSpanId
        val span = Span(parent, "$parentSpanId.1")
        spans?.add(span)
        MethodTracer.o(97963)
        return span
    }

    fun buildSpanByUnknownID(): Span {
        MethodTracer.i(97964)
        val span = Span("", "${Int.MAX_VALUE}.${Int.MAX_VALUE}")
        spans?.add(span)
        MethodTracer.o(97964)
        return span
    }


    fun getSpan(spanId: String): Span? {
        MethodTracer.i(97965)
        spans?.forEach {
            if (it.spanId == spanId) {
                MethodTracer.o(97965)
                return it
            }
        }
        MethodTracer.o(97965)
        return null
    }

}
