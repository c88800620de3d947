/*
 * Supplies the common request values that HeaderHelper.buildHeaders validates and turns into
 * headers.
 */
package com.zentezo.itnet.lthrift.service

interface IHeader {

    val appId: String

    val sessionKey: String?

    val channel: String?

    val extra: Map<String, String>?

    val deviceId: String

    @ITStage
    val stage: Int

    val uid: Long

    /**
     * 指定服务端返回的语言
     */
    val lang: String?
}
