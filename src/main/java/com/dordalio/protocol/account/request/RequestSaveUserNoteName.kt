/*
 * Request payload wrapping one nullable UserNoteName, which @JvmField exposes as a plain field.
 */
package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserNoteName

data class RequestSaveUserNoteName(
    @JvmField var userNoteName: UserNoteName?
) : Struct
