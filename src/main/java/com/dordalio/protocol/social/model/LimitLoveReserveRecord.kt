/*
 * Carries one record with its time fields as strings; finishTimes and total may be null, and the
 * others are required.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class LimitLoveReserveRecord(
    @JvmField var recordId: Long,
    @JvmField var createTime: String,
    @JvmField var serviceSkillName: String,
    @JvmField var reserveTime: String,
    @JvmField var finishTimes: Int?,
    @JvmField var total: Int?
): Struct
