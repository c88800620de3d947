/*
 * Click callback that ignores the clicked view and posts a HomeDoubleTapScrollToTopEvent.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent

private object ScrollToTopClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        MethodTracer.i(10841)
        // The object holds no state, so one shared instance serves every view it is attached to.
        HomeDoubleTapScrollToTopEvent.post()
        MethodTracer.o(10841)
    }
}
