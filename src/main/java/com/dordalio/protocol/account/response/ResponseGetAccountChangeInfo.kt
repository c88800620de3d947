/*
 * Groups a simple user, a user identity and a charge-order flag into one data-class response, and
 * any of the three may be null.
 */
package com.dordalio.protocol.account.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.UserIdentity
import com.dordalio.protocol.user.model.SimpleUser

data class ResponseGetAccountChangeInfo(
    @JvmField var userInfo: SimpleUser?,
    @JvmField var userIdentity: UserIdentity?,
    @JvmField var needChargeOrder: Boolean?
) : Struct
