/*
 * Converts a play-way polling reply in two steps. fromIdl copies the wire response into the app's
 * response bean, converting PK info only when present. toPollingData then reduces that bean into
 * the polling state kept for one room, keeping PK data only for the cross-room PK type.
 */
package com.zentezo.zalnera.live.service.roomPk.translator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingData
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingResponse
import com.dordalio.protocol.activity.response.ResponsePlayWayPolling

object LivePlayWayPollingDataTranslator {

    fun fromIdl(response: ResponsePlayWayPolling): LivePlayWayPollingResponse {
        MethodTracer.i(15190)
        LivePlayWayPollingResponse(
            performanceId = response.performanceId,
            requestInterval = response.requestInterval,
            timestamp = response.timestamp,
            playWayType = response.playWayType,
            pkInfos = response.pkInfos?.let { LiveCrossRoomPKInfo.fromIdl(it) }
        ).also {
            MethodTracer.o(15190)
            // Because also is inline, this return leaves fromIdl itself, after the tracer exit
            // runs.
            return it
        }
    }

    fun toPollingData(response: LivePlayWayPollingResponse, liveId: Long): LivePlayWayPollingData {
        MethodTracer.i(15191)
        // 2: cross-room PK play way, only kept when PK info is present; 0 means no play way
        (if (response.playWayType == 2) {
            // Example: type 2 with pkInfos null gives playWayType null and crossRoomPk null; type
            // 2 with PK info keeps 2 and that info.
            LivePlayWayPollingData(
                liveId = liveId,
                playWayType = 2.takeIf { response.pkInfos != null },
                crossRoomPk = response.pkInfos
            )
        } else {
            // Example: type 0 gives null, and type 3 gives 3; crossRoomPk stays at its default
            // here.
            LivePlayWayPollingData(
                liveId = liveId,
                playWayType = response.playWayType.takeUnless { it == 0 }
            )
        }).also {
            MethodTracer.o(15191)
            return it
        }
    }
}
