/*
 * Holds the ids, cover, title, introduction and live state of a LiveSearchCard's room, copied over
 * by from.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.content.model.LiveSearchCard

data class SearchShareLiveCardBean(
    val njId: Long,
    val liveId: Long,
    val cover: String?,
    val title: String?,
    val introduction: String?,
    val liveState: Int = 0,
) {

    companion object {

        fun from(card: LiveSearchCard): SearchShareLiveCardBean {
            // Traced under id 35053 and closed by the matching o call.
            MethodTracer.i(35053)
            // Missing ids and live state become 0, while cover, title and introduction keep the
            // card's null.
            val bean = SearchShareLiveCardBean(
                njId = card.njId ?: 0L,
                liveId = card.liveId ?: 0L,
                cover = card.image,
                title = card.title,
                introduction = card.introduction,
                liveState = card.liveState ?: 0,
            )
            MethodTracer.o(35053)
            return bean
        }
    }
}
