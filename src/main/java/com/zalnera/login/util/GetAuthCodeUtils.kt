/*
 * An auth-code helper in which init and cancel are empty and requestAuthCode only logs a line.
 */
package com.zalnera.login.util

import android.util.Log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Release flavor stub — no-op
 */
public class GetAuthCodeUtils {
    public fun init() {}

    /**
     * The callback is never called, so callers receive no result.
     */
    public fun requestAuthCode(phoneNum: String, callback: (Any) -> Unit) {
        MethodTracer.i(28935)
        Log.e("getAuthCode","release ->getAuthCode")
        MethodTracer.o(28935)
    }

    public fun cancel() {}
}
