/*
 * Turns an XML lyric file into a KTVLyricModel by recursive descent over a pull parser: the root's
 * general and midi_lrc children are read, midi_lrc expands through paragraph and sentence into
 * lines, and each tone or monolog becomes one tone. Every parse method starts on its own START_TAG
 * and returns with the parser on the matching END_TAG, so the caller's loop resumes at the next
 * sibling. Unknown elements are consumed by skipElement. After parsing, buildModel derives each
 * line's text, start and duration from its tones. Times are read in seconds and stored in
 * milliseconds.
 */
package com.zentezo.ktv.lyric.impl

import android.util.Log
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVSongLanguageType
import com.zentezo.ktv.lyric.bean.KTVLyricLineModel
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.KTVLyricToneModel
import com.zentezo.ktv.util.logError
import java.io.File
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Holds no per-parse state besides the log tag, so one instance can parse many files; each call
 * builds its own XmlPullParser.
 */
class KTVLyricParserAgoraXML : IKTVLyricParserInterface {

    private val tag = "KTVComponentLyricParserXML"

    /**
     * @param lrcFile 原始歌词文件对象
     * @return 正常歌词实体对象
     */
    override fun parseLyric(lrcFile: File, type: KTVLyricType): KTVLyricModel? {
        // Each method pairs MethodTracer.i and MethodTracer.o with the same id on every exit path,
        // including just before a throw; keep the pair matched when adding returns.
        MethodTracer.i(45054)
        try {
            // use closes the stream even when parsing throws; the exception then reaches the catch
            // below, which logs it and returns null.
            val model = FileInputStream(lrcFile).use { inStream ->
                val factory = XmlPullParserFactory.newInstance()
                val parser = factory.newPullParser()
                // With namespaces off, parser.name yields the raw tag text that the when branches
                // compare against, e.g. "midi_lrc".
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                // A null encoding lets the parser detect the encoding from the XML declaration or
                // the stream itself.
                parser.setInput(inStream, null)
                // nextTag skips the prolog and whitespace and leaves the parser on the root start
                // tag, whose children parseLyricModel then walks.
                parser.nextTag()
                buildModel(parser)
            }
            MethodTracer.o(45054)
            return model
        } catch (e: Exception) {
            logError(tag, Log.getStackTraceString(e))
        }
        MethodTracer.o(45054)
        return null
    }

    /**
     * @param parser XML解析器
     * @return 完整的歌词表结构实体对象
     */
    private fun buildModel(parser: XmlPullParser): KTVLyricModel? {
        MethodTracer.i(45055)
        try {
            val model = parseLyricModel(parser)
            // Each line's content is rebuilt from its tones' words. Example: tones "你" (begin
            // 1000, duration 300) and "好" (begin 1300, duration 400) give content "你好", beginTime
            // 1000 and duration 400 + 1300 - 1000 = 700.
            model.lines?.forEach { line ->
                line?.content = ""
                if (line != null) {
                    line.tones?.forEach { tone ->
                        tone?.let {
                            line.content += tone.word ?: ""
                            // The first tone sets the line start, so the last-tone branch below
                            // can measure from it.
                            if (line.tones?.indexOf(tone) == 0) {
                                line.beginTime = tone.beginTime
                            }
                            // The last tone's end minus the line start gives the line duration;
                            // with a single tone, both branches fire and the line copies that
                            // tone's times.
                            if (line.tones?.indexOf(tone) == line.tones?.size?.minus(1)) {
                                line.duration = tone.duration + tone.beginTime - line.beginTime
                            }
                        }
                    }
                }
            }
            return model
        } catch (e: Exception) {
            logError(tag, Log.getStackTraceString(e))
        } finally {
            MethodTracer.o(45055)
        }
        return null
    }

