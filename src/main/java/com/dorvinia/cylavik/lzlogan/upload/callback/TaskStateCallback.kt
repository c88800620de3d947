/*
 * Callback through which an upload task reports success and sync id.
 */
package com.dorvinia.cylavik.lzlogan.upload.callback

/**
 * Description: 日志上传任务状态回调
 */
interface TaskStateCallback {
    fun onFinish(success: Boolean, syncId: String?)
}
