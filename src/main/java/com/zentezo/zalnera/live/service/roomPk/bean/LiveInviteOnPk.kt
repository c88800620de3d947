/*
 * Mutable holder for one PK invitation, so pitchOnId can be set after the object is built.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

class LiveInviteOnPk(var liveId: Long?,//邀请者的直播间编号
                     var userId: Long?,//邀请者信息
                     var coverUrl: String?,
                     var name: String?,
                     var desc: String?,
                     var dismissTime: Int,//PK邀请消失的时间时间
                     var pitchOnId: Long?, //被挑中的人的id,由客户端点击的时候设置
                     var type: Int,//1，机会邀请，2，指定邀请
                     var pkDuration: Int?,//指定邀请倒计时时间
) {


    /**
     * Values checked against type; nothing in the class limits type to them.
     */
    companion object{
        /**
         * 1，机会邀请，由pitchOnId来表示选中的人(pitchOnId=挑战者的userId)
         */
        const val PK_TYPE_RANDOM=1

        /**
         * 2，指定邀请，
         */
        const val PK_TYPE_TARGET=2
    }
}
