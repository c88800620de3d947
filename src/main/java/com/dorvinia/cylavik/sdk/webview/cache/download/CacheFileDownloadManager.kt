/*
 * Downloads cache files with okdownload and watches network quality while they run. startDownload
 * turns each CacheFileTask into a DownloadTask inside one DownloadContext and starts them all in
 * parallel. DownloadListenerImpl handles each file's result, and the context listener reacts when
 * the whole queue ends. On the main handler, a polling loop samples bandwidth every 5 s and stops
 * every download when the speed is poor or the quality stays unknown. queueEnd clears the current
 * context, starts a cache-size check on the executor and stops the polling.
 */
package com.dorvinia.cylavik.sdk.webview.cache.download

import android.content.Context
import android.os.Handler
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.zentezo.component.networkbandwidth.NetworkBandwidth
import com.zentezo.component.networkbandwidth.logic.ConnectionQuality
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb
import com.dorvinia.cylavik.sdk.webview.cache.utils.WebViewThreadExecutor
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.webViewMainHandler
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

/**
 * 缓存文件下载管理器
 */

private const val DEFAULT_NET_CHECK_INTERVAL = 5 * 1000L
private const val DEFAULT_UNKNOWN_RETRY_TIMES = 1
private const val DEFAULT_MIN_DOWNLOAD_REQUIREMENT = 550.0 //下载的最小网络带宽要求，默认550

/**
 * 通过okdownload封装的下载框架，使用context的方式统一管理下载的生命周期
 */
class CacheFileDownloadManager(private val context: Context) {

  companion object {
    private const val TAG = "LZRushWeb"
    private const val POOR_NETWORK_SPEED_THRESHOLD = 550.0
    private const val NETWORK_MONITOR_INTERVAL_MS = 5000L
    private const val UNKNOWN_NETWORK_RETRY_COUNT = 1
  }

  /**
   * This holds the context of the latest startDownload. queueEnd clears it only when the ending
   * context is this same instance.
   */
  private var downloadContext: DownloadContext? = null
  /**
   * This one map is passed to every DownloadListenerImpl. Its keys are the URLs that are also set
   * as the task tags, so a finished task can be matched back to its CacheFileTask.
   */
  private val taskByUrl = hashMapOf<String, CacheFileTask>()
  private var listeners: List<CacheFileDownloadListener>? = null
  private var maxTaskRetries = 3
  /**
   * Only the latest cache-size check is kept here, so a new queue end can cancel a check that is
   * still running.
   */
  private var deleteCheckFuture: Future<*>? = null
  private val mainHandler = webViewMainHandler
  private val networkCheckHandler: Handler = mainHandler
  private var unknownNetworkRetryCount = UNKNOWN_NETWORK_RETRY_COUNT
  private var isNetworkEnabled = true
  var poorNetworkThreshold = POOR_NETWORK_SPEED_THRESHOLD
    private set
  /**
   * This count only moves between 0 and 1, which keeps each startSampling call paired with one
   * stopSampling call even when startCheckNetwork runs many times.
   */
  private val networkSampleRefCount = AtomicInteger(0)
  private val checkNetworkRunnable = Runnable {
    checkNetwork()
  }
  private var checkNetworkInterval = NETWORK_MONITOR_INTERVAL_MS

  fun isDownloadStarted(): Boolean {
    MethodTracer.i(71463)
    val isStarted = downloadContext?.isStarted ?: false
    MethodTracer.o(71463)
    return isStarted
  }

  fun isNetworkCheckEnabled(): Boolean {
    return isNetworkEnabled
  }

