package com.zalnera.loach.download.downloader

import com.zalnera.loach.download.IGiftDownInterface
import com.zalnera.loach.download.IOnDownloadListener
import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.unit.DownloadLog
import com.zalnera.loach.download.unit.OnDownloadListener

/**
 * Binder-facing downloader: it forwards start requests to the LiveAnimResDownImpl singleton and
 * relays its state callbacks to the registered remote listener.
 */
class Downloader : IGiftDownInterface.Stub(), OnDownloadListener {

    private var listener: IOnDownloadListener? = null

    /**
     * Registers this instance as the singleton's listener, so a later Downloader replaces it.
     */
    init {
        LiveAnimResDownImpl.getInstance().initialize()
        LiveAnimResDownImpl.getInstance().setDownloadListener(this)
    }

    fun reset() {}

    /**
     * The listener is cleared first so that callbacks produced during release are dropped.
     */
    fun release() {
        listener = null
        LiveAnimResDownImpl.getInstance().release()
    }

    override fun setOnDownLoadListener(onDownloadListener: IOnDownloadListener) {
        listener = onDownloadListener
    }

    override fun startDownLoad(animEffect: AnimEffect) {
        DownloadLog.instance.logInfo("Downloader startDownLoad animEffect = $animEffect")
        LiveAnimResDownImpl.getInstance().startDownload(animEffect)
    }

    override fun startDownLoadToTop(animEffect: AnimEffect, isClearBeforeTop: Boolean) {
        DownloadLog.instance.logInfo("Downloader startDownLoadToTop animEffect = $animEffect")
        LiveAnimResDownImpl.getInstance().startDownloadToTop(animEffect, isClearBeforeTop)
    }

    override fun startDownLoadList(animEffects: List<AnimEffect?>) {
        DownloadLog.instance.logInfo("Downloader startDownLoadList size = ${animEffects.size}")
        LiveAnimResDownImpl.getInstance().startDownloadList(animEffects)
    }

    override fun onDownloadState(state: Int, effectId: String, url: String) {
        // Callbacks are dropped while no listener is set. A failing remote call is only printed,
        // never rethrown into the download engine.
        listener?.let { cb ->
            try {
                cb.fireDownLoadStates(state, effectId, url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onListDownloadFinished() {
        DownloadLog.instance.logInfo("onListDownloadFinished................")
        listener?.let { cb ->
            try {
                cb.onListDownloadFinished()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
