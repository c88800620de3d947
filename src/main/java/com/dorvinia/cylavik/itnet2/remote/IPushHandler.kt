package com.dorvinia.cylavik.itnet2.remote

/**
 * 推送包处理器接口.
 */
interface IPushHandler {
    /**
     * 处理推送包.
     */
    fun process(packet: PushPacket)
}
