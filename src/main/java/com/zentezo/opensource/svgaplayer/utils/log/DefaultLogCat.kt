/*
 * Implements ILogger by forwarding each level's call unchanged to the matching WalrusLog method.
 * Every call is wrapped in a MethodTracer.i/o pair that uses one id per method.
 */
package com.zentezo.opensource.svgaplayer.utils.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
/**
 * 默认 Logcat 实现
 *
 * @see ILogger
 */
internal class DefaultLogCat : ILogger {

    override fun verbose(tag: String, msg: String) {
        MethodTracer.i(64500)
        WalrusLog.v(tag, msg)
        MethodTracer.o(64500)
    }

    override fun debug(tag: String, msg: String) {
        MethodTracer.i(64502)
        WalrusLog.d(tag, msg)
        MethodTracer.o(64502)
    }

    override fun info(tag: String, msg: String) {
        MethodTracer.i(64501)
        WalrusLog.i(tag, msg)
        MethodTracer.o(64501)
    }

    override fun warn(tag: String, msg: String) {
        MethodTracer.i(64503)
        WalrusLog.w(tag, msg)
        MethodTracer.o(64503)
    }

    /**
     * This is the only level that takes a nullable message and a Throwable, and both are passed on
     * exactly as given.
     */
    override fun error(tag: String, msg: String?, error: Throwable?) {
        MethodTracer.i(64504)
        WalrusLog.e(tag, msg, error)
        MethodTracer.o(64504)
    }
}
