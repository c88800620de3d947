/*
 * Turns timed lyric text into a KTVLyricModel: parseLyric splits it into non-empty lines, and
 * parseLine turns each line into tones using one shared regex. parseBeginTime reads only the
 * bracketed time of a line's first match.
 */
package com.zentezo.ktv.lyric

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.lyric.bean.KTVLyricLineModel
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.KTVLyricToneModel
import java.util.regex.Pattern

object LyricParser {
    /**
     * Group 1 is an optional bracketed begin time, groups 2 and 3 are offset and duration, and
     * group 4 lazily takes text up to the next pair, bracket or end; "[1000](0,200)Hi(200,300)yo"
     * gives begin 1000 and tones (0,200,Hi), (200,300,yo).
     */
    private val tonePattern: Pattern =
        Pattern.compile("(?:\\[(\\d+)\\])?\\((\\d+),(\\d+)\\)(.*?)(?=\\(\\d+,\\d+\\)|\\[\\d+\\]|$)")

    private fun parseLine(line: String): KTVLyricLineModel {
        MethodTracer.i(45028)
        val tones = mutableListOf<KTVLyricToneModel>()
        val pattern = tonePattern.matcher(line)
        val lyricLineModel = KTVLyricLineModel()
        while (pattern.find()) {
            // A later bracket in the same line overwrites this, so the last bracketed time wins.
            pattern.group(1)?.toLong()?.let {
                lyricLineModel.beginTime = it
            }
            val offset = pattern.group(2)?.toLong() ?: 0L
            val duration = pattern.group(3)?.toLong() ?: 0L
            val words = pattern.group(4)
            tones += KTVLyricToneModel(beginTime = offset, duration = duration, word = words)
        }
        lyricLineModel.tones = tones
        // The line duration is the furthest tone end, max(0+200, 200+300) = 500 in the example, or
        // 0 when no tone matched.
        lyricLineModel.duration = tones.asSequence().map {
            it.beginTime + it.duration
        }.maxOrNull() ?: 0L
        MethodTracer.o(45028)
        return lyricLineModel
    }

    fun parseLyric(sid: String, uniqueId: String?, lyric: String): KTVLyricModel {
        MethodTracer.i(45027)
        // Stripping \r lets CRLF text split cleanly; a non-empty line with no match still yields
        // an empty line model.
        val result =
            lyric.replace("\r", "").split("\n").asSequence().filter { it.isNotEmpty() }.toList()
                .map(this::parseLine)
        val model = KTVLyricModel(sid, uniqueId, result.toMutableList())
        MethodTracer.o(45027)
        return model
    }

    fun parseBeginTime(line: String): Long? {
        MethodTracer.i(45026)
        val pattern = tonePattern.matcher(line)
        if (pattern.find()) {
            val beginTime = pattern.group(1)?.toLong()
            MethodTracer.o(45026)
            return beginTime
        }
        MethodTracer.o(45026)
        return null
    }
}
