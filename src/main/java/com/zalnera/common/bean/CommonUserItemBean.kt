/*
 * Converts two user source models into one list-item record, replacing missing numeric values with
 * defaults so the non-null Int and Long fields always get a value.
 */
package com.zalnera.common.bean

import com.dordalio.protocol.user.model.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean

import kotlin.jvm.JvmStatic

import me.drakeet.multitype.Item

/**
 * Neither parser sets onlineStatus, so every parsed item starts with 1.
 */
data class CommonUserItemBean(
    var userId: Long,
    var name: String?,
    var avatar: String?,
    var band: String?,
    var gender: Int,
    var age: Int,
    var genderConfig: Int,
    var signature: String?,
    var onlineStatus: Int = 1
) : Item {
    companion object {
        @JvmStatic
        fun parseFrom(userFansFollowBeans: UserFansFollowBean): CommonUserItemBean {
            // If userPlus or its user is null, the item gets userId 0, gender -1 and empty name,
            // band and signature; only avatar may stay null.
            return CommonUserItemBean(
                userId = userFansFollowBeans.userPlus?.user?.userId ?: 0,
                name = userFansFollowBeans.userPlus?.user?.name ?: "",
                avatar = userFansFollowBeans.userPlus?.user?.portrait?.thumbUrl,
                band = userFansFollowBeans.userPlus?.waveband ?: "",
                gender = userFansFollowBeans.userPlus?.user?.gender ?: -1,
                age = userFansFollowBeans.userPlus?.userPlusExProperty?.age ?: 0,
                genderConfig = userFansFollowBeans.userPlus?.user?.genderConfig ?: 0,
                signature = userFansFollowBeans.userPlus?.user?.signature ?: ""
            )
        }

        /**
         * Unlike the overload above, the text fields pass through unchanged and may be null;
         * numbers still fall back to 0 or -1.
         */
        fun parseFrom(user: SimpleUser): CommonUserItemBean {
            return CommonUserItemBean(
                userId = user.userId ?: 0,
                name = user.name,
                avatar = user.avatar,
                band = user.band,
                gender = user.gender ?: -1,
                age = user.age ?: 0,
                genderConfig = user.genderConfig ?: 0,
                signature = user.signature
            )
        }
    }
}
