package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils

/**
 * Offline retry: sends the Logz logs written since nearTime (the last sync), then moves the sync
 * time on; carry also sends the files other processes wrote.
 */
class SyncRetryUTask private constructor(private val nearTime: Long, private val carry: Boolean) : IUTask {

    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        context ?: return
        val now = System.currentTimeMillis()
        FeedBackUTask.Builder().setCurTimeStamp(now).setMode(16).setForce(false).setCarry(carry).build()
            .takeIf { now > nearTime }
            ?.runTask(context, runnable)
        FileDisposeUtils.saveSyncTime(context, now)
    }

    class Builder {
        private var nearTime = 0L
        private var carry = false

        fun setNearTime(nearTime: Long): Builder {
            this.nearTime = nearTime
            return this
        }

        fun setCarry(carry: Boolean): Builder {
            this.carry = carry
            return this
        }

        fun build() = SyncRetryUTask(nearTime, carry)
    }
}
