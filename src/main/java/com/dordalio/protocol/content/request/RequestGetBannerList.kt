/*
 * Request Struct whose plate type and child plate id are both non-null.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetBannerList(
    @JvmField var plateType: Int,
    @JvmField var childPlateId: String
): Struct {
}
