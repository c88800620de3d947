/*
 * Holds one decoration gift's nullable attributes and classifies product type codes. Instance
 * checks compare the stored product type with the companion's constants. Companion helpers take a
 * raw type code and either test for background types or map it to a display name. All fields are
 * read-only vals.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 直播间礼物装饰数据
 * [isBackgroundDecorationGift]判断是否是[DECORATION_TYPE_CHAT_BACKGROUND]或[DECORATION_TYPE_LIVE_BACKGROUND]
 * [parseFromProductType]将类型转成字符串名称
 */
data class LiveNewDecorationData(
    val decoGiftTimeType: Int?,    //有效时间类型
    val decoGiftProdType: Int?,   //礼物类别type
    val decoGiftOriPrice: Int?,    //原价
    val menuType: Int?,   //菜单类型
    val redPointTimeStamp: Long?    //小红点时间戳
) {
    /**
     * A null decoGiftProdType is simply unequal to 9, so this returns false without throwing. The
     * result is held in b so that MethodTracer.o runs before the return.
     */
    fun isTaillightGift(): Boolean {
        MethodTracer.i(13937)
        val b = decoGiftProdType == DECORATION_TYPE_TAILLIGHT
        MethodTracer.o(13937)
        return b
    }

    /**
     * Same pattern as isTaillightGift, but matching 15; null gives false.
     */
    fun isBoxGift(): Boolean {
        MethodTracer.i(13938)
        val b = decoGiftProdType == DECORATION_TYPE_BOX
        MethodTracer.o(13938)
        return b
    }

    companion object {
        //气泡
        const val DECORATION_TYPE_BUBBLE = 1
        //头像框
        const val DECORATION_TYPE_AVATAR_FRAME = 2
        //座驾
        const val DECORATION_TYPE_CAR = 3
        //直播间背景
        const val DECORATION_TYPE_LIVE_BACKGROUND = 4
        //聊天背景
        const val DECORATION_TYPE_CHAT_BACKGROUND = 5
        //套装
        const val DECORATION_TYPE_SUIT = 7
        //尾灯
        const val DECORATION_TYPE_TAILLIGHT = 9
        //盲盒
        const val DECORATION_TYPE_BOX = 15


        /**
         * True only for 4 or 5; for example, 3 gives false.
         */
        fun isBackgroundDecorationGift(decorationType: Int): Boolean {
            return (decorationType == DECORATION_TYPE_LIVE_BACKGROUND
                    || decorationType == DECORATION_TYPE_CHAT_BACKGROUND)
        }

        /**
         * 将对应产品类型转成字符串名称
         */
        fun parseFromProductType(productType: Int): String {
            // Codes without a branch, such as 9 or 6, yield an empty name.
            return when (productType) {
                DECORATION_TYPE_BUBBLE -> "气泡"
                DECORATION_TYPE_AVATAR_FRAME -> "头像框"
                DECORATION_TYPE_CAR -> "座驾"
                DECORATION_TYPE_LIVE_BACKGROUND -> "直播背景"
                DECORATION_TYPE_CHAT_BACKGROUND -> "聊天背景"
                DECORATION_TYPE_SUIT -> "套装"
                DECORATION_TYPE_BOX -> "盲盒"
                else -> ""
            }
        }
    }
}
