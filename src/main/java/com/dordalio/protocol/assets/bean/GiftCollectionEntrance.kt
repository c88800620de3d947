/*
 * Pairs an action and a GiftCollectionUserInfo summary with GiftWallInfo items, and keeps the
 * background config as an unparsed string.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

data class GiftCollectionEntrance(
    @JvmField var action: String?,
    @JvmField var giftCollectionUserInfo: GiftCollectionUserInfo?,
    @JvmField var giftWalls: List<GiftWallInfo>?,
    @JvmField var giftBgConfigJson: String?
) : Struct
