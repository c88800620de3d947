/*
 * Pairs a user ID with the note name to save; both fields may be null.
 */
package com.dordalio.protocol.account.bean

import com.zentezo.itnet.lthrift.Struct

data class UserNoteName(

    /**
     * 用户ID
     */
    @JvmField var userId: Long?,

    /**
     * 要保存的备注
     */
    @JvmField var noteName: String?,
) : Struct
