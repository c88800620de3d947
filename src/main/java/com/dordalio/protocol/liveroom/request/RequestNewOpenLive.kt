/*
 * Struct of seven nullable fields, exposed to Java as plain public fields by @JvmField, so any may
 * be absent.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestNewOpenLive(
    @JvmField var image: ByteArray?,
    @JvmField var name: String?,
    @JvmField var text: String?,
    @JvmField var liveModeId: Int?,
    @JvmField var dynCoverUploadId: Long?,
    @JvmField var brand: String?,
    @JvmField var imageUrl: String?
) : Struct
