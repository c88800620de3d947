/*
 * Holds one shop record: start and end times, prettyWaveband, an integer status and a record id.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ShopRecordInfo(
    @JvmField var startTime: Long?,
    @JvmField var endTime: Long?,
    @JvmField var prettyWaveband: String?,
    @JvmField var status: Int?,
    @JvmField var recordId: Long?
) : Struct
