package com.zentezo.ktv.config.bean

import com.zentezo.ktv.IDownloaderInterface

/**
 * 用于初始化KTV的配置
 */
data class KTVCommonConfiguration(
    /**
     * 接入方所在平台的id
     */
    val appPlatformId: Long?,

    /**
     * 最大缓存歌曲数量
     *
     * 默认20首
     */
    val maxSongCacheSize: Int,

    /**
     * 用于歌曲下载的下载器
     *
     * 默认优先使用WalrusDownloader，无法创建时使用[SimpleDownloader]
     */
    val downloader: IDownloaderInterface,

    /**
     * 重试次数
     *
     * 默认0
     */
    val retryCount: Int,

    /**
     * 重试间隔
     *
     * 默认5
     */
    val retryInterval: Long
)