  /**
   * This runs on the main handler. Returning early without posting again ends the polling loop
   * until the next download starts.
   */
  private fun checkNetwork() {
    MethodTracer.i(71475)
    if (!LZRushWeb.instance.isReady) {
      MethodTracer.o(71475)
      return
    }
    if (!isNetworkCheckEnabled()) {
      MethodTracer.o(71475)
      return
    }

    val networkQuality = NetworkBandwidth.getCurrentBandwidthQuality()
    // The rate is in kilobits per second and the threshold is in kilobytes per second. For
    // example, 4000 kbit/s gives 500 KBps, which is below 550, so the downloads are paused.
    val speed = NetworkBandwidth.getDownloadKBitsPerSecond() / 8

    LogUtils.logInfoTagged(TAG, "network quality = $networkQuality, speed = ${speed}KBps")
    var unknownNetwork: Boolean? = null
    // The first UNKNOWN reading only uses up one retry and keeps checking. Once the retries are
    // used up, an UNKNOWN reading counts as poor network. The counter is reset when a download
    // starts.
    if (networkQuality == ConnectionQuality.UNKNOWN.toString()) {
      if (unknownNetworkRetryCount > 0) {
        LogUtils.logErrorTagged(
          TAG,
          "network quality unknown, retry times = $unknownNetworkRetryCount"
        )
        unknownNetworkRetryCount--
        unknownNetwork = false
      } else {
        unknownNetwork = true
      }
    }

    // A speed of 0, meaning no sample yet, never counts as poor. After a pause nothing is posted
    // again, so polling stays off until notifyDownloadStart restarts it.
    if ((speed > 0 && speed < poorNetworkThreshold) || unknownNetwork == true) {
      LogUtils.logErrorTagged(TAG, "pause download because of the poor network")
      stopDownload()
      listeners?.forEach {
        it.onPoorNetworkPause(downloadContext, speed)
      }
    } else {
      // Posting again here makes the check repeat every checkNetworkInterval milliseconds while
      // the network stays good.
      startCheckNetwork()
    }
    MethodTracer.o(71475)
  }

  private fun startCheckNetwork() {
    MethodTracer.i(71470)
    if (!isNetworkEnabled) {
      MethodTracer.o(71470)
      return
    }
    if (networkSampleRefCount.get() == 0) {
      networkSampleRefCount.incrementAndGet()
      NetworkBandwidth.startSampling()
    }
    LogUtils.logDebugTagged(TAG, "startCheckNetwork NetworkBandwidth.startSampling")
    networkCheckHandler.postDelayed(checkNetworkRunnable, checkNetworkInterval)
    MethodTracer.o(71470)
  }

  private fun notifyDownloadStart(filesTask: List<CacheFileTask>) {
    MethodTracer.i(71474)
    listeners?.forEach {
      it.onDownloadStart(filesTask)
    }
    // Each new download gets its single allowance for an UNKNOWN reading again.
    unknownNetworkRetryCount = UNKNOWN_NETWORK_RETRY_COUNT
    // Stopping before starting removes any pending check, so only one checkNetworkRunnable is ever
    // queued.
    stopCheckNetwork()
    startCheckNetwork()
    MethodTracer.o(71474)
  }

  private fun stopCheckNetwork() {
    MethodTracer.i(71473)
    networkCheckHandler.removeCallbacks(checkNetworkRunnable)
    if (networkSampleRefCount.get() >= 1) {
      networkSampleRefCount.decrementAndGet()
      NetworkBandwidth.stopSampling()
    }
    MethodTracer.o(71473)
  }

