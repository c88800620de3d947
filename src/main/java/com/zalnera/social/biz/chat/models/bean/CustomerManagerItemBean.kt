/*
 * Builds a list item from one customer-manage entry: the target user is parsed from JSON, and the
 * online status and content lines are copied.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import org.json.JSONObject

class CustomerManagerItemBean(struct: ZalneRaBusiness.structPPCustomManageItem) : ItemBean {
    var onlineStatus = 1

    var user: SimpleUser? = null

    var contents: MutableList<String>? = null

    init {
        user = SimpleUser(JSONObject(struct.targetUser))
        onlineStatus = struct.onlineStatus
        contents = ArrayList()
        for (item in struct.contentsList) {
            // Each entry is forced non-null, so a null entry makes construction throw.
            contents?.add(item!!)
        }
    }
}
