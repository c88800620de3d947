package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserNoteName

/**
 * 用户备注列表; lastModifiedTime is sent back in the next RequestUserNoteNameList.
 */
data class ResponseUserNoteNameList(
    @JvmField var userNoteName: List<UserNoteName>?,
    @JvmField var lastModifiedTime: Long?
) : Struct
