/*
 * Adapts HMS push to the shared PushBaseProxy contract, tagging results with push type 31.
 * register fetches an HCM token on a worker thread and reports it through the base register
 * callback. It then turns push on and installs a static HuaWeiReceiver listener that reports
 * refreshed tokens and turns incoming data maps into PushMessage objects. unRegister deletes the
 * token on another worker thread and reports through the unregister callback. The app id comes
 * from envConfig or the manifest and is cached in a companion field shared by all instances.
 */
package com.zentezo.component.push.huawei

import android.content.Context
import android.content.Intent

import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.push.RemoteMessage
import com.zentezo.component.push.huawei.receiver.HuaWeiReceiver
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.KeyStoreUtil
import com.zentezo.component.push.lzpushbase.utils.PushExtranParseUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * @Type HuaWeiPushProxy
 * @Desc 华为推送功能代理
 */
class HuaWeiPushProxy(private var envConfig: HashMap<String, Any>? = null) : PushBaseProxy() {


    companion object {
        const val TAG = "HuaWeiPushProxy"
        /**
         * Companion-level, so once any instance resolves a non-blank app id, later instances reuse
         * it even if their envConfig differs.
         */
        private var appId: String? = null

    }

    init {
        PushLogzUtil.logD(TAG, "envConfig=${envConfig}")
    }


    /**
     * A non-blank cached value is returned as is; otherwise envConfig["appId"] is tried, then
     * HW_APP_ID manifest meta-data if a context is given. Example: no appId key and a null context
     * leaves null. A non-String value under appId makes the cast throw.
     */
    private fun getAppId(mContext: Context?): String? {
        MethodTracer.i(94534)
        if (appId.isNullOrBlank()) {
            envConfig?.let { appId = it["appId"] as String? }
            if ((appId.isNullOrBlank()) && mContext != null) {
                appId = KeyStoreUtil.getMetaValue(mContext, "HW_APP_ID")
            }
        }

        MethodTracer.o(94534)
        return appId
    }


    /**
     * 注册华为消息监听
     */
    private fun setMsgListener() {
        MethodTracer.i(94537)
        // Assigning the static field replaces any earlier listener, so only the most recently
        // registered proxy gets these callbacks.
        HuaWeiReceiver.huaWeiReceiverListener = (object : HuaWeiReceiver.HuaWeiReceiverListener {
            override fun onNewToken(token: String) {
                MethodTracer.i(94422)
                PushLogzUtil.logI(
                    TAG,
                    "HuaWeiPushBroadcastReciver onReceive,token=${token},pro=${SystemUtil.processName}"
                )
                // A blank token is still reported, but as a failure with an explanatory message.
                if (!token.isNullOrBlank()) {
                    callBackRegisterListener(true, PushBean(token, null, getPushType()))
                } else {
                    callBackRegisterListener(false, PushBean(token, "callBack token is empty", pushType = getPushType()))
                }
                MethodTracer.o(94422)
            }

            override fun onSendError(s: String, e: Exception) {
                MethodTracer.i(94425)
                MethodTracer.o(94425)
            }

            override fun onMessageReceived(remoteMessage: RemoteMessage?) {
                MethodTracer.i(94423)
                PushLogzUtil.logW(TAG, "onMessageReceived:${remoteMessage}")
                val pushMessage = PushMessage(remoteMessage)
                // A message without a data map is logged but not passed on.
                val data = remoteMessage?.dataOfMap ?: return
                pushMessage.groupId = data["groupId"]
                pushMessage.title = data["title"]
                pushMessage.action = data["action"]
                // A missing channel becomes -1 and a missing messageType becomes 1; a present but
                // non-numeric value throws NumberFormatException out of this callback.
                pushMessage.channel = data["channel"]?.toInt() ?: -1
                pushMessage.bizType = data["bizType"]
                pushMessage.deviceId = data["deviceId"]
                pushMessage.userId = data["userId"]
                pushMessage.appId = data["appId"]
                pushMessage.messageType = data["messageType"]?.toInt() ?: 1
                pushMessage.clickAction = data["clickAction"]
                // 31 is the same code getPushType returns.
                callBackMessageReceived(31, pushMessage)
                MethodTracer.o(94423)
            }

            override fun onMessageSent(sent: String) {
                MethodTracer.i(94424)
                MethodTracer.o(94424)
            }

        })

        MethodTracer.o(94537)
    }


    override fun getPushType(): Int {
        return 31
    }

