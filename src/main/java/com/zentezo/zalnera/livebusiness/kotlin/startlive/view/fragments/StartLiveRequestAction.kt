package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Lets the fragment's start request be passed around as a plain () -> Unit callback.
 */
internal class StartLiveRequestAction(private val fragment: StartLiveProfileFragment) : () -> Unit {
    override fun invoke() {
        MethodTracer.h(107219)
        startLive()
        MethodTracer.k(107219)
    }

    private fun startLive() {
        MethodTracer.h(107218)
        StartLiveProfileFragment.onStartLiveRequested(fragment)
        MethodTracer.k(107218)
    }
}
