/*
 * Queues tasks for a long-lived connection and drives them through encoding, sending, timeout
 * checks and response handling. addTask and connection events call scheduleLoop, which starts a
 * timer on the looper; each tick runs scanAll, which first expires timed-out tasks through
 * checkTimeouts and then encodes and sends idle tasks through sendPending. LongLink reports
 * progress back through the overridden callbacks, and responses are decoded by the net hook. Every
 * outcome goes through completeTask, which either decrements the task's retry count and keeps it
 * queued or reports it and collects it into a list. removeFinished must then run on that list,
 * because completeTask never removes anything from the queue itself. Retry pacing, per-connection
 * failure counts and the report flag are fields shared by all of these paths.
 */
package com.dorvinia.cylavik.itnet2.service.stn

import android.os.Looper
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.cylavik.itnet.util.NetworkStatusUtil
import com.dorvinia.cylavik.itnet.util.NetworkUtil
import com.dorvinia.cylavik.itnet2.remote.AbstractTaskWrapper
import com.dorvinia.cylavik.itnet2.utils.BoundedQueue
import com.dorvinia.cylavik.itnet2.utils.ItNetCoroutines
import com.dorvinia.cylavik.itnet2.utils.ItNetUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.BitSet
import java.util.LinkedHashSet
import java.util.Queue
import java.util.concurrent.TimeUnit

/**
 * Receives send, decode, receive and connect-error events from the LongLink built in init, because
 * this instance is passed to it as its callback.
 */
