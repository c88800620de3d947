/*
 * Keeps a map of SvgaBaseInfo entries keyed by string, shared through a lazily created instance
 * from getInstance. SvgaBaseInfo holds an animation's size, frame rate, frame count and memory
 * figure, all zero until set. PreParseCompletion reports either a filled SvgaBaseInfo or an error.
 * clearCache empties the map.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import android.graphics.BitmapFactory
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 对SVGA的解析。
 */
class SvgaPreParser {
    private val decodeOptions = BitmapFactory.Options()

    /**
     * 回收所有的。
     */
    fun clearCache() {
        MethodTracer.i(107757)
        baseInfoCache.clear()
        MethodTracer.o(107757)
    }

    private var baseInfoCache: HashMap<String, SvgaBaseInfo> = HashMap()

    class SvgaBaseInfo {
        var videoWidth: Float = 0f
        var videoHeight: Float = 0f
        var fps = 0
        var frames = 0
        var needMemory = 0

        override fun toString(): String {
            MethodTracer.i(107747)
            val sb = StringBuilder()
            sb.append("SvgaBaseInfo(")
            sb.append("videoWidth=").append(videoWidth)
            sb.append(", videoHeight=").append(videoHeight)
            sb.append(", fps=").append(fps)
            sb.append(", frames=").append(frames)
            sb.append(", needMemory=").append(needMemory)
            sb.append(')')
            val sbRet = sb.toString()
            MethodTracer.o(107747)
            return sbRet
        }
    }

    interface PreParseCompletion {
        fun onComplete(svgaBaseInfo: SvgaBaseInfo)
        fun onError()
    }

    companion object {
        private var instance: SvgaPreParser? = null

        /**
         * Creates the instance only on the first call and returns that same object on every later
         * call.
         */
        private fun ensureInstance(): SvgaPreParser? {
            MethodTracer.i(107745)
            if (instance == null) {
                instance = SvgaPreParser()
            }
            val preParser = instance
            MethodTracer.o(107745)
            return preParser
        }

        fun getInstance(): SvgaPreParser {
            MethodTracer.i(107746)
            // The !! relies on ensureInstance having just assigned the instance when it was null.
            val preParser = ensureInstance()!!
            MethodTracer.o(107746)
            return preParser
        }
    }
}
