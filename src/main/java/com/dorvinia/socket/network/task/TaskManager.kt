/*
 * Base class for managers that keep network tasks in a bounded priority queue and process them on
 * a coroutine loop. Subclasses call runLoop once to start it. The loop then scans the queue every
 * second, or at once when triggerSend signals. Each scan runs the subclass timeout hook, removes
 * the profiles it put in finished, then runs the start hook and removes those too. Request
 * encoding goes to the supplied network hook.
 */
package com.dorvinia.socket.network.task

import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import androidx.annotation.Keep
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.selects.onTimeout as onTimeoutAfter

@Keep
abstract class TaskManager(mNetHook: INetHook, context: CoroutineContext) : CoroutineScope {

    /**
     * What a subscriber of the network core hands a task manager (subscribe): the network hook and
     * the dynamic timeout it shares.
     */
    interface ITaskManager {
        fun useNetHook(): INetHook?
        fun useDynamicTimeout(): DynamicTimeout?
    }

    companion object {
        const val TIME_OUT_TASK_LIMIT = 2
        const val SCAN_INTERVAL = 1000L
    }

    /**
     * Adding a fresh SupervisorJob replaces any job in the given context, so a failing child
     * coroutine does not cancel the scan loop.
     */
    override val coroutineContext = context + SupervisorJob()

    private val TAG = TAGUtils.TAG_SNI + ".TaskManager"

    protected val mTaskStat: TaskStat = TaskStat(this::class.simpleName.toString())
    //TODO 待优化，传入参数中包含大小
    protected val mCodecBuf = ByteArrayOutputStream(1048576)

    /**
     * Rendezvous channel: each send suspends until the loop receives it, so triggers sent during a
     * scan wait instead of piling up.
     */
    protected val mTriggerChannel = Channel<Int>()

    // 先按优先级排序，优先级相同时按序号排序
    protected val mTaskList = BoundedPriorityBlockingQueue<TaskProfile>(64) { o1, o2 ->
        var ret = o1.task.priority - o2.task.priority
        // Smaller priority values lead. On a tie the sequence number decides, so with priorities 2
        // and 2 and seqNums 9 and 4, the profile numbered 4 sorts first.
        if (ret == 0) {
            ret = (o1.seqNum - o2.seqNum).toInt()
        }
        ret
    }

    protected val finished = mutableListOf<TaskProfile>()

    val mNetHook: INetHook = mNetHook

    open fun makeSureConnected() {
        NetUtil.info(NetUtil.logger, NetUtil.EVENTNET_TAG + " long link start conn")
    }

    abstract fun clearTasks()

    abstract fun redoTasks()

    abstract fun retryTasks(errtype: Int, errcode: Int, op_cmdid: Int, op_taskId: Int)

    // 启动某个task
    abstract fun startTask(task: Task): Boolean

    // 停止某个task
    abstract fun stopTask(id: Long): Boolean

    open fun NetworkChange(available: Boolean) {}

    open fun connectStatus(): Int = 0

    open fun getLongLinkConnectMonitor(): Any = ByteArray(1)

    open fun disconnect(status: Int) {}

    open fun ready(): Boolean = false

    open fun setReady(r: Boolean) {}

    open fun resetConnect() {}

    abstract fun runOnStartTask(mTaskList: Queue<TaskProfile>, finished: MutableList<TaskProfile>)

    abstract fun runOnTimeout(mTaskList: Queue<TaskProfile>, finished: MutableList<TaskProfile>)

    open fun taskCount() = 0

    open fun subscribe(status: Any) {}

    protected fun runLoop() {
        launch {
            while (true) {
                // Whichever comes first wins: a trigger scans immediately, otherwise a scan runs
                // after SCAN_INTERVAL ms without a trigger.
                select<Unit> {
                    mTriggerChannel.onReceive {
                        NetUtil.info(NetUtil.logger, "runLoop() mTriggerChannel onReceive, scan now.")
                        scan(mTaskList)
                    }
                    onTimeoutAfter(SCAN_INTERVAL) {
                        scan(mTaskList)
                    }
                }
            }
        }
    }

    protected fun triggerSend() {
        // Sent from its own coroutine because the send suspends until the loop receives, letting
        // the caller return immediately.
        launch {
            mTriggerChannel.send(0)
        }
    }

    private fun scan(mTaskList: Queue<TaskProfile>) {
        if (mTaskList.isEmpty()) return
        NetUtil.info(NetUtil.logger, TAG + ": It's time to scan Tasks!")
        mTaskStat.onNewRange(SCAN_INTERVAL)

        // 检查是否有超时了的Task
        runOnTimeout(mTaskList, finished)

        removeFinish(mTaskList, finished)
        // Cleared between phases so the start hook sees only profiles it adds itself; those stay
        // in the list until the next scan's clear.
        finished.clear()

        runOnStartTask(mTaskList, finished)

        removeFinish(mTaskList, finished)
    }

    fun hasTask(taskId: Long): Boolean{
        return mTaskList.find {
            // Linear search over the queue, widening each task's id to Long before comparing.
            taskId == it.task.taskId.toLong()
        } != null
    }

    fun removeFinish(sendList: Queue<TaskProfile>, finished: MutableList<TaskProfile>) {
        for (i in finished) {
            NetUtil.info(NetUtil.logger, "$TAG remove finished ,taskId=${i.task.taskId}, cmdId=${i.task.cmdId}")
        }
        sendList.removeAll(finished)
    }

    fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, baos: OutputStream, tag: String): Int {
        return mNetHook.req2Buf(taskId, cmdId, userContext, baos, tag)
    }
}
