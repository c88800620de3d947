package com.dorvinia.cylavik.rds.upload

import com.dorvinia.cylavik.rds.writer.RDSFile
import java.util.UUID

/**
 * One cut log file on its way to the server, with its retries and what was sent.
 */
class UploadTask private constructor(val rdsFile: RDSFile) {

    val transactionId: String = UUID.randomUUID().toString()

    var retryTime: Int = 0

    var md5: String = ""

    var uploadUrl: String = ""

    override fun toString(): String = "UploadTask($rdsFile, retry=$retryTime)"

    companion object {
        @JvmStatic
        fun createTask(rdsFile: RDSFile): UploadTask = UploadTask(rdsFile)
    }
}
