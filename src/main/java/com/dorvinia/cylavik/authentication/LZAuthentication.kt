/*
 * Acts as the single public entry point for identity verification: it writes the caller's user,
 * business and listener data into the shared LZAuthenticationManager state and then opens the
 * matching activity. setUp has to run first, because until the manager holds a header provider
 * most entry methods log and return without doing anything. Some entry points open a page straight
 * away. Others first fetch the current state and branch on result.state. When the page flow ends,
 * the manager calls onEndAuthProcess on this object, which chooses how to build the final result,
 * delivers it and then unregisters itself.
 */
package com.dorvinia.cylavik.authentication

import android.content.Context

import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationUIConfig
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity
import com.dorvinia.cylavik.authentication.manager.IBusinessVerifyStateListener
import com.dorvinia.cylavik.authentication.manager.IEndAuthProcessListener
import com.dorvinia.cylavik.authentication.manager.IHeaderProvider
import com.dorvinia.cylavik.authentication.manager.ILZAuthentication
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager
import com.dorvinia.cylavik.authentication.ui.activity.AliPayAuthActivity
import com.dorvinia.cylavik.authentication.ui.activity.EntryAuthActivity
import com.dorvinia.cylavik.authentication.ui.activity.VerifyStateResultActivity
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.authentication.utils.ShowUtils
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 实名认证
 * 对外提供统一认证入口
 */
class LZAuthentication : ILZAuthentication, IEndAuthProcessListener {

    /**
     * The header provider is stored last. Its non-null value is what isManagerMissing checks, so
     * this assignment is what enables the other entry methods.
     */
    override fun setUp(context: Context, headerProvider: IHeaderProvider) {
        // The application context must be set before anything else, since later prompts read
        // LZAuthApplicationContext.getContext().
        LZAuthApplicationContext.init(context)
        LZAuthenticationManager.headerProvider = headerProvider
    }

    override fun verify(context: Context?, userId: Long, businessId: Int) {
        // The cast picks the uiConfig overload, since a bare null would match both the uiConfig
        // and the listener overloads.
        verify(context, userId, businessId, null as LZAuthenticationUIConfig?)
    }

    /**
     * The listener is stored as verifyStateListener so that execVerifyStateCallback can reach the
     * caller later. The current state is fetched before any page opens: states 0 and 3 open a
     * plain entry page, and state 1 reports the result straight back. Any state other than 0 to 3
     * does nothing.
     */
    override fun verify(context: Context?, userId: Long, businessId: Int, listener: IVerifyStateListener) {
        if (context == null) return
        Logz.tag("LZAuthenticationEntry").i("startSecondaryVerify: userId: $userId, businessId: $businessId")
        if (isManagerMissing()) return
        LZAuthenticationManager.userId = userId
        LZAuthenticationManager.businessId = businessId
        LZAuthenticationManager.verifyStateListener = listener
        LZAuthenticationManager.endAuthProcessListener = this
        LZAuthenticationManager.fetchVerifyState(listener = object : IVerifyStateListener {
            override fun onState(result: LZAuthenticationResult) {
                when (result.state) {
                    0 -> EntryAuthActivity.start(context)
                    1 -> LZAuthenticationManager.execVerifyStateCallback(result)
                    2 -> {
                        // In state 2, isVerifying is set only on the prefilled branch. That flag
                        // later makes onEndAuthProcess take the auth-token path instead of a plain
                        // state fetch.
                        val identity = result.identity
                        // 只有身份类型为 1 时才带着身份信息进入认证页
                        if (identity == null || 1 != identity.idType) {
                            LZAuthenticationManager.execVerifyStateCallback(result)
                        } else {
                            LZAuthenticationManager.isVerifying = true
                            EntryAuthActivity.start(context, identity.name, identity.idType, identity.idNumber)
                        }
                    }
                    3 -> EntryAuthActivity.start(context)
                }
            }
        })
    }

    /**
     * Unlike the listener overload, this one does not fetch state first and does not replace
     * verifyStateListener. It opens the entry page directly, with or without the caller's UI
     * config.
     */
    override fun verify(context: Context?, userId: Long, businessId: Int, uiConfig: LZAuthenticationUIConfig?) {
        if (context == null) return
        Logz.tag("LZAuthenticationEntry").i("startVerify: userId: $userId, businessId: $businessId")
        if (isManagerMissing()) return
        LZAuthenticationManager.userId = userId
        LZAuthenticationManager.businessId = businessId
        LZAuthenticationManager.endAuthProcessListener = this
        if (uiConfig == null) {
            EntryAuthActivity.start(context)
        } else {
            EntryAuthActivity.start(context, uiConfig)
        }
    }

