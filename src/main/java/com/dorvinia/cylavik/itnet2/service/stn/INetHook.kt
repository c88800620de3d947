package com.dorvinia.cylavik.itnet2.service.stn

import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * What the itnet2 long link (LongLink, LongLinkTaskManager) asks of the service that owns it
 * (ITNetSvcStub implements it): the auth state, encoding a task's request and decoding its reply,
 * pushes, flow control, the network type and the heartbeat packet. Only the members the stn
 * files call.
 */
interface INetHook {
    /** (auth result, notify status); refresh asks the owner to check the auth again. */
    fun checkAuthed(refresh: Boolean): Pair<Int, Int>
    fun getNetInfo(): Int
    /** The network's type and label (wifi SSID / mobile sub-type), the key SmartHeart keeps intervals under. */
    fun getCurrNetLabel(): Pair<Int, String>
    /** SmartHeart's report: interval settled (0), recalculating (1), disconnect (2), bad network (3). */
    fun reportSmartHeart(heartBeat: Int, mCurrentHeartInfo: HeartInfo, bReset: Boolean)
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
