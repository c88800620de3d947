/*
 * Extension that gives any ITNet instance access to the single shared ITNetIP object, whatever the
 * receiver.
 */
package com.zentezo.component.itnet.myip

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun ITNet.ip(): ITNetIP {
    MethodTracer.i(80812)
    val ip = ITNetIP
    MethodTracer.o(80812)
    return ip
}
