/*
 * Contract for a trend's id, plus a mutable like count, comment count and liked flag.
 */
package com.zentezo.zalnera.trend.bean

interface ITrendNumInfoBean {

    /**
     *  动态 id
     */
    var trendId: Long

    /**
     *  点赞数
     */
    var likeCount: Int

    /**
     *  评论数量
     */
    var commentCount: Int

    /**
     *  是否已点赞
     */
    var isLike: Boolean
}
