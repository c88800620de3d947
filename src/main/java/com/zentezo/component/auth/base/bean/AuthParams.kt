/*
 * Carries extra sign-in options for each platform as a sealed type. isPlatformParams runs a block
 * only when the value is the requested subtype and returns the receiver, so calls can be chained
 * per platform.
 */
package com.zentezo.component.auth.base.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 登录授权附加参数
 *
 * FACEBOOK 需要设置输出头像的宽高
 */
sealed class AuthParams {
    @kotlin.Suppress("unused")
    class GoogleParams(val portraitPix: Int) : AuthParams()

    class FacebookParams(val portraitWidth: Int = 720, val portraitHeight: Int = 720) : AuthParams()
}

/**
 * 当参数为 [T] 类型时执行 action，返回参数本身
 * @see AuthParams
 */
inline fun <reified T : AuthParams> AuthParams.isPlatformParams(action: T.() -> Unit): AuthParams {
    MethodTracer.i(105010)
    if (this is T) {
        action.invoke(this)
    }
    MethodTracer.o(105010)
    return this
}
