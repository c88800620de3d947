package com.zentezo.itnet.lthrift.protocol

import java.lang.reflect.Type

interface LProtocol {
    /**
     * @param data 需要解析成T的数据
     * @param typeofT 需要解析成的数据类似 例如 JsonElement  或者其他对象
     */
    @Throws(Exception::class)
    fun <T> decode(data: ByteArray,typeofT: Type): T?

    /**
     * 将请求参数集合 转换成 ByteArray并返回
     */
    @Throws(Exception::class)
    fun encode2Byte(parameters: Map<String,Any?>): ByteArray

    /**
     * 将请求参数集合 转换成 String并返回
     */
    @Throws(Exception::class)
    fun encode2String(parameters: Map<String,Any?>): String
}
