package com.zentezo.zalnera.livebusiness.kotlin.startlive.bean

/**
 * 封面动态信息
 */
data class DynamicCoverInfo(
    var dynamicCoverUrl: String?,
    var canDynamicCover: Boolean?,
    var uploadId: Long?, // 动态or静态封面的上传Id
    var auditStatus: Int? // 当前动态封面所处审核状态
)
