/*
 * Counts retry attempts per task and delays each retry on the main thread. After a failure the
 * task manager calls shouldRetry, which records an attempt only when it grants one. scheduleRetry
 * then invokes onRetryReady once the interval has passed. clearRetryRecord drops the count after
 * success, after a final failure, or when the task is deleted. Records live in a concurrent map
 * keyed by task ID, and every read and write also holds one lock.
 */
package com.zentezo.bizarch.oceandl.core.manager

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.oceandl.api.constants.OceanDLError
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.model.OceanDLRetryRecord
import java.util.concurrent.ConcurrentHashMap

/**
 * 重试管理器
 * 负责任务的重试逻辑
 */
class OceanDLRetryManager(
    // 默认最大重试次数
    private val defaultMaxRetries: Int = 3,
    // 默认重试间隔（秒）
    private val defaultRetryInterval: Long = 1
) {
    // 重试记录存储
    private val retryRecords = ConcurrentHashMap<String, OceanDLRetryRecord>()
    
    // 同步锁
    private val lock = Any()

    // 重试回调
    var onRetryReady: ((OceanDLTask) -> Unit)? = null

    /**
     * 判断任务是否应该重试
     * @param task 下载任务
     * @param error 错误类型
     * @param maxRetries 最大重试次数（可选，默认使用默认值）
     * @return 是否应该重试
     */
    fun shouldRetry(
        task: OceanDLTask, 
        error: OceanDLError, 
        maxRetries: Int? = null
    ): Boolean {
        synchronized(lock) {
            // A per-call limit overrides the constructor default. The task manager passes the
            // task's own retryCount, or the global one when the task has none.
            val currentMaxRetries = maxRetries ?: defaultMaxRetries
            
            // 获取已有重试记录，没有则新建（仅在确定重试时才存入）
            val record = retryRecords[task.taskID] ?: OceanDLRetryRecord(
                task.taskID,
                0,
                System.currentTimeMillis(),
                mutableListOf()
            )
            
            // 检查重试次数和错误类型
            return if (record.attemptCount < currentMaxRetries && error.isRetryable()) {
                // Records are replaced, not changed in place. With maxRetries 3, attempts at
                // counts 0, 1 and 2 each grant a retry and store 1, 2 and 3. The fourth failure
                // finds 3 < 3 false and gets false, as does any non-retryable error whatever the
                // count.
                val newRecord = record.copy(
                    attemptCount = record.attemptCount + 1,
                    lastAttemptTime = System.currentTimeMillis(),
                    errors = record.errors.toMutableList().apply { add(error) }
                )
                retryRecords[task.taskID] = newRecord
                true
            } else {
                false
            }
        }
    }

    /**
     * 调度任务重试
     * @param task 下载任务
     * @param interval 重试延迟时间（秒），如果不指定则使用默认值
     */
    fun scheduleRetry(task: OceanDLTask, interval: Long? = null) {
        // The interval is in seconds and is multiplied by 1000 for postDelayed, so the default of
        // 1 waits one second. The callback runs on the main thread.
        val actualDelay = interval ?: defaultRetryInterval
        
        Handler(Looper.getMainLooper()).postDelayed({
            onRetryReady?.invoke(task)
        }, actualDelay * 1000)
    }

    /**
     * 获取任务的重试次数
     * @param taskID 任务ID
     * @return 重试次数
     */
    fun getRetryCount(taskID: String): Int {
        synchronized(lock) {
            // Returns zero both for a task that was never retried and after clearRetryRecord.
            return retryRecords[taskID]?.attemptCount ?: 0
        }
    }
    
    /**
     * 获取任务的重试记录
     * @param taskID 任务ID
     * @return 重试记录，不存在返回null
     */
    fun getRetryRecord(taskID: String): OceanDLRetryRecord? {
        synchronized(lock) {
            return retryRecords[taskID]
        }
    }
    
    /**
     * 清除任务的重试记录
     * @param task 下载任务
     */
    fun clearRetryRecord(task: OceanDLTask) {
        synchronized(lock) {
            retryRecords.remove(task.taskID)
        }
    }
}
