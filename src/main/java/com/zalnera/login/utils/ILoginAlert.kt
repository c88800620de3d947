package com.zalnera.login.utils

import android.content.Context

/**
 * 登录相关弹窗（UI 层）：用 [payload] 承接业务数据，通过 [show] 展示。
 *
 * @param T payload 类型。
 */
public abstract class ILoginAlert<T>(data: T) {
    public var payload: T = data
        private set

    public abstract fun show(context: Context)
}
