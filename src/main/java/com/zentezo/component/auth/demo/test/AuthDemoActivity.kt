/*
 * Runs a platform authorization demo screen. It reads a platform number and an optional deviceId
 * from the launching intent, shows whether that platform's client is installed, and starts
 * authorization through LzAuthManager 500 ms after creation. A successful authorization fills the
 * user-info views and stores the bean in userInfo, the one piece of shared state. The btn_auth
 * click reads userInfo to run authentication, and btn_signOut clears the account and closes the
 * screen. Every MethodTracer.i call except in onDestroy is paired with an o call on each return
 * path.
 */
package com.zentezo.component.auth.demo.test

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.base.bean.AuthParams
import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.constant.ClientInstallState
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.auth.demo.R
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AuthDemoActivity : AppCompatActivity() {

    /**
     * Holds the delayed authorize runnable; onDestroy removes its callbacks so the runnable cannot
     * fire after the activity is gone.
     */
    private val handler = Handler()

    //授权数据Bean
    private var userInfo: AuthUserInfoBean? = null

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(20572);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_auth)
        setTitle("平台授权")
        // A missing extra gives -1. Because -1 is neither 3 nor 4, authorize sends null params,
        // and because it is not 4, 6 or 10, the sign-out button stays hidden.
        val platform = intent.getIntExtra("platform", -1);
        // Posting instead of calling directly lets onCreate finish setting up the install state
        // and buttons first. If the screen closes within 500 ms, onDestroy drops the pending call.
        handler.postDelayed(object : Runnable {
            override fun run() {
                MethodTracer.i(19906);
                authorize(platform = platform)
                MethodTracer.o(19906);
            }
        }, 500)
        // Queries the install state once, synchronously, when the screen is created; it is not
        // refreshed later.
        updateClientState(platform)
        setupButtons(platform)
        MethodTracer.o(20572);
    }

    private fun setupButtons(platform: Int) {
        MethodTracer.i(20573);
        //只有这些平台显示退出登录按钮
        if (6 == platform || 10 == platform || 4 == platform) {
            // The listener below is attached on every platform, but it is only reachable where the
            // button is visible.
            findViewById<Button>(R.id.btn_signOut).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btn_signOut).visibility = View.GONE
        }
        findViewById<Button>(R.id.btn_signOut).setOnClickListener { view ->
            MethodTracer.i(20042);
            CobraClickReport.startTrace(view)
            // Clears the account for this platform and then finishes the activity; userInfo is not
            // reset because the screen is closing.
            LzAuthManager.getInstance().cleanAccount(this, platform)
            //关闭页面
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(20042);
        }
        findViewById<Button>(R.id.btn_auth).setOnClickListener { view ->
            MethodTracer.i(20390);
            CobraClickReport.startTrace(view)
            // userInfo stays null until the authorize success callback runs, so this path shows a
            // prompt and returns early, still calling reportSafely and MethodTracer.o.
            if (null == userInfo) {
                Toast.makeText(applicationContext, "请先授权", Toast.LENGTH_LONG).show()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(20390);
                return@setOnClickListener
            }
            userInfo?.let {
                var authInfoBean = AuthorizeInfoBean.createFromAuthUserInfoBean(platform, it)
                // A missing deviceId extra is passed on as an empty string.
                val deviceId: String = intent.getStringExtra("deviceId") ?: ""
                // The result is only shown as a toast; nothing from the authentication bean is
                // stored.
                LzAuthManager.getInstance().authentication(applicationContext, deviceId, 5000, authInfoBean, object : OnLZAuthAccountListener {
                    override fun onSuccess(code: String?, bean: AuthorizeInfoBean?) {
                        MethodTracer.i(20131);
                        Toast.makeText(applicationContext, "成功", Toast.LENGTH_LONG).show()
                        MethodTracer.o(20131);
                    }

                    override fun onError(code: Int, msg: String?) {
                        MethodTracer.i(20132);
                        Toast.makeText(applicationContext, "失败=$msg", Toast.LENGTH_LONG).show()
                        MethodTracer.o(20132);
                    }
                })
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(20390);
        }
        MethodTracer.o(20573);
    }

    /**
     * 授权认证
     */
    private fun authorize(platform: Int) {
        MethodTracer.i(20574);
        // authParams stays null for every platform except 4 (GoogleParams) and 3 (FacebookParams),
        // and that null is passed as the last argument.
        var authParams: AuthParams? = null
        //构造相关参数
        if (platform == 4) {
            authParams = AuthParams.GoogleParams(500);
        } else if (platform == 3) {
            authParams = AuthParams.FacebookParams(800, 800);
        }
        // Only the success branch changes state. Failure and cancel just log and toast, so
        // userInfo keeps any earlier successful result.
        LzAuthManager.getInstance().authorizePlatform(this, this, platform, object : OnAuthorizeCallback {
            override fun onAuthorizeSucceeded(platformType: Int, authUserInfoBean: AuthUserInfoBean) {
                MethodTracer.i(19790);
                //平台的数据
                AuthLogzUtil.logI("AuthDemoActivity", "onAuthorizeSucceeded authUserInfoBean=${authUserInfoBean.toString()}");
                Toast.makeText(applicationContext, "授权成功", Toast.LENGTH_LONG).show()
                showUserInfo(authUserInfoBean);
                // This is assigned after showUserInfo, so an exception thrown while showing the
                // data would leave userInfo unset.
                userInfo = authUserInfoBean;
                MethodTracer.o(19790);
            }

            override fun onAuthorizeFailed(platformType: Int, err: AuthorizeError?) {
                MethodTracer.i(19792);
                AuthLogzUtil.logW("AuthDemoActivity", "onAuthorizeFailed ${err?.toString()}");
                Toast.makeText(applicationContext, "授权失败：${err?.toString()}", Toast.LENGTH_LONG).show()
                MethodTracer.o(19792);
            }

            override fun onAuthorizeCanceled(platformType: Int) {
                MethodTracer.i(19791);
                AuthLogzUtil.logW("AuthDemoActivity", "onAuthorizeCanceled");
                Toast.makeText(applicationContext, "授权取消", Toast.LENGTH_LONG).show()
                MethodTracer.o(19791);
            }
        }, authParams)
        MethodTracer.o(20574);
    }

    @SuppressLint("SetTextI18n")
    private fun updateClientState(platform: Int) {
        MethodTracer.i(20576);
        val state = LzAuthManager.getInstance().isClientInstalled(this, platform)
        // Error shows its throwable message, or nothing after the label when the message is null.
        when (state) {
            is ClientInstallState.Installed -> {
                findViewById<TextView>(R.id.tv_client_state).text = "已安装"
            }
            is ClientInstallState.Uninstalled -> {
                findViewById<TextView>(R.id.tv_client_state).text = "未安装"
            }
            is ClientInstallState.Error -> {
                findViewById<TextView>(R.id.tv_client_state).text = "获取失败 ${state.throwable.message ?: ""}"
            }
        }
        MethodTracer.o(20576);
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo(authUserInfoBean: AuthUserInfoBean?) {
        MethodTracer.i(20575);
        // A null bean leaves every view unchanged.
        authUserInfoBean?.let {
            findViewById<TextView>(R.id.tv_name).text = authUserInfoBean.nickname;
            findViewById<TextView>(R.id.tv_userId).text = authUserInfoBean.openId;
            // 0 is labelled male and 1 female; any other value shows as unknown, for example 2
            // gives "2- 未知".
            when (authUserInfoBean.gender) {
                0 -> findViewById<TextView>(R.id.tv_sex).text = "${authUserInfoBean.gender} - 男"
                1 -> findViewById<TextView>(R.id.tv_sex).text = "${authUserInfoBean.gender} - 女"
                else -> findViewById<TextView>(R.id.tv_sex).text = "${authUserInfoBean.gender}- 未知"
            }
            //时间
            try {
                // An exception from formatting expires_in is caught and printed, so the remaining
                // fields are still filled.
                findViewById<TextView>(R.id.tv_expiresIn).text = formatTime(authUserInfoBean.expires_in)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.tv_expiresTime).text = formatTime(authUserInfoBean.expiresTime)
            findViewById<TextView>(R.id.tv_expiresIn).text = authUserInfoBean.expires_in.toString();
            findViewById<TextView>(R.id.tv_icon).text = authUserInfoBean.headimgurl;
            authUserInfoBean.authInfoDetail?.let {
                // tv_extra is only written when authInfoDetail is non-null; it is serialized to
                // JSON with Gson.
                findViewById<TextView>(R.id.tv_extra).text = Gson().toJson(it)
            }

        }
        MethodTracer.o(20575);
    }

    /**
     * Treats time as epoch milliseconds in the default time zone and locale, and returns "未知"
     * (unknown) for null. For example, 86400000 in a UTC zone gives "1970-01-02 00:00:00".
     */
    private fun formatTime(time: Long?): String {
        MethodTracer.i(20577);
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (time == null) {
            MethodTracer.o(20577);
            return "未知"
        }
        val date = Date(time);
        MethodTracer.o(20577);
        return sdf.format(date)
    }

    override fun onBackPressed() {
        MethodTracer.i(20585);
        super.onBackPressed()
        // Reports after the superclass has handled the back press.
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(20585);
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the delayed authorize
        // runnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
