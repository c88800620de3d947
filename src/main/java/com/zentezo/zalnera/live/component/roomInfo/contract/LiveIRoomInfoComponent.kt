package com.zentezo.zalnera.live.component.roomInfo.contract

import android.content.Context

/**
 * This interface covers the room's top-bar actions: exiting the room, opening the contribution
 * rank, and showing the VIP seats.
 */
interface LiveIRoomInfoComponent {
    /**
     * 退到直播列表界面
     * @param openLive 是否启动开播
     */
    fun exitLive(openLive: Boolean)

    /**
     * 打开贡献榜
     * @param context 上下文
     * @param action 跳转Action的JSON字符串
     */
    fun openContributionRank(context: Context, action: String)

    /**
     * 展示直播间贵宾席
     * @param context 点击时使用的上下文
     * @param vipTotal 当前贵宾数量,只用作贵宾按钮点击事件上报
     */
    fun showVipListView(context: Context,vipTotal:Long)

}
