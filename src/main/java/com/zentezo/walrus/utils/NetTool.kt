package com.zentezo.walrus.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object NetTool {
    fun isHttpUrl(url: String): Boolean {
        MethodTracer.i(64297)
        val protocols = arrayOf("http", "https")
        for (protocol in protocols) {
            // A plain prefix check, so any string starting with "http" passes, including
            // "httpfoo", and the match is case-sensitive.
            if (url.startsWith(protocol)) {
                MethodTracer.o(64297)
                return true
            }
        }
        MethodTracer.o(64297)
        return false
    }
}
