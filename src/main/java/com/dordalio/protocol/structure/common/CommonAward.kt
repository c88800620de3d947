/*
 * Carries image, probability string and integer type, each nullable and mutable.
 */
package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class CommonAward(
    @JvmField var img: String?,
    @JvmField var probability: String?,
    @JvmField var type: Int?
) : Struct
