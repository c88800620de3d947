package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.util.ConchDataTransformUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Model layer of lyric's data, include
 * type, texts, words-timestamp etc
 */
data class ConchLyricDataModel(
    // Lyric type.
    val type: ConchLyricType,
    // Song's title.
    val title: String? = null,
    // Lyric's artist.
    val artist: String? = null,
    // Lyric's album.
    val album: String? = null,
    // Lyric's creator.
    val creator: String? = null,
    // Lyric's start offset, a positive value indicates advance, and a negative value indicates delay
    val offset: String? = null,
    // Lyric's lines content.
    val lines: List<ConchLyricLineModel>,
    // lyric's raw text .
    val rawText: String? = null,
    // lyric's error content.
    val exceptionalLines: Map<String, Int> = emptyMap(),
) {
    /**
     * Rebuilt from this model on every read and never cached, so each access pays the full
     * conversion cost.
     */
    val lyricContent: String
        get() {
            // The enter and exit marks share the same id and bracket only the conversion, so the
            // return stays outside the traced span.
            MethodTracer.i(82336)
            // The result reflects every field of this instance at call time.
            val lyric = ConchDataTransformUtil.toLyricString(this)
            MethodTracer.o(82336)
            return lyric
        }
}
