/*
 * Defines the storage contract for download task records. The public entry points doSave,
 * saveTasks, deleteAll and deleteTask each call a protected abstract hook between matching
 * MethodTracer i/o calls and return its result unchanged. init, queryTask, getWithState and
 * updateStatus are left for subclasses to implement directly. Save strategies are the integer
 * constants 1 to 3 from TaskStoreKt, with replace as the default for single saves.
 */
package com.zentezo.walrus.download.walrusdownloader.data

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

/**
 * 保存下载任务的数据
 */
abstract class TaskStore {

    /**
     * Defaults to replace, so saving a task that matches an existing one overwrites it unless
     * another strategy is passed.
     */
    fun doSave(taskInfo: TaskInfo, strategy: Int = TASK_STORE_SAVE_STRATEGY_REPLACE) {
        MethodTracer.i(64538)
        doSaveTask(taskInfo, strategy)
        MethodTracer.o(64538)
    }

    /**
     * Unlike doSave, no default strategy is given here, so the caller must choose one.
     */
    fun saveTasks(taskInfoList: List<TaskInfo>, strategy: Int) {
        MethodTracer.i(64540)
        doSaveTasks(taskInfoList, strategy)
        MethodTracer.o(64540)
    }

    /**
     * 初始化
     */
    abstract fun init(context: Context, callback: ((result: Boolean) -> Unit)?)

    /**
     * 获取单个任务信息
     */
    abstract fun queryTask(url: String): TaskInfo?

    /**
     * 获取状态属于[states]、url属于[urls]的任务
     * @param states 需要包含的状态，
     *               为空时，表示无限制；
     *               为多个时，表示任务状态需为其中之一；
     * @param urls 需要包含的url，为空时，表示无限制；
     * @param fields 查询的字段
     * @param sortArg 排序的依据，传递 Pair类型。其中 first为column name；second代表是否是升序
     * @param count 返回的数量，-1表示无限制
     */
    abstract fun getWithState(
            states: Set<Int> = emptySet(),
            urls: Set<String> = emptySet(),
            fields: Set<String> = emptySet(),
            sortArg: List<Pair<String, Boolean>> = emptyList(),
            count: Int = -1
    ): List<TaskInfo>

    /**
     * 顺序：1. 任务不存在时插入，存在时取代；2. 任务不存在时插入，存在时忽略；3. 任务不存在时插入，存在时中止整个事务；
     */
    protected abstract fun doSaveTask(taskInfo: TaskInfo, strategy: Int)

    /**
     * 顺序：1. 任务不存在时插入，存在时取代；2. 任务不存在时插入，存在时忽略；3. 任务不存在时插入，存在时中止整个事务；
     */
    protected abstract fun doSaveTasks(taskInfoList: List<TaskInfo>, strategy: Int)

    fun deleteAll() : Int {
        MethodTracer.i(64542)
        // Passes through the subclass's count; DefaultTaskStore returns -1 here when deletion
        // throws.
        var count = removeAll()
        MethodTracer.o(64542)
        return count
    }

    protected abstract fun removeAll() : Int

    fun deleteTask(url: String) : Int {
        MethodTracer.i(64543)
        // The result comes straight from removeTask; in DefaultTaskStore, 0 means no match or no
        // database, and -1 means an exception.
        var count = removeTask(url)
        MethodTracer.o(64543)
        return count
    }

    protected abstract fun removeTask(url: String) : Int

    /**
     * 把状态属于 [states] 的任务更新为状态 [targetStatus]。当 [states] 为空时，更新所有任务
     * @return 更新的总个数
     */
    abstract fun updateStatus(
            states: Set<Int>,
            targetStatus: Int,
    ) : Int
}
