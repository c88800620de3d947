/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer

object Constant {
    const val REPORT_ERROR_TYPE_EXTRACTOR_EXC = 10001
    const val REPORT_ERROR_TYPE_DECODE_EXC = 10002
    const val REPORT_ERROR_TYPE_CREATE_THREAD = 10003
    const val REPORT_ERROR_TYPE_CREATE_RENDER = 10004
    const val REPORT_ERROR_TYPE_PARSE_CONFIG = 10005
    const val REPORT_ERROR_TYPE_CONFIG_PLUGIN_MIX = 10006
    const val REPORT_ERROR_TYPE_FILE_ERROR = 10007

    fun getErrorMsg(errorType: Int, errorMsg: String? = null): String {
        val base = when (errorType) {
            REPORT_ERROR_TYPE_EXTRACTOR_EXC -> "0x1 MediaExtractor exception"
            REPORT_ERROR_TYPE_DECODE_EXC -> "0x2 MediaCodec exception"
            REPORT_ERROR_TYPE_CREATE_THREAD -> "0x3 thread create fail"
            REPORT_ERROR_TYPE_CREATE_RENDER -> "0x4 render create fail"
            REPORT_ERROR_TYPE_PARSE_CONFIG -> "0x5 parse config fail"
            REPORT_ERROR_TYPE_CONFIG_PLUGIN_MIX -> "0x6 vapx fail"
            REPORT_ERROR_TYPE_FILE_ERROR -> "0x7 file can't read"
            else -> "unknown"
        }
        return if (errorMsg == null) base else "$base $errorMsg"
    }
}
