/*
 * Holds the three task flags for one conversation, each true by default; it overrides hashCode and
 * toString, while equals stays the data-class one over the same fields.
 */
package com.zalnera.social.interactivetask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class TaskPref(
    var isEnabled: Boolean = true,
    var isAwardExposure: Boolean = true,
    var isAutoExpand: Boolean = true
) {
    /**
     * Combines the Boolean hash codes as (enabled*31 + awardExposure)*31 + autoExpand, so all true
     * gives 1222383.
     */
    override fun hashCode(): Int {
        MethodTracer.i(26109)
        var result = isEnabled.hashCode()
        result = 31 * result + isAwardExposure.hashCode()
        return (31 * result + isAutoExpand.hashCode()).apply { MethodTracer.o(26109) }
    }

    override fun toString(): String {
        MethodTracer.i(26108)

        return "TaskPref(enable=$isEnabled, awardExposure=$isAwardExposure, autoExpend=$isAutoExpand)"
            .apply { MethodTracer.o(26108) }
    }
}
