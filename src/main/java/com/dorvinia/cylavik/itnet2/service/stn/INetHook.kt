package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.tcp.smartheart.NetHeartbeatInfo
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * What the itnet2 long link (LongLink, LongLinkTaskManager) asks of the service that owns it
 * (ITNetSvcStub implements it): the auth state, encoding a task's request and decoding its reply,
 * pushes, flow control, the network type, the heartbeat packet and the files the heartbeat intervals
 * are kept in. Only the members the stn files call.
 */
interface INetHook {
    /** (auth result, notify status); refresh asks the owner to check the auth again. */
    fun checkAuthed(refresh: Boolean): Pair<Int, Int>
    fun getNetInfo(): Int
    /** The network's type and label (wifi SSID / mobile sub-type), the key SmartHeartbeat keeps intervals under. */
    fun getCurrNetLabel(): Pair<Int, String>
    /** SmartHeartbeat's report: interval settled (0), recalculating (1), disconnect (2), bad network (3). */
    fun reportSmartHeart(heartBeat: Int, mCurrentHeartInfo: NetHeartbeatInfo, bReset: Boolean)
    fun readFile(fileName: String): String
    fun writeFile(fileName: String, data: String)
    fun wakeLock(timeoutInMs: Long)
    /** Writes the request of a task into reqBuffer; 0 on success. */
    fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, channelSelect: Int): Int
    /** Hands a reply to the task's owner; 0 on success, 251/252 when the auth has to be redone. */
    fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, channelSelect: Int): Int
    fun onPush(taskId: Int, cmdId: Int, data: ByteArray?)
    /** A task ended (StnManager): its owner is told; userContext is the task's TaskProfile. */
    fun onTaskEnd(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int): Int
    /** The long link's state changed (StnManager): 1 connecting, 2 connected, 3 disconnected, 4 failed. */
    fun onNetState(state: Int, msg: String)
    /** Reply bytes of a task arrived / a reply came; the stub answers them with nothing to do. */
    fun onRecv(taskId: Int, cmdId: Int, cachedSize: Int, packageSize: Int)
    fun onResponse(errorType: Int, errorCode: Int, taskId: Int, cmdId: Int, body: ByteBuffer?)
    fun longlink_ispush(taskId: Int, cmdId: Int, body: ByteArray?): Boolean
    /** False when the flow/frequency limiters refuse the task. */
    fun avalancheCheck(task: Task, flowSize: Int): Boolean
    fun longlink_noop_cmdid(): Int
    fun longlink_noop_req_body(): ByteBuffer
}

/**
 * This hook as the tcp stack's hook, for the tcp stack's SmartHeartbeat and DynamicTimeout, which the
 * itnet2 long link uses too. Members without an itnet2 counterpart are not reached by those two.
 */
fun INetHook.asTcpHook(): com.dorvinia.socket.network.task.INetHook {
    val hook = this
    return object : com.dorvinia.socket.network.task.INetHook {
        override fun getNetInfo() = hook.getNetInfo()
        override fun getCurrNetLabel() = hook.getCurrNetLabel()
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) =
            hook.reportSmartHeart(taskId, badRtt as NetHeartbeatInfo, isBad)
        override fun readFile(fileName: String) = hook.readFile(fileName)
        override fun writeFile(fileName: String, data: String) = hook.writeFile(fileName, data)
        override fun checkAuthed(refresh: Boolean) = hook.checkAuthed(refresh)
        override fun wakeLock(time: Long) = hook.wakeLock(time)
        override fun onNetState(errType: Int, state: String) = hook.onNetState(errType, state)
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) =
            hook.onResponse(taskID, cmdId, errType, errCode, respBuffer)
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) =
            hook.onTaskEnd(taskId, cmdId, userContext, errType, errCode)
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) =
            hook.onTaskEnd(taskId, cmdId, userContext, errType, errCode)
        override fun heartCmdId() = hook.longlink_noop_cmdid()
        override fun heartReqBody() = hook.longlink_noop_req_body()
        override fun onPush(cmdId: Int, channelId: Int, body: ByteArray?) = hook.onPush(cmdId, channelId, body)
        override fun onRecv(cmdId: Int, channelId: Int, size: Int, errCode: Int) = hook.onRecv(cmdId, channelId, size, errCode)
        override fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?) = hook.longlink_ispush(taskId, cmdId, body)
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String): Int =
            throw UnsupportedOperationException("itnet2 encodes by channel, not by tag")
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, tag: String): Int =
            throw UnsupportedOperationException("itnet2 decodes by channel, not by tag")
        override fun avalancheCheck(task: com.dorvinia.socket.network.task.Task, size: Int): Boolean =
            throw UnsupportedOperationException("itnet2 checks its own tasks")
        override fun changeToLongChannel(host: com.dorvinia.socket.network.task.TaskProfile) =
            throw UnsupportedOperationException("itnet2 has no short link to change from")
    }
}