    /**
     * The three bold phrases are each mapped to the same colour string. The clickable phrase is
     * mapped to the privacy-policy URL resource. toMutableMap copies both maps into the config's
     * own maps. A null context yields null.
     */
    override fun getDefaultAuthenticationUIConfig(context: Context?): LZAuthenticationUIConfig? {
        if (context == null) return null
        return LZAuthenticationUIConfig().apply {
            val boldContentValues = HashMap<String, String>().apply {
                put(context.getString(R.string.authentication_verified_tips_bold_content_first), "#000000")
                put(context.getString(R.string.authentication_verified_tips_bold_content_second), "#000000")
                put(context.getString(R.string.authentication_verified_tips_bold_content_third), "#000000")
            }
            val clickContentValues = HashMap<String, String>().apply {
                put(context.getString(R.string.authentication_verified_tips_click_content),
                        context.getString(R.string.authentication_server_agreement_privacy_policy_url))
            }

            this.fullContent = context.getString(R.string.authentication_verified_tips)
            this.boldContentValues = boldContentValues.toMutableMap()
            this.clickContentValues = clickContentValues.toMutableMap()
            this.clickColor = "#FF59D3"
        }
    }

    /**
     * With a null listener the fetch still runs, which goToVerifyPage relies on to refresh the
     * state in the background.
     */
    override fun fetchVerifyState(listener: IVerifyStateListener?) {
        Logz.tag("LZAuthenticationEntry").i("fetchVerifyState")
        if (isManagerMissing()) return
        LZAuthenticationManager.fetchVerifyState(listener = listener)
    }

    override fun goToVerifyPage(context: Context?, userId: Long) {
        goToVerifyPage(context, userId, null)
    }

    override fun goToVerifyPage(context: Context?, userId: Long, uiConfig: LZAuthenticationUIConfig?) {
        if (context == null) return
        if (isManagerMissing()) return
        Logz.tag("LZAuthenticationEntry").i("startVerifyPageByState: userId: $userId")
        // A verifyState of -1 stops the method with a toast before userId or businessId are
        // touched.
        if (-1 == LZAuthenticationManager.verifyState) {
            ShowUtils.showToastRes(LZAuthApplicationContext.getContext(), R.string.authentication_please_check_my_verify)
            return
        }
        LZAuthenticationManager.userId = userId
        // businessId is reset to 0 here, so a value left over from an earlier verify call does not
        // carry into this page flow.
        LZAuthenticationManager.businessId = 0
        // The end-process listener is registered only on the entry-page branch. The result page is
        // opened without it.
        if (LZAuthenticationManager.isVerifyStateValid()) {
            LZAuthenticationManager.endAuthProcessListener = this
            if (uiConfig == null) {
                EntryAuthActivity.start(context)
            } else {
                EntryAuthActivity.start(context, uiConfig)
            }
        } else {
            // 进入审核状态页面
            VerifyStateResultActivity.start(context, LZAuthenticationManager.verifyState)
        }
        // 获取最新的认证状态
        this.fetchVerifyState(null)
    }

    /**
     * transactionId is kept in serverCookie. If the flow ends with isVerifying false,
     * onEndAuthProcess copies it into result.transactionId.
     */
    override fun faceVerify(context: Context?, userId: Long, transactionId: String, listener: IVerifyStateListener) {
        if (context == null) return
        if (isManagerMissing()) return
        LZAuthenticationManager.userId = userId
        LZAuthenticationManager.serverCookie = transactionId
        LZAuthenticationManager.endAuthProcessListener = this
        LZAuthenticationManager.verifyStateListener = listener
        Logz.tag("LZAuthenticationEntry").i("startThirdPartyVerify: userId: $userId")
        LZAuthenticationManager.fetchVerifyState(listener = object : IVerifyStateListener {
            override fun onState(result: LZAuthenticationResult) {
                when (result.state) {
                    0 -> EntryAuthActivity.start(context)
                    1 -> LZAuthenticationManager.execVerifyStateCallback(result)
                    2 -> {
                        LZAuthenticationManager.isVerifying = true
                        // A null identity leaves whatever identity the manager already holds, and
                        // the activity is launched anyway.
                        result.identity?.let { LZAuthenticationManager.identity = it }
                        AliPayAuthActivity.launch(context)
                    }
                    3 -> EntryAuthActivity.start(context)
                }
            }
        })
    }

