/*
 * Serves as the host app's single entry point for contract signing and authorization. The
 * configuration calls init, setServiceEnv, setUserInfo and setReturnUrl write into the shared
 * LZSConstants and Api.baseUrl and return this, so they can be chained. setUserInfo must come
 * before sign, getAuthorizeStatus or either authorize, because each of these first runs
 * checkParams and, if user data is incomplete, shows a toast and stops. The work is passed to
 * LZSToSignCase and LZSAuthorizeCase, dismiss closes the popup and activities, and close listeners
 * are kept in one static list.
 */
package com.dorvinia.lizhi.lzsign

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.bean.LZSUserIfo
import com.dorvinia.lizhi.lzsign.cases.LZSAuthorizeCase
import com.dorvinia.lizhi.lzsign.cases.LZSToSignCase
import com.dorvinia.lizhi.lzsign.network.Api
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.views.LZSActivityManager
import com.dorvinia.lizhi.lzsign.views.listener.OnLZSCloseListener

import org.json.JSONException

/**
 * @Description 利合入口类
 */

class LZSign private constructor(){
    /**
     * The one instance is created when the companion initializes. Like the listener list, it is
     * static, so close listeners stay registered until they are removed or cleared.
     */
    companion object {
        const val TAG: String = "LZSign"
        @JvmStatic
        fun getInstance(): LZSign {
            // Each method wraps its body in MethodTracer.i and MethodTracer.o with the same
            // number, and calls o before every return. Any new early exit must keep that pair.
            MethodTracer.i(59044)
            val instance = INSTANCE
            MethodTracer.o(59044)
            return instance
        }
        private val INSTANCE: LZSign = LZSign()
        private val onLzsCloseListeners = ArrayList<OnLZSCloseListener>()
        /**
         * Returns the very list that the add, remove and clear methods change, not a copy.
         */
        val onLZSCloseListeners: ArrayList<OnLZSCloseListener>
        @JvmStatic
        get() {
            MethodTracer.i(59045)
            val list = onLzsCloseListeners
            MethodTracer.o(59045)
            return list
        }
    }

    enum class LZSServiceEnv {
        TEST,
        PRE,
        OFFICIAL
    }

    /**
     * Used by getAuthorizeStatus and both authorize overloads. When checkParams fails, neither
     * callback is called, not even onError.
     */
    interface LZSGetAuthorizeStatusListener {
        fun onResult(authStatus: LZSAuthStatus?, bankCardAuthStatus: LZSAuthStatus?, authorizeResult: AuthorizeResult?);
        fun onError(code: Int, message: String?);
    }

    private var userInfo: LZSUserIfo? = null

    /**
     * Checks in order that user info is set, that token is non-empty, that userId is non-empty,
     * and then the family rule. It stops at the first failure with a toast and returns false.
     * Under the family rule, any role other than ANCHOR needs a non-zero familyId: a non-ANCHOR
     * user with familyId 0 fails, while an ANCHOR with familyId 0 passes. The appKey from init is
     * not checked.
     */
    private fun checkParams(context: Context): Boolean {
        MethodTracer.i(59035)
        if (userInfo == null) {
            LZSToastUtils.showShortToast(context, "请先设置用户信息")
            MethodTracer.o(59035)
            return false;
        }
        if (userInfo?.token.isNullOrEmpty()) {
            LZSToastUtils.showShortToast(context, "请先设置token")
            MethodTracer.o(59035)
            return false;
        }
        if (userInfo?.userId.isNullOrEmpty()){
            LZSToastUtils.showShortToast(context, "请先设置userId")
            MethodTracer.o(59035)
            return false;
        }
        if (userInfo?.roleType != RoleType.ANCHOR && userInfo != null && userInfo!!.familyId == 0L){
            LZSToastUtils.showShortToast(context, "家族类型请先设置familyId")
            MethodTracer.o(59035)
            return false;
        }
        MethodTracer.o(59035)
        return true
    }

    /**
     * 调用LZSign sdk须先初始化
     */
    fun init(appKey: String): LZSign {
        MethodTracer.i(59029)
        LZSConstants.appKey = appKey
        MethodTracer.o(59029)
        return this
    }

    /**
     * 设置服务环境
     */
    fun setServiceEnv(serviceEnv: LZSServiceEnv): LZSign {
        MethodTracer.i(59031)
        // Any value other than TEST or PRE, meaning OFFICIAL, goes to the production base URL. If
        // this is never called, the URL is whatever Api already holds.
        when (serviceEnv) {
            LZSServiceEnv.TEST -> {
                Api.baseUrl = "http://contract.test.example/"
            }
            LZSServiceEnv.PRE -> {
                Api.baseUrl = "https://contract-pre.example/"
            }
            else -> {
                Api.baseUrl = "https://contract.example/"
            }
        }
        MethodTracer.o(59031)
        return this;
    }

