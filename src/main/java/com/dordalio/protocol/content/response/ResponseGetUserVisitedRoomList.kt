/*
 * Wraps a nullable list of room cards, so null and an empty list remain distinct.
 */
package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.content.model.structSimpleLiveRoomCard

data class ResponseGetUserVisitedRoomList(
    @JvmField var roomCardList: List<structSimpleLiveRoomCard>?
) : Struct
