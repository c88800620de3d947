/*
 * Describes a media item by id, URL, duration, thumbnail and an optional list of tag names.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class TrendCommonMedia(
    @JvmField var mediaId: Long?,
    @JvmField var url: String?,
    @JvmField var duration: Int?,
    @JvmField var thumbnail: String?,
    @JvmField var tagNames: List<String>?
) : Struct
