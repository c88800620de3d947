/*
 * Declares a readable stream over a DataSource. On top of open, read and close, it adds cache
 * queries and deletion, a mode, a release step and bandwidth listener registration.
 */
package com.zentezo.component.tekistream

import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.component.tekistream.datasource.DataSource
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.Range

import java.io.File

interface Stream : DataSource {

    /**
     * TekiStream reads speedLimit from these requirements to throttle each later read, so a new
     * value takes effect on the next read call.
     */
    fun setRequirements(requirements: Requirements)

    /**
     * 获取可用字节长度
     */
    fun getAvailableBytesLength(): Long?

    /**
     * 获取http url
     */
    override fun getUrl(): String

    override fun getContentLength(): Long?

    override fun open(position: Long): Boolean

    /**
     * TekiStream allows only one open at a time and none after release, returning false in those
     * cases.
     */
    override fun open(range: Range): Boolean

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int

    override fun close()

    override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback)

    /**
     * 是否已经全部缓存下
     */
    fun isFullyCache(): Boolean
    fun getCacheFile(): File?

    fun deleteCache()

    /**
     * 获取流模式
     */
    fun getMode(): StreamMode

    /**
     * 释放
     */
    fun release()

    /**
     * 添加流网速监听器
     */
    fun addBandwidthListener(listener: BandwidthListener)

    /**
     * 移除流网速监听器
     */
    fun removeBandwidthListener(listener: BandwidthListener)
}
