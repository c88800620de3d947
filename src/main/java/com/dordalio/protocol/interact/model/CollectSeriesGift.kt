/*
 * Describes one gift in a series, with ids, display strings and several Boolean flags, all of them
 * nullable and mutable.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * The Boolean flags are nullable, so the generated equals treats null as a third state distinct
 * from false.
 */
data class CollectSeriesGift(
        @JvmField
        var giftId: Long?,
        @JvmField
        var giftName: String?,
        @JvmField
        var giftImg: String?,
        @JvmField
        var desc: String?,
        @JvmField
        var haveProp: Boolean?,
        @JvmField
        var effective: Boolean?,
        @JvmField
        var giftGroupId: Long?,
        @JvmField
        var countDesc: String?,
        @JvmField
        var giveGift: Boolean?,
        @JvmField
        var lightUp: Boolean?,
        @JvmField
        var propId: Long?
) : Struct
