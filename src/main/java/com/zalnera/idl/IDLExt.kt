package com.zalnera.idl

import com.zentezo.component.itnet.dispatch.strategy.mushroom.EncryptAlgoType
import com.zentezo.itnet.lthrift.IDLConfig
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.TransferProtocol

/**
 * 设置 lthrift 配置
 */
fun <T : ITClient> T.init(): T {
    config = getIDLConfig()
    return this
}

/**
 * IDL 请求配置：不加密，HTTP 传输
 */
fun getIDLConfig(): IDLConfig = IDLConfig.Builder()
    .withHeader(getIDLHeader())
    .setInterceptor(IDLInterceptors())
    .setEncryptAlgoType(EncryptAlgoType.NONE)
    .setTransferProtocol(TransferProtocol.HTTP)
    .setTimeOut(60)
    .build()
