/*
 * Shows a GeeTest captcha on the top live activity and passes its outcome to two callbacks
 * supplied by the caller. showGeeTest builds a GeeTestAuth with success, failure and
 * web-view-shown listeners, stores it in geeTestAuth and starts verification, and onRelease
 * destroys whatever instance is stored. A success result with a false status still goes to
 * onResultSucess, with a fixed message in place of the response. Only listener failures and a
 * missing or finishing activity reach onResultFailed. Each method and listener brackets its body
 * with MethodTracer.i and MethodTracer.o using its own number.
 */
package com.zalnera.login.auth.geetest

import com.zentezo.component.geetest.auth.GeeTestAuth
import com.zentezo.component.geetest.auth.listener.OnFailureListener
import com.zentezo.component.geetest.auth.listener.OnSuccessListener
import com.zentezo.component.geetest.auth.listener.OnWebViewShowListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

class GeeTestAuthDelegate : IGeeTestAuth {
    private val tag = "GeeTestAuthDelegate"

    private val captchaId = "YOUR_GEETEST_CAPTCHA_ID"
    /**
     * Holds the most recent captcha; it stays null until a showGeeTest call gets past the activity
     * check, so onRelease before that does nothing.
     */
    private var geeTestAuth: GeeTestAuth? = null

    override fun onRelease() {
        MethodTracer.i(27897)
        geeTestAuth?.destroy()
        MethodTracer.o(27897)
    }

    override fun showGeeTest(onResultSucess: (status: Boolean, response: String)->Unit,
                             onResultFailed: (errMsg: String?)->Unit) {
        MethodTracer.i(27896)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        // With no live activity there is nothing to attach the captcha to, so the failure callback
        // runs at once and no instance is built; MethodTracer.o is recorded before the early
        // return so the entry and exit stay paired.
        if (activity == null || activity.isFinishing) {
            Logz.tag(tag).e("showGeeTest error by activity isFinishing")
            onResultFailed("showGeeTest error by activity isFinishing")
            MethodTracer.o(27896)
            return
        }
        // Each call destroys the previous instance before building a new one, so onRelease only
        // needs to destroy the most recent captcha.
        geeTestAuth?.destroy()
        geeTestAuth = GeeTestAuth
            .Builder()
            .setActivity(activity)
            .setCaptchaId(captchaId)
            .setOnSuccess(object : OnSuccessListener {
                override fun onSuccess(status: Boolean, response: String) {
                    MethodTracer.i(27893)
                    if (status) {
                        Logz.tag(tag).d("geeTestAuth response success $response")
                        onResultSucess.invoke(status, response)
                    } else {
                        Logz.tag(tag).i("geeTestAuth response failed")
                        onResultSucess.invoke(status, "geeTestAuth response failed")
                    }
                    MethodTracer.o(27893)
                }
            })
            .setFailed(object : OnFailureListener {
                override fun onFailure(errMsg: String?) {
                    MethodTracer.i(27894)
                    Logz.tag(tag).i("geeTestAuth onFailure:$errMsg")
                    onResultFailed.invoke("geeTestAuth onFailure:$errMsg")
                    MethodTracer.o(27894)
                }
            })
            .setOnWebViewShow(object : OnWebViewShowListener {
                override fun onWebViewShow() {
                    MethodTracer.i(27895)
                    Logz.tag(tag).i("geeTestAuth onWebViewShow")
                    MethodTracer.o(27895)
                }
            })
            .build()
            .also { geeTestAuth = it }
        // Verification is started on the instance just stored; results arrive later through the
        // listeners above, not as a return value.
        geeTestAuth?.verifyWithCaptcha()
        MethodTracer.o(27896)
    }

}
