/*
 * Holds one gift shown in a box-gift window, built either from a business message or from explicit
 * values. Both constructors keep the strings non-null and leave the numbers at zero when unset.
 * Only the coin count and the name can be read.
 */
package com.zalnera.base.model.beans

import com.zentezo.zalnera.ZalneRaBusiness

class BoxGiftWindowGift {
    /**
     * id
     */
    private var giftId =0L
    /**
     * 图片
     */
    private var image = ""
    /**
     * 名称
     */
    private var name: String = ""

    /**
     * 数量
     */
    private var coin =0
    constructor(windowInfo: ZalneRaBusiness.structPPBoxGiftWindowGift) {
        // Each field is copied only when the message reports it present, and an absent field keeps
        // its default of 0 or an empty string.
        if (windowInfo.hasId()) {
            giftId=windowInfo.id
        }
        if (windowInfo.hasImage()) {
            image=windowInfo.image
        }
        if (windowInfo.hasName()) {
            name=windowInfo.name
        }
        if (windowInfo.hasCoin()) {
            coin=windowInfo.coin
        }
    }

    constructor(id: Long, image: String?, name: String?, coin: Int) {
        giftId = id
        // Null strings become empty, which matches the message constructor's defaults.
        this.image = image?:""
        this.name = name?:""
        this.coin = coin
    }


    /**
     * 数量
     */
    fun getCoin(): Int {
        return coin
    }

    /**
     * 名称
     */
    fun getName2(): String {
        return name
    }
}
