/*
 * Reports conversation page exposure with a single reportCompanionToolbar call.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.JavaCobuber

internal fun reportConvPageExposure() {
    MethodTracer.i(25504)
    JavaCobuber.reportCompanionToolbar()
    MethodTracer.o(25504)
}
