/*
 * Exposes the user's privacy-permission settings as LiveData. The list is built once, on first
 * access, by wrapping each permission from the manager in a bean. A separate boolean signal is
 * posted when the privacy-permission state listener reports a change. The listener never rebuilds
 * the list itself; it only raises the signal so observers can react.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.util.PrivacyPermissionState
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermissionSetBean
import com.zentezo.zalnera.user.setting.privacy.manager.UserPrivacyPermissionSetManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

@StabilityInferred(parameters = 0)
class UserPrivacyPermissionSetViewModel : BaseV2ViewModel(),
    PrivacyPermissionState.OnPrivacyPermissionStateListener {

    /**
     * Built lazily the first time items is read, so it holds the manager's permissions as they
     * were at that moment, and later changes do not alter it here.
     */
    private val itemsLiveData: MutableLiveData<List<UserPrivacyPermissionSetBean>> by lazy {
        MethodTracer.i(33874)
        MutableLiveData<List<UserPrivacyPermissionSetBean>>().apply {
            this.value = toItemPrivacyPermissions()
        }.also {
            MethodTracer.o(33874)
        }
    }

    /**
     * Starts with no value, so observers receive nothing until a state change posts true.
     */
    private val refreshListLiveData: MutableLiveData<Boolean> by lazy {
        MethodTracer.i(33876)
        MutableLiveData<Boolean>().also {
            MethodTracer.o(33876)
        }
    }

    private fun toItemPrivacyPermissions(): List<UserPrivacyPermissionSetBean> {
        MethodTracer.i(33880)
        // One bean per permission, in the manager's order; an empty manager result gives an empty
        // list.
        val list =
            UserPrivacyPermissionSetManager.getAllPriPermission().map { UserPrivacyPermissionSetBean(it) }
        MethodTracer.o(33880)
        return list
    }

    val items: MutableLiveData<List<UserPrivacyPermissionSetBean>>
        get() {
            MethodTracer.i(33879)
            return itemsLiveData.also {
                MethodTracer.o(33879)
            }
        }

    val refreshList: MutableLiveData<Boolean>
        get() {
            MethodTracer.i(33878)
            return refreshListLiveData.also {
                MethodTracer.o(33878)
            }
        }

    override fun onPrivacyPMStateChange(result: PrivacyPermissionState.Result) {
        MethodTracer.i(33881)
        // Results that report no change are ignored, so observers see only real changes.
        if (result.isChange) {
            // postValue lets this run off the main thread; LiveData delivers the value later on
            // the main thread, and several posts before delivery collapse into the last one.
            refreshList.postValue(true)
        }
        MethodTracer.o(33881)
    }
}
