/*
 * Immutable PK contributor entry; omitted fields default to zero or empty strings.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

data class LivePkContibutorInfo(
    /**
     * 用户ID
     */
    val userId: Long = 0,
    /**
     * 头像
     */
    val avatar: String = "",
    /**
     * 分数
     */
    val score: Int = 0,
    /**
     * 用户姓名
     */
    val name: String = "",
)
