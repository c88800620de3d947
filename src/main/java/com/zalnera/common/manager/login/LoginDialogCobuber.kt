/*
 * Reports views and clicks for the login prompt dialog to Cobuber, using the same screen label and
 * the "log_register" page id each time. The show event is sent as a screen view, and the go-login
 * and cancel buttons are sent as exclusive clicks.
 */
package com.zalnera.common.manager.login

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.Cobuber

object LoginDialogCobuber {

    fun reportDialogShow() {
        MethodTracer.i(47259)
        Cobuber.reportViewScreen("引导登录弹窗", "log_register")
        MethodTracer.o(47259)
    }

    fun reportGoLogin() {
        MethodTracer.i(47260)
        Cobuber.trackAppClickExclusive(
            "去登录", "引导登录弹窗",
            "log_register"
        )
        MethodTracer.o(47260)
    }

    fun reportCancel() {
        MethodTracer.i(47261)
        Cobuber.trackAppClickExclusive(
            "取消", "引导登录弹窗",
            "log_register"
        )
        MethodTracer.o(47261)
    }
}
