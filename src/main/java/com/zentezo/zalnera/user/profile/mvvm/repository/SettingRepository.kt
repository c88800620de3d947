package com.zentezo.zalnera.user.profile.mvvm.repository

import com.dordalio.protocol.common.request.RequestShowSendGiftNamed
import com.dordalio.protocol.common.response.ResponseShowSendGiftNamed
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.user.setting.main.mvvm.contract.ISettingComponent
import com.zalnera.idl.getIDLConfig

/**
 * Settings screen requests: whether the user's name is shown on the gifts they send (the common
 * service's showSendGiftNamed).
 */
class SettingRepository : ISettingComponent.ISettingRepository {

    private val client by lazy {
        CommonServiceClient().also { it.setConfig(getIDLConfig()) }
    }

    override suspend fun requestSetShowGiftNaming(show: Boolean): ITResponse<ResponseShowSendGiftNamed>? =
        client.showSendGiftNamed(RequestShowSendGiftNamed(show))
}
