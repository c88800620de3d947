/*
 * Queries the user's authorization status from the server and then opens the screen that matches
 * it. authorizeWithInfo shows a progress dialog and calls getAuthorizeStatus. Its callback
 * dismisses the dialog, passes the outcome to the caller's listener, and only then navigates. For
 * the C_FAMILY role, an AUTO_AUTH_PASS result triggers a second request for bank card info, and
 * the card's status then decides the screen. The network callbacks write targetUrl and
 * bankCardInfo as object-wide state, and the navigation methods read them later, so navigation
 * reflects whichever query finished last.
 */
package com.dorvinia.lizhi.lzsign.cases

import android.content.Context
import androidx.annotation.MainThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvinia.lizhi.lzsign.LZSAuthStatus
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.LZSign.LZSGetAuthorizeStatusListener
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.utils.GsonUtils
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.views.activities.LZSAuthStatusActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSAuthorizeActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSBankCardInfoActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSCompanyInfoActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSConfirmRemittanceActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSH5Activity

internal object LZSAuthorizeCase {
    /**
     * Overwritten by every parsed status response. The IN_AUTH path reads it when opening the H5
     * page without approval.
     */
    private var targetUrl: String? = null
    /**
     * Written only by the bank card request. While it is null, navigateByBankCardStatus returns
     * without opening anything.
     */
    private var bankCardInfo: BankCardInfo? = null

    @MainThread
    fun authorize(context: Context, listener: LZSGetAuthorizeStatusListener?) {
        // Passes no AuthInfo, so any authorization or status screen started later receives null.
        authorizeWithInfo(context, null, listener)
    }

    @MainThread
    fun authorizeWithInfo(
        context: Context,
        authInfo: AuthInfo?,
        listener: LZSGetAuthorizeStatusListener?
    ) {
        //查询中加载提示
        LZSDiaLogUtils.showSimpleProgressDialog(context, context.getString(R.string.in_query))

        // Both callbacks dismiss the dialog before notifying the caller. In onResult the caller
        // hears the result before any activity is started.
        getAuthorizeStatus(object : LZSGetAuthorizeStatusListener {
            override fun onResult(
                authStatus: LZSAuthStatus?,
                bankCardStatus: LZSAuthStatus?,
                authorizeResult: AuthorizeResult?
            ) {
                LZSDiaLogUtils.dismissPopup()
                listener?.onResult(authStatus, bankCardStatus, authorizeResult)
                //家属使用跳转逻辑不同,按银行卡认证状态跳转
                if (LZSConstants.roleType == RoleType.C_FAMILY) {
                    navigateByBankCardStatus(
                        context,
                        authStatus,
                        authInfo,
                        bankCardStatus,
                        authorizeResult
                    )
                } else {
                    navigateByAuthStatus(context, authStatus, authInfo, authorizeResult)
                }
            }

            override fun onError(code: Int, msg: String?) {
                LZSDiaLogUtils.dismissPopup()
                listener?.onError(code, msg)
            }
        })
    }

    @MainThread
    fun getAuthorizeStatus(listener: LZSGetAuthorizeStatusListener?) {
        val request = HttpService.buildAuthenStatusRequest()
        request.execute(object : BaseRxResponseListener() {
            override fun onData(code: Int, message: String?, result: String) {
                LogUtils.debug("LZSign", "getAuthorizeStatus() status = $result")
                var authorizeResult: AuthorizeResult? = null
                try {
                    // An empty body leaves authorizeResult null, so it falls through to the parse
                    // error below instead of being handed to Gson.
                    if (result.isNotEmpty()) {
                        val simpleJsonType = object : TypeToken<AuthorizeResult>() {}.type
                        authorizeResult = GsonUtils.getGson().fromJson(result, simpleJsonType)
                    }
                } catch (e: Exception) {
                    LogUtils.warn("LZSign", "failed to parse json: $result")
                }

                if (authorizeResult == null) {
                    //解析错误.返回错误
                    listener?.onError(code, "failed to parse data")
                    return
                }

                // Stored before the status is validated, so targetUrl is updated even when an
                // unknown status is reported as an error.
                targetUrl = authorizeResult.targetUrl

                // Only a family-role user with AUTO_AUTH_PASS takes this path. The listener is
                // then called only after the bank card response arrives.
                if (authorizeResult.status == LZSAuthStatus.AUTO_AUTH_PASS.name && LZSConstants.roleType == RoleType.C_FAMILY) {
                    //自动通过并且是家属,再查询银行卡认证结果:
                    getBankCardInfoStatus(listener, authorizeResult)
                } else {
                    // A status that is null or names no LZSAuthStatus constant is reported through
                    // onError with the server code.
                    val authStatus = try {
                        // A null status makes the !! throw, and the catch below reports it the
                        // same way as an unrecognised name.
                        LZSAuthStatus.valueOf(authorizeResult.status!!)
                    } catch (e: Exception) {
                        listener?.onError(code, "unknown auth status")
                        return
                    }
                    // No card query is made on this path, so the bank card status is always
                    // reported as NOT_AUTH.
                    listener?.onResult(
                        authStatus,
                        LZSAuthStatus.NOT_AUTH,
                        authorizeResult
                    )
                }
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.debug("LZSign", "getAuthorizeStatus(),code = $code,msg = $msg")
                listener?.onError(code, msg)
            }

        })
    }


