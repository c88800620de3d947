/*
 * A process-wide singleton that holds the state of the current verification and sends queries
 * through one VerifyStateRepository. fetchVerifyState caches the server's identity and verifyState
 * before passing a result on, while fetchBusinessVerifyState passes its result straight through. A
 * final outcome reaches verifyStateListener once, through execVerifyStateCallback. That method
 * stamps serverCookie as the transactionId, drops the listener and clears the session fields.
 * initScheme throws unless a scheme came from manifest meta-data or was set earlier through
 * initConfig. Only the two fetch methods are synchronized; the fields themselves are plain mutable
 * state.
 */
package com.dorvinia.cylavik.authentication.manager.impl

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import com.alipay.face.api.ZIMFacade
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.cylavik.verify.protocol.LiZhiCommonVerify
import com.dorvinia.cylavik.authentication.R
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.manager.IBusinessVerifyStateListener
import com.dorvinia.cylavik.authentication.manager.IEndAuthProcessListener
import com.dorvinia.cylavik.authentication.manager.IHeaderProvider
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.authentication.mvp.repository.VerifyStateRepository
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IBusinessVerifiedStateListener
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IMyVerifiedStateListener
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.lzlogan.Logz

object LZAuthenticationManager {

    private const val TAG = "LZAuthenticationManager"

    // 清单 meta-data 中配置 scheme 的键
    private const val AUTH_SCHEME_NAME = "authentication"

    @JvmStatic
    var appId: Int = 0
    @JvmStatic
    var userId: Long = 0
    @JvmStatic
    var businessId: Int = 0
    @JvmStatic
    var certType: Int = 0
    /**
     * isVerifying and isAborted go back to false in resetState after every
     * execVerifyStateCallback.
     */
    @JvmStatic
    var isVerifying: Boolean = false
    @JvmStatic
    var isAborted: Boolean = false
    @JvmStatic
    var expireTime: Long = 0
    @JvmStatic
    var headerProvider: IHeaderProvider? = null
    /**
     * Gives isVerifying as 1 or 0 for callers that need a number.
     */
    @JvmStatic
    val verifyingInt: Int
        get() = if (isVerifying) 1 else 0

    @JvmStatic
    var deviceId = ""
    @JvmStatic
    var bizNo = ""
    /**
     * Starts at -1, which isVerifyStateValid rejects. A successful fetchVerifyState overwrites it
     * with the server's state.
     */
    @JvmStatic
    var verifyState: Int = -1

    /**
     * A successful fetch replaces this object instead of changing it, so identities held by
     * earlier results stay as they were.
     */
    @JvmStatic
    var identity: StructVERIdentity = StructVERIdentity()

    /**
     * One-shot: execVerifyStateCallback sets this to null after it delivers a result.
     */
    @JvmStatic
    var verifyStateListener: IVerifyStateListener? = null
    /**
     * Unlike verifyStateListener, this listener is never cleared here.
     */
    @JvmStatic
    var endAuthProcessListener: IEndAuthProcessListener? = null

    @JvmStatic
    var scheme: String = ""

    @JvmStatic
    var authToken: String = ""

    @JvmStatic
    var businessState: Int = -1

    /**
     * Copied into the result's transactionId, then emptied by resetState.
     */
    @JvmStatic
    var serverCookie: String = ""

    /**
     * Calls ZIMFacade on every access with the application context, with no caching.
     */
    @JvmStatic
    val metaInfos: String
        get() {
            MethodTracer.i(82698);
            var toString = ZIMFacade.getMetaInfos(LZAuthApplicationContext.getContext())
            MethodTracer.o(82698);
            return toString;
        }

    /**
     * One repository is shared by both fetch methods.
     */
    private val repository: VerifyStateRepository = VerifyStateRepository()

    /**
     * The listener is cleared and the state reset even when no listener is registered. A second
     * call therefore delivers nothing.
     */
    internal fun execVerifyStateCallback(result: LZAuthenticationResult) {
        MethodTracer.i(82695);
        Logz.tag(TAG)
                .i("execVerifyStateCallback: state: ${result.state}, identity: ${result.identity}, verifyType: ${result.verifyType}, failedReason: ${result.failedReason}")
        verifyStateListener?.let {
            // This must run before resetState, which empties serverCookie.
            result.transactionId = serverCookie
            it.onState(result)
        }
        verifyStateListener = null
        resetState()
        MethodTracer.o(82695);
    }

    fun initConfig(scheme: String) {
        MethodTracer.i(82690);
        this.scheme = scheme
        MethodTracer.o(82690);
    }

