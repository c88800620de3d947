/*
 * Holds one process-wide Downloader, created by init and read back through downloader, which
 * yields null until init has assigned it. init does a double check of the volatile inited flag
 * under a lock on the object. Concurrent callers therefore build a single DownloaderImpl, and only
 * the first call's context and InitParam take effect; later calls only log.
 */
package com.zentezo.walrus.download.walrusdownloader

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.walrusdownloader.data.TaskStore
object WalrusTekiDownload {

  @Volatile
  private lateinit var innerDownloader: Downloader
  /**
   * Returns null rather than throwing when read before init has assigned innerDownloader, so
   * callers must handle the absent case.
   */
  val downloader: Downloader?
    get() {
      if (::innerDownloader.isInitialized) {
        MethodTracer.i(62894)
        WalrusLog.i("WalrusTekiDownload", "getDownloader isInitialized $inited")
        val result = innerDownloader
        MethodTracer.o(62894)
        return result
      } else {
        MethodTracer.i(62894)
        WalrusLog.e("WalrusTekiDownload", "getDownloader check init $inited")
        MethodTracer.o(62894)
        return null
      }
    }

  @Volatile
  private var inited: Boolean = false

  fun init(
    applicationContext: Context,
    param: InitParam
  ) {
    MethodTracer.i(62893)
    WalrusLog.i("WalrusTekiDownload", "init $inited")
    if (!inited) {
      synchronized(this) {
        // Rechecked inside the lock because another thread may have completed init between the
        // outer check and acquiring the monitor.
        if (!inited) {
          inited = true
          // The new DownloaderImpl is initialised with the caller's context and param before it is
          // published to innerDownloader.
          innerDownloader = DownloaderImpl().apply {
            this.init(applicationContext, param)
          }
          WalrusLog.i("WalrusTekiDownload", "init completed $inited")
        }
      }
    }
    MethodTracer.o(62893)
  }

  class InitParam(
    val dirPath: String,
    val isDebug: Boolean = false, // 是否为debug
    val retryTimes: Int = 3, // 重试次数
    val maxConcurrent: Int = 1, // 最多下载的任务个数
    val reconnectInterval: Int = 1, // 网络连接的重试间隔
    val downloadTimeout: Int = 15, // 下载过程中网络连接超时
    val autoStart: Boolean = false, // 是否自动开启新下载
    val taskStore: TaskStore? = null
  ) {

    override fun toString(): String {
      MethodTracer.i(62805)
      val text = "InitParam(dirPath='$dirPath', isDebug=$isDebug, retryTimes=$retryTimes, maxConcurrent=$maxConcurrent, reconnectInterval=$reconnectInterval, downloadTimeout=$downloadTimeout, autoStart=$autoStart, taskStore=$taskStore)"
      MethodTracer.o(62805)
      return text
    }

    companion object
  }

}
