/*
 * Builds raw request bodies; getAuthorizeBody serializes an authorize info bean to JSON and
 * returns its bytes.
 */
package com.zentezo.component.auth.authsdk.sdk.network

import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.base.utils.JsonUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 生产request请求的rawBody的工程类
 */
object RawBodyFactory {


    fun getAuthorizeBody(
            info: AuthorizeInfoBean?
    ): ByteArray {
        MethodTracer.i(100710)
        // Kotlin's toByteArray encodes as UTF-8; a null info is handed to JsonUtils unchanged.
        val byte= JsonUtils.toJson(info).toByteArray()
        MethodTracer.o(100710)
        return byte
    }


}
