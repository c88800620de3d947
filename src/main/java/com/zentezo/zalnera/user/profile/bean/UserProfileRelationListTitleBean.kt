package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * description: 特定关系列表标题bean
 *
 * @param title 标题
 */
data class UserProfileRelationListTitleBean(
    val title: String,
    val type: Int,
    val intimacySwitch : Boolean
) : ItemBean
