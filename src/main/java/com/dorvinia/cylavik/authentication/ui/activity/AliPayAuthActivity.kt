/*
 * Runs the Alipay verification flow. onCreate calls startAliPayVerify, which checks the
 * certification status and, when it is 3, asks ZhiMaRepository for parameters. The parameter
 * response fills the serverCookie, bizNo, merchantId and returnUrl fields. It then starts the
 * third-party verify with returnUrl, passing this activity as the FaceVerifyCallback. When
 * onVerifyResponse fires, fetchZmVerifyResult asks the server for the outcome using the stored
 * bizNo and serverCookie. Each path that ends the flow reports through AuthRDSUtil, hands an
 * LZAuthenticationResult to LZAuthenticationManager.execVerifyStateCallback and finishes the
 * activity.
 */
package com.dorvinia.cylavik.authentication.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.R
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.manager.impl.AuthBusinessManager
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager
import com.dorvinia.cylavik.authentication.manager.impl.ThirdPartyVerifyManager
import com.dorvinia.cylavik.authentication.mvp.repository.ZhiMaRepository
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IZhiMaParameterListener
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IZhiMaVerifyResultListener
import com.dorvinia.cylavik.authentication.utils.AuthRDSUtil
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.authentication.utils.StatusBarUtil
import com.dorvinia.cylavik.authentication.utils.ZmCertificationUtil
import com.dorvinia.cylavik.lzlogan.Logz

private const val TAG = "AliPayAuthActivity"

class AliPayAuthActivity : BaseAuthActivity(), ThirdPartyVerifyManager.FaceVerifyCallback {


    companion object {

        /**
         * Starts this activity from the given context. A null context does nothing, so callers
         * need no null check of their own.
         */
        fun launch(context: Context?) {
            MethodTracer.i(84159)
            if (null != context) {
                val intent = Intent(context, AliPayAuthActivity::class.java)
                context.startActivity(intent)
            }
            MethodTracer.o(84159)
        }
    }

    /**
     * These fields stay empty until onZhiMaParameterSuccess copies them from the parameter
     * response. fetchZmVerifyResult reads serverCookie and bizNo, so it only gets real values
     * after that callback has run.
     */
    private var serverCookie = ""
    private var bizNo = ""
    private var merchantId = ""
    private var returnUrl = ""
    /**
     * Created on first use in startAliPayVerify, and cleared in onDestroy.
     */
    private val zhiMaRepository by lazy {
        ZhiMaRepository()
    }


    /**
     * Asks the server for the final outcome. It passes two cookies: this activity's serverCookie
     * from the parameter response, and the manager's serverCookie, which is also the one sent to
     * AuthRDSUtil. certType and the manager cookie are read once, so the request and both listener
     * reports use the same values.
     */
    private fun fetchZmVerifyResult() {
        MethodTracer.i(84750)
        Logz.tag(TAG).i("fetchZmVerifyResult serverCookie:%s,bizNo:%s,mReturnUrl:%s", serverCookie, bizNo, returnUrl)
        val certType = LZAuthenticationManager.certType
        val serverCookieIn = LZAuthenticationManager.serverCookie
        zhiMaRepository.requestZhiMaVerifyResult(
            certType,
            bizNo,
            serverCookie,
            serverCookieIn,
            object : IZhiMaVerifyResultListener {

                // Reports the response rcode with an empty reason, then sends a result built from
                // 2, the identity, 3 and an empty message, and closes the activity.
                override fun onZhiMaVerifyResultSuccess(resp: LiZhiCommonVerify.ResponseCommonZhimaVerifyResult) {
                    MethodTracer.i(84303)
                    Logz.tag(TAG).i("onZhiMaVerifyResultSuccess")
                    AuthRDSUtil.reportAlipayVerifyResult(
                        resp.rcode,
                        certType,
                        bizNo,
                        serverCookieIn,
                        ""
                    )
                    LZAuthenticationManager.execVerifyStateCallback(
                        LZAuthenticationResult(
                            2,
                            LZAuthenticationManager.identity,
                            3,
                            ""
                        )
                    )
                    finish()
                    MethodTracer.o(84303)
                }

                // Reports the raw errorCode and reason first, then turns the code into a result
                // code for the result object.
                override fun onZhiMaVerifyResultFail(errorCode: Int, failedReason: String) {
                    MethodTracer.i(84304)
                    Logz.tag(TAG).i("onZhiMaVerifyResultFail errorCode: $errorCode, failedReason: $failedReason")
                    AuthRDSUtil.reportAlipayVerifyResult(
                        errorCode,
                        certType,
                        bizNo,
                        serverCookieIn,
                        failedReason
                    )
                    // Maps the server code to a result code: 8 gives 4, 21 gives 5 and 9 gives 6.
                    // Any other value, for example 7, gives 1.
                    val resultCode = when (errorCode) {
                        8 -> {
                            4

                        }
                        21 -> {
                            5
                        }
                        9 -> {
                            6

                        }
                        else -> 1
                    }
                    LZAuthenticationManager.execVerifyStateCallback(
                        LZAuthenticationResult(
                            3,
                            LZAuthenticationManager.identity,
                            3,
                            failedReason,
                            resultCode
                        )
                    )
                    finish()
                    MethodTracer.o(84304)
                }

            }
        )
        MethodTracer.o(84750)
    }

