package com.zentezo.bizarch.oceandl.platform.protocol

import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import java.io.File
import java.io.IOException

/**
 * 文件存储协议
 *
 */
internal interface OceanDLFileStorageProtocol {

    /**
     * 获取最终文件URL
     * @param task 下载任务
     * @return 文件URL
     */
    fun getFinalFileURL(task: OceanDLTask): File

    /**
     * 获取临时文件URL
     * @param task 下载任务
     * @return 临时文件URL
     */
    fun getTempFileURL(task: OceanDLTask): File

    /**
     * 移动文件
     * @param source 源文件
     * @param destination 目标文件
     */
    @Throws(IOException::class)
    fun moveFile(source: File, destination: File)

    /**
     * 删除文件
     * @param url 文件URL
     */
    fun deleteFile(url: File)

    /**
     * 检查文件是否存在
     * @param url 文件URL
     * @return 是否存在
     */
    fun fileExists(url: File): Boolean

    /**
     * 获取文件大小
     * @param url 文件URL
     * @return 文件大小
     */
    fun getFileSize(url: File): Long
}
