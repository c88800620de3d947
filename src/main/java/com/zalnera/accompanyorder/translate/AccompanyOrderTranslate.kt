/*
 * Turns protocol and push models into this module's beans, with no state held between calls.
 * toPushData copies the three push fields into AccompanyOrderPushData, and parseReceivedNotify
 * decodes that bean's extra JSON only for type 2. toAnchorInfo builds the anchor bean from a
 * response: null counts become 0, and the good-evaluate list comes from toGoodEvaluates.
 * toUserSkills maps an OrderSkill list item by item.
 */
package com.zalnera.accompanyorder.translate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.model.GoodEvaluate
import com.dordalio.protocol.social.model.OrderSkill
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo
import com.zalnera.accompanyorder.bean.AccompanyGoodEvaluate
import com.zalnera.accompanyorder.bean.AccompanyOderAnchorInfo
import com.zalnera.accompanyorder.bean.AccompanyOrderPushData
import com.zalnera.accompanyorder.bean.AccompanyOrderReceivedNotifyData
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

object AccompanyOrderTranslate {

    /**
     * 充要[ZalneRaBusiness.structPPAccompanyOrderPush] 转为业务内[AccompanyOrderPushData]
     */
    fun toPushData(data: ZalneRaBusiness.structPPAccompanyOrderPush): AccompanyOrderPushData {
        MethodTracer.i(41352)
        val pushData = AccompanyOrderPushData(
            type = data.type,
            orderId = data.orderId,
            extra = data.extra
        )
        MethodTracer.o(41352)
        return pushData
    }

    /**
     * 充要[AccompanyOrderPushData] 中extra 字段反解
     */
    fun parseReceivedNotify(data: AccompanyOrderPushData): AccompanyOrderReceivedNotifyData? {
        MethodTracer.i(41353)
        // Stays null for every type other than 2, and extra is not parsed in that case.
        var pushExtra: AccompanyOrderReceivedNotifyData? = null
        if (data.type == 2) {
            // The cast is to a nullable type, so a null result from fromJson is returned as null
            // rather than throwing.
            pushExtra =
                LtGsonUtil.fromJson(data.extra, AccompanyOrderReceivedNotifyData::class.java) as AccompanyOrderReceivedNotifyData?
        }
        MethodTracer.o(41353)
        return pushExtra
    }

    fun toAnchorInfo(data: ResponseGetOrderAnchorInfo): AccompanyOderAnchorInfo {
        MethodTracer.i(41349)
        val anchorInfo  = AccompanyOderAnchorInfo().apply {
            // When the response has no userInfo, the bean keeps its own default userInfo.
            data.userInfo?.let { this.userInfo = SimpleUser(it) }
            // Missing values become zeros, so a response with null orderCount and null
            // goodEvaluateRate yields 0 and 0L.
            this.orderCount = data.orderCount ?: 0
            this.goodEvaluateRate = data.goodEvaluateRate ?: 0L
            this.goodEvaluateLIst = toGoodEvaluates(data.goodEvaluates)
            // userSkill is built by passing data.userSkills to parseFrom as it is; it does not go
            // through toUserSkills.
            this.userSkill = AccompanyOrderUserSkill.parseFrom(data.userSkills)
        }
        MethodTracer.o(41349)
        return anchorInfo
    }

    /**
     * Always returns a new mutable list with one entry per GoodEvaluate, in input order; null or
     * empty input gives an empty list, never null.
     */
    fun toGoodEvaluates(goodEvaluateDatas: List<GoodEvaluate>?): MutableList<AccompanyGoodEvaluate> {
        MethodTracer.i(41350)
        val goodEvaluateList = mutableListOf<AccompanyGoodEvaluate>()
        goodEvaluateDatas?.forEach {
            goodEvaluateList.add(AccompanyGoodEvaluate().apply {
                // Each GoodEvaluate's userImg is wrapped in a Photo, and its text is copied as is.
                this.userImg = Photo(it.userImg)
                this.text = it.text
            })
        }
        MethodTracer.o(41350)
        return goodEvaluateList
    }

    /**
     * Follows the same pattern as toGoodEvaluates: null input gives an empty list, and each
     * OrderSkill goes through AccompanyOrderUserSkill.parseFrom.
     */
    fun toUserSkills(datas: List<OrderSkill>?): MutableList<AccompanyOrderUserSkill> {
        MethodTracer.i(41351)
        val userSkills = mutableListOf<AccompanyOrderUserSkill>()
        datas?.forEach {
            userSkills.add(AccompanyOrderUserSkill.parseFrom(it))
        }
        MethodTracer.o(41351)
        return userSkills
    }

}
