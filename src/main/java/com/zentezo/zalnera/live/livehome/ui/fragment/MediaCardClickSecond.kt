/*
 * Two-argument click callback that passes a possibly null LiveMediaCard and its position unchanged
 * to the fragment's onMediaCardClick; its body matches MediaCardClickFirst apart from tracer
 * numbers.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard

internal class MediaCardClickSecond( val fragment: LiveHomeListFragmentV2) :
    Function2<LiveMediaCard?, Int, Unit> {
    override fun invoke(card: LiveMediaCard?, position: Int) {
        MethodTracer.i(10603)
        MethodTracer.i(10602)
        fragment.onMediaCardClick(card, position)
        MethodTracer.o(10602)
        MethodTracer.o(10603)
    }
}