    @JvmStatic
    fun initScheme(context: Context) {
        MethodTracer.i(82691);
        try {
            val pm = context.packageManager
            // A missing metaData bundle, a missing package or a value that is not a String throws
            // inside the try. The catch only prints it, so the emptiness check below decides what
            // happens.
            val info = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val uri = info.metaData.get(AUTH_SCHEME_NAME) as String?
            Logz.tag(TAG).i("initSchema uri=%s", uri)
            // A missing key leaves any scheme already set through initConfig in place.
            if (null != uri)
                initConfig(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // MethodTracer.o runs before the throw, which keeps enter and exit paired.
        if (TextUtils.isEmpty(scheme)) {
            MethodTracer.o(82691);
            throw UnsupportedOperationException("you must call initConfig first")
        }
        MethodTracer.o(82691);
    }

    @JvmStatic
    fun isIdentityVerified(): Boolean {
        // Reads the cached identity, so the answer reflects the last successful fetchVerifyState
        // or the empty default.
        return identity.idType == 1
    }

    @JvmStatic
    fun isVerifyStateValid(): Boolean {
        // Only states 0 and 3 pass. The initial -1 and any other value return false.
        return verifyState == 0 || 3 == verifyState;
    }

    /**
     * The parameters shadow the certType and bizNo fields, which stay unchanged. The object lock
     * covers the callbacks only if the repository runs them before returning.
     */
    @Synchronized
    fun fetchVerifyState(certType: Int = 0, bizNo: String = "", listener: IVerifyStateListener?) {

        MethodTracer.i(82692);
        Logz.tag(TAG)
                .i("fetchVerifyState: certType: ${certType}, bizNo: $bizNo" + "，userId=$userId")
        repository.requestMyVerifyState(certType, bizNo, object : IMyVerifiedStateListener {
            override fun onMyVerifiedStateFail() {
                MethodTracer.i(82506);
                // A failure reports state -1, verifyType -1 and errorCode 1, and leaves the cached
                // identity and verifyState untouched.
                listener?.onState(LZAuthenticationResult(-1, null, -1, "verify failed", 1))
                Logz.tag(TAG)
                        .i("verifiedStateResult failed")
                MethodTracer.o(82506);
            }

            override fun onMyVerifiedStateSuccess(resp: LiZhiCommonVerify.ResponseCommonVERMyVerifyState) {
                MethodTracer.i(82505);

                // Only name, idNumber and idType are copied into a fresh StructVERIdentity, so the
                // cache does not keep the protocol object.
                val identity = StructVERIdentity()
                identity.name = resp.identity.name
                identity.idNumber = resp.identity.idNumber
                identity.idType = resp.identity.idType
                // The cache is updated before the listener runs, so a listener that calls
                // isIdentityVerified or isVerifyStateValid sees the new values.
                LZAuthenticationManager.identity = identity
                LZAuthenticationManager.verifyState = resp.state

                listener?.let {
                    // Success uses errorCode 0, and transactionId is not stamped here, unlike in
                    // execVerifyStateCallback.
                    it.onState(LZAuthenticationResult(resp.state, identity, resp.verifyType, resp.failedReason, 0))
                }

                Logz.tag(TAG)
                        .i("verifiedStateResult: ${resp.state}, ${identity}, ${resp.verifyType}, ${resp.failedReason}")
                MethodTracer.o(82505);
            }
        })
        MethodTracer.o(82692);
    }

    /**
     * 此处为调用方查询接入业务认证状态
     */
    @Synchronized
    fun fetchBusinessVerifyState(businessId: Int, listener: IBusinessVerifyStateListener) {

        // Nothing is cached; the result goes only to the caller's listener.
        MethodTracer.i(82694);
        repository.requestBusinessVerifyState(businessId, object : IBusinessVerifiedStateListener {
            override fun onBusinessVerifiedStateFail() {
                MethodTracer.i(82483);
                // A failure reports -1 with the localized network-failure string from resources.
                listener.onResult(-1, LZAuthApplicationContext.getContext().getString(R.string.authentication_network_fail))
                Logz.tag(TAG)
                        .i("businessVerifyState failed")
                MethodTracer.o(82483);
            }

            override fun onBusinessVerifiedStateSuccess(resp: LiZhiCommonVerify.ResponseCommonVERBusinessVerified) {
                MethodTracer.i(82482);
                Logz.tag(TAG)
                        .i("businessVerifyState: rCode: ${resp.rcode}, verifyResult: ${resp.verifyResult}, failedReason: ${resp.failedReason}")
                listener.onResult(resp.verifyResult, resp.failedReason)
                MethodTracer.o(82482);
            }
        })
        MethodTracer.o(82694);
    }

    /**
     * Does nothing when no listener is set, and keeps the listener afterwards.
     */
    @JvmStatic
    fun notifyEndAuthProcess(isAbortProcess: Boolean) {
        MethodTracer.i(82696);
        endAuthProcessListener?.let { it.onEndAuthProcess(isAbortProcess) }
        MethodTracer.o(82696);
    }

    /**
     * Clears only these four session fields. identity, verifyState, scheme and the ids stay as
     * they are.
     */
    private fun resetState() {
        authToken = ""
        isVerifying = false
        isAborted = false
        serverCookie = ""
    }

}
