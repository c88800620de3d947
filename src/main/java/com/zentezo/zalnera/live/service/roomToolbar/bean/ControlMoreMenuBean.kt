package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.google.gson.annotations.SerializedName
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * Desc: 更多弹窗一级菜单 bean
 */
data class ControlMoreMenuBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("layout")
    var layout: Int,
    @SerializedName("items")
    var items: ArrayList<MenuItemBean> = arrayListOf()
) : ItemBean
