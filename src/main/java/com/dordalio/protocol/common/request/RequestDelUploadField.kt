/*
 * Names, by a nullable upload id, the upload to delete.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class RequestDelUploadField(
    @JvmField
    var uploadId: Long?,
) : Struct
