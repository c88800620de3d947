/*
 * Adapts the Heytap push SDK to the common PushBaseProxy contract and reports results through the
 * base class's register and unregister callbacks. Methods that call HeytapPushManager first call
 * checkIsInit, which initialises the SDK once per process. register resolves the app key and
 * secret from envConfig or KeyStoreUtil meta values, then hands them to the SDK together with an
 * OppoPushCallback. That callback's onRegister delivers the asynchronous result. Init state,
 * register state and the keys live in the companion object, so every proxy instance shares them.
 */
package com.zentezo.component.push.oppo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.persistence.DBHelper
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.KeyStoreUtil
import com.zentezo.component.push.lzpushbase.utils.PushExtranParseUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashMap

class OppoPushProxy @JvmOverloads constructor(
    private var envConfig: HashMap<String, Any>? = null
) : PushBaseProxy() {
    /**
     * mIsInit limits SDK init to one time, mIsRegister controls which path
     * requestNotificationPermission takes, and the key and secret carry over between register
     * calls.
     */
    companion object {
        const val TAG = "OppoPushProxy"
        private var mIsInit = false
        private var mIsRegister = false
        private var  mAppKey: String? = null
        private var mAppSecret: String? = null
    }

    init {
        PushLogzUtil.logD(TAG, "envConfig=$envConfig")
    }

    /**
     * Runs HeytapPushManager.init only on the first call that has a non-null context. A null
     * context leaves the flag false, so a later call can still init. The callers shown ignore the
     * return value.
     */
    private fun checkIsInit(context: Context?): Boolean {
        MethodTracer.i(94749)
        if (!mIsInit && context != null) {
            mIsInit = true
            HeytapPushManager.init(context, true)
        }
        MethodTracer.o(94749)
        return mIsInit
    }

    /**
     * Fills the shared mAppKey and mAppSecret for register. With a null or empty envConfig,
     * non-blank values from an earlier call are kept. A non-String value under either key makes
     * the cast throw; register catches that and reports a failed registration.
     */
    private fun makeAppConfigInfo(context: Context?) {
        MethodTracer.i(94748)
        envConfig?.let {
            if (it.isNotEmpty()) {
                // A key missing from a non-empty config is left null and falls back to meta-data.
                mAppSecret = it["appSecret"] as String?
                mAppKey = it["appKey"] as String?
            }
        }
        // Blank counts as missing: appSecret = " " in envConfig is replaced by the OPPO_APP_SECRET
        // meta value.
        if (mAppSecret.isNullOrBlank()) {
            mAppSecret = KeyStoreUtil.getMetaValue(context, "OPPO_APP_SECRET")
        }

        if (mAppKey.isNullOrBlank()) {
            mAppKey = KeyStoreUtil.getMetaValue(context, "OPPO_APP_KEY")
        }
        MethodTracer.o(94748)
    }


    /**
     * Every PushBean this class reports also carries 33, and 33 is the value passed to
     * DeviceUtils.getPhoneName.
     */
    override fun getPushType(): Int = 33

    override fun getVersion(context: Context?): String? {
        MethodTracer.i(94750)
        checkIsInit(context)
        val result = HeytapPushManager.getSDKVersionName()
        MethodTracer.o(94750)
        return result
    }

    /**
     * Any exception from init or from the support check is logged and reported as false.
     */
    override fun isSupportPush(context: Context?): Boolean {
        MethodTracer.i(94753)
        try {
            checkIsInit(context)
            val result = HeytapPushManager.isSupportPush(context)
            MethodTracer.o(94753)
            return result
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(94753)
        return false
    }

    /**
     * Does not touch the SDK. When parseCommonExtra returns a bean, mPushBean is assigned to its
     * pushBean; a null parse result is returned as null.
     */
    override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        MethodTracer.i(94754)
        val pushExtraBean = PushExtranParseUtils.parseCommonExtra(intent)
        pushExtraBean?.apply {
            pushBean = mPushBean
        }
        PushLogzUtil.logD(TAG, "parseIntent:$pushExtraBean")
        MethodTracer.o(94754)
        return pushExtraBean
    }

    /**
     * Fails through callBackRegisterListener right away for an unsupported device, a missing key
     * or secret, or an exception. Otherwise the result comes later from
     * OppoPushCallback.onRegister. super.register runs first with the same listener and timeout.
     */
    override fun register(context: Context?, timeOut: Int, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(94751)
        super.register(context, timeOut, pushRegisterListenerListener)
        try {
            checkIsInit(context)
            if (!HeytapPushManager.isSupportPush(context)) {
                PushLogzUtil.logE(TAG, "register failed:the phone not support oppo push(不支持该手机)")
                callBackRegisterListener(false, PushBean(null, "register failed:the phone not support oppo push(不支持该手机)", 33))
                MethodTracer.o(94751)
                return
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        try {
            // This is set before the keys are checked, so requestNotificationPermission takes the
            // SDK path after any register call that reaches this point.
            mIsRegister = true
            makeAppConfigInfo(context)
            // With a missing key or secret the method reports failure to the register listener
            // and returns.
            if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppSecret)) {
                PushLogzUtil.logE(TAG, "register failed:OPPO_APP_KEY or OPPO_APP_SECRET is empty")
                callBackRegisterListener(false, PushBean(null, "register failed:OPPO_APP_KEY or OPPO_APP_SECRET is empty", 33))
                MethodTracer.o(94751)
                return
            }
            PushLogzUtil.logI(TAG, "${DeviceUtils.getPhoneName(33)}开始注册 start register,appKey=$mAppKey,appSec=***")
            // A new callback is created for each call; it is an inner class, so its result reaches
            // this proxy's register listener.
            HeytapPushManager.register(context, mAppKey, mAppSecret, OppoPushCallback())
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            callBackRegisterListener(false, PushBean(null, e.message, 33))
        }
        MethodTracer.o(94751)
    }

    /**
     * Returns true on every path. Before register it defers to the base implementation. After
     * that, a DBHelper flag makes the first call ask the SDK for permission, and every later call
     * opens the notification settings instead.
     */
    override fun requestNotificationPermission(context: Context?, requestCode: Int?): Boolean {
        MethodTracer.i(94755)
        if (!mIsRegister) {
            PushLogzUtil.logW(TAG, "oppo sdk is must register first,now use default fun to request notification permission")
            super.requestNotificationPermission(context, requestCode)
            MethodTracer.o(94755)
            return true
        }
        checkIsInit(context)
        DBHelper.getInstance().run {
            val requestNotificationPermissionKey = "requestNotificationPermission_oppo"
            val hasRequested = getValue(requestNotificationPermissionKey, false)
            if (hasRequested == false) {
                HeytapPushManager.requestNotificationPermission()
                setValue(requestNotificationPermissionKey, true)
            } else {
                HeytapPushManager.openNotificationSettings()
            }
        }
        MethodTracer.o(94755)
        return true
    }

    /**
     * Success is reported as soon as HeytapPushManager.unRegister returns;
     * OppoPushCallback.onUnRegister only logs the code. If the support check throws, this method
     * reports failure with the exception message, unlike register.
     */
    override fun unRegister(context: Context?, pushUnRegisterListenerListener: IPushUnRegisterListener?) {
        MethodTracer.i(94752)
        super.unRegister(context, pushUnRegisterListenerListener)
        try {
            checkIsInit(context)
            if (!HeytapPushManager.isSupportPush(context)) {
                PushLogzUtil.logE(TAG, "unRegister failed:the phone not support oppo push(不支持该手机)")
                callBackUnRegisterListener(false, "unRegister failed:the phone not support oppo push(不支持该手机)")
                MethodTracer.o(94752)
                return
            }
            PushLogzUtil.logI(TAG, "${DeviceUtils.getPhoneName(33)}开始注销:${"success"}")
            HeytapPushManager.unRegister()
            callBackUnRegisterListener(true, null)
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            callBackUnRegisterListener(false, e.message)
        }
        MethodTracer.o(94752)
    }

    /**
     * Only onRegister reports to a listener; the other callbacks log or do nothing.
     */
    inner class OppoPushCallback : ICallBackResultService {

        // this is call back for enable push
        override fun onRegister(code: Int, registerID: String, packageName: String?, miniProgramPkg: String?) {
            MethodTracer.i(94732)
            // Success needs code 0 and a non-blank id. Code 0 with an empty registerID, or any
            // non-zero code, reports failure and still attaches the received id.
            if (code == 0 && registerID.isNotBlank()) {
                PushLogzUtil.logI(TAG, "注册成功 RegistrationId:$registerID")
                callBackRegisterListener(true, PushBean(registerID, null, 33))
            } else {
                PushLogzUtil.logI(TAG, "注册失败 code:$code")
                callBackRegisterListener(false, PushBean(registerID, "oppo push注册失败", 33))
            }
            PushLogzUtil.logI(TAG, "oppopush", "code:$code registerID:$registerID")
            MethodTracer.o(94732)
        }

        // this is call back for unregister push
        override fun onUnRegister(code: Int, packageName: String?, miniProgramPkg: String?) {
            MethodTracer.i(94733)
            PushLogzUtil.logI(TAG, "onUnRegister", "code:$code")
            MethodTracer.o(94733)
        }

        // this is call back for getting push status
        override fun onGetPushStatus(code: Int, status: Int) {
            MethodTracer.i(94734)
            // Logged as normal only when code and status are both 0; code 0 with status 1 is
            // logged as an error.
            if (code == 0 && status == 0) {
                PushLogzUtil.logI(TAG, "OPPO Push状态正常  code=$code, status= $status")
            } else {
                PushLogzUtil.logI(TAG, "OPPO Push状态错误  code=$code, status= $status")
            }
            MethodTracer.o(94734)
        }

        // this is call back for setting push time
        override fun onSetPushTime(code: Int, s: String) {
            MethodTracer.i(94735)
            MethodTracer.o(94735)
        }

        //  this is call_back for getting notifications status
        override fun onGetNotificationStatus(code: Int, status: Int) {
            MethodTracer.i(94736)
            if (code == 0 && status == 0) {
                PushLogzUtil.logI(TAG, "OPPO Push 通知状态正常  code= $code ,status= $status")
            } else {
                PushLogzUtil.logI(TAG, "OPPO Push 通知状态错误  code= $code ,status= $status")
            }
            MethodTracer.o(94736)
        }

        /**
         * SDK errors are only logged and passed to no listener.
         */
        override fun onError(code: Int, message: String?, packageName: String?, miniProgramPkg: String?) {
            MethodTracer.i(94737)
            PushLogzUtil.logI(TAG, "OPPO onError  code=$code, msg= $message")
            MethodTracer.o(94737)
        }
    }

}
