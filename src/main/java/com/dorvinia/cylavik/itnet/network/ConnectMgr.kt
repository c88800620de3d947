/*
 * Moves status, error and data events onto one looper's thread. A Handler bound to that looper
 * unpacks each message's ConnectParameter and calls the matching abstract method, which subclasses
 * implement.
 */
package com.dorvinia.cylavik.itnet.network

import android.os.Handler
import android.os.Looper
import android.os.Message

abstract class ConnectMgr constructor(private var looper: Looper) {
    //主handler, handler中处理统一的逻辑，必要时由子类继承回调
    private val handler: Handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Any other what value is ignored, and a message whose obj is not a ConnectParameter
            // throws ClassCastException on the looper thread.
            when (msg.what) {
                MSG_STATUS -> {
                    val pStatus = msg.obj as ConnectParameter
                    // This non-null cast means a status message must carry a statusId, because a
                    // null one throws; the error branch accepts null.
                    val status = pStatus.statusId as Int
                    dispatchStatus(status, pStatus.param1, pStatus.param2)
                }
                MSG_ERROR -> {
                    val pEror = msg.obj as ConnectParameter
                    onError(pEror.param2 as String?, pEror.statusId as Int?, pEror.param1)
                }
                MSG_DATA -> {
                    val pData = msg.obj as ConnectParameter
                    onData(pData.param1 as ByteArray?, pData.param2)
                }
            }
        }
    }

    /**
     *  派发事件到子类
     */
    protected abstract fun dispatchStatus(status: Int, param1: Any?, param2: Any?)

    protected abstract fun onError(err: String?, errCode: Int?, param: Any?)
    protected abstract fun onData(data: ByteArray?, param: Any?)

    private class ConnectParameter {
        var statusId: Any? = null
        var param1: Any? = null
        var param2: Any? = null

        constructor()
    }

    companion object {
        private const val MSG_STATUS = 0
        private const val MSG_DATA = 1
        private const val MSG_ERROR = 2
    }
}
