/*
 * Schedules request tasks over one persistent TCP link and turns link events into per-task
 * results, retries and statistics. startTask queues a TaskProfile in mTaskList, and the base
 * TaskManager loop calls runOnStartTask to encode and send waiting tasks and runOnTimeout to
 * expire them. LongLink reports back through onSend, onRecv and onResponse, and all outcomes go
 * through singleRespHandle, which either spends a retry or finishes the task. Callers must then
 * call removeFinish on the finished list. Shared counters (mRetryInterval, mLastBatchErrorTime,
 * mTimeoutTasks) tie batch errors to later send passes and to link teardown.
 */
package com.dorvinia.tcp

import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.Callback
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.socket.network.task.ConnectProfile
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskManager
import com.dorvinia.socket.network.task.TaskProfile
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.DisposableHelper
import java.nio.ByteBuffer
import java.util.BitSet
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class LongLinkTaskManager internal constructor(val mDynamicTimeout: DynamicTimeout, activeLogic: ActiveLogic, val mLongCallback: Callback, netSource: NetSource, netHook: INetHook, context: CoroutineContext) : TaskManager(netHook, context), LongLink.Callback {
    private val TAG = TAGUtils.TAG_TCP + ".LongLinkTaskManager"
    /**
     * Sizes the BitSet below to 65536 bits, one per possible cmdId value.
     */
    val MAX_VALUE = 0x10000
    /**
     * Bit cmdId is set once any successful response for that cmdId arrives; linkBad uses it to
     * judge a read-write timeout more severely.
     */
    private val mHasRemoteSvc = BitSet(MAX_VALUE)
    /**
     * Time of the last batchErrorRespHandle call; with mRetryInterval it gates when retried tasks
     * may be resent in runOnStartTask.
     */
    private var mLastBatchErrorTime: Long = 0
    private var mRetryInterval: Long = 0
    /**
     * Set when a send goes out on a link whose start time differs from mLastLinkTime, so the first
     * response on that link is reported once.
     */
    private var mIsFirst = false
    /**
     * Read-write timeout score; isLinkDead is true at 2 or more, and linkRecovery resets it to 0.
     */
    private var mTimeoutTasks = 0
    /**
     * Earliest time runOnTimeout will scan again, which limits scans to one per 1000 ms.
     */
    private var mNextTimeoutCheck: Long = 0
    internal val longLink: LongLink
    internal val longLinkConnectMonitor: LongLinkConnectMonitor
    /**
     * Start time of the link used by the last send, compared with each new channelId to detect a
     * new connection.
     */
    private var mLastLinkTime: Long = 0

    private var mTasksContinuousFailCount: Long = 0

    /**
     * Holds the periodic 300000 ms timer started on link status 2; it starts out disposed so the
     * first status change has something to dispose.
     */
    private var mSync: Disposable = DisposableHelper.DISPOSED

    override fun taskCount(): Int {
        return taskCount
    }

    /**
     * Fails only the given task if it is running, then wakes the send loop so a retry can go out.
     */
    override fun retryTasks(errType: Int, errCode: Int, failHandle: Int, taskId: Int) {
        batchErrorRespHandle(mTaskList, errType, errCode, failHandle, true, taskId)
        triggerSend()
    }

    /**
     * Runs every queued profile whose task id is in taskIds through singleRespHandle and removes
     * those that finished. When checkRunning is true, only profiles already handed to the link are
     * touched. It then updates the retry gate and may tear down the link.
     */
    private fun batchErrorRespHandle(queue: Queue<TaskProfile>, errType: Int, errCode: Int, failHandle: Int,
                                     checkRunning: Boolean, vararg taskIds: Int) {
        val finished: MutableList<TaskProfile> = ArrayList()
        val ids: MutableSet<Int> = LinkedHashSet<Int>()
        for (maker in taskIds) {
            ids.add(maker)
        }
        for (profile in queue) {
            if (checkRunning && !profile!!.runningId) {
                continue
            }
            if (ids.contains(profile!!.task.taskId)) {
                singleRespHandle(finished, profile, errType, errCode, failHandle, longLink.profile)
            }
        }
        removeFinish(queue, finished)
        mLastBatchErrorTime = NetUtil.now()
        // Any error type other than 2 that leaves tasks queued delays retries by 3000 ms from
        // mLastBatchErrorTime.
        if (2 != errType) {
            if (!queue.isEmpty()) {
                mRetryInterval = 3 * 1000.toLong()
            }
        }
        // Failure handle -12 drops the connection and clears the delay, so retries are not held
        // back once a new link exists.
        if (-12 == failHandle) {
            longLink.disconnect(10007)
            mRetryInterval = 0
        }
        // Reached after linkBad has scored two or more read-write timeouts; the link is dropped
        // and the score reset so the count starts over.
        if (isLinkDead) {
            longLink.disconnect(10016)
            linkRecovery()
        }
    }

    /**
     * Adds a fixed term to the first-packet timeout: 262144000/12288 = 21333 ms unless getNetInfo
     * returns 2, then 262144000/4096 = 64000 ms. For example, a first-packet timeout of 5500 gives
     * 26833.
     */
    private fun readWriteTimeout(firstPkgTimeout: Long): Long {
        return firstPkgTimeout + (262144000
                / if (2 != mNetHook.getNetInfo()) 12288L else 4096L)
    }

    /**
     * Computes the wait for the first response packet from the task's server cost, request size
     * and position in the current send pass. For example, with netInfo not 2, init 0 and sendLen
     * 24576, dynamic = 12000 + 1000*24576/12288 = 14000, which is under the 22000 cap. With
     * sendCount 2 the result is 14000 + 2*1500 = 17000.
     */
    private fun firstPkgTimeout(initFirstPkgTimeout: Long, sendLen: Long, sendCount: Int, dynamicTimeoutStatus: Int): Long {
        var timeout: Long
        val netInfo = mNetHook.getNetInfo()
        val budget = if (2 != netInfo) 1500L else 3000L
        // Status 2 with no server cost uses a flat 7000 or 10000 ms and ignores the request size.
        if (2 == dynamicTimeoutStatus && 0L == initFirstPkgTimeout) {
            timeout = if (2 != netInfo) 7000L else 10000L
        } else {
            val speed = if (2 != netInfo) 12288L else 4096L
            var dynamic = if (2 != netInfo) 12000L else 15000L
            timeout = if (2 != netInfo) 22000L else 30000L
            // A positive server cost replaces the base and is not capped: init 2000 with 24576
            // bytes at 12288 gives 4000. A zero or negative cost falls to the capped branch.
            if (0 < initFirstPkgTimeout) {
                dynamic = initFirstPkgTimeout
                dynamic += 1000 * sendLen / speed
                timeout = dynamic
            } else {
                dynamic = dynamic + 1000 * sendLen / speed
                timeout = if (dynamic < timeout) dynamic else timeout
            }
        }
        // Each task already running or sent earlier in the pass adds 1500 ms, or 3000 ms when
        // netInfo is 2.
        return timeout + sendCount * budget
    }

    /**
     * 批量回包处理, 需要注意需要手动调用[TaskManager.removeFinish]
     */
    private fun singleRespHandle(finished: MutableList<TaskProfile>, profile: TaskProfile, errType: Int,
                                 errCode: Int, failHandle: Int, connectProfile: ConnectProfile): Boolean {
        // Finishes or retries one task and returns true only when the profile was added to
        // finished. It returns false when a retry is spent and the profile stays queued for
        // runOnStartTask to resend.
        var failHandle = failHandle
        profile.transferProfile.connectProfile = connectProfile
        // Any success clears the retry delay and the consecutive-failure count; every error
        // increments that count.
        if (errType == 0) {
            mRetryInterval = 0
            mTasksContinuousFailCount = 0
        } else {
            mTasksContinuousFailCount++
        }
        val now = NetUtil.now()
        // Failure handle -10 is what runOnTimeout passes for read-write timeouts; it feeds the
        // link-dead score.
        if (-10 == failHandle) {
            linkBad(profile)
        }
        // With no retries left the handle is forced to -14, so the condition below cannot hold and
        // the task finishes.
        if (profile.remainRetryCount <= 0) {
            failHandle = -14
        }
        // Retry only for an error with retries left and a handle other than -14 or -15. For
        // example, remainRetryCount 2 with handle -10 becomes 1, and the profile stays in the
        // queue.
        if (profile.remainRetryCount >= 1 && errType != 0 &&
                -14 != failHandle &&
                -15 != failHandle) {
            profile.remainRetryCount--
            profile.transferProfile.errorType = errType
            profile.transferProfile.errorCode = errCode
            profile.pushHistory() //记录失败历史状况
            return false
        }
        profile.endTaskTime = now

        var code = errCode
        //任务回调
        val resultTimeCost = mLongCallback.onTaskResultLong(1, errType, errCode, failHandle, profile.task, now - profile.startTaskTime)
        // The stored code is errCode for send-only, not-running or failed tasks; only a successful
        // running task stores the value the callback returned.
        if (profile.task.sendOnly) {
            code = errCode
        } else if (profile.runningId) {
            code = if (errType != 0) errCode else resultTimeCost
        }
        profile.errCode = code
        profile.errType = errType
        profile.transferProfile.errorType = errType
        profile.transferProfile.errorCode = errCode
        profile.pushHistory()
        // Drops the profile reference that startTask placed in userContext.
        profile.task.userContext = null

        mTaskStat.onTaskLife(profile.endTaskTime, profile.startTaskTime)

        finished.add(profile)
        return true
    }

    override fun onResponse(taskId: Int, cmdId: Int, errType: Int, errCode: Int, body: ByteArray) {
        // Transport-level errors fail only this task if it is running, with handle -1, so retries
        // stay allowed.
        if (0 != errType) {
            NetUtil.info(NetUtil.logger, "$TAG onResponse() task error, taskId=${taskId};cmdId=${cmdId}, errorType=${errType}, errorCode=${errCode}")
            batchErrorRespHandle(mTaskList, errType, errCode, -1, true, taskId)
            return
        }
        // Marks this cmdId as answered, and any good response clears the link-dead score.
        mHasRemoteSvc.set(cmdId, true)
        linkRecovery()
        // An unknown task id is either a server push, which is passed to the hook, or it is logged
        // and dropped.
        val profile = locate(taskId)
        if (null == profile) {
            if (mNetHook.isPushCmdId(taskId, cmdId, body)) {
                NetUtil.info(NetUtil.logger, "$TAG onResponse() task push taskId=${taskId};cmdId=${cmdId}, length=${body.size}")
                RDStatUtils.postPushEvent(taskId, cmdId, body.size)
                mNetHook.onPush(taskId, cmdId, body)
            } else {
                NetUtil.info(NetUtil.logger, "$TAG onResponse() task no found taskId=${taskId};cmdId=${cmdId}, errType=${errType}, errCode=${errCode}")
            }
            return
        }
        profile.transferProfile.receivedSize = body.size
        profile.transferProfile.receiveDataSize = body.size
        profile.transferProfile.lastReceivePkgTime = NetUtil.now()
        profile.receiveEndTime = NetUtil.now()
        // Network cost runs from the latest send start (set in onSend on each attempt) to this
        // response.
        val netCost = profile.transferProfile.lastReceivePkgTime - profile.transferProfile.startSendTime
        mTaskStat.onTaskNet(netCost, 0, profile.transferProfile.sentSize, body.size)
        val bufResult = mNetHook.buf2Resp(profile.task.taskId, profile.task.cmdId, profile.task.userContext, body, TAG)
        NetUtil.info(NetUtil.logger, "$TAG onResponse() encodeResult is ${bufResult},taskId=${taskId},cmdId=${cmdId}")
        profile.transferProfile.loopEndTaskTime = NetUtil.now()
        mTaskStat.onTaskWork(profile.transferProfile.loopEndTaskTime, profile.transferProfile.loopStartTaskTime)
        // Only the first response after a send on a new link posts the first-response report;
        // runOnStartTask resets the flag when the link start time changes.
        if (mIsFirst) {
            mIsFirst = false
            if (ITHttpUtils.tcpAppdnsFailure && !ITHttpUtils.mReportTCP) {
                ITHttpUtils.mReportTCP = true
            }
            //上报建立连接
            RDStatUtils.postEventFirstRsp(longLink.buildTransactionReportData(), profile.transferProfile.startSendTime, netCost.toInt())
        }
        val finished: MutableList<TaskProfile> = ArrayList()
        when (bufResult) {
            // Decode success feeds size and elapsed time to dynamic timeout statistics and
            // finishes the task with no error.
            0 -> {
                NetUtil.info(NetUtil.logger, "$TAG onResponse() task buf2Resp ok. taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
                mDynamicTimeout.CgiTaskStatistic(profile.task.cgi, profile.transferProfile.sendDataSize + body.size, NetUtil.now() - profile.transferProfile.startSendTime)
                singleRespHandle(finished, profile, 0, 0, bufResult, longLink.profile)
                mLongCallback.onLongLinkNetworkError(0, 0, "", 0)
            }
            // Results 251 and 252 force an auth check and fail every queued task, running or not,
            // with handle -14, so none are retried.
            251 -> {
                NetUtil.info(NetUtil.logger, "EVENT_NET  occur kTaskFailHandleSessionInvalid,kTaskFailHandleSessionTimeout")
                mNetHook.checkAuthed(true)
                val taskIds: MutableList<Int> = ArrayList()
                for (task in mTaskList) {
                    taskIds.add(task.task.taskId)
                }
                batchErrorRespHandle(mTaskList, 4, bufResult, -14, false, *taskIds.toIntArray())
            }
            252 -> {
                NetUtil.info(NetUtil.logger, "EVENT_NET  occur kTaskFailHandleSessionInvalid,kTaskFailHandleSessionTimeout")
                mNetHook.checkAuthed(true)
                val taskIds: MutableList<Int> = ArrayList()
                for (task in mTaskList) {
                    taskIds.add(task.task.taskId)
                }
                batchErrorRespHandle(mTaskList, 4, bufResult, -14, false, *taskIds.toIntArray())
            }
            else -> {
                NetUtil.info(NetUtil.logger, "$TAG onResponse() task buf2Resp error TaskDecode. taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}, encodeResult=${bufResult}")
                singleRespHandle(finished, profile, 4, bufResult, -14, longLink.profile)
            }
        }
        removeFinish(mTaskList, finished)
    }

    override fun onSend(taskId: Int) {
        val profile = locate(taskId)
        if (null != profile) {
            // firstStartSendTime stays at the first attempt across retries, while startSendTime is
            // refreshed on every send and drives the read-write timeout.
            if (0.toLong() == profile.transferProfile.firstStartSendTime) {
                profile.transferProfile.firstStartSendTime = NetUtil.now()
            }
            profile.transferProfile.startSendTime = NetUtil.now()
            profile.sendStartTime = NetUtil.now()
            profile.transferProfile.sentSize = profile.transferProfile.sendDataSize
            NetUtil.debug(NetUtil.logger, "$TAG taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}, startSendTime=${profile.transferProfile.startSendTime}")
        }
    }

    override fun onSendEnd(taskId: Int) {
        val profile = locate(taskId)
        if (null != profile) {
            NetUtil.info(NetUtil.logger, "$TAG onSendEnd() profile.sendEndTime=${profile.sendEndTime}")
        }
    }

    /**
     * Records partial receive progress for the task and always returns 0.
     */
    override fun onRecv(taskId: Int, cmdId: Int, cachedSize: Int, totalSize: Int, startReadTime: Long): Int {
        val profile = locate(taskId)
        if (null != profile) {
            profile.receiveStartTime = NetUtil.now()
            profile.transferProfile.receivedSize = cachedSize
            profile.transferProfile.receiveDataSize = totalSize
            profile.transferProfile.lastReceivePkgTime = NetUtil.now()

            NetUtil.debug(NetUtil.logger, "$TAG onRecv() taskId=${taskId};cmdId=${cmdId}, cachedSize=${cachedSize}, totalSize=${totalSize}")
        }
        return 0
    }

    /**
     * Queries auth once and returns false only when the result is 3, after finishing the task with
     * error type 2, code -10 and handle -14. Pending results 0 and 1, and any other value, return
     * true.
     */
    fun checkAuth(profile: TaskProfile): Boolean {
        val check = mNetHook.checkAuthed(false)
        val authStatus = check.first
        val authResult = check.second
        if (0 == authStatus || 3 == authStatus) {
            NetUtil.warn(NetUtil.logger, "$TAG Should not send auth op before login! taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
        }
        when (authResult) {
            0, 1 -> NetUtil.info(NetUtil.logger, "$TAG Auth pending, taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
            2 -> NetUtil.info(NetUtil.logger, "$TAG Auth success")
            3 -> {
                NetUtil.info(NetUtil.logger, "$TAG Auth fail")
                singleRespHandle(finished, profile, 2, -10, -14, longLink.profile)
                return false
            }
        }
        return true
    }

    /**
     * One send pass over the queue in order. It skips tasks that are running, waiting on auth, or
     * waiting for the retry delay. It encodes and sends the rest until the link is not connected
     * or flow control stops the pass. index counts running and sent tasks and becomes the
     * sendCount that stretches later first-packet timeouts.
     */
    override fun runOnStartTask(synList: Queue<TaskProfile>, finished: MutableList<TaskProfile>) {
        val curTime = NetUtil.now()
        // Computed once per pass; for example, with mRetryInterval 3000 and the last batch error
        // 1200 ms ago, retried tasks wait.
        val canRetry = curTime - mLastBatchErrorTime >= mRetryInterval
        var checked = false
        var authStatus = 0
        var authResult = 0
        var index = 0
        for (profile in synList) {
            profile!!.endQueueTime = NetUtil.now()
            if (profile.runningId) {
                ++index
                continue
            }

            // Auth is queried at most once per pass; pending tasks are skipped and stay queued,
            // and a result of 3 fails them with no retry.
            if (profile.task.needAuthed) {
                if (!checked) {
                    val check = mNetHook.checkAuthed(false)
                    authStatus = check.first
                    authResult = check.second
                    checked = true
                }


                if (0 == authStatus || 3 == authStatus) {
                    NetUtil.info(NetUtil.logger, "Should not send auth op before login! taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
                }
                when (authResult) {
                    0, 1 -> {
                        NetUtil.info(NetUtil.logger, "$TAG Auth pending, taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
                        continue
                    }
                    3 -> {
                        singleRespHandle(finished, profile, 2, -10, -14, longLink.profile)
                        continue
                    }
                }
            }
            // retried tasks wait until the retry interval after the last batch error has passed
            if (profile.task.retryCount > profile.remainRetryCount && !canRetry) {
                continue
            }
            // When not connected, a task bound to an earlier channel is failed with handle -11,
            // which may spend a retry. The pass stops, so later tasks wait for the next pass.
            if (!longLinkConnectMonitor.makeSureConnected()) {
                if (0.toLong() != profile.channelId) {
                    singleRespHandle(finished, profile, 2, -14, -11, longLink.profile)
                }
                NetUtil.info(NetUtil.logger, "connecting, delay. taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
                break
            }

            // mCodecBuf is shared by every task in the pass, so it is cleared before each encode
            // and its bytes are copied out before sending.
            mCodecBuf.reset()
            profile.transferProfile.loopStartTaskTime = NetUtil.now()
            mTaskStat.onTaskWait(profile.transferProfile.loopStartTaskTime, profile.startTaskTime)
            val encodeResult = req2Buf(profile.task.taskId, profile.task.cmdId, profile.task.userContext, mCodecBuf, TAG)
            if (0 != encodeResult) {
                singleRespHandle(finished, profile, 4, 0, -14, longLink.profile)
                continue
            }
            // A task bound to a link other than the current one is failed with handle -14 and not
            // resent.
            if (0L != profile.channelId && longLink.profile.startTime != profile.channelId) {
                singleRespHandle(finished, profile, 2, -14, -14, longLink.profile)
                continue
            }

            val bodyBuffer = ByteBuffer.wrap(mCodecBuf.toByteArray())
            profile.transferProfile.firstPkgTimeout = firstPkgTimeout(profile.task.serverProcessCost.toLong(), bodyBuffer.remaining().toLong(), index, mDynamicTimeout.status)
            // Status 1 marks a task timed by its own server cost rather than the dynamic timeout
            // status.
            profile.currentDyntimeStatus = if (profile.task.serverProcessCost > 0) 1 else mDynamicTimeout.status
            profile.transferProfile.readWriteTimeout = readWriteTimeout(profile.transferProfile.firstPkgTimeout)
            profile.transferProfile.sendDataSize = bodyBuffer.remaining()
            // runningId holds whether LongLink accepted the bytes; the channel is stamped with the
            // current link start time either way.
            profile.runningId = longLink.send(profile.task, bodyBuffer)
            profile.channelId = longLink.profile.startTime
            if (mLastLinkTime != profile.channelId) {
                mIsFirst = true
                mLastLinkTime = profile.channelId
            }

            // A rejected send stays queued unchanged and does not advance index.
            if (!profile.runningId) {
                NetUtil.warn(NetUtil.logger, "task add into LongLink readwrite fail taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
                continue
            } else {
                NetUtil.info(NetUtil.logger, "task add into LongLink readWrite taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}, size=${profile.transferProfile.sendDataSize}, timeout(firstPkg=${profile.transferProfile.firstPkgTimeout}, rw=${profile.transferProfile.readWriteTimeout}, task=${profile.taskTimeout}), retry=${profile.remainRetryCount}, curTime=${curTime}, startTaskTime=${profile.startTaskTime},"
                )
                // Send-only tasks finish as successful as soon as the link accepts them.
                if (profile.task.sendOnly) {
                    singleRespHandle(finished, profile, 0, 0, 0, longLink.profile)
                }

                // Flow control is checked once per task; a refusal stops the pass, but this task
                // is already sent.
                if (!profile.antiAvalancheChecked) {
                    profile.antiAvalancheChecked = true
                    if (!mNetHook.avalancheCheck(profile.task, mCodecBuf.size())) {
                        NetUtil.warn(NetUtil.logger, "Flow control break loop")
                        break
                    }
                }
            }
            ++index
        }
    }

    /**
     * Expires tasks at most once per second. A read-write timeout on a running task collects it
     * for a batch error with handle -10, which may retry it and scores the link. An overall task
     * timeout finishes it with handle -15, with no retry.
     */
    override fun runOnTimeout(synList: Queue<TaskProfile>, finished: MutableList<TaskProfile>) {
        val curTime = NetUtil.now()
        if (curTime < mNextTimeoutCheck) {
            return
        }
        mNextTimeoutCheck = curTime + 1000
        var readWriteErrCode = 0
        var needNotifyErrorPhase = false
        val rwTimeoutTasks: MutableList<Int> = ArrayList()
        for (profile in synList) {
            if (profile!!.runningId && 0.toLong() < profile.transferProfile.startSendTime && curTime - profile.transferProfile.startSendTime >= profile.transferProfile.readWriteTimeout) {
                NetUtil.info(NetUtil.logger, "$TAG task read-write timeout, taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}, startSendTime=${profile.transferProfile.startSendTime}, readWriteTimeOut=${profile.transferProfile.readWriteTimeout}")
                rwTimeoutTasks.add(profile.task.taskId)
                readWriteErrCode = -502
            }
            // Overall timeout is measured from task start, so it applies whether or not the task
            // was ever sent.
            if (curTime - profile.startTaskTime >= profile.taskTimeout) {
                NetUtil.info(NetUtil.logger, "$TAG task timeout, taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}, startSendTime=${profile.transferProfile.startSendTime}, curTime=${curTime}, timeout=${profile.taskTimeout}")
                singleRespHandle(finished, profile, 2, -1, -15, longLink.profile)
                needNotifyErrorPhase = true
                ITHttpUtils.taskMap.remove(profile.task.taskId.toString())
                longLink.mTaskTimeoutCount.incrementAndGet()
                rwTimeoutTasks.add(profile.task.taskId)
            }
        }
        // Timed-out tasks are removed before the batch call, so the batch only reaches the
        // read-write timeout ids still queued.
        removeFinish(synList, finished)
        if (0 != readWriteErrCode) {
            mDynamicTimeout.CgiTaskStatistic("", -1, 0)
            batchErrorRespHandle(synList, 3, readWriteErrCode, -10, true, *rwTimeoutTasks.toIntArray())

            //EVENT_NET
            mLongCallback.onLongLinkNetworkError(3, readWriteErrCode, longLink.profile.ip, longLink.profile.port)
        } else {
            // With only overall timeouts, the listed ids are already gone, so this call only
            // refreshes the batch error time, the retry delay and the link-dead check.
            if (needNotifyErrorPhase) {
                batchErrorRespHandle(synList, 3, -1, -1, true, *rwTimeoutTasks.toIntArray())
            }
        }

        // Ten or more accumulated task timeouts reset the read timeout state and force a
        // disconnect and reconnect.
        if (longLink.mTaskTimeoutCount.get() >= 10) {
            NetUtil.info(NetUtil.logger, "$TAG mTaskTimeoutCount>10,reset connect")
            longLink.readTimeoutReset()
            longLink.disconnect(10020)
            longLink.makeSureConnectedInner()
        }
    }

    /**
     * Links task and profile both ways through userContext, queues it, wakes the send loop and
     * always returns true.
     */
    override fun startTask(task: Task): Boolean {
        val profile = TaskProfile(task)
        task.userContext = profile
        mTaskList.add(profile)
        mTaskStat.onTaskAdd()
        triggerSend()
        return true
    }

    /**
     * The cancel counter is bumped even when no task matches; the link is told to stop only a
     * profile that was removed.
     */
    override fun stopTask(taskId: Long): Boolean {
        mTaskStat.onTaskCancel()
        val profile = NetUtil.removeIf0(mTaskList) { t -> taskId == t!!.task.taskId.toLong() }
        if (null != profile) {
            longLink.stop(profile.task.taskId)
        }
        return profile != null
    }

    override fun clearTasks() {
        longLink.clear()
        mTaskList.clear()
    }

    /**
     * Returns the first queued profile with this id, or null; the id -1 - 15 = -16 never matches.
     */
    private fun locate(taskId: Int): TaskProfile? {
        if (-1 - 15 == taskId) {
            return null
        }
        for (profile in mTaskList) {
            if (profile!!.task.taskId == taskId) {
                return profile
            }
        }
        return null
    }

    /**
     * True after two ordinary timeout scores, or after one timeout on a cmdId that has had a
     * response.
     */
    private val isLinkDead: Boolean
        get() = mTimeoutTasks >= 2

    private fun linkRecovery() {
        mTimeoutTasks = 0
    }

    /**
     * Counts only timeouts on the current link. For a cmdId already seen answering, the score
     * jumps to 2 and then to 3, so isLinkDead holds at once.
     */
    private fun linkBad(it: TaskProfile) {
        if (it.channelId == longLink.profile.startTime) {
            if (mHasRemoteSvc[it.task.cmdId]) {
                mTimeoutTasks = 2
            }
            mTimeoutTasks++
        }
    }

    /**
     * Copies the current dynamic timeout status into lastFailedDyntimeStatus only while retries
     * remain.
     */
    private fun setLastFailedStatus(profile: TaskProfile?) {
        if (profile!!.remainRetryCount > 0) {
            profile.lastFailedDyntimeStatus = profile.currentDyntimeStatus
        }
    }

    override fun NetworkChange(changed: Boolean) {
        longLinkConnectMonitor.NetworkChange(changed)
    }

    override fun connectStatus(): Int {
        return longLink.getConnectStatus()
    }

    override fun disconnect(taskId: Int) {
        longLink.disconnect(taskId)
    }

    override fun getLongLinkConnectMonitor(): Any {
        return longLinkConnectMonitor
    }

    val taskCount: Int
        get() = mTaskList.size

    override fun makeSureConnected() {
        longLinkConnectMonitor.makeSureConnected()
    }

    /**
     * Fails every running task with error type 2, code -7 and handle -1, so it is retried if it
     * has retries left. Survivors get their send state reset for the next pass. All profiles have
     * lastFailedDyntimeStatus cleared, and the retry delay is dropped so they resend at once.
     */
    override fun redoTasks() {
        val finished: MutableList<TaskProfile> = ArrayList()
        val iterator = mTaskList.iterator()
        while (iterator.hasNext()) {
            val profile = iterator.next()
            profile!!.lastFailedDyntimeStatus = 0
            if (profile!!.runningId) {
                NetUtil.info(NetUtil.logger, "$TAG redoTasks() task redo, taskId=${profile.task.taskId};cmdId=${profile.task.cmdId}")
                singleRespHandle(finished, profile, 2, -7, -1, longLink.profile)
                profile.InitSendParam()
            }
        }
        mTaskList.removeAll(finished)
        mRetryInterval = 0
        triggerSend()
    }

    override fun ready(): Boolean {
        return longLink.ready
    }

    override fun resetConnect() {
        longLink.resetConnect()
    }

    override fun setReady(ready: Boolean) {
        longLink.ready = ready
    }

    /**
     * The argument is cast unchecked to a Consumer of status pairs and attached to the link's
     * status stream.
     */
    override fun subscribe(status: Any) {
        longLink.linkStatus.subscribe(status as Consumer<Pair<Int, String>>)
    }

    /**
     * 通道状态通知回调
     */
    private fun onLonkLinkStatus(linkStatus: Pair<Int, String>) {
        val status = linkStatus.first
        mSync.dispose()
        when (status) {
            2 -> {
                linkRecovery()
                triggerSend()
                mSync = Observable.interval(300000, TimeUnit.MILLISECONDS)
                        .subscribe { mNetHook.onPush(0, 128, ByteArray(0)) }
            }
            3 -> redoTasks()
        }
    }

    /**
     * Runs after all property initializers, so mSync and the counters exist before any status
     * event. The link must exist before the monitor that wraps it, and runLoop starts only once
     * both are set.
     */
    init {
        longLink = LongLink(netSource, mNetHook, this, coroutineContext)
        longLink.linkStatus.subscribe { linkStatus -> onLonkLinkStatus(linkStatus) }
        longLinkConnectMonitor = LongLinkConnectMonitor(longLink, activeLogic, mNetHook)

        runLoop()
    }
}
