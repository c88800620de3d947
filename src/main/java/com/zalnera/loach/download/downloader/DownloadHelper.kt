/*
 * Keeps one process-wide connection to LoachDownLoadService and forwards AnimEffect download
 * requests to it through the IGiftDownInterface binder. Each download call first waits while
 * initState is 1. It then either calls the bound interface directly, or sets initState to 1,
 * starts and binds the service, and sends the request from its listener's onSuccess once the
 * binder arrives. That listener moves initState to 2 on success and back to 0 on failure, so the
 * next call can try binding again, and release unbinds, stops the service and clears every field.
 */
package com.zalnera.loach.download.downloader

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.loach.download.IGiftDownInterface
import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.rds.RDSPakExcutor
import com.zalnera.loach.download.unit.DownloadLog
import com.zalnera.loach.download.unit.LoachDownloadConfig
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.concurrent.atomic.AtomicInteger

class DownloadHelper private constructor() {

    private object InstanceHolder {
        val helper = DownloadHelper()
    }

    init {
        DownloadLog.logInfo("DownloadHelper init")
    }

    /**
     * True only after handleBinder registered the listener on the binder; cleared on disconnect,
     * on a bind or registration failure, and in release.
     */
    private var bound: Boolean = false

    private var context: Context? = null
    private var connection: ServiceConnection? = null

    internal var downInterface: IGiftDownInterface? = null

    /**
     * Moved to 1 by a download call before binding, to 2 in its onSuccess and to 0 in its onFail
     * or in release.
     */
    internal val initState = AtomicInteger(0) //0,init; 1,initing; 2, inited

    /**
     * Callers only reach this with downInterface null. If a connection is already bound it reports
     * success at once; otherwise it starts and binds the service, and the listener learns the
     * outcome from the connection callbacks or from the catch below.
     */
    private fun initDownLoadService(listner: OnInitServiceListner?) {
        MethodTracer.i(65892)
        DownloadLog.logInfo(" DownloadHelper initDownLoadService mIsBinding = $downInterface")

        if (downInterface == null) {
            if (bound) {
                listner?.onSuccess()
            } else {

                context = ApplicationContext.getAppContext()
                try {
                    val serviceIntent = Intent(context, LoachDownLoadService::class.java)
                    serviceIntent.setPackage(context?.packageName)
                    connection = object : ServiceConnection {
                        override fun onServiceDisconnected(name: ComponentName) {
                            MethodTracer.i(65715)
                            bound = false
                            DownloadLog.logInfo("onServiceDisconnected ")
                            listner?.onFail()
                            MethodTracer.o(65715)
                        }

                        // Wraps the binder, registers the shared DownLoadListenerHandler for
                        // download callbacks, and only then marks the connection bound and reports
                        // success; a RemoteException from registration reports failure instead.
                        private fun handleBinder(binder: IBinder) {
                            MethodTracer.i(65716)
                            try {
                                downInterface = IGiftDownInterface.Stub.asInterface(binder)
                                downInterface?.setOnDownLoadListener(DownLoadListenerHandler.getInstance())
                                bound = true
                                listner?.onSuccess()
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                                bound = false
                                DownloadLog.logInfo("init RemoteException to call onFail ")
                                listner?.onFail()
                            }
                            MethodTracer.o(65716)
                        }


                        override fun onServiceConnected(name: ComponentName, service: IBinder) {
                            MethodTracer.i(65714)
                            DownloadLog.logInfo("onServiceConnected ")
                            // initRds runs before handleBinder, so before any listener callback.
                            LoachDownloadConfig.initRds()
                            handleBinder(service)
                            MethodTracer.o(65714)
                        }
                    }

                    // Starting the service before binding keeps it running after an unbind until
                    // release calls stopService.
                    context?.startService(serviceIntent)
                    context?.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
                } catch (e: Exception) {
                    DownloadLog.logError(Log.getStackTraceString(e))
                    bound = false
                    listner?.onFail()
                }

            }
        }
        MethodTracer.o(65892)
    }


