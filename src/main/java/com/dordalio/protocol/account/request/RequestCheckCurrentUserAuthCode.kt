/*
 * Request payload holding a single nullable auth code as a Struct.
 */
package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct

data class RequestCheckCurrentUserAuthCode(
    @JvmField var authCode: String?
) : Struct
