package com.zentezo.itnet.upload.model

/**
 * Retry and part-size rules of the upload: a failed task is tried again up to [maxRetryTimes]
 * times; a file larger than its file system's threshold goes up in parts.
 */
class RetryConfig {
    companion object {
        const val largePartFileSystem = "s3"
        const val largePartSize = 5242880
        const val partSize = 524288

        fun maxRetryTimes() = 8
        fun extendedFileSystem() = "s3"
        fun extendedMultipartThreshold() = 5242880L
        fun standardFileSystem() = "oss"
        fun standardMultipartThreshold() = 524288L
        fun alternateFileSystem() = "romefs"
    }
}
