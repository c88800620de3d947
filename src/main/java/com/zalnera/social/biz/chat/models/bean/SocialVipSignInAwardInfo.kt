/*
 * One daily sign-in reward row for a list adapter, with mutable signed-in and selection flags.
 */
package com.zalnera.social.biz.chat.models.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class SocialVipSignInAwardInfo(
    val dayNum: Int,
    val rewardIcon: String,
    var isSignedIn: Boolean = false,
    var isSelected: Boolean = false
) : ItemBean
