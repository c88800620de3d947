/*
 * Holds one play way as a Long id, an Int type and five Strings in a mutable lthrift Struct.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RoomPlayWay(@JvmField var playWayId: Long?,
                       @JvmField var icon: String?,
                       @JvmField var name: String?,
                       @JvmField var describe: String?,
                       @JvmField var playWayType: Int?,
                       @JvmField var bgColor: String?,
                       @JvmField var action: String?) : Struct
