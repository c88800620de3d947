/*
 * A demo screen that requests an SMS verification code for a phone account and then signs in with
 * that code through LzAuthManager. Typing in the phone field turns the send button on or off.
 * Sending builds an account string "countrycode-phone" and adds the template and language from
 * their fields. If the send fails with code 204, a GeeTest captcha opens, and when it passes, its
 * response is passed back into sendIdentifyCode as validate and the request is sent again. Sending
 * and login both need the "deviceId" intent extra.
 */
package com.zentezo.component.auth.demo.test

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.auth.demo.R
import com.zentezo.component.geetest.auth.GeeTestAuth
import com.zentezo.component.geetest.auth.listener.OnFailureListener
import com.zentezo.component.geetest.auth.listener.OnSuccessListener
import com.zentezo.component.geetest.auth.listener.OnWebViewShowListener
import com.zentezo.component.geetest.auth.utils.GTLogUtils
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport

class SendIdentifyCodeDemoActivity : AppCompatActivity() {

    /**
     * Holds the current captcha instance. It stays null until the first 204 failure calls
     * showGeeTest.
     */
    private var geeTestAuth: GeeTestAuth? = null
    /**
     * Read once in onCreate. Both the send path and the login click dereference it with !!.
     */
    private var deviceId: String? = null

    /**
     * These are the failure codes that onSendIdentifyCodeFailed branches on. Any other code is
     * logged and shown as a generic failure.
     */
    companion object {
        // 风险可疑，需要极验校验
        private const val J_VALIDATE = 204
        // 确定为风险
        private const val IS_RISK = 203
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_send_identify_code)
        title = "短信认证测试"
        deviceId = intent.getStringExtra("deviceId")
        // Listeners are attached after setContentView because findViewById needs the inflated
        // layout.
        initListeners()
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the button follows whether the field is empty. Deleting
                // the last character disables it.
                setSendCodeEnabled(!TextUtils.isEmpty(s))
            }
        })

        findViewById<Button>(R.id.btn_send_code).setOnClickListener {
            sendIdentifyCode()
        }

        findViewById<Button>(R.id.btn_login).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }

            val authCode = findViewById<EditText>(R.id.et_auth_code).text
            if (TextUtils.isEmpty(authCode)) {
                showToast("请输入验证码")
                return@setOnClickListener
            }

            val info = AuthorizeInfoBean()
            // The leading plus is dropped, so "+86" and "123" make the account "86-123". This
            // matches the format sendIdentifyCode sends.
            val countryCode = findViewById<TextView>(R.id.tv_country_code).text.toString().replace("+", "")
            info.account = "$countryCode-${phone}"
            // The SMS code is passed as the password. It is the same text checked as authCode
            // above.
            info.password = findViewById<EditText>(R.id.et_auth_code).text.toString()
            info.network = 20
            LzAuthManager.getInstance().authentication(
                this, deviceId!!, info, object : OnLZAuthAccountListener {
                    override fun onError(errCode: Int, errMsg: String?) {
                        showToast("短信认证失败：$errMsg")
                    }

                    override fun onSuccess(code: String?, info: AuthorizeInfoBean?) {
                        showToast("短信认证成功：code=$code")
                    }
                })
        }

        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            // setText("") also fires the watcher's onTextChanged with empty text. The explicit
            // call below sets the same disabled state.
            findViewById<EditText>(R.id.et_phone).setText("")
            setSendCodeEnabled(false)
        }
    }

    /**
     * 设置获取短信是否有效
     * @param enable Boolean
     */
    private fun setSendCodeEnabled(enable: Boolean) {
        findViewById<Button>(R.id.btn_send_code).isEnabled = enable
        if (enable) {
            // 0xbcff0000 is a Long literal because it is above Int range. toInt keeps the low 32
            // bits, which gives the ARGB int that setBackgroundColor expects.
            findViewById<Button>(R.id.btn_send_code).setBackgroundColor(0xbcff0000.toInt())
        } else {
            findViewById<Button>(R.id.btn_send_code).setBackgroundColor(0xffd8d7d7.toInt())
        }
    }

    /**
     * 发送短信
     * @param validate String?
     */
    private fun sendIdentifyCode(validate: String? = null) {
        // validate is null when the button calls this. It holds the captcha response when
        // showGeeTest's success listener calls it again.
        val countryCode = findViewById<TextView>(R.id.tv_country_code).text.toString()
        val phone = findViewById<EditText>(R.id.et_phone).text
        val account = "${countryCode.replace("+", "")}-${phone}"
        val templateName = findViewById<EditText>(R.id.et_auth_smsTemp).text.toString()
        val filtLang = findViewById<EditText>(R.id.et_auth_lang).text.toString()
        // Bundles the device id, the account, the "PHONE" type, the template, the language, the
        // number 15000 and the optional captcha result into one request.
        val params = SendIdentityParams(deviceId!!, account, "PHONE", templateName, filtLang, 15000, validate)
        LzAuthManager.getInstance().sendIdentifyCode(applicationContext, true, params, object :
            SendIdentifyCodeListener {
            override fun onSendIdentifyCodeFailed(code: Int, msg: String?) {
                // For example, code 204 opens the captcha, code 203 only shows a toast, and a code
                // such as 500 is logged and shown with its message.
                when (code) {
                    J_VALIDATE -> {
                        showToast("怀疑是风险，调用极验")
                        // No resend happens here. The resend comes from the captcha's success
                        // callback.
                        showGeeTest()
                    }
                    IS_RISK -> {
                        showToast("确定是风险")
                    }
                    else -> {
                        AuthLogzUtil.logE("SendIdentifyCodeDemoActivity", "code=$code,msg=$msg")
                        showToast("短信获取失败: code=$code, msg=$msg")
                    }
                }
            }

            override fun onSendIdentifyCodeSuccess(phone: String?) {
                showToast("短信获取成功: phone=$phone")
            }
        })
    }

    /**
     * 极验
     */
    private fun showGeeTest() {
        geeTestAuth?.destroy()
        val builder = GeeTestAuth.Builder()
        // The instance is kept in a field so that onDestroy can release it. A later challenge
        // releases the previous instance before replacing the reference.
        geeTestAuth = builder.setActivity(this).setCaptchaId("2ca3dd3ca5d46123f3249310af9961d7").setOnSuccess(object : OnSuccessListener {
          override fun onSuccess(status: Boolean, response: String) {
            // When status is true, the request is sent again with the response as validate. If the
            // server answers 204 again, this opens another captcha.
            if (status) {//将结果返回并请求到服务端
                GTLogUtils.info("开启二次验证:将结果返回并请求到服务端$response")
                sendIdentifyCode(response)
            } else {
                // When the answer is rejected, there is no resend and the user must tap send
                // again.
                showToast("用户答案验证错误")
                GTLogUtils.info("用户答案验证错误:")
            }
          }
        }).setFailed(object : OnFailureListener { //错误回调
            override fun onFailure(error: String?) {
                // Failures are only logged, so nothing is shown to the user.
                GTLogUtils.info("onFailure:" + error)
            }
        }).setOnWebViewShow(object : OnWebViewShowListener {
            override fun onWebViewShow() {
                GTLogUtils.info("onWebViewShow")
            }
        }).build()

        geeTestAuth?.verifyWithCaptcha()
    }

    /**
     * Uses the application context, so it can be called from any of the SDK and captcha callbacks
     * here.
     */
    fun showToast(text: String) {
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha still held in the field, if one was created.
        geeTestAuth?.destroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reports the back press after the default handling has run.
        CobraClickReport.reportOnBackPressed()
    }

}
