package com.zentezo.component.itnet.upload.sign

import com.zentezo.component.itnet.upload.common.UploadRequest

/**
 * Implementations return null when no signature can be produced for the request.
 */
interface ISign {

    /**
     * Returns the signature of the request for an upload request.
     */
    fun sign(request: UploadRequest): String?
}
