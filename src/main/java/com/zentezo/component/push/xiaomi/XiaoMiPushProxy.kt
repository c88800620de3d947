/*
 * Adapts the Xiaomi MiPush SDK to the shared PushBaseProxy contract under push type 30. register
 * reads the app id and key from envConfig or manifest metadata, installs a listener on
 * XiaoMiMsgReceiver, then calls MiPushClient.registerPush. The SDK answers through that listener,
 * which turns command results into register callbacks and turns message arrivals and clicks into
 * PushMessage callbacks. The app id, key and last registration id live in companion fields, so
 * every instance shares them. parseIntent rebuilds routing details from a MiPushMessage carried in
 * the intent of a tapped notification.
 */
package com.zentezo.component.push.xiaomi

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
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.xiaomi.receiver.XiaoMiMsgReceiver
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

import java.net.URLDecoder

/**
 * When envConfig is non-empty, makeAppConfigInfo takes the credentials from it instead of from
 * manifest metadata.
 */
class XiaoMiPushProxy(private val envConfig: HashMap<String, Any>? = null) : PushBaseProxy() {

    init {
        PushLogzUtil.logD(TAG, "envConfig=$envConfig")
    }

    companion object {
        const val TAG = "XiaoMiPushProxy"
        /**
         * These are companion fields, so a later instance overwrites them for all instances;
         * mRegId is written by onCommandResult and read back as a fallback in
         * onReceiveRegisterResult.
         */
        private var mAppID: String? = null
        private var mAppKey: String? = null
        private var mRegId: String? = null
    }

    override fun getVersion(context: Context?): String {
        return "6.0.1-C"
    }

    override fun isSupportPush(context: Context?): Boolean {
        return true
    }

    override fun getPushType(): Int {
        return 30
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getMapValue(map: Map<String, String>, key: String, default: T): T {
        MethodTracer.i(94856)
        return if (map.containsKey(key)) {
            try {
                val mapValue = map[key]
                if (mapValue == null) {
                    default
                } else when (default) {
                    is Int -> {
                        mapValue.toInt() as T
                    }
                    else -> mapValue as T
                }
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
                default
            }
        } else {
            default
        }.also {
            MethodTracer.o(94856)
        }

    }

    /**
     * APPID APPKEY 生成
     */
    private fun makeAppConfigInfo(context: Context?) {
        MethodTracer.i(94852)
        val envs = envConfig
        // The "appId" and "appKey" entries are cast to String, so a missing or non-String entry
        // throws, and the catch in register reports that as a failed registration.
        if (null != envs && envs.isNotEmpty()) {
            mAppID = envs["appId"] as String
            mAppKey = envs["appKey"] as String
        } else if (context != null) {
            mAppID = KeyStoreUtil.getMetaValue(context, "XM_APP_ID")
            mAppKey = KeyStoreUtil.getMetaValue(context, "XM_APP_KEY")
        }
        MethodTracer.o(94852)
    }

    /**
     * 设置消息监听
     */
    private fun setMsgListener() {
        MethodTracer.i(94857)
        // The listener is assigned through the class rather than an instance, so it replaces any
        // earlier one and only the latest proxy receives SDK callbacks.
        XiaoMiMsgReceiver.xiaomiReceiverListener = (object : XiaoMiMsgReceiver.XiaoMiReceiverListener {
            override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
                MethodTracer.i(94810)
                message?.let {
                    val command = it.command
                    val arguments: MutableList<String>? = it.commandArguments
                    // The first command argument carries the registration id; a null or empty list
                    // yields null.
                    val arg: String? = if (arguments != null && arguments.size > 0) arguments[0] else null
                    if ("register" == command) {
                        // This branch only records mRegId. The register callback itself fires from
                        // onReceiveRegisterResult, which reuses this id when its own arguments
                        // lack one.
                        if (it.resultCode == 0L) {
                            mRegId = arg
                            PushLogzUtil.logD(TAG, " onCommandResult register-success $mRegId")
                        } else {
                            PushLogzUtil.logE(TAG, " onCommandResult FAIL register")
                        }
                    }
                }
                MethodTracer.o(94810)
            }

            override fun onNotificationMessageArrived(
                    context: Context?,
                    message: MiPushMessage?
            ) {
                MethodTracer.i(94808)
                // Arrival and click both forward the raw MiPushMessage, wrapped in a PushMessage,
                // to the base class with push type 30.
                callBackMessageReceived(30, PushMessage(message))
                MethodTracer.o(94808)
            }

            override fun onNotificationMessageClicked(
                    context: Context?,
                    message: MiPushMessage?
            ) {
                MethodTracer.i(94807)
                PushLogzUtil.logD(TAG, " onNotificationMessageClicked message=$message")
                callBackMessageClick(30, PushMessage(message))
                MethodTracer.o(94807)
            }

            override fun onReceiveRegisterResult(
                    context: Context?,
                    message: MiPushCommandMessage?
            ) {
                MethodTracer.i(94809)
                message?.let {
                    try {
                        PushLogzUtil.logD(TAG, " onReceiveRegisterResult $it")

                        val command = it.command
                        val arguments: MutableList<String>? = it.commandArguments
                        var regId: String? = if (arguments != null && arguments.size > 0) arguments[0] else null
                        val reason: String? = it.reason
                        // Falls back to the id saved by onCommandResult. For example, empty
                        // arguments with mRegId "abc" give regId "abc".
                        if (regId.isNullOrBlank()) {
                            if (!mRegId.isNullOrBlank()) {
                                regId = mRegId
                            }
                        }

                        // Success needs a recognised command name, resultCode 0 and a non-blank
                        // id; a zero code with a blank id is still reported as a failure.
                        if ("register" == command || "Registration" == command) {
                            if (it.resultCode == 0L && !regId.isNullOrBlank()) {
                                PushLogzUtil.logD(TAG, " 注册成功 mRegId=$regId")
                                callBackRegisterListener(true, PushBean(regId,
                                        null, 30))
                            } else {
                                PushLogzUtil.logD(TAG, " 注册失败")
                                callBackRegisterListener(false, PushBean(regId,
                                        "XiaoMiPush 连接失败 $reason", 30))
                            }
                        } else {
                            // Any other command counts as a failure, with the reason appended
                            // directly after the text and no separator.
                            val result = "XiaoMiPush 连接失败" + reason
                            PushLogzUtil.logD(TAG, result)
                            callBackRegisterListener(false, PushBean(regId,
                                    result, 30))
                        }
                    } catch (e: Exception) {
                        PushLogzUtil.logE(TAG, e)
                        // An exception inside the handler becomes a failed registration with no
                        // id.
                        callBackRegisterListener(false, PushBean(null,
                                e.message, 30))
                    }
                }
                MethodTracer.o(94809)
            }
        })
        MethodTracer.o(94857)
    }