    /**
     * Unbinds and stops the service only when a binding exists; downInterface and initState are
     * reset even if unbinding throws, so the next download call binds afresh.
     */
    fun release() {
        MethodTracer.i(65893)
        try {
            if (bound && context != null && connection != null) {
                context!!.unbindService(connection)
                val serviceIntent = Intent(context, LoachDownLoadService::class.java)
                serviceIntent.setPackage(context!!.packageName)
                context!!.stopService(serviceIntent)
                DownloadLog.logInfo("stop Service DownLoadService")
            }
            bound = false
            context = null
        } catch (e: Exception) {
            DownloadLog.logError(Log.getStackTraceString(e))
        }

        downInterface = null
        initState.set(0)
        MethodTracer.o(65893)
    }


    /**
     * Forwards the whole list, null included, in one remote call; when the service is not bound
     * yet, the listener holds the list and sends it from onSuccess.
     */
    fun downLoadList(list: List<AnimEffect>?) {
        MethodTracer.i(65894)

        // Waits until a bind started by another call leaves state 1, so this call sees the
        // downInterface that bind produced, or state 0 after it failed.
        while (initState.get() == 1) {
            // 初始化中 等待
        }
        if (downInterface != null) {
            try {
                downInterface!!.startDownLoadList(list)
            } catch (e: RemoteException) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }

        } else {
            // Set to 1 before binding so later calls wait in the loop above.
            initState.set(1)
            DownloadLog.logInfo("DownloadHelper sevice should init")
            RDSPakExcutor.get().reportProcessStatus("1", "1")
            initDownLoadService(object : OnInitServiceListner {
                override fun onSuccess() {
                    MethodTracer.i(65578)
                    DownloadLog.logInfo("DownloadHelper sevice init successed...")
                    RDSPakExcutor.get().reportProcessStatus("1", "2")
                    initState.set(2)
                    try {
                        downInterface!!.startDownLoadList(list)
                    } catch (e: RemoteException) {
                        DownloadLog.logError(Log.getStackTraceString(e))
                    }

                    MethodTracer.o(65578)
                }

                override fun onFail() {
                    MethodTracer.i(65579)
                    RDSPakExcutor.get().reportProcessStatus("1", "3")
                    initState.set(0)
                    DownloadLog.logInfo("DownloadHelper sevice init failed...")
                    MethodTracer.o(65579)
                }
            })
        }
        MethodTracer.o(65894)
    }


    fun downLoadEffect(effect: AnimEffect, toTop: Boolean) {
        MethodTracer.i(65896)
        while (initState.get() == 1) {
            // 初始化中 等待
        }
        // Marked before the branch, so it is recorded whether the request goes out directly, after
        // a bind, or not at all when the bind fails.
        RDSPakExcutor.get().markReimburseStart(effect.effectId)

        if (downInterface != null) {
            try {
                downInterface?.startDownLoadToTop(effect, toTop)
            } catch (e: RemoteException) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }

        } else {
            initState.set(1)
            DownloadLog.logInfo("DownloadHelper sevice is not init...")
            RDSPakExcutor.get().reportProcessStatus("2", "1")
            // Same bind flow as downLoadList, reporting statuses with first argument 2 where
            // downLoadList uses 1.
            initDownLoadService(object : OnInitServiceListner {
                override fun onSuccess() {
                    MethodTracer.i(65600)
                    DownloadLog.logInfo("DownloadHelper sevice init successed...")
                    RDSPakExcutor.get().reportProcessStatus("2", "2")
                    initState.set(2)
                    try {
                        downInterface?.startDownLoadToTop(effect, toTop)
                    } catch (e: RemoteException) {
                        DownloadLog.logError(Log.getStackTraceString(e))
                    }

                    MethodTracer.o(65600)
                }

                override fun onFail() {
                    MethodTracer.i(65601)
                    RDSPakExcutor.get().reportProcessStatus("2", "3")
                    initState.set(0)
                    DownloadLog.logInfo("DownloadHelper sevice init failed...")
                    MethodTracer.o(65601)
                }
            })
        }
        MethodTracer.o(65896)
    }


    /**
     * Receives the outcome of initDownLoadService; onFail can also arrive later from
     * onServiceDisconnected, after a success.
     */
    interface OnInitServiceListner {
        fun onSuccess()

        fun onFail()
    }


    companion object {
        /**
         * The helper is created once, on the first read of instance, when the JVM initializes
         * InstanceHolder.
         */
        val instance: DownloadHelper
            get() {
                MethodTracer.i(65351)
                val instance: DownloadHelper = InstanceHolder.helper
                MethodTracer.o(65351)
                return instance
            }
    }

}
