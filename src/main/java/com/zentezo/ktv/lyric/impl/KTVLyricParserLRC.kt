/*
 * Implements the lyric parser interface, but parseLyric only records MethodTracer entry and exit
 * and returns null for every file and type.
 */
package com.zentezo.ktv.lyric.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import java.io.File

class KTVLyricParserLRC : IKTVLyricParserInterface {

    override fun parseLyric(lrcFile: File, type: KTVLyricType): KTVLyricModel? {
        MethodTracer.i(45066)
        MethodTracer.o(45066)
        return null
    }
}
