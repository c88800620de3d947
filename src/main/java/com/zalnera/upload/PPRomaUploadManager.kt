/*
 * Uploads local files or content URIs through the client from ITNetOperationManager into a remote
 * directory built from a prefix, today's date and a random id, then reports the results to the
 * server through CommonServiceClient.commonUpload. uploadToTask starts one task and attaches
 * progress and status observers keyed by its taskId, and commonUpload wraps it for a single file
 * and notifies the server on SUCCESS. The two batch methods call commonUpload per file with
 * notification turned off and record each taskId as succeeded or failed in collections shared by
 * their closures. finishUploads sends one combined notification once every file has a final
 * status. Any message in the server reply is parsed as a prompt and shown to the user.
 */
package com.zalnera.upload

import android.net.Uri
import android.text.TextUtils
import com.zentezo.component.itnet.upload.ITNetUpload
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.StatusObserver
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.dordalio.protocol.common.UploadFileInfo
import com.dordalio.protocol.common.request.RequestCommonUpload
import com.dordalio.protocol.common.response.ResponseCommonUpload
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.bean.RomUploadLoadData
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.idl.getIDLConfig
import com.zalnera.itnet.ITNetOperationManager
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * 利用 roma 实现图片的上传，同一处理并同步到服务端，支持单文件、多文件
 */
object PPRomaUploadManager {
    /**
     * Computed on each access, so the date is formatted anew and every path carries the
     * current date. The two %s slots take the prefix and then a random id.
     */
    private val remoteDir: String
        get() = "%s/${TimeTransUtils.formatDate(Date().time)}/%s"

    /**
     * Built on first use, which is the first server notification, and configured once with
     * getIDLConfig; every later notification reuses this client.
     */
    private val commonServiceClient by lazy { CommonServiceClient().apply { setConfig(getIDLConfig()) } }

    /**
     * 根据前缀生成远程存储路径
     */
    private fun generateRemotePath(prefix: String?): String {
        // A null prefix falls back to "ppimg"; an empty string is kept as given.
        val targetPath = prefix ?: "ppimg"
        // The UUID loses its four dashes and keeps 32 hex characters, so prefix "avatar" yields
        // "avatar/<formatted date>/<32 hex chars>", and every call gets a fresh id.
        return String.format(remoteDir, targetPath, UUID.randomUUID().toString().replace("-", ""))
    }

    /**
     * 将上传成功的文件信息同步到服务端
     */
    private fun notifyToServer(
        businessId: Long?,
        fileInfoList: List<UploadFileInfo>,
        successTasksSize: Int,
        failTasksSize: Int,
        onSuccess: ((
            isAllSuccess: Boolean,
            successCount: Int,
            failCount: Int,
            isJSONFormat: Boolean,
            uploadIds: List<Long>,
        ) -> Unit)?
    ) {
        // The callback reports a result through onSuccess on both paths, so the caller always
        // hears back when the request completes or throws.
        commonServiceClient.commonUpload(
            RequestCommonUpload(businessId, fileInfoList),
            object : MethodCallback<ITResponse<ResponseCommonUpload>> {
                override fun onError(e: Exception) {
                    PPCommonLogServiceProvider.get().netUploadLog.i("notifyToServer exception msg=${e?.message}")
                    // A transport error counts every file as failed, so 3 successes and 1 failure
                    // are reported as successCount 0 and failCount 4, with no upload ids.
                    onSuccess?.invoke(false, 0, successTasksSize + failTasksSize, false, emptyList())
                }

                override fun onSuccess(result: ITResponse<ResponseCommonUpload>) {
                    handleResult(result)
                }

                // A null result gives a null code, which is not 0, so it takes the failure branch.
                private fun handleResult(result: ITResponse<ResponseCommonUpload>?) {
                    val response = result?.data
                    PPCommonLogServiceProvider.get().netUploadLog.i("notifyToServer result=${result?.code} msg=${result?.msg}")
                    // The prompt is parsed and shown before the code is checked, so a message
                    // appears to the user whether or not the call succeeded.
                    val isJsonFormat = parseResponseMessage(result)
                    // A missing response body or id list becomes an empty list, so the callback
                    // never gets null ids.
                    val uploadIds = response?.uploadIds.orEmpty()
                    if (result?.code != 0) {
                        onSuccess?.invoke(false, 0, successTasksSize + failTasksSize, isJsonFormat, emptyList())
                    } else {
                        // On code 0 the caller's counts pass through unchanged, so a batch with 2
                        // successes and 1 failure reports true, 2, 1 even though one file failed.
                        onSuccess?.invoke(true, successTasksSize, failTasksSize, isJsonFormat, uploadIds)
                    }
                }
            })
    }

