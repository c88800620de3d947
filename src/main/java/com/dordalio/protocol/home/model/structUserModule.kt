package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 模型属性
 *  userId 用户ID
 *  portrait 头像
 *  nickname 昵称
 *  voiceName 声音名称
 */
data class structUserModule(
    @JvmField 
    var userId:Long?,
    @JvmField 
    var liveId:Long?,
    @JvmField 
    var portrait:String?,
    @JvmField 
    var nickname:String?,
    @JvmField 
    var voiceName:String?,
    @JvmField 
    var onlineStatus:Int?,
):Struct
