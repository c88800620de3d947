/*
 * Builds a mutable live-room model from a ResponsePPCateMatchLiveInfo message, copying the live
 * id, online count and matched users. Fields the message does not carry keep their defaults of 0,
 * 0 and an empty list.
 */
package com.zalnera.voicecall.match.mvvm.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class CateMatchLiveInfo {
    /** liveId**/
    var liveId = 0L

    /** 在线人数**/
    var onlineCount = 0

    /** 已匹配的该分类用户信息**/
    var targetUsers: MutableList<SimpleUser> = mutableListOf()
        set(value) {
            MethodTracer.i(30089)
            field = value
            MethodTracer.o(30089)
        }

    companion object {
        fun copyFromPPCateMatchLiveInfo(info: ZalneRaBusiness.ResponsePPCateMatchLiveInfo): CateMatchLiveInfo {
            MethodTracer.i(30088)
            val model = CateMatchLiveInfo()
            // The has-checks leave the default 0 in place when the field is absent from the
            // message.
            if (info.hasLiveId()) {
                model.liveId = info.liveId
            }
            if (info.hasOnlineCount()) {
                model.onlineCount = info.onlineCount
            }
            // Each user is converted with SimpleUser.fromUser and appended to the model's existing
            // list in message order.
            if (info.targetUsersList != null && !info.targetUsersList.isEmpty()) {
                for (user in info.targetUsersList) {
                    val mUser = SimpleUser.fromUser(user)
                    model.targetUsers.add(mUser!!)
                }
            }
            MethodTracer.o(30088)
            return model
        }
    }
}
