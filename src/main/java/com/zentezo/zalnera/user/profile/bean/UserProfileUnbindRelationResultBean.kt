package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 关系解绑之后的Data
 */
data class UserProfileUnbindRelationResultBean(
    val title: String? = null,
    val relationExplain: String? = null,
    val unbindRelationList: List<ItemBean>? = null
)
