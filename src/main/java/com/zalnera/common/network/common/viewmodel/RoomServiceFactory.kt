/*
 * Each call to RoomServiceFactory builds a new LiveRoomServiceClient set up with getIDLConfig().
 */
package com.zalnera.common.network.common.viewmodel

import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.idl.getIDLConfig

internal val RoomServiceFactory: () -> LiveRoomServiceClient = {
    LiveRoomServiceClient().apply {
            setConfig(getIDLConfig())
            }
}
