package com.zentezo.itnet.lthrift.transport

import com.zentezo.itnet.lthrift.service.Task
import com.zentezo.itnet.lthrift.websocket.ConnectStatus

interface LTransport {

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
