/*
 * Launches the authorization demos. startActivity builds an intent that carries a non-empty
 * deviceId, and onCreate reads it back and wires each platform button to testAuth with a fixed
 * platform number. The radio group sets type, and testAuth reads type at click time to choose
 * between AuthDemoActivity and AccountAuthDemoActivity, so the radio choice must be made before a
 * platform button is tapped. The country code and send code buttons ignore type and only forward
 * deviceId.
 */
package com.zentezo.component.auth.demo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.auth.demo.test.AccountAuthDemoActivity
import com.zentezo.component.auth.demo.test.AuthDemoActivity
import com.zentezo.component.auth.demo.test.CountryCodeDemoActivity
import com.zentezo.component.auth.demo.test.SendIdentifyCodeDemoActivity
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport

class AuthKitMainActivity : AppCompatActivity() {

    companion object {
        /**
         * Throws a plain Exception when deviceId is empty, so callers must always supply one; the
         * id travels as the "deviceId" extra that onCreate reads.
         */
        @JvmStatic
        fun startActivity(context: Context, deviceId: String){
            val intent = Intent(context, AuthKitMainActivity::class.java)
            if (deviceId.isNotEmpty()) {
                intent.putExtra("deviceId", deviceId)
                AuthLogzUtil.logI("AuthKitMainActivity", "deviceId=$deviceId")
            } else {
                throw Exception("deviceId can not null")
            }
            // A non-Activity context, such as an application context, has no task of its own to
            // start into, so FLAG_ACTIVITY_NEW_TASK is required there; an Activity context keeps
            // its own task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    /**
     * Stays null if the launching intent lacks the extra, and is forwarded unchanged to every demo
     * screen.
     */
    private var deviceId: String? = null
    // 0: plain platform authorization, 1: account authorization
    private var type = 0

    /**
     * With type 1, tapping the button mapped to 3 opens AccountAuthDemoActivity with platform=3;
     * any other type value opens AuthDemoActivity instead.
     */
    private fun testAuth(platform: Int) {
        val intent: Intent = if (type == 0) {
            Intent(this, AuthDemoActivity::class.java)
        } else {
            Intent(this, AccountAuthDemoActivity::class.java)
        }
        intent.putExtra("platform", platform)
        intent.putExtra("deviceId",deviceId)
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
            // Reports the back press only after the default handling has run.
            CobraClickReport.reportOnBackPressed();

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_kit_main)
        title = "授权认证:$packageName"
        AuthLogzUtil.logI("AuthKitMainActivity", "versionName=2.1.29")
        deviceId = intent.getStringExtra("deviceId")
        // Platform numbers do not follow button order: instagram sends 5, google sends 4, and
        // twitter and twitter2 send 6 and 12. Check this mapping when adding a button.
        findViewById<Button>(R.id.btn_qq).setOnClickListener {
            testAuth(0)
        }
        findViewById<Button>(R.id.btn_wechat).setOnClickListener {
            testAuth(1)
        }
        findViewById<Button>(R.id.btn_sina).setOnClickListener {
            testAuth(2)
        }
        findViewById<Button>(R.id.btn_facebook).setOnClickListener {
            testAuth(3)
        }

        findViewById<Button>(R.id.btn_instagram).setOnClickListener {
            testAuth(5)
        }


        findViewById<Button>(R.id.btn_google).setOnClickListener {
            testAuth(4)
        }

        findViewById<Button>(R.id.btn_tiktok).setOnClickListener {
            testAuth(7)
        }
        findViewById<Button>(R.id.btn_douyin).setOnClickListener {
            testAuth(9)
        }
        findViewById<Button>(R.id.btn_line).setOnClickListener {
            testAuth(11)
        }
        findViewById<Button>(R.id.btn_snapchat).setOnClickListener {
            testAuth(10)
        }
        findViewById<Button>(R.id.btn_twitter).setOnClickListener {
            testAuth(6)
        }
        findViewById<Button>(R.id.btn_twitter2).setOnClickListener {
            testAuth(12)
        }

        // Only radio_1 and radio_2 change type, and any other checked id keeps the previous value.
        // Until the selection changes, type stays at its initial 0.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_1) {
                type = 0
            } else if (checkedId == R.id.radio_2) {
                type = 1
            }
        }

        findViewById<Button>(R.id.btn_countryCode).setOnClickListener {
            val intent = Intent(this, CountryCodeDemoActivity::class.java)
            intent.putExtra("deviceId",deviceId)
            startActivity(intent)
        }

        findViewById<Button>(R.id.btn_sendCode).setOnClickListener {
            val intent = Intent(this, SendIdentifyCodeDemoActivity::class.java)
            intent.putExtra("deviceId",deviceId)
            startActivity(intent)
        }
    }
}