    /**
     * Reports the SDK's raw result map. A null map reports nothing, and a map without a reason key
     * reports an empty string instead of null.
     */
    private fun handleVerifyResult(result: Map<String, String>?) {
        MethodTracer.i(84748)
        result?.let {
            AuthRDSUtil.reportSdkVerifyResult(
                it["resultStatus"],
                LZAuthenticationManager.authToken,
                LZAuthenticationManager.serverCookie,
                if (it.containsKey("reason")) it["reason"] else ""
            )
        }
        MethodTracer.o(84748)
    }

    /**
     * The flow starts here and is called once from onCreate. All request inputs are read from
     * LZAuthenticationManager first. The local serverCookie is the manager's value, and it hides
     * the field of the same name inside this method and its listener.
     */
    private fun startAliPayVerify() {
        MethodTracer.i(84749)
        val aliType = ZmCertificationUtil.getCertificationStatus(LZAuthApplicationContext.getContext())
        // Reported before the status check, so the verify type is recorded even when Alipay is not
        // used.
        AuthRDSUtil.reportVerifyType(3)
        val certType = LZAuthenticationManager.certType
        val identity = LZAuthenticationManager.identity
        val serverCookie = LZAuthenticationManager.serverCookie
        val businessId = LZAuthenticationManager.businessId
        val scheme = LZAuthenticationManager.scheme
        val metaInfos = LZAuthenticationManager.metaInfos
        // 3 表示可以走支付宝认证，否则视为未安装支付宝
        if (aliType == 3) {
            // Only the Alipay branch sets the business state; the other branch leaves it as it
            // was.
            LZAuthenticationManager.businessState = 3
            Logz.tag(TAG)
                .i("startAliPayVerify: businessId: ${LZAuthenticationManager.businessId}, identity: ${LZAuthenticationManager.identity}, scheme: ${LZAuthenticationManager.scheme}, certType: $certType")
            zhiMaRepository.requestZhiMaParameter(
                certType,
                businessId,
                identity,
                aliType,
                scheme,
                serverCookie,
                metaInfos,
                object : IZhiMaParameterListener {
                    override fun onZhiMaParameterSuccess(resp: LiZhiCommonVerify.ResponseCommonZhiMaParameter) {
                        MethodTracer.i(84710)
                        // The qualified receiver is needed because the plain name serverCookie
                        // would resolve to the local value of startAliPayVerify, not the field.
                        this@AliPayAuthActivity.serverCookie = resp.serverCookie
                        this@AliPayAuthActivity.bizNo = resp.bizNO
                        this@AliPayAuthActivity.merchantId = resp.merchantID
                        this@AliPayAuthActivity.returnUrl = resp.lzapURL
                        // bizNo here is the field that was just set, so authToken now equals the
                        // new business number, which handleVerifyResult later reports.
                        LZAuthenticationManager.authToken = bizNo
                        Logz.tag(TAG).i(
                            "onZhiMaParameterSuccess serverCookie:%s,bizNo:%s,mReturnUrl:%s,aliType:%s",
                            this@AliPayAuthActivity.serverCookie,
                            bizNo,
                            returnUrl,
                            aliType
                        )
                        if (aliType == 3) {
                            // Hands returnUrl to the third-party verify and registers this
                            // activity as the callback, so the result arrives in onVerifyResponse.
                            // The activity stays open on this path.
                            AuthBusinessManager.get()
                                .startThirdPartyVerify(
                                    this@AliPayAuthActivity, returnUrl,
                                    this@AliPayAuthActivity
                                )
                        }

                        // serverCookie here is the manager's local value, not the cookie just
                        // received. bizNo is the new field value.
                        AuthRDSUtil.reportAlipayParam(
                            resp.rcode,
                            certType,
                            businessId,
                            serverCookie,
                            bizNo
                        )
                        MethodTracer.o(84710)
                    }

                    // Builds both a localized message and a reason code from the same errorCode.
                    // The message goes into the report and into the result, and then the activity
                    // closes.
                    override fun onZhiMaParameterFail(errorCode: Int) {
                        MethodTracer.i(84711)
                        val errorMsg = when (errorCode) {
                            1 -> LZAuthApplicationContext.getContext()
                                .getString(R.string.authentication_zhima_param_retry_out)

                            21 -> LZAuthApplicationContext.getContext()
                                .getString(R.string.authentication_repeat_transaction_id)

                            8 -> LZAuthApplicationContext.getContext()
                                .getString(R.string.authentication_zhima_param_device_risk)

                            9 -> LZAuthApplicationContext.getContext()
                                .getString(R.string.authentication_zhima_identity_not_match)

                            else -> LZAuthApplicationContext.getContext()
                                .getString(R.string.authentication_network_fail)
                        }
                        // For example, errorCode 1 gives reason 2 with the
                        // authentication_zhima_param_retry_out text, and 8 gives 4. An unlisted
                        // code such as 5 gives 1 with the authentication_network_fail text.
                        val reasonCode = when (errorCode) {
                            1 -> {
                                2
                            }
                            21 -> {
                                5
                            }
                            8 -> {
                                4
                            }
                            9 -> {
                                6

                            }
                            else -> 1
                        }
                        Logz.tag(TAG).i("onZhiMaParameterFail errorCode: $errorCode")
                        AuthRDSUtil.reportAlipayParamResult(
                            errorCode,
                            certType,
                            businessId,
                            serverCookie,
                            bizNo,
                            errorMsg
                        )
                        LZAuthenticationManager.execVerifyStateCallback(
                            LZAuthenticationResult(
                                3,
                                LZAuthenticationManager.identity,
                                3,
                                errorMsg,
                                reasonCode
                            )
                        )
                        finish()
                        MethodTracer.o(84711)
                    }

                })

        } else {
            // No request is made on this branch. It reports code 3 with alipay_not_installed,
            // sends a result built from 0 and reason 3, and finishes. bizNo still holds its
            // initial empty value here.
            Logz.tag(TAG).i("onZhiMaParameterFail error: 未安装支付宝")
            AuthRDSUtil.reportAlipayParamResult(
                3,
                certType,
                businessId,
                serverCookie,
                bizNo,
                "alipay_not_installed"
            )
            LZAuthenticationManager.execVerifyStateCallback(
                LZAuthenticationResult(
                    0,
                    LZAuthenticationManager.identity,
                    3,
                    "alipay_not_installed",
                    3

                )
            )
            finish()

        }
        MethodTracer.o(84749)
    }

    /**
     * initScheme runs before startAliPayVerify, which reads LZAuthenticationManager.scheme for the
     * parameter request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(84746)
        super.onCreate(savedInstanceState)

        Logz.tag(TAG).i("start AliPayAuthActivity")
        StatusBarUtil.setTransparentStatusBar(this)
        LZAuthenticationManager.initScheme(this)
        startAliPayVerify()

        MethodTracer.o(84746)

    }

    override fun onDestroy() {
        MethodTracer.i(84751)
        super.onDestroy()
        // Clears the repository whenever the activity is destroyed, including after the finish
        // calls in the result callbacks.
        zhiMaRepository.clear()
        MethodTracer.o(84751)
    }

    /**
     * Called back by the third-party verify started in onZhiMaParameterSuccess. The server query
     * is started first, and then the SDK's own map is reported. The server callback, not this map,
     * decides the result sent to the manager.
     */
    override fun onVerifyResponse(result: Map<String, String>?) {
        MethodTracer.i(84747)
        Logz.tag(TAG).i("onVerifyResponse")

        fetchZmVerifyResult()
        handleVerifyResult(result)
        MethodTracer.o(84747)
    }

}
