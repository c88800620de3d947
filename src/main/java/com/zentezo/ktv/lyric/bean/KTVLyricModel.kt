/*
 * Converts a ConchLyricDataModel into a song's lyrics: lines, each with timed words, stored as a
 * begin time plus a duration. Equality and hashing use only sid and uniqueId, so two models of the
 * same song match whatever their lines. Every method wraps its body in MethodTracer.i and
 * MethodTracer.o with a fixed number, and o sits in finally so it runs even on an early return or
 * an exception.
 */
package com.zentezo.ktv.lyric.bean

import com.zentezo.bizarch.conch.model.ConchLyricDataModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *
 *歌词业务model
 */
data class KTVLyricModel(
    val sid: String? = null,
    val uniqueId: String? = null,
    var lines: MutableList<KTVLyricLineModel>? = null,
    var name: String? = null,
    var singer: String? = null,
    /**
     *
     * 歌词大类型
     */
    var type: Int = 0,

    var preludeEndPosition: Int = 0,

    var duration: Int = 0
) {
    companion object {

        fun from(data: ConchLyricDataModel?, songId: String): KTVLyricModel? {
            try {
                MethodTracer.i(45034)
                data ?: return null
                // Each line's duration is its end minus its begin, and a missing time counts as 0:
                // begin 1000 and end 3500 give a duration of 2500.
                val lines = data.lines.map { line ->
                    KTVLyricLineModel(
                        beginTime = line.beginTime ?: 0L,
                        duration = (line.endTime ?: 0L) - (line.beginTime ?: 0L),
                        content = line.content,
                        tones = line.words?.map {
                            // Word times are used as given, and a line with no words list keeps
                            // its tones null.
                            KTVLyricToneModel(
                                beginTime = it.beginTime,
                                duration = it.endTime - it.beginTime,
                                word = it.word,
                            )
                        }?.toMutableList(),
                    )
                }.toMutableList()

                // uniqueId, preludeEndPosition and duration keep their defaults here.
                return KTVLyricModel(
                    sid = songId,
                    lines = lines,
                    name = data.title,
                    singer = data.artist,
                    type = data.type.value
                )
            } finally {
                MethodTracer.o(45034)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        try {
            MethodTracer.i(45035)
            if (this === other) return true
            // Comparing exact classes rejects both null and subclasses.
            if (other?.javaClass != KTVLyricModel::class.java) return false

            other as KTVLyricModel

            if (sid != other.sid) return false
            if (uniqueId != other.uniqueId) return false

            return true
        } finally {
            MethodTracer.o(45035)
        }
    }

    override fun hashCode(): Int {
        try {
            MethodTracer.i(45036)
            // Hashes the same two fields that equals compares, so equal models get equal hashes.
            var result = sid?.hashCode() ?: 0
            result = 31 * result + (uniqueId?.hashCode() ?: 0)
            return result
        } finally {
            MethodTracer.o(45036)
        }
    }
}
