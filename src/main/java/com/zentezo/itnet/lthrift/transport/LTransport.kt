package com.zentezo.itnet.lthrift.transport

import com.zentezo.itnet.lthrift.service.Task
import com.zentezo.itnet.lthrift.websocket.ConnectStatus

interface LTransport {

    /**
     * The outcome of one frame sent over the websocket: the reply's (decrypted) payload, or a
     * failure code and message; [url] is the connection's.
     */
    interface Callback {
        fun onSuccess(taskId: Long, url: String?, data: ByteArray?)

        fun onFail(taskId: Long, url: String?, code: Int, msg: String?)
    }

    interface ConnectCallback {

        /**
         * socket连接状态变更
         */
        fun onConnectStatusChanged(status: ConnectStatus)

    }

    /**
     * Sends one task with the given header map; cancel takes the id of a task already passed here.
     */
    fun send(idlTask: Task, header: Map<String, String>)

    fun cancel(taskId: Long)
}
