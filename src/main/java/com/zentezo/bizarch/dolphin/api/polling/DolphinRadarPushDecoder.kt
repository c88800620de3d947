/*
 * Turns a raw radar push payload into a DolphinPushBridgeModel. The bytes are read as UTF-8 JSON
 * into a general struct, its contentJson string is parsed a second time as version info, and the
 * result passes through checks in a fixed order. Each failed check logs a reason through
 * logDecodeFailure and returns null, and anything thrown inside the try is logged as json_parse
 * with a null result.
 */
package com.zentezo.bizarch.dolphin.api.polling

import com.google.gson.Gson
import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.base.utils.DLog
import fm.lizhi.commons.amusement.protocol.radar.bean.HYPushGeneralStruct
import fm.lizhi.commons.amusement.protocol.radar.bean.PushPollingDataVersionInfo

internal object DolphinRadarPushDecoder {

    private const val TAG = "DolphinRadarPushDecoder"

    /**
     * One Gson instance serves both parse steps; Gson can be shared across threads.
     */
    private val gson = Gson()

    private fun parseGeneralStruct(payload: ByteArray): HYPushGeneralStruct? {
        return gson.fromJson(payload.toString(Charsets.UTF_8), HYPushGeneralStruct::class.java)
    }

    private fun parseVersionInfo(contentJson: String?): PushPollingDataVersionInfo? {
        // A null or empty contentJson yields null without calling Gson, which decode reports as
        // version_info_null rather than a parse error.
        return contentJson?.takeIf(String::isNotEmpty)?.let {
            gson.fromJson(it, PushPollingDataVersionInfo::class.java)
        }
    }

    private fun logDecodeFailure(
        reason: String,
        payloadLength: Int,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        DLog.i(
            TAG,
            DLog.format(
                message = "decode radar push failed",
                metadata = buildMap {
                    // These two are put first, so an entry in extra with the same key replaces
                    // them.
                    put("reason", reason)
                    put("payloadLength", payloadLength)
                    putAll(extra)
                },
            ),
        )
    }

    fun decode(payload: ByteArray): DolphinPushBridgeModel? {
        return try {
            val generalStruct = parseGeneralStruct(payload)
            if (generalStruct == null) {
                logDecodeFailure("push_struct_null", payload.size)
                return null
            }
            val type = generalStruct.type
            // Only type 1 passes; a null type also fails here and is logged as type_mismatch.
            if (type != 1) {
                logDecodeFailure(
                    "type_mismatch",
                    payload.size,
                    mapOf("pushType" to generalStruct.type),
                )
                return null
            }
            val versionInfo = parseVersionInfo(generalStruct.contentJson)
            if (versionInfo == null) {
                logDecodeFailure(
                    "version_info_null",
                    payload.size,
                    mapOf("pushType" to generalStruct.type),
                )
                return null
            }
            // Empty strings become null so empty and missing IDs are rejected alike; sceneID is
            // checked first, so a push lacking both IDs is logged as scene_id_empty.
            val sceneID = versionInfo.sceneID?.takeIf(String::isNotEmpty)
            val bizID = versionInfo.bizID?.takeIf(String::isNotEmpty)
            if (sceneID == null) {
                logDecodeFailure(
                    "scene_id_empty",
                    payload.size,
                    mapOf(
                        "pushType" to generalStruct.type,
                        "bizID" to versionInfo.bizID,
                        "dataVersion" to versionInfo.dataVersion,
                    ),
                )
                return null
            }
            if (bizID == null) {
                logDecodeFailure(
                    "biz_id_empty",
                    payload.size,
                    mapOf(
                        "pushType" to generalStruct.type,
                        "sceneID" to sceneID,
                        "dataVersion" to versionInfo.dataVersion,
                    ),
                )
                return null
            }
            // The type is known to be 1 here, so the 0 fallback is not reached; a missing
            // dataVersion becomes 0L, while traceID and maxDelayRequestTime pass through as
            // received.
            val pushModel = DolphinPushBridgeModel(
                pushType = generalStruct.type ?: 0,
                dataVersion = versionInfo.dataVersion ?: 0L,
                traceID = versionInfo.traceID,
                bizID = bizID,
                sceneID = sceneID,
                maxDelayRequestTime = versionInfo.maxDelayRequestTime,
            )
            DLog.i(
                TAG,
                DLog.format(
                    message = "decode radar push succeeded",
                    metadata = mapOf(
                        "pushTraceID" to pushModel.traceID,
                        "payloadLength" to payload.size,
                        "pushType" to pushModel.pushType,
                        "bizID" to pushModel.bizID,
                        "sceneID" to pushModel.sceneID,
                        "dataVersion" to pushModel.dataVersion,
                        "maxDelayRequestTime" to pushModel.maxDelayRequestTime,
                    ),
                ),
            )
            pushModel
        } catch (error: Throwable) {
            logDecodeFailure(
                "json_parse",
                payload.size,
                mapOf(
                    "error" to error.message,
                ),
            )
            null
        }
    }
}
