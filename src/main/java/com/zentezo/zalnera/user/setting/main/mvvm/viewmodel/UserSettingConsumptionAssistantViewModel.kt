/*
 * Keeps a user's consumption-limit settings in LiveData and writes changes to them through the
 * repository. requestConsumeLimitInfo loads the current settings. The three update methods each
 * copy the loaded value with one field changed and hand it to operateConsumeLimit, which sends it
 * and publishes it only when the response code is 0. The operating flag rejects further writes
 * until onComplete clears it. A successful amount change also emits a one-shot event carrying the
 * new amount.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.setting.main.bean.UserSettingConsumeLimitInfoBean
import com.zentezo.zalnera.user.setting.main.mvvm.repository.UserSettingConsumptionAssistantRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.SingleLiveData

class UserSettingConsumptionAssistantViewModel : BaseV2ViewModel() {

    companion object

    private val repositoryLazy = lazy {
        MethodTracer.i(33535)
        val repository = UserSettingConsumptionAssistantRepository()
        MethodTracer.o(33535)
        repository
    }

    private val repository by repositoryLazy

    private val consumeLimitInfo = MutableLiveData<UserSettingConsumeLimitInfoBean>()
    private val amountUpdateSuccess = SingleLiveData<Long>()
    private val operating = MutableLiveData(false)

    /**
     * Switches are sent as 1 or 0 along with the amount. onSuccess runs only after
     * consumeLimitInfo already holds the new value.
     */
    private fun operateConsumeLimit(info: UserSettingConsumeLimitInfoBean, onSuccess: (() -> Unit)? = null) {
        MethodTracer.i(33562)
        // A call made while a write is in flight is discarded, not queued, so that change is lost.
        if (operating.value == true) {
            MethodTracer.o(33562)
            return
        }
        operating.value = true
        idlFetch(onRequest = {
            MethodTracer.i(33537)
            val response = repository.setUserConsumeLimit(
                if (info.remindSwitch) 1 else 0,
                if (info.limitSwitch) 1 else 0,
                info.userLimitCoinAmount
            )
            MethodTracer.o(33537)
            response
        }, onResponse = {
            MethodTracer.i(33541)
            if (it.code == 0) {
                // On a non-zero code the LiveData is left untouched, so observers keep seeing the
                // last confirmed settings.
                consumeLimitInfo.value = info
                onSuccess?.invoke()
            }
            MethodTracer.o(33541)
        }, onComplete = {
            MethodTracer.i(33544)
            operating.value = false
            MethodTracer.o(33544)
        })

        MethodTracer.o(33562)
    }

    fun getAmountUpdateSuccessEvent(): LiveData<Long> {
        return amountUpdateSuccess
    }

    fun getConsumeLimitInfoLiveData(): LiveData<UserSettingConsumeLimitInfoBean> {
        return consumeLimitInfo
    }

    fun isOperatingLiveData(): LiveData<Boolean> {
        return operating
    }

    fun requestConsumeLimitInfo() {
        MethodTracer.i(33558)
        idlFetch(onRequest = {
            MethodTracer.i(33548)
            val response = repository.getUserConsumeLimitInfo2()
            MethodTracer.o(33548)
            response
        }, onResponse = {
            MethodTracer.i(33552)
            if (it.code == 0 && it.data != null) {
                // A non-zero code or null data leaves any earlier value in place.
                consumeLimitInfo.value = UserSettingConsumeLimitInfoBean.from(it.data!!)
            }
            MethodTracer.o(33552)
        })
        MethodTracer.o(33558)
    }

    fun updateLimitAmount(amount: Long) {
        MethodTracer.i(33561)
        // Before a successful requestConsumeLimitInfo the value is null, so this method does
        // nothing.
        consumeLimitInfo.value?.let {
            operateConsumeLimit(it.copy(userLimitCoinAmount = amount)) {
                MethodTracer.i(33555)
                // Emitted only on success, so the event never reports an amount the server
                // rejected.
                amountUpdateSuccess.value = amount
                MethodTracer.o(33555)
            }
        }
        MethodTracer.o(33561)
    }

    fun updateLimitSwitch(enable: Boolean) {
        MethodTracer.i(33560)
        consumeLimitInfo.value?.let {
            // For example, with remind off and limit on at 500, updateLimitSwitch(false) sends 0,
            // 0 and amount 0.
            operateConsumeLimit(
                it.copy(
                    limitSwitch = enable,
                    // the amount is cleared once both switches are off
                    userLimitCoinAmount = if (enable.not() && it.remindSwitch.not()) {
                        0L
                    } else {
                        it.userLimitCoinAmount
                    }
                )
            )
        }
        MethodTracer.o(33560)
    }

    fun updateRemindSwitch(enable: Boolean) {
        MethodTracer.i(33559)
        consumeLimitInfo.value?.let {
            // For example, with limit off, updateRemindSwitch(true) keeps the stored amount, while
            // updateRemindSwitch(false) sends amount 0.
            operateConsumeLimit(
                it.copy(
                    remindSwitch = enable,
                    // the amount is cleared once both switches are off
                    userLimitCoinAmount = if (enable.not() && it.limitSwitch.not()) {
                        0L
                    } else {
                        it.userLimitCoinAmount
                    }
                )
            )
        }
        MethodTracer.o(33559)
    }

}
