package com.zentezo.bizarch.oceandl.api.model

import com.zentezo.bizarch.oceandl.api.OceanDownloader
import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority

import java.io.File
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 下载任务模型类
 * 描述：表示一个下载任务，包含下载所需的所有参数和状态信息
 * 功能：存储下载任务的配置和状态、提供任务控制方法、管理回调
 *
 * @property url 资源URL地址
 * @property fileDir 存储目录路径
 * @property needDiffURLParam 是否需要区分URL参数，默认为true
 * @property taskID 任务唯一标识
 * @property createTime 创建时间
 * @property fileName 文件名
 * @property retryCount 重试次数
 * @property reconnectInterval 重连间隔
 * @property timeout 超时时间
 * @property headers 请求头
 * @property fileExtension 文件扩展名（例如：".mp4"），不包含在fileName中
 * @property status 任务状态，控制自己是否能被执行
 * @property isConfigLocked 任务配置是否已锁定
 * @property totalSize 文件总大小
 * @property downloadedSize 已下载大小
 * @property progress 下载进度
 * @property speed 下载速度
 * @property supportsResume 是否支持断点续传
 * @property etag 服务器ETag
 * @property error 错误信息
 * @property filePath 文件保存路径
 * @property tempFilePath 临时文件路径
 * @property startedAt 开始下载时间
 * @property completedAt 完成下载时间
 * @property failedAt 下载失败时间
 * @property progressCallbacks 进度回调函数列表
 * @property completeCallbacks 完成回调函数列表
 */
