/*
 * Response Struct for the login interception check, holding a prompt, an rcode and a retry
 * interval.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

data class ResponseLoginStatus(@JvmField var prompt: Prompt?,
    //登录截停的功能
    @JvmField var rcode:Int?,
    @JvmField var requestInterval:Long? //登录截停弹窗的重试间隔
    ) : Struct
