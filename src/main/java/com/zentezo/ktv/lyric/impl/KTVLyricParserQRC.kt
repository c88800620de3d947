/*
 * Turns a QRC lyric file into a KTVLyricModel. parseLyric reads the text, and parseXmlLyric takes
 * the LyricContent and LyricType attributes of the first Lyric_1 element. parseQrcLines splits
 * that content into [start,duration] lines carrying per-word (start,duration) tones, plus ti/ar
 * tags, and fillLineTiming then builds each line's text and timing from its tones. Every step
 * fills the same model, and any exception yields null.
 */
package com.zentezo.ktv.lyric.impl

import android.util.Log
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVSongLanguageType
import com.zentezo.ktv.lyric.bean.KTVLyricLineModel
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.KTVLyricToneModel
import com.zentezo.ktv.util.logError
import java.io.File
import java.io.StringReader
import kotlin.math.max
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * QRC 歌词解析器：实现 IKTVLyricParserInterface 接口
 */
class KTVLyricParserQRC : IKTVLyricParserInterface {
    private val logTag = "KTVLyricParserQRC"

    /**
     * Only the first character is checked: a code outside 19968..40869 counts as English, while
     * null or empty words do not.
     */
    private fun isEnglishText(w: String?): Boolean {
        if(w.isNullOrEmpty()) return false
        return w.first().toInt() !in 19968..40869
    }

    /**
     * 通用 qrc 内容解析（不包含 xml 标签，处理 [ti:]/[ar:] 信息与 [1234,5678]...(tone) 语句）
     */
    private fun parseQrcLines(content: String, ktv: KTVLyricModel) {
        val lines = mutableListOf<KTVLyricLineModel>()
        var maxEnd = 0L
        val start = "\\[(\\d+),(\\d+)](.*)".toRegex()
        val charTone = "\\((\\d+),(\\d+)\\)".toRegex()
        val info = "\\[(\\w+):([^\\]]*)]".toRegex()
        // A newline before every '[' puts each bracketed tag in its own segment even without line
        // breaks. So "[ti:Song][1000,2000]Hi(1000,500)yo(1500,500)" yields an empty piece, the ti
        // tag and the timed line, and a '[' inside lyric text also starts a segment.
        content.replace("[","\n[").split("\n").forEach { line ->
            val ls = line.trim()
            if(ls.isEmpty()) return@forEach
            // Only ti and ar are kept; other whole [key:value] tags are consumed and ignored, and
            // segments matching neither pattern are skipped.
            info.matchEntire(ls)?.let {
                val key = it.groupValues[1].lowercase()
                val value = it.groupValues[2].trim()
                if(key == "ti") {
                    ktv.name = value
                }else if(key == "ar") {
                    ktv.singer = value
                }
                return@forEach
            }
            val match = start.matchEntire(ls) ?: return@forEach
            val lsStart = match.groupValues[1].toLong()
            val lsDuration = match.groupValues[2].toLong()
            val content = match.groupValues[3]
            val tones = mutableListOf<KTVLyricToneModel>()
            var wordStart = 0
            // On "Hi(1000,500)yo(1500,500)" the first mark starts at 2, giving "Hi" and wordStart
            // 12; the next starts at 14, giving "yo". Text after the last mark joins no tone.
            charTone.findAll(content).toList().forEach { match ->
                val start = match.groupValues[1].toLong()
                val duration = match.groupValues[2].toLong()
                // The word is the text between the previous tone mark (or the start of the text)
                // and this "(". A tone at the very start of the text gets an empty word.
                val lastIndex = match.range.first - 1
                val word = if(lastIndex >= 0 && lastIndex < content.length) {
                    content.substring(wordStart, match.range.first)
                }else ""
                wordStart = match.range.last + 1
                val tone = KTVLyricToneModel(
                    beginTime = start,
                    duration = duration,
                    word = word,
                    lang = if(isEnglishText(word)) {
                        KTVSongLanguageType.ENGLISH
                    }else  KTVSongLanguageType.CHINESE
                )
                tones.add(tone)
            }
            val line = KTVLyricLineModel(
                beginTime = lsStart,
                duration = lsDuration,
                content = "",
                tones = tones
            )
            // Model duration is the latest line end, e.g. lines ending at 3000 and 5200 give 5200,
            // or 0 with no timed lines.
            maxEnd = max(maxEnd,lsStart + lsDuration)
            lines.add(line)
        }
        ktv.lines = lines
        ktv.duration = maxEnd.toInt()
        // The prelude ends at the first tone of the first line, or 0 if there is none.
        ktv.preludeEndPosition = ktv.lines?.firstOrNull()?.tones?.firstOrNull()?.beginTime?.toInt() ?: 0
    }

    /**
     * 解析 xml，读取 Lyric_1 节点的歌词内容与类型
     */
    private fun parseXmlLyric(xml: String): KTVLyricModel {
        val ktv = KTVLyricModel()
        val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(xml))
        // nextTag throws unless the document starts with a tag, and parseLyric turns that into
        // null.
        parser.nextTag()
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if(!(parser.eventType == XmlPullParser.START_TAG && parser.name == "Lyric_1")) {
                parser.next()
                 continue
            }
            val lyricContent = parser.getAttributeValue(null, "LyricContent") ?: ""
            // A missing or non-numeric LyricType falls back to 0.
            val lyricType = parser.getAttributeValue(null, "LyricType") ?: "0"
            try {
                ktv.type = lyricType.toInt()
            }catch (e: NumberFormatException) {
                ktv.type = 0
            }
            parseQrcLines(lyricContent,ktv)
            // Only the first Lyric_1 is read; without one, parseQrcLines never runs.
            break
        }
        return ktv
    }

    private fun fillLineTiming(ktv: KTVLyricModel) {

        ktv.lines?.forEach { line ->
            line ?: return@forEach
            val tokens = line.tones ?: emptyList()
            val merged = buildString {
                tokens.forEach { token ->
                    token?.word?.let { append(it) }
                }
            }
            // 不强制 trim，尽量保持原文
            line.content = merged

            if(tokens.isNotEmpty()) {
                val first = tokens.firstOrNull()
                val last = tokens.lastOrNull()
                if(first != null && last != null) {
                    line.beginTime = first.beginTime
                    // The tone span replaces the bracket timing: tones (1000,500) and (1500,500)
                    // give begin 1000 and duration 1000 even if the line said 2000. Lines without
                    // tones keep the bracket values.
                    line.duration = (last.beginTime + last.duration) - first.beginTime
                }

            }
        }
    }

    override fun parseLyric(lrcFile: File, type: KTVLyricType): KTVLyricModel? {
        return try {
            val text = lrcFile.readText()
            val ktv = parseXmlLyric(text)
            // 补充每行的时间与内容
            fillLineTiming(ktv)
            ktv
        } catch (e: Exception) {
            logError(logTag,Log.getStackTraceString(e))
            null
        }
    }
}
