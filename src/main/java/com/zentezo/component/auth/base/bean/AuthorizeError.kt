/*
 * Wraps the message and code of an authorization failure, both nullable; toString prints them as
 * (errMsg=..., errCode=...), with null shown as null.
 */
package com.zentezo.component.auth.base.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * @property errMsg String? 错误描述信息。
 * @property errCode Int? 错误状态值。
 */
class AuthorizeError(
    var errMsg: String?,
    var errCode: Int?
) {
    override fun toString(): String {
        MethodTracer.i(105183)
        val string = "(errMsg=$errMsg, errCode=$errCode)"
        MethodTracer.o(105183)
        return string
    }
}
