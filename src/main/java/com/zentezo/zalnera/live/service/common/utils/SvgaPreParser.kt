/*
 * Holds a lazily created shared SvgaPreParser with a string-keyed cache that clearCache empties.
 * It also declares an SvgaBaseInfo value type, whose toString prints its size, fps, frame and
 * memory fields, and a PreParseCompletion callback with a success path and an error path.
 */
package com.zentezo.zalnera.live.service.common.utils

import android.graphics.BitmapFactory

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

public class SvgaPreParser {
    private var cache: HashMap<String, Any>? = HashMap<String, Any>()
    private val decodeOptions = BitmapFactory.Options()

    companion object {
        private var instance: SvgaPreParser? = null
            // The getter creates the instance on first read, so get() never sees null and its !!
            // can't throw.
            private get() {
                MethodTracer.i(12668);
                if (field == null) {
                    field = SvgaPreParser()
                }
                val result = field
                MethodTracer.o(12668);
                return result
            }

        public fun get(): SvgaPreParser {
            MethodTracer.i(12669);
            val result = instance!!
            MethodTracer.o(12669);
            return result
        }
    }

    public class SvgaBaseInfo {
        private var videoWidth: Float = 0f // 宽度
        private var videoHeight: Float = 0f // 高度
        private var fps: Int = 0 //  帧率
        private var frames: Int = 0 // 帧数
        /**
         * Every field is private and starts at zero, and only toString reads them here.
         */
        private var needMemory: Int = 0

        override fun toString(): String {
            MethodTracer.i(12670);
            val result = "SvgaBaseInfo(videoWidth=$videoWidth, videoHeight=$videoHeight, fps=$fps, frames=$frames, needMemory=$needMemory)"
            MethodTracer.o(12670);
            return result
        }
    }

    public interface PreParseCompletion {
        public fun onComplete(svgaBaseInfo: SvgaBaseInfo)
        public fun onError()
    }

    // 清理缓存
    public fun clearCache() {
        MethodTracer.i(12680);
        // Does nothing when cache is null.
        cache?.clear()
        MethodTracer.o(12680);
    }


}
