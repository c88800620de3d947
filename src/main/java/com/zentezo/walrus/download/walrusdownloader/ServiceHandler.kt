/*
 * Holds a DLContext; handleTask only records method-trace entry and exit, and release has an empty
 * body.
 */
package com.zentezo.walrus.download.walrusdownloader

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

class ServiceHandler(private val dlContext: DLContext) {

    fun handleTask(taskInfo: TaskInfo) {
        MethodTracer.i(62743)
        MethodTracer.o(62743)
    }

    fun release() {

    }

    companion object {

    }
}
