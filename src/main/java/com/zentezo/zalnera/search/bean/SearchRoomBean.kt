/*
 * Maps a LiveSearchCard from the content protocol into a room result bean that the multi-type list
 * adapter can show through ItemBean, turning missing numeric and boolean card fields into zero or
 * false.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.content.model.LiveSearchCard
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardFootNote
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 房间搜索结果
 */
data class SearchRoomBean(
    /** 房间Id */
    val liveId: Long = 0L,
    /** 接单Id */
    val njId: Long = 0L,
    /** 房间标题 */
    val title: String? = "",
    /** 房间介绍 */
    val introduction: String? = "",
    /** 房间封面 */
    val cover: String? = "",
    /** 是否关注了主播 */
    var isFollowed: Boolean = false,
    /** 热度 */
    val heat: Int = 0,
    /** 房间标签 */
    val footNote: LiveCardFootNote? = null,
    /** 房间直播状态 */
    val liveState: Int = 0,
    /** 上报json */
    val reportJson: String? = null,
): ItemBean {

    companion object {

        fun from(card: LiveSearchCard): SearchRoomBean {
            // Pairs with the o call of the same id 35041 just before return.
            MethodTracer.i(35041)
            // Title, introduction and cover keep the card's null rather than the empty-string
            // defaults, while a missing reportJson becomes an empty string; the footnote is
            // rebuilt field by field only when the card has one, else it stays null.
            val bean = SearchRoomBean(
                liveId = card.liveId ?: 0L,
                njId = card.njId ?: 0L,
                title = card.title,
                introduction = card.introduction,
                cover = card.image,
                isFollowed = card.followed ?: false,
                heat = card.heat ?: 0,
                footNote = card.footnote?.let { footnote ->
                    LiveCardFootNote(
                        categoryName = footnote.categoryName,
                        color = footnote.color,
                        bgColor = footnote.bgColor,
                        categoryDesc = footnote.categoryDesc,
                        previewIcon = footnote.previewIcon,
                    )
                },
                liveState = card.liveState ?: 0,
                reportJson = card.reportJson ?: "",
            )
            MethodTracer.o(35041)
            return bean
        }
    }
}
