/*
 * Loads the home screen's accompany order configuration from a remote service, keyed by the
 * selected gender, and publishes the parsed parts through separate LiveData streams. A successful
 * getAccompanyOrderConfig fills the order config and skill list, may fill the guide config, and
 * stores a match config that getDailyMatchDialogInfo returns. It also writes the server time into
 * AccompanyOrderManager. updateGender reloads only on a real change, and skips the first change
 * after construction or resetFirstLoad. startDiscountCountDown runs a coroutine that ticks once
 * per second, and a result without a positive server time cancels it.
 */
package com.zalnera.accompanyorder.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.cashier.utils.toJson
import com.dordalio.protocol.social.request.RequestAccompanyOrderConfig
import com.dordalio.protocol.social.response.ResponseAccompanyOrderConfig
import com.dordalio.protocol.social.service.AccompanyOrderServiceClient
import com.zalnera.accompanyorder.bean.AccompanyGuideConfig
import com.zalnera.accompanyorder.bean.AccompanyOrderConfig
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.bean.HomeAccompanyMatchConfig
import com.zalnera.accompanyorder.manager.AccompanyOrderManager
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeAccompanyOnlineViewModel : BaseV2ViewModel() {

    /**
     * Only the latest countdown is kept, because starting a new one cancels the previous job.
     */
    private var countDownJob: Job? = null
    /**
     * The client is built on first access and configured with getIDLConfig only once.
     */
    private val orderServiceLazy = lazy { AccompanyOrderServiceClient().apply { setConfig(getIDLConfig()) } }
    private val accompanyOrderConfigData = MutableLiveData<AccompanyOrderConfig>()
    private val accompanyUserSkillData = MutableLiveData<List<AccompanyOrderUserSkill>>()
    private val guideConfigData = MutableLiveData<AccompanyGuideConfig>()
    private val refreshData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The request sends this value, which stays null until updateGender is first called.
     */
    private var genderData: MutableLiveData<Int> = MutableLiveData()
    private var dailyMatchConfig: HomeAccompanyMatchConfig? = null
    /**
     * While this is true, the next gender change is stored without fetching.
     */
    private var firstLoad = true
    private val orderService: AccompanyOrderServiceClient get() = orderServiceLazy.value

    fun getAccompanyOrderConfig() {
        Logz.tag("accompany_home").d("getAccompanyOrderConfig gender=${genderData.value}")
        idlFetch({
            orderService.accompanyOrderConfig(RequestAccompanyOrderConfig(genderData.value))
        }, {
            val data: ResponseAccompanyOrderConfig? = it.data
            // Each missing response field becomes 0, so this config is built even when data is
            // null.
            dailyMatchConfig = HomeAccompanyMatchConfig(
                    data?.boxCoin ?: 0,
                    data?.newUserBoxCoin ?: 0,
                    data?.newUserBoxTime ?: 0,
                    data?.boxTime ?: 0,
                    data?.boxBizId ?: 0,
                    data?.showBoxCount ?: 0,
                    data?.newUserBoxCountDown ?: 0
            )
            PPLogUtil.logTagged("accompany_home", "HomeAccompanyMatchConfig = ${dailyMatchConfig?.toJson()}")
            val model = AccompanyOrderConfig.parseFrom(data)
            accompanyOrderConfigData.value = model
            val skillList = AccompanyOrderConfig.parseSkillList(data?.tabs)
            accompanyUserSkillData.value = skillList
            val serverTime: Long? = data?.newUserTime
            // A missing newUserTime is stored as 0.
            AccompanyOrderManager.timeStamp = serverTime ?: 0
            val guideConfig = AccompanyOrderConfig.parseGuideConfig(data?.guideConfigJson)
            // The guide config is published only for a non-null, non-empty image list; otherwise
            // observers keep the previous value.
            if (guideConfig.guideImgList?.isEmpty() == false) {
                guideConfigData.value = guideConfig
            }
            // A null or non-positive server time stops any running countdown.
            if ((serverTime ?: 0) <= 0) {
                countDownJob?.cancel()
            }
            PPLogUtil.logTagged("accompany_home", "getAccompanyOrderConfig success. code = ${it.code}, skillTags size = ${data?.tabs?.size}")
            // Non-empty tabs signal observers of refreshData; otherwise refreshCompleteNotify, if
            // set, is called with null.
            if (!data?.tabs.isNullOrEmpty()) {
                refreshData.value = true
            } else {
                refreshCompleteNotify?.invoke(null)
            }
        }, {
            // Only the order config is cleared on error; the other streams keep their last values.
            accompanyOrderConfigData.value = null
            Logz.tag("accompany_home").e("getAccompanyOrderConfig error. code = ${it.errCode}, msg = ${it.errMessage}")
        })
    }

    fun startDiscountCountDown(countDownTime: Long, invoke: (time: Long, timeList: Array<String>) -> Unit) {
        // Integer division truncates to whole seconds, so a target 65,500 ms ahead gives 65. At
        // zero or below, nothing is reported and any running job is left alone.
        val timeDiff = (countDownTime - LaunchTimer.getCurrentServerTime()) / 1000
        if (timeDiff <= 0) {
            return
        }
        // The full value is reported at once. With timeDiff 3, calls follow with 3, then 2, 1 and
        // 0 at one-second intervals.
        invoke(timeDiff, getCountDownTime(timeDiff))
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch(Dispatchers.IO) {
            var time = timeDiff
            // Tick once per second, reporting the remaining seconds on the main thread
            while (time > 0) {
                time--
                delay(1000L)
                withContext(Dispatchers.Main) {
                    invoke(time, getCountDownTime(time))
                }
            }
        }
    }

    private fun getCountDownTime(time: Long): Array<String> {
        return TimeTransUtils.formatCountDownTime(time)
    }


    fun getAccompanyOrderConfigLiveData(): LiveData<AccompanyOrderConfig> = accompanyOrderConfigData
    fun getAccompanyUserSkillLiveData(): LiveData<List<AccompanyOrderUserSkill>> {
        return accompanyUserSkillData
    }

    fun getGuideConfigLiveData(): LiveData<AccompanyGuideConfig> {
        return guideConfigData
    }

    fun getRefreshLiveData(): LiveData<Boolean> = refreshData

    fun getGenderLiveData(): LiveData<Int> = genderData

    fun updateGender(gender: Int) {
        val oldGender = genderData.value
        // A repeated gender is ignored, but the first value is always accepted.
        if (oldGender == null || gender != oldGender) {
            genderData.value = gender
            if (firstLoad) {
                firstLoad = false
            }else{
                getAccompanyOrderConfig()
            }
        }
    }

    fun resetFirstLoad(){
        firstLoad = true
    }

    /**
     * Called only from a successful config load whose response has no tabs.
     */
    var refreshCompleteNotify: ((startTime: Long?) -> Unit)? = null

    fun getDailyMatchDialogInfo(): HomeAccompanyMatchConfig? = dailyMatchConfig
}
