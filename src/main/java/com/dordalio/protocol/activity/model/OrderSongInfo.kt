package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.interact.model.LiveGiftProduct

/**
 * 点唱信息: the anchors who can be ordered and the gift that orders a song.
 */
data class OrderSongInfo(
    @JvmField var anchorList: List<OrderSongAnchorInfo>?,
    @JvmField var gift: LiveGiftProduct?
) : Struct
