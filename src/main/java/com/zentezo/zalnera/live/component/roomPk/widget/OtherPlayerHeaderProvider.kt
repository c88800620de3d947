/*
 * Looks up the right player header in the panel by the mPKMultiRightHeader id on every invocation
 * and returns it typed as LiveMultiRightPlayerPKHeader.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

internal class OtherPlayerHeaderProvider(
    private val panel: LiveMultiPlayerPKPanel
) : () -> LiveMultiRightPlayerPKHeader {

    override fun invoke(): LiveMultiRightPlayerPKHeader {
        MethodTracer.i(6813)
        val header = execute()
        MethodTracer.o(6813)
        return header
    }

    private fun execute(): LiveMultiRightPlayerPKHeader {
        MethodTracer.i(6812)
        // The declared type fixes findViewById's type parameter, so the view under this id must be
        // a LiveMultiRightPlayerPKHeader.
        val header: LiveMultiRightPlayerPKHeader =
            panel.findViewById(R.id.mPKMultiRightHeader)
        MethodTracer.o(6812)
        return header
    }
}
