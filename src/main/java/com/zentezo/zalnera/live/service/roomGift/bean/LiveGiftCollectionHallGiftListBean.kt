/*
 * Describes one gift in a collection hall list, with ownership, selection and collection flags as
 * an adapter ItemBean. isParcel and showLock derive display state from realGroupId, effective and
 * realGiveGift, and showLock calls isParcel.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveGiftCollectionHallGiftListBean : ItemBean {
    var giftImg: String? = ""
    var giftName: String? = ""
    var desc: String? = ""//相关描述
    var countDesc: String? = "未收集"//收集概述，默认是未收集
    var giftGroupId: Long? = 0 // 当前礼物系列group_id
    var realGroupId: Long? = 0 // 原始系列group_id
    var realGiftId: Long? = 0 // 原始礼物id
    var giftId: Long? = 0 // 礼物id
    var haveProp: Boolean = false // 是否拥有此装扮
    var isSelected: Boolean = false //此礼物是否已被选择
    var effective: Boolean = true     //是否在礼物收集的时间内
    var proId: Long? = 0 // 礼物的proId
    var giveGift: Boolean = true
    var realGiveGift: Boolean = true
    var lightUp: Boolean = true //是否是点亮用的

    fun isParcel(): Boolean {
        MethodTracer.i(13898)
        // True only for realGroupId -10086; a null id gives false.
        val ret = realGroupId != null && realGroupId == -10086L
        MethodTracer.o(13898)
        return ret
    }

    fun showLock(): Boolean {
        MethodTracer.i(13899)
        // Locks when realGiveGift is false, when effective is false for a non-parcel gift, or when
        // realGroupId is 0; for example, effective false with realGroupId -10086 stays unlocked if
        // realGiveGift is true.
        val ret =
            (!realGiveGift || (!effective && !isParcel())) || (realGroupId != null && realGroupId == 0L)
        MethodTracer.o(13899)
        return ret
    }
}
