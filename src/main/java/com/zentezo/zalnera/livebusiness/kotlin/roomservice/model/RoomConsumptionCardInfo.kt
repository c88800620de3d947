/*
 * Holds one room consumption card as a mutable, Serializable model. The secondary constructor
 * copies each struct field only when its has-check passes, so absent fields keep their defaults.
 * Those defaults are -1 for both prices, 0 for the id and the counts, empty strings, false flags
 * and null for angleRatio. isSelect and isCanSort are never read from the struct and change only
 * through later assignment.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import java.io.Serializable

class RoomConsumptionCardInfo : Serializable {
    //编号
    var id = 0L
    //原价 默认-1 无原价
    var originalCoins = -1
    //折后价 默认-1 无折上折
    var discountCoins = -1
    /**
     * This stays null when the struct has no ratio, which keeps "absent" distinct from a real 0.0.
     */
    var angleRatio: Double? = null
    //排序序号
    var sortNum = 0
    var unitNum = 0
    var discountCount = 0
    //名称
    var name: String = ""
        set(value) {
            MethodTracer.i(110019)
            field = value
            MethodTracer.o(110019)
        }
    //描述
    var describe: String = ""
        set(value) {
            MethodTracer.i(110020)
            field = value
            MethodTracer.o(110020)
        }
    //单位名
    var unitName: String = ""
        set(value) {
            MethodTracer.i(110021)
            field = value
            MethodTracer.o(110021)
        }
    //角标url
    var angleUrl: String = ""
        set(value) {
            MethodTracer.i(110022)
            field = value
            MethodTracer.o(110022)
        }
    //图片url
    var imgUrl: String = ""
        set(value) {
            MethodTracer.i(110023)
            field = value
            MethodTracer.o(110023)
        }

    var original: Boolean = false
    //是否置顶
    var top: Boolean = false
    /**
     * This flag and the next one are not part of the struct and are left for callers to set.
     */
    var isSelect:Boolean = false
    var isCanSort:Boolean = false

    /**
     * This constructor keeps every default, and the struct constructor delegates to it before
     * overwriting fields.
     */
    constructor()

    constructor(card: ZalneRaBusiness.structPPRoomConsumptionCardInfo) : this() {

        // For example, a struct carrying only name "A" and discountCoins 80 yields name "A" and
        // discountCoins 80, while originalCoins stays -1 and id stays 0.
        if (card.hasId()) id = card.id
        if (card.hasName()) name = card.name
        if (card.hasDescribe()) describe = card.describe
        if (card.hasOriginalCoins()) originalCoins = card.originalCoins
        if (card.hasUnitName()) unitName = card.unitName
        if (card.hasAngleUrl()) angleUrl = card.angleUrl
        if (card.hasDiscountCoins()) discountCoins = card.discountCoins
        if (card.hasImgUrl()) imgUrl = card.imgUrl
        if (card.hasSortNum()) sortNum = card.sortNum
        if (card.hasTop()) top = card.top
        if (card.hasUnitNum()) unitNum = card.unitNum
        if (card.hasDiscountCount()) discountCount = card.discountCount
        // The struct field originalServ feeds the property named original.
        if (card.hasOriginalServ()) original = card.originalServ
        if (card.hasAngleRatio()) angleRatio = card.angleRatio

    }


}
