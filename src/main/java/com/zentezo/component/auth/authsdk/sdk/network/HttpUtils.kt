/*
 * Supplies shared request settings for the auth SDK: a mutable host that starts at the pre-release
 * address, a mutable app id, endpoint paths and a header builder. getHead puts APP_ID, the app's
 * version code and the caller's device id into one header map, so APP_ID should be assigned before
 * headers are built.
 */
package com.zentezo.component.auth.authsdk.sdk.network

import android.content.Context
import android.content.pm.PackageManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashMap
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 请求的帮助类
 */
object HttpUtils {

    //预发地址
    private const val PRE_HOST = "https://accountauthpre.example"

    /**
     * Public and mutable so callers can point requests at another host; it starts as the
     * pre-release address.
     */
    @JvmField
    var HOST: String = PRE_HOST

    @JvmField
    var APP_ID: String = ""

    //post 授权登陆
    const val POST_AUTH_ACCOUNT = "/api/account/authentication"

    //post 发送验证码
    const val POST_SEND_IDENTIFY_CODE = "/api/verifyCode/send"

    //get 获取国家区号
    const val GET_COUNTRY_CODE = "/api/phoneCountry/list"

    /**
     * 获取版本号
     *
     * @param ctx 上下文
     */
    private fun getVersionCodeFromManifest(ctx: Context): Int {
        MethodTracer.i(100667)
        var ret = 0
        try {
            val packageManager = ctx.packageManager
            //获取到包的信息
            val packInfo =
                PrivacyMethodProcessor.getPackageInfo(packageManager, ctx.packageName, 0)
            // A NameNotFoundException is caught and leaves ret at 0, so the header then reports
            // version 0.
            ret = packInfo!!.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }
        MethodTracer.o(100667)
        return ret
    }

    /**
     * 获取请求头数据
     * @param  context 上下文
     */
    fun getHead(context: Context, deviceId: String): HashMap<String, String> {
        MethodTracer.i(100666)
        val heads = HashMap<String, String>()
        heads["appId"] = APP_ID
        heads["clientVersion"] = getVersionCodeFromManifest(context).toString()
        heads["deviceId"] = deviceId
        heads["deviceType"] = "android"
        heads["subAppId"] = ""
        MethodTracer.o(100666)
        return heads
    }

}
