/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer

/**
 * The GL render of a decoder. Never made on the host (Decoder.prepareRender answers false: no EGL),
 * so its members are only here for the callers to compile against; each keeps its plain state.
 */
class Render {
    private var textureId = 0
    private var frameWidth = 0
    private var frameHeight = 0

    fun getVideoTextureId(): Int = textureId
    fun createTexture2D(width: Int, height: Int) { frameWidth = width; frameHeight = height }
    fun clearFrame() {}
    fun uploadRgbaFrame(data: ByteArray, width: Int, height: Int) { frameWidth = width; frameHeight = height }
    fun renderFrame(config: AnimConfig?) {}
    fun swapBuffers() {}
    fun releaseTexture() { textureId = 0 }
    fun destroy() { releaseTexture() }
}
