/*
 * Adapts the vivo PushClient SDK to the shared PushBaseProxy contract, covering support checks,
 * registration, unregistration, version lookup and parsing of launch intents. SDK initialization
 * is guarded by a companion-level flag, so it runs at most once for all instances. register first
 * checks support, then installs a listener on VivoMsgReceiver, turns push on and asks for the reg
 * id. A token can arrive either directly from getRegId or later through the receiver's
 * onReceiveRegId. Every outcome goes back through the base-class callbacks in a PushBean tagged
 * with getPushType().
 */
package com.zentezo.component.push.vivo

import android.content.Context
import android.content.Intent
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushExtranParseUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.vivo.receiver.VivoMsgReceiver
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.model.UPSNotificationMessage

/**
 * desc   : vivo推送
 */
class VivoPushProxy(private val envConfig: HashMap<String, Any>? = null) : PushBaseProxy() {

    companion object {
        private const val TAG = "VivoPushProxy"
        /**
         * Shared by every VivoPushProxy instance; it is set before initialize runs, so checkInit
         * reports true from then on, even when that first initialize call threw.
         */
        private var isInit: Boolean = false
    }

    init {
        PushLogzUtil.logD(TAG, "envConfig=$envConfig")
    }

    /**
     * Put into every PushBean, phone-name lookup and click callback this class makes.
     */
    override fun getPushType(): Int {
        return 34
    }

    /**
     * 初始化vivo推送（只初始化一次）
     *
     * @return 是否已初始化
     */
    private fun checkInit(context: Context?): Boolean {
        // Exceptions from building the config or initializing are only logged, and the current
        // flag value is still returned.
        try {
            if (!isInit) {
                isInit = true
                PushLogzUtil.logI(TAG, "initialize (初始化)")
                // An unmodified builder, so initialize receives a default PushConfig.
                PushConfig.Builder().apply {
                    PushClient.getInstance(context).initialize(build())
                }
            } else {
                PushLogzUtil.logI(TAG, "initialize already not need init again (已经初始化了不需要重复初始化)")
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        return isInit
    }

    /**
     * Called on each register, before turnOnPush, so a reg id that the receiver delivers later
     * still reaches callBackRegisterListener.
     */
    private fun setMsgListener() {
        VivoMsgReceiver.setVivoReceiverListener(object : VivoMsgReceiver.VivoReceiverListener {
            override fun onNotificationMessageClicked(context: Context?, msg: UPSNotificationMessage?) {
                msg?.apply {
                    // Only logged; the click callback gets the whole message wrapped in
                    // PushMessage.
                    val customContent = skipContent
                    PushLogzUtil.logD("PushMessageReceiver", "通知点击 msgId $msgId ;customContent=$customContent")
                    callBackMessageClick(getPushType(), PushMessage(this))
                }
            }

            override fun onReceiveRegId(context: Context?, regId: String?) {
                PushLogzUtil.logI("PushMessageReceiver", "接收 regId = $regId")
                // A null or blank id is reported as a failure; the id is still passed through as
                // given.
                if (regId.isNullOrBlank()) {
                    callBackRegisterListener(false, PushBean(regId, "callback token is Empty", getPushType()))
                } else {
                    callBackRegisterListener(true, PushBean(regId, null, getPushType()))
                }
            }
        })
    }

    /**
     * A null context gives false without initializing; otherwise the SDK is initialized first,
     * because isSupport is read from PushClient.
     */
    override fun isSupportPush(context: Context?): Boolean {
        return context?.let {
            checkInit(context)
            PushClient.getInstance(it).isSupport
        } ?: false
    }

    override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        // Null when parseCommonExtra finds nothing; otherwise the extras carry the base-class
        // mPushBean. The second also logs in both cases.
        return PushExtranParseUtils.parseCommonExtra(intent)?.also {
            it.pushBean = mPushBean
        }.also {
            PushLogzUtil.logD(TAG, "parseIntent:$it")
        }
    }

    override fun register(context: Context?, timeOut: Int, pushRegisterListenerListener: IPushRegisterListener?) {
        // Runs before any result callback in this method, including the early failure below.
        super.register(context, timeOut, pushRegisterListenerListener)
        try {
            // isSupportPush already calls checkInit, so the call after it normally only logs that
            // initialization is done.
            if (!isSupportPush(context)) {
                val message = "register failed: the phone not support vivo push(不支持该手机)"
                PushLogzUtil.logE(TAG, message)
                callBackRegisterListener(false, PushBean(null, message, getPushType()))
                return
            }
            checkInit(context)
            setMsgListener()
            PushLogzUtil.logI(TAG, "${DeviceUtils.getPhoneName(getPushType())}开始注册 start register")
            PushClient.getInstance(context).turnOnPush {
                // Only state 0 counts as success, and any other code is put into the failure
                // message, e.g. "vivo push 注册失败[101]".
                if (it != 0) {
                    val message = "vivo push 注册失败[$it]"
                    PushLogzUtil.logI(TAG, message)
                    callBackRegisterListener(false, PushBean(null, message, getPushType()))
                } else {
                    PushLogzUtil.logI(TAG, "vivo push 注册成功")
                    PushClient.getInstance(context).getRegId(
                            object : IPushQueryActionListener<String, Int> {
                                override fun onSuccess(token: String?) {
                                    // A blank token sends no callback here; the result then
                                    // depends on onReceiveRegId from the listener set above.
                                    if (!token.isNullOrBlank()) {
                                        PushLogzUtil.logI(TAG, "getRegId 不为空直接将token返回")
                                        callBackRegisterListener(true, PushBean(token, null, getPushType()))
                                    } else {
                                        PushLogzUtil.logI(TAG, "getRegId 为等待onReceiveRegId返回")
                                    }
                                }

                                override fun onFail(code: Int?) {
                                    PushLogzUtil.logE(TAG, "getRegId 失败: $code")
                                    val message = "getRegId failed($code)"
                                    callBackRegisterListener(false, PushBean(null, message, getPushType()))
                                }
                            }
                    )
                }
            }
        } catch (e: Exception) {
            // Covers only exceptions thrown while these calls run; the message passed on may be
            // null.
            PushLogzUtil.logE(TAG, e)
            callBackRegisterListener(false, PushBean(null, e.message, getPushType()))
        }
    }

    override fun unRegister(context: Context?, pushUnRegisterListenerListener: IPushUnRegisterListener?) {
        super.unRegister(context, pushUnRegisterListenerListener)
        try {
            // No separate checkInit call here; initialization happens inside isSupportPush.
            if (!isSupportPush(context)) {
                val message = "unRegister failed: the phone not support vivo push(不支持该手机)"
                PushLogzUtil.logE(TAG, message)
                callBackUnRegisterListener(false, message)
                return
            }
            PushClient.getInstance(context).turnOffPush {
                // Code 0 reports success with a null message; any other code reports failure with
                // the code in the message.
                if (it != 0) {
                    val message = "vivo push 注销异常[$it]"
                    PushLogzUtil.logI(TAG, message)
                    callBackUnRegisterListener(false, message)
                } else {
                    PushLogzUtil.logI(TAG, "vivo push 注销成功")
                    callBackUnRegisterListener(true, null)
                }
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            callBackUnRegisterListener(false, e.message)
        }
    }

    override fun getVersion(context: Context?): String {
        // Returns "none" when there is no context, and reads the version without calling
        // checkInit.
        return context?.let {
            PushClient.getInstance(it).version
        } ?: "none"
    }

}
