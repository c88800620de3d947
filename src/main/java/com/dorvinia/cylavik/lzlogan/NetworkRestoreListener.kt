package com.dorvinia.cylavik.lzlogan

import android.content.Context
import android.os.SystemClock
import com.zentezo.component.basetool.common.ProcessUtil
import com.dorvinia.cylavik.lzlogan.upload.LogSendProxy
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.task.NetRetryUTask
import com.dorvinia.cylavik.lzlogan.upload.task.base.UploadItem

/**
 * 网络恢复
 */
internal class NetworkRestoreListener(private val context: Context) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        Logz.getExecutors().execute {
            val isMain = ProcessUtil.isInMainProcess(context)
            // Acts only in the main process and only when the network came back, not when it
            // dropped.
            if (isMain && isConnected) {
                Logz.setLastRealtime(SystemClock.elapsedRealtime())
                // Copies the cache before removing the copied items, so the retry task keeps its
                // items after the removal.
                val list = ArrayList(RealSendRunnable.CACHE_SET) as List<UploadItem>
                if (list.isNotEmpty()) {
                    Logz.d("网络恢复，重试上传，list:$list")
                    // Only the copied items are removed, so items added after the copy stay in
                    // the cache for a later retry.
                    RealSendRunnable.CACHE_SET.removeAll(list)

                    val task: NetRetryUTask = NetRetryUTask.Builder().build(list)
                    LogSendProxy.getInstance()?.send(task)
                }
            }
        }
    }
}
