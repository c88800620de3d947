/*
 * Exposes a third-party account list and the outcome of bind or unbind requests as LiveData for
 * the privacy settings screen. Both requests go through idlFetch with a repository call, a success
 * handler that checks the response code, and a failure handler. The list is cleared on a non-zero
 * code or a failure. The bind or unbind result is posted as true only when the code is 0.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyThirdAccountBean
import com.zentezo.zalnera.user.setting.privacy.bean.translate.UserPrivacyTranslate
import com.zentezo.zalnera.user.setting.privacy.mvvm.repository.UserPrivacyRecentlyEnterRoomRepository
import com.dordalio.protocol.user.response.ResponseGetThirdPartyAccountList
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

/**
 * 隐私设置第三方账号
 */
class UserPrivacyThirdAccountViewModel : BaseV2ViewModel() {

    /**
     * Created on first use and shared by both requests through the traced repository getter.
     */
    private val mRepository by lazy {
        UserPrivacyRecentlyEnterRoomRepository()
    }

    private val mAccountInfos by lazy {
        MutableLiveData<List<UserPrivacyThirdAccountBean>>()
    }

    /**
     * Returns the same lazily created instance on every access, so observers stay attached to one
     * object across requests.
     */
    val accountInfos: MutableLiveData<List<UserPrivacyThirdAccountBean>> get() = accountInfosLiveData()

    private fun accountInfosLiveData(): MutableLiveData<List<UserPrivacyThirdAccountBean>> {
        MethodTracer.i(33965)
        MethodTracer.o(33965)
        return mAccountInfos
    }

    private val repository: UserPrivacyRecentlyEnterRoomRepository
        get() {
            MethodTracer.i(33964)
            val repository1 = mRepository
            MethodTracer.o(33964)
            return repository1
        }

    private val operateThirdAccountResult by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Receives one Boolean per operateThirdAccount call, from either the success or the failure
     * handler.
     */
    val mOperateThirdAccountResult: MutableLiveData<Boolean>
        get() {
            MethodTracer.i(33968)
            val operateThirdAccountResultLiveData = operateThirdAccountResultLiveData()
            MethodTracer.o(33968)
            return operateThirdAccountResultLiveData
        }

    private fun operateThirdAccountResultLiveData(): MutableLiveData<Boolean> {
        MethodTracer.i(33967)
        MethodTracer.o(33967)
        return operateThirdAccountResult
    }


    /**
     * 操作绑定、解绑第三方平台
     */
    fun operateThirdAccount(accountType: Int, operate: Int, authCode: String? = null) {
        MethodTracer.i(33971)
        idlFetch(
            {
                MethodTracer.i(33940)
                // A null authCode becomes an empty string, so the repository always gets a
                // non-null value, for example when unbinding without a code.
                val bindThirdAccount = repository.bindThirdAccount(accountType, operate, authCode ?: "")
                MethodTracer.o(33940)
                bindThirdAccount
            },
            {
                MethodTracer.i(33944)
                val rcode = it.code
                // Only code 0 counts as success; any other code, such as 1, posts false.
                mOperateThirdAccountResult.value = rcode == 0
                MethodTracer.o(33944)
            },
            {
                MethodTracer.i(33947)
                // Failures also post false, so an observer gets an outcome for every request.
                mOperateThirdAccountResult.value = false
                MethodTracer.o(33947)
            }
        )
        MethodTracer.o(33971)
    }

    /**
     * 请求账号数据
     */
    fun requestAccountInfos(showLoading: Boolean = false) {
        MethodTracer.i(33969)

        // The spinner is shown only when the caller asks for it; the last handler checks the same
        // flag.
        if (showLoading) {
            showLoading("")
        }

        idlFetch(
            {
                MethodTracer.i(33950)
                val fetchThirdPartyAccountList = repository.fetchThirdPartyAccountList()
                MethodTracer.o(33950)
                fetchThirdPartyAccountList
            },
            {
                MethodTracer.i(33954)
                val rcode = it.code
                if (rcode == 0) {
                    val data: ResponseGetThirdPartyAccountList? = it.data
                    // A code of 0 with null data leaves the previous list in place, while a
                    // non-zero code or a failure replaces it with an empty list.
                    data?.let {
                        accountInfosLiveData().value = UserPrivacyTranslate.translateThirdAccount(it.thirdPartyAccountList)
                    }
                } else {
                    accountInfosLiveData().value = emptyList()
                }
                MethodTracer.o(33954)
            },
            {
                MethodTracer.i(33957)
                accountInfosLiveData().value = emptyList()
                MethodTracer.o(33957)
            },
            {
                // Stops the spinner only when this call started it, so showing and stopping stay
                // paired.
                if (showLoading) {
                    stopLoading()
                }
            }
        )
        MethodTracer.o(33969)
    }

}
