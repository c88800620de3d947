/*
 * Stores download tasks in the database reached through DownloadDatabase.taskDao, and keeps
 * in-memory caches in front of it so reads on the main thread never wait on a query. All database
 * work runs on one daemon thread, so queued writes and reads run in the order they were submitted.
 * There are five list caches (all, unfinished, running, completed, failed), each with its own
 * dirty flag, plus ID-to-task and URL-to-ID maps. Writes update the maps at once, bump
 * writeVersion, mark every list dirty and then queue the database write. A refresh compares
 * writeVersion before and after its query, so a query that overlaps a write leaves its list dirty.
 * Every public method calls ensureSetup first, and that needs a non-null Context.
 */
package com.zentezo.bizarch.oceandl.platform.impl.storage

import android.content.Context
import android.os.Looper
import com.zentezo.bizarch.oceandl.api.constants.OceanDLTaskStatus
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.platform.impl.storage.database.DownloadDatabase
import com.zentezo.bizarch.oceandl.platform.impl.storage.database.TaskConverter
import com.zentezo.bizarch.oceandl.platform.protocol.OceanDLTaskStorageProtocol
import java.io.File
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * 数据库任务存储：管理任务持久化
 *
 * - 写操作异步执行，不阻塞调用线程
 * - 读操作分层处理：脏标记 → 主线程返回旧缓存+刷新 / 后台线程同步查询+更新缓存
 */
class OceanDLDBTaskStorage(private val context: Context? = null) : OceanDLTaskStorageProtocol {

