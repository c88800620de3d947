/*
 * Picks the animation effects that need downloading and hands them to DownloadHelper. It tracks
 * which ids are in progress and which are waiting, and shuts the download side down after five
 * idle minutes. Both entry points run on MyTaskExecutor, skip ids already in progress, record
 * listeners, wait out any running exit, then start the download. As downloads end, callers remove
 * ids and call checkAndFinish, which notifies the batch listener once nothing is in progress and
 * arms the delayed exit task. exitState, shared with the exit task, keeps a download from starting
 * while resources are being released.
 */
package com.zalnera.loach.download.downloader

import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.rds.RDSPakExcutor
import com.zalnera.loach.download.taskexecutor.MyTaskExecutor
import com.zalnera.loach.download.unit.DownloadFileUtils
import com.zalnera.loach.download.unit.DownloadLog
import com.zalnera.loach.download.unit.isNull
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class LoachDownloadDecisioner private constructor() {

    /**
     * The holder is initialised on first access from getInstance, giving one lazily created
     * instance.
     */
    private object SingletonHolder {
        val instance = LoachDownloadDecisioner()
    }

    /**
     * 正在下载的Id集合
     */
    private val downloadingIds: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList<Long>()

    /**
     * 等待下载的Id集合
     */
    private val waitingIds: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList<Long>()

    /**
     * Single listener for the last batch that requested anything; a later batch replaces it, and
     * notifyFinished clears it after calling onFinished.
     */
    private var listener: LoachDownloadStatusListener? = null
    /**
     * Per-effect listeners from downloadImmediately; a repeated effectId replaces the earlier
     * listener.
     */
    private val listenersByEffectId = ConcurrentHashMap<Long, LoachDownloadStatusListener>()

    /**
     * Starts at 3, becomes 2 when an exit is scheduled and 4 while exitTask runs, then ends at 1
     * after release or returns to 3 if downloads remain.
     */
    private val exitState = AtomicInteger(3)
    private val exitTask = Runnable {
        exitState.set(4)
        // Ids may have been added during the delay, so idleness is checked again before anything
        // is released.
        if (downloadingIds.size == 0) {
            DownloadLog.logInfo("Download sevice start exit...")
            releaseResources()
            exitState.set(1)
            RDSPakExcutor.get().reportProcessStatus("1", "4")
        } else {
            exitState.set(3)
        }
    }

    fun downloadBatch(
        animEffects: List<AnimEffect>,
        statusListener: LoachDownloadStatusListener?,
    ) {
        MyTaskExecutor.execute {
            if (animEffects.isNotEmpty()) {
                val reqAnimEffects = ArrayList<AnimEffect>()
                animEffects.forEach { newAnimEffect ->
                    if (!isDownloading(newAnimEffect)) {
                        if (DownloadFileUtils.needsDownload(newAnimEffect)) {
                            if (newAnimEffect.effectId > 0) {
                                reqAnimEffects.add(newAnimEffect)
                            }
                            downloadingIds.add(newAnimEffect.effectId)
                        }
                    }
                }
                DownloadLog
                    .logInfo("triggerDownloadGifts reqAnimEffects.size = ${reqAnimEffects.size}, reqAnimEffects = $reqAnimEffects")
                if (reqAnimEffects.size > 0) {
                    // Set only when something is requested, so a batch with nothing new leaves the
                    // earlier listener in place and its own statusListener is not called.
                    listener = statusListener
                    // Holds this worker until a running exitTask is done, so a new download does
                    // not overlap with releaseResources.
                    waitWhileExiting()
                    DownloadHelper.instance.downLoadList(reqAnimEffects)
                }
            }
        }

    }

    fun downloadImmediately(
        animEffect: AnimEffect,
        isNeedFullScreen: Boolean,
        statusListener: LoachDownloadStatusListener?,
    ) {
        MyTaskExecutor.execute {
            // Nothing is tracked, stored or notified when isNull holds for url or md5, or the id
            // is 0.
            if (animEffect.url.isNull() || animEffect.md5.isNull() || animEffect.effectId == 0L) {
                return@execute
            }
            if (DownloadFileUtils.needsDownload(animEffect)) {
                // The contains checks avoid adding an id again when the same effect is requested
                // while it is already listed.
                if (!isDownloading(animEffect)) {
                    downloadingIds.add(animEffect.effectId)
                }
                if (!isWaiting(animEffect)) {
                    waitingIds.add(animEffect.effectId)
                }
                DownloadLog.logInfo("triggeDownloadGiftImmediately animEffect= $animEffect")
                statusListener?.let {
                    listenersByEffectId.put(animEffect.effectId, it)
                }
                waitWhileExiting()
                DownloadHelper.instance.downLoadEffect(animEffect, isNeedFullScreen)
            }
        }
    }

    fun removeDownloading(effectId: Long) {
        // Removing inside forEach works because CopyOnWriteArrayList iterates over a snapshot; the
        // labelled return stops at the first match, so one occurrence is removed.
        run loop@{
            downloadingIds.forEach {
                if (effectId == it) {
                    downloadingIds.remove(it)
                    return@loop
                }
            }
        }
    }

    fun removeWaiting(effectId: Long) {
        run loop@{
            waitingIds.forEach {
                if (effectId == it) {
                    waitingIds.remove(it)
                    return@loop
                }
            }
        }
    }

    private fun isDownloading(animEffect: AnimEffect): Boolean {
        if (downloadingIds.contains(animEffect.effectId)) return true
        return false
    }

    private fun isWaiting(animEffect: AnimEffect): Boolean {
        if (waitingIds.contains(animEffect.effectId)) return true
        return false
    }

    fun isWaitingId(effectId: Long): Boolean {
        return waitingIds.contains(effectId)
    }

    private fun waitWhileExiting() {
        while (exitState.get() == 4) {
            // busy wait
        }
    }

    fun removeListener(effectId: Long) {
        listenersByEffectId.remove(effectId)
    }

    fun findListener(effectId: Long): LoachDownloadStatusListener? {
        return listenersByEffectId[effectId]
    }

    fun notifyFinished() {
        DownloadLog.logInfo("onListDownloadFinished ...")
        // Runs on the main thread, and clearing the listener afterwards means a listener gets
        // onFinished once.
        MyTaskExecutor.postToMainThread {
            listener?.onFinished()
            listener = null
        }
    }

    /**
     * Notifies only when no id is in progress; scheduleExit also returns early while downloads
     * remain.
     */
    fun checkAndFinish() {
        if (isIdle()) {
            notifyFinished()
        }
        scheduleExit()
    }

    private fun isIdle(): Boolean = downloadingIds.size == 0

    private fun scheduleExit() {
        if (downloadingIds.size > 0) {
            return
        }
        val delay = 5 * 60 * 1000L;
        DownloadLog.logInfo("exitDownloadProcess after $delay ms...")
        // A pending exit is cancelled first, so each idle check restarts the 300000 ms countdown
        // instead of stacking tasks.
        if (exitState.get() == 2) {
            MyTaskExecutor.cancel(exitTask)
        }
        exitState.set(2)
        MyTaskExecutor.executeDelayed(exitTask, delay)
    }

    private fun releaseResources() {
        DownloadHelper.instance.release()
        downloadingIds.clear()
        listenersByEffectId.clear()
        listener = null
    }

    companion object {

        fun getInstance(): LoachDownloadDecisioner {
            return SingletonHolder.instance
        }
    }
}
