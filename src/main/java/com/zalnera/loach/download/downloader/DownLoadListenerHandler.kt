/*
 * Receives download state callbacks through the IOnDownloadListener stub and turns each one into
 * main-thread listener notifications, report calls and bookkeeping in LoachDownloadDecisioner.
 * fireDownLoadStates first posts a StateNotifier and then has dispatchState log the state. For
 * start, download-finish and completion, dispatchState also sends a report to RDSPakExcutor,
 * tagged by whether the effect is in the waiting list. Completion and failure drop the effect from
 * the downloading and waiting lists, ask the decisioner to check whether all work is done, and
 * remove the effect's listener on the main thread after it has been notified. One shared instance
 * is reached through getInstance.
 */
package com.zalnera.loach.download.downloader

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zalnera.loach.download.IOnDownloadListener
import com.zalnera.loach.download.rds.RDSPakExcutor
import com.zalnera.loach.download.unit.DownloadLog

class DownLoadListenerHandler private constructor() : IOnDownloadListener.Stub() {

    /**
     * The holder object is initialized on first access, so the single instance is created lazily
     * through class initialization.
     */
    private object InstanceHolder {
        private val handler = DownLoadListenerHandler()
        fun getHandler(): DownLoadListenerHandler = handler
    }

    companion object {
        fun getInstance(): DownLoadListenerHandler = InstanceHolder.getHandler()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posted only for state 4; it runs after the StateNotifier posted by the same call, and it
     * removes the listener even if onEffectStart threw.
     */
    private class CompletionNotifier(private val effectId: String) : Runnable {
        override fun run() {
            try {
                LoachDownloadDecisioner.getInstance().findListener(effectId.toLong())?.onEffectStart(effectId)
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
            LoachDownloadDecisioner.getInstance().removeListener(effectId.toLong())
        }
    }

    private class StateNotifier(private val effectId: String, private val state: Int) : Runnable {
        override fun run() {
            try {
                LoachDownloadDecisioner.getInstance().findListener(effectId.toLong())?.onStateChanged(state, effectId)
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * effectId must parse as a Long. In state 1 a parse error escapes to the catch in
     * fireDownLoadStates, while the other reporting states catch it here. States not listed are
     * ignored.
     */
    private fun dispatchState(state: Int, effectId: String, url: String) {
        when (state) {
            1 -> {
                DownloadLog.logInfo("fireDownLoadStates state = DownloadState.START, effectId = $effectId")
                RDSPakExcutor.get().reportDownload(effectId.toLong(), url, resolveConnectionType(effectId.toLong()), "1")
            }
            2 -> {
                DownloadLog.logDebug("fireDownLoadStates state = DownloadState.CONNECTING, effectId = $effectId")
            }
            3 -> {
                DownloadLog.logDebug("fireDownLoadStates state = DownloadState.CONNECTED, effectId = $effectId")
            }
            6, 7 -> {
                DownloadLog.logDebug("fireDownLoadStates state = DownloadState.CANCEL|PAUSED, effectId = $effectId")
            }
            8 -> try {
                DownloadLog.logInfo("fireDownLoadStates state = DownloadState.DOWNLOADFINISH, effectId = $effectId")
                RDSPakExcutor.get().reportDownload(effectId.toLong(), url, resolveConnectionType(effectId.toLong()), "2")
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
            4 -> try {
                DownloadLog.logInfo("fireDownLoadStates state = DownloadState.COMPLETED, effectId = $effectId")
                mainHandler.post(CompletionNotifier(effectId))
                // The connection type is read before removeWaiting below, so an effect that came
                // from the waiting list still reports "2".
                RDSPakExcutor.get().reportDownload(effectId.toLong(), url, resolveConnectionType(effectId.toLong()), "3")
                LoachDownloadDecisioner.getInstance().removeDownloading(effectId.toLong())
                LoachDownloadDecisioner.getInstance().removeWaiting(effectId.toLong())
                LoachDownloadDecisioner.getInstance().checkAndFinish()
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
            5 -> try {
                DownloadLog.logError("fireDownLoadStates state = DownloadState.FAIL, effectId = $effectId")
                LoachDownloadDecisioner.getInstance().removeDownloading(effectId.toLong())
                // On failure the listener removal is posted after the state notifier, so that
                // notifier still finds the listener.
                mainHandler.post { LoachDownloadDecisioner.getInstance().removeListener(effectId.toLong()) }
                LoachDownloadDecisioner.getInstance().checkAndFinish()
                LoachDownloadDecisioner.getInstance().removeWaiting(effectId.toLong())
            } catch (e: Exception) {
                DownloadLog.logError(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Example: an id in the waiting list gives "2", and any other id gives "1".
     */
    private fun resolveConnectionType(effectId: Long): String {
        return if (LoachDownloadDecisioner.getInstance().isWaitingId(effectId)) "2" else "1"
    }

    override fun fireDownLoadStates(state: Int, effectId: String, url: String) {
        try {
            // Posting before dispatchState keeps main-thread order: the state notice runs before
            // the completion notice or the failure removal that dispatchState posts.
            mainHandler.post(StateNotifier(effectId, state))
            dispatchState(state, effectId, url)
        } catch (e: Exception) {
            DownloadLog.logError(Log.getStackTraceString(e))
        }
    }

    override fun onListDownloadFinished() {
        DownloadLog.logInfo("onListDownloadFinished")
        LoachDownloadDecisioner.getInstance().notifyFinished()
    }
}
