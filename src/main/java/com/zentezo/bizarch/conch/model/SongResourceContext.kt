package com.zentezo.bizarch.conch.model

import java.util.Date

// 歌曲资源下载上下文
data class SongResourceContext(
    val songID: String,                       // 歌曲ID
    val traceID: String,                      // 一次操作的统一traceid
    val startTime: Date = Date(),             // 任务下载任务开始的时间，不传递就在创建时赋值为当前时间
    var param: SongResourceParam
)
