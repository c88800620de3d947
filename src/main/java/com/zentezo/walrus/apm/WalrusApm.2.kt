package com.zentezo.walrus.apm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

private fun CopyOnWriteArrayList<String>.addIfNotContain(taskId: String) {
    MethodTracer.i(61105).apply {
        // The check and add are separate steps, so two threads can still insert the same id.
        if (!contains(taskId)) {
            add(taskId)
        }
    }
    MethodTracer.o(61105)
}
