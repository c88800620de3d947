/*
 * Holds a voice call's state message, with one text for the caller and one for the callee.
 * getCallStateText shows the caller text when the logged-in user is the caller, and the callee
 * text for anyone else. Example: callerUid 7 with user 7 logged in gives callerContent.
 */
package com.zalnera.social.models

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.DontProguardClass
import com.dorvinia.cylavik.lzlogan.Logz

@DontProguardClass
class VoiceCallStateMsgBean {
    var callId: Long = 0
    var calleeUid: Long = 0
    var callerUid: Long = 0
    /**
     * 发起方消息内容
     */
    var callerContent: String = ""
        set(value) {
            MethodTracer.i(26239)
            field = value
            MethodTracer.o(26239)
        }

    /**
     * 响应方消息内容
     */
    var calleeContent: String = ""
        set(value) {
            MethodTracer.i(26240)
            field = value
            MethodTracer.o(26240)
        }


    /**
     * 获取当前客户端应该显示的文案
     */
    fun getCallStateText(): String {
        MethodTracer.i(26241)
        // If the login check throws, the error is logged and an empty string is shown instead.
        val stateText = try {
            if (LoginUserInfoUtil.isCurrentUser(callerUid)) callerContent else calleeContent
        } catch (e: Exception) {
            Logz.e(e)
            ""
        }
        MethodTracer.o(26241)
        return stateText
    }
}
