/*
 * Carries cross-process calls and change notifications through a ContentProvider whose authority
 * is the app's package name plus a fixed suffix. call forwards a method name, argument and extras
 * Bundle to that provider and hands back its reply. registerObserver listens on the same URI and
 * reads the method, data and appId query parameters of each change URI. It invokes the callback on
 * one shared background thread, and only for the matching appId.
 */
package com.zentezo.component.policytower.ipc

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread

/**
 * Started as soon as it is created, so towerHandler below can take its looper right away.
 */
private val handlerThread: HandlerThread = HandlerThread("PolicyTower-Single-Handler", 5).apply { start() }

// 所有 IPC 变更通知都在这个单线程 Handler 上回调
val towerHandler: Handler = Handler(handlerThread.looper)

@SuppressLint("StaticFieldLeak")
internal class IPCImpl {

    fun registerObserver(context: Context, appId: String, observer: (method: String, json: String?) -> Unit) {
        // Passing true also delivers changes for URIs under this one.
        context.contentResolver.registerContentObserver(Uri.parse(getUri(context)), true, object : ContentObserver(towerHandler) {
            // The two-argument onChange is needed because the payload travels in the changed URI's
            // query; a notification without a URI is dropped.
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                uri?.let {
                    // A notification without a method parameter is ignored; data may be absent and
                    // is then passed on as null.
                    it.getQueryParameter("method")?.let { method ->
                        val json = it.getQueryParameter("data")
                        // A missing appId parameter is null and never equals the registered appId,
                        // so such notifications are skipped.
                        if (it.getQueryParameter("appId") == appId) {
                            observer(method, json)
                        }
                    }
                }
            }
        })
    }

    // Null when context is null; otherwise whatever the provider returns, which can also be null.
    fun call(context: Context?, method: String, arg: String?, extras: Bundle?): Bundle? {
        return context?.let { ctx ->
            ctx.contentResolver?.call(Uri.parse(getUri(ctx)), method, arg, extras)
        }
    }

    companion object {
        private const val AUTO = ".policytower.ipc.IPCProvider"
        fun getUri(context: Context): String {
            return "content://${context.packageName}${AUTO}"
        }
    }
}
