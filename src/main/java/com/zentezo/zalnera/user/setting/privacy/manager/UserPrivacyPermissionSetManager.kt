/*
 * Maps each privacy permission on the settings screen to its Android permission strings, its
 * title, rule-title and icon string resources, and a usage-rules page URL. Each table is built
 * lazily on first read and reached through a private getter that brackets the cached value with
 * MethodTracer calls. The grouped map reads the three single-permission getters while it is being
 * built. Callers read ALL_PERMISSIONS_GROUP or getAllPriPermission for the data and use the
 * extension functions to render each entry.
 */
package com.zentezo.zalnera.user.setting.privacy.manager

import android.Manifest
import android.util.SparseArray
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermission
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermission.CAMERA
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermission.MICROPHONE
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermission.STORAGE

class UserPrivacyPermissionSetManager {

    companion object {

        /**
         * 请求录音权限时使用
         */
        private val microphonePermissionLazy = lazy {
            // Runs once, on the first read of MICROPHONE_PERMISSION; lazy synchronizes by default,
            // so concurrent first reads still build a single list.
            MethodTracer.i(33830)
            val temp = listOf(Manifest.permission.RECORD_AUDIO)
            MethodTracer.o(33830)
            temp
        }

        /**
         * The getter returns the same cached list on every call; its tracer pair runs on each
         * access, while the lazy body's pair runs only once.
         */
        private val MICROPHONE_PERMISSION: List<String>
            get() {
                MethodTracer.i(33834)
                val value = microphonePermissionLazy.value
                MethodTracer.o(33834)
                return value
            }

        /**
         * 请求摄像头使用权限时使用
         */
        private val cameraPermissionLazy = lazy {
            MethodTracer.i(33828)
            val temp = listOf(Manifest.permission.CAMERA)
            MethodTracer.o(33828)
            temp
        }

        private val CAMERA_PERMISSION: List<String>
            get() {
                MethodTracer.i(33835)
                val value = cameraPermissionLazy.value
                MethodTracer.o(33835)
                return value
            }

        /**
         * 请求读写存储权限时使用
         */
        private val storagePermissionLazy = lazy {
            MethodTracer.i(33832)
            // Storage needs two Android permissions, so its entry in the grouped map is a
            // two-element list, unlike camera and microphone.
            val temp = listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            MethodTracer.o(33832)
            temp
        }

        private val STORAGE_PERMISSION: List<String>
            get() {
                MethodTracer.i(33836)
                val value = storagePermissionLazy.value
                MethodTracer.o(33836)
                return value
            }

        private val allPermissionsGroupLazy = lazy {
            MethodTracer.i(33824)
            // Keyed by each permission's type; SparseArray.put replaces an existing key, so two
            // permissions sharing a type would keep only the last one put.
            val temp: SparseArray<List<String>> = SparseArray()
            // Reading these getters forces the single-permission lazies, so the first read of
            // ALL_PERMISSIONS_GROUP sets up all four lazies.
            temp.put(MICROPHONE.type, MICROPHONE_PERMISSION)
            temp.put(CAMERA.type, CAMERA_PERMISSION)
            temp.put(STORAGE.type, STORAGE_PERMISSION)
            MethodTracer.o(33824)
            temp
        }

        /**
         * Returns the shared mutable SparseArray, so a put or remove by any caller is seen by
         * every later reader.
         */
        val ALL_PERMISSIONS_GROUP: SparseArray<List<String>>
            get() {
                MethodTracer.i(33837)
                val value = allPermissionsGroupLazy.value
                MethodTracer.o(33837)
                return value
            }

        private val allPrivacyPermissionsLazy = lazy {
            MethodTracer.i(33826)
            // This order, storage, microphone, camera, is the order that callers of
            // getAllPriPermission receive.
            val list = mutableListOf(
                STORAGE,
                MICROPHONE,
                CAMERA
            )
            MethodTracer.o(33826)
            list
        }

        private val ALL_PRIVACY_PERMISSIONS: MutableList<UserPrivacyPermission>
            get() {
                MethodTracer.i(33838)
                val value = allPrivacyPermissionsLazy.value
                MethodTracer.o(33838)
                return value
            }

        @JvmStatic
        fun getAllPriPermission(): MutableList<UserPrivacyPermission> {
            // Returns the one cached MutableList and not a copy, so a caller that adds or removes
            // items changes it for every later call.
            MethodTracer.i(33839)
            val list = ALL_PRIVACY_PERMISSIONS
            MethodTracer.o(33839)
            return list
        }

        fun UserPrivacyPermission.getTitleResId(): Int {
            MethodTracer.i(33840)
            // A when used as a value with no else must cover every UserPrivacyPermission value, so
            // adding a new value stops compilation here and in the three functions below until a
            // branch is added.
            val resId = when (this) {
                CAMERA -> R.string.user_privacy_permission_set_camera_title
                MICROPHONE -> R.string.user_privacy_microphone_title
                STORAGE -> R.string.user_privacy_permission_set_storage_title
            }
            MethodTracer.o(33840)
            return resId
        }

        fun UserPrivacyPermission.getRuleTitleResId(): Int {
            MethodTracer.i(33841)
            val resId = when (this) {
                CAMERA -> R.string.user_privacy_permission_set_camera_rule_title
                MICROPHONE -> R.string.user_privacy_permission_set_microphone_rule_title
                STORAGE -> R.string.user_privacy_permission_set_storage_rule_title
            }
            MethodTracer.o(33841)
            return resId
        }

        fun UserPrivacyPermission.getIconResId(): Int {
            MethodTracer.i(33842)
            // Every branch yields an R.string id, so the result is resolved as a string resource.
            val resId = when (this) {
                CAMERA -> R.string.user_privacy_permission_set_icon_camera
                MICROPHONE -> R.string.user_privacy_permission_set_icon_microphone
                STORAGE -> R.string.user_privacy_permission_set_icon_storage
            }
            MethodTracer.o(33842)
            return resId
        }

        fun UserPrivacyPermission.getPermissionDescUrl(): String {
            MethodTracer.i(33843)
            // Each permission maps to its own static rules page on one host; only the file-name
            // prefix differs.
            val url = when (this) {
                CAMERA -> "https://static.privacy-rules.example/static/rule/camera_permissions_usage_rules.html"
                MICROPHONE -> "https://static.privacy-rules.example/static/rule/microphone_permissions_usage_rules.html"
                STORAGE -> "https://static.privacy-rules.example/static/rule/storage_permissions_usage_rules.html"
            }
            MethodTracer.o(33843)
            return url
        }
    }
}
