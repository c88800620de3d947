/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.inter.IAnimListener

class AnimPluginManager {
    fun onDecoding(frameIndex: Int) {}
    fun onRendering() {}
    fun onRelease(isPlayFinished: Boolean? = false) {}
    fun onDestroy() {}
}

class AnimPlayer {
    var animListener: IAnimListener? = null
    val configManager = AnimConfigManager()
    val pluginManager = AnimPluginManager()
    var enableVersion1 = false
    var videoMode = 0
    var fps = 0
    var playLoop = 0
    var isRunning = false
        private set
    private var decoder: Decoder? = null

    /** Plays through the hardware decoder, which on the host fails (no render) and tells the listener. */
    fun startPlay(fileContainer: FileContainer) {
        val d = decoder ?: HardDecoder(this).also { decoder = it }
        d.fps = fps
        d.playLoop = playLoop
        if (!d.prepareThread()) {
            animListener?.onFailed(Constant.REPORT_ERROR_TYPE_CREATE_THREAD, Constant.getErrorMsg(Constant.REPORT_ERROR_TYPE_CREATE_THREAD))
            return
        }
        isRunning = true
        d.renderThread.handler?.post {
            d.start(fileContainer)
            isRunning = d.isRunning
        }
    }

    fun stopPlay() {
        decoder?.stop()
        isRunning = false
    }

    fun onDestroy() {
        decoder?.destroy()
        decoder = null
        isRunning = false
    }
}
