/*
 * Reads and updates the user's consumption limit settings through one service client that is
 * created lazily. Both calls suspend and pass their arguments straight into request objects.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.repository

import com.dordalio.protocol.common.request.RequestGetUserConsumeLimitInfo
import com.dordalio.protocol.common.request.RequestOperateUserConsumeLimit
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * PP：设置-消费助手-repository
 */
class UserSettingConsumptionAssistantRepository {

    /**
     * The client is built and configured only on the first call to either method, and that
     * instance is reused after that.
     */
    private val clientLazy = lazy {
        CommonServiceClient().also { it.setConfig(getIDLConfig()) }
    }
    private val client by clientLazy

    /**
     * 消费助手获取userConsumeLimitInfo
     */
    suspend fun getUserConsumeLimitInfo2() =
        client.getUserConsumeLimitInfo(RequestGetUserConsumeLimitInfo())

    /**
     * 消费助手操作
     */
    suspend fun setUserConsumeLimit(remindSwitch:Int,limitSwitch:Int,
                                    userLimitCoinAmount:Long) =
        client.operateUserConsumeLimit(RequestOperateUserConsumeLimit(remindSwitch,limitSwitch,userLimitCoinAmount))
}
