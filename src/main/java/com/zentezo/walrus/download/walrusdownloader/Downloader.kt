package com.zentezo.walrus.download.walrusdownloader

import androidx.annotation.MainThread
import com.zentezo.walrus.download.walrusdownloader.data.TaskStore
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

/**
 * 对外暴露的接口类，用户控制下载逻辑
 */
interface Downloader {

    /**
     * Units are not fixed by this interface; see the implementation.
     */
    fun setMaxSpeedLimit(speed: Int)

    fun setMaxConcurrent(count: Int)

    /**
     * 添加任务积极线程池下载，添加已存在任务或者已下载的任务不会重复添加
     * @param url
     */
    fun addTask(url: String, priority: Int)

    /**
     * Same duplicate rule as the single-url form, applied to each url.
     */
    fun addTask(urls: List<String>, priority: Int)

    /**
     * 通过TaskInfo添加任务，添加已存在的任务如果参数相同直接返回，已下载的任务不允许重复添加
     * @param taskInfo
     */
    fun addTaskWithInfo(taskInfo: TaskInfo)

    /**
     * Each TaskInfo follows the same rule as the single form: matching tasks return, downloaded
     * ones are refused.
     */
    fun addTaskWithInfo(taskInfo: List<TaskInfo>)

    interface TaskCallback {
        /**
         * @param url
         * @param progress 0~100
         * @param speed 下载速度，单位kb/s
         */
        fun onProgressChanged(url: String, progress: Int, speed: Int)

        /**
         * @param url
         * @param status 参考DownloadStatus
         * @param error
         */
        fun onStatusChanged(url: String, status: Int, error: Throwable? = null)
    }

    /**
     * 注册回调，当任务状态发生变化的时候， 会回调给注册的观察者
     * @param url
     * @param callback
     */
    fun registerTaskCallback(url: String, callback: TaskCallback)

    /**
     * A null callback unregisters every callback for that url.
     */
    fun unregisterTaskCallback(url: String, callback: TaskCallback? = null)

    //队列中的所有任务暂停下载，已下载完成的任务以及失败的任务不会改变
    fun suspendAllTask()

    //暂停任务，以及队列里的任务，完成状态会保持，失败状态会变为等待中
    fun suspendTask(url: String)

    //忽略正在下载的状态， 将指定url任务变为立即执行
    fun runImmediately(url: String)

    //队列中的所有任务开始下载
    fun startAllTask()

    //删除所有任务
    fun removeAllTask()

    //删除任务，文件也会同步删除
    fun removeTask(url: String)

    /**
     * The result arrives through the callback, not as a return value, so it may be delivered
     * later.
     */
    fun getTaskInfo(url: String, callback: (TaskInfo?) -> Unit)

    /**
     * Returns null when no file path is known for the url.
     */
    fun getFilePath(url: String): String?

    /**
     * 判断是否已经下载
     * 下载了返回true，否则返回 false
     */
    fun isDownloaded(url: String): Boolean

    /**
     * 返回当前是否开始了
     */
    fun isStart(): Boolean

    /**
     * 返回当前是否准备好了
     */
    fun getReady(): Boolean

    /**
     * 注册当前是否准备好的回调
     * @param onReady 准备好之后会回调 注意是在主线程回调
     */
    @MainThread
    fun whenReady(onReady: (Boolean) -> Unit)

    /**
     * 返回持久化接口给上层使用
     * 返回通过TaskStore可以直接操作持久化信息
     * 并且不会触发downloader的变更回调
     */
    fun getTaskStore(): TaskStore
}
