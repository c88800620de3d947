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
    override fun getAppId(): String {
        return PBHelper.buildHead().appId.toString()
    }

    /**
     * 渠道id
     */
    override fun getChannel(): String {
        return PBHelper.buildHead().channelID
    }

    /**
     * 设备id
     */
    override fun getDeviceId(): String {
        return PBHelper.buildHead().deviceId
    }

    /**
     * 额外信息
     */
    override fun getExtra(): Map<String, String> {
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
    override fun getLang(): String {
        return PBHelper.buildHead().lang
    }

    /**
     * 获取会话Key
     */
    override fun getSessionKey(): String {
        return PBHelper.buildHead().sessionKey
    }

    /**
     * 获取 stage
     */
    override fun getStage(): Int {
        return PBHelper.buildHead().stage
    }

    /**
     * 获取用户ID
     */
    override fun getUid(): Long {
        return LoginUserInfoUtil.getUid()
    }
}
