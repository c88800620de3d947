/*
 * Describes one received push message: the message object it wraps, group ID, title, action and
 * click action, message type, channel, an optional PushBean, app, device, user and business
 * identifiers, and FcmStatData. There is no no-argument constructor, so every instance starts with
 * a messageObject, which may be null; every other field is set afterwards.
 */
package com.zentezo.component.push.lzpushbase.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.Serializable

class PushMessage : Serializable {

    /**
     * 代理类
     */
    var messageObject: Any? = null

    /**
     * 组ID
     */
    var groupId: String? = null

    /**
     * 通知的标题头
     */
    var title: String? = null

    /**
     * 目标地址
     */
    var action: String? = null

    var clickAction: String? = null

    /**
     * 推送的消息类型
     */
    var messageType: Int = 1

    /**
     * 推送的类型
     */
    var channel = -1

    /**
     * 推送信息，可能没有
     */
    var pushBean: PushBean? = null

    /**
     * appId
     */
    var appId: String? = null

    /**
     * 设备ID
     */
    var deviceId: String? = null

    /**
     * 用户ID
     */
    var userId: String? = null

    /**
     * 业务类型
     */
    var bizType: String? = null

    var fcmStatData: FcmStatData? = null

    constructor(proxyMessageObject: Any?) {
        messageObject = proxyMessageObject
    }

    constructor(proxyMessageObject: Any?, groupId: String?) {
        messageObject = proxyMessageObject
        this.groupId = groupId
    }

    /**
     * Values for messageType; the field's default of 1 equals MSG_TYPE_NORMAL.
     */
    companion object {
        const val MSG_TYPE_NORMAL = 1
        const val MSG_TYPE_LONGTEXT = 2
        const val MSG_TYPE_PIC = 3
    }

    /**
     * appId, bizType, messageType and fcmStatData are not printed, and the wrapped object appears
     * under the label proxyMessageObject.
     */
    override fun toString(): String {
        MethodTracer.i(80150)
        return "PushMessage{" +
                "proxyMessageObject=" + messageObject +
                ", groupId=" + groupId +
                ", title=" + title +
                ", action=" + action +
                ",channel=" + channel +
                ",clickAction=" + clickAction +
                ",pushBean=" + pushBean +
                ", deviceId=" + deviceId +
                ", userId=" + userId +
                '}'.apply {
                    MethodTracer.o(80150)
                }
    }
}
