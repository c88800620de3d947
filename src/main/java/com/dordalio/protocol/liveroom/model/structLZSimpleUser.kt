/*
 * Describes a user's profile as a Struct data class; each of its twelve properties is nullable and
 * is a public Java field through @JvmField.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Photo

/**
 * Unlike the string fields, portrait holds a Photo object, so equality and copy() compare and
 * carry that object.
 */
data class structLZSimpleUser(
    @JvmField var userId: Long?,           //用户ID
    @JvmField var name: String?,           //用户名
    @JvmField var portrait: Photo?,        //头像
    @JvmField var gender: Int?,            //性别
    @JvmField var age: Int?,               //年龄
    @JvmField var signature: String?,      //签名
    @JvmField var isNew: Boolean?,         //是否为新用户
    @JvmField var voice: String?,
    @JvmField var userSetting : String?,
    @JvmField var country: String?,         //国家
    @JvmField var province: String?,       //省份
    @JvmField var city: String?            //城市

): Struct
