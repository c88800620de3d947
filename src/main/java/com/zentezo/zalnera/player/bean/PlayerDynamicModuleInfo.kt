/*
 * Holds the display data for one page module, built either from a structPPPageModuleItem or from a
 * list of structPPPlayerTab. Every constructor sets moduleType. The item-based constructors run
 * parese first and then assign moduleType, position and currentPageId.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import java.io.Serializable

class PlayerDynamicModuleInfo : ItemBean, Serializable {
    var id: Long = 0

    var entranceTitle: String = ""
    var entranceDesc: String = ""
    var entranceIcon: String = ""
    var entranceBgImg: String = ""
    var marker: String = ""
    var portraits: MutableList<String> = mutableListOf()

    var type: Int = 0

    var orderCount: Int = 0

    var extInfo: PlayerUnitPageModelExtInfo = PlayerUnitPageModelExtInfo()


    var playerTabs: MutableList<PlayerTabBean> = mutableListOf()

    var moduleType: Int = 0

    var position: Int = 0

    var currentPageId: Long = 0

    /**
     * Only moduleType is set here; every other field keeps its default of 0, an empty string or an
     * empty list.
     */
    constructor(moduleType: Int) {
        this.moduleType = moduleType
    }

    constructor(moduleItem: ZalneRaBusiness.structPPPageModuleItem, moduleType: Int) {
        parese(moduleItem)
        this.moduleType = moduleType
    }

    constructor(moduleItem: ZalneRaBusiness.structPPPageModuleItem, moduleType: Int, position: Int) {
        parese(moduleItem)
        this.moduleType = moduleType
        this.position = position
    }

    /**
     * Because currentPageId comes before the required position, it can only be left out by naming
     * position.
     */
    constructor(
        moduleItem: ZalneRaBusiness.structPPPageModuleItem,
        moduleType: Int,
        currentPageId: Long = 0,
        position: Int
    ) {
        parese(moduleItem)
        this.moduleType = moduleType
        this.currentPageId = currentPageId
        this.position = position
    }

    /**
     * Each tab becomes a PlayerTabBean in list order, and an empty list leaves playerTabs empty.
     */
    constructor(moduleType: Int, list: List<ZalneRaBusiness.structPPPlayerTab>) {
        this.moduleType = moduleType

        list.forEach {
            playerTabs.add(PlayerTabBean(it))
        }
    }

    /**
     * Copies the fields that are present in [item]; portraits are appended to the current list.
     */
    private fun parese(item: ZalneRaBusiness.structPPPageModuleItem) {

        // A field the item lacks keeps its default, so a missing id stays 0 and a missing title
        // stays "".
        if (item.hasId()) id = item.id

        if (item.hasType()) type = item.type

        if (item.hasEntranceTitle()) entranceTitle = item.entranceTitle

        if (item.hasEntranceDesc()) entranceDesc = item.entranceDesc

        if (item.hasEntranceIcon()) entranceIcon = item.entranceIcon

        if (item.hasEntranceBgImg()) entranceBgImg = item.entranceBgImg

        if (item.hasMarker()) marker = item.marker

        if (item.hasOrderCount()) orderCount = item.orderCount

        // parese runs only from constructors, so this list starts empty and ends up holding the
        // item's portraits in their original order.
        for (i in 0 until item.portraitsCount) {
            portraits.add(item.getPortraits(i))
        }
        // extInfo is filled through from on the existing object rather than replaced.
        if (item.hasExtInfo()) {
            extInfo.from(item.extInfo)
        }
    }
}
