/*
 * Keeps the binder registry that ITNetService serves and a small message channel built on
 * ContentProviderIPCInterface. registerBinder stores a binder by type and announces it.
 * sendITNetServiceMsg sends a type number to the main process under one fixed method name, and
 * addITNetServiceMsgListener turns matching messages back into that number. bindITNetService binds
 * to the service in this app's package through a single shared connection.
 */
@file:JvmName("ITNetServiceKt")

package com.zentezo.component.itnet.base.service

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.zentezo.component.itnet.base.service.ITNetServiceMsgType.Companion.TYPE_SERVICE_BINDER_REGISTER
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import java.util.concurrent.ConcurrentHashMap

private const val ITNET_SDK_MSG_SERVICE = "ITNET_SDK_MSG_SERVICE"
/**
 * A concurrent map, because registrations and lookups from the service's binder calls can run on
 * different threads.
 */
internal val binderMap = ConcurrentHashMap<Int, IBinder>()
/**
 * One connection instance is reused by every bindITNetService call.
 */
private val serviceConnection = ITNetServiceConnection()

@Synchronized
internal fun registerBinder(@ITNetServiceMsgType.Type type:Int, binder: IBinder) {
    LogUtils.debug(ITNetService.TAG, "register binder:Type=$type")
    binderMap[type] = binder
    sendITNetServiceMsg(TYPE_SERVICE_BINDER_REGISTER)
}

internal fun addITNetServiceMsgListener(listener: (Int) -> Unit) {
    ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
        override fun onReceive(method: String, param: String?, id: Long) {
            if(method == ITNET_SDK_MSG_SERVICE && !param.isNullOrEmpty()) {
                // A param that is not numeric makes Integer.valueOf throw inside onReceive.
                listener(Integer.valueOf(param))
            }
        }
    })
}

internal fun sendITNetServiceMsg(@ITNetServiceMsgType.Type type:Int) {
    ContentProviderIPCInterface.send(ITNET_SDK_MSG_SERVICE, type.toString(), IPCInterface.ProcessType.MAIN)
}

fun bindITNetService(context: Context) {
    try {
        val intent = Intent().setClassName(context.packageName, ITNetService::class.java.name)
        val bindResult = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        if (!bindResult) {
            LogUtils.error(ITNetService.TAG, "remote itnet service bind failed")
        }
    } catch (e: Throwable) {
        RdsUtils.reportUnExpectedResult("base", "bindITNetService", e.message ?: "bind itnet service error")
        LogUtils.error(ITNetService.TAG, "Exception:${e.message}")
    }
}
