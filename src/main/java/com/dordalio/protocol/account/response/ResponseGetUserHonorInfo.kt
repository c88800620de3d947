/*
 * Bundles five nullable entrance objects into one response, and each may be null on its own. The
 * data class derives equals, hashCode and toString from all five fields, so changing any field
 * changes the hash.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.MedalEntrance
import com.dordalio.protocol.account.bean.OfficialCertificationEntrance
import com.dordalio.protocol.assets.bean.CuteCompanionShowEntrance
import com.dordalio.protocol.assets.bean.DecorateEntrance
import com.dordalio.protocol.assets.bean.GiftCollectionEntrance

/**
 * The constructor order fixes both the componentN functions and the order of positional arguments,
 * so reordering the parameters breaks positional callers.
 */
data class ResponseGetUserHonorInfo(
    @JvmField var officialCertificationEntrance: OfficialCertificationEntrance?,
    @JvmField var medalEntrance: MedalEntrance?,
    @JvmField var giftCollectionEntrance: GiftCollectionEntrance?,
    @JvmField var companionEntrance: CuteCompanionShowEntrance?,
    @JvmField var decorationEntrance: DecorateEntrance?,
) : Struct
