/*
 * Holds credentials, storage location fields and file names; each defaults to null or an empty
 * list.
 */
package com.zentezo.component.itnet.upload.model

data class SessionVoucher constructor(
    var credentials: Credentials? = null,
    var bucket: String? = null,
    var region: String? = null,
    var fileSystem: String? = null,
    var host: String? = null,
    var fileNames: MutableList<FileNames> = ArrayList(),
)
