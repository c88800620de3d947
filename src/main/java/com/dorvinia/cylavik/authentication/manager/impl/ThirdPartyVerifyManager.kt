/*
 * Launches Alipay ZIM face verification and reports its outcome as a string map.
 * startThirdPartyVerify hands off to startAntFaceVerify, which takes the activity from
 * ActivityTaskManager and the token from LZAuthenticationManager.authToken. The SDK's response
 * goes to onZimResponse, which builds the map and passes it to the FaceVerifyCallback. One shared
 * instance is reached through get().
 */
package com.dorvinia.cylavik.authentication.manager.impl

import android.content.Context
import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.dorvinia.cylavik.authentication.manager.IThirdPartyVerifyManager
import com.dorvinia.cylavik.authentication.utils.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 第三方认证，如蚂蚁金服
 */
class ThirdPartyVerifyManager private constructor():IThirdPartyVerifyManager {

    /**
     * 开始人脸识别
     * @param callback 识别回调
     */
    private fun startAntFaceVerify(callback: FaceVerifyCallback) {
        Logz.tag("ThirdPartyVerifyManager").i("toAntFaceVerify，蚂蚁科技人脸识别")
        // If there is no activity, or it is finishing or destroyed, the method returns without
        // calling callback, so the caller gets no result at all.
        val activity = ActivityTaskManager.getInstance().activity?:return
        // 当前页面已结束或已销毁时不发起识别
        if (activity.isFinishing || activity.isDestroyed) return
        //在需要托管人脸识别功能的地方进行回调
        ZIMFacadeBuilder.create(activity)
                .verify(LZAuthenticationManager.authToken, true, ZIMCallback { response ->
                    onZimResponse(callback, response)
                })
    }

    /**
     * 处理人脸识别结果并回调
     * @return 始终返回 true
     */
    private fun onZimResponse(callback: FaceVerifyCallback, response: ZIMResponse): Boolean {
        val map = hashMapOf<String,String>()
        map["resultStatus"] = response.code.toString()
        if (response.reason != null) {
            // Joins reason and sub-message with an underscore, e.g. reason "A" and retMessageSub
            // "B" give "A_B"; with a null reason the map holds only resultStatus.
            map["reason"] = response.reason.plus("_").plus(response.retMessageSub)
        }
        callback.onVerifyResponse(map)
        Logz.tag("ThirdPartyVerifyManager").i("onResponse: map=$map")
        // This value becomes the return value of the ZIMCallback lambda in startAntFaceVerify.
        return true
    }

    companion object {
        private class SingletonHolder {
            private val manager:ThirdPartyVerifyManager = ThirdPartyVerifyManager()
            companion object {
                // Built when SingletonHolder is first loaded, which happens on the first get()
                // call, so the manager is created once and only on demand.
                val instance = SingletonHolder()
            }

            fun  getManager(): ThirdPartyVerifyManager {
                return manager
            }
        }
        @JvmStatic
        fun get(): ThirdPartyVerifyManager {
            return SingletonHolder.instance.getManager()
        }
    }

    /**
     * 开始第三方认证
     * @param context Context
     * @param scheme 当前未使用
     * @param callback 人脸识别结果回调
     */
    override fun startThirdPartyVerify(context: Context, scheme: String, callback: FaceVerifyCallback) {
        startAntFaceVerify(callback)
    }

    public interface FaceVerifyCallback {
        fun onVerifyResponse(result: Map<String, String>?)
    }
}
