/*
 * Sends profile changes for gender, signature and portrait through one change-user-info request
 * and reports each outcome on its own LiveData. Each public change method skips the request for
 * missing or unchanged input, builds the request with a private helper, and hands the pending
 * response to the base class's fetch. Along with it go a success handler that checks rcode and a
 * failure handler that posts false. Portraits take two steps: uploadPortrait sends the local file
 * and passes the remote path to its callback, and a caller can then give that path to
 * changePortrait. Only one upload is tracked at a time; starting another or clearing the view
 * model cancels the unfinished one.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserChangeInfoViewModel : BaseV2ViewModel() {

    companion object

    /**
     * The upload whose status reports are acted on; set when the upload manager reports the
     * created task, and cleared by cancelUpload.
     */
    private var uploadTask: UploadTask? = null
    /**
     * Outcome of the latest gender change: true only for rcode 0, false for any other rcode or a
     * failed request.
     */
    private val changeResult = MutableLiveData<Boolean>()
    private val changeSignatureResult = MutableLiveData<Boolean>()
    private val changePortraitResult = MutableLiveData<Boolean>()

    private fun requestChangeGender(
        gender: Int,
        modGenderSource: Int
    ): Deferred<ZalneRaBusiness.ResponsePPChangeUserInfo.Builder> {
        MethodTracer.i(31821)
        // Only head, modGenderType and gender are set, so this request carries just a gender
        // change; the signature and portrait helpers each set their own single field instead.
        val requestBuilder = ZalneRaBusiness.RequestPPChangeUserInfo.newBuilder().apply {
            head = PBHelper.buildHead()
            modGenderType = modGenderSource
            this.gender = gender
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPChangeUserInfo.newBuilder()
        return PBCoTask(requestBuilder, responseBuilder)
            .apply {
                // op code of the change-user-info request
                setOP(12336)
            }
            .sendAsync()
            .apply {
                // Runs as soon as sendAsync returns the Deferred, not when the response arrives.
                MethodTracer.o(31821)
            }
    }

    private fun requestChangeSignature(signature: String): Deferred<ZalneRaBusiness.ResponsePPChangeUserInfo.Builder> {
        MethodTracer.i(31823)
        val requestBuilder = ZalneRaBusiness.RequestPPChangeUserInfo.newBuilder()
            .apply {
                head = PBHelper.buildHead()
                this.signature = signature
            }
        val responseBuilder = ZalneRaBusiness.ResponsePPChangeUserInfo.newBuilder()
        return PBCoTask(requestBuilder, responseBuilder)
            .apply {
                setOP(12336)
            }
            .sendAsync()
            .apply {
                MethodTracer.o(31823)
            }
    }

    private fun requestChangePortrait(portraitUrl: String): Deferred<ZalneRaBusiness.ResponsePPChangeUserInfo.Builder> {
        MethodTracer.i(31824)
        val requestBuilder = ZalneRaBusiness.RequestPPChangeUserInfo.newBuilder()
            .apply {
                head = PBHelper.buildHead()
                // The tree's protocol carries the portrait as bytes: the uploaded URL goes as its UTF-8 text.
                portrait = ByteString.copyFromUtf8(portraitUrl)
            }
        val responseBuilder = ZalneRaBusiness.ResponsePPChangeUserInfo.newBuilder()
        return PBCoTask(requestBuilder, responseBuilder)
            .apply {
                setOP(12336)
            }
            .sendAsync()
            .apply {
                MethodTracer.o(31824)
            }
    }

    fun changeGender(gender: Int?, modGenderSource: Int = 0) {
        MethodTracer.i(31815)
        // Nothing is sent and changeResult keeps its old value when gender is null or already
        // matches the stored one, for example stored 1 and passed 1.
        if (gender == null || gender == LoginUserInfoUtil.getGender()) {
            MethodTracer.o(31815)
            return
        } else {
            fetch(
                requestChangeGender(gender, modGenderSource),
                {
                    MethodTracer.i(31785)
                    // Observers notified by this assignment see the result before the new gender
                    // is saved below.
                    changeResult.apply {
                        value = it.rcode == 0
                    }
                    // Local copies are updated only after the server accepted the change, so a
                    // rejected request leaves the stored gender as it was.
                    if (it.rcode == 0) {
                        LoginUserInfoUtil.saveSessionValue(3, gender)
                        LoginUserInfoUtil.setGender(gender)
                    }
                    MethodTracer.o(31785)
                },
                {
                    MethodTracer.i(31788)
                    changeResult.apply {
                        value = false
                    }
                    MethodTracer.o(31788)
                }
            )
            MethodTracer.o(31815)
            return
        }
    }

    fun changeSignature(signature: String?) {
        MethodTracer.i(31817)
        // Null and empty text are both skipped, so this method cannot set an empty signature.
        if (signature.isNullOrEmpty()) {
            MethodTracer.o(31817)
            return
        } else {
            fetch(
                requestChangeSignature(signature),
                {
                    MethodTracer.i(31797)
                    // Any prompt in the response is shown before the result is posted, whether or
                    // not rcode is 0.
                    if (it.hasPrompt()) {
                        it.prompt?.let { prompt -> PromptUtil.getInstance().showPrompt(prompt) }
                    }
                    changeSignatureResult.apply {
                        value = it.rcode == 0
                    }
                    if (it.rcode == 0) {
                        // Unlike changePortrait, a successful signature is also kept in the
                        // session store.
                        LoginUserInfoUtil.saveSessionValue(43, signature)
                    }
                    Logz.tag("UserChangeInfoViewModel")
                        .i("changeSignature rCode == ${it.rcode}")
                    MethodTracer.o(31797)
                },
                {
                    MethodTracer.i(31800)
                    changeSignatureResult.apply {
                        value = false
                    }
                    Logz.tag("UserChangeInfoViewModel")
                        .e(it)
                    MethodTracer.o(31800)
                }
            )
            MethodTracer.o(31817)
            return
        }
    }

    fun changePortrait(portraitUrl: String) {
        MethodTracer.i(31818)
        // An empty URL sends nothing and leaves changePortraitResult untouched.
        if (portraitUrl.isEmpty()) {
            MethodTracer.o(31818)
            return
        } else {
            fetch(
                requestChangePortrait(portraitUrl),
                {
                    MethodTracer.i(31791)
                    if (it.hasPrompt()) {
                        it.prompt?.let { prompt -> PromptUtil.getInstance().showPrompt(prompt) }
                    }
                    // Nothing is stored locally here; only the result flag and the log record the
                    // outcome.
                    changePortraitResult.apply {
                        value = it.rcode == 0
                    }
                    Logz.tag("UserChangeInfoViewModel")
                        .i("changePortrait rCode == ${it.rcode}")
                    MethodTracer.o(31791)
                },
                {
                    MethodTracer.i(31794)
                    changePortraitResult.apply {
                        value = false
                    }
                    Logz.tag("UserChangeInfoViewModel").e(it)
                    MethodTracer.o(31794)
                }
            )
            MethodTracer.o(31818)
            return
        }
    }

    fun uploadPortrait(localPath: String, block: (Boolean, String) -> Unit) {
        MethodTracer.i(31819)
        // Dropping the previous task first means the taskId check below ignores late status
        // reports from it.
        cancelUpload()
        // upload (declared nowhere) -> the manager's commonUpload without the server notice: type 0,
        // "ppportrait" as the remote path's prefix, the created task and each status in order.
        PPRomaUploadManager.commonUpload(
            filePath = localPath,
            businessType = 0,
            prefix = "ppportrait",
            notifyServer = false,
            taskCreated = {
                MethodTracer.i(31803)
                uploadTask = it
                MethodTracer.o(31803)
            },
            onChange = { taskId, state, _, _ ->
                MethodTracer.i(31813)
                if (uploadTask?.taskId == taskId) {
                    // Only the tracked task's reports count, and states other than the four
                    // listed, such as progress, do nothing.
                    when {
                        state == UploadStatus.SUCCESS -> {
                            // A success without a remote path is reported as a failure: a null or
                            // blank uploadPath gives block(false, "").
                            val uploadPath = (uploadTask?.uploadPath).orEmpty()
                            // The callback runs on the main thread through viewModelScope, so it
                            // never runs once the view model is cleared.
                            viewModelScope.launch(Dispatchers.Main) {
                                if (uploadPath.isBlank()) {
                                    block.invoke(false, "")
                                } else {
                                    block.invoke(true, uploadPath)
                                }
                            }
                        }
                        state == UploadStatus.INVALID || state == UploadStatus.FAIL || state == UploadStatus.CANCELED -> {
                            viewModelScope.launch(Dispatchers.Main) {
                                block.invoke(false, "")
                            }
                        }
                    }
                }
                MethodTracer.o(31813)
            }
        )
        MethodTracer.o(31819)
    }

    private fun cancelUpload() {
        MethodTracer.i(31820)
        val task = uploadTask
        // A finished upload is not cancelled, but the reference is dropped in every case.
        if (task != null && task.status != UploadStatus.SUCCESS) {
            PPRomaUploadManager.cancelTask(task.taskId)
        }
        uploadTask = null
        MethodTracer.o(31820)
    }

    override fun onCleared() {
        MethodTracer.i(31825)
        super.onCleared()
        // Stops an unfinished portrait upload so it does not outlive this view model.
        cancelUpload()
        MethodTracer.o(31825)
    }

    /**
     * Callers get read-only views; only this class posts values.
     */
    fun getChangeResultLiveData(): LiveData<Boolean> {
        return changeResult
    }

    fun getChangeSignatureResultLiveData(): LiveData<Boolean> {
        return changeSignatureResult
    }

    fun getChangePortraitResultLiveData(): LiveData<Boolean> {
        return changePortraitResult
    }
}
