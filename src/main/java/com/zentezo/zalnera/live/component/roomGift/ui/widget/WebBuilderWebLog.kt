/*
 * Routes the web log interface's debug, info and error calls to Logz under the caller's tag,
 * keeping the level unchanged.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.web.log.WalrusWebLog
import com.dorvinia.cylavik.lzlogan.Logz

internal class WebBuilderWebLog : WalrusWebLog.ILog {
    override fun d(tag: String, msg: String) {
        MethodTracer.i(4927)
        Logz.tag(tag).d(msg)
        MethodTracer.o(4927)
    }

    override fun e(tag: String, msg: String) {
        MethodTracer.i(4928)
        Logz.tag(tag).e(msg)
        MethodTracer.o(4928)
    }

    override fun i(tag: String, msg: String) {
        MethodTracer.i(4926)
        Logz.tag(tag).i(msg)
        MethodTracer.o(4926)
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
        MethodTracer.i(4929)
        // The throwable goes first and the message second, the reverse of this method's parameter
        // order.
        Logz.tag(tag).e(tr, msg)
        MethodTracer.o(4929)
    }
}
