/*
 * Base activity that hosts one authorization flow and passes its outcome to authorizeProxy. Each
 * InternalAuthorizeCallback method forwards to the proxy and marks the state as callbacked. Any
 * exception from the proxy is logged, and the method then finishes the activity and calls release.
 * Subclasses move the state through setAuthorizeState, and onDestroy turns an unfinished START or
 * PROCESSING state into a cancel. When onResumeTimeoutCheck is on, every resume after the first
 * posts a timeout that fails the flow with ERR_TIMEOUT, unless onStop removes it first.
 */
package com.zentezo.component.auth.base.interfaces

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.auth.base.R
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.interfaces.impl.BaseAuthorize
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 授权公共activity
 */
abstract class AuthorizeActivity : AppCompatActivity(), InternalAuthorizeCallback {

    /**
     * Flow states written only through setAuthorizeState; onDestroy treats START and PROCESSING as
     * unfinished, and CALLBACKED is set only after the proxy call returns without throwing.
     */
    companion object {
        const val AUTHORIZE_NONE = 0
        const val AUTHORIZE_START = 1
        const val AUTHORIZE_PROCESSING = 2
        const val AUTHORIZE_CALLBACKED = 3
    }

    private var authorizeState = AUTHORIZE_NONE

    /**
     * Set only by the automatic finish in onActivityResult, so that checkShouldCallFinish does not
     * call finish a second time; onCreate resets it to false.
     */
    private var finishCalled = false

    open val onResumeTimeoutCheck = false


    open val shouldOverridePendingTransition = false

    open val autoFinishAfterOnActivityResult = true

    /**
     * Delay in milliseconds before timeOutRunnable fires: 8 * 1000 = 8000 ms.
     */
    open val timeoutCheckDuration: Long = 8 * 1000


    /**
     * The first onResume comes from the initial launch, so it arms no timeout; only later resumes,
     * such as returning from another app, do.
     */
    private var firstResume = true

    /**
     * Main-looper handler created on the first read of handler, so posted runnables run on the UI
     * thread.
     */
    private val handlerDelegate: Handler by lazy {
        MethodTracer.i(106137)
        val handler = createHandler()
        MethodTracer.o(106137)
        handler
    }

    private fun createHandler(): Handler {
        MethodTracer.i(106136)
        val handler = Handler(Looper.getMainLooper())
        MethodTracer.o(106136)
        return handler
    }

    abstract val authorizeProxy: BaseAuthorize

    abstract val logTag: String

    protected val handler: Handler
        get() {
            MethodTracer.i(106287)
            val handler = handlerDelegate
            MethodTracer.o(106287)
            return handler
        }

    protected open fun release() {

    }

    /**
     * Fires when the user has come back to this activity and no result has arrived within
     * timeoutCheckDuration; it ends the flow as a failure.
     */
    private val timeOutRunnable = Runnable {
        MethodTracer.i(106300)
        callbackFailed(AuthorizeError("Authorize timeout", OnAuthorizeCallback.ERR_TIMEOUT))//授权超时
        MethodTracer.o(106300)
    }

    protected fun setAuthorizeState(state: Int) {
        this.authorizeState = state
    }

    /**
     * Calls finish unless onActivityResult already did, and calls release on both paths.
     */
    private fun checkShouldCallFinish() {
        MethodTracer.i(106298)
        if (!finishCalled) {
            finish()
            if (shouldOverridePendingTransition) {
                overridePendingTransition(
                    R.anim.no_anim,
                    R.anim.no_anim
                )
            }
        }
        release()
        MethodTracer.o(106298)
    }

    private fun setTransparentStatusBar() {
        MethodTracer.i(106291)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        MethodTracer.o(106291)
    }

    override fun callbackCanceled() {
        MethodTracer.i(106293)
        try {
            authorizeProxy.callbackCanceled()
            setAuthorizeState(AUTHORIZE_CALLBACKED)
        } catch (e: Exception) {
            // The exception is logged and not rethrown, and the state stays at its earlier value
            // because setAuthorizeState runs after the proxy call.
            AuthLogzUtil.logE(logTag, "${e.message}, Maybe app is been recycled,now finish $logTag activity")
        } finally {
            // The finally block means the activity closes even when the proxy call throws.
            checkShouldCallFinish()
            MethodTracer.o(106293)
        }

    }

