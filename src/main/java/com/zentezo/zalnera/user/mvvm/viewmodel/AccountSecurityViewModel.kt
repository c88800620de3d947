/*
 * Fetches the account and security menu from a remote service, turns each entry into a display
 * item and publishes the list through LiveData. When any entry has action type 1, it then asks the
 * shared authentication instance for the verification state and posts that state to a second
 * LiveData, so observers get the state separately from the list.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.dordalio.protocol.common.request.RequestAccountSecurityMenu
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.lzlogan.Logz
import com.zalnera.idl.getIDLConfig

class AccountSecurityViewModel : BaseV2ViewModel() {
    companion object {
        private const val TAG = "AccountSecurityViewModel"
    }

    /**
     * Created on first use and configured once, so every later request reuses the same client.
     */
    private val serverClient by lazy {
        CommonServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val listLiveData = MutableLiveData<List<AccountSecurityItem>>()
    private val authStateLiveData = MutableLiveData<Int>()

    fun getListLiveData(): LiveData<List<AccountSecurityItem>> = listLiveData

    fun requestList() {
        idlFetch(
            { serverClient.accountSecurityMenu(RequestAccountSecurityMenu()) },
            { res ->
                val itemList = arrayListOf<AccountSecurityItem>()
                // A single flag means the state is queried at most once per response, even when
                // several entries have action type 1.
                var needAuth = false
                res.data?.personalAccountAndSecurityMenus?.forEach {
                    // an entry with action type 1 needs the current verification state
                    if (it.actionType == 1) {
                        needAuth = true
                    }
                    itemList.add(AccountSecurityItem.parseFrom(it))
                }
                // Missing menu data still publishes an empty list, which clears any earlier items.
                listLiveData.value = itemList
                if (needAuth) {
                    getAuthState()
                }
                Logz.tag(TAG).d("requestList result. code = ${res.code} msg = ${res.msg}")
            }
        )
    }

    fun getAuthState() {
        PPAuthentication.getInstance().queryVerifyState(object : IVerifyStateListener {
            override fun onState(result: LZAuthenticationResult) {
                // postValue lets this callback run on any thread.
                authStateLiveData.postValue(result.state)
            }
        })
    }

    fun getAuthStateLiveData(): LiveData<Int> = authStateLiveData

}
