/*
 * Declares the callbacks a host supplies to the task code: serializing requests into a stream and
 * parsing reply bytes, and task-end reports split by short or long link. It also covers push and
 * receive notices, heartbeat command and body, auth state, network info, wake locks and simple
 * file storage.
 */
package com.dorvinia.socket.network.task

import androidx.annotation.Keep
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Keep stops shrinking tools from removing or renaming the interface and its members.
 */
@Keep
interface INetHook {
    //onResponse
    fun onResponse(
        taskID: Int,
        cmdId: Int,
        errType: Int,
        errCode: Int,
        respBuffer: ByteBuffer?
    )

    //onTaskEnd-ShortLink
    fun onTaskEndShort(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        errType: Int,
        errCode: Int
    ): Int

    //onTaskEnd-LongLink
    fun onTaskEndLong(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        errType: Int,
        errCode: Int
    ): Int

    //req2Buf and buf2Resp
    fun req2Buf(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        reqBuffer: OutputStream,
        tag: String
    ): Int

    /**
     * Unlike req2Buf, which writes into a stream, this gets the whole reply as one byte array;
     * both return an Int status.
     */
    fun buf2Resp(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        respBuffer: ByteArray,
        tag: String
    ): Int

    fun onNetState(errType: Int,state:String)

    fun wakeLock(time: Long)

    fun readFile(fileName: String): String

    fun writeFile(content: String, fileName: String)

    fun getNetInfo(): Int

    /**
     * 鉴权
     */
    fun checkAuthed(refresh: Boolean): Pair<Int, Int>
    fun getCurrNetLabel(): Pair<Int, String>

    fun heartCmdId(): Int
    fun heartReqBody(): ByteBuffer
    fun onPush(cmdId: Int, channelId: Int, body: ByteArray?)

    fun onRecv(cmdId: Int, channelId: Int, size: Int, errCode: Int)
    fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?): Boolean
    fun avalancheCheck(task: Task, size: Int): Boolean

    fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean)

    fun changeToLongChannel(host: TaskProfile)
}
