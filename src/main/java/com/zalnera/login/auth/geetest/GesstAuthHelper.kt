/*
 * Reacts to result codes in a login flow by showing a GeeTest captcha or asking the listener to
 * resend a message code. For 204, handleCode shows the captcha through a lazily created
 * GeeTestAuthDelegate, and on a successful result it stores the response in responseCode and calls
 * onAgainSendMsgCode with it. For 420, it increments retryCount and resends at once with the
 * stored response. isNeedEncrypt becomes false after two 420 codes, once retryCount reaches
 * maxRetryCount. release only destroys the delegate's captcha; responseCode and retryCount keep
 * their values.
 */
package com.zalnera.login.auth.geetest

import android.widget.Toast

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.safeToast.SafeToast
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class GesstAuthHelper {
    private val tag = "GesstAuthHelper"
    private val maxRetryCount = 2
    private var retryCount = 0
    var responseCode: String? = null
        private set
    private val delegateLazy = lazy {
        MethodTracer.i(27898)
        GeeTestAuthDelegate().also {
            MethodTracer.o(27898)
        }
    }

    private val geeTestAuthDelegate: GeeTestAuthDelegate
        get() {
            MethodTracer.i(27904)
            return delegateLazy.value.also {
                MethodTracer.o(27904)
            }
        }

    init {
        Logz.tag("GesstAuthHelper").i("GesstAuthHelper init")
    }

    fun isNeedEncrypt(): Boolean{
        return retryCount < maxRetryCount
    }

    fun release() {
        MethodTracer.i(27906)
        // Reading the getter creates the delegate if it does not exist yet, so calling release
        // before any 204 builds a delegate that has nothing to destroy.
        geeTestAuthDelegate.onRelease()
        MethodTracer.o(27906)
    }

    fun handleCode(code: Int, listenter: GeeTestAuthHandleListenter): Boolean {
        MethodTracer.i(27905)
        Logz.tag(tag).i("onHandleCode invoke")
        if (204 == code) {
            Logz.tag(tag).i("命中 204 ")
            geeTestAuthDelegate.showGeeTest(
                onResultSucess = { status, response ->
                    MethodTracer.i(27900)
                    if (status) {
                        responseCode = response
                        Logz.tag(tag).i("GeeTest success, onAgainSendMsgCode isNeedEncrypt: ${isNeedEncrypt()}")
                        listenter.onAgainSendMsgCode(responseCode)
                    } else {
                        Logz.tag(tag).i("GeeTest failed")
                    }
                    MethodTracer.o(27900)
                },
                onResultFailed = { errMsg ->
                    MethodTracer.i(27902)
                    SafeToast.show(ApplicationContext.getAppContext(),"验证失败",Toast.LENGTH_LONG)
                    Logz.tag(tag).i("GeeTest failed : ${errMsg}")
                    MethodTracer.o(27902)
                }
            )
            MethodTracer.o(27905)
            // A 204 counts as handled as soon as the captcha is requested; the listener is only
            // called later, and only on a successful status.
            return true
        } else if (420 == code) {
            Logz.tag(tag).i("命中 420 ")
            retryCount ++
            Logz.tag(tag).i("onAgainSendMsgCode, isNeedEncrypt: ${isNeedEncrypt()}")
            // Sends the response from the last successful captcha, or null if none has succeeded
            // yet.
            listenter.onAgainSendMsgCode(responseCode)
            MethodTracer.o(27905)
            return true
        }
        MethodTracer.o(27905)
        return false
    }

    interface GeeTestAuthHandleListenter {
        fun onAgainSendMsgCode(geestResponseCode: String?)
    }
}
