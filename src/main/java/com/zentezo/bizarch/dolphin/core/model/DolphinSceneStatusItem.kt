/*
 * Converts one protocol SceneStatus into a typed item. fromIDL replaces null fields with empty
 * strings, then maps each raw string through mapSceneType and mapStatus, and keeps the raw strings
 * next to the typed values. Callers that work out the current scene use isEffective to drop items
 * that are ended or have an unrecognized scene type.
 */
package com.zentezo.bizarch.dolphin.core.model

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.core.enums.DolphinSceneStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import fm.lizhi.ocean.dolphin.protocol.bean.SceneStatus

/**
 * 单个场景的解析后状态。
 * 既保留场景类型/状态的强类型，也保留原始字段，便于排查。
 */
data class DolphinSceneStatusItem(
    val sceneType: DolphinSceneType,
    val status: DolphinSceneStatus,
    val rawSceneType: String,
    val rawStatus: String
) {
    /**
     * 只有同时满足“状态不是结束”且“场景类型可识别”，才认为当前这条记录可参与场景推导。
     */
    val isEffective: Boolean
        get() = status != DolphinSceneStatus.ENDED && sceneType != DolphinSceneType.UNKNOWN

    companion object {
        private fun mapSceneType(raw: String): DolphinSceneType {
            MethodTracer.i(63837)
            // Uppercasing makes the match case-insensitive, so "round_sing" also maps to ROUND.
            // Any other text, including an empty string, becomes UNKNOWN, and that makes
            // isEffective false.
            val value = when (raw.uppercase()) {
                "ROUND_SING" -> DolphinSceneType.ROUND
                else -> DolphinSceneType.UNKNOWN
            }
            MethodTracer.o(63837)
            return value
        }

        private fun mapStatus(raw: String): DolphinSceneStatus {
            MethodTracer.i(63838)
            // Matching is case-insensitive here as well. An unrecognized status becomes UNKNOWN,
            // which, unlike ENDED, still counts as effective when the scene type is known.
            val value = when (raw.uppercase()) {
                "PREPARE" -> DolphinSceneStatus.PREPARE
                "ACTIVE" -> DolphinSceneStatus.ACTIVE
                "SETTLED" -> DolphinSceneStatus.SETTLED
                "ENDED" -> DolphinSceneStatus.ENDED
                else -> DolphinSceneStatus.UNKNOWN
            }
            MethodTracer.o(63838)
            return value
        }

        /**
         * 将 IDL 中的单个场景状态对象转换为客户端使用的强类型模型，
         * 同时保留原始字符串，避免调试时丢失后端原始信息。
         */
        fun fromIDL(data: SceneStatus): DolphinSceneStatusItem {
            MethodTracer.i(63836)
            // Null fields become empty strings, so the raw fields are never null. An empty scene
            // type then maps to UNKNOWN.
            val rawSceneType = data.sceneType ?: ""
            val rawStatus = data.sceneStatus ?: ""
            val value = DolphinSceneStatusItem(
                sceneType = mapSceneType(rawSceneType),
                status = mapStatus(rawStatus),
                rawSceneType = rawSceneType,
                rawStatus = rawStatus
            )
            MethodTracer.o(63836)
            return value
        }
    }
}