    /**
     * Wraps a message and a nullable code into an AuthorizeError and goes through the same
     * forward, mark and finish path.
     */
    fun callbackFailed(errMsg: String?, errCode: Int?) {
        MethodTracer.i(106294)
        callbackFailed(AuthorizeError(errMsg, errCode))
        MethodTracer.o(106294)
    }

    override fun callbackFailed(error: AuthorizeError) {
        MethodTracer.i(106295)
        try {
            authorizeProxy.callbackFailed(error)
            setAuthorizeState(AUTHORIZE_CALLBACKED)
        } catch (e: Exception) {
            AuthLogzUtil.logE(logTag, "${e.message}, Maybe app is been recycled,now finish $logTag activity")
        } finally {
            checkShouldCallFinish()
            MethodTracer.o(106295)
        }
    }

    override fun callbackSucceeded(authUserInfoBean: AuthUserInfoBean) {
        MethodTracer.i(106296)
        try {
            authorizeProxy.callbackSucceeded(authUserInfoBean)
            setAuthorizeState(AUTHORIZE_CALLBACKED)
        } catch (e: Exception) {
            AuthLogzUtil.logE(logTag, "${e.message}, Maybe app is been recycled,now finish $logTag activity")
        } finally {
            checkShouldCallFinish()
            MethodTracer.o(106296)
        }
    }

    /**
     * Logs the full exception, then reports only its message with the ERR_INTERNAL code.
     */
    fun callbackFailed(e: Exception) {
        MethodTracer.i(106297)
        AuthLogzUtil.logE(logTag, e)
        callbackFailed(AuthorizeError(e.message, OnAuthorizeCallback.ERR_INTERNAL))
        MethodTracer.o(106297)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(106292)
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the activity as soon as any result arrives and records this in finishCalled, so
        // that a later callback only calls release.
        if (autoFinishAfterOnActivityResult) {
            finishCalled = true
            finish()
            if (shouldOverridePendingTransition) {
                overridePendingTransition(
                    R.anim.no_anim,
                    R.anim.no_anim
                )
            }
        }
        MethodTracer.o(106292)
    }

    override fun onBackPressed() {
        MethodTracer.i(106301)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(106301)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(106288)
        super.onCreate(savedInstanceState)
        // Resets the flag for this instance before the proxy check runs.
        finishCalled = false
        try {
            setTransparentStatusBar()
            //防止app被回收导致activity从栈中弹出，然后authorizeProxy在外层触发了destroy的调用，所以这里校验一下防止NPE
            authorizeProxy.getPlatformType()
        } catch (e: Exception) {
            AuthLogzUtil.logE(logTag, "${e.message}, Maybe app is been recycled,now finish $logTag activity")
            // If the proxy can't be reached, the activity closes at once and skips the rest of
            // setup.
            checkShouldCallFinish()
            MethodTracer.o(106288)
            return
        }

        MethodTracer.o(106288)
    }

    override fun onDestroy() {
        MethodTracer.i(106299)
        super.onDestroy()
        // Example: a subclass sets PROCESSING and the user closes the activity before any
        // callback, so onDestroy reports a cancel. That cancel then calls checkShouldCallFinish,
        // which runs release again.
        if (authorizeState == AUTHORIZE_START || authorizeState == AUTHORIZE_PROCESSING) {
            callbackCanceled()
            AuthLogzUtil.logD(logTag, "onDestroy is commit callbackCanceled")
        } else {
            AuthLogzUtil.logD(logTag, "onDestroy with no any action")
        }
        MethodTracer.o(106299)
    }

    override fun onResume() {
        MethodTracer.i(106289)
        super.onResume()
        // Example: launch arms no timeout; after the user leaves and then returns, this branch
        // posts the 8000 ms timeout.
        if (firstResume) {
            firstResume = false
        } else {
            if (onResumeTimeoutCheck) {
                // Each later resume posts the runnable again, which relies on onStop removing the
                // earlier post.
                handler.postDelayed(timeOutRunnable, timeoutCheckDuration)
            }
        }
        MethodTracer.o(106289)
    }

    override fun onStop() {
        MethodTracer.i(106290)
        super.onStop()
        if (onResumeTimeoutCheck) {
            // Leaving the screen cancels any pending timeout, so it only fires while the activity
            // stays visible.
            handler.removeCallbacks(timeOutRunnable)
        }
        MethodTracer.o(106290)
    }
}
