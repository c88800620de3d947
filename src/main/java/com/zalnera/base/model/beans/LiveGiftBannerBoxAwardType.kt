/*
 * Integer award-type codes grouped under a source-retention annotation, which reflection cannot
 * read at runtime.
 */
package com.zalnera.base.model.beans

/**
 * 礼物横幅盲盒获取奖品类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LiveGiftBannerBoxAwardType{
    /**
     * The codes are not contiguous and skip 8, 10 and 15, so a range check from 1 to 16 would
     * accept values that no constant names.
     */
    companion object{
        //气泡
        const val BUBBLE=1
        /**
         * 头像框
         */
        const val AVATAR_FRAME=2
        /**
         * 座驾
         */
        const val VEHICLE=3
        /**
         * 直播背景
         */
        const val LIVE_ROOM=4
        /**
         * 个人主页背景("背景")
         */
        const val BACKGROUND=5
        /**
         * 会话背景("会话背景")
         */
        const val IM_BACKGROUND=6
        /**
         * 官方认证("官方认证)
         */
        const val OFFICIAL_AUTHENTICATION=7
        /**
         * 关注通("消息尾灯")
         */
        const val MESSAGE_TAIL_LAMP=9
        /**
         * 直播氛围卡
         */
        const val LIVE_CARD=11
        /**
         * 豪气枪
         */
        const val BALL_GUN=12
        /**
         * 球桌
         */
        const val BALL_TABLE=13
        /**
         * 蛇皮
         */
        const val SNAKE_SKIN=14
        /**
         * 直播间边框
         */
        const val ROOM_BORDER=16
    }

}
