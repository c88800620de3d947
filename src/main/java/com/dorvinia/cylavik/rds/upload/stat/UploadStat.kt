/*
 * Declares the start, failure and success callbacks for an upload; Factory.create returns a new
 * RdsUploadStat on every call.
 */
package com.dorvinia.cylavik.rds.upload.stat

import com.dorvinia.cylavik.rds.upload.UploadTask
import java.lang.reflect.Method

interface UploadStat {

    fun onUploadStart(uploadTask: UploadTask)

    /**
     * RdsUploadStat copies errorType and errorMsg unchanged into its failure event.
     */
    fun onUploadFail(uploadTask: UploadTask, errorType: Int, errorMsg: String)

    fun onUploadSuccess(uploadTask: UploadTask)

    object Factory {

        private const val TAG = "UploadStat.Factory"

        fun create(): UploadStat {
            return RdsUploadStat()
        }

        private fun getTrackerMethod(): Pair<Any, Method>? {
            return null
        }
    }

}
