package com.zentezo.walrus.download.walrusdownloader.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

@Dao
interface TaskDao {
    /**
     * replace the older one
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTaskReplace(task: TaskInfo)

    /**
     * if there is a conflict, this task would be ignored
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTaskIgnore(task: TaskInfo)

    /**
     * will throw exception if there is a conflict
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTaskAbort(task: TaskInfo)


    /**
     * On a conflict, the stored row is replaced by the incoming task.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTasksReplace(tasks: List<TaskInfo>)

    /**
     * if there is a conflict, this task would be ignored
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTasksIgnore(tasks: List<TaskInfo>)

    /**
     * will throw exception if there is a conflict
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTasksAbort(tasks: List<TaskInfo>)

    /**
     * Raw query, so the caller builds the SQL and arguments; returns an Int count.
     */
    @RawQuery
    fun updateStatus(queryCondition: SupportSQLiteQuery): Int

    /**
     * Caller supplies the full SELECT with its status filter.
     */
    @RawQuery
    fun queryTasksWithStatus(queryCondition: SupportSQLiteQuery):List<TaskInfo>

    /**
     * The return type is non-null, so callers get no null back for an unknown url.
     */
    @Query("SELECT * FROM task WHERE url = :url")
    fun queryTaskWithUrl(url: String): TaskInfo

    /**
     * Returns the number of rows deleted, 0 if no task has this url.
     */
    @Query("DELETE FROM task WHERE url = :url")
    fun removeTaskWithUrl(url: String):Int

    /**
     * Clears the whole task table and returns how many rows were deleted.
     */
    @Query("DELETE FROM task")
    fun removeAllTask():Int
}
