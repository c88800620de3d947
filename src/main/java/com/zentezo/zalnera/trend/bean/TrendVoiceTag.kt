/*
 * Holds the text of one voice tag with selected and edit flags; the tag starts empty and both
 * flags start false.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TrendVoiceTag {
    var tag: String = ""
        set(value) {
            MethodTracer.i(36347)
            field = value
            MethodTracer.o(36347)
        }
    var isSelected: Boolean = false
    var isEdit: Boolean = false
}
