/*
 * Makes and recognizes transaction ids. buildAuthTransaction joins the current millisecond clock
 * and a type with an underscore, and isAuthTransaction accepts any non-blank id that contains
 * "_auth".
 */
package com.zentezo.component.auth.authsdk.weixin.builder

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object WXAuthBuilderUtils {

    fun buildAuthTransaction(type: String): String {
        MethodTracer.i(100579)
        val ret = "${System.currentTimeMillis()}_${type}"
        MethodTracer.o(100579)
        return ret
    }

    fun isAuthTransaction(transaction: String): Boolean {
        MethodTracer.i(100580)
        if (transaction.isBlank()) {
            MethodTracer.o(100580)
            return false
        }
        // This is a substring match, so both 12345_auth and 12345_authx pass.
        if (transaction.contains("_auth")) {
            MethodTracer.o(100580)
            return true
        }
        MethodTracer.o(100580)
        return false
    }
}
