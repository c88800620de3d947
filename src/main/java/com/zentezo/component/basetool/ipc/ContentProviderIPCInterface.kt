/*
 * Routes named string messages between the app's main process and its other processes through
 * IPCContentProvider. init must run first: it records the context and whether this is the main
 * process, and in a non-main process it registers a ContentObserver on the provider's base URI. A
 * message for the main process goes through ContentResolver.call, whose provider-side call hands
 * it to mainIPCMessageListener, which init sets. A message for non-main processes is encoded in
 * the query string of a change notification that each observing process decodes. On both paths the
 * listeners in messageListener receive a method, optional data and an id.
 */
package com.zentezo.component.basetool.ipc

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.common.ProcessUtil

import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object ContentProviderIPCInterface : IPCInterface {
    private val TAG = "ContentProviderIPCInterface"
    /**
     * Set once by init, and a later init call is ignored, so the first context wins. Null means
     * init has not run.
     */
    private var context: Context? = null

    private val messageListener by lazy {
        CopyOnWriteArrayList<IPCInterface.IPCMessageListener>()
    }

    /**
     * Dedicated thread whose looper runs the ContentObserver callbacks, so listeners reached from
     * onChange run on it rather than on the main thread.
     */
    private val handlerThread = HandlerThread("BaseToolIPC", 5).apply {
        start()
    }
    private val internalHandler = Handler(handlerThread.looper)

    /**
     * Null until init runs; send refuses to deliver anything while it is null.
     */
    private var isIsMainProcess: Boolean? = null

    /**
     * Ids are milliseconds since boot, so they rise over time, but sends within the same
     * millisecond share one id.
     */
    private fun getNextId(): Long = SystemClock.elapsedRealtime()

    override fun addMessageListener(listener: IPCInterface.IPCMessageListener) {
        messageListener.add(listener)
    }

    override fun init(context: Context) {
        Logger.i(TAG, "init: ${ProcessUtil.getCurrProcessName(context)}")
        // Repeated init is a no-op, so the observer and the provider listener are installed only
        // once.
        if (this.context != null) {
            Logger.w(TAG, "already inited")
            return
        }
        this.context = context
        isIsMainProcess = ProcessUtil.isInMainProcess(context)
        Logger.i(TAG, "isIsMainProcess: $isIsMainProcess")

        // Only non-main processes observe the provider URI, so a notifyChange from send reaches
        // them and not the main process.
        if (isIsMainProcess == false) {
            try {
                // The observer is registered on the base URI with descendants included. send
                // encodes each message in the query string of that same URI.
                context.contentResolver.registerContentObserver(Uri.parse(IPCContentProvider.getContentProviderBaseUri(context)),
                    true,
                    object : ContentObserver(internalHandler) {
                        override fun onChange(selfChange: Boolean, uri: Uri?) {
                            uri?.let {
                                val method = it.getQueryParameter("method")
                                if (method != null) {
                                    val data = it.getQueryParameter("data")
                                    // A notification without a numeric id is dropped, while
                                    // missing data is passed as null. For example, ?method=m&id=42
                                    // delivers (m, null, 42).
                                    val id = it.getQueryParameter("id")?.toLongOrNull() ?: return
                                    Logger.i(TAG, "onChange, method: $method, data: $data, id: $id")
                                    messageListener.forEach { listener ->
                                        listener.onReceive(method, data, id)
                                    }
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                Logger.e(TAG, e.toString())
            }
            // 非主进程需要主动向主进程获取一下前后台状态
            if (AppStateWatcher.isForeground == null) {
                AppStateWatcher.requestMainProcessForegroundState()
            }
        }
        // Set in each process that runs init, main included; IPCContentProvider.call uses it to
        // hand incoming messages to this object's listeners.
        IPCContentProvider.mainIPCMessageListener = object : IPCInterface.IPCMessageListener {
            override fun onReceive(method: String, param: String?, id: Long) {
                messageListener.forEach {
                    it.onReceive(method, param, id)
                }
            }
        }
    }

    override fun removeMessageListener(listener: IPCInterface.IPCMessageListener) {
        messageListener.remove(listener)
    }

    override fun send(method: String, data: String?, destProcess: IPCInterface.ProcessType) {
        Logger.i(TAG, "send: [$method: $data], destProcess: $destProcess, from: ${ProcessUtil.getCurrProcessName(context)}")
        // Copying to a local lets the null check smart-cast for the when below.
        val isMainProcess = isIsMainProcess
        if (isMainProcess == null) {
            Logger.e(TAG, "isIsMainProcess is null, should init first")
            return
        }
        when (destProcess) {
            IPCInterface.ProcessType.MAIN -> {
                // In the main process a MAIN message is delivered synchronously on the caller's
                // thread, with no provider round trip.
                if (isMainProcess) {
                    messageListener.forEach {
                        it.onReceive(method, data, getNextId())
                    }
                } else {
                    context.let send@{
                        if (it == null) {
                            Logger.e(TAG, "context is null when receiving message[$method: $data]")
                            return@send
                        }
                        try {
                            // The id put into extras is not read by the provider's call, which
                            // makes its own id from elapsed time.
                            it.contentResolver?.let resolver@{ resolver ->
                                resolver.call(Uri.parse(IPCContentProvider.getContentProviderBaseUri(it)),
                                    method,
                                    data,
                                    Bundle().apply {
                                        putLong("id", getNextId())
                                    })
                            }
                        } catch (e: Exception) {
                            Logger.e(TAG, e.toString())
                        }
                    }
                }
            }
            // Sending from a non-main process also reaches the sender's own observer, besides
            // those of other non-main processes.
            IPCInterface.ProcessType.NON_MAIN -> {
                context?.let {
                    val uri = Uri.parse(IPCContentProvider.getContentProviderBaseUri(it)).buildUpon()
                        .appendQueryParameter("method", method)
                        .apply { if (data != null) appendQueryParameter("data", data) }
                        .appendQueryParameter("id", "${getNextId()}")
                        .build()
                    Logger.i(TAG, "send to non main process, context is not null, uri: $uri")
                    try {
                        it.contentResolver.notifyChange(uri, null)
                    } catch (e: Exception) {
                        Logger.e(TAG, e.toString())
                    }
                }
            }
            else -> {
            }
        }
    }
}
