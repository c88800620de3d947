/*
 * Converts between the stored TaskInfo row and the OceanDLTask model in both directions. The two
 * sides use different encodings. Times are milliseconds in the row and seconds on the task.
 * Booleans are stored as 1 or 0 and enums as their dbValue. Headers are a JSON string, handled by
 * one shared Gson and a Map<String, String> type token. Some fields are written but not restored
 * on reading, such as error_message, which is always null, and file_name.
 */
package com.zentezo.bizarch.oceandl.platform.impl.storage.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.net.URL

/**
 * 任务模型转换器
 * 用于 TaskInfo（数据库模型）与 OceanDLTask（业务模型）之间的转换
 */
object TaskConverter {

    private const val TAG = "TaskConverter"

    /**
     * Gson 实例（用于 JSON 序列化/反序列化 headers）
     */
    private val gson = Gson()

    /**
     * headers 的 TypeToken（用于 Gson 反序列化）
     */
    private val headersType = object : TypeToken<Map<String, String>>() {}.type

    /**
     * 从 TaskInfo 转换为 OceanDLTask
     * 
     * @param taskInfo 数据库任务信息
     * @return OceanDLTask 业务任务对象
     */
    fun toOceanDLTask(taskInfo: TaskInfo): OceanDLTask {
        MethodTracer.i(77988)
        // URL() throws MalformedURLException for a stored string that is not a valid URL, and that
        // exception leaves this method. Null file_dir and file_extension become empty strings.
        // created_at is divided by 1000 with truncation, so 1700000000999 ms becomes 1700000000 s.
        try {
            // 1. 创建基础任务对象
            val task = OceanDLTask(
                url = URL(taskInfo.url),
                fileDir = taskInfo.file_dir ?: "",
                needDiffURLParam = taskInfo.need_diff_url_param == 1,
                taskID = taskInfo.id
            )

            // 2. 设置创建时间（毫秒转秒）
            task.updateCreateTime(taskInfo.created_at / 1000)

            // 3. 设置状态
            task.updateStatus(OceanDLTaskStatus.fromDbValue(taskInfo.status))

            // 4. 设置优先级
            task.priority = TaskPriority.fromDbValue(taskInfo.priority)

            // 5. 设置文件路径
            task.updateFilePath(taskInfo.file_path)

            // 6. 设置文件扩展名
            task.updateFileExtension(taskInfo.file_extension ?: "")

            // 7. 设置进度
            if (taskInfo.progress > 0.0) {
                // A stored progress above 0.0 is used as is, and only 0.0 or below falls back to
                // deriving it from downloaded_size and total_size.
                task.progress = taskInfo.progress
            } else {
                task.updateProgress(taskInfo.downloaded_size, taskInfo.total_size)
            }

            // 8. 设置速度
            task.updateSpeed(taskInfo.speed)

            // 9. 设置是否支持断点续传
            task.updateSupportsResume(taskInfo.supports_resume == 1)

            // 10. 设置 eTag
            if (!taskInfo.etag.isNullOrEmpty()) {
                // A null or empty etag leaves the task's own value untouched.
                task.updateEtag(taskInfo.etag)
            }

            // 11. 设置错误信息
            taskInfo.error_code?.let { errorCode ->
                OceanDLError.fromCode(errorCode)?.let { error ->
                    task.updateError(error)
                }
            }

            // 12. 自定义文件名（当前不恢复）
            if (!taskInfo.file_name.isNullOrEmpty() && taskInfo.file_name != task.fileName) {
                // 文件名不同时不做处理
            }

            // 13. 设置重试配置
            taskInfo.task_retry_count?.let { task.retryCount = it }
            // Stored intervals are doubles, and toLong() truncates toward zero, so 2.9 becomes 2.
            taskInfo.task_reconnect_interval?.let { task.reconnectInterval = it.toLong() }
            taskInfo.task_timeout?.let { task.timeout = it.toLong() }

            // 14. 设置 headers（从 JSON 反序列化）
            if (!taskInfo.headers.isNullOrEmpty()) {
                // Null or empty headers, and JSON that fails to parse, leave the task's headers as
                // they were. A parse failure is only logged.
                try {
                    task.headers = gson.fromJson<Map<String, String>>(taskInfo.headers, headersType)
                } catch (e: Exception) {
                    logE(TAG, "TaskConverter: Failed to parse headers JSON: ${taskInfo.headers}", e)
                }
            }

            return task
        } finally {
            MethodTracer.o(77988)
        }
    }

