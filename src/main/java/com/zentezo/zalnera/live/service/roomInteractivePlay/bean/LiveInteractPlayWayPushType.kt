/*
 * Operation codes compared against LiveInteractPlayWayPush.operation to choose its view and
 * actions.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

object LiveInteractPlayWayPushType {

    const val SEND_ORDER_TIP = 1    //用户下单，前端插队

    const val COMPLETE_ORDER_TIP = 2 //服务端发送完成动作，通知某人完成点歌操作

    const val LOCAL_PUSH_TIP = 3 //本地推送弹幕

}
