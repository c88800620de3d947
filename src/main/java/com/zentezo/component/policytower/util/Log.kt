/*
 * Thin logging wrappers that send output to Logger.out under the fixed tag PolicyTower, each
 * passing its own level number.
 */
package com.zentezo.component.policytower.util

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val TAG = "PolicyTower"

fun logI(message: String?): Unit {
    MethodTracer.i(78927)

    Logger.out.log(4, TAG, message)
    MethodTracer.o(78927)

}

fun logD(message: String?): Unit {
    MethodTracer.i(78929)

    Logger.out.log(3, TAG, message)
    MethodTracer.o(78929)

}

fun logE(exception: Exception?) {
    MethodTracer.i(78931)

    Logger.out.log(6, TAG, null, exception)
    MethodTracer.o(78931)

}
