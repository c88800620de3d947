package com.dorvinia.cylavik.itnet.network

import androidx.annotation.Keep

/**
 * 网络封装请求与响应接口
 */
interface ITReqResp {
    /**
     * @return 获取协议操作码
     */
    fun getOP(): Int

    /**
     * 请求
     */
    val request: ITBaseClientPacket

    /**
     * 响应
     */
    val response: ITBaseServerPacket

    /**
     * @return 获取ID
     */
    val sceneId: Long

    /**
     * 重试次数
     */
    var retryCount: Int

    /**
     * 处理次序
     */
    var seq: Int

    /**
     * 请求URI
     */
    val uri: String?

    @Keep
    companion object {
        /**
         * 走会话层数据
         */
        const val FLAG_SESSION = 0
        /**
         * 不走会话层数据。
         */
        const val FLAG_NOSESSION = 0x0001
    }

    /**
     * 走会话层数据还是非会话层数据
     *
     * @return 请求处理方式，0：会话；1：非会话数据
     */
    fun reqRespFlag(): Int
}
