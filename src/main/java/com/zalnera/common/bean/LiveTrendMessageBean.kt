/*
 * Holds a user's message action and description together with that user, built from the protocol
 * struct by copyFrom.
 */
package com.zalnera.common.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class LiveTrendMessageBean {

    companion object {
        /**
         * Copies only the fields whose has-check passes. An absent field keeps its default, so
         * desc and action stay empty and simpleUser stays null; for example, a struct with only
         * desc set yields an empty action and no user.
         */
        fun copyFrom(struct: ZalneRaBusiness.structPPUserMsgAction): LiveTrendMessageBean {
            val bean = LiveTrendMessageBean()
            if (struct.hasAction()) {
                bean.action = struct.action
            }
            if (struct.hasDesc()) {
                bean.desc = struct.desc
            }
            if (struct.hasUser()) {
                bean.simpleUser = SimpleUser(struct.user)
            }
            return bean
        }
    }

    var simpleUser: SimpleUser? = null

    var desc: String = ""
        set(value) {
            field = value
        }
    var action: String = ""
        set(value) {
            field = value
        }
}
