package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 星座用户
 */
data class ConstellationUser (
    @JvmField
    var userId: Long?,
    @JvmField
    var name: String?,
    @JvmField
    var avatar: String?,
    @JvmField
    var gender: Int?,                 //性别
    @JvmField
    var age: Int?,                    //年龄
    @JvmField
    var voice: String?,
    @JvmField
    var userSetting: String?,
    @JvmField
    var voiceUrl: String?,
    @JvmField
    var duration: Int?,               //时长
    @JvmField
    var label: String?,
    @JvmField
    var labelColor: List<String>?,
    @JvmField
    var persSign: String?,
    @JvmField
    var bgImg: String?                //背景图
) : Struct
