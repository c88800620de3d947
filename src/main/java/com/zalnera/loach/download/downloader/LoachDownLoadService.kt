/*
 * Runs a Downloader for the lifetime of the service and hands its binder to clients that bind.
 * Unbinding resets the downloader, and destroying the service releases it and then ends the
 * hosting process.
 */
package com.zalnera.loach.download.downloader

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.loach.download.unit.DownloadLog

class LoachDownLoadService : Service() {

    private var downloader: Downloader? = null

    override fun onBind(intent: Intent?): IBinder? {
        MethodTracer.i(67012)
        DownloadLog.logInfo("onBind.....")
        // Android runs onCreate before onBind, so the binder comes from the Downloader created
        // there.
        val binder = downloader?.asBinder()
        MethodTracer.o(67012)
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        MethodTracer.i(67010)
        DownloadLog.logInfo("onUnbind.....")
        downloader?.reset()
        val b = super.onUnbind(intent)
        MethodTracer.o(67010)
        return b
    }

    override fun onCreate() {
        MethodTracer.i(67009)
        DownloadLog.logInfo("onCreate.....")
        super.onCreate()

        downloader = Downloader()
        MethodTracer.o(67009)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MethodTracer.i(67013)
        DownloadLog.logInfo("onStartCommand.....")
        val result = super.onStartCommand(intent, flags, startId)
        MethodTracer.o(67013)
        return result
    }


    override fun onDestroy() {
        MethodTracer.i(67011)
        DownloadLog.logInfo("onDestroy.....")
        downloader?.release()
        // release runs before this line because killProcess ends the process this service runs in.
        Process.killProcess(Process.myPid())
        super.onDestroy()
        MethodTracer.o(67011)
    }
}
