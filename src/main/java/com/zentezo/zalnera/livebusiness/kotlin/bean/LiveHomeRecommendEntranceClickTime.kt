package com.zentezo.zalnera.livebusiness.kotlin.bean

/**
 * 用户点击个性推荐的记录
 */
data class LiveHomeRecommendEntranceClickTime(var userId: Long,
                                              var timeStamp: Long)
