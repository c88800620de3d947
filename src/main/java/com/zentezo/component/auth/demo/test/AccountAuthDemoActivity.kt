/*
 * Runs a two-step account authorization for one platform. LzAuthManager.authorizePlatform first
 * obtains the user info, and only on success is that info converted by
 * AuthorizeInfoBean.createFromAuthUserInfoBean and passed with deviceId to authentication.
 * onCreate reads the platform and schedules this flow 500 ms later on a handler, and onDestroy
 * clears the handler so a pending start cannot run after the activity is gone. Outcomes are shown
 * as toasts, and authentication outcomes also appear in tv_result; the sign-out button is shown
 * only for some platforms.
 */
package com.zentezo.component.auth.demo.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.auth.demo.R
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport

class AccountAuthDemoActivity : AppCompatActivity() {
    companion object

    /**
     * Used only for the delayed start in onCreate; its queue is emptied in onDestroy.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    /**
     * Empty until the delayed task in onCreate assigns it, so accountAuthorize must run only after
     * that assignment.
     */
    private var deviceId: String = "";
    /**
     * Builds AuthorizeInfoBean from the platform argument rather than the platformType the
     * callback reports. Failure or cancel in the first step only shows a toast and never reaches
     * authentication.
     */
    private fun accountAuthorize(platform : Int){
        LzAuthManager.getInstance().authorizePlatform(this, this, platform, object :
            OnAuthorizeCallback {
            override fun onAuthorizeSucceeded(platformType: Int, authUserInfoBean: AuthUserInfoBean) {
                LzAuthManager.getInstance().authentication(this@AccountAuthDemoActivity,deviceId, AuthorizeInfoBean.createFromAuthUserInfoBean(platform, authUserInfoBean),object:
                    OnLZAuthAccountListener {
                    // Shows errCode and errMsg both in a toast and in tv_result; a null errMsg is
                    // printed as "null".
                    override fun onError(errCode: Int, errMsg: String?) {
                        AuthLogzUtil.logE("AccountAuthDemoActivity", "onAuthorizeFailed $errMsg")
                        Toast.makeText(applicationContext, "账号鉴权失败：$errMsg", Toast.LENGTH_LONG)
                            .show()
                        val tvResult = findViewById<TextView>(R.id.tv_result)
                        tvResult.text =  "账号鉴权失败:errCode=$errCode,errMsg=$errMsg"
                    }

                    // Only code is displayed; t is written to the log but not shown.
                    override fun onSuccess(code: String?, t: AuthorizeInfoBean?) {
                        AuthLogzUtil.logI("AccountAuthDemoActivity", "onAuthorizeSucceeded authUserInfoBean=$t")
                        val tvResult = findViewById<TextView>(R.id.tv_result)
                        tvResult.text =  "账号鉴权授权成功:code=$code,\n 请根据code获取用户信息，同时为了方便业务做其他的逻辑测试，也返回用户信息"
                        Toast.makeText(applicationContext, "账号鉴权授权成功 code=$code", Toast.LENGTH_LONG)
                            .show()
                    }
                })
            }

            override fun onAuthorizeFailed(platformType: Int, err: AuthorizeError?) {

                Toast.makeText(
                    applicationContext, "账号鉴权失败：$err",
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onAuthorizeCanceled(platformType: Int) {
                Toast.makeText(
                    applicationContext, "账号鉴权失败：取消",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    // Sign-out is only offered for platforms 6, 10 and 4
    private fun setupSignOutButton(platform : Int) {
        if (!(platform == 6 || platform == 10 || platform == 4)) {
            findViewById<Button>(R.id.btn_signOut).visibility = View.GONE
        }else {
            findViewById<Button>(R.id.btn_signOut).visibility = View.VISIBLE
        }
        // The listener is attached even when the button is hidden. A tap clears the account for
        // this platform through cleanAccount and then closes the screen.
        findViewById<Button>(R.id.btn_signOut).setOnClickListener {
            LzAuthManager.getInstance().cleanAccount(this,platform)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_auth_account)
        title = "账号鉴权"
        // Defaults to -1 when the extra is absent. That value is passed unchanged to
        // authorizePlatform and hides the sign-out button.
        val platform = intent.getIntExtra("platform", -1)
        // deviceId is read inside the delayed task, so it stays empty for the first 500 ms; a
        // missing extra becomes the empty string.
        handler.postDelayed({
            deviceId = intent.getStringExtra("deviceId")?:""
            accountAuthorize(platform)
        }, 500)
        // Runs immediately, before the delayed authorization starts.
        setupSignOutButton(platform)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so accountAuthorize is not called after the
        // activity has been destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
