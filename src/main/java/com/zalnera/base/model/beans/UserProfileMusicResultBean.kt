/*
 * Carries one page of music works, its refresh flag and last-page flag.
 */
package com.zalnera.base.model.beans

data class UserProfileMusicResultBean(
    var workList: List<MusicBean>, // 作品列表
    var performanceId: String? = null,
    var isRefresh: Boolean = false, // 是否为刷新
    var isLastPage: Boolean = false // 是否最后一页
)
