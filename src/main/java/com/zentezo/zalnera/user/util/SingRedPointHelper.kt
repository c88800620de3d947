package com.zentezo.zalnera.user.util

import com.zentezo.zalnera.user.profile.disk.datastore.UserProfileDataStoreServiceProvider

/**
 * Whether the red point of the sing tab on a user's own home page was already shown and cleared
 * (it shows once per user). Written from its callers (the home pages' updateSingTabSeat).
 */
object SingRedPointHelper {

    private const val KEY_SING_RED_POINT_SHOWN = "_key_user_profile_sing_red_point_shown"

    private val store get() = UserProfileDataStoreServiceProvider.userProfileStore

    fun isShown(userId: Long): Boolean = store.getBoolean("$userId$KEY_SING_RED_POINT_SHOWN", false)

    fun setShown(userId: Long) {
        store.putBoolean("$userId$KEY_SING_RED_POINT_SHOWN", true)
    }
}
