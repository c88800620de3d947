package com.zalnera.common.bean

/**
 * 描述        : 简单直播间信息
 */
data class PPSimpleShareLiveInfo(
    val njId: Long,
    val liveId: Long,
    val title: String?,
    val introduction: String?,
    val cover: String?,
    val source: String?
)
