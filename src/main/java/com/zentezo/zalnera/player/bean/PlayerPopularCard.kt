/*
 * Builds a heat-card list item from a structPPPlayerPopularCard. Both constructors go through
 * parse, which copies the tip, wraps each entry of the popular card list as a PlayerUserCard, and
 * optionally records position and polymerizeId. hasUserCard and getUserCardSize then report on the
 * wrapped list.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * describe 播放器热度卡片
 */
class PlayerPopularCard : ItemBean {

    constructor(card: ZalneRaBusiness.structPPPlayerPopularCard) {
        parse(card)
    }

    constructor(card: ZalneRaBusiness.structPPPlayerPopularCard, position: Int, polymerizeId: Long) {
        parse(card, position, polymerizeId)
    }

    /**
     * Stays 0 unless the three-argument constructor passes a non-zero group id.
     */
    var polymerizeId: Long = 0L

    var position: Int = 0

    /**
     * Starts empty and is filled by parse, which appends to it rather than replacing it.
     */
    var userCard: ArrayList<PlayerUserCard> = arrayListOf()
        set(value) {
            MethodTracer.i(37121)
            field = value
            MethodTracer.o(37121)
        }

    // 热度榜数据获取机制推荐策略说明
    var popularTip: String = ""
        set(value) {
            MethodTracer.i(37122)
            field = value
            MethodTracer.o(37122)
        }

    private fun parse(popularCard: ZalneRaBusiness.structPPPlayerPopularCard, position: Int = 0, groupId: Long = 0L) {
        MethodTracer.i(37123)
        // Without a tip in the source, popularTip stays an empty string.
        if (popularCard.hasPopularTip()) popularTip = popularCard.popularTip
        // Both the count and the list are checked, so a count of 0 leaves userCard empty.
        if (popularCard.popularCardsCount > 0 && popularCard.popularCardsList != null) {
            popularCard.popularCardsList.forEach { card ->
                userCard.add(PlayerUserCard(card))
            }
        }
        // Zero arguments are skipped, which gives the same result as the defaults of 0 here.
        if (0 != position) this.position = position
        if (0L != groupId) this.polymerizeId = groupId
        MethodTracer.o(37123)
    }

    fun hasUserCard(): Boolean {
        MethodTracer.i(37124)
        var result = false
        if (userCard.size > 0) {
            result = true
        }
        MethodTracer.o(37124)
        return result
    }

    fun getUserCardSize(): Int {
        MethodTracer.i(37125)
        val size = userCard.size
        MethodTracer.o(37125)
        return size
    }

}
