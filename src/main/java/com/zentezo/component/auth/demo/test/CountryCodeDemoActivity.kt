/*
 * Shows the country code list that LzAuthManager returns for a device id passed in through the
 * launching intent. onCreate reads the deviceId extra and schedules getCountryCode half a second
 * later on a Handler. The listener either writes the list's toString into tv_countryCode and shows
 * a success toast, or shows a toast with the error message. onDestroy clears the Handler so a
 * query still waiting is dropped.
 */
package com.zentezo.component.auth.demo.test

import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.CountryCodeBean
import com.zentezo.component.auth.authsdk.sdk.listener.QueryCountryCodeListener
import com.zentezo.component.auth.demo.R
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *   @description   获取国家码功能处理类
 */
public class CountryCodeDemoActivity : AppCompatActivity() {

    private var deviceId: String? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(21293)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_country_code)
        title = "国家码"
        // The launching intent must carry a deviceId extra, because getCountryCode reads this
        // field with !! and throws if it is null.
        deviceId = intent.getStringExtra("deviceId")
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread, so the query starts there after 500 ms.
        handler.postDelayed({
            getCountryCode()
        }, 500)
        MethodTracer.o(21293)
    }

    /**
     * 处理获取国家码列表
     */
    private fun getCountryCode() {
        MethodTracer.i(21295)
        LzAuthManager.getInstance().queryCountryCode(this, deviceId!!, object : QueryCountryCodeListener {
            override fun onQueryCountryCodeSuccess(countryCodeList: List<CountryCodeBean>) {
                MethodTracer.i(20850)
                val tvCountryCode = findViewById<TextView>(R.id.tv_countryCode)
                tvCountryCode.text = countryCodeList.toString()
                Toast.makeText(applicationContext, "获取成功", Toast.LENGTH_LONG).show()
                MethodTracer.o(20850)
            }

            override fun onQueryCountryCodeFailed(errorCode: Int, errorMsg: String?) {
                MethodTracer.i(20851)
                Toast.makeText(applicationContext, "获取失败：$errorMsg", Toast.LENGTH_LONG).show()
                MethodTracer.o(20851)
            }
        }
        )
        MethodTracer.o(21295)
    }

    override fun onBackPressed() {
        MethodTracer.i(21300)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(21300)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so closing the screen within 500 ms means
        // queryCountryCode is never called.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object
}