    /**
     * Only the listener is replaced here. userId and businessId stay as the last entry method set
     * them.
     */
    override fun fetchBusinessVerifyState(listener: IVerifyStateListener) {
        Logz.tag("LZAuthenticationEntry").i("fetchSecondaryVerifyState")
        if (isManagerMissing()) return
        LZAuthenticationManager.verifyStateListener = listener
        // With no auth token and no abort recorded, the caller receives the fixed
        // LZAuthenticationResult(0, null, -1, "") and no fetch is made. Otherwise the state is
        // re-queried with the manager's verifyingInt and token.
        if (LZAuthenticationManager.authToken.isEmpty() && !LZAuthenticationManager.isAborted) {
            LZAuthenticationManager.execVerifyStateCallback(
                LZAuthenticationResult(0, null, -1, ""))
        } else {
            LZAuthenticationManager.fetchVerifyState(
                LZAuthenticationManager.verifyingInt,
                LZAuthenticationManager.authToken,
                object : IVerifyStateListener {
                    override fun onState(result: LZAuthenticationResult) {
                        LZAuthenticationManager.execVerifyStateCallback(result)
                    }
                })
        }
    }

    /**
     * This skips the state fetch entirely. It builds the identity with idType 1, the same type
     * that verify's state-2 branch requires before prefilling, and sets isVerifying so the end of
     * the flow uses the token path.
     */
    override fun faceIdentityVerify(context: Context?, userId: Long, name: String, iDNumber: String, transactionId: String, listener: IVerifyStateListener) {
        if (context == null) return
        if (isManagerMissing()) return
        Logz.tag("LZAuthenticationEntry").i("startThirdPartyVerifyWithIdentity: userId: $userId")
        LZAuthenticationManager.userId = userId
        LZAuthenticationManager.serverCookie = transactionId
        LZAuthenticationManager.endAuthProcessListener = this
        LZAuthenticationManager.verifyStateListener = listener
        LZAuthenticationManager.isVerifying = true
        LZAuthenticationManager.identity = StructVERIdentity(name, 1, iDNumber)
        AliPayAuthActivity.launch(context)
    }

    /**
     * There are three outcomes. An abort delivers the fixed placeholder result. A flow that was
     * verifying checks the auth token again, as fetchBusinessVerifyState does. Any other flow
     * fetches fresh state and attaches the stored transaction id.
     */
    override fun onEndAuthProcess(isAbortProcess: Boolean) {
        if (isAbortProcess) {
            LZAuthenticationManager.execVerifyStateCallback(
                LZAuthenticationResult(0, null, -1, ""))
        } else {
            if (LZAuthenticationManager.isVerifying) {
                if (LZAuthenticationManager.authToken.isEmpty() && !LZAuthenticationManager.isAborted) {
                    LZAuthenticationManager.execVerifyStateCallback(
                        LZAuthenticationResult(0, null, -1, ""))
                } else {
                    // This passes the literal 1 where fetchBusinessVerifyState passes
                    // verifyingInt.
                    LZAuthenticationManager.fetchVerifyState(
                        1,
                        LZAuthenticationManager.authToken,
                        object : IVerifyStateListener {
                            override fun onState(result: LZAuthenticationResult) {
                                LZAuthenticationManager.execVerifyStateCallback(result)
                            }
                        })
                }
            } else {
                // This goes through this class's fetchVerifyState, so it returns silently if no
                // header provider is set.
                fetchVerifyState(object : IVerifyStateListener {
                    override fun onState(result: LZAuthenticationResult) {
                        result.transactionId = LZAuthenticationManager.serverCookie
                        LZAuthenticationManager.execVerifyStateCallback(result)
                    }
                })
            }
        }
        // This runs after each branch has started its work, so the fetch callbacks still deliver
        // through execVerifyStateCallback. This object stays detached until the next entry method
        // registers it again.
        LZAuthenticationManager.endAuthProcessListener = null
    }

    override fun fetchBusinessVerifyResult(businessId: Int, listener: IBusinessVerifyStateListener) {
        Logz.tag("LZAuthenticationEntry").i("fetchBusinessVerifyState: businessId: $businessId")
        if (isManagerMissing()) return
        LZAuthenticationManager.fetchBusinessVerifyState(businessId, listener)
    }

    /**
     * Checks only the header provider; setUp's Context initialisation is not checked.
     */
    private fun isManagerMissing(): Boolean {
        return LZAuthenticationManager.headerProvider == null
    }

    companion object {
        /**
         * Calls getInstance to get the shared object. Constructing LZAuthentication directly gives
         * a separate object that still shares the same static manager state.
         */
        @JvmStatic fun getInstance(): LZAuthentication = InstanceHolder.authentication
    }

    /**
     * The nested object is initialised on first access to getInstance. The JVM's class
     * initialisation makes that creation happen once, even across threads.
     */
    private object InstanceHolder {
        val authentication = LZAuthentication()
    }
}
