/*
 * Holds one node of a trace: its id, its parent's id, descriptive fields, a status, a timestamp
 * and free-form attributes. Every property has a private setter, so values change only through the
 * chaining methods. Each of those returns the same Span, so calls can be strung together.
 * buildNextSpanId derives child ids from this span's own id using a per-span counter.
 */
package com.zentezo.component.tekitracer.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * The defaults make a root span with parent "0" and id "1".
 */
class Span(parentSpanId: String = "0", spanId: String = "1") {

    var parentSpanId = parentSpanId
        private set

    var spanId = spanId
        private set

    var operation: String? = null
        private set

    var nodeName: String? = null
        private set

    var direction: String? = null
        private set

    var statusMsg: String? = null
        private set

    var statusCode: Int = 0
        private set

    var host: String? = null
        private set
    var path: String? = null
        private set

    var attributes: MutableMap<String, Any> = mutableMapOf()
        private set

    var time: Long = 0
        private set

    private var nextCount: Int = 0


    fun nodeName(nodeName: String): Span {
        MethodTracer.i(97942)
        this.nodeName = nodeName
        MethodTracer.o(97942)
        return this
    }


    fun operation(operation: String): Span {
        MethodTracer.i(97943)
        this.operation = operation
        MethodTracer.o(97943)
        return this
    }


    fun statusMsg(statusMsg: String): Span {
        MethodTracer.i(97944)
        this.statusMsg = statusMsg
        MethodTracer.o(97944)
        return this
    }

    fun direction(direction: String): Span {
        MethodTracer.i(97945)
        this.direction = direction
        MethodTracer.o(97945)
        return this
    }

    fun host(host: String): Span {
        MethodTracer.i(97946)
        this.host = host
        MethodTracer.o(97946)
        return this
    }

    fun path(path: String): Span {
        MethodTracer.i(97947)
        this.path = path
        MethodTracer.o(97947)
        return this
    }

    fun statusCode(statusCode: Int): Span {
        this.statusCode = statusCode
        return this
    }



    fun time(time: Long): Span {
        this.time = time
        return this
    }


    fun attribute(key: String, value: Any): Span {
        MethodTracer.i(97948)
        this.attributes[key] = value
        MethodTracer.o(97948)
        return this
    }


    /**
     * Merges a whole map into the attributes, with incoming values replacing existing ones for the
     * same key. attribute sets a single key the same way.
     */
    fun attributes(map: Map<String, Any>): Span {
        MethodTracer.i(97949)
        this.attributes.putAll(map)
        MethodTracer.o(97949)
        return this
    }

    /**
     * The counter is incremented before formatting, so on a span with id "1" the first call gives
     * "1.1" and the second "1.2". Only the id is returned; no Span is created or added to a
     * Tracer.
     */
    fun buildNextSpanId(): String {
        MethodTracer.i(97950)
        nextCount++
        val spanId = "${this.spanId}.${nextCount}"
        MethodTracer.o(97950)
        return spanId
    }

}
