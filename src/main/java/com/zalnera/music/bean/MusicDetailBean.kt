/*
 * Holds the detail of a music trend as the app uses it, built from the protocol struct by
 * parseFrom. parseFrom copies the author, counters, like flag, topics and share link, and hands
 * the music work to MusicBean.parseFrom. likeCount, commentCount, isLike and userRelation are var,
 * so they can change after parsing.
 */
package com.zalnera.music.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

/**
 * Model of music detail
 */

data class MusicDetailBean(
    val trendId: Long,
    val author: SimpleUser,
    val state: Int,
    var likeCount: Int,
    var commentCount: Int,
    var isLike: Boolean = false,
    val topicList: List<MusicTrendTopic>? = null,
    val shareUrl: String? = null,
    /**
     * 用户和录制人的关系
     */
    var userRelation: Int = 1,

    val musicBean: MusicBean?

) {

    /**
     *    用户是否关注了录制人（关系值为 1 或 3）
     */
    fun isFollowUser(): Boolean {
        return (userRelation == 1
                || userRelation == 3)
    }

    /**
     * 是否已公开
     */
    fun isPublic(): Boolean {
        // Only state value 2 counts as public; any other value returns false.
        return state == 2
    }

    companion object {
        fun parseFrom(trendInfo: ZalneRaBusiness.structPPTrendInfo): MusicDetailBean? {
            // Prefers the original trend's id when it is present and positive; a null origin or an
            // id of 0 or less falls back to this trend's own id, so origin 0 with trendId 55 gives
            // 55.
            var trendId = trendInfo.originTrendInfo?.trendId ?: 0L
            if (trendId <= 0) {
                trendId = trendInfo.trendId
            }
            // The resolved id reaches only MusicBean.parseFrom; the bean's own trendId takes
            // trendInfo.trendId directly.
            return MusicDetailBean(
                trendId = trendInfo.trendId,
                author = SimpleUser(trendInfo.author),
                state = trendInfo.state,
                likeCount = trendInfo.likeCount,
                commentCount = trendInfo.commentCount,
                isLike = trendInfo.isLike,
                topicList = MusicTrendTopic.parseFrom(trendInfo.topicsList),
                shareUrl = trendInfo.shareUrl,
                userRelation = trendInfo.userRelation,
                musicBean = MusicBean.parseFrom(
                    trendInfo.musicWorkInfo,
                    trendId,
                    trendInfo.likeCount,
                    trendInfo.commentCount
                )
            )
        }
    }
}
