/*
 * Room data access for the monitorTaskModel table. It has three inserts that differ only in how
 * they handle a conflicting key (abort, ignore or replace). It also reads every row and has
 * deletes that return how many rows were removed.
 */
package com.zentezo.walrus.monitor.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentezo.walrus.monitor.bean.TaskModel

@Dao
interface TaskModelDao {

    /**
     * With Room's default ABORT strategy, inserting a row whose key already exists throws.
     */
    @Insert
    fun insertTaskAbort(taskModel: TaskModel)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTaskIgnore(taskModel: TaskModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTaskReplace(taskModel: TaskModel)

    @Query("SELECT * FROM monitorTaskModel")
    fun getAll(): List<TaskModel>

    @Query("DELETE FROM monitorTaskModel WHERE monitorTaskId = :monitorTaskId")
    fun remove(monitorTaskId: String): Int

    @Query("DELETE FROM monitorTaskModel")
    fun removeAllTask(): Int

}
