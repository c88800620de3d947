/*
 * Holds one group of gift products with its id, title, modify time and gift type, as a Struct.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class LiveGiftGroup (
    @JvmField var groupId: Long?,
    @JvmField var title: String?,
    @JvmField var red: Boolean?,
    @JvmField var guideIcon: String?,
    @JvmField var guideAction: String?,
    @JvmField var modifyTime: Long?,
    @JvmField var gifts: List<LiveGiftProduct>?,
    @JvmField var giftType: Int?
): Struct
