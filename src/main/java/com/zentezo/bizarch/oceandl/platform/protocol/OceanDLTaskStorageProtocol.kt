package com.zentezo.bizarch.oceandl.platform.protocol

import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import java.net.URL

/**
 * 下载任务存储协议
 *
 */
internal interface OceanDLTaskStorageProtocol {

    /**
     * 初始化存储
     */
    fun setup()

    /**
     * 保存任务
     * @param task 下载任务
     */
    fun saveTask(task: OceanDLTask)

    /**
     * 获取任务
     * @param taskID 任务ID
     * @return 下载任务
     */
    fun getTask(taskID: String): OceanDLTask?

    /**
     * 获取所有任务
     * @return 任务列表
     */
    fun getAllTasks(): List<OceanDLTask>

    /**
     * 获取正在下载的任务
     * @return 任务列表
     */
    fun getRunningTasks(): List<OceanDLTask>

    /**
     * 获取已完成的任务
     * @return 任务列表
     */
    fun getCompletedTasks(): List<OceanDLTask>

    /**
     * 获取未完成的任务
     * @return 任务列表
     */
    fun getUnfinishedTasks(): List<OceanDLTask>

    /**
     * 获取失败的任务
     * @return 任务列表
     */
    fun getFailedTasks(): List<OceanDLTask>

    /**
     * 根据状态获取任务
     * @param status 任务状态
     * @return 任务列表
     */
    fun getTasksByStatus(status: OceanDLTaskStatus): List<OceanDLTask>

    /**
     * 根据URL获取任务
     * @param url 下载URL
     * @return 下载任务
     */
    fun getTasksByURL(url: URL): OceanDLTask?

    /**
     * 更新任务状态
     * @param taskID 任务ID
     * @param status 新的状态
     */
    fun updateStatus(taskID: String, status: OceanDLTaskStatus)

    /**
     * 更新任务进度
     * @param taskID 任务ID
     * @param downloadedSize 已下载大小
     */
    fun updateProgress(taskID: String, downloadedSize: Long)

    /**
     * 更新任务
     * @param task 下载任务
     */
    fun updateTask(task: OceanDLTask)
}
