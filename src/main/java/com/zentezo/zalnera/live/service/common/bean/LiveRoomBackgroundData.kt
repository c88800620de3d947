/*
 * Builds one live-room background entry from a JSON string keyed by mode id, where each key maps
 * to an object that may hold name, url and color. Only the requested id's object is read, and
 * absent fields keep their empty defaults.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description 直播间背景信息
 */
data class LiveRoomBackgroundData(
    var liveModeId: Int = 0,
    var liveModeName: String = "",
    var backgroundUrl: String = "",
    var danmuColor: String = ""
) {
    companion object {
        fun getLiveRoomBackgroundData(data: String, liveModeId: Int): LiveRoomBackgroundData {
            MethodTracer.i(11692)
            var liveRoomBackgroundData = LiveRoomBackgroundData()
            try {
                val jsonObject = JSONObject(data)
                // With no such key the result stays all-default, liveModeId included (0, not the
                // requested id).
                if (jsonObject.has("$liveModeId")) {
                    liveRoomBackgroundData.liveModeId = liveModeId
                    val nameArray = jsonObject.getJSONObject("$liveModeId")
                    if (nameArray.has("name")) {
                        liveRoomBackgroundData.liveModeName = nameArray.getString("name")
                    }
                    if (nameArray.has("url")) {
                        liveRoomBackgroundData.backgroundUrl = nameArray.getString("url")
                    }
                    if (nameArray.has("color")) {
                        liveRoomBackgroundData.danmuColor = nameArray.getString("color")
                    }
                }
            } catch (e: JSONException) {
                // Bad JSON or a non-object value under the id ends here, and any fields already
                // set are kept.
                e.printStackTrace()
            }
            MethodTracer.o(11692)
            return liveRoomBackgroundData
        }
    }
}
