/*
 * Holds one system-suggested quick comment (type, text, optional image) and builds these beans
 * from protocol TrendQuickComment lists.
 */
package com.zentezo.zalnera.trend.bean

import com.dordalio.protocol.social.model.TrendQuickComment
import com.dorvinia.cylavik.common.base.models.bean.DetailImage

/**
 * 系统推荐快捷评论实体
 *
 * @property commentType 评论类型：1 -纯评论内容，2 -跳转卡片
 * @property content 评论文案
 * @property images
 */
data class TrendQuickCommentBean(
    val commentType: Int,
    val content: String,
    var images: DetailImage? = null
) {
    companion object {
        /**
         * A null input list gives an empty list; otherwise the result has one bean per input
         * comment, in the same order.
         */
        fun parseFrom(comments: List<TrendQuickComment>?): List<TrendQuickCommentBean> {
            return mutableListOf<TrendQuickCommentBean>().apply {
                // A null commentType becomes 0 and null content becomes "", while bizImage is
                // handed to DetailImage.parseFrom unchanged.
                comments?.forEach { originComment ->
                    add(
                        TrendQuickCommentBean(
                            originComment.commentType ?: 0,
                            originComment.content ?: "",
                            DetailImage.parseFrom(originComment.bizImage)
                        )
                    )
                }
            }
        }
    }
}
