/*
 * Loads the account and security menu and turns each entry into a list item that is exposed
 * through read-only LiveData. If the menu contains the real-name entry, it then queries the
 * verification state, which arrives in a second LiveData. The phone-binding subtitle depends on a
 * state that is already stored, so it is filled only when an earlier query has answered.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.dordalio.protocol.common.request.RequestAccountSecurityMenu
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.base.ext.getString
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * # 账号与安全
 */
class AccountSecurityViewModel : BaseV2ViewModel() {

    private val listData = MutableLiveData<List<AccountSecurityItem>>()
    val listLiveData: LiveData<List<AccountSecurityItem>>
        get() = listData

    /**
     * Stays null until a verification query answers. While it is null, the phone-binding subtitle
     * is null.
     */
    private val authStateData = MutableLiveData<Int?>()
    val authStateLiveData: LiveData<Int?>
        get() = authStateData

    private val serverClientLazy = lazy {
        CommonServiceClient().also { it.setConfig(getIDLConfig()) }
    }

    private val serverClient by serverClientLazy

    /**
     * 获取绑定手机号的副标题
     */
    private fun getBindPhoneSubTitle(): String? {
        // With no known state there is no subtitle. For example, on the first requestList, which
        // runs before any state query, the phone item gets a null subtitle.
        authStateData.value ?: return null
        return if (!UserAuthOperator.get().isBindPhone()) {
            getString(R.string.user_setting_for_binding)
        } else {
            getString(R.string.user_setting_for_rebind_phone)
        }
    }

    /**
     * 获取实名认证状态
     */
    fun getAuthState() {
        PPAuthentication.getInstance().queryVerifyState(object : IVerifyStateListener {
            override fun onState(result: LZAuthenticationResult) {
                // postValue can be called from any thread. The state is set asynchronously, so
                // observers see it later.
                authStateData.postValue(result.state)
            }
        })

    }

    /**
     * 请求列表
     */
    fun requestList() {
        idlFetch({
            serverClient.accountSecurityMenu(RequestAccountSecurityMenu())
        }, { response ->
            val list = mutableListOf<AccountSecurityItem>()
            // Set only when a real-name entry appears, so the state query runs after the list is
            // published.
            var needOutData = false
            response.data?.personalAccountAndSecurityMenus?.let { menus ->
                menus.forEach { menu ->
                    // 1：实名认证，6：绑定手机号
                    when (menu.actionType) {
                        1 -> {
                            needOutData = true
                            list.add(AccountSecurityItem.parseFrom(menu, response.data?.userBindPhone))
                        }
                        6 -> {
                            val item = AccountSecurityItem.parseFrom(menu, response.data?.userBindPhone)
                            // Reads the state stored so far, not the state from the query that
                            // this response may start.
                            item.subTitle = getBindPhoneSubTitle()
                            list.add(item)
                        }
                        else -> {
                            list.add(AccountSecurityItem.parseFrom(menu))
                        }
                    }
                }
            }
            // A response with no data or no menus still publishes an empty list.
            listData.value = list
            if (needOutData) {
                getAuthState()
            }
            Logz.tag("AccountSecurityViewModel").d("requestList result. code = ${response.code} msg = ${response.msg}")
        })

    }

}
