/*
 * Persists download task records in a Room database by implementing the store's save, query,
 * delete and status-update hooks. init must run first, because it fills the database field. Until
 * then every DAO access short-circuits on null: saves write nothing, queries return null or an
 * empty list, and deletes and updates return 0. Filtered reads and the bulk status update are
 * assembled as raw SQL text and run through SimpleSQLiteQuery. DAO exceptions are caught and
 * logged, and the count-returning methods report them as -1.
 */
package com.zentezo.walrus.download.walrusdownloader.data

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.db.WalrusDownloaderDb
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

/**
 * 使用Room作为任务存储的实现
 */
internal class DefaultTaskStore : TaskStore() {

    /**
     * Stays null until init runs; each method reaches the DAO through ?. calls, so calls made
     * before init fall back to defaults instead of throwing.
     */
    private var database: WalrusDownloaderDb? = null

    /**
     * The callback receives true right after getDataBase returns, on the calling thread.
     */
    override fun init(context: Context, callback: ((Boolean) -> Unit)?) {
        MethodTracer.i(64231)
        database = WalrusDownloaderDb.getDataBase(context)
        callback?.invoke(true)
        MethodTracer.o(64231)
    }

    /**
     * Picks the DAO insert variant from the strategy constant. A value other than 1, 2 or 3
     * matches no branch, so nothing is written. An exception, such as a conflict under ABORT, is
     * only logged, and the caller gets no signal.
     */
    override fun doSaveTask(taskInfo: TaskInfo, strategy: Int) {
        MethodTracer.i(64232)
        LogUtils.info("DefaultTaskStore_save:$taskInfo")
        try {
            database?.getTaskDao()?.let {
                when (strategy) {
                    TASK_STORE_SAVE_STRATEGY_REPLACE -> {
                        it.insertTaskReplace(taskInfo)
                    }
                    TASK_STORE_SAVE_STRATEGY_IGNORE -> {
                        it.insertTaskIgnore(taskInfo)
                    }
                    TASK_STORE_SAVE_STRATEGY_ABORT -> {
                        it.insertTaskAbort(taskInfo)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_save failed:strategy=$strategy,taskInfo=$taskInfo.", e)
        }
        MethodTracer.o(64232)
    }

    override fun doSaveTasks(taskInfoList: List<TaskInfo>, strategy: Int) {
        MethodTracer.i(64233)
        LogUtils.info("DefaultTaskStore_save:${taskInfoList.size}")
        // An empty list returns early, but still calls the matching MethodTracer.o first so the
        // i/o pair stays balanced.
        if (taskInfoList.isEmpty()) {
            MethodTracer.o(64233)
            return
        }
        try {
            // The list variants insert the whole batch in one DAO call; under ABORT, one
            // conflicting task makes the entire list fail, and that failure is only logged.
            database?.getTaskDao()?.let {
                when (strategy) {
                    TASK_STORE_SAVE_STRATEGY_REPLACE -> {
                        it.insertTasksReplace(taskInfoList)
                    }
                    TASK_STORE_SAVE_STRATEGY_IGNORE -> {
                        it.insertTasksIgnore(taskInfoList)
                    }
                    TASK_STORE_SAVE_STRATEGY_ABORT -> {
                        it.insertTasksAbort(taskInfoList)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_save failed:strategy=$strategy.", e)
        }
        MethodTracer.o(64233)
    }

    override fun queryTask(url: String): TaskInfo? {
        MethodTracer.i(64234)
        LogUtils.info("DefaultTaskStore_get:$url")
        var taskInfo: TaskInfo? = null
        try {
            // taskInfo stays null when no row matches, when init has not run, or when the DAO
            // throws, so callers cannot tell these cases apart.
            taskInfo = database?.getTaskDao()?.queryTaskWithUrl(url)
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_get failed:url=$url.", e)
        }
        MethodTracer.o(64234)
        return taskInfo
    }

    /**
     * Builds one select statement from optional pieces. For example, states {1,2}, urls {"a'b"},
     * sortArg [("createTime", false)] and count 10 give select * from task where status in (1,2)
     * and url in ('a''b') order by createTime desc limit 10.
     */
    override fun getWithState(
        states: Set<Int>,
        urls: Set<String>,
        fields: Set<String>,
        sortArg: List<Pair<String, Boolean>>,
        count: Int
    ): List<TaskInfo> {
        MethodTracer.i(64235)
        var taskList: List<TaskInfo> = emptyList()
        // Empty fields selects every column; otherwise the names are joined with commas exactly as
        // passed.
        val columnCondition = if (fields.isEmpty()) {
            "*"
        } else {
            fields.joinToString(",")
        }
        val orderCondition: StringBuilder = StringBuilder()
        if (sortArg.isNotEmpty()) {
            orderCondition.append("order by ")
            sortArg.asSequence().forEachIndexed { index, pair ->
                orderCondition.append(pair.first)
                orderCondition.append(" ")
                orderCondition.append(if (pair.second) "asc" else "desc")
                // A comma goes only between entries, so none follows the last sort column.
                if (index != sortArg.lastIndex) {
                    orderCondition.append(",")
                }
            }
            LogUtils.debug("the order condition is $orderCondition")
        }
        // Only -1 means no limit; any other value, including 0, is written into the limit clause.
        val limitCondition = if (count != -1) {
            " limit $count"
        } else {
            ""
        }
        // 状态的条件：
        val statusCondition = if (states.isNotEmpty()) {
            val statusString = states.joinToString(",")
            "status in ($statusString)"
        } else {
            ""
        }
        // url的条件：单引号需转义
        val urlsStatement = if (urls.isNotEmpty()) {
            "url in (${urls.joinToString(",") { "'${it.replace("'", "''")}'" }})"
        } else {
            ""
        }
        // where:
        val whereCondition = listOf(statusCondition, urlsStatement).filter {
            // Empty pieces are dropped so "and" only joins conditions that exist; with neither
            // states nor urls, no where clause is added at all.
            it.isNotEmpty()
        }.joinToString(" and ").let {
            if (it.isNotEmpty()) {
                "where $it"
            } else {
                ""
            }
        }
        // Pieces left empty leave extra spaces in the statement, which SQLite accepts.
        val sql = "select $columnCondition from task $whereCondition $orderCondition $limitCondition"
        LogUtils.debug("getWithState sql is: $sql")
        try {
            // A null DAO yields an empty list; on an exception, taskList keeps its initial empty
            // value.
            taskList = database?.getTaskDao()?.queryTasksWithStatus(SimpleSQLiteQuery(sql))?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_getWithState failed.", e)
        }
        MethodTracer.o(64235)
        return taskList
    }

    override fun removeAll(): Int {
        MethodTracer.i(64237)
        LogUtils.info("DefaultTaskStore_deleteAll")
        var count = 0
        try {
            // The DAO's deleted-row count is returned, 0 when the database is not initialised, and
            // -1 when the catch block runs.
            count = database?.getTaskDao()?.removeAllTask() ?: 0
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_deleteAll failed.", e)
            count = -1
        }
        MethodTracer.o(64237)
        return count
    }

    override fun removeTask(url: String): Int {
        MethodTracer.i(64238)
        LogUtils.info("DefaultTaskStore_delete:$url")
        var count = 0
        try {
            // Returns the number of rows removed for this url: 0 if none match or init has not
            // run, and -1 on an exception.
            count = database?.getTaskDao()?.removeTaskWithUrl(url) ?: 0
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_delete failed:url=$url", e)
            count = -1
        }
        MethodTracer.o(64238)
        return count
    }

    /**
     * For example, states {2,3} with targetStatus 4 produce update task set status=4 where status
     * in (2,3); an empty states set drops the where clause, so every row is updated.
     */
    override fun updateStatus(states: Set<Int>, targetStatus: Int): Int {
        MethodTracer.i(64236)
        val statusCondition = if (states.isNotEmpty()) {
            val statusString = states.joinToString(",")
            "status in ($statusString)"
        } else {
            ""
        }

        // Uses the same filter-and-join shape as getWithState, with only the status condition in
        // the list.
        val whereCondition = listOf(statusCondition).filter {
            it.isNotEmpty()
        }.joinToString(" and ").let {
            if (it.isNotEmpty()) {
                "where $it"
            } else {
                ""
            }
        }
        val sql = "update task set status=$targetStatus $whereCondition;"
        LogUtils.debug("updateStatus sql is: $sql")
        var count = 0
        try {
            // Returns the DAO's updated-row count, 0 before init, or -1 when the update throws.
            count = database?.getTaskDao()?.updateStatus(SimpleSQLiteQuery(sql)) ?: 0
        } catch (e: Exception) {
            LogUtils.error("DefaultTaskStore_updateStatus failed:states=$states,targetStatus=$targetStatus", e)
            count = -1
        }
        MethodTracer.o(64236)
        return count
    }
}
