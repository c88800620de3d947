/*
 * Looks up how a phone's account can be changed and checks recharge orders for that change,
 * reporting each result through its own shared flow. getAccountChangeInfo turns the lookup result
 * into a UserPhoneRebindFindAccountBean with a verification type. checkChangeAccountData reports a
 * boolean verdict. Callers collect the exposed flows before calling these methods.
 */
package com.zalnera.login.rebindphone.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.structure.common.RechargeOrder
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.login.rebindphone.bean.UserPhoneRebindFindAccountBean
import com.zalnera.login.rebindphone.bean.UserPhoneRebindRechargeOrderInfo
import com.zalnera.login.rebindphone.mvvm.repository.UserPhoneRebindRepository
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.TextUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserPhoneRebindRechargeOrderVerifyViewModel : BaseV2ViewModel() {
    /**
     * The repository is created on first use, inside the first fetch block that runs.
     */
    private val repositoryLazy = lazy { UserPhoneRebindRepository() }
    private val repository by repositoryLazy
    /**
     * With no replay, a value emitted while nothing is collecting is dropped.
     */
    private val findAccountFlow = MutableSharedFlow<UserPhoneRebindFindAccountBean?>()
    private val rechargeFlow = MutableSharedFlow<Boolean?>()

    fun getAccountChangeInfo(phone: String? = null, brand: String? = null) {
        MethodTracer.i(28269)
        idlFetch(
            { repository.queryAccountChangeInfo(phone, brand) },
            {
                if (it.code == 0) {
                    val data = it.data

                    // When code is 0 but data is null, nothing is emitted, so collectors get no
                    // answer.
                    data?.let {
                        val findBean = UserPhoneRebindFindAccountBean()
                        findBean.simpleUser = SimpleUser.fromUser(it.userInfo)
                        // 2: verify by identity, 1: verify by recharge order, 0: no verification needed
                        if (it.userIdentity.isNotNull() && !TextUtils.isEmptyOrNull(it.userIdentity?.name) && !TextUtils.isEmptyOrNull(it.userIdentity?.idNumber)) {
                            findBean.needVerifyType = 2
                            findBean.identifyName = it.userIdentity?.name
                        } else if (it.needChargeOrder == true) {
                            findBean.needVerifyType = 1
                        } else {
                            findBean.needVerifyType = 0
                        }
                        findAccountFlow.emit(findBean)
                    }
                } else {
                    // Null means failure, the same value the third block emits.
                    findAccountFlow.emit(null)
                }
            },
            { findAccountFlow.emit(null) }
        )
        MethodTracer.o(28269)
    }

    fun checkChangeAccountData(userId: Long?, orderList: List<UserPhoneRebindRechargeOrderInfo>) {
        MethodTracer.i(28271)
        // Each entry keeps only its recharge time and merchant order number; an empty list is sent
        // as is.
        val rechargeOrderList = orderList.map {
            RechargeOrder(it.rechargeTime, it.merchantOrderNo)
        }.toList()
        idlFetch(
            { repository.checkChangeAccount(rechargeOrderList, null, userId, null) },
            { rechargeFlow.emit(it.code == 0) },
            { rechargeFlow.emit(false) }
        )
        MethodTracer.o(28271)
    }

    fun getFindAccountLiveData(): SharedFlow<UserPhoneRebindFindAccountBean?> = findAccountFlow.asSharedFlow()

    fun getRechargeLiveData(): SharedFlow<Boolean?> = rechargeFlow.asSharedFlow()
}
