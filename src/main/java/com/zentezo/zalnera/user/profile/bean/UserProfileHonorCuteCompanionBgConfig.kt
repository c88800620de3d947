/*
 * Per-level background styling entry, parsed from JSON by the companion bean.
 */
package com.zentezo.zalnera.user.profile.bean

data class UserProfileHonorCuteCompanionBgConfig(
    val bgLevel: Int = 0,
    val bgUrl: String? = null,
    val titleTextColor: String? = null,
    val topIcon: String? = null,
)