    /**
     * 设置用户信息
     * @param userInfo 用户信息
     */
    fun setUserInfo(userInfo: LZSUserIfo): LZSign {
        MethodTracer.i(59033)
        // The same values go into LZSConstants and into userInfo, which checkParams reads; a later
        // call replaces both.
        LZSConstants.familyId = userInfo.familyId
        LZSConstants.token = userInfo.token
        LZSConstants.userId = userInfo.userId
        LZSConstants.roleType = userInfo.roleType
        this.userInfo = userInfo
        MethodTracer.o(59033)
        return this
    }

    /**
     * 设置返回Url
     */
    fun setReturnUrl(returnUrl: String?): LZSign {
        MethodTracer.i(59034)
        LZSConstants.returnUrl = returnUrl
        MethodTracer.o(59034)
        return this
    }

    /**
     * 登录合同签署
     * @param contractId 合同id
     */
    @Throws(JSONException::class)
    fun sign(context: Context, contractId: String?) {
        MethodTracer.i(59039)
        if (!checkParams(context)) {
            MethodTracer.o(59039)
            return;
        }
        // userInfo is non-null once checkParams has passed, and its role type is passed along to
        // LZSToSignCase.
        userInfo?.let {
            LZSToSignCase.toSign(context, contractId, it.roleType)
        }
        MethodTracer.o(59039)
    }

    /**
     * 登录授权依赖，返回授权信息结果
     *
     * @param context 上下文
     */
    @Throws(JSONException::class)
    fun getAuthorizeStatus(
        context: Context,
        lzsGetAuthorizeStatusListener: LZSGetAuthorizeStatusListener?
    ) {
        MethodTracer.i(59038)
        if (!checkParams(context)) {
            MethodTracer.o(59038)
            return;
        }
        LZSAuthorizeCase.getAuthorizeStatus(lzsGetAuthorizeStatusListener);
        MethodTracer.o(59038)
    }

    /**
     * 授权，获取当前授权信息后调用
     *
     * @param context 上下文
     */
    @Throws(JSONException::class)
    fun authorize(
        context: Context,
        lzsGetAuthorizeStatusListener: LZSGetAuthorizeStatusListener?
    ) {
        MethodTracer.i(59036)
        if (!checkParams(context)) {
            MethodTracer.o(59036)
            return;
        }
        // This overload calls LZSAuthorizeCase.authorize; the one below calls authorizeWithInfo
        // with the caller's AuthInfo after the same checks.
        LZSAuthorizeCase.authorize(context, lzsGetAuthorizeStatusListener);
        MethodTracer.o(59036)
    }

    /**
     * 授权，获取当前授权信息后调用
     *
     * @param context 上下文
     * @param authInfo 授权信息
     */
    @Throws(JSONException::class)
    fun authorize(
        context: Context,
        authInfo: AuthInfo,
        lzsGetAuthorizeStatusListener: LZSGetAuthorizeStatusListener?
    ) {
        MethodTracer.i(59037)
        if (!checkParams(context)) {
            MethodTracer.o(59037)
            return;
        }
        LZSAuthorizeCase.authorizeWithInfo(context, authInfo, lzsGetAuthorizeStatusListener);
        MethodTracer.o(59037)
    }


    /**
     * 强制关闭利合系统
     */
    fun dismiss() {
        MethodTracer.i(59040)
        LogUtils.debug(TAG,"force close lzsign system")
        // Closes the popup first and then calls LZSActivityManager.finishAll, the manager that
        // BaseActivity registers with in onCreate. The close-listener list is not touched here.
        LZSDiaLogUtils.dismissPopup()
        LZSActivityManager.finishAll()
        MethodTracer.o(59040)
    }

    /**
     * 增加OnLZSCloseListener
     * @param listener
     */
    fun addOnLZSCloseListener(listener: OnLZSCloseListener) {
        MethodTracer.i(59041)
        // ArrayList keeps duplicates: adding the same listener twice leaves two entries, and one
        // remove call then leaves one.
        onLzsCloseListeners.add(listener)
        MethodTracer.o(59041)
    }

    /**
     * 移除OnLZSCloseListener
     * @param listener
     */
    fun removeOnLZSCloseListener(listener: OnLZSCloseListener) {
        MethodTracer.i(59042)
        onLzsCloseListeners.remove(listener)
        MethodTracer.o(59042)
    }


    /**
     * 清空所有OnLZSCloseListener
     */
    fun clearOnLZSCloseListener() {
        MethodTracer.i(59043)
        onLzsCloseListeners.clear()
        MethodTracer.o(59043)
    }
}
