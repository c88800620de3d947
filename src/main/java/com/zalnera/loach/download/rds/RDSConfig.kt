package com.zalnera.loach.download.rds

/**
 * Rds打点事件配置
 */
object RDSConfig {
    // rds 动态化下载进程状态事件
    const val EVENT_LIVE_LOACH_DOWNLOAD_PROCESS_STATUS = "EVENT_LIVE_LOACH_DOWNLOAD_PROCESS_STATUS"

    //rds  礼物资源文件下载情况事件
    const val EVENT_LIVE_LOACH_PAK_DOWNLOAD = "EVENT_LIVE_LOACH_PAK_DOWNLOAD"

}
