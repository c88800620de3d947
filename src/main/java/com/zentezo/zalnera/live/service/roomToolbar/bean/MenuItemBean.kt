package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.google.gson.annotations.SerializedName
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * Desc: 更多弹窗菜单项 bean (one item of a menu group: what it shows, its action and red point)
 */
data class MenuItemBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("clickCobub")
    var clickCobub: String,
    @SerializedName("action")
    var action: String,
    @SerializedName("background")
    var background: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("itemId")
    var itemId: Long,
    @SerializedName("redPointTimeStamp")
    var redPointTimeStamp: Long,
    @SerializedName("describe")
    var describe: String,
    @SerializedName("tipIcon")
    var tipIcon: String,
    @SerializedName("redPointIcon")
    var redPointIcon: String?
) : ItemBean
