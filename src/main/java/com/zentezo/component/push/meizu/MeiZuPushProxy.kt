/*
 * Connects the Meizu push SDK to PushBaseProxy. register first resolves the app id and key, taking
 * them from envConfig and falling back to manifest meta-data read through KeyStoreUtil. It then
 * calls PushManager.register and installs a listener on MeiZuMsgReceiver. The registration result
 * comes later through that listener, never from register itself. The listener turns SDK register,
 * unregister, arrival and click events into base-class callbacks. The id and key live in the
 * companion object, so all instances share them and they persist between calls.
 */
package com.zentezo.component.push.meizu

import android.content.Context
import android.content.Intent
import android.text.TextUtils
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
import com.zentezo.component.push.meizu.receiver.MeiZuMsgReceiver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.meizu.cloud.pushsdk.PushManager
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import org.json.JSONObject

/**
 * When envConfig is null or empty, credentials come only from the manifest meta-data.
 */
class MeiZuPushProxy(envConfig: HashMap<String, Any>? = null) : PushBaseProxy() {

    companion object {

        const val TAG = "MeiZuPushProxy"
        private const val MEIZU_PUSH_CONNECTION_RESULTCODE_SUCCESS = 200

        /**
         * Shared by every instance. makeAppConfigInfo overwrites them on each register or
         * unRegister.
         */
        private var mAppID: String? = null
        private var mAppKey: String? = null
    }

    /**
     * 外部配置的app内部推送配置信息
     */
    private var envConfig: HashMap<String, Any>? = null

    init {
        this.envConfig = envConfig
        PushLogzUtil.logD(TAG, "envConfig=$envConfig")
    }

    /**
     * 检测配置的appid，appkey可用性
     * 优先使用外部配置的id和key配置
     * 使用内部默认的配置
     */
    private fun makeAppConfigInfo(context: Context?) {
        MethodTracer.i(94858)
        // 判断下是否配置的有外部id和值
        if (envConfig != null && envConfig!!.size > 0) {
            // 配置了使用外面的
            mAppID = envConfig!!["appId"] as? String
            mAppKey = envConfig!!["appKey"] as? String
        }

        // Only blank values fall back to meta-data, so envConfig wins. For example, envConfig
        // {appId="A"} gives mAppID "A" and a null key, so mAppKey is read from MZ_APP_KEY.
        if (mAppID.isNullOrBlank()) {
            // 重新从本地读取
            mAppID = KeyStoreUtil.getMetaValue(context, "MZ_APP_ID")
        }

        if (mAppKey.isNullOrBlank()) {
            // 重新从本地读取
            mAppKey = KeyStoreUtil.getMetaValue(context, "MZ_APP_KEY")
        }
        MethodTracer.o(94858)
    }

