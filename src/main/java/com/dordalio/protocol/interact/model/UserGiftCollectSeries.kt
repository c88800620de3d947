/*
 * Groups a gift series by id and name with its CollectSeriesGift list and a single SimpleUser held
 * as the series top user.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

data class UserGiftCollectSeries(
    @JvmField
    var seriesTopUser: SimpleUser?,
    @JvmField
    var seriesName: String?,
    @JvmField
    var seriesId: Long?,
    @JvmField
    var seriesGifts: List<CollectSeriesGift>?
) : Struct
