package zalnera.kotlin.my.bean

/**
 * Request types and action codes are compile-time constants, but the style values are mutable
 * vars.
 */
object MenuType {
    const val TYPE_MENU_REQUEST_USER = 0 // 用户信息
    const val TYPE_MENU_REQUEST_LIVE = 1 // 直播

    // ----------------------------点击响应事件
    const val ACTION_LIVE_BROADCAST = 2676 // 电台
    @Deprecated("已废弃")
    const val ACTION_SOCIAL_CONTACT = 2675 // 社区联系人
    const val ACTION_FEED_BACK = 2677 // 反馈
    const val ACTION_CUSTOMER_SERVICE = 2678 // 在线客服
    @Deprecated("已废弃")
    const val ACTION_GIFT_REWARD_LIST = 2679 // 礼物打赏

    /**
     * 样式
    0:按钮样式
    1:列表样式
    2:左标题右内容样式
     */
    var STYLE_GRID = 0
    /**
     * The existing style comment lists only 0 to 2; STYLE_GRID_V2 adds 3.
     */
    var STYLE_LINE = 1
    var STYLE_CARD = 2
    var STYLE_GRID_V2 = 3
}
