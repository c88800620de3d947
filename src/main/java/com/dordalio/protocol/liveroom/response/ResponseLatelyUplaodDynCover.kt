/*
 * Struct of dynCoverUrl, canDynCover, uploadId and reviewStatus; each field is nullable and
 * directly assignable.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseLatelyUplaodDynCover(@JvmField var dynCoverUrl: String?, @JvmField var canDynCover: Boolean?, @JvmField var uploadId: Long?, @JvmField var reviewStatus: Int?) : Struct