class OceanDLTask(
    val url: URL,
    val fileDir: String,
    val needDiffURLParam: Boolean = true,
    taskID: String? = null,
    createTime: Long? = null,
    fileName: String? = null,
    fileExtension: String? = null,
    taskRetryCount: Int? = null,
    taskReconnectInterval: Long? = null,
    taskTimeout: Long? = null
) {
    /**
     * 唯一标识
     */
    val taskID: String = taskID ?: UUID.randomUUID().toString().replace("-", "")

    /**
     * 创建时间
     */
    var createTime = createTime ?: System.currentTimeMillis()
        private set

    /**
     * 优先级
     */
    var priority: TaskPriority = TaskPriority.NORMAL

    /**
     * 是否启用后台下载
     */
    var enableBackground: Boolean = false

    /**
     * 重试次数
     */
    var retryCount: Int? = taskRetryCount

    /**
     * 重连间隔
     */
    var reconnectInterval: Long? = taskReconnectInterval

    /**
     * 超时时间
     */
    var timeout: Long? = taskTimeout

    /**
     * 请求头
     */
    var headers: Map<String, String> = emptyMap()

    /**
     * 文件名
     */
    var fileName: String = fileName ?: extractFileNameFromURL()
        private set

    /**
     * 文件扩展名（例如：".mp4"），不包含在fileName中
     */
    var fileExtension: String? = fileExtension ?: extractFileExtensionFromURL()
        internal set

    /**
     * 任务状态
     */
    var status: OceanDLTaskStatus = OceanDLTaskStatus.IDLE
        internal set

    /**
     * 任务配置是否已锁定
     */
    var isConfigLocked: Boolean = false
        internal set

    /**
     * 文件总大小
     */
    var totalSize: Long = 0
        internal set

    /**
     * 已下载大小
     */
    var downloadedSize: Long = 0
        internal set

    /**
     * 下载进度
     */
    var progress: Double = 0.0
        internal set

    /**
     * 下载速度
     */
    var speed: Long = 0
        internal set

    /**
     * 是否支持断点续传
     */
    var supportsResume: Boolean = false
        internal set

    /**
     * 服务器ETag
     */
    var etag: String? = null
        internal set

    /**
     * 错误信息
     */
    var error: OceanDLError? = null
        internal set

    /**
     * 文件保存路径
     */
    var filePath: String? = null
        internal set

    /**
     * 开始下载时间
     */
    var startedAt: Long? = null
        internal set

    /**
     * 完成下载时间
     */
    var completedAt: Long? = null
        internal set

    /**
     * 下载失败时间
     */
    var failedAt: Long? = null
        internal set

    /**
     * 进度回调函数列表
     */
    private val progressCallbacks = CopyOnWriteArrayList<(OceanDLTask, Double, Long) -> Unit>()

    /**
     * 完成回调函数列表
     */
    private val completeCallbacks = CopyOnWriteArrayList<(OceanDLTask, OceanDLResult<String, OceanDLError>) -> Unit>()

    init {
        // These two lines recompute the same values as the property initializers. Because taskID
        // is declared before fileName, extractFileNameFromURL reads a taskID that is already set.
        this.fileName = fileName ?: extractFileNameFromURL()
        this.fileExtension = fileExtension ?: extractFileExtensionFromURL()
        // Runs after every property initializer, so fileName and fileExtension are already final
        // here; filePath then takes the path built from them, for example
        // "<fileDir>/video_<taskID>.mp4".
        this.filePath = finalFilePath
    }


    /**
     * 最终文件路径，由fileName和fileExtension拼接而成
     */
    val finalFilePath: String
        get() = File(fileDir, fileName + (fileExtension ?: "")).absolutePath

    private fun extractFileExtensionFromURL(): String? {
        // 从URL中提取文件名
        val path = url.path
        val lastSegment = path.split("/").lastOrNull() ?: ""

        // 获取文件扩展名
        val dotIndex = lastSegment.split(".").let {
            // Only the text after the last dot is used, so "a.tar.gz" gives ".gz". "name." gives
            // "." alone.
            if (it.size > 1) "." + it.last()
            else null
        }
        return dotIndex
    }

    /**
     * 从URL中提取文件名
     * @return 文件名（不包含扩展名）
     */
    private fun extractFileNameFromURL(): String {
        // 从URL中提取文件名
        val path = url.path
        val lastSegment = path.split("/").lastOrNull() ?: ""

        // 如果无法提取文件名，使用taskID作为默认值
        if (lastSegment.isEmpty()) {
            // Used for a path that ends in "/" or is empty. The last split segment is then "", and
            // lastOrNull never returns null here.
            return taskID
        }

        // 分割文件名和扩展名
        val parts = lastSegment.split(".")
        return if (parts.size > 1) {
            // 移除最后一个部分（扩展名）
            parts.dropLast(1).joinToString(".") + "_$taskID"
        } else {
            "${lastSegment}_$taskID"
        }
    }

    /**
     * 判断任务是否可以执行
     * @return 是否可以执行
     */
    internal fun canExecute(): Boolean {
        // Only IDLE and WAITING tasks may run. Any other status blocks execution until the status
        // is reset.
        return status == OceanDLTaskStatus.IDLE || status == OceanDLTaskStatus.WAITING
    }

    /**
     * 临时文件路径，
     * 将fileName和fileExtension合成一个
     * 在文件路径上增加".tmp"
     */
    val tempFilePath: String
        get() = File(fileDir, fileName + (fileExtension ?: "") + ".tmp").absolutePath

    /**
     * 设置文件名
     * @param name 文件名
     * @return 当前任务实例，用于链式调用
     */
    fun fileName(name: String): OceanDLTask {
        // Returns the task unchanged once it is locked. filePath is rebuilt together with fileName
        // so the two stay consistent.
        if (!isConfigLocked) {
            this.fileName = name
            this.filePath = finalFilePath
        }
        return this
    }

    /**
     * 设置请求头
     * @param headers 请求头Map
     * @return 当前任务实例，用于链式调用
     */
    fun headers(headers: Map<String, String>): OceanDLTask {
        if (!isConfigLocked) {
            this.headers = headers
        }
        return this
    }

    /**
     * 通知完成回调
     * @param result 下载结果
     */
    internal fun notifyComplete(result: OceanDLResult<String, OceanDLError>) {
        // Callbacks run on the main thread. When called from a worker thread they run later, after
        // this method returns, and read progress and speed at that moment.
        executeCallback {
            val firedCallbacks = completeCallbacks.toList()
            firedCallbacks.forEach { it(this, result) }
            // The callbacks that ran and all progress callbacks are removed after completion, so
            // callbacks fire once. Callbacks registered later are kept for the next notifyComplete.
            completeCallbacks.removeAll(firedCallbacks)
            progressCallbacks.clear()
        }
    }

    /**
     * 通知进度回调
     */
    internal fun notifyProgress() {
        executeCallback {
            // Passes the current progress on a 0 to 100 scale and the current speed. Nothing is
            // cleared here, so each call reaches every listener.
            progressCallbacks.forEach { it(this, progress, speed) }
        }
    }

    /**
     * 设置完成回调
     * @param callback 完成回调函数
     * @return 当前任务实例，用于链式调用
     */
    fun onComplete(callback: (OceanDLTask, OceanDLResult<String, OceanDLError>) -> Unit): OceanDLTask {
        // Callbacks can be added even after locking. CopyOnWriteArrayList lets them be added while
        // another thread iterates.
        completeCallbacks.add(callback)
        return this
    }

    /**
     * 设置进度回调
     * @param callback 进度回调函数
     * @return 当前任务实例，用于链式调用
     */
    fun onProgress(callback: (OceanDLTask, Double, Long) -> Unit): OceanDLTask {
        progressCallbacks.add(callback)
        return this
    }

    /**
     * 设置优先级
     * @param priority 优先级
     * @return 当前任务实例，用于链式调用
     */
    fun priority(priority: TaskPriority): OceanDLTask {
        // Priority is not guarded by isConfigLocked and can change after start.
        this.priority = priority
        return this
    }

    /**
     * 设置重连间隔
     * @param interval 重连间隔
     * @return 当前任务实例，用于链式调用
     */
    fun reconnectInterval(interval: Long): OceanDLTask {
        if (!isConfigLocked) {
            this.reconnectInterval = OceanDLGlobalConfigParam.validateReconnectInterval(interval)
        }
        return this
    }

    /**
     * 设置重试次数
     * @param count 重试次数
     * @return 当前任务实例，用于链式调用
     */
    fun retryCount(count: Int): OceanDLTask {
        if (!isConfigLocked) {
            retryCount = OceanDLGlobalConfigParam.validateRetryCount(count)
        }
        return this
    }

    /**
     * 开始下载任务
     * @return 当前任务实例，用于链式调用
     */
    fun start(): OceanDLTask {
        // Locks configuration before the downloader starts. After this, fileName, headers,
        // timeout, retry and reconnect setters are silently ignored.
        isConfigLocked = true
        OceanDownloader.getInstance().startTask(taskID)
        return this
    }

    /**
     * 设置超时时间
     * @param time 超时时间
     * @return 当前任务实例，用于链式调用
     */
    fun timeout(time: Long): OceanDLTask {
        if (!isConfigLocked) {
            this.timeout = OceanDLGlobalConfigParam.validateTimeout(time)
        }
        return this
    }

    /**
     * 重写toString方法，方便查看任务状态
     * 返回任务的所有参数信息，包括私有成员的值
     */
    override fun toString(): String {
        val params = mutableListOf<String>()

        // 基础参数
        params.add("taskID=$taskID")
        params.add("url=$url")
        params.add("fileDir=$fileDir")
        params.add("needDiffURLParam=$needDiffURLParam")
        params.add("createTime=$createTime")
        params.add("priority=$priority")
        params.add("enableBackground=$enableBackground")
        params.add("retryCount=$retryCount")
        params.add("reconnectInterval=$reconnectInterval")
        params.add("timeout=$timeout")
        params.add("headers=$headers")
        params.add("fileName=$fileName")
        params.add("fileExtension=$fileExtension")
        params.add("status=$status")

        // 下载相关参数
        params.add("totalSize=$totalSize")
        params.add("downloadedSize=$downloadedSize")
        // Progress is already a percentage, so 25.0 prints as "25.00%".
        params.add("progress=${String.format("%.2f", progress)}%")
        params.add("speed=$speed")
        params.add("supportsResume=$supportsResume")
        params.add("etag=$etag")
        params.add("error=$error")
        params.add("filePath=$filePath")

        // 时间相关参数
        params.add("startedAt=$startedAt")
        params.add("completedAt=$completedAt")
        params.add("failedAt=$failedAt")
        params.add("isConfigLocked=$isConfigLocked")

        return "OceanDLTask(${params.joinToString(", ")})"
    }

    /**
     * 更新创建时间
     * @param timeSeconds 创建时间（秒）
     */
    internal fun updateCreateTime(timeSeconds: Long) {
        // Values below 10^10 are taken as seconds and scaled to milliseconds. 1700000000 becomes
        // 1700000000000, while a millisecond value is kept as it is.
        this.createTime = if (timeSeconds < 10000000000L) {
            timeSeconds * 1000
        } else {
            timeSeconds
        }
    }

    /**
     * 更新错误信息
     * @param error 错误信息
     */
    internal fun updateError(error: OceanDLError?) {
        this.error = error
    }

    /**
     * 更新ETag
     * @param etag 服务器ETag
     */
    internal fun updateEtag(etag: String) {
        this.etag = etag
    }

    /**
     * 更新文件扩展名
     * @param ext 文件扩展名
     */
    internal fun updateFileExtension(ext: String) {
        if (ext.isNotEmpty()) {
            // A leading dot is added when missing, so "mp4" and ".mp4" both give ".mp4". An empty
            // ext leaves both the extension and filePath unchanged.
            this.fileExtension = if (ext.startsWith(".")) ext else ".$ext"
            this.filePath = finalFilePath
        }
    }

    /**
     * 更新文件路径
     * 描述：更新文件保存路径
     * @param path 文件路径
     */
    internal fun updateFilePath(path: String?) {
        this.filePath = path
    }

    /**
     * 更新下载进度信息
     * 描述：更新下载进度和大小信息
     * @param downloaded 已下载大小
     * @param total 总大小
     */
    internal fun updateProgress(downloaded: Long, total: Long) {
        this.downloadedSize = downloaded
        this.totalSize = total
        // A total of 0 or less, meaning the size is unknown, gives 0 instead of dividing by zero.
        // For example, 512 of 2048 gives 25.0.
        this.progress = if (total > 0) (downloaded.toDouble() / total.toDouble()) * 100 else 0.0
    }

    /**
     * 更新下载速度
     * @param speed 下载速度
     */
    internal fun updateSpeed(speed: Long) {
        this.speed = speed
    }

    /**
     * 更新任务状态
     * 描述：更新任务状态
     * @param newStatus 新的任务状态
     */
    internal fun updateStatus(newStatus: OceanDLTaskStatus) {
        this.status = newStatus
    }

    /**
     * 更新是否支持断点续传
     * @param supports 是否支持断点续传
     */
    internal fun updateSupportsResume(supports: Boolean) {
        this.supportsResume = supports
    }

    /**
     * 更新文件总大小
     * @param size 文件总大小
     */
    internal fun updateTotalSize(size: Long) {
        this.totalSize = size
        // 如果已经有下载大小，重新计算进度
        if (size > 0 && this.downloadedSize > 0) {
            this.progress = (this.downloadedSize.toDouble() / size.toDouble()) * 100
        }
    }

    /**
     * 更新进度信息
     */
    internal fun updateProgress(progress: Double, speed: Long, downloaded: Long) {
        // Progress is stored as given, and totalSize is left unchanged.
        this.progress = progress
        this.speed = speed
        this.downloadedSize = downloaded
    }
}
