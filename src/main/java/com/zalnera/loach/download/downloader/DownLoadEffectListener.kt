/*
 * Handles the result of binding the download service for one effect: on success it marks the
 * helper initialized and asks the remote interface to download effect, and on failure it resets
 * the helper's state so a later call binds again.
 */
package com.zalnera.loach.download.downloader

import android.os.RemoteException
import android.util.Log
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.rds.RDSPakExcutor
import com.zalnera.loach.download.unit.DownloadLog

internal class DownLoadEffectListener : DownloadHelper.OnInitServiceListner {

    /**
     * Both lateinit fields must be assigned before either callback runs, or reading them throws.
     */
    lateinit var effect: AnimEffect
    lateinit var helper: DownloadHelper

    override fun onSuccess() {
        MethodTracer.i(65587)
        DownloadLog.logInfo("DownloadHelper sevice init successed...")
        RDSPakExcutor.get().reportProcessStatus("1", "2")
        helper.initState.set(2)
        try {
            helper.downInterface!!.startDownLoad(effect)
        } catch (e: RemoteException) {
            DownloadLog.logError(Log.getStackTraceString(e))
        }

        MethodTracer.o(65587)
    }

    override fun onFail() {
        MethodTracer.i(65588)
        RDSPakExcutor.get().reportProcessStatus("1", "3")
        helper.initState.set(0)
        DownloadLog.logInfo("DownloadHelper sevice init failed...")
        MethodTracer.o(65588)
    }
}
