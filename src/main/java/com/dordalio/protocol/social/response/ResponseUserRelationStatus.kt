/*
 * Carries a single nullable integer relationStatus as a mutable Struct response.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseUserRelationStatus(
    @JvmField var relationStatus: Int?
) : Struct
