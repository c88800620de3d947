/*
 * Request Struct carrying an optional scene and njId, both nullable.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetOneRandomAnchorQualify(
    @JvmField var scene: Int?,
    @JvmField var njId: Long?
):Struct {
}
