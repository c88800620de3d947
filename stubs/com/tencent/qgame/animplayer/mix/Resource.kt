/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

/** A dynamic slot of the animation: its tag and the bitmap put in it. */
class Resource(val tag: String) {
    var bitmap: Bitmap? = null
}
