/*
 * Passes each log call to every Printer given to the constructor, in argument order; with no
 * printers a call does nothing.
 */
package com.dorvinia.cylavik.lzlogan.tree

class Forest(vararg tree: Printer) : Printer {

    private val printers = tree

    override fun printLog(
        priority: Int,
        timeStamp: Long,
        inMainThread: Boolean,
        threadId: Long,
        threadName: String,
        tag: String,
        msg: String
    ) {
        for (printer in printers) {
            printer.printLog(priority, timeStamp, inMainThread, threadId, threadName, tag, msg)
        }
    }
}
