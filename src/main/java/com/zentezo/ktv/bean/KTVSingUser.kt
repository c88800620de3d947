/*
 * Turns a protobuf singer record into a small immutable value holding a user id and a role.
 */
package com.zentezo.ktv.bean

import com.zentezo.ktv.enums.KTVUserRole
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class KTVSingUser(
    val userId: Long = 0,
    val userRole: KTVUserRole = KTVUserRole.LEAD_SINGER
) {
    companion object {
        /**
         * Returns null only when the record itself is null.
         */
        fun from(data: LZModelsPtlbuf.structPPKtvSingerInfo?): KTVSingUser? {
            return data?.let {
                KTVSingUser(
                    userId = it.userId,
                    userRole = KTVUserRole.from(it.playRole) ?: KTVUserRole.LEAD_SINGER
                )
            }
        }
    }
}
