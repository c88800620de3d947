/*
 * Carries the extras decoded for a push notification: target action, group ID, channel, message
 * type, the related PushBean and one untyped extra object. Both constructors leave channel at -1
 * and messageType at 1 until they are set.
 */
package com.zentezo.component.push.lzpushbase.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.Serializable

class PushExtraBean : Serializable {
    /**
     * 目标地址
     */
    var actionString: String? = null

    /**
     * 推送组ID
     */
    var groupId: String? = null

    /**
     * 推送渠道
     */
    var channel: Int = -1

    /**
     * 消息类型
     */
    var messageType: Int = 1

    /**
     * 推送信息
     */
    var pushBean: PushBean? = null

    /**
     * 附带信息
     */
    var obj: Any? = null

    constructor()

    constructor(groupId: String?) {
        this.groupId = groupId
    }

    /**
     * String keys named after the matching fields.
     */
    companion object {
        const val ACTION = "action"
        const val GROUP_ID = "groupId"
        const val CHANNEL = "channel"
        const val MSG_TYPE = "messageType"
    }

    /**
     * Every value, numbers included, is wrapped in single quotes in the output.
     */
    override fun toString(): String {
        MethodTracer.i(79945)
        return "PushExtraBean{" +
                "actionString='" + actionString + '\'' +
                ", groupId='" + groupId + '\'' +
                ", channel='" + channel + '\'' +
                ", messageType='" + messageType + '\'' +
                ", pushBean='" + pushBean + '\'' +
                ", obj='" + obj + '\'' +
                '}'.apply {
                    MethodTracer.o(79945)
                }
    }
}