    /**
     * 从 OceanDLTask 转换为 TaskInfo
     * 
     * @param task 业务任务对象
     * @param currentTimeMillis 当前时间戳（毫秒），默认使用系统当前时间
     * @return TaskInfo 数据库任务信息
     */
    fun toTaskInfo(task: OceanDLTask, currentTimeMillis: Long = System.currentTimeMillis()): TaskInfo {
        MethodTracer.i(77989)
        // created_at is createTime times 1000, and updated_at is always currentTimeMillis. The
        // default argument reads the clock, while passing a value makes the result repeatable.
        try {
            // 1. 将 headers 序列化为 JSON 字符串
            val headersJson = if (task.headers.isNotEmpty()) {
                // An empty header map is stored as null rather than "{}", and a serialization
                // error also stores null, so both read back as no headers.
                try {
                    gson.toJson(task.headers)
                } catch (e: Exception) {
                    logE(TAG, "TaskConverter: Failed to convert headers to JSON: taskID=${task.taskID}", e)
                    null
                }
            } else {
                null
            }

            // 2. 转换时间戳（秒转毫秒）
            val createdAtMillis = task.createTime * 1000

            // 3. 根据状态设置时间戳
            val startedAtMillis = when (task.status) {
                // started_at is stamped with currentTimeMillis for RUNNING, END and FAILED, so it
                // holds the time of this conversion and not a value carried over from an earlier
                // row. Other statuses write null.
                OceanDLTaskStatus.RUNNING,
                OceanDLTaskStatus.END,
                OceanDLTaskStatus.FAILED -> currentTimeMillis
                else -> null
            }

            // Only END gets a completed_at and only FAILED gets a failed_at. A row for any other
            // status writes null to both.
            val completedAtMillis = if (task.status == OceanDLTaskStatus.END) {
                currentTimeMillis
            } else {
                null
            }

            val failedAtMillis = if (task.status == OceanDLTaskStatus.FAILED) {
                currentTimeMillis
            } else {
                null
            }

            // 4. 创建 TaskInfo 对象
            return TaskInfo(
                // 主键
                id = task.taskID,

                // URL 和文件信息
                url = task.url.toString(),
                file_name = task.fileName,
                file_extension = task.fileExtension,
                file_path = task.filePath,
                file_dir = task.fileDir,

                // 状态和优先级
                status = task.status.dbValue,
                priority = task.priority.dbValue,

                // 进度信息
                total_size = task.totalSize,
                downloaded_size = task.downloadedSize,
                progress = task.progress,
                speed = task.speed,
                false,

                // 错误信息
                error_code = task.error?.rawValue,
                error_message = null,

                // 断点续传相关
                supports_resume = if (task.supportsResume) 1 else 0,
                etag = task.etag,

                // 配置相关
                headers = headersJson,
                enable_background = if (task.enableBackground) 1 else 0,
                need_diff_url_param = if (task.needDiffURLParam) 1 else 0,

                // 重试配置
                task_retry_count = task.retryCount,
                task_reconnect_interval = task.reconnectInterval?.toDouble(),
                task_timeout = task.timeout?.toDouble(),

                // 时间信息
                created_at = createdAtMillis,
                updated_at = currentTimeMillis,
                started_at = startedAtMillis,
                completed_at = completedAtMillis,
                failed_at = failedAtMillis
            )
        } finally {
            MethodTracer.o(77989)
        }
    }
}
