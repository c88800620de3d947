package com.zentezo.walrus.vap.manager

import java.util.concurrent.ConcurrentHashMap

/**
 * Frame rate of each VAP file, by file URI: [BaseAnimView] stores the rate of a file's config at its
 * first rendered frame, and reads it back when a later config carries none and after each play to undo
 * the speed scaling. A URI never stored answers 0 (no known rate).
 */
object AnimFpsManager {

    private val fpsMap = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun getFps(fileURI: String): Int {
        return fpsMap[fileURI] ?: 0
    }

    @JvmStatic
    fun putFps(fileURI: String, fps: Int) {
        fpsMap[fileURI] = fps
    }
}
