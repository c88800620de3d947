/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer

import android.os.Handler
import android.os.HandlerThread

class HandlerHolder(var thread: HandlerThread?, var handler: Handler?)

/** Paces frames to the fps: waits until a frame's presentation time is due. */
class SpeedControlUtil {
    private var startNs = -1L
    private var firstPtsUs = 0L

    fun preRender(ptsUs: Long) {
        val now = System.nanoTime()
        if (startNs < 0) {
            startNs = now
            firstPtsUs = ptsUs
            return
        }
        val waitMs = ((ptsUs - firstPtsUs) * 1000 - (now - startNs)) / 1_000_000
        if (waitMs > 0) Thread.sleep(waitMs)
    }

    fun reset() {
        startNs = -1L
    }
}

abstract class Decoder(val player: AnimPlayer) {
    var render: Render? = null
    val renderThread = HandlerHolder(null, null)
    val decodeThread = HandlerHolder(null, null)
    var fps = 0
    var playLoop = 0
    var rePlay = false
    var isRunning = false
    var isStopReq = false
    val speedControlUtil = SpeedControlUtil()
    /** When set, failures go here (the app's decoder pipeline falls back) instead of the listener. */
    var fallbackListener: ((Int, String?) -> Unit)? = null

    abstract fun start(fileContainer: FileContainer)
    abstract fun destroy()

    open fun stop() {
        isStopReq = true
    }

    fun prepareThread(): Boolean = createThread(renderThread, "anim_render_thread") &&
        createThread(decodeThread, "anim_decode_thread")

    private fun createThread(holder: HandlerHolder, name: String): Boolean = try {
        if (holder.thread == null || holder.thread?.isAlive == false) {
            holder.thread = HandlerThread(name).apply { start() }
            holder.handler = Handler(holder.thread!!.looper)
        }
        true
    } catch (e: OutOfMemoryError) {
        false
    }

    /** VAP makes its EGL surface and GL program here; the host has none, so no render is made. */
    fun prepareRender(): Boolean {
        render = null
        return false
    }

    fun preparePlay(videoWidth: Int, videoHeight: Int) {}

    open fun onSurfaceSizeChanged(width: Int, height: Int) {}

    fun destroyThread() {
        renderThread.thread?.quitSafely()
        decodeThread.thread?.quitSafely()
        renderThread.thread = null
        decodeThread.thread = null
        renderThread.handler = null
        decodeThread.handler = null
    }

    fun onVideoStart() {
        player.animListener?.onVideoStart()
    }

    fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        player.animListener?.onVideoRender(frameIndex, config)
    }

    fun onVideoComplete() {
        player.animListener?.onVideoComplete()
    }

    fun onVideoDestroy() {
        player.animListener?.onVideoDestroy()
    }

    fun onFailed(errorType: Int, errorMsg: String?) {
        val fallback = fallbackListener
        if (fallback != null) fallback(errorType, errorMsg) else player.animListener?.onFailed(errorType, errorMsg)
    }
}

/** VAP's MediaCodec decoder; its frames need the GL render, which the host cannot make. */
class HardDecoder(player: AnimPlayer) : Decoder(player) {
    override fun start(fileContainer: FileContainer) {
        isStopReq = false
        isRunning = true
        if (!prepareRender()) {
            isRunning = false
            onFailed(Constant.REPORT_ERROR_TYPE_CREATE_RENDER, Constant.getErrorMsg(Constant.REPORT_ERROR_TYPE_CREATE_RENDER))
        }
    }

    override fun destroy() {
        stop()
        isRunning = false
        player.pluginManager.onDestroy()
        onVideoDestroy()
        destroyThread()
    }
}
