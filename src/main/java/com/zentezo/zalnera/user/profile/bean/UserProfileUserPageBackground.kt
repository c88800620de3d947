/*
 * Holds a user's page background URL and whether it is under audit, built from the business
 * struct.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.zalnera.ZalneRaBusiness

data class UserProfileUserPageBackground(
    // 是否审核中
    var isAudit: Boolean,
    // 背景地址
    var url: String,
) {

    companion object {

        @JvmStatic
        fun parseFrom(structUserBackground: ZalneRaBusiness.structUserPageBackground?): UserProfileUserPageBackground {
            // A null struct or null fields fall back to false and an empty URL, so parseFrom never
            // returns null.
            return UserProfileUserPageBackground(structUserBackground?.isAudit ?: false, structUserBackground?.pageBackgroundUrl ?: "")
        }

    }
}
