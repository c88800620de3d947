/*
 * Describes a file to upload, located by absolute path or by Uri as accessMode selects, with its
 * type, name and size.
 */
package com.zentezo.itnet.upload.model

import android.net.Uri

class FileInfo {
    enum class AccessMode {
        NONE,
        FILE_MODE,
        URI_MODE
    }

    var accessMode: AccessMode = AccessMode.NONE
    var absolutePath: String? = null
    var uri: Uri? = null

    var contentType: String = ""
    var fileName: String = ""
    var fileSize: Long = 0

    override fun toString(): String {
        // Shows only the Uri's path component, not the full Uri.
        return "{accessMode=$accessMode, absolutePath=$absolutePath, uriPath=${uri?.path}, contentType=$contentType, fileName=$fileName, fileSize=$fileSize}"
    }
}
