/*
 * Keeps a per-account "relation more tip shown" flag in a lazily created key-value store named
 * "user_profile_data_store". get() returns one lazily built provider, and the store is a separate
 * lazy value on the companion that other code in the module can reach. The writer and the reader
 * build the same key, so any change to it must be made in both places.
 */
package com.zentezo.zalnera.user.profile.disk.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.utils.LoginUserInfoUtil

class UserProfileDataStoreServiceProvider {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to get() share a single
         * instance.
         */
        private val instanceLazy = lazy { UserProfileDataStoreServiceProvider() }

        private val instance by instanceLazy

        @JvmStatic
        fun get(): UserProfileDataStoreServiceProvider {
            MethodTracer.i(31655)
            val result = instance
            MethodTracer.o(31655)
            return result
        }

        private val userProfileStoreLazy =
            lazy { BaseDataStoreImpl("user_profile_data_store") }

        internal val userProfileStore by userProfileStoreLazy

        private const val KEY_USER_PROFILE_RELATION_MORE_TIP =
            "_key_user_profile_relation_more_tip"
    }

    fun markRelationMoreTipShown() {
        MethodTracer.i(31658)
        // The key is prefixed with the logged-in user's id from LoginUserInfoUtil.getUserId(), so each
        // account keeps its own shown flag on a shared device.
        userProfileStore.putBoolean(
            "${LoginUserInfoUtil.getUserId()}${KEY_USER_PROFILE_RELATION_MORE_TIP}",
            true
        )
        MethodTracer.o(31658)
    }

    fun hasShownRelationMoreTip(): Boolean {
        MethodTracer.i(31659)
        // Defaults to false, so this stays false for a user id until markRelationMoreTipShown runs
        // under that id.
        val result = userProfileStore.getBoolean(
            "${LoginUserInfoUtil.getUserId()}${KEY_USER_PROFILE_RELATION_MORE_TIP}",
            false
        )
        MethodTracer.o(31659)
        return result
    }
}
