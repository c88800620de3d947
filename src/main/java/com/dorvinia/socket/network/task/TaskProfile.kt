/*
 * Holds the mutable state of one network task: a sequence number shared across the process, queue
 * and run timestamps, the computed timeout, retry counters, error codes and a per-attempt
 * TransferProfile. Each attempt records into transferProfile. pushHistory archives that object
 * into historyTransferProfiles and starts a fresh one, while InitSendParam clears the current one
 * in place, so anything still needed must be pushed first.
 */
package com.dorvinia.socket.network.task

import androidx.annotation.Keep
import com.dorvinia.socket.network.util.NetUtil
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job

@Keep
class TaskProfile(task: Task) {

    companion object {

        /**
         * Shared by all instances, so each seqNum is distinct and counts up from 0 in creation
         * order, even across threads.
         */
        internal val seq = AtomicLong(0)

        /**
         * 返回超时时间
         */
        fun computeTaskTimeout(task: Task): Long {
            // The result is the larger of task.totalTimeout and a floor of 10000 plus any positive
            // serverProcessCost. For example, a cost of 5000 with a totalTimeout of 12000 gives
            // 15000, while a totalTimeout of 20000 wins outright.
            var retryTimeout = 10000L
            if (task.serverProcessCost > 0) {
                retryTimeout += task.serverProcessCost
            }
            val retryCount = if (task.retryCount >= 0) {//是否设置了 最大重试次数
                task.retryCount
            } else {
                task.retryCount
            }
            val timeout = task.totalTimeout

            return if (timeout >= retryTimeout) timeout else retryTimeout;
        }
    }

    internal val seqNum = seq.getAndIncrement()
    var task: Task = task

    var startTaskTime = NetUtil.now()
    /**
     * These are computed once from the task passed in; assigning a new task later does not refresh
     * taskTimeout or remainRetryCount.
     */
    var taskTimeout = computeTaskTimeout(task)
    var remainRetryCount = task.retryCount;
    var forceNoRetry = false;
    var runningId = false;
    var channelId = 0L;
    var endTaskTime = 0L;
    var retryTimeInterval = 0L;
    var retryStartTime = 0L;
    var lastFailedDyntimeStatus = 0
    var currentDyntimeStatus = 0
    var antiAvalancheChecked = false;


    var useProxy = false

    class TransferProfile {

        var loopStartTaskTime = 0L      //轮询最开始开始执行task时间
        var loopEndTaskTime = 0L        //轮询最后结束执行task时间
        var startSendTime = 0L          //单次最开始执行发送命令时间
        var firstStartSendTime = 0L     //单次最开始执行发送命令时间
        var lastReceivePkgTime = 0L     //收到最后一个包的时间
        var readWriteTimeout = 0L       //读/写超时时间
        var firstPkgTimeout = 0L        //读/写第一个包的超时时间
        var connectProfile: ConnectProfile? = null //连接的profile数据
        var sentSize = 0
        var sendDataSize = 0
        var receivedSize = 0
        var receiveDataSize = 0
        var errorType = 0
        var errorCode = 0

        init {
            Reset()
        }

        /**
         * Reset also installs a new ConnectProfile and zeroes loopStartTaskTime, but leaves
         * loopEndTaskTime as it was.
         */
        internal fun Reset() {
            connectProfile = ConnectProfile()
            loopStartTaskTime = 0L
            firstStartSendTime = 0L
            startSendTime = 0L
            lastReceivePkgTime = 0L
            readWriteTimeout = 0L
            firstPkgTimeout = 0L
            sentSize = 0
            sendDataSize = 0
            receivedSize = 0
            receiveDataSize = 0
            errorType = 0
            errorCode = 0
        }
    }

    var errType = 0;
    var errCode = 0

    var startQueueTime = NetUtil.now()
    var endQueueTime = 0L

    // 单次请求时使用的link类型
    var linkType = 0;

    internal var historyTransferProfiles: MutableList<TransferProfile> = ArrayList()

    var transferProfile = TransferProfile()

    var sendStartTime = 0L
    var sendEndTime = 0L
    var receiveStartTime = 0L
    var receiveEndTime = 0L

    var runningJob: Job? = null

    /**
     * Because this resets the profile in place, it also zeroes the loopStartTaskTime that
     * construction set.
     */
    fun InitSendParam() {
        transferProfile.Reset();
        runningId = false;
        channelId = 0L
    }

    /**
     * The list stores the same object, not a copy, and the replacement profile starts with
     * loopStartTaskTime at 0 rather than startTaskTime.
     */
    fun pushHistory() {
        historyTransferProfiles.add(transferProfile)
        transferProfile = TransferProfile()
    }

    /**
     * This must stay below the transferProfile declaration, since Kotlin runs initializers in
     * source order and transferProfile would not yet be assigned above it.
     */
    init {
        transferProfile.loopStartTaskTime = startTaskTime
    }
}
