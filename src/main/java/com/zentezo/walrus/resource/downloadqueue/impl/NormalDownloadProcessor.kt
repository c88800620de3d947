package com.zentezo.walrus.resource.downloadqueue.impl

import android.annotation.SuppressLint
import com.zentezo.walrus.common.cache.WalrusLruCache
import com.zentezo.walrus.download.bean.DownloadTask
import com.zentezo.walrus.download.bean.WalrusResourceConfig

/**
 * 普通文件下载队列处理器
 */
@SuppressLint("LogUsage")
class NormalDownloadProcessor(
    task: DownloadTask,
    lruCache: WalrusLruCache?,
    config: WalrusResourceConfig,
) : AbsDownloadProcessor(task, lruCache, config)
