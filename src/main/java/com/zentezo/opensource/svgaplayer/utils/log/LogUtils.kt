/*
 * Gives the SVGA player one static logging entry point. Each method first checks
 * SVGALogger.isEnabled() and, only when it is true, forwards to whatever logger
 * SVGALogger.getLogger() returns. If getLogger() returns null, nothing is logged. Every method
 * pairs MethodTracer.i with MethodTracer.o under one id, so an early exit must make the o call
 * itself.
 */
package com.zentezo.opensource.svgaplayer.utils.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object LogUtils {

    fun debug(tag: String, msg: String) {
        MethodTracer.i(64683)
        SVGALogger.run {
            // run is inline, so the return below leaves the whole function, not just the block.
            // That is why the tracer exit is repeated just before it.
            if (!isEnabled()) {
                MethodTracer.o(64683)
                return
            }

            this.getLogger()?.debug(tag, msg)
        }
        MethodTracer.o(64683)
    }

    fun error(tag: String, msg: String) {
        MethodTracer.i(64691)
        SVGALogger.run {
            if (!isEnabled()) {
                MethodTracer.o(64691)
                return
            }

            // Plain errors pass a null Throwable to the logger's three-argument error.
            this.getLogger()?.error(tag, msg, null)
        }
        MethodTracer.o(64691)
    }

    fun errorWithCause(tag: String, msg: String, error: Throwable) {
        MethodTracer.i(64698)
        SVGALogger.run {
            if (!isEnabled()) {
                MethodTracer.o(64698)
                return
            }

            this.getLogger()?.error(tag, msg, error)
        }
        MethodTracer.o(64698)
    }

    fun errorFromThrowable(tag: String, error: Throwable) {
        MethodTracer.i(64695)
        SVGALogger.run {
            if (!isEnabled()) {
                MethodTracer.o(64695)
                return
            }

            // The message is taken from error.message, which can be null, so the logger may get a
            // null msg for exceptions built without one.
            this.getLogger()?.error(tag, error.message, error)
        }
        MethodTracer.o(64695)
    }

    fun info(tag: String, msg: String) {
        MethodTracer.i(64680)
        SVGALogger.run {
            if (!isEnabled()) {
                MethodTracer.o(64680)
                return
            }

            this.getLogger()?.info(tag, msg)
        }
        MethodTracer.o(64680)
    }


    fun warn(tag: String, msg: String) {
        MethodTracer.i(64686)
        SVGALogger.run {
            if (!isEnabled()) {
                MethodTracer.o(64686)
                return
            }

            this.getLogger()?.warn(tag, msg)
        }
        MethodTracer.o(64686)
    }
}
