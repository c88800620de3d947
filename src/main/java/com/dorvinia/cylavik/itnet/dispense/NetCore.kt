/*
 * Routes network tasks between a long-link task manager, a short-link task manager and a zombie
 * task manager, and reports every outcome through an INetHook. `init` must run first, since it
 * sets the hook, the dynamic timeout and the zombie manager that most methods use; the two task
 * managers are public nullable fields assigned from outside. `startTask` validates a task and
 * either caches it in `mWaiting` while networking is disabled or passes it to `startTaskImpl`,
 * which picks a channel from `channelSelect`. Failed results arrive through
 * `onTaskResultLong`/`onTaskResultShort` and are either parked in the zombie manager for later
 * `redoTasks` calls or handed to the hook.
 */
package com.dorvinia.cylavik.itnet.dispense

import android.os.Looper
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.Callback
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.cylavik.itnet.services.stn.NetCoreCallback
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.services.stn.ZombieTaskManager
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskManager
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils
import com.dorvinia.socket.network.util.hexToDec
import java.util.Queue
import java.util.concurrent.ArrayBlockingQueue

object NetCore : Callback, NetCoreCallback {
    var mLongLinkTaskManager: TaskManager? = null
    var mShortLinkTaskManager: TaskManager? = null

    private lateinit var source: NetSource

    const val kFastSendUseLonglinkTaskCntLimit = 0

    private var mEnableNet = false

    private lateinit var mNetHook: INetHook

    private lateinit var mZombieTaskManager: ZombieTaskManager

    lateinit var mDynamicTimeout: DynamicTimeout

    /**
     * Holds tasks submitted while `mEnableNet` is false; capacity is 32, and
     * `ArrayBlockingQueue.add` throws IllegalStateException when a 33rd task is cached.
     */
    private var mWaiting: Queue<Task> = ArrayBlockingQueue(32)

    // 初始化长连OPs
    private fun initLongLinkOps() {
        // Fills the shared set only once: when it is already non-empty, the configured ops are not
        // converted again, which avoids duplicates on repeated `init` calls.
        if (NetSource.getMustLongLinkOps().isNullOrEmpty()) {
            val longLinkOps = NetSource.allNetConf.longLink.longLinkOps
            if (!longLinkOps.isNullOrEmpty()) {
                for (op in longLinkOps) {
                    NetSource.getMustLongLinkOps().add(hexToDec(op))
                }
            }
        }
    }

    // 清理所有任务
    fun clearTasks() {
        mLongLinkTaskManager?.clearTasks()
        mZombieTaskManager.clearTasks()
        mWaiting.clear()
        mShortLinkTaskManager?.clearTasks()
    }

    /**
     * Maps the long-link status to two logged values: 3 returns without logging; 4 logs longlink=2
     * and all=0; 0 or 1 log 1 and 1; 2 logs 2 and 2; null or any other value logs all=0 with the
     * raw value.
     */
    internal fun connStatusCallBack() {
        var conn_status = mLongLinkTaskManager?.connectStatus()
        var conn_status_ret = 0

        if (conn_status == 3) {
            return
        }

        if (conn_status == 4) {
            conn_status = 2
        } else if (conn_status == 0 || conn_status == 1) {
            conn_status = 1
            conn_status_ret = 1
        } else if (conn_status == 2) {
            conn_status_ret = 2
        }

        NetUtil.info(NetUtil.logger, "reportNetConnectInfo all_connstatus=$conn_status_ret, longlink_connstatus=$conn_status")
    }

    fun enableNet(enable: Boolean) {
        NetUtil.info(NetUtil.logger, "enableNet=$enable")
        // Repeated calls with the same value do nothing, so cached tasks are replayed at most once
        // per enable.
        if (enable == mEnableNet) {
            return
        }
        mEnableNet = enable
        if (!mEnableNet) {
            // Disabling drops cached tasks along with every task held by the managers.
            clearTasks()
        } else {
            // Cached tasks skip `startTask` validation here because it already ran before they
            // were queued.
            for (i in mWaiting) {
                startTaskImpl(i)
            }
            mWaiting.clear()

            // Runs after `mEnableNet` is set, because `onNetworkChange` returns early while
            // networking is disabled.
            onNetworkChange(true)
        }
    }

    /**
     * Checks the waiting queue, then the long, zombie and short managers; the final `!!` requires
     * the short-link manager to be assigned when no earlier check matches.
     */
    fun hasTask(taskId: Int): Boolean {
        for (i in mWaiting) {
            if (taskId == i.taskId) {
                return true
            }
        }
        mLongLinkTaskManager?.let {
            if (it.hasTask(taskId.toLong())) {
                return true
            }
        }
        if (mZombieTaskManager.hasTask(taskId)) {
            return true
        }
        return mShortLinkTaskManager?.hasTask(taskId.toLong())!!
    }

