/*
 * Singleton wrapper for phone binding and account authorization. Most calls forward straight to
 * UserAuthOperator.get(). bindPhone and requestBindPhoneStatus first return early when the phone
 * is already bound, then find a live activity. bindPhone starts the login module's bind flow on
 * the main thread. requestBindPhoneStatus asks CommonBizViewModel whether binding is needed. Each
 * method and getter wraps its work in MethodTracer.i and .o calls sharing one id, with o called
 * before each return.
 */
package com.zalnera.common.auth

import com.zentezo.zalnera.ZalneRaBusiness
import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.activitys.ActivityLaucher
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.common.bean.PlayerCommonMedia
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class UserAuthHelper private constructor() {
    companion object {
        /**
         * Created lazily on first read and then kept. The getter has no lock of its own, so
         * creation is serialized only through the synchronized get().
         */
        private var instance: UserAuthHelper? = null
            get() {
                MethodTracer.i(45480)
                if (field == null) {
                    field = UserAuthHelper()
                }
                val userAuthHelper = field
                MethodTracer.o(45480)
                return userAuthHelper
            }

        /**
         * bindPhone posts this to the main thread; it fetches the login module service again when
         * it runs.
         */
        private fun bindPhoneOnMainThread(activity: Activity, from: String?) {
            MethodTracer.i(45499)
            ModuleServiceUtil.LoginService.loginModuleService.startBindPhone(activity, from)
            MethodTracer.o(45499)
        }

        @Synchronized
        fun get(): UserAuthHelper {
            MethodTracer.i(45481)
            // The getter always assigns a helper before returning it, so this assertion does not
            // throw.
            val helper = instance!!
            MethodTracer.o(45481)
            return helper
        }
    }

    object Action {
        private val DEFAULT_ACTION = 1
    }

    /**
     * 仅清除授权缓存
     */
    fun clearAuthState() {
        MethodTracer.i(45482)
        UserAuthOperator.get().clearCache()
        MethodTracer.o(45482)
    }

    fun resetAuth() {
        MethodTracer.i(45483)
        UserAuthOperator.get().reloadUserLaunchCfg()
        MethodTracer.o(45483)
    }

    /**
     * 判断已经登录
     *
     * @return true 已登录
     */
    val isAuthorizedOrLoggedIn: Boolean
        get() {
            MethodTracer.i(45486)
            // True when the phone is bound or the user is overseas; isAuthorized computes the same
            // value.
            val result = UserAuthOperator.get().isBindPhone() || UserAuthOperator.get().isOverseas()
            MethodTracer.o(45486)
            return result
        }

    fun startOneLogin(
        context: Context,
        token: String,
        tip: String,
        toOneLogin: Boolean
    ) {
        MethodTracer.i(45491)
        // Passes all four arguments unchanged to showCancelAccount; this class adds no checks.
        UserAuthOperator.get()
            .showCancelAccount(context, token, tip, toOneLogin)
        MethodTracer.o(45491)
    }

    fun startAuthActivity(
        activity: FragmentActivity, token: String, tip: String,
        callback: ActivityLaucher.Callback
    ) {
        MethodTracer.i(45490)
        UserAuthOperator.get()
            .showCancelAccountWithCallback(activity, token, tip, callback)
        MethodTracer.o(45490)
    }

    fun startPhoneAuth(token: String, tip: String) {
        MethodTracer.i(45489)
        UserAuthOperator.get().showCancelAccountOnTop(token, tip)
        MethodTracer.o(45489)
    }

    /**
     * 判断是否做过授权
     */
    val isAuthorized: Boolean
        get() {
            MethodTracer.i(45488)
            val result = UserAuthOperator.get().isBindPhone() || UserAuthOperator.get().isOverseas()
            MethodTracer.o(45488)
            return result
        }

    val authTypes: List<PlayerCommonMedia?>
        get() {
            MethodTracer.i(45494)
            val list = UserAuthOperator.get().voiceTemplates
            MethodTracer.o(45494)
            return list
        }

    fun bindPhone(
        from: String? = "",
        onBindSuccess: (() -> Unit)?
    ) {
        // onBindSuccess runs only on the already-bound path, synchronously on the caller's thread;
        // this method does not invoke it after starting a bind flow. Nothing happens if the login
        // service is null or no alive activity is found.
        MethodTracer.i(45496)
        if (UserAuthOperator.get().isBindPhone()) {
            onBindSuccess?.invoke()
            MethodTracer.o(45496)
            return
        }
        val loginService = ModuleServiceUtil.LoginService.loginModuleService
        loginService?.let {
            val activity = ActivityTaskManager.instance.findTopAliveActivity()
            if (activity != null) {
                // On the main thread the bind flow starts directly; from any other thread it is
                // posted to the main thread through MyTaskExecutor.
                if (isMainThread()) {
                    it.startBindPhone(activity, from)
                } else {
                    MyTaskExecutor.postToMain {
                        bindPhoneOnMainThread(activity, from)
                    }
                }
            }
        }
        MethodTracer.o(45496)
    }

    fun requestBindPhoneStatus(
        checkBindPhoneType: Int,
        onResult: ((Boolean) -> Unit)?
    ) {
        // onResult gets false without any request when the phone is already bound or there is no
        // current activity. For a FragmentActivity, the check goes to a CommonBizViewModel created
        // for it, along with onResult. For any other activity type, onResult is never called.
        MethodTracer.i(45495)
        if (UserAuthOperator.get().isBindPhone()) {
            onResult?.invoke(false)
            MethodTracer.o(45495)
            return
        }
        val act = ActivityTaskManager.instance.getCurrentActivity()
        if (act == null) {
            onResult?.invoke(false)
            MethodTracer.o(45495)
            return
        }

        if (act is FragmentActivity) {
            CommonBizViewModel.createCommonBizModel(act).requestUserNeedBindPhone(
                checkBindPhoneType,
                onResult
            )
        }
        MethodTracer.o(45495)
    }

    fun registerObserver(observer: BaseObserver<ZalneRaBusiness.ResponsePPRecallDestoryUserCheck>) {
        MethodTracer.i(45493)
        UserAuthOperator.get().checkUserDestroy(observer)
        MethodTracer.o(45493)
    }

    private fun isMainThread(): Boolean {
        MethodTracer.i(45498)
        // Compares thread identity with the main looper's thread.
        val result = Looper.getMainLooper().thread === Thread.currentThread()
        MethodTracer.o(45498)
        return result
    }
}
