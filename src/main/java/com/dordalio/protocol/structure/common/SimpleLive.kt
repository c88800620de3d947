/*
 * Describes a live entry by njId and liveId, with title, introduction, image and an integer
 * status.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class SimpleLive(
    @JvmField var njId: Long?,
    @JvmField var liveId: Long?,
    @JvmField var title: String?,
    @JvmField var introduction: String?,
    @JvmField var image: String?,
    @JvmField var status: Int?
) : Struct
