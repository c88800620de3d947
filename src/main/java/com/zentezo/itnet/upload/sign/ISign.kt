/*
 * Computes a signature string for an upload request; result may be null.
 */
package com.zentezo.itnet.upload.sign

import com.zentezo.itnet.upload.common.UploadRequest

interface ISign {
    fun sign(request: UploadRequest): String?
}
