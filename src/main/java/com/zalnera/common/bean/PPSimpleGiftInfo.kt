/*
 * Holds one gift entry for a multi-type list adapter, filled from the protobuf structure, from
 * explicit values, or left at its defaults.
 */
package com.zalnera.common.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class PPSimpleGiftInfo : ItemBean {

    var giftId: Long = 0
    var giftCover: String? = null
    var giftName: String? = null
    var giftAmount: Int = 0
    var totalGiftCoin: Int = 0
    var totalGiftLitchi: Int = 0
    /**
     * Only the explicit-value constructor sets this; the protobuf constructor leaves it at 0.
     */
    var value: Int = 0

    /**
     * Copies only the fields the message reports as present, so an absent field keeps its default,
     * such as 0 for counts or null for text.
     */
    constructor(data: ZalneRaBusiness.structPPSimpleGiftInfo) {
        if (data.hasGiftId()) {
            giftId = data.giftId
        }
        if (data.hasGiftCover()) {
            giftCover = data.giftCover
        }
        if (data.hasGiftName()) {
            giftName = data.giftName
        }
        if (data.hasGiftAmount()) {
            giftAmount = data.giftAmount
        }
        if (data.hasTotalGiftCoin()) {
            totalGiftCoin = data.totalGiftCoin
        }
        if (data.hasTotalGiftLitchi()) {
            totalGiftLitchi = data.totalGiftLitchi
        }
    }

    constructor(giftId: Long, giftCover: String?, giftName: String?, giftAmount: Int, totalGiftCoin: Int, totalGiftLitchi: Int, value: Int) {
        this.giftId = giftId
        // A null argument leaves the field null, which matches its default.
        giftCover?.let { this.giftCover = giftCover }
        giftName?.let { this.giftName = giftName }
        this.giftAmount = giftAmount
        this.totalGiftCoin = totalGiftCoin
        this.totalGiftLitchi = totalGiftLitchi
        this.value = value
    }

    constructor()
}
