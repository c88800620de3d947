/*
 * Offers a public upload API that forwards every call to one UploadManager built from the given
 * config, wrapping each call in a MethodTracer entry and exit with a shared id. Uploads start from
 * a file path or a content Uri, optionally with a target directory, a custom file name and an
 * access level that defaults to PUBLIC, and each returns an UploadTask. Task ids then drive pause,
 * resume and cancel, per-task or global status and progress observers, and the suspending queries.
 */
package com.zentezo.component.itnet.upload

import android.net.Uri
import com.zentezo.component.itnet.upload.common.UploadManager
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.Progress
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.model.UploadConfig
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.component.itnet.upload.observer.StatusObserver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ITNetUpload(config: UploadConfig) {
    /**
     * The config is used only to build this manager; this class does not keep it.
     */
    private var manager = UploadManager(config)


    /**
     * contentType comes second here but last in the manager call, after accessControl; keep that
     * order if the parameters change.
     */
    fun upload(
        filePath: String,
        contentType: String?,
        targetDirectory: String? = null,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC
    ): UploadTask {
        MethodTracer.i(63135)
        val result = manager.upload(filePath, targetDirectory, accessControl, contentType)
        MethodTracer.o(63135)
        return result
    }

    /**
     * customFileName has no default and follows the defaulted targetDirectory, so a call such as
     * upload(path, type) resolves to the overload above; to skip targetDirectory here, pass
     * customFileName by name.
     */
    fun upload(
        filePath: String,
        contentType: String?,
        targetDirectory: String? = null,
        customFileName: String,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC
    ): UploadTask {
        MethodTracer.i(63137)
        val result =
            manager.upload(filePath, targetDirectory, accessControl, contentType, customFileName)
        MethodTracer.o(63137)
        return result
    }

    /**
     * Same argument reordering as the path overload, with a Uri as the source.
     */
    fun upload(
        uri: Uri,
        contentType: String?,
        targetDirectory: String? = null,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC
    ): UploadTask {
        MethodTracer.i(63139)
        val result = manager.upload(uri, targetDirectory, accessControl, contentType)
        MethodTracer.o(63139)
        return result
    }

    fun upload(
        uri: Uri,
        contentType: String?,
        targetDirectory: String? = null,
        customFileName: String,
        accessControl: UploadAccessControl = UploadAccessControl.PUBLIC
    ): UploadTask {
        MethodTracer.i(63141)
        val result = manager.upload(uri, targetDirectory, accessControl, contentType, customFileName)
        MethodTracer.o(63141)
        return result
    }

    fun checkCustomFileName(targetDirectory: String, customFileName: String): Boolean {
        MethodTracer.i(63143)
        val result = manager.checkCustomName(targetDirectory, customFileName)
        MethodTracer.o(63143)
        return result
    }

    /**
     * Like pause and resume, this passes the id through unchecked; the manager decides what
     * happens for an unknown id.
     */
    fun cancel(taskId: String) {
        MethodTracer.i(63146)
        manager.cancel(taskId)
        MethodTracer.o(63146)
    }

    fun pause(taskId: String) {
        MethodTracer.i(63144)
        manager.pause(taskId)
        MethodTracer.o(63144)
    }

    fun resume(taskId: String) {
        MethodTracer.i(63145)
        manager.resume(taskId)
        MethodTracer.o(63145)
    }

    fun addStatusObserver(observer: StatusObserver) {
        MethodTracer.i(63147)
        manager.addStatusObserver(observer)
        MethodTracer.o(63147)
    }

    /**
     * Observers can be added for all tasks or for one task id; the remove overloads below take
     * either the observer itself or a task id.
     */
    fun addStatusObserver(taskId: String, observer: StatusObserver) {
        MethodTracer.i(63148)
        manager.addStatusObserver(taskId, observer)
        MethodTracer.o(63148)
    }

    fun addProgressObserver(observer: ProgressListener) {
        MethodTracer.i(63149)
        manager.addProgressObserver(observer)
        MethodTracer.o(63149)
    }

    fun addProgressObserver(taskId: String, observer: ProgressListener) {
        MethodTracer.i(63152)
        manager.addProgressObserver(taskId, observer)
        MethodTracer.o(63152)
    }

    fun removeStatusObserver(observer: StatusObserver) {
        MethodTracer.i(63150)
        manager.removeStatusObserver(observer)
        MethodTracer.o(63150)
    }

    fun removeStatusObserver(taskId: String) {
        MethodTracer.i(63151)
        manager.removeStatusObserver(taskId)
        MethodTracer.o(63151)
    }

    fun removeProgressObserver(observer: ProgressListener) {
        MethodTracer.i(63153)
        manager.removeProgressObserver(observer)
        MethodTracer.o(63153)
    }

    fun removeProgressObserver(taskId: String) {
        MethodTracer.i(63154)
        manager.removeProgressObserver(taskId)
        MethodTracer.o(63154)
    }

    /**
     * Unlike avgSpeed and the queries below, this is not a suspend function, so it can be called
     * outside a coroutine.
     */
    fun currentSpeed(taskId: String): Int {
        MethodTracer.i(63155)
        val currentSpeed = manager.currentSpeed(taskId)
        MethodTracer.o(63155)
        return currentSpeed
    }

    suspend fun avgSpeed(taskId: String): Int {
        MethodTracer.i(63156)
        val avgSpeed = manager.avgSpeed(taskId)
        MethodTracer.o(63156)
        return avgSpeed
    }

    suspend fun getTasks(): List<UploadTask> {
        MethodTracer.i(63157)
        // A null list from the manager becomes an empty list, so callers never receive null.
        val tasks = manager.getTasks() ?: emptyList()
        MethodTracer.o(63157)
        return tasks
    }

    /**
     * Returns the manager's result as is, which may be null; there is no fallback here, unlike
     * getTasks.
     */
    suspend fun getTasksByTaskID(taskId: String): UploadTask? {
        MethodTracer.i(63158)
        val task = manager.getTasksByTaskID(taskId)
        MethodTracer.o(63158)
        return task
    }

    suspend fun getStatus(taskId: String): UploadStatus {
        MethodTracer.i(63159)
        val status = manager.getStatus(taskId)
        MethodTracer.o(63159)
        return status
    }

    suspend fun getProgress(taskId: String): Progress? {
        MethodTracer.i(63160)
        val progress = manager.getProgress(taskId)
        MethodTracer.o(63160)
        return progress
    }

}
