/*
 * Bundles a show-more flag, an optional rank link and rank avatar strings.
 */
package com.zalnera.social.biz.chat.models.bean

data class ChatInitmacyResult(
    val showMore: Boolean = false,
    val rankH5Url: String?,
    val rankAvatorList: List<String>,
)
