/*
 * Serializes lyric and pitch models into JSON array strings with snake_case keys. Each lyric line
 * becomes an object with its begin time, duration and content, plus a words array when the line
 * has any words, and each word's timing is given relative to the line start. Pitch entries are
 * copied field by field.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.bizarch.conch.model.ConchLyricDataModel
import com.zentezo.bizarch.conch.model.ConchLyricWordModel
import com.zentezo.bizarch.conch.model.ConchPitchDataModel
import com.zentezo.bizarch.conch.model.ConchPitchModel
import org.json.JSONArray
import org.json.JSONObject

object ConchDataTransformUtil {
    fun toLyricString(lyricDataModel: ConchLyricDataModel): String {
        val result = JSONArray()
        for (linesModel in  lyricDataModel.lines) {
            // A missing begin time is treated as 0 and a missing end time as the begin time, so
            // such a line gets duration 0.
            val beginTimeLong = linesModel.beginTime ?: 0L
            val endTimeLong = linesModel.endTime ?: beginTimeLong
            val duration = (endTimeLong - beginTimeLong).coerceAtLeast(0)

            val lyricObject = JSONObject()
            lyricObject.put("begin_time", beginTimeLong)
            lyricObject.put("duration", duration)
            lyricObject.put("content", linesModel.content)

            val words = linesModel.words.orEmpty()
            if (words.isNotEmpty()) {
                val lyricWordArray = JSONArray()
                words.forEach { word: ConchLyricWordModel ->
                    val wordObject = JSONObject()
                    val wordDuration = (word.endTime - word.beginTime).coerceAtLeast(0)
                    // A line beginning at 1000 with a word spanning 1200 to 1500 gives offset 200
                    // and duration 300; a word starting before its line is clamped to offset 0.
                    val wordOffset = (word.beginTime - beginTimeLong).coerceAtLeast(0)
                    wordObject.put("duration", wordDuration)
                    wordObject.put("offset", wordOffset)
                    wordObject.put("word", word.word.orEmpty())
                    lyricWordArray.put(wordObject)
                }
                lyricObject.put("words", lyricWordArray)
            }
            result.put(lyricObject)
        }
        return result.toString()
    }

    fun toPitchString(pitchDataModel: ConchPitchDataModel): String {
        val result = JSONArray()
        pitchDataModel.pitches.forEach { pitch: ConchPitchModel ->
            result.put(JSONObject().apply {
                put("begin_time", pitch.beginTime)
                put("duration", pitch.duration)
                put("value", pitch.value)
            })
        }
        return result.toString()
    }
}