class LongLinkTaskManager(private val mLooper: Looper,
                          netSource: ItNetConfigManager,
                          activeLogic: ActiveLogic,
                          private val mDynamicTimeout: DynamicTimeout,
                          private val mNetHook: INetHook,
                          private val mLongCallback: LongLinkCallback
) : LongLink.LongLinkCallback {

    /**
     * Upward channel to the owner. The value returned by onReport becomes the result of a
     * successful, non-immediate task that was added to the link.
     */
    interface LongLinkCallback {
        fun onReport(longlink: Int, err: Int, ext2: Int, A1Id: Int, profile: Task, curtime: Long): Int
        fun onResult(errType: Int, errCode: Int, errMsg: String?, failHandler: Int)
        fun onTaskRemoved(mTask: Task)
    }

    /**
     * Failures counted by trackConnFailure on the current connection. At 2 or more, failTasks
     * disconnects and clears it, and a successful packet or a status-2 event also clears it.
     */
    private var mFailCount = 0
    /**
     * Stamped by failTasks. Together with mRetryInterval it decides in sendPending whether tasks
     * that were already retried may go out again.
     */
    private var mLastSendTime = 0L
    /**
     * Set to 3000 ms after a failure whose errType is not 2 while tasks remain. It goes back to 0
     * after a success, a redo or an errA1Code of -12, and 0 lets every task send at once.
     */
    private var mRetryInterval = 0L

    /**
     * Heartbeat id seen at the last send. When it differs from the id a task is sent on,
     * mTaskReportFlag is raised.
     */
    private var mLastConnId = 0L
    private var mTaskReportFlag = false
    /**
     * Goes up on each non-success completion and back to 0 on a success.
     */
    private var mTaskFailCount = 0L

    /**
     * Earliest time the next timeout check may run, which keeps checkTimeouts to at most once per
     * second whatever the tick rate.
     */
    private var mCurTime = 0L
    /**
     * Starts out disposed, so the first scheduleLoop(false) call starts a timer.
     */
    private var mScanTimer: Disposable = DisposableHelper.DISPOSED
    /**
     * Bits indexed by cmdId, set on each successful packet and read by trackConnFailure. A
     * negative cmdId makes BitSet throw, and ids above the initial size make the set grow.
     */
    private val mFinishedList = BitSet(65535) // bit比较省内存
    private var mStatistics: Statistics = Statistics.DEFAULT
    /**
     * Subscription for the periodic push started on status 2. It is disposed on every status
     * change.
     */
    private var mDisposable: Disposable = DisposableHelper.DISPOSED
    //队列设置
    private val mTaskList: Queue<TaskProfile>
    //发送ByteArray信息的BufferArray
    private val mWriteBufferByteArray = ByteArrayOutputStream(1048576)//1024K的byteArray
    private val mLongLink: LongLink
    private val mNetworkState: NetworkState

    init {
        // Built with 64 and an empty block. addTask ignores the result of add.
        mTaskList = BoundedQueue<TaskProfile>(64) { }
        mLongLink = LongLink(netSource, mNetHook, this, ItNetCoroutines.coroutineContext)
        // Status pairs from LongLink drive onLonkLinkStatus, which reads only the first element.
        mLongLink.stateSubject.subscribe(::onLonkLinkStatus)
        mNetworkState = NetworkState(mLongLink, activeLogic, mNetHook)
    }

    fun getNetworkState() : NetworkState {
        return mNetworkState
    }

    fun getTaskCount() : Int {
        return mTaskList.size
    }

    private fun resetFailCount() {
        mFailCount = 0
    }

    private fun isTooManyFailures() : Boolean {
        return mFailCount >= 2
    }

    /**
     * Runs on status 3. Every task's state is zeroed, and each task already added to the link is
     * completed with errType 2 and errA1Code -1. Because -1 is neither -14 nor -15, a task with
     * retry 2 drops to 1 and stays queued, while one at 0 is reported and removed.
     */
    fun redoTasks() {
        val redoTasks = ArrayList<TaskProfile>()
        for (task in mTaskList) {
            task.state = 0
            if (task.isAdded) {
                ItNetUtils.logger.info("task redo, taskId={};cmdId={}", task.task.taskId, task.task.cmdId)
                completeTask(redoTasks, task, 2, -7, -1, mLongLink.heartBeat)
                // Runs whether the task was kept for retry or collected for removal.
                task.reset()
            }
        }
        mTaskList.removeAll(redoTasks)
        mRetryInterval = 0
        // Starts the timer only if none is running, since the retry interval was just cleared.
        scheduleLoop(false)
    }

    /**
     * Releases the link first, then drops the queued tasks and stops both the scan timer and the
     * periodic push.
     */
    fun release() {
        mLongLink.release()
        mTaskList.clear()
        mScanTimer.dispose()
        mDisposable.dispose()
    }

    /**
     * Links the task to its new profile before queuing it. The forced reschedule replaces any
     * running timer, so a scan starts right away, and the method returns true whatever the queue
     * does with the item.
     */
    fun addTask(task: Task): Boolean {
        val item = TaskProfile(task)
        task.profile = item
        mTaskList.add(item)
        mStatistics.recordAdd()
        scheduleLoop(true)
        return true
    }

    /**
     * Compares the Long id with the Int task id widened to Long and removes only the first match.
     * The link is told about the id before the task leaves the queue, and the cancel is counted
     * even when nothing matches.
     */
    fun cancelTask(taskId: Long): Boolean {
        mStatistics.recordCancel()
        val it = mTaskList.iterator()
        while (it.hasNext()) {
            if (taskId == it.next().task.taskId.toLong()) {
                mLongLink.isTimeout(taskId)
                it.remove()
                return true
            }
        }
        return false
    }

    fun hasTask(taskId: Long): Boolean {
        for (task in mTaskList) {
            if (taskId == task.task.taskId.toLong()) {
                return true
            }
        }
        return false
    }

    /**
     * Walks the queue in order and sends only tasks not yet added to the link. index counts the
     * tasks that reached the end of the loop body, either already in flight or just sent. It is
     * passed to computeTimeout, so each earlier in-flight task adds one unit to this task's
     * timeout.
     */
    private fun sendPending(queue: Queue<TaskProfile>, removedTask: MutableList<TaskProfile>) {
        var setNotSending = false
        val startSend = ItNetUtils.currentTime()
        // Computed once per pass. For example, with the last send at 10000, an interval of 3000
        // and a current time of 12000, 2000 < 3000 makes it false, so retried tasks wait.
        val canSend = startSend - mLastSendTime >= mRetryInterval
        var index = 0
        var authResult = 0
        var notifyStatus = 0
        for (task in queue) {
            // Stamped on every task visited, including ones already in flight.
            task.sendTime = ItNetUtils.currentTime()
            //如果任务的状态是idle,也就是任务还未开始发送。
            if (!task.isAdded) {
                //已重试过的任务需等到重试间隔过后再发送
                if (task.task.maxRetry > task.retry && !canSend) {
                    continue
                }
                if (task.task.needAuth) {
                    // The hook is asked only once per pass, and its answer is reused for every
                    // later auth-requiring task in the same pass.
                    if (!setNotSending) {
                        setNotSending = true
                        val result = mNetHook.checkAuthed(false)
                        authResult = result.first
                        notifyStatus = result.second
                    }
                    // Only logged here. Whether the task is held back depends on notifyStatus
                    // alone.
                    if (0 == authResult || 3 == authResult) {
                        ItNetUtils.logger.error("Should not send auth op before login! taskId={};cmdId={}", task.task.taskId, task.task.cmdId)
                    }
                    // Statuses 0 and 1 leave the task queued for a later pass. Status 3 fails it
                    // with errA1Code -14, which skips all remaining retries.
                    if (0 == notifyStatus || 1 == notifyStatus) {
                        ItNetUtils.logger.info("Auth pending, taskId={};cmdId={}", task.task.taskId, task.task.cmdId)
                        continue
                    } else if (3 == notifyStatus) {
                        completeTask(removedTask, task, 2, -10, -14, mLongLink.heartBeat)
                        continue
                    }
                }

                //网络检测
                if (!mNetworkState.isConnected()) {
                    // A task that was bound to a connection before is completed with -11, which
                    // allows a retry if any remain. The return then ends the pass, so no later
                    // task in the queue is tried until the next tick.
                    if (0L != task.connId()) {
                        completeTask(removedTask, task, 2, -14, -11, mLongLink.heartBeat)
                    }
                    ItNetUtils.logger.info("connecting, delay. taskId={};cmdId={}", task.task.taskId, task.task.cmdId)
                    return
                }
                mWriteBufferByteArray.reset()
                //设置任务的发送时间
                task.stats.setFirstSendTime(ItNetUtils.currentTime())
                mStatistics.recordStart(task.stats.endTime, task.startTime())
                //编码请求数据
                val result = encodeRequest(task.task.taskId, task.task.cmdId, task.task.request, mWriteBufferByteArray, 2)
                // Any non-zero encode result is final, because errA1Code -14 bypasses the retry
                // branch in completeTask.
                if (result != 0) {
                    completeTask(removedTask, task, 4, 0, -14, mLongLink.heartBeat)
                    continue
                } else {
                    if (0L != task.connId()) {
                        // A task once bound to a different connection is finished with -14 instead
                        // of being resent on the new one.
                        if (mLongLink.heartBeat.getId() != task.connId()) {
                            completeTask(removedTask, task, 2, -14, -14, mLongLink.heartBeat)
                            continue
                        }
                    }
                    // Wraps a copy of the encoded bytes, so the buffer can be reset for the next
                    // task.
                    val buffer = ByteBuffer.wrap(mWriteBufferByteArray.toByteArray())
                    // The dynamic timeout status is used both to pick the formula in
                    // computeTimeout and, just below, as the wait count when no hint is given.
                    task.stats.setTimeout(computeTimeout(task.task.timeoutHint, buffer.remaining().toLong(), index, mDynamicTimeout.status))
                    task.setWaitCount( if (0 >= task.task.timeoutHint) mDynamicTimeout.status else 1)
                    // Adds a fixed transfer allowance to the current first-packet timeout; see
                    // computeBufferTimeout for the numbers.
                    task.stats.setFirstPkgTimeout(computeBufferTimeout(task.stats.firstPkgTimeout))
                    task.stats.setRequestSize(buffer.remaining())
                    // The send result becomes isAdded. The connection id is recorded next even
                    // when the send failed.
                    task.setAdded(mLongLink.send(task.task, buffer))
                    task.setConnId(mLongLink.heartBeat.getId())

                    //连接ID变化后，标记需要在收到响应时上报网络信息
                    if (mLastConnId != task.connId()) {
                        // Consumed by the first successful response in onPacketReceived, which
                        // then sends the network report.
                        mTaskReportFlag = true
                        mLastConnId = task.connId()
                    }
                    // A failed add leaves isAdded false, so a later pass encodes and sends the
                    // task again, and it does not advance index.
                    if (!task.isAdded) {
                        ItNetUtils.logger.warn("task add into LongLink readwrite fail taskId={};cmdId={}", task.task.taskId, task.task.cmdId)
                        continue
                    } else {
                        ItNetUtils.logger.info("task add into LongLink readWrite taskId={};cmdId={}, size={}, timeout(firstPkg={}, rw={}, task={}), retry={}, curTime={}, startTaskTime={},", task.task.taskId, task.task.cmdId, task.stats.requestSize, task.stats.firstPkgTimeout, task.stats.readWriteTimeout, task.timeout, task.retry, startSend, task.startTime())
                        // Immediate tasks are completed as successes right after sending. This
                        // clears the retry interval, and they keep errCode 0 as their result
                        // instead of the onReport value.
                        if (task.task.immediate) {
                            completeTask(removedTask, task, 0, 0, 0, mLongLink.heartBeat)
                        }
                        // The avalanche check runs once per task. A false answer aborts the whole
                        // pass, leaving the remaining tasks for later ticks.
                        if (!task.markedFlowControl()) {
                            task.markFlowControl(true)
                            if (!mNetHook.avalancheCheck(task.task, mWriteBufferByteArray.size())) {
                                ItNetUtils.logger.warn("Flow control break loop")
                                return
                            }
                        }
                    }
                }
            }
            index++
        }
    }

    /**
     * Timeouts are handled before sending, so tasks that just expired are removed instead of being
     * resent. Clearing the list keeps the send phase from removing and logging the same tasks
     * again.
     */
    private fun scanAll(queue: Queue<TaskProfile>) {
        ItNetUtils.logger.info("It's time to scan taskList!")

        val removedTask = ArrayList<TaskProfile>()
        checkTimeouts(queue, removedTask)
        removeFinished(queue, removedTask)

        removedTask.clear()
        sendPending(queue, removedTask)
        removeFinished(queue, removedTask)
    }

    /**
     * Handles two separate limits. A task in flight whose time since stats.sendStart reaches
     * readWriteTimeout is only collected, with -502. For example, 20000 - 15000 = 5000 >= 4000
     * triggers it. A task whose time since startTime reaches its total timeout is finished at once
     * with -15, which allows no retry.
     */
    private fun checkTimeouts(queue: Queue<TaskProfile>, removedTask: MutableList<TaskProfile>) {
        val curTime = ItNetUtils.currentTime()
        if (curTime >= mCurTime) {
            mCurTime = curTime + 1000
            var doReset = 0
            var halfConnected = false
            val timeouts = mutableListOf<Int>()
            for (task in queue) {
                if (task.isAdded && 0L < task.stats.sendStart && curTime - task.stats.sendStart >= task.stats.readWriteTimeout) {

                    ItNetUtils.logger.info("task read-write timeout, taskId={};cmdId={}, startSendTime={}, readWriteTimeOut={}", task.task.taskId, task.task.cmdId, task.stats.sendStart, task.stats.readWriteTimeout)

                    doReset = -502
                    timeouts.add(task.task.taskId)
                }
                if (curTime - task.startTime() >= task.timeout) {
                    ItNetUtils.logger.info("task timeout, taskId={};cmdId={}, startSendTime={}, curTime={}, timeout={}", task.task.taskId, task.task.cmdId, task.stats.sendStart, curTime, task.timeout)
                    completeTask(removedTask, task, 2, -1, -15, mLongLink.heartBeat)
                    halfConnected = true
                    // Each total timeout adds to the link's own fail counter, which is checked
                    // against 10 below.
                    mLongLink.failCount.incrementAndGet()
                    timeouts.add(task.task.taskId)
                }
            }
            removeFinished(queue, removedTask)
            val timeoutsCopy = timeouts.toIntArray()
            if (doReset != 0) {
                mDynamicTimeout.CgiTaskStatistic("", -1, 0L)
                // failAll true limits this to tasks still in flight. errA1Code -10 sends them
                // through trackConnFailure and still allows a retry if one remains.
                failTasks(queue, 3, doReset, -10, true, *timeoutsCopy)
                mLongCallback.onResult(3, doReset, mLongLink.heartBeat.getErrMsg(), mLongLink.heartBeat.getErrCode())
            } else if (halfConnected) {
                // Tasks listed here were already removed above, but failTasks still stamps
                // mLastSendTime and may set the 3000 ms retry delay.
                failTasks(queue, 3, -1, -1, true, *timeoutsCopy)
            }
            // After 10 counted timeouts the link state is reset, it disconnects with 10020 and it
            // reconnects.
            if (mLongLink.failCount.get() >= 10) {
                ItNetUtils.logger.info("mTaskTimeoutCount>10,reset connect")
                mLongLink.resetState()
                mLongLink.disconnect(10020)
                mLongLink.makeSureConnected()
            }
        }
    }

    /**
     * Returns the link itself, not a boolean.
     */
    fun hasLongLink(): LongLink {
        return mLongLink
    }

    /**
     * A forced call disposes the running timer and starts a new one, so only one scan timer exists
     * at a time. The block advances statistics by 1000 ms, scans, and returns whether tasks
     * remain.
     */
    private fun scheduleLoop(force: Boolean) {
        if (force || mScanTimer.isDisposed) {
            val synList = mTaskList

            mScanTimer.dispose()
            mScanTimer = ItNetUtils.schedule(0, 1000, mLooper) {
                mStatistics.tick(1000L)
                scanAll(synList)
                !synList.isEmpty()
            }
        }
    }

    /**
     * Counts only failures of tasks sent on the current heartbeat connection. If the same cmdId
     * had succeeded before, the count jumps to 3, so the next check in failTasks disconnects after
     * a single failure.
     */
    private fun trackConnFailure(task: TaskProfile) {
        if (task.connId() == mLongLink.heartBeat.getId()) {

            if (mFinishedList.get(task.task.cmdId)) {
                //之前发送该cmd已经成功，那么可能是事务已经提交了，但响应时发生了rst
                mFailCount = 2
            }
            mFailCount++
        }
    }

    ////////////////////
    /////////////hook/////
    ////////////////////

    private fun encodeRequest(taskId: Int, cmdId: Int, request: Any?, data: OutputStream, flag: Int): Int {
        // A non-zero return from the hook is treated by sendPending as an encode failure.
        return mNetHook.req2Buf(taskId, cmdId, request, data, flag)
    }

    /**
     * Returns false when the task is kept for another try, with retry decremented and the task
     * marked sent. Returns true when it is reported and put into removedTasks. For example, a task
     * with retry 1 that fails with errType 2 and -1 drops to retry 0 and stays queued; its next
     * failure is forced to -14 and finalized.
     */
    private fun completeTask(removedTasks: MutableList<TaskProfile>, task: TaskProfile, errType: Int, errCode: Int, errA1Code: Int, longlinkstatus: ConnectionState): Boolean {
        var addResult = true
        task.stats.setConnState(longlinkstatus)
        if (errType == 0) {
            mRetryInterval = 0
            mTaskFailCount = 0
        } else {
            mTaskFailCount += 1
        }
        val curTime = ItNetUtils.currentTime()
        var realErrA1Code = errA1Code

        // Runs before the retry decision, so a connection failure is counted even when the task
        // will be retried.
        if (realErrA1Code == -10) {
            trackConnFailure(task)
        }
        //重试次数用完，不再重试
        if (task.retry <= 0) {
            realErrA1Code = -14
        }
        if (task.retry > 0 && errType != 0 && -14 != realErrA1Code && -15 != realErrA1Code) {
            task.retry--
            task.stats.setStatus(errType)
            task.stats.setErrCode(errCode)
            task.markSent()

            addResult = false
        } else {
            task.setCompleteTime(curTime)
            // The last argument is the time elapsed since the task started, not a clock value.
            val errcode = mLongCallback.onReport(1, errType, errCode, realErrA1Code, task.task, curTime - task.startTime())

            // Only a successful task that is not immediate and was added to the link takes the
            // callback's return value. All others keep errCode.
            task.setResult(if (!task.task.immediate && task.isAdded && 0 == errType) {
                errcode
            } else {
                errCode
            })

            task.errType = errType
            task.stats.setStatus(errType)
            task.stats.setErrCode(errCode)
            task.markSent()
            task.task.extra = null

            mStatistics.recordSend(task.completeTime(), task.startTime())
            removedTasks.add(task)
        }
        return addResult
    }

    /**
     * Ids are deduplicated into a set. With failAll true only tasks already added to the link are
     * failed, and with false every listed task is failed. Afterwards the pacing and disconnect
     * rules below apply whether or not any task matched.
     */
    private fun failTasks(queue: Queue<TaskProfile>, errType: Int, errCode: Int, errA1Code: Int, failAll: Boolean, vararg taskIds: Int) {
        val removedTasks = ArrayList<TaskProfile>()
        val failTaskIds = LinkedHashSet<Int>()
        for (id in (taskIds)) {
            failTaskIds.add(id)
        }

        for (task in queue) {
            if (failAll && !task.isAdded) {
                continue
            }
            if (failTaskIds.contains(task.task.taskId)) {
                completeTask(removedTasks, task, errType, errCode, errA1Code, mLongLink.heartBeat)
            }
        }
        removeFinished(queue, removedTasks)
        mLastSendTime = ItNetUtils.currentTime()

        // errType 2 failures never add a retry delay, and an empty queue needs none.
        if (2 != errType && !queue.isEmpty()) {
            mRetryInterval = 3000
        }

        // -12 drops the connection with 10007 and lets queued tasks resend immediately.
        if (-12 == errA1Code) {
            mLongLink.disconnect(10007)
            mRetryInterval = 0
        }

        if (isTooManyFailures()) {
            mLongLink.disconnect(10016)
            resetFailCount()
        }

    }

    ////////////////////////
    ///////////////longlinkcallback////
    //////////////////////
    override fun onConnectError(profile: Int) {
        val task = findTask(profile)
        if (task != null) {
            task.setSendEndTime(ItNetUtils.currentTime())
            ItNetUtils.logger.info("profile.sendEndTime={}", task.sendEndTime())
        }
    }


    override fun onTaskSent(taskId: Int) {
        val task = findTask(taskId)

        if (task != null) {
            // The first send time is kept across later sends. Until it is set, checkTimeouts skips
            // the read-write check because it requires a value above 0.
            if (task.stats.sendStart == 0L) {
                task.stats.setSendStart(ItNetUtils.currentTime())
            }

            task.stats.setRecvTime(ItNetUtils.currentTime())
            task.setSendStart(ItNetUtils.currentTime())
            task.stats.setSentSize(task.stats.requestSize)
            ItNetUtils.logger.debug("taskId={};cmdId={}, startSendTime={},sendStartTime={}", task.task.taskId, task.task.cmdId, task.stats.sendStart, task.sendStartTime())
        }
    }

    /**
     * An error packet fails the task only if it is still in flight, with errA1Code -1, so retries
     * remain possible. Any success marks the cmdId as finished and clears mFailCount before the
     * task lookup, even when the packet turns out to be a push.
     */
    override fun onPacketReceived(taskId: Int, cmdId: Int, errType: Int, errCode: Int, buffer: ByteArray) {
        if (errType != 0) {
            ItNetUtils.logger.info("task error, taskId={};cmdId={}, errorType={}, errorCode={}", taskId, cmdId, errType, errCode)
            failTasks(mTaskList, errType, errCode, -1, true, taskId)
        } else {
            mFinishedList.set(cmdId, true)
            resetFailCount()
            val task = findTask(taskId)

            if (task == null) {
                if (mNetHook.longlink_ispush(taskId, cmdId, buffer)) {
                    ItNetUtils.logger.info("task push taskId={};cmdId={}, length={}", taskId, cmdId, buffer.size)
                    mNetHook.onPush(taskId, cmdId, buffer)
                } else {
                    ItNetUtils.logger.info("task no found taskId={};cmdId={}, errType={}, errCode={}", taskId, cmdId, errType, errCode)
                }
            } else {
                task.stats.setCachedSize(buffer.size)
                task.stats.setTotalSize(buffer.size)
                task.stats.setSendEnd(ItNetUtils.currentTime())
                task.setRecvEndTime(ItNetUtils.currentTime())
                // Time from stats.sendStart to stats.recvTime. It feeds both the statistics and
                // the transaction report below.
                val sendTime = task.stats.recvTime - task.stats.sendStart
                mStatistics.recordResponse(sendTime, 0, task.stats.encodedSize, buffer.size)

                val decodeResult = mNetHook.buf2Resp(task.task.taskId, task.task.cmdId, task.task.request, buffer, 2)

                task.stats.setEndTime( ItNetUtils.currentTime())
                mStatistics.recordRecv(task.stats.respSize, task.stats.endTime)
                //连接变化后的首个响应进行网络上报
                if (mTaskReportFlag) {
                    mTaskReportFlag = false
                    if (NetworkStatusUtil.isConnected() && !NetworkStatusUtil.isReported()) {
                        NetworkUtil.report(mLongLink.buildTransactionReport(), 0, 1, NetworkStatusUtil.currentNetType(), NetworkUtil.netInfo())
                        NetworkStatusUtil.setFlag(true)
                    }
                    NetworkUtil.report(mLongLink.buildTransactionReport(), task.stats.sendStart, sendTime.toInt())
                }
                //解码结果
                val removedTask = ArrayList<TaskProfile>()
                if (decodeResult == 0) {
                    ItNetUtils.logger.info("task buf2Resp ok. taskId={};cmdId={}", task.task.taskId, task.task.cmdId)
                    // Feeds the dynamic timeout with the request plus response size and the time
                    // since the first send.
                    mDynamicTimeout.CgiTaskStatistic(task.task.key, task.stats.requestSize + buffer.size, ItNetUtils.currentTime() - task.stats.sendStart)
                    completeTask(removedTask, task, 0, 0, decodeResult, mLongLink.heartBeat)
                    mLongCallback.onResult(0, 0, "", 0)
                } else if (decodeResult == 251 || decodeResult == 252) {
                    mNetHook.checkAuthed(true)
                    val taskIds = mTaskList.map { it.task.taskId }
                    val taskIdsCopy = taskIds.toIntArray()
                    failTasks(mTaskList, 4, decodeResult, -14, false, *taskIdsCopy)
                } else {
                    ItNetUtils.logger.info("task buf2Resp error TaskDecode. taskId={};cmdId={}, encodeResult={}", task.task.taskId, task.task.cmdId, decodeResult)
                    // Other decode errors are final for this task because of -14.
                    completeTask(removedTask, task, 4, decodeResult, -14, mLongLink.heartBeat)
                }
                removeFinished(mTaskList, removedTask)
            }
        }
    }

    /**
     * Records receive progress on the task if it is found. It always returns 0.
     */
    override fun onDecodeResult(taskId: Int, cmdId: Int, cachedSize: Int, totoalSize: Int, stackTrace: Long): Int {
        val task = findTask(taskId)

        if (null != task) {
            task.setRecvTime(ItNetUtils.currentTime())
            task.stats.setCachedSize(cachedSize)
            task.stats.setTotalSize(totoalSize)
            task.stats.setSendEnd(ItNetUtils.currentTime())
            ItNetUtils.logger.debug("taskId={};cmdId={}, cachedSize={}, totalSize={}", taskId, cmdId, cachedSize, totoalSize)
        } else {
            ItNetUtils.logger.info("not found taskId={};cmdId={} cachedSize={}, totalSize={}", taskId, cmdId, cachedSize, totoalSize)

        }
        return 0
    }

    /**
     * An id of -16 never matches. Otherwise it returns the first queued task with that id, or
     * null.
     */
    private fun findTask(taskId: Int): TaskProfile? {
        if (-16 != taskId) {
            for (task in mTaskList) {
                if (task.task.taskId == taskId) {
                    return task
                }
            }
        }
        return null
    }

    private fun removeFinished(queue: Queue<TaskProfile>, removedTasks: MutableList<TaskProfile>) {
        for (item in removedTasks) {
            ItNetUtils.logger.info("remove finished ,taskId={}, cmdId={}", item.task.taskId, item.task.cmdId)

        }
        queue.removeAll(removedTasks)
    }

    /**
     * Adds a fixed allowance to the first-packet timeout. 262144000 / 12288 = 21333 ms when the
     * net info is not 2, and 262144000 / 4096 = 64000 ms when it is.
     */
    private fun computeBufferTimeout(fpTimeout: Long): Long {
        return (256000L * 1024) / (if (2 != mNetHook.getNetInfo()) 12288L else 4096L) + fpTimeout
    }

    /**
     * The retry argument receives the send index from sendPending. For example, on a net other
     * than 2 with no hint, a 24576-byte request at index 1 gets 24576 * 1000 / 12288 + 12000 =
     * 14000 (under the 22000 cap), plus 1500, giving 15500 ms.
     */
    private fun computeTimeout(timeoutHint: Long, sendBufSize: Long, retry: Int, dynamicTimeoutOfTaskSendSize: Int): Long {
        val netType = mNetHook.getNetInfo()
        val unitTimeout = if (2 == netType) 3000L else 1500L
        val timeout: Long
        // With dynamic status 2 and no hint, size is ignored: 10000 or 7000 ms plus one unit per
        // earlier task.
        if (dynamicTimeoutOfTaskSendSize == 2 && timeoutHint == 0L) {
            timeout = (if (2 == netType) 10000L else 7000L) + retry * unitTimeout
        } else {
            val segmentSize = if (2 == netType) 4096L else 12288L
            val segmentTimeout = if (2 == netType) 15000L else 12000L
            val maxTimeout = if (2 == netType) 30000L else 22000L
            var sendTimeout: Long
            // A positive hint is not capped, only the default path is.
            if (0L < timeoutHint) {
                sendTimeout = timeoutHint + sendBufSize * 1000 / segmentSize
            } else {
                sendTimeout = sendBufSize * 1000 / segmentSize + segmentTimeout
                if (sendTimeout >= maxTimeout) {
                    sendTimeout = maxTimeout
                }
            }
            timeout = sendTimeout + retry * unitTimeout
        }
        return timeout
    }

    /**
     * Every status change drops the previous periodic push first. Status 2 clears failures, forces
     * a scan and, with RxJava's interval, calls onPush every 300000 ms on the computation
     * scheduler instead of the looper. Status 3 redoes tasks already in flight.
     */
    private fun onLonkLinkStatus(pair : Pair<Int,String>) {
        val status = pair.first
        mDisposable.dispose()
        //连接建立后，开始调度任务
        if (2 == status) {
            resetFailCount()
            scheduleLoop(true)
            mDisposable = Observable.interval(300000, TimeUnit.MILLISECONDS)
                    .subscribe {
                mNetHook.onPush(0, 128, AbstractTaskWrapper.EMPTY_BYTES);
            }
        } else if (3 == status) {
            //连接断开后，重做已发送的任务
            redoTasks()
        }
    }
}
