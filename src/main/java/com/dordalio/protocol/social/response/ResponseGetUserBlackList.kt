/*
 * Carries the black list as a nullable list of Long values.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseGetUserBlackList(
    @JvmField var blackList: List<Long>?
) : Struct
