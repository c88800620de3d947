/*
 * Holds one gift series for the collection hall, its user and its gift list. The list starts
 * empty, and each reassignment is bracketed by MethodTracer calls.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class LiveGiftCollectionHallBean {
    var seriesId: Long? = 0 // 系列id
    var seriesName: String? = "" // 系列名称
    var user: SimpleUser? = null // 用户信息
    var collectionGifts: MutableList<LiveGiftCollectionHallGiftListBean> = ArrayList()
        set(value) {
            MethodTracer.i(13897)
            field = value
            MethodTracer.o(13897)
        }
}
