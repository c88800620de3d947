/*
 * Uploads log files recorded since curTimeStamp for a feedback report. runTask flushes logs, then
 * uses IUTask.execute with 1500 to pass a closure through Logan.a and Logan.i that ends in
 * sendLogs. sendLogs queries the records, keeps only URIs that can be opened, saves them through
 * LoganUFileDao and asks the DAO which files to upload. It hands those files to Logan.j only when
 * uploading is enabled, and when carry is set it also issues two extra Logz.send calls. Errors are
 * logged and nothing is reported back to the caller.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import android.net.Uri
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.LogSendHelper
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import java.util.LinkedHashMap

/**
 * Description: 反馈上传任务
 */
class FeedBackUTask : IUTask {

    /**
     * Lower bound given to queryRecentRecords. This and the next fields are filled in by
     * Builder.build after construction.
     */
    var curTimeStamp: Long = 0
    /**
     * When true, the RoomAgora and RoomZego sends run whenever the DAO returns a non-null file
     * list, even an empty one.
     */
    var carry = false
    var force = false
    var mode: Int = 0

    /**
     * Collects values and copies them onto a new task in build; unset values stay zero or false.
     */
    class Builder {

        private var curTimeStamp: Long = 0
        private var carry = false
        private var force = false
        private var mode: Int = 0

        fun setCurTimeStamp(curTimeStamp: Long): Builder {
            this.curTimeStamp = curTimeStamp
            return this
        }

        fun setCarry(carry: Boolean): Builder {
            this.carry = carry
            return this
        }

        fun setForce(force: Boolean): Builder {
            this.force = force
            return this
        }

        fun setMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun build(): FeedBackUTask {
            return FeedBackUTask().apply {
                curTimeStamp = this@Builder.curTimeStamp
                carry = this@Builder.carry
                force = this@Builder.force
                mode = this@Builder.mode
            }
        }
    }

    private fun scheduleSend(context: Context, runnable: RealSendRunnable?) {
        Logan.i {
            sendLogs(context, runnable)
        }
    }

    private fun sendLogs(context: Context, runnable: RealSendRunnable?) {
        try {
            val map = LogSendHelper.queryRecentRecords(curTimeStamp)

            // A null or empty query result ends the method with nothing saved or sent.
            if (!map.isNullOrEmpty()) {
                val newMap = LinkedHashMap<Uri, Any>()
                for (entry in map.entries) {
                    // Entries whose URI can no longer be opened are dropped, so they are neither
                    // saved nor offered for upload.
                    if (FileDisposeUtils.canOpenUri(context, entry.key)) {
                        newMap[entry.key] = entry.value
                    }
                }

                LoganUFileDao.getInstance(context).saveRecords(newMap)

                // force is passed through to the DAO's choice of which files to upload.
                val files = LoganUFileDao.getInstance(context).getUploadFiles(newMap, force)
                if (files != null) {
                    // If uploading is disabled or the list is empty, nothing is sent here, but the
                    // carry sends below still run.
                    if (Logz.getConfig().isUploadEnabled() && runnable != null && files.isNotEmpty()) {
                        // 上传日志文件
                        Logan.j(1, "CylaVik", files, runnable, null)
                    }
                    if (carry) {
                        // agora日志上传
                        Logz.send("RoomAgora", "183", "^agora(_[0-9]*)?.log$", "1")
                        // zego日志上传
                        Logz.send(
                            "RoomZego",
                            "Android/data/com.dorvinia.cylavik/files",
                            "^zegoavlog[0-9]*.txt$",
                            "1"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is only logged; it is not rethrown and not reported to any callback.
            Logz.e(e.toString())
        }
    }

    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        // A null context returns at once, before any flush.
        if (context == null) {
            return
        }
        Logz.flushAllProcess(context)
        IUTask.execute(1500L) {
            Logan.a {
                scheduleSend(context, runnable)
            }
        }
    }

}
