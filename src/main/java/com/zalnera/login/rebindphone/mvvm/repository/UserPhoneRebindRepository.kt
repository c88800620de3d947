/*
 * Wraps AccountServiceClient for the phone rebind flow, with one suspend method each to fetch
 * change info for a phone and brand, to check recharge orders or a phone and auth code for a user,
 * and to rebind the phone. Every call goes through getAccountService, which builds the client on
 * first use and reuses it afterwards. The client's ITResponse is returned as is. MethodTracer.o
 * runs only after the call returns normally.
 */
package com.zalnera.login.rebindphone.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.request.RequestCheckChangeAccountData
import com.dordalio.protocol.account.request.RequestGetAccountChangeInfo
import com.dordalio.protocol.account.request.RequestRechangeBindPhone
import com.dordalio.protocol.account.response.ResponseCheckChangeAccountData
import com.dordalio.protocol.account.response.ResponseGetAccountChangeInfo
import com.dordalio.protocol.account.response.ResponseRechangeBindPhone
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.idl.getIDLConfig
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.structure.common.RechargeOrder

/**
 * 换绑手机号Repository
 */
class UserPhoneRebindRepository {
    /**
     * Kotlin's default lazy is synchronized, so the client and its IDL config are created once
     * even if several coroutines reach it at the same time.
     */
    private val accountServiceLazy = lazy {
        MethodTracer.i(28239)
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(28239)
        }
    }

    private fun getAccountService(): AccountServiceClient {
        MethodTracer.i(28241)
        return accountServiceLazy.value.also {
            MethodTracer.o(28241)
        }
    }

    /**
     * 获取用户换绑手机信息
     * @param phone 手机号
     * @param brand 品牌
     */
    suspend fun queryAccountChangeInfo(phone: String?, brand: String?) : ITResponse<ResponseGetAccountChangeInfo> {
        MethodTracer.i(28242)
        return getAccountService().getAccountChangeInfo(
            RequestGetAccountChangeInfo(
                phone,
                brand
            )
        ).also {
            MethodTracer.o(28242)
        }
    }

    /**
     * 校验用户换绑账号信息
     */
    suspend fun checkChangeAccount(
        orderList: List<RechargeOrder>? = null,
        changePhone: String? = null,
        userId: Long? = null,
        authCode: String?,
    ): ITResponse<ResponseCheckChangeAccountData> {
        // The first three arguments default to null, so a caller passes only the fields it has.
        // authCode has no default and must always be given, though it may be null.
        MethodTracer.i(28243)
        return getAccountService().checkChangeAccountData(
            RequestCheckChangeAccountData(
                orderList,
                changePhone,
                userId,
                authCode,
            )
        ).also {
            MethodTracer.o(28243)
        }
    }

    /**
     * 修改用户账号
     */
    suspend fun rechangeBindPhone2(
        changePhone: String?,
        authCode: String?,
        userId: Long?,
    ): ITResponse<ResponseRechangeBindPhone> {
        MethodTracer.i(28245)
        // The fourth request field is always sent as null.
        return getAccountService().rechangeBindPhone(
            RequestRechangeBindPhone(
                changePhone,
                authCode,
                userId,
                null
            )
        ).also {
            MethodTracer.o(28245)
        }
    }
}
