/*
 * Pairs an image URL with an action string and an integer type.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class JumpToPublic(
    @JvmField var imageUrl: String?,
    @JvmField var action: String?,
    @JvmField var type: Int?
) : Struct
