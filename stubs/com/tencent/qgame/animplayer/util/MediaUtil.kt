/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer.util

import android.media.MediaExtractor
import android.media.MediaFormat
import com.tencent.qgame.animplayer.FileContainer

object MediaUtil {
    fun getExtractor(file: FileContainer): MediaExtractor {
        val extractor = MediaExtractor()
        file.setDataSource(extractor)
        return extractor
    }

    /** Index of the first video track, or -1. */
    fun selectVideoTrack(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith("video/")) return i
        }
        return -1
    }

    fun checkIsHevc(format: MediaFormat): Boolean =
        format.getString(MediaFormat.KEY_MIME)?.contains("hevc") == true
}
