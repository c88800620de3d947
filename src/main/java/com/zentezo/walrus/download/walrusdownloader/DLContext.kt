/*
 * Holds the downloader's shared settings and two handlers, one posting work to workThread and one
 * to the main thread. init must run first, since the handlers and rootPath are lateinit and set
 * only there. applyParam then overrides the defaults. state, isStarted and runningCount have
 * synchronized accessors so they can be shared across threads.
 */
package com.zentezo.walrus.download.walrusdownloader

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.zentezo.walrus.download.walrusdownloader.data.DefaultTaskStore
import com.zentezo.walrus.download.walrusdownloader.data.TaskStore
import java.io.File

/**
 *  下载器的配置信息以及线程
 */

class DLContext(private val appContext: Context, val workThread: HandlerThread) {

    lateinit var rootPath: String//下载任务目录

    private lateinit var handler: Handler
    private lateinit var mainHandler: Handler

    var isAutoStart = false//是否自动启动
        private set

    @Volatile
    @get:Synchronized
    @set:Synchronized
    var state = 1//状态，手机联网是否稳定或者用户主动控制禁止下载

    @get:Synchronized
    @set:Synchronized
    var isStarted = false//是否已经准备好

    var taskStore: TaskStore? = null//任务存储
    private set

    var timeoutSeconds = 15//请求超时时间
    private set

    var retryTimes = 1//失败重试次数
    private set

    var maxConcurrent = 3//最大线程数
    private set

    @Volatile
    @get:Synchronized
    @set:Synchronized
    var runningCount = 0//当前正在下载的任务数

    /**
     * 初始化
     */
    fun init() {
        // The default root is a subdirectory of the app's internal files directory, and applyParam
        // replaces it with param.dirPath.
        rootPath = File(appContext.filesDir, "walrustekidownloder").path
        // workThread must already be started, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        handler = Handler(workThread.looper)
        mainHandler = Handler(Looper.getMainLooper())
        // applyParam keeps this store when param.taskStore is null.
        taskStore = DefaultTaskStore()
    }

    /**
     * Both post methods return Handler.post's result, which is false when the target looper is
     * exiting.
     */
    fun postToMain(run: Runnable) = mainHandler.post(run)

    fun postToWork(run: Runnable) = handler.post(run)

    fun applyParam(param: WalrusTekiDownload.InitParam) {
        rootPath = param.dirPath
        param.taskStore?.let {
            taskStore = it
        }
        retryTimes = param.retryTimes
        state = param.reconnectInterval
        maxConcurrent = param.maxConcurrent
        isAutoStart = param.autoStart
        timeoutSeconds = param.downloadTimeout
    }
}
