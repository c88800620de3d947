package com.dorvinia.cylavik.lzlogan.upload.task.base

/**
 * A file whose upload failed, kept for a retry when the network comes back.
 */
data class UploadItem(val path: String, val name: String)