    /**
     * 跳转传递的意图，进行解析
     */
    override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        MethodTracer.i(94855)
        try {
            // The MiPushMessage is expected under this key; a null intent or any other value type
            // returns null.
            val message = intent?.getSerializableExtra("key_message")
            if (message !is MiPushMessage) {
                PushLogzUtil.logW(TAG, "Message is not MiPushMessage")
                MethodTracer.o(94855)
                return null
            }
            if (null == message.extra) {
                PushLogzUtil.logE(TAG, "小米Message.extra is NULL")
            }
            val params = message.extra
            if (params == null) {
                MethodTracer.o(94855)
                return null
            }
            val mExtra = PushExtraBean()

            mExtra.pushBean = mPushBean
            // The action is URL-decoded as UTF-8; channel and messageType are parsed to Int and
            // default to -1 and 1 when missing or not numeric.
            mExtra.actionString = URLDecoder.decode(getMapValue(params, "action", ""), "utf-8")
            mExtra.groupId = getMapValue(params, "groupId", "")
            mExtra.channel = getMapValue(params, "channel", -1)
            mExtra.messageType = getMapValue(params, "messageType", 1)

            // When the message extras give no action, a top-level "action" string on the intent is
            // used instead, also URL-decoded.
            if (TextUtils.isEmpty(mExtra.actionString) && intent != null && intent.hasExtra("action")) {
                mExtra.actionString = URLDecoder.decode(intent.getStringExtra("action"), "utf-8")
            }

            PushLogzUtil.logD(TAG, "parseIntent:$mExtra\n")
            PushLogzUtil.logD(TAG, "message:$message\n")
            PushLogzUtil.logD(TAG, "map:$params\n")
            MethodTracer.o(94855)
            return mExtra
        } catch (e: Exception) {
            // Any exception here, such as a decoding error, is logged and the method returns null.
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(94855)
        return null
    }

    override fun register(context: Context?, timeOut: Int, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(94853)
        // The base implementation runs before any callBackRegisterListener call below, including
        // the early failure path.
        super.register(context, timeOut, pushRegisterListenerListener)
        try {
            makeAppConfigInfo(context)

            // Registration stops with a failure callback if either credential is null or empty,
            // before the SDK is called.
            if (TextUtils.isEmpty(mAppID) || TextUtils.isEmpty(mAppKey)) {
                PushLogzUtil.logE(TAG, "register failed ,appId or Appkey is empty please check!!")
                callBackRegisterListener(false, PushBean(null,
                        "register failed ,appId or Appkey is empty please check!!", 30))
                MethodTracer.o(94853)
                return
            }

            // The listener is installed before registerPush so that the reply from the SDK has
            // somewhere to go.
            setMsgListener()
            PushLogzUtil.logI(
                    TAG, DeviceUtils.getPhoneName(
                    30
            ) + "开始注册 start register appId=" + mAppID
            )
            // No outcome is returned here; the result reaches the listener installed above.
            MiPushClient.registerPush(
                    context, mAppID, mAppKey
            )
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            callBackRegisterListener(false, PushBean(null,
                    e.message, 30))
        }
        MethodTracer.o(94853)

    }

    override fun unRegister(context: Context?, pushUnRegisterListenerListener: IPushUnRegisterListener?) {
        MethodTracer.i(94854)
        super.unRegister(context, pushUnRegisterListenerListener)
        try {
            MiPushClient.unregisterPush(context)
            PushLogzUtil.logI(
                    TAG, DeviceUtils.getPhoneName(
                    30
            ) + "(注销成功)unRegister success"
            )
            // Success is reported as soon as unregisterPush returns without throwing.
            callBackUnRegisterListener(true, null)
        } catch (e: Exception) {
            PushLogzUtil.logE(
                    TAG, DeviceUtils.getPhoneName(
                    30
            ) + "(注销失败)+" + e
            )
            callBackUnRegisterListener(false, e.message)
        }
        MethodTracer.o(94854)
    }
}
