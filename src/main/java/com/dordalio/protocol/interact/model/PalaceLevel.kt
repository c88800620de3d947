/*
 * Carries five nullable values for one level as a mutable data class marked with the lthrift
 * Struct type.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class PalaceLevel(@JvmField var level: Int?,
                       @JvmField var name: String?,
                       @JvmField var score: Int?,
                       @JvmField var bgUrl: String?,
                       @JvmField var progressBarColor: String?) : Struct
