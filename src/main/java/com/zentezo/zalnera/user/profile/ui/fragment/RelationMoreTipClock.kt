/*
 * Clock for the relation tip that returns SystemClock uptime in milliseconds, which excludes deep
 * sleep and ignores wall-clock changes.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object RelationMoreTipClock: ()->Long{
    override fun invoke(): Long {
        MethodTracer.i(32604)
        val uptimeMillis = SystemClock.uptimeMillis()
        MethodTracer.o(32604)
        return uptimeMillis
    }
}
