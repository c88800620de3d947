/*
 * Holds a live background's id, thumbnail, validity time, name, usage flag and bgPag.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class LiveBackground(
    @JvmField var bgId: Long?,
    @JvmField var thumbUrl: String?,
    @JvmField var validTime: Int?,
    @JvmField var name: String?,
    @JvmField var using: Boolean?,
    @JvmField var bgPag: String?
) : Struct
