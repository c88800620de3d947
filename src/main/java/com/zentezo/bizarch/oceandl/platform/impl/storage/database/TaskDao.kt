package com.zentezo.bizarch.oceandl.platform.impl.storage.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * 任务 DAO (Data Access Object)
 */
@Dao
interface TaskDao {

    /**
     * 插入任务
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(task: TaskInfo)

    /**
     * 更新任务
     */
    @Update
    fun updateTask(task: TaskInfo)

    /**
     * 根据 ID 查询任务
     */
    @Query("SELECT * FROM download_tasks WHERE id = :taskID")
    fun getTaskById(taskID: String): TaskInfo?

    /**
     * 根据状态查询任务
     */
    @Query("SELECT * FROM download_tasks WHERE status = :status")
    fun getTasksByStatus(status: Int): List<TaskInfo>

    /**
     * 查询所有任务
     */
    @Query("SELECT * FROM download_tasks")
    fun getAllTasks(): List<TaskInfo>

    /**
     * 根据 URL 查询任务
     */
    @Query("SELECT * FROM download_tasks WHERE url = :url LIMIT 1")
    fun getTaskByUrl(url: String): TaskInfo?

    /**
     * 删除任务
     */
    @Query("DELETE FROM download_tasks WHERE id = :taskID")
    fun deleteTask(taskID: String)

    /**
     * 删除所有任务
     */
    @Query("DELETE FROM download_tasks")
    fun deleteAllTasks()

    /**
     * 查询未完成的任务
     */
    @Query("SELECT * FROM download_tasks WHERE status < 5")
    fun getUnfinishedTasks(): List<TaskInfo>

    /**
     * 查询已完成的任务
     */
    @Query("SELECT * FROM download_tasks WHERE status = 5")
    fun getCompletedTasks(): List<TaskInfo>

    /**
     * 查询已失败的任务
     */
    @Query("SELECT * FROM download_tasks WHERE status = 6")
    fun getFailedTasks(): List<TaskInfo>

    /**
     * 查询运行中的任务
     */
    @Query("SELECT * FROM download_tasks WHERE status = 2")
    fun getRunningTasks(): List<TaskInfo>

    /**
     * 更新任务进度（部分更新）
     */
    @Query("UPDATE download_tasks SET downloaded_size = :downloadedSize,  updated_at = :updatedAt WHERE id = :taskID")
    fun updateProgress(
        taskID: String,
        downloadedSize: Long,
        updatedAt: Long,
    )

    /**
     * 更新任务状态（部分更新）
     */
    @Query("UPDATE download_tasks SET status = :status, updated_at = :updatedAt WHERE id = :taskID")
    fun updateStatus(
        taskID: String,
        status: Int,
        updatedAt: Long,
    )

    /**
     * 更新任务状态和开始时间（部分更新）
     */
    @Query("UPDATE download_tasks SET status = :status, updated_at = :updatedAt, started_at = :startedAt WHERE id = :taskID")
    fun updateStatusWithStartedAt(
        taskID: String,
        status: Int,
        updatedAt: Long,
        startedAt: Long,
    )

    /**
     * 更新任务完成状态（部分更新）
     */
    @Query("UPDATE download_tasks SET status = :status, updated_at = :updatedAt, completed_at = :completedAt WHERE id = :taskID")
    fun updateCompletedAt(
        taskID: String,
        status: Int,
        updatedAt: Long,
        completedAt: Long,
    )

    /**
     * 更新任务失败状态（部分更新）
     */
    @Query("UPDATE download_tasks SET status = :status, updated_at = :updatedAt, failed_at = :failedAt, error_code = :errorCode WHERE id = :taskID")
    fun updateFailedAt(
        taskID: String,
        status: Int,
        updatedAt: Long,
        failedAt: Long,
        errorCode: Int?,
    )
}
