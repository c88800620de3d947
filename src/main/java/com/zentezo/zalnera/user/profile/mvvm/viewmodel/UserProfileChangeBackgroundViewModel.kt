/*
 * Uploads a chosen image as the profile background through the upload manager and reports the
 * outcome to the caller. Each new upload first cancels the previous one, so only one task is
 * tracked at a time. Status callbacks from that task set or clear backgroundUrl, and the final
 * result callback passes the success flag and that URL to the caller's block on the main thread.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserProfileChangeBackgroundViewModel : BaseV2ViewModel() {

    /**
     * Set by the taskCreated callback; onChange compares against its taskId so events from an
     * older, cancelled task leave backgroundUrl alone.
     */
    private var uploadTask: UploadTask? = null

    /**
     * Null until an upload is attempted, empty after a cancel or failed status, otherwise the CDN
     * host joined to the upload path.
     */
    var backgroundUrl: String? = null

    fun cancelUpload() {
        MethodTracer.i(31921)
        uploadTask?.let {
            // A task that already succeeded is left alone; only unfinished ones are cancelled.
            if (it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        uploadTask = null
        backgroundUrl = ""
        MethodTracer.o(31921)
    }

    fun uploadBackground(filePath: String?, block: (Boolean, String?) -> Unit) {
        MethodTracer.i(31920)
        // Clears the old task and URL before the new task is created.
        cancelUpload()

        // commonUpload2 (declared nowhere) -> the manager's commonUpload: scene 36 as the business type,
        // the podcast type as the remote path's prefix, the created/status/result callbacks in order.
        PPRomaUploadManager.commonUpload(
            filePath = filePath,
            businessType = 36,
            prefix = "userpagebackground",
            taskCreated = { task ->
                MethodTracer.i(31906)
                uploadTask = task
                MethodTracer.o(31906)
            },
            onChange = { taskId, status, progress, errorMessage ->
                MethodTracer.i(31908)
                uploadTask?.let {
                    if (it.taskId == taskId) {
                        if (status == UploadStatus.SUCCESS) {
                            // The host and path are joined directly with no separator added, so
                            // the host value decides the slash.
                            backgroundUrl =
                                ModuleServiceUtil
                                    .HostService
                                    .hostModuleService
                                .picCdnHost + uploadTask?.uploadPath

                        } else if (status == UploadStatus.INVALID ||
                            status == UploadStatus.FAIL ||
                            status == UploadStatus.CANCELED) {
                            backgroundUrl = ""
                        }
                    }
                }
                MethodTracer.o(31908)
            },
            onSuccess = { isSuccess, code, num, isImageComplete, _ ->
                MethodTracer.i(31918)
                viewModelScope.launch {
                    MethodTracer.i(31914)
                    // Switches to the main thread so the block may update UI state.
                    withContext(Dispatchers.Main) {
                        MethodTracer.i(31910)
                        UserLogServiceProvider
                            .get()
                            .getUserProfileLog()
                            .i(
                                "uploadBackground result = $isSuccess," +
                                        " url = ${backgroundUrl ?: ""}")
                        // Passes whatever backgroundUrl holds now, which is empty or null if no
                        // SUCCESS status arrived.
                        block(isSuccess, backgroundUrl)
                        MethodTracer.o(31910)
                    }
                    MethodTracer.o(31914)
                }
                MethodTracer.o(31918)
            },
        )
        MethodTracer.o(31920)
    }

}
