/*
 * Loads a user's VIP privilege switches and reports which switch failed to update. A screen
 * observes the two LiveData getters, calls requestUserVipPrivilegeSwitch to fill the list, and
 * calls updateUserVipPrivilegeSwitch for a changed switch. Both methods pass a repository call to
 * the base class's fetch with success and error callbacks.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.user.setting.main.bean.StructLZPPVipPrivilegeSwitch
import com.zentezo.zalnera.user.setting.main.mvvm.repository.UserVipPrivilegeSwitchRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class UserVipPrivilegeSwitchViewModel : BaseV2ViewModel() {

    private val repository: UserVipPrivilegeSwitchRepository = UserVipPrivilegeSwitchRepository()

    /**
     * Set only when a load returns rcode 0, so a failed load keeps the previous list.
     */
    private val privilegeSwitchesLiveData: MutableLiveData<List<StructLZPPVipPrivilegeSwitch>> = MutableLiveData()

    /**
     * Holds the switchType of the switch whose update failed, from either a nonzero rcode or the
     * error callback.
     */
    private val updateErrorLiveData: MutableLiveData<Int> = MutableLiveData()

    fun getUserVipPrivilegeSwitchLiveData(): LiveData<List<StructLZPPVipPrivilegeSwitch>> {
        return privilegeSwitchesLiveData
    }

    fun getUpdatePrivilegeSwitchErrorLiveData(): LiveData<Int> {
        return updateErrorLiveData
    }

    /**
     * 获取用户vip权限开关
     */
    fun requestUserVipPrivilegeSwitch() {
        // A nonzero rcode is dropped without a log; only the error callback logs.
        fetch(repository.getVipPrivilegeSwitch(), success = {
            if (it.rcode == 0) {
                privilegeSwitchesLiveData.value = StructLZPPVipPrivilegeSwitch.from(it.switchesList)
            }
        }, error = {
            Logz.e("getUserVipPrivilegeSwitch：获取vip权限开关失败")
        })
    }

    /**
     * 更新用户vip权限开关
     */
    fun updateUserVipPrivilegeSwitch(privilegeSwitch: StructLZPPVipPrivilegeSwitch) {
        // For rcode 3 with a prompt, this shows a dialog whose first callback reports 1 and second
        // reports 0, then logs the exposure event. Any other response with a prompt shows a plain
        // prompt.
        fetch(repository.updateVipPrivilegeSwitch(privilegeSwitch), success = {
            if (3 == it.rcode && it.hasPrompt()) {
                PromptUtil.getInstance().showPromptDialog(it.prompt, {
                    CobubEventUtils.reportNobleOpenToast(1)
                }, {
                    CobubEventUtils.reportNobleOpenToast(0)
                })
                //贵族开通弹框曝光
                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_MY_NOBLE_OPEN_TOAST_EXPOSURE")
            } else if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
                Logz.d("updateUserVipPrivilegeSwitch hasPrompt = true")
            }
            if (it.rcode != 0) {
                // This check runs after the prompt handling, so rcode 3 both shows the dialog and
                // publishes the switchType.
                updateErrorLiveData.value = privilegeSwitch.switchType
            }
        }, error = {
            updateErrorLiveData.value = privilegeSwitch.switchType
        })
    }
}
