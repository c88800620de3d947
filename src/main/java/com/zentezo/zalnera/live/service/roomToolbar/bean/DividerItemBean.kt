package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.google.gson.annotations.SerializedName
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * Desc: 横线分割线
 */
data class DividerItemBean(
    @SerializedName("name")
    var name: String
) : ItemBean