    /**
     * Must run before any method that reads the lateinit fields `mNetHook`, `mZombieTaskManager`
     * or `mDynamicTimeout`, or those reads throw UninitializedPropertyAccessException.
     */
    internal fun init(looper: Looper, netSource: NetSource, hook: INetHook) {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Logs the message of any uncaught exception, then passes it on to the handler that was
        // installed before, so existing crash handling still runs.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            NetUtil.info(NetUtil.logger, "UncaughtExceptionHandler:,the message is ${e.message}")
            previousHandler?.uncaughtException(t, e)
        }

        mNetHook = hook

        source = netSource

        initLongLinkOps()

        mDynamicTimeout = DynamicTimeout(hook)

        // Subscribes only if a long-link manager is already assigned; the subscriber gives that
        // manager this object's hook and dynamic timeout.
        mLongLinkTaskManager?.subscribe(NetCoreInitSubscriber(this))

        mZombieTaskManager = ZombieTaskManager(looper, this)
    }


    override fun onLongLinkConnStatusChange(status: Pair<Int, String>) {
        // Status 2 is the connected state, also checked in `startTaskImpl`, so parked zombie tasks
        // are retried as soon as the link comes up.
        if (2 == status.first) {
            mZombieTaskManager.redoTasks()
        }

        connStatusCallBack()
    }

    fun onNetworkChange(forceChange: Boolean) {
        if (!mEnableNet) {
            return
        }

        // Resets timeout state first, then notifies the long link, and then retries zombie and
        // short-link tasks on the new network.
        mDynamicTimeout.resetStatus()

        mLongLinkTaskManager?.NetworkChange(forceChange)

        mZombieTaskManager.redoTasks()

        mShortLinkTaskManager?.redoTasks()
    }

    override fun onTaskResultLong(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long): Int {
        // A success (errType 0) or failHandle -14 is reported at once; other failures are parked
        // in the zombie manager unless they come from source 3, and 0 is returned when parking
        // succeeds.
        if (errType == 0 || failHandle == -14) {
            return mNetHook.onTaskEndLong(task.taskId, task.cmdId, task.userContext, errType, errCode)
        }

        return if (3 != from && mZombieTaskManager.saveTask(task, taskCostTime)) {
            0
        } else {
            mNetHook.onTaskEndLong(task.taskId, task.cmdId, task.userContext, errType, errCode)
        }
    }

    override fun onTaskResultShort(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long): Int {
        // Same as the long-link path, except that errType -15 is also reported at once instead of
        // being parked.
        if (errType == 0 || failHandle == -14 || errType == -15) {
            return mNetHook.onTaskEndShort(task.taskId, task.cmdId, task.userContext, errType, errCode)
        }

        return if (3 != from && mZombieTaskManager.saveTask(task, taskCostTime)) {
            0
        } else {
            mNetHook.onTaskEndShort(task.taskId, task.cmdId, task.userContext, errType, errCode)
        }
    }

    fun ready(): Boolean {
        return mLongLinkTaskManager?.ready() ?: false
    }

    fun redoTasks() {
        // Forces a full reconnect, disconnecting with argument 10000 and then reconnecting, before
        // every manager retries its tasks.
        mLongLinkTaskManager?.disconnect(10000)
        mLongLinkTaskManager?.makeSureConnected()
        mLongLinkTaskManager?.redoTasks()
        mZombieTaskManager.redoTasks()
        mShortLinkTaskManager?.redoTasks()
    }

    override fun retryTasks(errType: Int, errCode: Int, fromLongLink: Int, requestSeq: Int) {
        mShortLinkTaskManager?.retryTasks(errType, errCode, fromLongLink, requestSeq)
        mLongLinkTaskManager?.retryTasks(errType, errCode, fromLongLink, requestSeq)
    }

    fun setReady(ready: Boolean) {
        mLongLinkTaskManager?.setReady(ready)
    }

    override fun startReset() {
        LogUtils.info(TAGUtils.TAG_ITNET.toString(), "startReset() reset connect")
        mLongLinkTaskManager?.resetConnect()
        mLongLinkTaskManager?.disconnect(10000)
    }

    /**
     * Rejections are all reported through `onTaskEndLong` with errType 2: invalid fields give -12,
     * no channel gives -5, and no network with the long link not connected gives -6.
     */
    override fun startTask(task: Task) {
        if (!validAndInitDefault(task)) {
            mNetHook.onTaskEndLong(task.taskId, task.cmdId, task.userContext, 2, -12)
            return
        }

        if (0 == task.channelSelect) {
            mNetHook.onTaskEndLong(task.taskId, task.cmdId, task.userContext, 2, -5)
            return
        }

        if (task.networkStatusSensitive) {
            // 判断当前网络是否可用
            if (-1 == mNetHook.getNetInfo()) {
                if (mLongLinkTaskManager?.connectStatus() != 2) {
                    mNetHook.onTaskEndLong(task.taskId, task.cmdId, task.userContext, 2, -6)
                    return
                }
            }
        }

        if (!mEnableNet) {
            NetUtil.info(NetUtil.logger, "Network not enable yet, cache it!")
            mWaiting.add(task)
            return
        }

        startTaskImpl(task)
    }

    internal fun startTaskImpl(task: Task) {
        val connectStatus = mLongLinkTaskManager?.connectStatus()

        // Warms up the long link only when it is not connected, the task allows it (bit 2), and
        // the app has been in the foreground for at most 15 minutes (900000 ms).
        if ((connectStatus != 2) && ((task.channelSelect and 2) != 0)
                && ActiveLogic.foreground && NetUtil.now() - ActiveLogic.lastForegroundChangeTime() <= 15 * 60 * 1000L) {
            mLongLinkTaskManager?.makeSureConnected()
        }

        // Commands listed as must-long-link override any channel choice and are forced onto the
        // long link.
        if (NetSource.getMustLongLinkOps().contains(task.cmdId)) {
            NetUtil.info(NetUtil.logger, "EVENT_NET  走的是长链接:${task.cmdId}")
            task.channelSelect = 2
        }
        NetUtil.info(NetUtil.logger, "EVENT_NET  task.channelSelect is ${task.channelSelect}")

        var useChannel = -1
        // 2 means long link, 1 short link, 3 either; any other value fails. `useChannel` records 1
        // for long and 2 for short, and stays -1 when nothing was tried.
        val start_ret = when (task.channelSelect) {
            2 -> {
                if (mLongLinkTaskManager == null) {
                    false
                } else {
                    useChannel = 1
                    mLongLinkTaskManager!!.startTask(task)
                }
            }
            1 -> {
                useChannel = 2
                mShortLinkTaskManager!!.startTask(task)
            }
            3 -> {
                // Long link only when connected and, for channel strategy 1, not busy
                val useLong = (mLongLinkTaskManager?.connectStatus() == 2) && (task.channelStrategy != 1 || (mLongLinkTaskManager?.taskCount() ?: 0) <= 0)
                if (useLong) {
                    if (mLongLinkTaskManager == null) {
                        false
                    } else {
                        useChannel = 1
                        mLongLinkTaskManager!!.startTask(task)
                    }
                } else {
                    useChannel = 2
                    mShortLinkTaskManager!!.startTask(task)
                }
            }
            else -> {
                false
            }
        }

        // A failed start is reported as (2, -3) through the hook that matches the channel tried;
        // with `useChannel` -1, no callback fires.
        if (!start_ret) {
            NetUtil.info(NetUtil.logger, "taskId=" + task.taskId + ";cmdId=" + task.cmdId + ", error starttask (2, -3)")
            when (useChannel) {
                1 -> {
                    NetUtil.info(NetUtil.logger, " start 失败，回调长链接")
                    mNetHook.onTaskEndLong(task.taskId, task.cmdId, task.userContext, 2, -3)
                }
                2 -> {
                    NetUtil.info(NetUtil.logger, " start 失败，回调短链接")
                    mNetHook.onTaskEndShort(task.taskId, task.cmdId, task.userContext, 2, -3)
                }
            }
        } else {
            mZombieTaskManager.onNetCoreStartTask()
        }
    }

    fun stopTask(taskId: Int): Int {
        // Returns where the task was found: 2 for short link, 1 for long link, 3 for zombie, -1
        // for none; the short-link manager must be assigned.
        if (mShortLinkTaskManager!!.stopTask(taskId.toLong())) return 2

        if (mLongLinkTaskManager?.stopTask(taskId.toLong()) == true) return 1

        return if (mZombieTaskManager.stopTask(taskId)) {
            3
        } else {
            NetUtil.info(NetUtil.logger, "task not found taskId=$taskId")
            -1
        }
    }

    /**
     * Rejects serverProcessCost above 120000 or retryCount above 30, caps totalTimeout at 600000
     * ms, and turns a negative retryCount into 2.
     */
    internal fun validAndInitDefault(task: Task): Boolean {
        if (120000 < task.serverProcessCost) return false
        if (30 < task.retryCount) return false
        if (600000L < task.totalTimeout) {
            task.totalTimeout = 600000L
        }

        // Without a cgi, the short-link bit is cleared: channelSelect 3 becomes 2, and 1 becomes
        // 0, which `startTask` then rejects with -5.
        if ((task.channelSelect and 1) != 0) {
            if (task.cgi.isNullOrEmpty()) {
                task.channelSelect = task.channelSelect and 1.inv()
            }
        }

        if (task.retryCount < 0) {
            task.retryCount = 2
        }

        return true
    }

    override fun onLongLinkNetworkError(errType: Int, errCode: Int, ip: String?, port: Int) {
        // Only errType 0 triggers a zombie retry; other long-link errors are ignored here.
        if (errType == 0) {
            mZombieTaskManager.redoTasks()
        }
    }

    private class NetCoreInitSubscriber(private val owner: NetCore) : TaskManager.ITaskManager {
        override fun useNetHook(): INetHook? {
            return owner.mNetHook
        }

        override fun useDynamicTimeout(): DynamicTimeout? {
            return owner.mDynamicTimeout
        }
    }
}
