/*
 * Provides an open listener whose playback, render, failure and destroy callbacks do nothing, so
 * subclasses override only the events they need. The config-ready callback returns the interface's
 * default result, wrapped in tracer enter and exit markers.
 */
package com.zalnera.anim.compare.vap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

open class VapAnimListener : IAnimListener {
    override fun onVideoStart() {

    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoDestroy() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        MethodTracer.i(40894)
        val ready = super.onVideoConfigReady(config)
        MethodTracer.o(40894)
        return ready
    }
}
