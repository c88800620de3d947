/*
 * A shared callback that does nothing except emit tracer entry and exit markers.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal val MatchingPanelEmptyAction: () -> Unit = {
    MethodTracer.i(79911)
    MethodTracer.o(79911)
}