    // 单线程执行器
    private val dbExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "OceanDL-DB").apply { isDaemon = true }
    }

    // 安全超时提交（带超时保护）
    private fun <T> callDb(block: () -> T): T? {
        // Blocks the caller until the DB thread runs the block. Because there is one worker, the
        // block waits behind every write queued before it, so a synchronous read sees those
        // writes. Returns null on timeout, interruption or any exception from the block. A block
        // that itself returns null therefore looks the same as a failure.
        return try {
            val future = dbExecutor.submit(Callable { block() })
            // future.get gives up after 30 seconds but does not cancel the task, so the block can
            // still run later on the DB thread.
            future.get(30, TimeUnit.SECONDS)
        } catch (e: Exception) {
            logE(TAG, "DB call failed: ${e.message}", e)
            null
        }
    }

    // 无超时提交（安全执行的异步操作）
    private fun <T> callDbAsync(block: () -> T) {
        // Fire-and-forget. The inner catch stops a failing block from ending the worker thread.
        // The outer catch logs the case where the executor refuses the task.
        try {
            dbExecutor.execute {
                try {
                    block()
                } catch (e: Exception) {
                    logE(TAG, "DB async call failed: ${e.message}", e)
                }
            }
        } catch (e: Exception) {
            logE(TAG, "DB async call submit failed: ${e.message}", e)
        }
    }

    // 数据库实例
    private var database: DownloadDatabase? = null

    // 初始化状态
    private var isSetup = false

    /**
     * 确保数据库已初始化
     * 
     * 验证数据库文件是否存在，不存在则重新初始化
     */
    @Synchronized
    private fun ensureSetup(): DownloadDatabase {
        // 检查数据库是否已初始化且文件是否存在
        if (database == null || !isSetup) {
            // Runs on the first call and whenever isSetup is false. Both this method and setup are
            // synchronized on the same instance, so only one thread initializes at a time.
            setup()
        } else {
            // 验证数据库文件是否还存在（防止意外删除）
            val dbPath = getDatabasePath()
            // Only checks that the file exists. If it is gone, the state is cleared and setup
            // fetches DownloadDatabase.getInstance again.
            if (dbPath == null || !File(dbPath).exists()) {
                // 数据库文件不存在，重新初始化
                database = null
                // isSetup must be cleared before setup runs, or setup's early return would skip
                // re-initialization.
                isSetup = false
                setup()
            }
        }
        // Throws only if setup returned without assigning database.
        return database ?: throw IllegalStateException("Database initialization failed")
    }

    /**
     * 获取数据库文件路径
     * 
     * 用于验证数据库文件是否存在
     */
    private fun getDatabasePath(): String? {
        val ctx = context ?: return null
        // Only this file name in the app's database directory is checked.
        val dbFile = ctx.getDatabasePath("oceandownloader.db")
        return dbFile?.absolutePath
    }

    // 当前线程是否主线程
    private fun isMainThread(): Boolean {
        // True only when the caller runs on the thread that owns the main Looper.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    // 缓存：任务列表
    @Volatile private var allTasksCache: List<OceanDLTask> = emptyList()
    /**
     * Each list is replaced as a whole and never changed in place. Volatile lets a reader see a
     * list as soon as the DB thread publishes it.
     */
    @Volatile private var unfinishedTasksCache: List<OceanDLTask> = emptyList()
    @Volatile private var runningTasksCache: List<OceanDLTask> = emptyList()
    @Volatile private var completedTasksCache: List<OceanDLTask> = emptyList()
    @Volatile private var failedTasksCache: List<OceanDLTask> = emptyList()

    // 缓存：ID/URL → 任务
    private val taskCacheById = ConcurrentHashMap<String, OceanDLTask>()
    /**
     * getTasksByURL maps the URL string to an ID and then looks that ID up in taskCacheById, so a
     * URL hit needs an entry in both maps.
     */
    private val taskIdByUrl = ConcurrentHashMap<String, String>()

    // 脏标记：true 表示数据已变更，下次读取需刷新
    // 初始为 true，首次查询触发加载
    private val dirtyAll = AtomicBoolean(true)
    /**
     * Starting at true means the first read of each list goes to the database instead of returning
     * the empty initial list as current.
     */
    private val dirtyUnfinished = AtomicBoolean(true)
    private val dirtyRunning = AtomicBoolean(true)
    private val dirtyCompleted = AtomicBoolean(true)
    private val dirtyFailed = AtomicBoolean(true)

    // 写入版本号：每次标记脏时递增
    private val writeVersion = AtomicLong(0)

    // 标记所有脏缓存
    private fun markDirty() {
        // The version is bumped before the flags. Any refresh that captured the older version will
        // then see a mismatch and put its flag back to dirty.
        writeVersion.incrementAndGet()
        dirtyAll.set(true)
        dirtyUnfinished.set(true)
        dirtyRunning.set(true)
        dirtyCompleted.set(true)
        dirtyFailed.set(true)
    }

    private fun updateCache(task: OceanDLTask) {
        // Later writes for the same taskID replace this entry, so the map holds the last task
        // object written or loaded.
        taskCacheById[task.taskID] = task
        taskIdByUrl[task.url.toString()] = task.taskID
    }

    // ---- 通用缓存刷新 ----

    private fun refreshAllAsync() {
        // Returns early if the list is clean. Repeated calls while still dirty each queue another
        // query, because the flag is only cleared when a queued query finishes.
        if (!dirtyAll.get()) return
        val db = ensureSetup()
        // The version is read on the calling thread before queueing. Example: it captures 5, then
        // updateStatus on another thread moves it to 6 before the query finishes. The check below
        // fails, so the per-task maps keep the newer write.
        val version = writeVersion.get()
        callDbAsync {
            val entities = db.taskDao().getAllTasks()
            val tasks = entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshAllAsync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
            // Loaded rows overwrite the per-task maps only when no write happened in between.
            // Otherwise an older row could replace a fresher in-memory update.
            if (writeVersion.get() == version) for (task in tasks) updateCache(task)
            allTasksCache = tasks
            dirtyAll.set(false)
            // The list is published even after a mismatch, but this re-check puts dirtyAll back to
            // true. It also covers a write that lands between clearing the flag and this line.
            if (writeVersion.get() != version) dirtyAll.set(true)
        }
    }

    /**
     * No dirty check here, because getAllTasks only calls this after seeing dirtyAll set. Blocks
     * for up to callDb's timeout.
     */
    private fun refreshAllSync() {
        val db = ensureSetup()
        val version = writeVersion.get()
        val result = callDb {
            val entities = db.taskDao().getAllTasks()
            entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshAllSync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
        } ?: run { dirtyAll.set(true); return }
        if (writeVersion.get() == version) for (task in result) updateCache(task)
        allTasksCache = result
        dirtyAll.set(false)
        if (writeVersion.get() != version) dirtyAll.set(true)
    }

    /**
     * Same pattern as refreshAllAsync, over getUnfinishedTasks and its own flag and cache.
     */
    private fun refreshUnfinishedAsync() {
        if (!dirtyUnfinished.get()) return
        val db = ensureSetup()
        val version = writeVersion.get()
        callDbAsync {
            val entities = db.taskDao().getUnfinishedTasks()
            val tasks = entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshUnfinishedAsync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
            if (writeVersion.get() == version) for (task in tasks) updateCache(task)
            unfinishedTasksCache = tasks
            dirtyUnfinished.set(false)
            if (writeVersion.get() != version) dirtyUnfinished.set(true)
        }
    }

    /**
     * Same pattern as refreshAllSync, over getUnfinishedTasks.
     */
    private fun refreshUnfinishedSync() {
        val db = ensureSetup()
        val version = writeVersion.get()
        val result = callDb {
            val entities = db.taskDao().getUnfinishedTasks()
            entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshUnfinishedSync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
        } ?: run { dirtyUnfinished.set(true); return }
        if (writeVersion.get() == version) for (task in result) updateCache(task)
        unfinishedTasksCache = result
        dirtyUnfinished.set(false)
        if (writeVersion.get() != version) dirtyUnfinished.set(true)
    }

    /**
     * Same pattern as refreshAllAsync, over getRunningTasks.
     */
    private fun refreshRunningAsync() {
        if (!dirtyRunning.get()) return
        val db = ensureSetup()
        val version = writeVersion.get()
        callDbAsync {
            val entities = db.taskDao().getRunningTasks()
            val tasks = entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshRunningAsync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
            if (writeVersion.get() == version) for (task in tasks) updateCache(task)
            runningTasksCache = tasks
            dirtyRunning.set(false)
            if (writeVersion.get() != version) dirtyRunning.set(true)
        }
    }

    /**
     * Same pattern as refreshAllSync, over getRunningTasks.
     */
    private fun refreshRunningSync() {
        val db = ensureSetup()
        val version = writeVersion.get()
        val result = callDb {
            val entities = db.taskDao().getRunningTasks()
            entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshRunningSync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
        } ?: run { dirtyRunning.set(true); return }
        if (writeVersion.get() == version) for (task in result) updateCache(task)
        runningTasksCache = result
        dirtyRunning.set(false)
        if (writeVersion.get() != version) dirtyRunning.set(true)
    }

    /**
     * Same pattern as refreshAllAsync, over getCompletedTasks.
     */
    private fun refreshCompletedAsync() {
        if (!dirtyCompleted.get()) return
        val db = ensureSetup()
        val version = writeVersion.get()
        callDbAsync {
            val entities = db.taskDao().getCompletedTasks()
            val tasks = entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshCompletedAsync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
            if (writeVersion.get() == version) for (task in tasks) updateCache(task)
            completedTasksCache = tasks
            dirtyCompleted.set(false)
            if (writeVersion.get() != version) dirtyCompleted.set(true)
        }
    }

    /**
     * Same pattern as refreshAllSync, over getCompletedTasks.
     */
    private fun refreshCompletedSync() {
        val db = ensureSetup()
        val version = writeVersion.get()
        val result = callDb {
            val entities = db.taskDao().getCompletedTasks()
            entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshCompletedSync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
        } ?: run { dirtyCompleted.set(true); return }
        if (writeVersion.get() == version) for (task in result) updateCache(task)
        completedTasksCache = result
        dirtyCompleted.set(false)
        if (writeVersion.get() != version) dirtyCompleted.set(true)
    }

    /**
     * Same pattern as refreshAllAsync, over getFailedTasks.
     */
    private fun refreshFailedAsync() {
        if (!dirtyFailed.get()) return
        val db = ensureSetup()
        val version = writeVersion.get()
        callDbAsync {
            val entities = db.taskDao().getFailedTasks()
            val tasks = entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshFailedAsync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
            if (writeVersion.get() == version) for (task in tasks) updateCache(task)
            failedTasksCache = tasks
            dirtyFailed.set(false)
            if (writeVersion.get() != version) dirtyFailed.set(true)
        }
    }

    /**
     * Same pattern as refreshAllSync, over getFailedTasks.
     */
    private fun refreshFailedSync() {
        val db = ensureSetup()
        val version = writeVersion.get()
        val result = callDb {
            val entities = db.taskDao().getFailedTasks()
            entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "refreshFailedSync: Failed to convert task taskID=${entity.id}: error=${e.message}", e)
                    null
                }
            }
        } ?: run { dirtyFailed.set(true); return }
        if (writeVersion.get() == version) for (task in result) updateCache(task)
        failedTasksCache = result
        dirtyFailed.set(false)
        if (writeVersion.get() != version) dirtyFailed.set(true)
    }

    // ---- 读取方法 ----

    override fun getAllTasks(): List<OceanDLTask> {
        // A clean list is returned from memory on any thread.
        if (!dirtyAll.get()) return allTasksCache
        if (isMainThread()) {
            refreshAllAsync()
            // On the main thread a dirty read returns the previous list. On the very first call
            // that is the empty initial list, and the fresh result appears on a later call.
            return allTasksCache
        }
        // Off the main thread the caller waits for the query. If the query fails, the old list is
        // returned and the list stays dirty.
        refreshAllSync()
        return allTasksCache
    }

    override fun getUnfinishedTasks(): List<OceanDLTask> {
        if (!dirtyUnfinished.get()) return unfinishedTasksCache
        if (isMainThread()) {
            refreshUnfinishedAsync()
            return unfinishedTasksCache
        }
        refreshUnfinishedSync()
        return unfinishedTasksCache
    }

    override fun getRunningTasks(): List<OceanDLTask> {
        if (!dirtyRunning.get()) return runningTasksCache
        if (isMainThread()) {
            refreshRunningAsync()
            return runningTasksCache
        }
        refreshRunningSync()
        return runningTasksCache
    }

    override fun getCompletedTasks(): List<OceanDLTask> {
        if (!dirtyCompleted.get()) return completedTasksCache
        if (isMainThread()) {
            refreshCompletedAsync()
            return completedTasksCache
        }
        refreshCompletedSync()
        return completedTasksCache
    }

    override fun getFailedTasks(): List<OceanDLTask> {
        if (!dirtyFailed.get()) return failedTasksCache
        if (isMainThread()) {
            refreshFailedAsync()
            return failedTasksCache
        }
        refreshFailedSync()
        return failedTasksCache
    }

    /**
     * Has no cache of its own. On the main thread it filters allTasksCache, which may be stale, or
     * empty before the first refresh completes. Elsewhere it queries by status.dbValue. A failed
     * query returns an empty list, the same as no matches.
     */
    override fun getTasksByStatus(status: OceanDLTaskStatus): List<OceanDLTask> {
        val db = ensureSetup()
        if (isMainThread()) {
            refreshAllAsync()
            return allTasksCache.filter { it.status == status }
        }
        val result = callDb {
            val entities = db.taskDao().getTasksByStatus(status.dbValue)
            entities.mapNotNull { entity ->
                try { TaskConverter.toOceanDLTask(entity) }
                catch (e: Exception) {
                    logE(TAG, "getTasksByStatus: Failed to convert task taskID=${entity.id}: error=${e.message}")
                    null
                }
            }
        } ?: emptyList()
        // Loaded rows always overwrite the per-task maps here, with no writeVersion check.
        for (task in result) updateCache(task)
        return result
    }

    /**
     * A cache hit returns immediately. Writes update taskCacheById before they reach the database,
     * so a hit can be newer than the stored row.
     */
    override fun getTask(taskID: String): OceanDLTask? {
        // 快速返回缓存命中
        taskCacheById[taskID]?.let { return it }
        val db = ensureSetup()
        if (isMainThread()) {
            callDbAsync {
                val entity = db.taskDao().getTaskById(taskID)
                // A conversion failure here is caught and logged by callDbAsync.
                val task = entity?.let { TaskConverter.toOceanDLTask(it) }
                task?.let { updateCache(it) }
            }
            // On the main thread a cache miss returns null even if the row exists. The queued
            // lookup fills the cache, so a later call can hit.
            return null
        }
        // Off the main thread the lookup blocks. A conversion exception inside the block is
        // swallowed by callDb and comes back as null.
        val result = callDb {
            val entity = db.taskDao().getTaskById(taskID)
            val task = entity?.let { TaskConverter.toOceanDLTask(it) }
            task?.let { updateCache(it) }
            task
        }
        return result
    }

    override fun getTasksByURL(url: URL): OceanDLTask? {
        // 快速返回缓存命中
        val cachedId = taskIdByUrl[url.toString()]
        // Returns only when the URL maps to an ID that is still present in taskCacheById.
        cachedId?.let { taskCacheById[it] }?.let { return it }
        val db = ensureSetup()
        if (isMainThread()) {
            callDbAsync {
                val entity = db.taskDao().getTaskByUrl(url.toString())
                val task = entity?.let { TaskConverter.toOceanDLTask(it) }
                task?.let { updateCache(it) }
            }
            // Same main-thread behaviour as getTask: a miss returns null and warms the cache in
            // the background.
            return null
        }
        val result = callDb {
            val entity = db.taskDao().getTaskByUrl(url.toString())
            val task = entity?.let { TaskConverter.toOceanDLTask(it) }
            task?.let { updateCache(it) }
            task
        }
        return result
    }

    // ---- 写入方法（异步）----

    override fun saveTask(task: OceanDLTask) {
        // The maps are updated and the lists marked dirty before the insert is queued, so an
        // immediate getTask or getTasksByURL finds the task. The entity is built on the calling
        // thread. A failed insert is only logged, and the maps keep the task.
        val db = ensureSetup()
        updateCache(task)
        markDirty()
        val entity = TaskConverter.toTaskInfo(task)
        dbExecutor.execute {
            try { db.taskDao().insertTask(entity) }
            catch (e: Exception) {
                logE(TAG, "saveTask failed: taskID=${task.taskID}, error=${e.message}", e)
            }
        }
    }

    override fun updateTask(task: OceanDLTask) {
        val db = ensureSetup()
        // Same ordering as saveTask, ending in the DAO's updateTask.
        updateCache(task)
        markDirty()
        val entity = TaskConverter.toTaskInfo(task)
        dbExecutor.execute {
            try { db.taskDao().updateTask(entity) }
            catch (e: Exception) {
                logE(TAG, "updateTask failed: taskID=${task.taskID}, error=${e.message}", e)
            }
        }
    }

    override fun updateProgress(taskID: String, downloadedSize: Long) {
        val db = ensureSetup()
        // The timestamp is taken when the call is made, not when the queued write runs.
        val nowMs = System.currentTimeMillis()
        // Changes the cached task object in place. If the ID is not cached, nothing changes in
        // memory, but the database update is still queued.
        taskCacheById[taskID]?.downloadedSize = downloadedSize
        markDirty()
        dbExecutor.execute {
            try { db.taskDao().updateProgress(taskID, downloadedSize, nowMs) }
            catch (e: Exception) {
                logE(TAG, "updateProgress failed: taskID=$taskID, error=${e.message}", e)
            }
        }
    }

    override fun updateStatus(taskID: String, status: OceanDLTaskStatus) {
        val db = ensureSetup()
        val nowMs = System.currentTimeMillis()
        // A status change can move a task between the unfinished, running, completed and failed
        // lists, which markDirty covers by flagging all of them.
        taskCacheById[taskID]?.status = status
        markDirty()
        dbExecutor.execute {
            try { db.taskDao().updateStatus(taskID, status.dbValue, nowMs) }
            catch (e: Exception) {
                logE(TAG, "updateStatus failed: taskID=$taskID, status=$status, error=${e.message}", e)
            }
        }
    }

    /**
     * 初始化数据库
     * 
     * 如果上下文为空则抛出异常，否则初始化数据库
     */
    @Synchronized
    override fun setup() {
        // Synchronized with ensureSetup, so a reset and a first setup never interleave.
        if (isSetup) return

        // With no Context this throws, and because every public method calls ensureSetup, each of
        // them then throws too.
        val ctx = context ?: throw IllegalStateException("Context is required for database storage")
        // database is set before isSetup, so a non-null database is always present once isSetup is
        // true.
        database = DownloadDatabase.getInstance(ctx)
        isSetup = true
    }

    companion object {
        /**
         * Log tag used by every logE call in this class.
         */
        private const val TAG = "OceanDLDBTaskStorage"
    }
}
