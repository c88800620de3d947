/*
 * Uploads one push channel's token and reports the outcome. Form fields come from the `PushBean`,
 * the `PushConfig` and device/system info. Every listener in `mCallbackListenerList` gets
 * `onRequest` before `OkHttpUtil` posts the form. The result callbacks report to `PushRdsManager`,
 * then set or clear `pushBean.uploadTime`, which `refreshTokenBody` reads to skip recent uploads.
 * Finally they fan the result out to the same listeners.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.constant.PushMobileType
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.push.lzpushsdk.config.PushConfig
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.push.lzpushsdk.network.OkHttpUtil
import com.zentezo.component.push.lzpushsdk.rds.PushRdsManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.IOException
import java.util.Date

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

private const val TAG = "PushNetwork"

internal fun PushNetwork.uploadTokenBody(
    pushBean: PushBean,
    pushConfig: PushConfig,
    userIdTemp: String?,
    source: Int
) {
    MethodTracer.i(79636)
    val map = hashMapOf<String, String?>()
    // A missing token is sent as an empty field rather than left out.
    if (pushBean.token == null) {
        map["token"] = ""
    } else {
        map["token"] = pushBean.token
    }
    map["pushAppId"] = pushConfig.pushAppId
    map["deviceId"] = pushConfig.deviceId
    // A null userId becomes an empty string when the map is converted at the `postToken` call.
    map["userId"] = userIdTemp
    map["channelType"] = PushType.changePushTypeToService(pushBean.pushType).toString()
    map["model"] = SystemUtil.systemModel
    map["clientVersion"] = SystemUtil.getVersionCode(mContext).toString()
    map["sdkVersion"] = getVersion(pushBean.pushType)
    map["mobileType"] = PushMobileType.getMobileType().toString()
    // Storing the state that is actually being uploaded keeps `refreshTokenBody`'s change check in
    // step with the server.
    val notificationEnabled = SystemUtil.isNotificationEnabled(mContext)
    PushNetwork.mIsNotificationEnabled = notificationEnabled
    // The status field is "2" when notifications are disabled and "0" otherwise.
    val status = if (!notificationEnabled) {
        PushLogzUtil.logW("没有开启通知栏 not granted notification permission")
        "2"
    } else {
        "0"
    }
    map["status"] = status
    map["appInitTime"] = getPushFirstTime(mContext)

    // The same `info` instance goes to `onRequest` and to the later `onResponse`/`onFailure`, so
    // listeners can match a result to its request; `obj` carries the bean itself.
    val info = INetWrokCallback.RequestInfo().apply {
        deviceId = pushConfig.deviceId
        token = pushBean.token
        this.pushType = pushBean.pushType
        this.userId = userIdTemp
        this.obj = pushBean
    }
    for (callbackTemp in mCallbackListenerList) {
        callbackTemp.onRequest(0, info)
    }
    PushLogzUtil.logD(
        TAG,
        "上传token(url: ${pushConfig.tokenService})：fromBody=${map}"
    )
    // `mapValuesTo` copies into a new `HashMap` and replaces each null value with "", so the
    // request receives only non-null strings.
    OkHttpUtil.instance.postToken(pushConfig.tokenService, map.mapValuesTo(HashMap()) { it.value.orEmpty() }, object : Callback {
        // This is the I/O failure path. Clearing `uploadTime` ensures the next refresh never skips
        // this bean, and the analytics report uses code -1.
        override fun onFailure(call: Call, e: IOException) {
            MethodTracer.i(79504)
            PushLogzUtil.logE(TAG, "onFailure：$e")
            pushBean.uploadTime = null
            PushRdsManager.instance.postPushUploadToken(
                mContext,
                pushBean.pushType,
                pushBean.token,
                -1,
                e.message,
                call.request().url.toString(),
                source
            )
            for (callbackTemp in mCallbackListenerList) {
                callbackTemp.onFailure(0, info, call, e)
            }
            MethodTracer.o(79504)
        }

        override fun onResponse(call: Call, response: Response) {
            MethodTracer.i(79505)
            PushLogzUtil.logD(TAG, "onResponse：$response")
            // The analytics code is 0 for any 2xx response and otherwise the HTTP status, for
            // example 500.
            PushRdsManager.instance.postPushUploadToken(
                mContext,
                pushBean.pushType,
                pushBean.token,
                if (response.isSuccessful) 0 else response.code,
                response.message,
                call.request().url.toString(),
                source
            )
            // uploadTime is set before the listener loop, so it is recorded even with no listeners.
            pushBean.uploadTime = if (response.isSuccessful) Date() else null
            // Non-2xx responses reach listeners through `onFailure`, with an `IOException` naming
            // the status code, so listeners treat them like network failures.
            for (callbackTemp in mCallbackListenerList) {
                if (response.isSuccessful) {
                    callbackTemp.onResponse(0, info, call, response)
                } else {
                    callbackTemp.onFailure(
                        0,
                        info,
                        call,
                        IOException("response is not successful: ${response.code}")
                    )
                }
            }
            MethodTracer.o(79505)
        }
    })
    MethodTracer.o(79636)
}
