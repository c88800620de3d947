/*
 * Holds the recently entered rooms as a nullable, mutable list that starts null; @Keep stops
 * shrinkers from removing or renaming it.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.compose.uistate

import androidx.annotation.Keep

import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean

@Keep
data class UserPrivacyRecentlyEnterRoomListUIState(
    var enterRooms: MutableList<UserPrivacyRecentlyEnterRoomBean>? = null
)
