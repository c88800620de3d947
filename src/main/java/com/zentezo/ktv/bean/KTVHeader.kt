package com.zentezo.ktv.bean

import com.zentezo.itnet.lthrift.service.IHeader

class KTVHeader(
    private val header: IHeader?,
    private val appPlatformId: Long?
) : IHeader {
    override fun getAppId() = "88561397"
    /**
     * A null wrapped header yields empty strings and zeros for every field except the fixed app
     * id.
     */
    override fun getSessionKey() = header?.sessionKey ?: ""
    override fun getChannel() = header?.channel ?: ""
    override fun getDeviceId() = header?.deviceId ?: ""
    override fun getLang() = header?.lang ?: ""
    override fun getStage() = header?.stage ?: 0
    override fun getUid() = header?.uid ?: 0L
    /**
     * Extra is null when the wrapped header or its extra is null, so appPlatformId is then not
     * sent. A null appPlatformId is put as the text "null".
     */
    override fun getExtra() = header?.extra?.toMutableMap()?.apply {
        put("appPlatformId", appPlatformId.toString())
    }
}
