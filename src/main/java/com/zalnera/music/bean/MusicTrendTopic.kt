/*
 * Maps trend-topic protocol structs into MusicTrendTopic values; the list overload hands each
 * element to the single-item parser.
 */
package com.zalnera.music.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

data class MusicTrendTopic(
    val topicId: Long,
    val name: String,
    val desc: String = "",
    val iconUrl: String = ""
) {
    companion object {
        fun parseFrom(topicsList: MutableList<ZalneRaBusiness.structPPTrendTopic>?): MutableList<MusicTrendTopic> {
            MethodTracer.i(42366)
            val list = mutableListOf<MusicTrendTopic>()
            // A null list yields an empty list, and input order is kept.
            topicsList?.forEach {
                list.add(parseFrom(it))
            }
            MethodTracer.o(42366)
            return list
        }

        fun parseFrom(topic: ZalneRaBusiness.structPPTrendTopic): MusicTrendTopic {
            MethodTracer.i(42367)
            // A null name, description or icon becomes an empty string, so these fields are never
            // null.
            val mt = MusicTrendTopic(
                topic.topicId,
                topic.topicName ?: "",
                topic.topicDesc ?: "",
                topic.topicIcon ?: ""
            )
            MethodTracer.o(42367)
            return mt
        }
    }
}
