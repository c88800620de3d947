/*
 * Holds the cheer button's gift and its cover and audio URLs, built from a protocol cheer-gift
 * struct that may be null.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

data class LiveCheersGiftConfig(
    var liveProduct: LiveGiftProduct?,//礼物信息
    var unClickCoverUrl: String? = null, //欢呼按钮封面图（未欢呼状态）
    var clickCoverUrl: String? = null,//欢呼按钮封面图（点击状态）
    var myselfCallUrl: String? = null ,//自己欢呼音频
) {
    companion object {
        /**
         * A null struct still gives an object: all three URLs become null and the gift comes from
         * LiveGiftProduct.from with a null product and -1.
         */
        fun parseFrom(cheerGiftConfig: ZalneRaBusiness.structCheerGiftConfig?): LiveCheersGiftConfig {
            return LiveCheersGiftConfig(
                LiveGiftProduct.from(cheerGiftConfig?.giftProduct, -1),
                cheerGiftConfig?.unClickCoverUrl,
                cheerGiftConfig?.clickCoverUrl,
                cheerGiftConfig?.myselfCallUrl
            )
        }
    }
}
