/*
 * Copies a consumption-card protobuf message into an item for a multi-type adapter. Each field is
 * read only when the message reports it as set, so an absent field keeps its default of 0, 0.0,
 * false or null. The one derived value is discountCoins, which takes originalCoins when a discount
 * count is present but no discounted price is.
 */
package com.zalnera.social.models

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 消费卡信息
 */
class ConsumptionCardInfo(data: ZalneRaBusiness.structPPRoomConsumptionCardInfo) : ItemBean{

    /** 卡片id **/
    private var cardId: Long = 0

    /** 名称 **/
    private var cardName: String? = null

    /** 产品描述 **/
    private var describe: String ? = null

    /** 原价 **/
    private var originalCoins:Int = 0

    /** 单位数量 **/
    private var unitNum:Int = 0

    /** 单位名称 **/
    private var unitName:String? = null

    /** 角标url **/
    private var angleUrl:String? = null

    /** 角标折扣 **/
    private var angleRatio:Double = 0.0

    /** 折扣后价格 **/
    private var discountCoins:Int = 0


    /** 折扣次数 **/
    private var discountCount:Int = 0

    private var imgUrl: String? = null

    private var sortNum: Int = 0

    private var top: Boolean = false

    private var originalServ: Boolean = false
    /**
     * Order matters here: originalCoins and discountCoins must be filled before the discountCount
     * check reads them.
     */
    init {
        if (data.hasId()) {
            cardId = data.id
        }
        if (data.hasName()){
            cardName = data.name
        }

        if (data.hasDescribe()) {
            describe = data.describe
        }

        if (data.hasOriginalCoins()) {
            originalCoins = data.originalCoins
        }

        if (data.hasUnitNum()){
            unitNum = data.unitNum
        }

        if (data.hasUnitName()){
            unitName = data.unitName
        }

        if (data.hasAngleUrl()){
            angleUrl = data.angleUrl
        }

        if (data.hasAngleRatio()){
            angleRatio = data.angleRatio
        }

        if (data.hasDiscountCoins()){
            discountCoins = data.discountCoins
        }

        if (data.hasDiscountCount()){
            discountCount = data.discountCount
            // Example: originalCoins 100, no discountCoins and discountCount 3 give discountCoins
            // 100. An explicit discountCoins of 0 is treated the same way.
            if (discountCoins == 0) {
                discountCoins = originalCoins
            }
        }

        if (data.hasImgUrl()) {
            imgUrl = data.imgUrl
        }
        if (data.hasSortNum()) {
            sortNum = data.sortNum
        }
        if (data.hasTop()) {
            top = data.top
        }
        if (data.hasOriginalServ()) {
            originalServ = data.originalServ
        }
    }
}
