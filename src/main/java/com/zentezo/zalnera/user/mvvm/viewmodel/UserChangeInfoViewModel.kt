/*
 * Sends a gender change for the logged-in user as a protobuf request and publishes the outcome
 * through a read-only LiveData. changeGender skips the call when the gender is null or unchanged.
 * A zero rcode writes the new gender to the session store and LoginUserInfoUtil, so the next call
 * compares against it.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

/**
 * 个人信息的更改
 */
class UserChangeInfoViewModel:BaseV2ViewModel() {
    companion object {
        const val CHANGE_TYPE = 1
    }

    /**
     * Emits true only for rcode 0; a nonzero rcode or a failed request emits false. A skipped call
     * emits nothing.
     */
    private val changeResultLiveData = MutableLiveData<Boolean>()

    fun getChangeResultLiveData(): LiveData<Boolean> {
        return changeResultLiveData
    }

    /**
     * 更改性别
     */
    fun changeGender(gender:Int?,modGenderSource: Int = 0){
        // For example, if the stored gender is 1 and 1 is passed, this returns with no request and
        // no emission.
        if(gender == null || gender == LoginUserInfoUtil.getGender()){
            return
        }
        fetch(
            fetchChangeGender(gender, modGenderSource),
            success = {
                changeResultLiveData.setValue(it.getRcode() == 0)
                if(it.getRcode() == 0){
                    // 更新数据库
                    LzSession.getUserHelper().setValueSync(3, gender)
                    // Runs after the session store write, so both local copies hold the new gender
                    // once success finishes.
                    LoginUserInfoUtil.setGender(gender)
                }
            },
            error = {
                changeResultLiveData.setValue(false)
            }
        )
    }

    /**
     * Returns a Deferred that completes with the filled response builder when the task's
     * asynchronous send finishes.
     */
    private fun fetchChangeGender(gender: Int,modGenderSource: Int = 0): Deferred<ZalneRaBusiness.ResponsePPChangeUserInfo.Builder> {
        val request = ZalneRaBusiness.RequestPPChangeUserInfo.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setModGenderSource(modGenderSource)
            setGender(gender)
        }
        val response = ZalneRaBusiness.ResponsePPChangeUserInfo.newBuilder()
        val task = PBCoTask(request, response)
        task.setOP(12336)
        return task.sendAsync()
    }
}
