/*
 * Holds an icon string and an integer light value, both nullable.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class LightIcon(
    @JvmField var icon: String?,
    @JvmField var light: Int?
) : Struct
