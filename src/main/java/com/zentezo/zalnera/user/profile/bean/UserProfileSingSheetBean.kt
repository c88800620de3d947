package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * One song sheet (playlist picture) on the profile's sing tab, or, with itemType 1, the "add"
 * entry after them (its uploadCont shows how many of the nine are used, e.g. "3/9").
 */
class UserProfileSingSheetBean : ItemBean {
    var itemType: Int = 0

    var imgUrl: String? = null

    var aspectRatio: Double = 1.0

    var uploadCont: String = "0/9"

    var playlistId: Long? = 0L

    var orderNum: Int? = 0

    fun isAddItem(): Boolean = itemType == 1
}
