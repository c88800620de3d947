/*
 * Builds one invite-list item from any of three sources, keeping a user, a band string and an
 * optional online flag that the invite row provider reads. Fields the source lacks stay null.
 */
package com.zentezo.zalnera.live.service.roomShare.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.UserStatusBean
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import org.json.JSONObject

class LiveInviteUserItemBean : ItemBean {

    var user: SimpleUser? = null
    var band: String? = null

    //在线状态：0 在线，1 离线
    var onlineStatus: Int? = null

    /**
     * Each field is copied only when its has-check passes, and the target user arrives as JSON
     * text that is parsed into a SimpleUser.
     */
    constructor(struct: ZalneRaBusiness.structPPCustomManageItem) : super() {
        if (struct.hasTargetUser()) {
            this.user = SimpleUser(JSONObject(struct.targetUser))
        }
        if (struct.hasBand()) {
            this.band = struct.band
        }
        if (struct.hasOnlineStatus()) {
            this.onlineStatus = struct.onlineStatus
        }

    }

    constructor(struct: ZalneRaBusiness.ppUserPlus) : super() {
        try {
            if (struct.hasUser()) {
                // The age is taken from the extra properties and written over the parsed user's
                // age.
                this.user = SimpleUser(struct.user).apply {
                    age = struct.exProperty.age
                }
            }
            if (struct.hasBand()) {
                this.band = struct.band
            }
        } catch (e: Exception) {
        }
    }
    constructor(userStatusBean: UserStatusBean) : super() {
        this.user = userStatusBean.user
        // Follows the 0/1 convention above, so an offline user gives 1 and an online one gives 0.
        this.onlineStatus = if (userStatusBean.isOffLine) 1 else 0
        this.band = userStatusBean.band
    }

}
