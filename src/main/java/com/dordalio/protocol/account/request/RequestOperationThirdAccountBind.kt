package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

/**
 *@description 操作第三方绑定请求包
 */
data class RequestOperationThirdAccountBind(
    @JvmField var operation: Int?,
    @JvmField var authCode: String?,
    @JvmField var authAccountType: Int?
) : Struct
