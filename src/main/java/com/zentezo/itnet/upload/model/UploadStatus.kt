package com.zentezo.itnet.upload.model

/**
 * State of an upload task. Each constant is one shared instance: [message] overwrites its code and
 * msg and returns the constant.
 */
enum class UploadStatus {
    INVALID,
    SUSPENDED,
    WAITING,
    UPLOADING,
    CANCELED,
    FAIL,
    SUCCESS;

    var code = 0
    var msg: String? = null

    fun message(code: Int = 0, msg: String? = ""): UploadStatus {
        this.code = code
        this.msg = msg
        return this
    }
}

/**
 * The upload library's status as this copy's status of the same name, with its code and message.
 */
fun com.zentezo.component.itnet.upload.model.UploadStatus.changeStatus(): UploadStatus =
    UploadStatus.valueOf(name).message(code, msg)
