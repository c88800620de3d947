/*
 * StreamManager is the contract for opening download streams by url and mode, checking and
 * deleting cached content, and registering bandwidth listeners. In TekiStreamManager, init must be
 * called before create or isFullyCached, because both need the cache storage that init creates.
 */
package com.zentezo.component.tekistream

import android.content.Context
import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import java.io.File

interface StreamManager {

    /**
     * When callers omit them, fileName is null and the strategy comes from an unconfigured
     * DataSourceStrategy.Builder.
     */
    fun create(
        url: String,
        mode: StreamMode,
        downloadDirectory: File,
        fileName: String? = null,
        dataSourceStrategy: DataSourceStrategy = DataSourceStrategy.Builder().build()
    ): Stream

    /**
     * 初始化StreamManager
     */
    fun init(context: Context)

    /**
     * 删除下载内容
     * @param mode 视频流模式
     */
    fun deleteCache(url: String, mode: StreamMode)


    /**
     * 查询下载内容是否完整
     * @param mode 视频流模式
     */
    fun isFullyCached(
        url: String,
        mode: StreamMode,
        downloadDirectory: File,
        fileName: String? = null
    ): Boolean

    fun addBandwidthListener(listener: BandwidthListener)

    fun removeBandwidthListener(listener: BandwidthListener)
}
