/*
 * Client-side callback for ITNetService. On connect, it wraps the received binder as an
 * IBinderFactory proxy, stores it in the file-level binderFactory and broadcasts a connected
 * message. On disconnect, it broadcasts a disconnected message.
 */
package com.zentezo.component.itnet.base.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.zentezo.component.itnet.base.getTag
import com.zentezo.component.itnet.base.service.ITNetServiceMsgType.Companion.TYPE_SERVICE_CONNECTED
import com.zentezo.component.itnet.base.service.ITNetServiceMsgType.Companion.TYPE_SERVICE_DISCONNECTED
import com.zentezo.component.itnet.base.utils.LogUtils
import unnamed.IBinderFactory

/**
 * 接收 ITNetService 的 binder 通信
 *
 */
class ITNetServiceConnection : ServiceConnection {
    companion object {
        internal val TAG = getTag()+ ":ITNetServiceConnection"
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogUtils.info(TAG, "onServiceConnected:$binderFactory")
        // Exceptions from asInterface or from sending the message are logged, not thrown back into
        // the framework callback.
        try {
            binderFactory = IBinderFactory.Stub.asInterface(service)
            sendITNetServiceMsg(TYPE_SERVICE_CONNECTED)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        try {
            LogUtils.info(TAG, "onServiceDisconnected:$$this")
            // binderFactory is not cleared here, so it still holds the proxy from the last
            // connection.
            sendITNetServiceMsg(TYPE_SERVICE_DISCONNECTED)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }
}
