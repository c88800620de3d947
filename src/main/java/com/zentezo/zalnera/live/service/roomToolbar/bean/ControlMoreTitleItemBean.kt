package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.google.gson.annotations.SerializedName
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * Desc: 更多弹窗标题 bean
 */
data class ControlMoreTitleItemBean(
    @SerializedName("name")
    var name: String
) : ItemBean
