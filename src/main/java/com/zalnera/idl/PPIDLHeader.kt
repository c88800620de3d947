/*
 * Supplies the default IDL request header as an anonymous IHeader. Each property reads
 * PBHelper.buildHead() again on every access, so values reflect the head at the time of the read,
 * not when the object was created. Only uid is taken from LoginUserInfoUtil instead.
 */
package com.zalnera.idl

import com.zentezo.itnet.lthrift.service.IHeader
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.network.PBHelper

/**
 * 提供默认的请求头
 */
fun getIDLHeader() = object : IHeader {
    /**
     * 应用id
     */
    override val appId: String
        get() {
            // Numeric ids from the head are converted with toString, because IHeader exposes them
            // as strings.
            return PBHelper.buildHead().appId.toString()
        }

    /**
     * 渠道id
     */
    override val channel: String
        get() {
            return PBHelper.buildHead().channelID.toString()
        }

    /**
     * 设备id
     */
    override val deviceId: String
        get() {
            return PBHelper.buildHead().deviceId
        }

    /**
     * 额外信息
     */
    override val extra: Map<String, String>
        get() {
            // A new map is built on every read and holds exactly two keys, subAppId and token,
            // both taken from one buildHead call.
            val extra: MutableMap<String, String> = HashMap()
            val pbHead = PBHelper.buildHead()
            val subAppId = pbHead.subAppID.toString()
            extra["subAppId"] = subAppId
            val token = pbHead.token
            extra["token"] = token
            return extra
        }

    /**
     * 获取语言设置
     */
    override val lang: String
        get() {
            return PBHelper.buildHead().lang
        }

    /**
     * 获取会话Key
     */
    override val sessionKey: String
        get() {
            return PBHelper.buildHead().sessionKey
        }

    /**
     * 获取 stage
     */
    override val stage: Int
        get() {
            return PBHelper.buildHead().stage
        }

    /**
     * 获取用户ID
     */
    override val uid: Long
        get() {
            return LoginUserInfoUtil.getUserId()
        }
}
