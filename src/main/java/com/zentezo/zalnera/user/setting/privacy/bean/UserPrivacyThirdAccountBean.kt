/*
 * Immutable ItemBean for one third-party account; every field is nullable, and authState defaults
 * to 0.
 */
package com.zentezo.zalnera.user.setting.privacy.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class UserPrivacyThirdAccountBean(
    val accountType: Int?,
    val accountIcon: String?,
    val accountName: String?,
    val accountStatus: String?,
    val authState: Int? = 0
) : ItemBean
