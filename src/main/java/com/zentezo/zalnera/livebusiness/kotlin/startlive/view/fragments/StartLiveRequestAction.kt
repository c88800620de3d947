/*
 * No-argument callback that, when invoked, asks the given fragment to start a live session through
 * its static onStartLiveRequested helper.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class StartLiveRequestAction(private val fragment: StartLiveProfileFragment) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(107219)
        startLive()
        MethodTracer.o(107219)
    }

    private fun startLive() {
        MethodTracer.i(107218)
        StartLiveProfileFragment.onStartLiveRequested(fragment)
        MethodTracer.o(107218)
    }
}