  /**
   * 根据文件任务列表发起下载
   */
  fun startDownload(filterFilesTask: List<CacheFileTask>) {
    MethodTracer.i(71467)
    // An empty list is ignored: no listener is notified and the running context is left untouched.
    if (filterFilesTask.isEmpty()) {
      MethodTracer.o(71467)
      return
    }
    // The notification and the restart of the network check run on the main handler, separately
    // from the rest of this method.
    mainHandler.post {
      notifyDownloadStart(filterFilesTask)
    }
    // The old context is stopped before a new one replaces it. If its queueEnd comes after the new
    // context is assigned, the identity check there leaves the new context and its polling alone.
    if (downloadContext != null && downloadContext?.isStarted == true) {
      downloadContext?.stop()
    }

    val contextSet = DownloadContext.QueueSet()

    contextSet.setAutoCallbackToUIThread(false)
    val commit = contextSet.commit()

    filterFilesTask.forEach { task ->
      if (task.url.isEmpty() || task.priority == -1 || task.fileName.isEmpty()) {
        // Tasks with no URL, no file name or priority -1 are skipped and never added to taskByUrl.
        return@forEach
      }
      try {
        val parent = task.getCacheDirFile()
        if (!parent.exists()) {
          parent.mkdirs()
        } else if (parent.isFile) {
          // 同名文件占用了目录路径，删除后重建目录
          parent.delete()
          parent.mkdirs()
        }
        // The file is downloaded under its temporary name. DownloadListenerImpl renames it to the
        // final cache file only after it completes.
        val okTask = DownloadTask.Builder(
          task.url, parent
        ).setAutoCallbackToUIThread(false).setFilename(task.tempFileName).build()
        // The URL tag is the key DownloadListenerImpl uses to look the task up in taskByUrl.
        okTask.setTag(task.url)
        // Both retry tags start at maxTaskRetries (3). DownloadListenerImpl lowers tag 10 on every
        // error and lowers tag 11 only while the device is connected.
        okTask.addTag(10, maxTaskRetries)
        okTask.addTag(11, maxTaskRetries)
        // If the same URL appears twice, the later CacheFileTask replaces the earlier one in the
        // map.
        taskByUrl[task.url] = task
        commit.bindSetTask(okTask)
      } catch (t: Exception) {
        // A task that fails to build is only logged, and the remaining tasks are still queued.
        LogUtils.logThrowable(t)
      }
    }

    // Setup listener.
    commit.setListener(
      object : DownloadContextListener {
        private fun deleteCacheFile() {
          MethodTracer.i(71289)
          LogUtils.logInfoTagged(TAG, "startDeleteCheck")
          H5CacheManager.cacheDataManager?.checkCacheSize(context)
          MethodTracer.o(71289)
        }

        override fun queueEnd(context: DownloadContext) {
          MethodTracer.i(71288)
          LogUtils.logInfoTagged(TAG, "Cache download queue end")
          val isCurrent = downloadContext === context
          if (isCurrent) downloadContext = null
          deleteCheckFuture?.let {
            if (!it.isDone) {
              // cancel(true) interrupts a size check that is still running, so only the newest
              // check continues.
              it.cancel(true)
              LogUtils.logInfoTagged(TAG, "cancel previous delete check task")
            }
          }
          // The cache-size check runs on the executor instead of the download callback thread.
          deleteCheckFuture = WebViewThreadExecutor.getExecutor().submit {
            deleteCacheFile()
          }
          listeners?.forEach {
            it.onQueueEnd(context)
          }
          if (isCurrent) stopCheckNetwork()
          MethodTracer.o(71288)
        }

        override fun taskEnd(
          context: DownloadContext,
          task: DownloadTask,
          cause: EndCause,
          realCause: Exception?,
          remainCount: Int,
        ) {
          MethodTracer.i(71287)
          listeners?.forEach {
            it.onTaskEnd(context, task, cause, realCause, remainCount)
          }
          MethodTracer.o(71287)
        }
      })

    downloadContext = commit.build()
    // Each file's callbacks go to DownloadListenerImpl, while the listener set above receives the
    // queue-level events.
    downloadContext?.startOnParallel(DownloadListenerImpl(context, taskByUrl))
    MethodTracer.o(71467)
  }

  // 当前支持停止所有的下载任务
  fun stopDownload(): Unit? {
    MethodTracer.i(71464)
    val result = downloadContext?.stop()
    MethodTracer.o(71464)
    return result
  }

  interface CacheFileDownloadListener {
    fun onDownloadStart(filesTask: List<CacheFileTask>)
    fun onQueueEnd(context: DownloadContext)
    fun onTaskEnd(
      context: DownloadContext,
      task: DownloadTask,
      cause: EndCause,
      realCause: Exception?,
      remainCount: Int,
    )

    /**
     * 下载开始后，若采样的网络速度低于阈值或网络质量持续未知，暂停下载并回调：
     * context: 当前的 DownloadContext
     * netSpeed: 当前采样的网络速度，单位是KBps
     */
    fun onPoorNetworkPause(context: DownloadContext?, netSpeed: Double)
  }

}
