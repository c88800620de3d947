/*
 * Tracks whether each privacy permission is open across lifecycle resumes and reports which ones
 * changed. On every onResume it builds a map from permission type to isOpen(), compares it with
 * the map saved on the previous resume, saves the new map as the baseline, and always calls the
 * listener. The permission list is fetched once and reused, so each resume reads isOpen() again on
 * those same objects.
 */
package com.zentezo.zalnera.user.profile.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermission
import com.zentezo.zalnera.user.setting.privacy.manager.UserPrivacyPermissionSetManager

class PrivacyPermissionState(private val listener: OnPrivacyPermissionStateListener) :
    DefaultLifecycleObserver {

    private val allPrivacyPermissionsLazy = lazy {
        UserPrivacyPermissionSetManager.getAllPriPermission()
    }

    private val currentPMStatesLazy = lazy {
        hashMapOf<Int, Boolean>()
    }

    private fun changedPermissions(
        newStateMap: Map<Int, Boolean>,
        oldStateMap: Map<Int, Boolean>
    ): List<UserPrivacyPermission>? {
        var changePermissions: ArrayList<UserPrivacyPermission>? = null
        allPrivacyPermissions().forEach { permission ->
            if (newStateMap[permission.type].toString() != oldStateMap[permission.type].toString()) {
                if (changePermissions == null) {
                    changePermissions = arrayListOf()
                }
                changePermissions!!.add(permission)
            }
        }
        // Null, not an empty list, means nothing changed, and Result.isChange depends on that.
        return changePermissions
    }

    private fun allPrivacyPermissions() = allPrivacyPermissionsLazy.value

    private fun currentPMStates() = currentPMStatesLazy.value

    private fun buildPermissionStateMap(): Map<Int, Boolean> {
        val stateMap = hashMapOf<Int, Boolean>()
        allPrivacyPermissions().forEach { permission ->
            stateMap[permission.type] = permission.isOpen()
        }
        return stateMap
    }

    private fun checkPermissionChanges() {
        val newStateMap = buildPermissionStateMap()
        val oldStateMap = currentPMStates()
        // On the first resume there is no baseline yet, so the listener gets isChange false and
        // null permissions.
        val changePermissions = if (oldStateMap.isNotEmpty()) {
            changedPermissions(newStateMap, oldStateMap)
        } else null
        currentPMStates().clear()
        currentPMStates().putAll(newStateMap)
        listener.onPrivacyPMStateChange(
            Result(isChange = changePermissions != null, changePermissions = changePermissions)
        )
    }

    interface OnPrivacyPermissionStateListener {
        fun onPrivacyPMStateChange(result:Result)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkPermissionChanges()
    }

    data class Result(
        val isChange: Boolean,
        val changePermissions:List<UserPrivacyPermission>?
    )
}
