/*
 * Waits sixty seconds, then sends a WalrusRetryUTask through LogSendProxy on Dispatchers.Default
 * and logs the start; nothing is sent when no proxy instance exists.
 */
package com.dorvinia.cylavik.lzlogan

import com.dorvinia.cylavik.lzlogan.upload.LogSendProxy
import com.dorvinia.cylavik.lzlogan.upload.task.WalrusRetryUTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun runWalrusRetryAfterDelay() {

    delay(60 * 1000)
    withContext(Dispatchers.Default) {

        val walrusRetryUTask: WalrusRetryUTask = WalrusRetryUTask.Builder().build()
        LogSendProxy.getInstance()?.send(walrusRetryUTask)
        Logz.tag("LoganTask").i("60秒到了, 开始 WalrusRetryUTask 上传")
    }
}
