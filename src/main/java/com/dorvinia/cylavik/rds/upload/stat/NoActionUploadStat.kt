/*
 * Implements UploadStat with empty callbacks, so upload start, failure and success reports are
 * accepted and dropped.
 */
package com.dorvinia.cylavik.rds.upload.stat

import com.dorvinia.cylavik.rds.upload.UploadTask

class NoActionUploadStat : UploadStat {

    override fun onUploadStart(uploadTask: UploadTask) {

    }

    override fun onUploadFail(uploadTask: UploadTask, errorType: Int, errorMsg: String) {
    }

    override fun onUploadSuccess(uploadTask: UploadTask) {

    }

}
