/*
 * Carries one skill entry (its texts, image, id, countdown, two coin amounts and a
 * LiveGiftProduct) as a Struct whose mutable fields may all be null.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class Skills(
    @JvmField var skillTitle: String?,
    @JvmField var skillDesc: String?,
    @JvmField var imageUrl: String?,
    @JvmField var buttonTitle: String?,
    @JvmField var skillId: String?,
    @JvmField var countDown: Long?,
    @JvmField var coinAmount: Long?, // 价格：原价,
    @JvmField var discountCoinAmount: Long?, // 折后价格
    @JvmField var gift: LiveGiftProduct?, // 对应礼物的信息
) : Struct
