/*
 * Contract for sending a named message with optional data to the main process or a non-main
 * process, and for registering listeners that receive such messages.
 */
package com.zentezo.component.basetool.ipc

import android.content.Context

/**
 * Passes short messages between the app's processes.
 */
interface IPCInterface {

    enum class ProcessType {
        MAIN,
        NON_MAIN
    }

    interface IPCMessageListener {
        fun onReceive(method: String, param: String?, id: Long)
    }

    fun init(context: Context)

    fun addMessageListener(listener: IPCMessageListener)

    fun removeMessageListener(listener: IPCMessageListener)

    fun send(method: String, data: String?, destProcess: ProcessType)
}
