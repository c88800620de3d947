/*
 * Honor item row; from fills a null count or status with 0.
 */
package com.zentezo.zalnera.user.profile.bean

data class UserProfileHonorTreasureItemBean(
    val title: String? = null,
    val previewUrl: String? = null,
    val count: Int = 0,
    val status: Int = 0
)