    override fun register(
        context: Context?,
        timeOut: Int,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(94859)
        super.register(context, timeOut, pushRegisterListenerListener)
        try {
            makeAppConfigInfo(context)
            // This fails synchronously and returns before touching the SDK. MethodTracer.o runs
            // first so the i/o pair stays matched on this early exit.
            if (TextUtils.isEmpty(mAppID) || TextUtils.isEmpty(mAppKey)) {
                PushLogzUtil.logE(TAG, "appid or app key is empty(appkey或者appid为空，请检测)")
                callBackRegisterListener(
                    false,
                    PushBean(null, "appid or app key is empty(appkey或者appid为空，请检测)", getPushType())
                )
                MethodTracer.o(94859)
                return
            }

            PushLogzUtil.logI(
                TAG,
                DeviceUtils.getPhoneName(getPushType()) +
                    "开始注册 start register appid $mAppID,appkey=$mAppKey"
            )
            // The listener is installed only after register is issued. The outcome arrives in
            // onRegisterStatus.
            PushManager.register(context, mAppID, mAppKey)
            setMsgListener()
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(94859)
    }

    override fun unRegister(
        context: Context?,
        pushUnRegisterListenerListener: IPushUnRegisterListener?
    ) {
        MethodTracer.i(94860)
        super.unRegister(context, pushUnRegisterListenerListener)
        try {
            makeAppConfigInfo(context)
            if (TextUtils.isEmpty(mAppID) || TextUtils.isEmpty(mAppKey)) {
                PushLogzUtil.logE(TAG, "appid or app key is empty(appkey或者appid为空，请检测)")
                callBackUnRegisterListener(false, "appid or app key is empty(appkey或者appid为空，请检测)")
                MethodTracer.o(94860)
                return
            }

            PushLogzUtil.logI(
                TAG,
                DeviceUtils.getPhoneName(getPushType()) +
                    "开始注销 start register appid $mAppID,appkey=$mAppKey"
            )
            // The result is delivered to onUnRegisterStatus.
            PushManager.unRegister(context, mAppID, mAppKey)
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            // The failure is reported with a null message.
            callBackUnRegisterListener(false, null)
        }
        MethodTracer.o(94860)
    }

    /**
     * 注册接口
     */
    private fun setMsgListener() {
        MethodTracer.i(94862)
        // Assigns a static field on MeiZuMsgReceiver. Each register call replaces any listener set
        // earlier with one bound to this proxy.
        MeiZuMsgReceiver.meizuReceiverListener = (object :
            MeiZuMsgReceiver.MeizuReceiverListener {
            override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
                MethodTracer.i(94812)
                // A null status is ignored, and no callback fires.
                registerStatus?.let {
                    val code = it.code.toInt()
                    try {
                        val pushid = it.pushId
                        // Success needs both code 200 and a non-blank pushId. For example, code
                        // 200 with an empty pushId takes the failure branch, and the empty pushId
                        // is still passed along.
                        if (code == MEIZU_PUSH_CONNECTION_RESULTCODE_SUCCESS && !pushid.isNullOrBlank()) {
                            PushLogzUtil.logI(TAG, " Meizu 连接成功。 pushId=${it.pushId}")
                            callBackRegisterListener(true, PushBean(it.pushId, null, getPushType()))
                        } else {
                            PushLogzUtil.logE(TAG, " Meizu 连接失败。")
                            callBackRegisterListener(
                                false,
                                PushBean(it.pushId, " Meizu 连接失败。", getPushType())
                            )
                        }
                    } catch (e: Exception) {
                        PushLogzUtil.logE(e)
                        callBackRegisterListener(false, PushBean(it.pushId, e.message, getPushType()))
                    }
                }
                MethodTracer.o(94812)
            }

            override fun onUnRegisterStatus(
                context: Context?,
                unRegisterStatus: UnRegisterStatus?
            ) {
                MethodTracer.i(94813)
                // A null status sends no unregister callback. Otherwise the SDK's success flag is
                // forwarded with a null message.
                unRegisterStatus?.let {
                    try {
                        PushLogzUtil.logI(
                            TAG,
                            "onUnRegisterStatus=${it.isUnRegisterSuccess}"
                        )

                        callBackUnRegisterListener(it.isUnRegisterSuccess, null)
                    } catch (e: Exception) {
                        PushLogzUtil.logE(e)
                    }
                }

                MethodTracer.o(94813)
            }

            /**
             * 通知到达监听回调
             */
            override fun onNotificationArrived(
                context: Context?,
                message: MzPushMessage?
            ) {
                MethodTracer.i(94815)
                PushLogzUtil.logI(TAG, "onNotificationArrived mzPushMessage=$message")
                message?.let {
                    // groupId stays empty unless the self-defined content is JSON containing
                    // groupId. Malformed JSON is logged, and the message is still delivered with
                    // an empty groupId.
                    var groupId = ""
                    if (!TextUtils.isEmpty(it.selfDefineContentString)) {
                        try {
                            val defineObj = JSONObject(it.selfDefineContentString)
                            if (defineObj.has("groupId")) {
                                groupId = defineObj.getString("groupId")
                            }
                        } catch (e: Exception) {
                            PushLogzUtil.logE(TAG, e)
                        }
                    }

                    callBackMessageReceived(getPushType(), PushMessage(message, groupId))
                }

                MethodTracer.o(94815)
            }

            /**
             * 点击到消息监听回调
             */
            override fun onNotificationClicked(context: Context?, message: MzPushMessage?) {
                MethodTracer.i(94814)
                PushLogzUtil.logI(TAG, "onNotificationClicked mzPushMessage=$message")
                // Unlike arrival, a click is forwarded even when the message is null.
                callBackMessageClick(getPushType(), PushMessage(message))
                MethodTracer.o(94814)
            }
        })
        MethodTracer.o(94862)
    }

    override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        MethodTracer.i(94861)
        // If parsing yields null, null is returned. Otherwise the base class's mPushBean is
        // attached to the parsed extras.
        val pushExtraBean = PushExtranParseUtils.parseCommonExtra(intent)
        pushExtraBean?.pushBean = mPushBean
        PushLogzUtil.logD(TAG, "parseIntent:$pushExtraBean")
        MethodTracer.o(94861)
        return pushExtraBean
    }

    override fun getPushType(): Int {
        // Every PushBean and message callback from this proxy carries this fixed type value.
        return 32
    }

    override fun getVersion(context: Context?): String {
        // A fixed string, not read from the context or the SDK.
        return "4.1.0"
    }

    /**
     * Returns true whatever the context or device.
     */
    override fun isSupportPush(context: Context?): Boolean {
        return true
    }
}