    /**
     * @param parser XML解析器
     * @return XML解析到的一部分歌词实体
     */
    private fun parseLyricModel(parser: XmlPullParser): KTVLyricModel {
        MethodTracer.i(45056)
        val model = KTVLyricModel()
        // Child handlers consume their own end tags, so the first END_TAG met at this level is the
        // root's. Text and whitespace events are skipped.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            // general fills fields of the same model in place; a later midi_lrc replaces the lines
            // of an earlier one.
            when (parser.name) {
                //当前标签Tag类型为general，解析歌词总体信息，包含歌名，演唱者等
                "general" -> model.apply { parseGeneral(parser, model) }
                //当前标签Tag类型为midi_lrc，解析歌词正文
                "midi_lrc" -> model.apply { this.lines = parseMidiLrc(parser) }
                else -> skipElement(parser)
            }
        }
        MethodTracer.o(45056)
        return model
    }

    /**
     * @param parser XML解析器
     * @return 多个歌词行实体的列表
     */
    private fun parseMidiLrc(parser: XmlPullParser): ArrayList<KTVLyricLineModel> {
        MethodTracer.i(45058)
        // require throws XmlPullParserException unless the parser sits on a midi_lrc start tag;
        // parseLyric catches it.
        parser.require(XmlPullParser.START_TAG, null, "midi_lrc")
        val lines = ArrayList<KTVLyricLineModel>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (parser.name == "paragraph") {
                // Paragraphs are flattened into one list of lines, so paragraph boundaries are not
                // kept in the model.
                lines.addAll(parseParagraph(parser))
            } else {
                skipElement(parser)
            }
        }
        MethodTracer.o(45058)
        return lines
    }

    /**
     * @param parser XML解析器
     * @return 多个歌词行实体的列表
     */
    private fun parseParagraph(parser: XmlPullParser): ArrayList<KTVLyricLineModel> {
        MethodTracer.i(45059)
        parser.require(XmlPullParser.START_TAG, null, "paragraph")
        val lines = ArrayList<KTVLyricLineModel>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (parser.name == "sentence") {
                // Each sentence becomes exactly one line, in document order.
                lines.add(parseSentence(parser))
            } else {
                skipElement(parser)
            }
        }
        MethodTracer.o(45059)
        return lines
    }

    /**
     * @param parser XML解析器
     * @return 解析得到的单个歌词行实体
     */
    private fun parseSentence(parser: XmlPullParser): KTVLyricLineModel {
        MethodTracer.i(45060)
        parser.require(XmlPullParser.START_TAG, null, "sentence")
        val ktvLyricLineModel = KTVLyricLineModel()

        if (ktvLyricLineModel.tones == null) {
            ktvLyricLineModel.tones = arrayListOf()
        }

        //是否含有男唱或女唱
        val mode = parser.getAttributeValue(null, "mode")
        //男唱时为true
        val isMan: Boolean = "man" == mode

        //用于临时存储tone
        val tones = arrayListOf<KTVLyricToneModel>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            // tone and monolog children both become tones of the line, kept in document order.
            when (parser.name) {
                "tone" -> tones.add(parseTone(parser))
                "monolog" -> tones.add(parseMonolog(parser))
                else -> skipElement(parser)
            }
        }
        ktvLyricLineModel.tones = tones
        MethodTracer.o(45060)
        return ktvLyricLineModel
    }

    /**
     * @param parser XML解析器
     * @return 解析得到的单个字符实体
     */
    private fun parseTone(parser: XmlPullParser): KTVLyricToneModel {
        MethodTracer.i(45061)
        parser.require(XmlPullParser.START_TAG, null, "tone")
        val model = KTVLyricToneModel()
        // 设置tone标签的开始时间，保存为毫秒单位
        try {
            val begin = parser.getAttributeValue(null, "begin")
            // The begin attribute is in seconds, e.g. "12.345" becomes 12345 ms; toLong drops any
            // fraction of a millisecond. A non-numeric value is logged and leaves beginTime
            // unchanged.
            model.beginTime = (begin.toFloat() * 1000).toLong()
        } catch (e: NumberFormatException) {
            logError(tag, Log.getStackTraceString(e))
        }
        // 设置tone标签的持续时间，保存为毫秒单位
        try {
            val end = parser.getAttributeValue(null, "end")
            // Duration is the end minus the start, both in ms, e.g. begin "12.345" and end
            // "12.845" give 12845 - 12345 = 500.
            model.duration = (end.toFloat() * 1000).toLong() - model.beginTime
        } catch (e: NumberFormatException) {
            logError(tag, Log.getStackTraceString(e))
        }
        // 设置tone标签的音调
        try {
            val pitch = parser.getAttributeValue(null, "pitch")
            // Trimming drops spaces and control characters before toInt, so " 65 " parses as 65.
            model.pitch = pitch.trim { it <= ' ' }.toInt()
        } catch (e: NumberFormatException) {
            logError(tag, Log.getStackTraceString(e))
        }
        // 获取发音内容
        model.pronounce = parser.getAttributeValue(null, "pronounce")
        // 标记语言类型
        val lang = parser.getAttributeValue(null, "lang")
        // A missing lang or the value "1" means CHINESE; any other value means ENGLISH.
        model.lang = if (lang != null && "1" != lang) {
            KTVSongLanguageType.ENGLISH
        } else {
            KTVSongLanguageType.CHINESE
        }
        // Only the word child is read; this loop ends on the tone's own end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val name = parser.name
            if (name == "word") {
                // readText leaves the parser on the word end tag, so the loop continues with the
                // next sibling.
                model.word = readText(parser)
                // When there is no lang attribute, the word decides: any character outside the
                // checked range switches the tone to ENGLISH.
                if (lang == null && containsNonChinese(model.word)) {
                    model.lang = KTVSongLanguageType.ENGLISH
                }
            } else {
                skipElement(parser)
            }
        }
        MethodTracer.o(45061)
        return model
    }

    /**
     * @param parser XML解析器
     * @return 解析得到的单个单词实体
     */
    private fun parseMonolog(parser: XmlPullParser): KTVLyricToneModel {
        MethodTracer.i(45063)
        parser.require(XmlPullParser.START_TAG, null, "monolog")
        val model = KTVLyricToneModel()
        // 设置monolog标签的开始时间，保存为毫秒单位
        try {
            model.beginTime =
                (parser.getAttributeValue(null, "begin").toFloat() * 1000).toLong()
        } catch (e: NumberFormatException) {
            logError(tag, Log.getStackTraceString(e))
        }
        // 设置monolog标签的持续时间，保存为毫秒单位
        try {
            model.duration =
                (parser.getAttributeValue(null, "end").toFloat() * 1000).toLong() - model.beginTime
        } catch (e: NumberFormatException) {
            logError(tag, Log.getStackTraceString(e))
        }
        // 设置monolog标签的音调
        try {
            val pitch = parser.getAttributeValue(null, "pitch")
            model.pitch = pitch.trim { it <= ' ' }.toInt()
        } catch (e: NumberFormatException) {
            logError(tag, Log.getStackTraceString(e))
        }
        // 获取发音内容
        model.pronounce = parser.getAttributeValue(null, "pronounce")
        // 标记语言类型
        val lang = parser.getAttributeValue(null, "lang")
        model.lang = if (lang != null && "1" != lang) {
            KTVSongLanguageType.ENGLISH
        } else {
            KTVSongLanguageType.CHINESE
        }
        // 获取单词
        model.word = readText(parser)
        MethodTracer.o(45063)
        return model
    }

    /**
     * @param parser XML解析器
     * @description 解析歌曲总体信息，歌名，演唱者等
     */
    private fun parseGeneral(parser: XmlPullParser, ktvLyricModel: KTVLyricModel) {
        MethodTracer.i(45064)
        parser.require(XmlPullParser.START_TAG, null, "general")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                "name" -> ktvLyricModel.name = readText(parser).trim { it <= ' ' }
                "singer" -> ktvLyricModel.singer = readText(parser).trim { it <= ' ' }
                "mode_type" -> {
                    try {
                        val text = readText(parser)
                        // An empty mode_type gives 0. A non-numeric one, including whitespace
                        // only, is logged and leaves type unchanged.
                        val type = if (text.isEmpty()
                        ) 0
                        else (text.toInt())
                        ktvLyricModel.type = type
                    } catch (e: NumberFormatException) {
                        logError(tag, Log.getStackTraceString(e))
                    }
                }
                else -> skipElement(parser)
            }
        }
        MethodTracer.o(45064)
    }

    // 读取当前标签内的文本，没有文本时返回空字符串
    private fun readText(parser: XmlPullParser): String {
        MethodTracer.i(45065)
        var text = ""
        // With text, nextTag moves on to the element's end tag. Without text, next() already lands
        // on that end tag. Either way the caller resumes after the element.
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.text
            parser.nextTag()
        }
        MethodTracer.o(45065)
        return text
    }

    private fun skipElement(parser: XmlPullParser) {
        MethodTracer.i(45057)
        // Must be called on a START_TAG, otherwise an IllegalStateException is thrown.
        if (parser.eventType != XmlPullParser.START_TAG) {
            val illegalStateException = IllegalStateException("Check failed.")
            MethodTracer.o(45057)
            throw illegalStateException
        }
        var depth = 1
        // Depth counts open tags. Example: for <a><b/></a>, depth goes 1 to 2 at b, back to 1 at
        // its end, and to 0 at a's end tag, where the parser stops.
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
        MethodTracer.o(45057)
    }

    private fun containsNonChinese(word: String?): Boolean {
        MethodTracer.i(45062)
        // A null word counts as all Chinese, so the language stays CHINESE.
        if (word == null) {
            MethodTracer.o(45062)
            return false
        }
        // 检查字符串中是否包含非中文字符
        for (i in 0 until word.length) {
            val c = word[i]
            if (c < '\u4e00' || c >= '\u9fa5') {
                // 如果不是中文字符，则返回true
                MethodTracer.o(45062)
                return true
            }
        }
        // 如果都是中文字符，则返回false
        MethodTracer.o(45062)
        return false
    }
}
