/*
 * Two-argument click callback that passes a possibly null LiveMediaCard and its position unchanged
 * to the fragment's onMediaCardClick; its body matches MediaCardClickSecond apart from tracer
 * numbers.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard

internal class MediaCardClickFirst(val fragment: LiveHomeListFragmentV2) :
    Function2<LiveMediaCard?, Int, Unit> {
    override fun invoke(card: LiveMediaCard?, position: Int) {
        MethodTracer.i(10601)
        MethodTracer.i(10600)
        fragment.onMediaCardClick(card, position)
        MethodTracer.o(10600)
        MethodTracer.o(10601)
    }
}
