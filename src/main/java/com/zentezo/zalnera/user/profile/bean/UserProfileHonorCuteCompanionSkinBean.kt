/*
 * Skin entry built from protocol skin info; a missing bgLevel becomes 0.
 */
package com.zentezo.zalnera.user.profile.bean

data class UserProfileHonorCuteCompanionSkinBean(
    val icon: String? = null,
    val name: String? = null,
    val bgLevel: Int = 0,
)
