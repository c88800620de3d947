/*
 * Checks a lyric file and hands it to the parser matching its type, returning that parser's model
 * or null.
 */
package com.zentezo.ktv.lyric.utils

import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.impl.KTVLyricParserAgoraXML
import com.zentezo.ktv.lyric.impl.KTVLyricParserLRC
import com.zentezo.ktv.lyric.impl.KTVLyricParserQRC
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import java.io.File

object KTVLyricParser {

    fun parseLyric(file: File?, type: KTVLyricType?) : KTVLyricModel? {
        // A null argument, or a missing, non-regular, unreadable or zero-length file, logs and
        // returns null before any parser is created.
        if(file == null || type == null || !file.exists() || !file.isFile || !file.canRead() || file.length() == 0L) {
            logError("KTVComponentLyricParser", "parseLyric unexpected lyrics file, file = $file, type = $type, file?.exists = ${file?.exists()}, file?.isFile = ${file?.isFile}, file?.canRead = ${file?.canRead()}, file?.length = ${file?.length()}")
            return null
        }
        val interfaceImpl = when(type){
            KTVLyricType.XML -> KTVLyricParserAgoraXML()
            KTVLyricType.LRC -> KTVLyricParserLRC()
            KTVLyricType.QRC -> KTVLyricParserQRC()
            // TXT has no parser, so the call below yields null.
            KTVLyricType.TXT -> null
        }
        logInfo("KTVComponentLyricParser", "parseLyric file = ${file.absolutePath}, type = ${type.name}")
        // apply is not a safe call, so the result is logged even when it is null.
        return interfaceImpl?.parseLyric(file,type).apply {
            logInfo("KTVComponentLyricParser", "parseLyric result = ${this}")
        }

    }
}
