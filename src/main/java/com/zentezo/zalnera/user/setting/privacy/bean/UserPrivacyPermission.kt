/*
 * Privacy-setting permission groups for storage, microphone and camera, each with a name resource
 * and a type code used as the key into UserPrivacyPermissionSetManager.ALL_PERMISSIONS_GROUP.
 * Title strings come from resource ids that the manager derives for each constant. Open state is
 * not stored: each call passes the group's permission list to LzPermission.hasPermissions with the
 * application context.
 */
package com.zentezo.zalnera.user.setting.privacy.bean

import android.content.Context
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.manager.UserPrivacyPermissionSetManager
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 权限模块
 */
enum class UserPrivacyPermission(var nameRes: Int,val type:Int) {
    STORAGE(R.string.user_privacy_permission_set_storage, 1),
    //麦克风
    MICROPHONE(R.string.user_privacy_permission_set_microphone, 2),
    //相机
    CAMERA(R.string.user_privacy_permission_set_camera, 3);


    fun getRuleTitle(context: Context): String {
        // The run block puts the manager in scope, so its member extension getRuleTitleResId can
        // be called on this constant.
        return context.getString(UserPrivacyPermissionSetManager.run { this@UserPrivacyPermission.getRuleTitleResId() })
    }

    fun getTitle(context: Context): String {
        return context.getString(UserPrivacyPermissionSetManager.run { this@UserPrivacyPermission.getTitleResId() })
    }

    /**
     * This calls isOpen, so the label reflects the current permission check rather than any stored
     * state.
     */
    fun getStateActionName(context:Context):String{
        return if(isOpen()){
            context.getString(R.string.user_privacy_permission_set_permission_opened)
        }else{
            context.getString(R.string.user_privacy_permission_set_permission_to_setting)
        }
    }

    private fun permissions(): List<String> {
        return UserPrivacyPermissionSetManager.ALL_PERMISSIONS_GROUP[type]
    }

    open fun checkPermission(): Boolean {
        return checkPermission(permissions())
    }

    open fun checkPermission(permissions: List<String>): Boolean {
        val context = ApplicationContext.getAppContext()
        return LzPermission.hasPermissions(context, *permissions.toTypedArray())
    }

    open fun isOpen(): Boolean {
        return checkPermission()
    }
}
