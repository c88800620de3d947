/*
 * Holds the upload module's shared error codes and messages, its log tag, and the lookup of upload
 * hosts from the URL dispatch center.
 */
package com.zentezo.component.itnet.upload.common

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.urlCenter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Upload-specific codes (-200, -201) are kept apart from the small negative general codes.
 */
const val ERROR_CODE_REQUEST_CANCEL = -8
const val ERROR_CODE_UNKNOWN = -1
const val ERROR_MSG_REQUEST_CANCELED = "request canceled"
const val ERROR_MSG_UNKNOWN = "unknown error"
const val UPLOAD_CODE_FILE_NOTEXIST = -200
const val UPLOAD_CODE_TASK_NOTEXIST = -201
const val UPLOAD_MSG_FILE_NOTEXIST = "The file not exist or no permission to access"
const val UPLOAD_MSG_TASK_CUSTOM_FILENAME_INVALID = "custom file name invalid"
const val UPLOAD_MSG_TASK_NOTEXIST = "task not exist"
const val ERROR_CODE_PARAM_ERROR = -9

private const val PUBLIC_TAG_UPLOAD = "UPLOAD"

val tag: String
    get() = PUBLIC_TAG_UPLOAD

fun getHostFromDispatchCenter(itnet: ITNet): List<String> {
    MethodTracer.i(63759)
    // Asks the dispatch center of the given ITNet for the URLs registered under the UPLOAD module,
    // returned in the order the center sorts them.
    val m = itnet.urlCenter.listSortedUrls(UrlCenter.Module.UPLOAD)
    MethodTracer.o(63759)
    return m
}
