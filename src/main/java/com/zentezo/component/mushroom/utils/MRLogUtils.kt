/*
 * Wraps Logger.out with methods per severity, passing levels 2 to 6 from verbose to error,
 * prefixing every tag with MushRoom and logging a null message as an empty string; the error
 * overloads also accept a Throwable and log only its message.
 */
package com.zentezo.component.mushroom.utils

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object MRLogUtils {
    private const val commonTag = "MushRoom"
    /**
     * Read on each call, so every log uses whatever Logger.out holds at that moment.
     */
    private val log: Logger
        get() {
            MethodTracer.i(75344)
            val out = Logger.out
            MethodTracer.o(75344)
            return out
        }

    fun verbose(message: String?) {
        MethodTracer.i(75346)
        log.log(2, commonTag, message ?: "")
        MethodTracer.o(75346)
    }

    fun verbose(tag: String, message: String?) {
        MethodTracer.i(75345)
        // With a tag the final tag reads MushRoom:tag, for example MushRoom:Net for tag Net.
        log.log(2, "$commonTag:$tag", message ?: "")
        MethodTracer.o(75345)
    }

    fun debug(message: String?) {
        MethodTracer.i(75348)
        log.log(3, commonTag, message ?: "")
        MethodTracer.o(75348)
    }

    fun debug(tag: String, message: String?) {
        MethodTracer.i(75347)
        log.log(3, "$commonTag:$tag", message ?: "")
        MethodTracer.o(75347)
    }

    fun info(message: String?) {
        MethodTracer.i(75350)
        log.log(4, commonTag, message ?: "")
        MethodTracer.o(75350)
    }

    fun info(tag: String, message: String?) {
        MethodTracer.i(75349)
        log.log(4, "$commonTag:$tag", message ?: "")
        MethodTracer.o(75349)
    }

    fun warn(message: String?) {
        MethodTracer.i(75352)
        // This untagged overload still adds the colon, giving MushRoom:, unlike verbose, debug,
        // info and error(message).
        log.log(5, "$commonTag:", message ?: "")
        MethodTracer.o(75352)
    }

    fun warn(tag: String, message: String?) {
        MethodTracer.i(75351)
        log.log(5, "$commonTag:$tag", message ?: "")
        MethodTracer.o(75351)
    }

    fun error(message: String?) {
        MethodTracer.i(75355)
        log.log(6, commonTag, message ?: "")
        MethodTracer.o(75355)
    }

    fun error(tag: String? = "", message: String?) {
        MethodTracer.i(75353)
        // A null tag is interpolated as the text null, giving MushRoom:null.
        log.log(6, "$commonTag:$tag", message ?: "")
        MethodTracer.o(75353)
    }

    fun error(throwable: Throwable?) {
        MethodTracer.i(75358)
        // The stack trace is not logged; a throwable without a message logs an empty string.
        log.log(6, "$commonTag:", throwable?.message ?: "")
        MethodTracer.o(75358)
    }

    fun error(tag: String? = "", throwable: Throwable?) {
        MethodTracer.i(75356)
        log.log(6, "$commonTag:$tag", throwable?.message ?: "")
        MethodTracer.o(75356)
    }
}
