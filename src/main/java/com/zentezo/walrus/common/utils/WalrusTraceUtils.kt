/*
 * Makes a random identifier by taking a random UUID's text form and removing its hyphens, which
 * leaves 32 hexadecimal characters.
 */
package com.zentezo.walrus.common.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.UUID

object WalrusTraceUtils {
    /**
     * 生成唯一标识符用于链路追踪
     * @return String 去除横线的 UUID 字符串
     */
    fun createUuid(): String {
        MethodTracer.i(63776)
        val uuid = UUID.randomUUID().toString()
        val result = uuid.replace("-", "")
        MethodTracer.o(63776)
        return result
    }
}
