/*
 * Incoming call details; each field is nullable yet starts at zero, false or an empty string
 * rather than null.
 */
package com.zalnera.accompanyorder.bean

class AccompanyOrderReceivedCallData {
    /**
     * 取消通话时间
     */
    var timeOut: Int? = 0

    /**
     * 头像 url
     */
    var portrait: String? = ""

    /**
     * 用户昵称
     */
    var username: String? = ""

    /**
     * 陪玩id
     */
    var userId: Long? = 0

    /**
     * 呼叫id
     */
    var callId: Long? = 0
    var supportGame: Boolean? = false//是否支持游戏陪玩
}
