/*
 * Holds the bank card being filled in, uploads a chosen proof file for it, and submits the card
 * for payment authorization. init must run first because bankCardInfo is lateinit and is written
 * by the upload callbacks, unselect and uploadSelectFilePath. A file goes from
 * uploadSelectFilePath through optional image compression to upload. A returned url is stored in
 * bankCardInfo.material, and the file is published through file. Upload and submit outcomes are
 * sent as RequestResult events through channels exposed as flows.
 */
package com.dorvinia.lizhi.lzsign.views.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.network.model.UploadResult
import com.dorvinia.lizhi.lzsign.utils.BitmapUtils
import com.dorvinia.lizhi.lzsign.utils.GsonUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RdsEventUtil
import com.dorvinia.lizhi.lzsign.utils.MB
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LZSExtraInfoViewModel : ViewModel() {

    companion object {
    }

    /**
     * Reading this before init(...) throws UninitializedPropertyAccessException. material holds
     * the uploaded url, or "" when nothing valid is selected.
     */
    lateinit var bankCardInfo: BankCardInfo

    private val _file = MutableLiveData<File?>()
    val file: LiveData<File?> = _file

    /**
     * A default Channel is rendezvous, so send suspends until a collector takes the value, and
     * receiveAsFlow gives each result to one collector only; results are one-shot events and are
     * not replayed to a later collector.
     */
    private val _uploadResult = Channel<RequestResult<Unit>>()

    val uploadResult: Flow<RequestResult<Unit>> = _uploadResult.receiveAsFlow()

    private val _submitResult = Channel<RequestResult<AuthorizeResult>>()

    val submitResult: Flow<RequestResult<AuthorizeResult>> = _submitResult.receiveAsFlow()

    /**
     * Matched against File.extension case-sensitively, so a file named "a.JPG" skips compression
     * and is uploaded as is.
     */
    val imageFileExtensions = listOf("jpg", "jpeg", "png")

    init {
        // Setting null instead of leaving the LiveData unset makes a new observer receive an
        // initial null.
        _file.value = null
    }

    private fun upload(file: File) {
        HttpService.upload(file, object : BaseRxResponseListener() {
            override fun onData(code: Int, msg: String?, result: String) {
                // viewModelScope runs on the main dispatcher, which lets _file.value be set and
                // the channel be sent to from this network callback.
                viewModelScope.launch {
                    if (code != 0) {
                        // A non-zero code is handled by onError, which clears material, reports
                        // the event and emits a failure carrying code and msg.
                        onError(code, msg)
                    } else {
                        LogUtils.debug("LZSign", "upload success $result")
                        // result json转对象
                        var uploadResult: UploadResult? = null
                        // An empty body or JSON that fails to parse leaves uploadResult null, so
                        // the upload is then treated as failed below.
                        result.takeIf { it.isNotEmpty() }?.let {
                            try {
                                uploadResult = GsonUtils.getGson()
                                    .fromJson(it, object : TypeToken<UploadResult>() {}.type)
                            } catch (e: Exception) {
                                LogUtils.warn("LZSign", "failed to parse json: $result")
                            }
                        }
                        val url = uploadResult?.url
                        // Only a non-null url counts as success. Code 0 without a url emits a
                        // failure with no code or message, and material stays "" as set in
                        // uploadSelectFilePath.
                        if (url != null) {
                            // This is the file actually uploaded, which is the compressed copy
                            // when compression produced one.
                            _file.value = file
                            bankCardInfo.material = url
                            viewModelScope.launch {
                                _uploadResult.send(RequestResult(true))
                            }
                        } else {
                            _uploadResult.send(RequestResult(false))
                        }
                        // On code 0 this is reported whether or not a url was found.
                        RdsEventUtil.reportUploadPhotoResult("bankOtherInfo", code, msg)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                viewModelScope.launch {
                    LogUtils.debug("LZSign", "upload onError code=$code, msg=$msg")
                    RdsEventUtil.reportUploadPhotoResult("bankOtherInfo", code, msg)
                    bankCardInfo.material = ""
                    _uploadResult.send(RequestResult(false, Unit, code = code, message = msg))
                }
            }
        })
    }


    fun init(bankCardInfo: BankCardInfo) {
        this.bankCardInfo = bankCardInfo
    }

    /**
     * The parameter shadows the property, so the request and all reported events use the card
     * passed in, not the one given to init.
     */
    fun submitBankCardInfo(bankCardInfo: BankCardInfo) {
        HttpService.buildPayAuthRequest(bankCardInfo)
            .subscribe(object : BaseRxResponseListener(false) {

                override fun onData(code: Int, msg: String?, result: String) {
                    viewModelScope.launch {
                        // Code 0 is a success even if parsing fails; data is then null, so
                        // collectors must handle a successful result without an AuthorizeResult.
                        if (code == 0) {
                            LogUtils.debug(
                                "LZSign",
                                "submitBankInfo() onSuccess() result=${result}"
                            )
                            var authorizeResult: AuthorizeResult? = null
                            result.takeIf { it.isNotEmpty() }?.let {
                                try {
                                    authorizeResult = GsonUtils.getGson()
                                        .fromJson(it, object : TypeToken<AuthorizeResult>() {}.type)
                                } catch (e: Exception) {
                                    LogUtils.warn("LZSign", "failed to parse json: $result")
                                }
                            }
                            viewModelScope.launch {
                                _submitResult.send(
                                    RequestResult(
                                        true,
                                        authorizeResult
                                    )
                                )
                            }
                            RdsEventUtil.reportBankNextResult(
                                bankCardInfo.accountName,
                                bankCardInfo.cardNo,
                                bankCardInfo.bankName,
                                code,
                                msg
                            )
                        } else {
                            LogUtils.debug(
                                "LZSign",
                                "submitBankInfo() onSuccess() code=${code}, msg=${msg}"
                            )
                            // A server-side rejection carries both code and msg, with data left
                            // null.
                            _submitResult.send(
                                RequestResult(
                                    isSuccess = false,
                                    message = msg,
                                    code = code
                                )
                            )
                            RdsEventUtil.reportBankNextResult(
                                bankCardInfo.accountName,
                                bankCardInfo.cardNo,
                                bankCardInfo.bankName,
                                code,
                                msg
                            )
                        }
                    }
                }

                // On a transport-level error msg is only logged and reported. The emitted result
                // carries just the code, so message is null.
                override fun onError(code: Int, msg: String?) {
                    viewModelScope.launch {
                        LogUtils.debug("LZSign", "submitBankInfo() onSuccess() code=$code, msg=$msg")
                        _submitResult.send(
                            RequestResult(
                                isSuccess = false, code = code
                            )
                        )
                        RdsEventUtil.reportBankNextResult(
                            bankCardInfo.accountName,
                            bankCardInfo.cardNo,
                            bankCardInfo.bankName,
                            code,
                            msg
                        )
                    }
                }
            })
    }

    /**
     * Clears both the preview and the stored url, so a later submit has no material unless a new
     * file is uploaded.
     */
    fun unselect() {
        _file.value = null
        bankCardInfo.material = ""
    }

    /**
     * Equality and hash cover all four fields. For example, RequestResult(false, code = 5) equals
     * another RequestResult(false, code = 5) but not RequestResult(false, code = 5, message =
     * "x").
     */
    class RequestResult<T>(
        val isSuccess: Boolean,
        val data: T? = null,
        val message: String? = null,
        val code: Int? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestResult<*>) return false

            if (isSuccess != other.isSuccess) return false
            if (data != other.data) return false
            if (message != other.message) return false
            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses 31-based accumulation so that objects equal under equals always produce the
            // same hash.
            var result = if (isSuccess) 1 else 0
            result = 31 * result + (data?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (code?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RequestResult(isSuccess=$isSuccess, data=$data, message=$message, code=$code)"
        }


    }

    /**
     * Clearing first means a failed or pending upload never leaves the previous file or url in
     * place.
     */
    fun uploadSelectFilePath(context: Context, file: File) {
        _file.value = null
        bankCardInfo.material = ""
        if (imageFileExtensions.contains(file.extension)) {
            val path = file.path
            // The callback receives the compressed path, or null. A null or missing output falls
            // back to uploading the original file, so an image is still sent even when compression
            // fails.
            BitmapUtils.compressImage(context, path, 9.MB.toFloat()) {
                if (it != null && File(it).exists()) {
                    upload(File(it))
                } else {
                    upload(file)
                }
            }
        } else {
            // Files without an image extension, such as a pdf, are uploaded unchanged.
            upload(file)
        }
    }
}