    /**
     * 解析响应消息,弹toast功能
     */
    private fun parseResponseMessage(result: ITResponse<ResponseCommonUpload>?): Boolean {
        val msg = result?.msg
        var isJsonFormat = false
        // Null and empty messages both skip parsing, so the result stays false and no prompt is
        // shown.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            val prompt = LtGsonUtil.fromJson(msg, PPPrompt::class.java) as PPPrompt?
            PromptUtil.getInstance().showPrompt(prompt)
            // True only when the message parsed into a prompt whose type is set; any other message
            // reports false.
            isJsonFormat = prompt?.type != null
        }
        return isJsonFormat
    }

    /**
     * taskCreated fires before either observer is registered, so a caller can store the task
     * before any progress or status arrives. The observers stay registered by taskId until
     * removeProgressObserver or removeStatusObserver is called.
     */
    private fun toUpload(
        romUploadClient: ITNetUpload,
        taskCreated: ((UploadTask?) -> Unit)?,
        task: UploadTask,
        onProgress: ((taskId: String, size: Long, totalSize: Long) -> Unit)?,
        onFinish: ((taskId: String, status: UploadStatus) -> Unit)?,
    ) {
        taskCreated?.invoke(task)
        romUploadClient.addProgressObserver(task.taskId, object : ProgressListener {
            override fun onProgress(taskId: String, size: Long, totalSize: Long) {
                onProgress?.invoke(taskId, size, totalSize)
            }
        })
        romUploadClient.addStatusObserver(task.taskId, object : StatusObserver {
            override fun onChange(taskId: String, status: UploadStatus) {
                // This fires on every status change, not only the last one, so each caller checks
                // for final statuses itself.
                onFinish?.invoke(taskId, status)
                PPCommonLogServiceProvider.get().netUploadLog.i("--->upload taskId=$taskId, code=${status.code} msg=${status.msg}")
            }
        })
    }

    /**
     * Starts one upload into targetDirectory. If the client is null, or both filePath and uri are
     * null, no task is created and no callback ever runs.
     */
    fun uploadToTask(
        filePath: String?,
        uri: Uri?,
        contentType: String?,
        targetDirectory: String? = null,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC,
        taskCreated: ((UploadTask?) -> Unit)? = null,
        onProgress: ((taskId: String, size: Long, totalSize: Long) -> Unit)? = null,
        onChange: ((taskId: String, status: UploadStatus) -> Unit)? = null,
    ) {
        val romUploadClient = ITNetOperationManager.getUploadClient()
        romUploadClient?.let {
            // A non-null filePath wins; uri is used only when filePath is null.
            filePath?.let {
                // Here it is the file path, not the client, because the inner let shadows the
                // outer one.
                val task = romUploadClient.upload(it, contentType, targetDirectory, accessControl)
                toUpload(romUploadClient, taskCreated, task, onProgress, onChange)
            } ?: uri?.let {
                val task = romUploadClient.upload(it, contentType, targetDirectory, accessControl)
                toUpload(romUploadClient, taskCreated, task, onProgress, onChange)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun commonUpload(
        filePath: String? = null,
        uri: Uri? = null,
        businessType: Int,
        businessId: Long? = 0,
        contentType: String? = null,
        extraJson: String? = "",
        prefix: String? = null, // "ppimg"
        taskCreated: ((UploadTask?) -> Unit)? = null,
        onProgress: ((taskId: String, size: Long, totalSize: Long) -> Unit)? = null,
        onChange: ((taskId: String, status: UploadStatus, fileSize: Int?, extra: String?) -> Unit)? = null,
        notifyServer: Boolean = true, // 是否需要同步到服务端
        onSuccess: ((
            isAllSuccess: Boolean,
            successCount: Int,
            failCount: Int,
            isJSONFormat: Boolean,
            uploadIds: List<Long>,
        ) -> Unit)? = null
    ) {
        PPCommonLogServiceProvider.get().netUploadLog.i("--->upload localPath=$filePath ,uri=$uri")
        // Captured in taskCreated so the SUCCESS handler can read the task's uploadPath when
        // building the server record.
        var task: UploadTask? = null
        // Stays 0 until a progress callback reports a positive total. If SUCCESS arrives before
        // any progress, 0 is reported as the size.
        var localFileSize = 0
        uploadToTask(
            filePath,
            uri,
            contentType,
            generateRemotePath(prefix),
            UploadAccessControl.PUBLIC,
            {
                task = it
                taskCreated?.invoke(it)
            },
            { taskId, size, totalSize ->
                onProgress?.invoke(taskId, size, totalSize)
                // Only the first positive total is kept, so a file reported as 2048 of 2048 bytes
                // records 2048 even if later callbacks differ.
                if (localFileSize <= 0) {
                    localFileSize = totalSize.toInt()
                }
            },
            { taskId, status ->
                onChange?.invoke(taskId, status, localFileSize, extraJson)
                // Only a successful upload with notifyServer set sends a record, always counted as
                // 1 success and 0 failures. The batch methods pass false here and send their own
                // combined record.
                if (status == UploadStatus.SUCCESS && notifyServer) {
                    val updateFileSizes = arrayListOf(UploadFileInfo(localFileSize, task?.uploadPath, businessType, extraJson))
                    PPCommonLogServiceProvider.get().netUploadLog.i("--->uploadPath=${task?.uploadPath},fileSize=$localFileSize businessType=$businessType,extraJson=$extraJson")
                    notifyToServer(businessId, updateFileSizes, 1, 0, onSuccess)
                }
            })
    }

    /**
     * 批量上传文件
     * 参数和 commonUpload 一样，总共表示业务一致，目将结果回调统一
     */
    @Suppress("UNCHECKED_CAST")
    fun commonUploadPatch(
        filePaths: List<String>? = null,
        businessType: Int,
        businessId: Long? = 0,
        contentType: String? = null,
        extraJsons: /*index_path*/Map<String, String>? = null,
        prefix: String? = null, // "ppimg"
        taskCreated: ((List<UploadTask>) -> Unit)? = null,
        onSuccess: ((
            isAllSuccess: Boolean,
            successCount: Int,
            failCount: Int,
            isJSONFormat: Boolean,
            uploadIds: List<Long>,
        ) -> Unit)? = null,
    ) {
        // These collections belong to this one call and are shared by every file's closures;
        // finishUploads reads them after each status change.
        val tasks = mutableMapOf<String, UploadTask>()
        val successTasks = mutableMapOf<String, RomUploadLoadData>()
        val failedTask = mutableListOf<String>()
        // A null or empty list gives 0, so no upload starts and onSuccess is never called.
        val tFileSize = filePaths?.size ?: 0
        PPCommonLogServiceProvider.get().netUploadLog.d("totalFileSize =$tFileSize")
        // Extra JSON is looked up by "index_path", e.g. "0_/sdcard/a.jpg" for the first file. Each
        // file passes businessId 0, and only the combined notification uses the caller's
        // businessId.
        filePaths?.forEachIndexed { index, localPath ->
            commonUpload(
                localPath, null, businessType,
                0,
                contentType,
                extraJsons?.get("${index}_$localPath"),
                prefix,
                {
                    it?.run { tasks[taskId] = this }
                    // taskCreated fires once the number of distinct taskIds equals the file count.
                    // If any file never creates a task, it never fires.
                    if (tFileSize == tasks.size) {
                        taskCreated?.invoke(tasks.values.toList())
                    }
                },
                null,
                { taskId, status, fileSize, extra ->
                    if (status == UploadStatus.SUCCESS) {
                        // A repeated SUCCESS for the same taskId is ignored, so one file cannot be
                        // counted twice.
                        if (!successTasks.containsKey(taskId)) {
                            successTasks[taskId] = RomUploadLoadData().apply {
                                this.fileSize = fileSize ?: 0
                                this.extra = extra
                                this.businessType = businessType
                            }
                        }
                    } else {
                        (status == UploadStatus.INVALID || status == UploadStatus.FAIL || status == UploadStatus.CANCELED).let { result ->
                            if (result && !failedTask.contains(taskId)) {
                                // Only INVALID, FAIL and CANCELED count as failures. Any other
                                // non-success status is recorded in neither collection.
                                failedTask.add(taskId)
                                PPCommonLogServiceProvider.get().netUploadLog
                                    .d("addFailedTask size=${failedTask.size} taskId=$taskId")
                            }
                        }
                    }
                    PPCommonLogServiceProvider.get().netUploadLog
                        .d(" onChange ,successTasks=${successTasks.size},failedTask=${failedTask.size}")
                    // Called after every status change; finishUploads itself decides whether all
                    // files are done.
                    finishUploads(
                        failedTask,
                        tFileSize,
                        onSuccess,
                        successTasks,
                        tasks,
                        businessId,
                    )
                }, notifyServer = false,
                onSuccess = null
            )
        }
    }

    /**
     * Decides the batch outcome from the shared collections. For 3 files it waits until successes
     * plus failures reach 3.
     */
    private fun finishUploads(
        failedTask: MutableList<String>,
        tFileSize: Int,
        onFinish: ((
            isAllSuccess: Boolean,
            successCount: Int,
            failCount: Int,
            isJSONFormat: Boolean,
            uploadIds: List<Long>,
        ) -> Unit)?,
        successTasks: MutableMap<String, RomUploadLoadData>,
        tasks: MutableMap<String, UploadTask>,
        businessId: Long?,
    ) {
        // When all 3 fail, the result (false, 0, 3) is reported straight away and the server is
        // not contacted.
        if (failedTask.size == tFileSize) { // 全量任务失败
            onFinish?.invoke(false, 0, failedTask.size, false, emptyList())
        } else {
            // A mix such as 2 successes and 1 failure reaches 3 here and triggers one combined
            // notification with counts 2 and 1.
            if (successTasks.size + failedTask.size == tFileSize) {
                val updateFileSizes = mutableListOf<UploadFileInfo>()
                // A success whose task was never recorded is left out of the list but still
                // counted in the success count.
                successTasks.keys.forEach { key ->
                    tasks[key]?.run {
                        updateFileSizes.add(UploadFileInfo(successTasks[key]?.fileSize, uploadPath, successTasks[key]?.businessType, successTasks[key]?.extra))
                    }
                }
                PPCommonLogServiceProvider.get().netUploadLog.i("notifyToServer fileSizes=${updateFileSizes.size}")
                notifyToServer(businessId, updateFileSizes, successTasks.keys.toList().size, failedTask.size, onFinish)
                // Clearing after the notification keeps later status changes from reaching the
                // total again and sending the batch twice.
                successTasks.clear()
                failedTask.clear()
            }
        }
    }

    /**
     * 批量上传，且文件有差异
     */
    @Suppress("UNCHECKED_CAST")
    fun commonUploadPatchDiff(
        filePaths: List<String>? = null,
        businessTypes: List<Int>,
        businessId: Long? = 0,
        contentTypes: List<String>? = null,
        extraJsons: /*index_path*/Map<String, String>? = null,
        prefix: String? = null, // "ppimg"
        taskCreated: ((List<UploadTask>) -> Unit)? = null,
        onSuccess: ((
            isAllSuccess: Boolean,
            successCount: Int,
            failCount: Int,
            isJSONFormat: Boolean,
            uploadIds: List<Long>,
        ) -> Unit)? = null,
    ) {
        // Concurrent collections let the closures touch shared state safely if callbacks arrive on
        // different threads; otherwise the flow matches commonUploadPatch.
        val tasks = ConcurrentHashMap<String, UploadTask>()
        val successTasks = ConcurrentHashMap<String, RomUploadLoadData>()
        val failedTask = CopyOnWriteArrayList<String>()
        val tFileSize = filePaths?.size ?: 0
        // Tasks are placed by file index, so the list passed to taskCreated follows the order of
        // filePaths, not the order in which tasks were created.
        val tempTask = arrayOfNulls<UploadTask>(tFileSize)
        val index = AtomicInteger(0)
        PPCommonLogServiceProvider.get().netUploadLog.d("totalFileSize =$tFileSize")
        filePaths?.forEachIndexed { i, localPath ->
            val businessType = businessTypes.getOrNull(i) ?: 0
            val contentType = contentTypes?.getOrNull(i)
            val extra = extraJsons?.get("${i}_$localPath")
            commonUpload(
                localPath, null, businessType,
                0,
                contentType,
                extra,
                prefix,
                {
                    it?.let { task ->
                        tasks[task.taskId] = task
                        // Each slot is filled only once, so the counter below counts files, not
                        // repeated callbacks.
                        if (tempTask.getOrNull(i) == null) {
                            tempTask[i] = task
                            // taskCreated fires when the last slot is filled; if any file never
                            // creates a task, it never fires.
                            if (index.incrementAndGet() == tFileSize) {
                                taskCreated?.invoke(tempTask.filterNotNull())
                            }
                        }
                    }
                },
                null,
                { taskId, status, fileSize, extraJson ->
                    if (status == UploadStatus.SUCCESS) {
                        if (!successTasks.containsKey(taskId)) {
                            successTasks[taskId] = RomUploadLoadData().apply {
                                this.fileSize = fileSize ?: 0
                                this.extra = extraJson
                                // Uses the same index lookup as above, so each record keeps the
                                // business type of its own file.
                                this.businessType = businessTypes.getOrNull(i) ?: 0
                            }
                        }
                    } else {
                        (status == UploadStatus.INVALID || status == UploadStatus.FAIL || status == UploadStatus.CANCELED).let { result ->
                            if (result && !failedTask.contains(taskId)) {
                                failedTask.add(taskId)
                                PPCommonLogServiceProvider.get().netUploadLog
                                    .d("addFailedTask size=${failedTask.size} taskId=$taskId")
                            }
                        }
                    }
                    PPCommonLogServiceProvider.get().netUploadLog
                        .d(" onChange ,successTasks=${successTasks.size},failedTask=${failedTask.size}")
                    finishUploads(
                        failedTask,
                        tFileSize,
                        onSuccess,
                        successTasks,
                        tasks,
                        businessId,
                    )
                }, notifyServer = false, onSuccess = null
            )
        }
    }

    /**
     * If no upload client is available, nothing is cancelled and no error is raised.
     */
    fun cancelTask(taskId: String) {
        val romUploadClient = ITNetOperationManager.getUploadClient()
        romUploadClient?.cancel(taskId)
    }

    /**
     * Removes the progress observer that toUpload registered for this taskId; does nothing if
     * there is no client.
     */
    fun removeProgressObserver(taskId: String) {
        val romUploadClient = ITNetOperationManager.getUploadClient()
        romUploadClient?.removeProgressObserver(taskId)
    }

    /**
     * Removes the status observer registered in toUpload, after which no further status changes
     * reach the batch bookkeeping for this task.
     */
    fun removeStatusObserver(taskId: String) {
        val romUploadClient = ITNetOperationManager.getUploadClient()
        romUploadClient?.removeStatusObserver(taskId)
    }
}
