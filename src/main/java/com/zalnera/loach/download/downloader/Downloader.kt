/*
 * Bridges the resource downloader to a remote listener. The init block initializes the shared
 * LiveAnimResDownImpl and registers this object as its download listener, and the start methods
 * forward effects to it. Its state and list-finished callbacks are relayed to whichever
 * IOnDownloadListener was set last. Until setOnDownLoadListener is called, or after release, those
 * callbacks are dropped.
 */
package com.zalnera.loach.download.downloader

import com.zalnera.loach.download.IGiftDownInterface
import com.zalnera.loach.download.IOnDownloadListener
import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.unit.DownloadLog
import com.zalnera.loach.download.unit.OnDownloadListener

class Downloader : IGiftDownInterface.Stub(), OnDownloadListener {

    private var listener: IOnDownloadListener? = null

    init {
        LiveAnimResDownImpl.instance.initialize()
        LiveAnimResDownImpl.instance.setDownloadListener(this)
    }

    fun reset() {}

    fun release() {
        // The listener is cleared first, so no more events are relayed while the shared downloader
        // is released.
        listener = null
        LiveAnimResDownImpl.instance.release()
    }

    override fun setOnDownLoadListener(onDownloadListener: IOnDownloadListener) {
        listener = onDownloadListener
    }

    override fun startDownLoad(animEffect: AnimEffect) {
        DownloadLog.logInfo("Downloader startDownLoad animEffect = $animEffect")
        LiveAnimResDownImpl.instance.download(animEffect)
    }

    override fun startDownLoadToTop(animEffect: AnimEffect, isClearBeforeTop: Boolean) {
        DownloadLog.logInfo("Downloader startDownLoadToTop animEffect = $animEffect")
        LiveAnimResDownImpl.instance.downloadToTop(animEffect, isClearBeforeTop)
    }

    override fun startDownLoadList(animEffects: List<AnimEffect?>) {
        DownloadLog.logInfo("Downloader startDownLoadList size = ${animEffects.size}")
        // Null entries are removed before the list is handed over, although the logged size still
        // counts them.
        LiveAnimResDownImpl.instance.downloadList(animEffects.filterNotNull())
    }

    override fun onDownloadState(state: Int, effectId: String, url: String) {
        // Exceptions thrown by the listener are printed and swallowed, so they never reach the
        // downloader that raised the event.
        listener?.let { cb ->
            try {
                cb.fireDownLoadStates(state, effectId, url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onListDownloadFinished() {
        DownloadLog.logInfo("onListDownloadFinished................")
        listener?.let { cb ->
            try {
                cb.onListDownloadFinished()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
