/*
 * Describes one user's wish task as nine nullable fields, with ids in Long and counts in Int, on a
 * mutable lthrift Struct.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * Nothing here ties wishGiftAmount to giftAmount, or wishGiftId to giftIcon and giftName.
 */
data class PlayerWishTaskInfo(@JvmField var userId: Long?,
                              @JvmField var wishValue: Int?,
                              @JvmField var charmValue: Int?,
                              @JvmField var wishGiftId: Long?,
                              @JvmField var wishGiftAmount: Int?,
                              @JvmField var giftAmount: Int?,
                              @JvmField var giftIcon: String?,
                              @JvmField var giftName: String?,
                              @JvmField var wishDesc: String?) : Struct
