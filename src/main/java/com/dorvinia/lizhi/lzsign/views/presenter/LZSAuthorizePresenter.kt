/*
 * Sends company or personal authorization requests and relays image uploads, turning each outcome
 * into a navigation or error call on the model. Each submit method parses the response data as
 * JSON into AuthorizeResult, switches on its status name, and then reports the outcome through
 * RdsEventUtil. Every request subscription is kept in a list so that clearDisposables can dispose
 * of them. That method also removes this presenter as a listener from the LZSUploadManager
 * singleton. The singleton calls back onUploadFailed or onUploadSuccess after uploadImage starts
 * an upload, and it is initialised in init before any upload can begin.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.dorvinia.lizhi.lzsign.LZSAuthStatus
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.bean.PersonalInfo
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.network.model.UploadResult
import com.dorvinia.lizhi.lzsign.utils.GsonUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RdsEventUtil
import io.reactivex.disposables.Disposable

class LZSAuthorizePresenter(context: Context, private val model: LZSAuthorizeContract.IModel) :
    LZSAuthorizeContract.IPresenter(model), LZSUploadManager.OnUploadListener {

    /**
     * Holds each request subscription from the submit methods until clearDisposables disposes of
     * it.
     */
    private val disposables = mutableListOf<Disposable>()

    init {
        LZSUploadManager.getInstance().init(context)
    }

    /**
     * Call this when the owning screen goes away. Once a subscription is disposed, RxJava delivers
     * no further callbacks, so late responses cannot reach the model. Emptying the list means a
     * later call does not dispose the same subscriptions again.
     */
    fun clearDisposables() {
        LZSUploadManager.getInstance().removeListener(this)
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Unlike submitPersonalInfo, onData here does not check code: any response that reaches onData
     * is parsed and routed, and only onError goes to authorizeFailed.
     */
    fun submitCompanyInfo(companyInfo: CompanyInfo) {
        val disposable = HttpService.buildEnterpriseAuthRequest(companyInfo)
            .subscribe(object :
                BaseRxResponseListener() {
                override fun onData(code: Int, msg: String?, data: String) {
                    LogUtils.debug("LZSign", "submitCompanyInfo() onSuccess() targetUrl = $data")
                    // Empty data, or JSON that fails to parse, gives a null result. For example,
                    // data = "" gives result = null, which matches no branch below, so there is no
                    // navigation, but the event is still reported.
                    val result: AuthorizeResult? = if (!data.isNullOrEmpty()) {
                        try {
                            val type = object : TypeToken<AuthorizeResult?>() {}.type
                            GsonUtils.getGson().fromJson(data, type)
                        } catch (e: Exception) {
                            LogUtils.warn("LZSign", "failed to parse json: $data")
                            null
                        }
                    } else null
                    // Statuses are compared by enum name string. AUTO_AUTH_PASS moves on to the
                    // bank info step, and AUTH_REJECT shows the status page. Any other status, or
                    // a null result, does nothing.
                    when (result?.status) {
                        LZSAuthStatus.AUTO_AUTH_PASS.name -> {
                            model.toBankInfo()
                        }
                        LZSAuthStatus.IN_AUTH.name -> {
                            // The result is known to be non-null here because its status matched a
                            // non-null name. needApproval chooses between the status page and
                            // opening targetUrl with role C_FAMILY.
                            if (result.needApproval) {
                                model.toInAuthStatusPage(result)
                            } else {
                                model.toUrl(result.targetUrl, RoleType.C_FAMILY)
                            }
                        }
                        LZSAuthStatus.AUTH_REJECT.name -> {
                            model.toInAuthStatusPage(result)
                        }
                    }

                    // Reporting happens after routing on every onData path, with a null msg sent
                    // as "".
                    RdsEventUtil.reportUploadNextResult(companyInfo, code, msg ?: "")
                }

                // This is the company path's only failure route, and it ends in
                // model.authorizeFailed.
                override fun onError(code: Int, msg: String?) {
                    LogUtils.debug("LZSign", "submitCompanyInfo() onError() msg = $msg")
                    model.authorizeFailed(code, msg)
                    RdsEventUtil.reportUploadNextResult(companyInfo, code, msg?:"")
                }
            })
        disposables.add(disposable)
    }

    fun submitPersonalInfo(personalInfo: PersonalInfo) {
        val disposable = HttpService.buildPersonAuthRequest(personalInfo)
            .subscribe(object : BaseRxResponseListener(false) {
                // Here code decides the path. 0 means parse and route, any other code goes to
                // model.authorizeFailed, and onError below goes to model.onNetworkError instead.
                override fun onData(code: Int, msg: String?, data: String) {
                    LogUtils.debug("LZSign", "submitPersonalInfo() onSuccess() result=$data")
                    if (code == 0) {
                        val result: AuthorizeResult? = if (!data.isNullOrEmpty()) {
                            try {
                                val type = object : TypeToken<AuthorizeResult?>() {}.type
                                GsonUtils.getGson().fromJson(data, type)
                            } catch (e: Exception) {
                                LogUtils.warn("LZSign", "failed to parse json: $data")
                                null
                            }
                        } else null
                        when (result?.status) {
                            LZSAuthStatus.AUTO_AUTH_PASS.name -> {
                                // On the personal path, automatic approval opens targetUrl
                                // directly with no role argument, rather than going to bank info
                                // as the company path does.
                                model.toUrl(result.targetUrl)
                            }
                            LZSAuthStatus.IN_AUTH.name -> {
                                if (result.needApproval) {
                                    model.toInAuthStatusPage(result)
                                } else {
                                    model.toUrl(result.targetUrl)
                                }
                            }
                            LZSAuthStatus.AUTH_REJECT.name -> {
                                model.toInAuthStatusPage(result)
                            }
                        }

                        // Reports the identity number, name, code and msg; msg is passed through
                        // as is and may be null.
                        RdsEventUtil.reportPersonalNextResult(
                            personalInfo.identityNo,
                            personalInfo.name,
                            code,
                            msg
                        )
                    } else {
                        LogUtils.debug(
                            "LZSign", "submitPersonalInfo() onError() code=" +
                                    code + ", msg=" + msg
                        )
                        model.authorizeFailed(code, msg)
                        RdsEventUtil.reportPersonalNextResult(
                            personalInfo.identityNo,
                            personalInfo.name,
                            code,
                            msg
                        )
                    }
                }

                // Transport-level failures land here and go to onNetworkError, which keeps them
                // apart from server-side refusals handled in onData.
                override fun onError(code: Int, msg: String?) {
                    LogUtils.debug(
                        "LZSign", "submitPersonalInfo() IOException onError() code=" +
                                code + ", msg=" + msg
                    )
                    model.onNetworkError(code)
                    RdsEventUtil.reportPersonalNextResult(
                        personalInfo.identityNo,
                        personalInfo.name,
                        code,
                        msg
                    )
                }
            })
        disposables.add(disposable)
    }

    /**
     * The type string travels with the upload and comes back in both callbacks, so the model can
     * tell which image the result belongs to.
     */
    fun uploadImage(path: String?, type: String) {
        LZSUploadManager.getInstance().upload(path, this, type)
    }

    override fun onUploadFailed(code: Int, type: String, msg: String?) {
        LogUtils.debug("LZSign", "uploadError() msg=$msg")
        model.uploadError(msg, type)
    }

    override fun onUploadSuccess(localPath: String, type: String, uploadResult: UploadResult?) {
        LogUtils.debug("LZSign", "uploadSuccess() url=${uploadResult?.path}")
        model.uploadSuccess(localPath, type, uploadResult)
    }
}
