/*
 * Request struct pairing a user ID with a live ID, both nullable.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetLiveOwnerInfoCard(@JvmField var userId: Long?,
                                       @JvmField var liveId: Long?) : Struct