    @MainThread
    private fun navigateByBankCardStatus(
        context: Context,
        authStatus: LZSAuthStatus?,
        authInfo: AuthInfo?,
        bankCardStatus: LZSAuthStatus?,
        authorizeResult: AuthorizeResult?
    ) {
        // Example: AUTO_AUTH_PASS with card status IN_AUTH and needApproval false opens
        // LZSConfirmRemittanceActivity. With needApproval true it opens LZSAuthStatusActivity
        // instead.
        if (authStatus == LZSAuthStatus.AUTO_AUTH_PASS) {

            when (bankCardStatus) {
                LZSAuthStatus.AUTO_AUTH_PASS -> {
                    //自动通过,提示认证成功
                    LZSDiaLogUtils.showProgressDialog(context, context.getString(R.string.authorize_success))

                }

                LZSAuthStatus.IN_AUTH -> {
                    //认证中:
                    val bankCard = bankCardInfo ?: return
                    if (bankCard.needApproval)//如果需要审核,进入认证状态页
                        LZSAuthStatusActivity.start(context, bankCard)
                    else//如果不需要审核,进入打款确认页
                        LZSConfirmRemittanceActivity.start(context, bankCard)

                }

                LZSAuthStatus.AUTH_REJECT -> {
                    //认证驳回,进入状态页
                    val bankCard = bankCardInfo ?: return
                    LZSAuthStatusActivity.start(context, bankCard)
                }

                else -> {
                    //其他情况.都进入信息填写页
                    val bankCard = bankCardInfo ?: return
                    LZSBankCardInfoActivity.start(context, bankCard)
                }
            }

        } else {
            //不是自动通过,按认证状态跳转
            navigateByAuthStatus(context, authStatus, authInfo, authorizeResult)
        }
    }


    @MainThread
    private fun navigateByAuthStatus(
        context: Context,
        authStatus: LZSAuthStatus?,
        authInfo: AuthInfo?,
        authorizeResult: AuthorizeResult?
    ) {
        // A null status, or any status not listed here, opens nothing.
        when (authStatus) {
            LZSAuthStatus.AUTO_AUTH_PASS -> {
                LZSDiaLogUtils.showProgressDialog(context, context.getString(R.string.authorize_success))
            }
            LZSAuthStatus.IN_AUTH -> {
                //认证中:
                if (authorizeResult == null || !authorizeResult.needApproval) {
                    //不需要审核:,进入H5认证页面
                    LZSH5Activity.start(context, targetUrl, LZSConstants.roleType)
                } else {
                    //需要审核:进入认证状态页
                    LZSAuthStatusActivity.start(context, authorizeResult, authInfo)
                }

            }

            LZSAuthStatus.AUTH_REJECT, LZSAuthStatus.NOT_AUTH -> {
                //驳回或未认证
                if (authStatus == LZSAuthStatus.AUTH_REJECT) {
                    //认证驳回跳认证状态页:
                    LZSAuthStatusActivity.start(context, authorizeResult, authInfo)
                } else {
                    //其他跳填写信息页
                    if (LZSConstants.roleType == RoleType.C_FAMILY) {
                        LZSCompanyInfoActivity.start(context, authInfo)
                    } else {
                        LZSAuthorizeActivity.start(context, authInfo)
                    }
                }
            }

            else -> {

            }
        }
    }


    private fun getBankCardInfoStatus(
        listener: LZSGetAuthorizeStatusListener?,
        authorizeResult: AuthorizeResult?
    ) {
        //查询银行卡信息
        val buildCardInfoRequest = HttpService.buildCardInfoRequest()
        buildCardInfoRequest.execute(object : BaseRxResponseListener() {
            override fun onData(code: Int, message: String?, result: String) {
                LogUtils.debug("LZSign", "getBankCardInfoStatus() onSuccess() result=$result")
                // The parsed object is kept in the shared field so that navigateByBankCardStatus
                // can read it after onResult returns.
                bankCardInfo = Gson().fromJson(result, BankCardInfo::class.java)

                val bankCardStatus = try {
                    // A null body or a null status falls back to NOT_AUTH. In the family flow that
                    // leads to the bank card info page, provided bankCardInfo is non-null.
                    LZSAuthStatus.valueOf(bankCardInfo?.status ?: LZSAuthStatus.NOT_AUTH.name)
                } catch (e: IllegalArgumentException) {
                    listener?.onError(code, "unknown bank card status")
                    return
                }
                // The auth status is fixed to AUTO_AUTH_PASS because this request is made only
                // from that case in getAuthorizeStatus.
                listener?.onResult(
                    LZSAuthStatus.AUTO_AUTH_PASS,
                    bankCardStatus,
                    authorizeResult
                )

            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.debug("LZSign", "getBankCardStatus(),code = $code,msg = $msg")
                listener?.onError(code, msg)
            }

        })
    }


}
