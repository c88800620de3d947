/*
 * Uploads files on behalf of a web page through PPRomaUploadManager, tracks each upload as a
 * session keyed by task id, and reports one outcome per upload to the caller's listener and as a
 * JSON broadcast on "pp_upload_result". uploadFile creates a session, the task-created callback
 * stores it in two maps, and the status and server-notify callbacks end it through succeedSession
 * or failSession. Both of those pass through tryMarkStarted, so only the first to arrive acts; it
 * drops the task and its observers, then delivers results on the main thread. unregisterObserver
 * detaches the host and cancels every tracked upload.
 */
package com.zalnera.common.manager.upload

import android.os.Handler
import android.os.Looper
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.itnet.ITNetOperationManager
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class WebViewUploadManager private constructor() {

    companion object {
        private var instance: WebViewUploadManager? = null

        @Synchronized
        fun get(): WebViewUploadManager {
            if (instance == null) {
                instance = WebViewUploadManager()
            }
            return instance!!
        }
    }

    interface OnUploadResult {

        fun uploadResult(uploadId: Long, isSuccuss: Boolean)

        fun onError(error: String)

        fun onGetUploadId(uploadId: Long)

        fun onCancel()
    }

    private class UploadSession(
        val listener: OnUploadResult,
        @Volatile
        private var started: Boolean = false,
        var taskId: String? = null
    ) {
        // Returns true only for the first caller, so a session is finished once.
        fun tryMarkStarted(): Boolean {
            synchronized(this) {
                if (started) return false
                started = true
                return true
            }
        }
    }

    /**
     * Queue for results delivered from background threads; cancelAll clears it, which drops
     * results that were posted but not yet run.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both maps use the task id as key; entries are added together when the task is created and
     * removed together in removeTask.
     */
    private val uploadTasks = ConcurrentHashMap<String, UploadTask>()
    private val sessions = ConcurrentHashMap<String, UploadSession>()

    fun registerObserver(host: NotificationObserver) {
        NotificationCenter.getInstance()
            .addObserver("pp_upload_result", host)
    }

    fun unregisterObserver(host: NotificationObserver) {
        NotificationCenter.getInstance()
            .removeObserver("pp_upload_result", host)
        cancelAll()
    }

    fun uploadFile(filePath: String, uploadType: Int, extraJson: String, listener: OnUploadResult) {
        if (ITNetOperationManager.getUploadClient() == null) {
            PPCommonLogServiceProvider.get().netUploadLog.e("H5 roma upload init failed, path=$filePath")
            notifyFailed(listener, "roma upload init failed")
            return
        }
        // The session exists before any task does, so a null task can still fail it; its taskId
        // then stays null and removeTask does nothing.
        val session = UploadSession(listener = listener)

        PPRomaUploadManager.commonUpload(
            filePath, null, uploadType, null, null, extraJson, "ppweb",
            { task ->
                if (task == null) {
                    failSession(session, "create upload task failed")
                    return@commonUpload
                }
                session.taskId = task.taskId
                uploadTasks[task.taskId] = task
                sessions[task.taskId] = session
            },
            null,
            { _, status, _, _ ->
                if (status == UploadStatus.FAIL || status == UploadStatus.INVALID || status == UploadStatus.CANCELED) {
                    failSession(session, status.msg ?: "upload failed")
                }
            },
            false,
            { isSuccess, _, _, _, uploadIds ->
                if (!isSuccess) {
                    failSession(session, "notify server failed")
                    return@commonUpload
                }
                // Only the first id counts, and an empty list or a value of zero or less is a
                // failure; for example, [0] ends as "empty uploadId".
                val uploadId = uploadIds.firstOrNull() ?: 0L
                if (uploadId > 0) {
                    succeedSession(session, uploadId)
                } else {
                    failSession(session, "empty uploadId")
                }
            }
        )
    }

    private fun succeedSession(session: UploadSession, uploadId: Long) {
        if (!session.tryMarkStarted()) return
        removeTask(session.taskId)
        PPCommonLogServiceProvider.get().netUploadLog.i("H5 roma upload success")
        // The listener receives the id before the result, and the broadcast is sent last.
        runOnMain {
            session.listener.onGetUploadId(uploadId)
            session.listener.uploadResult(uploadId, true)
            sendSuccessResult(uploadId)
        }
    }

    private fun failSession(session: UploadSession, errorMessage: String) {
        if (!session.tryMarkStarted()) return
        removeTask(session.taskId)
        PPCommonLogServiceProvider.get().netUploadLog.e("H5 roma upload failed, msg=$errorMessage")
        notifyFailed(session.listener, errorMessage)
    }

    /**
     * Also used when the upload client is missing, before any session exists, so this path has no
     * once-only guard.
     */
    private fun notifyFailed(listener: OnUploadResult, error: String) {
        runOnMain {
            listener.onError(error)
            sendFailedResult()
        }
    }

    private fun removeTask(taskId: String?) {
        if (taskId.isNullOrEmpty()) return
        uploadTasks.remove(taskId)
        sessions.remove(taskId)
        PPRomaUploadManager.removeProgressObserver(taskId)
        PPRomaUploadManager.removeStatusObserver(taskId)
    }

    private fun cancelAll() {
        mainHandler.removeCallbacksAndMessages(null)
        // Takes a copy before clearing so the tasks can still be cancelled once the maps are
        // empty.
        val allTasks = uploadTasks.values.toList()
        uploadTasks.clear()
        // Marking every session as finished turns its later callbacks into no-ops, so the
        // listeners of cancelled uploads hear nothing.
        sessions.values.forEach { it.tryMarkStarted() }
        sessions.clear()
        allTasks.forEach { task ->
            PPRomaUploadManager.cancelTask(task.taskId)
            PPRomaUploadManager.removeProgressObserver(task.taskId)
            PPRomaUploadManager.removeStatusObserver(task.taskId)
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // Runs the block at once on the main thread; otherwise it is posted, and only posted
        // blocks can be dropped by cancelAll.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    private fun sendFailedResult() {
        val jsonObject = JSONObject()
        try {
            // A failure always reports the string "0" as uploadId, because it has no real id.
            jsonObject.put("uploadId", "0")
            jsonObject.put("status", "failed")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        NotificationCenter.getInstance()
            .postNotificationWithData("pp_upload_result", jsonObject.toString())
    }

    private fun sendSuccessResult(id: Long) {
        val jsonObject = JSONObject()
        try {
            // Writes the id as a decimal string, so 42 becomes "42", matching the string form used
            // for failures.
            val idStr = String.format("%s", id)
            jsonObject.put("uploadId", idStr)
            jsonObject.put("status", "success")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        NotificationCenter.getInstance()
            .postNotificationWithData("pp_upload_result", jsonObject.toString())
    }
}
