/*
 * Holds QQ scope string constants; all is the only scope defined.
 */
package com.zentezo.component.auth.authsdk.qq.scope

/**
 * QQ能力与scope对应的数据抽象
 */
object QQScope {
    const val all = "all"
}
