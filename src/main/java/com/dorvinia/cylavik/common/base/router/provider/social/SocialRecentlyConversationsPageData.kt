/*
 * Holds one page of conversation ids and whether another page follows.
 */
package com.dorvinia.cylavik.common.base.router.provider.social

data class SocialRecentlyConversationsPageData(
    /**
     * 查询得到的会话id集合
     */
    val conversationIds: List<Long>,
    /**
     * 是否还有更多数据
     */
    val hasMore: Boolean
)
