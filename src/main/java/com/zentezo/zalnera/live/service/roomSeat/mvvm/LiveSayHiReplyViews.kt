/*
 * A function object whose every call returns a new, empty ArrayList<View>, so no two callers share
 * a list.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object LiveSayHiReplyViews : () -> ArrayList<View> {
    private fun createList(): ArrayList<View> {
        MethodTracer.i(15657)
        val list = ArrayList<View>()
        MethodTracer.o(15657)
        return list
    }

    /**
     * Each call builds a fresh list through createList and never hands back a cached one.
     */
    override fun invoke(): ArrayList<View> {
        MethodTracer.i(15658)
        val createList = createList()
        MethodTracer.o(15658)
        return createList
    }
}
