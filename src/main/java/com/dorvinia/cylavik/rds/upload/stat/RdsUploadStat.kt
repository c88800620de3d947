/*
 * Turns upload lifecycle callbacks into named analytics events posted through RDSAgent. Each
 * callback takes the transaction id, upload URL and log file path from the UploadTask, adding the
 * MD5 on start or the error type and message on failure. It wraps them in a block that builds a
 * JSONObject and passes that block to stat. stat runs the block, flattens the JSON into a HashMap
 * and posts it under the event name. stat is open so subclasses can send the same events to
 * further sinks.
 */
package com.dorvinia.cylavik.rds.upload.stat

import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.upload.UploadTask
import com.dorvinia.cylavik.rds.util.e
import org.json.JSONObject

open class RdsUploadStat : UploadStat {

    companion object {
        private const val TAG = "RdsUploadStat"
        private const val EVENT_INFRA_RDS_UPLOAD_START = "EVENT_INFRA_RDS_UPLOAD_START"
        private const val EVENT_INFRA_RDS_UPLOAD_SUCCESS = "EVENT_INFRA_RDS_UPLOAD_SUCCESS"
        private const val EVENT_INFRA_RDS_UPLOAD_FAIL = "EVENT_INFRA_RDS_UPLOAD_FAIL"
    }

    override fun onUploadStart(uploadTask: UploadTask) {
        reportUploadStart(
            uploadTask.transactionId,
            uploadTask.md5,
            uploadTask.uploadUrl,
            uploadTask.rdsFile.logFile.path
        )
    }

    override fun onUploadFail(uploadTask: UploadTask, errorType: Int, errorMsg: String) {
        reportUploadFail(
            uploadTask.transactionId,
            uploadTask.uploadUrl,
            uploadTask.rdsFile.logFile.path,
            errorType,
            errorMsg
        )
    }

    override fun onUploadSuccess(uploadTask: UploadTask) {
        reportUploadSuccess(
            uploadTask.transactionId,
            uploadTask.uploadUrl,
            uploadTask.rdsFile.logFile.path,
        )
    }

    private fun reportUploadStart(tId: String, fileMd5: String, uploadUrl: String, filePath: String) {
        stat(EVENT_INFRA_RDS_UPLOAD_START) {
            JSONObject().apply {
                put("tId", tId)
                put("fileMd5", fileMd5)
                put("uploadUrl", uploadUrl)
                put("filePath", filePath)
            }
        }
    }

    private fun reportUploadFail(
        tId: String,
        uploadUrl: String,
        filePath: String,
        errorType: Int,
        exceptionMsg: String
    ) {
        stat(EVENT_INFRA_RDS_UPLOAD_FAIL) {
            JSONObject().apply {
                put("tId", tId)
                put("uploadUrl", uploadUrl)
                put("filePath", filePath)
                put("errorType", errorType)
                put("exceptionMsg", exceptionMsg)
            }
        }
    }

    private fun reportUploadSuccess(tId: String, uploadUrl: String, filePath: String) {
        stat(EVENT_INFRA_RDS_UPLOAD_SUCCESS) {
            JSONObject().apply {
                put("tId", tId)
                put("uploadUrl", uploadUrl)
                put("filePath", filePath)
            }
        }
    }

    /**
     * The block runs inside the try, so an exception from building the JSON, copying it or
     * RDSAgent.postEvent is logged under TAG and swallowed instead of reaching the upload code.
     */
    protected open fun stat(event: String, propertiesBlock: () -> JSONObject) {
        try {
            val properties = propertiesBlock()
            // Copies each top-level key and its raw value into a HashMap sized to the key count;
            // for example, the success event yields a three-entry map of tId, uploadUrl and
            // filePath.
            val propertiesMap = properties.keys().asSequence().associateWithTo(HashMap(properties.length())) {
                properties.get(it)
            }
            RDSAgent.postEvent(event, propertiesMap)
        } catch (ex: Exception) {
            e(TAG, "failed to stat via rds", ex)
        }
    }
}
