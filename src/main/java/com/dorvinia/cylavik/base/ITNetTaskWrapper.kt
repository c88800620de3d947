package com.dorvinia.cylavik.base

import android.os.Bundle
import android.os.RemoteException

/**
 * Network task wrapper
 */
interface ITNetTaskWrapper {
    /**
     * build request buf
     *
     * @param taskId
     * @return request buff
     */
    @Throws(RemoteException::class)
    fun req2Buf(taskId: Int): ByteArray?

    /**
     * build response from buff
     *
     * @param taskId
     * @param buf
     * @param offset
     * @param length
     * @return errtype
     */
    @Throws(RemoteException::class)
    fun buf2Resp(taskId: Int, buf: ByteArray?, offset: Int, length: Int): Int

    /**
     * task end binder
     *
     * @param taskId
     * @param errType
     * @param errCode
     */
    fun onTaskEnd(taskId: Int, errType: Int, errCode: Int)

    /**
     * taskId
     */
    fun getTaskId(): Int

    /**
     * Paired with getTaskId; the stored id is the one the req2Buf, buf2Resp and onTaskEnd calls
     * are made with for this task.
     */
    fun setTaskId(taskId: Int)

    /** send or receive properties, could define protocol's response type  */
    @get:Throws(RemoteException::class)
    val properties: Bundle
}
