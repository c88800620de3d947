package com.zentezo.itnet.lthrift.service

import com.zentezo.component.itnet.dispatch.strategy.mushroom.EncryptAlgoType
import com.zentezo.itnet.lthrift.IDLConfig
import com.zentezo.itnet.lthrift.TransferProtocol
import com.zentezo.itnet.lthrift.protocol.LProtocol
import com.zentezo.itnet.lthrift.transport.LTransport

/**
 *
 * 描述：Task信息，打包的全局信息
 */
class Task(
    val taskId: Long,
    idlConfig: IDLConfig,
    var callback: MethodCallback<Any?>? = null,
    internal val requester: Requester
) {
    /**
     * 关联的AppId
     */
    val appId: String = idlConfig.header.appId

    /**
     * 编解码模块
     */
    val protocol: LProtocol = idlConfig.protocol

    /**
     * 通信模块
     */
    val transport: LTransport = idlConfig.transport

    /**
     * 公共header
     */
    val header: IHeader = idlConfig.header

    /**
     * 负责分发的消息
     */
    val dispatcher: Dispatcher = idlConfig.dispatcher

    /**
     * 传输协议
     */
    val transferProtocol: TransferProtocol = idlConfig.transferProtocol

    /**
     * 拦截器
     */
    val interceptor: ITInterceptor? = idlConfig.interceptor

    /**
     * ITStage
     */
    val stage: Int = idlConfig.timeOut

    /**
     * 加密算法
     */
    val encryptAlgoType: EncryptAlgoType = idlConfig.encryptAlgoType

    /**
     * 服务端解密的字段
     */
    val encryptKey: String? = idlConfig.tag
}
