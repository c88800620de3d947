/*
 * Failure callback for picking a cover: it prints the throwable's stack trace and logs a debug
 * line, without rethrowing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

internal object CoverErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        MethodTracer.i(107232)
        throwable.printStackTrace()
        Logz.d("选择封面失败！")
        MethodTracer.o(107232)
    }
}