    override fun getVersion(context: Context?): String {
        return "6.12.0.300"
    }

    override fun isSupportPush(context: Context?): Boolean {
        MethodTracer.i(94530)
        val resultCode = HuaweiApiAvailability.getInstance().isHuaweiMobileNoticeAvailable(context)
        PushLogzUtil.logD("HuaWeiPushProxy", "isHuaweiMobileNoticeAvailable: $resultCode")
        MethodTracer.o(94530)
        // Only result code 0 counts as supported; any other code from the availability check means
        // Huawei push is not usable here.
        return resultCode == 0
    }


    /**
     * Attaches the base class's current mPushBean to the parsed extras; a null parse result is
     * returned as null.
     */
    override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        MethodTracer.i(94532)
        val pushExtraBean = PushExtranParseUtils.parseCommonExtra(intent)
        pushExtraBean?.let { it.pushBean = mPushBean }
        PushLogzUtil.logD(TAG, "parseIntent:${pushExtraBean}")
        MethodTracer.o(94532)
        return pushExtraBean
    }


    override fun register(context: Context?, timeOut: Int, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(94524)

        // super.register runs before the worker starts, so it completes before any callback can
        // fire from that thread.
        super.register(context, timeOut, pushRegisterListenerListener)
        // getToken blocks, so the lookup runs on a new thread and callBackRegisterListener is
        // called from that thread.
        object : Thread() {
            override fun run() {
                MethodTracer.i(94351)
                try {
                    // appId 取自 envConfig，没有时取 manifest 的 meta-data
                    val appId = getAppId(context)
                    PushLogzUtil.logI(
                        TAG,
                        DeviceUtils.getPhoneName(31) + "开始注册 " + "start register appId=$appId"
                    )
                    val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    // An empty token gives no callback here; a token that arrives later through
                    // onNewToken is reported by the listener from setMsgListener.
                    if (!token.isNullOrEmpty()) {
                        PushLogzUtil.logI(TAG, "HuaweiApiClient 连接成功")
                        callBackRegisterListener(true, PushBean(token, null, getPushType()))
                    }

                    // turnOnPush is started whether or not a token came back, and its outcome is
                    // only logged, never reported to the register listener.
                    val messageTask = HmsMessaging.getInstance(context).turnOnPush()
                    messageTask.addOnCompleteListener {
                        MethodTracer.i(94352)
                        if (it.isSuccessful) {
                            PushLogzUtil.logD(TAG, "turnOnPush success")
                        } else {
                            PushLogzUtil.logE(TAG, "turnOnPush faile: ${it.exception?.message}")
                        }
                        MethodTracer.o(94352)
                    }

                } catch (e: Exception) {
                    val msg = "HuaweiApiClient连接失败，错误信息：" + e.message
                    PushLogzUtil.logE(TAG, msg)
                    callBackRegisterListener(false, PushBean(null, msg, getPushType()))
                }
                MethodTracer.o(94351)
            }
        }.start()
        // Runs on the calling thread right after the worker starts, so the listener may be
        // installed while getToken is still running.
        setMsgListener()

        MethodTracer.o(94524)
    }


    override fun unRegister(context: Context?, pushUnRegisterListenerListener: IPushUnRegisterListener?) {
        MethodTracer.i(94527)
        super.unRegister(context, pushUnRegisterListenerListener)
        object : Thread() {
            override fun run() {
                MethodTracer.i(94467)
                try {
                    // appId 取自 envConfig，没有时取 manifest 的 meta-data
                    val appId = getAppId(context)
                    // With no app id the thread logs and returns without calling the unregister
                    // listener.
                    if (appId.isNullOrEmpty()) {
                        PushLogzUtil.logE(TAG, "unRegisterHuaWeiPush Error appId is NUll")
                        MethodTracer.o(94467)
                        return
                    }
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM")
                    PushLogzUtil.logI(
                        TAG,
                        DeviceUtils.getPhoneName(getPushType()) + "注销成功:success"
                    )
                    // Success is reported only after deleteToken returns without throwing.
                    callBackUnRegisterListener(true, null)
                } catch (e: ApiException) {
                    e.printStackTrace()
                    PushLogzUtil.logE(
                        TAG,
                        DeviceUtils.getPhoneName(getPushType()) + "(注销失败)unRegister failed" + e
                    )
                    callBackUnRegisterListener(false, e.message)
                }
                MethodTracer.o(94467)
            }

        }.start()
        MethodTracer.o(94527)

    }


}
