/*
 * Writes fixed display options onto the given tip config: UI type 0, anchor position 50, duration
 * 5, a maximum width of 297 dp and one content line.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.tooltip.bean.PPTipConfig
import com.zalnera.base.ext.getDp

internal object RelationMoreTipConfigurer : (PPTipConfig) -> Unit {
    override fun invoke(config: PPTipConfig) {
        MethodTracer.i(32641)
        config.tipUIType = 0
        config.tipAnchorPosition = 50
        config.duration = 5
        config.maxWidth = getDp(297)
        config.maxContentLines = 1
        MethodTracer.o(32641)
    }
}
