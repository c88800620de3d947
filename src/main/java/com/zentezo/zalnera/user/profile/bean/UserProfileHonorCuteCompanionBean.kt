/*
 * Turns a nullable protocol entrance into a profile honor bean. Missing counts and skin levels
 * become 0, each companion skin is mapped in order, and background configs are parsed from a JSON
 * string. MethodTracer.i and MethodTracer.o bracket each companion method, with o called on every
 * return path.
 */
package com.zentezo.zalnera.user.profile.bean

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.bean.CuteCompanionShowEntrance
import com.zalnera.base.utils.LtGsonUtil

data class UserProfileHonorCuteCompanionBean(
    val obtainCompanionCount: Int = 0,
    val obtainSkinCount: Int = 0,
    val skins: List<UserProfileHonorCuteCompanionSkinBean> = emptyList(),
    val bgConfigs: List<UserProfileHonorCuteCompanionBgConfig> = emptyList(),
    val action: String? = null,
) {
    companion object {
        // Blank or unparsable JSON yields an empty list.
        private fun parseCuteBgConfig(json: String?): List<UserProfileHonorCuteCompanionBgConfig> {
            MethodTracer.i(31465)
            // Null or blank JSON returns before Gson is called.
            if (json.isNullOrBlank()) {
                MethodTracer.o(31465)
                return emptyList()
            }
            // Any exception thrown while parsing turns into an empty list. A null or non-list
            // result also ends up empty through the as? cast and orEmpty.
            return runCatching {
                // The anonymous TypeToken subclass keeps the generic List element type at runtime,
                // so Gson can build config objects.
                val type = object : TypeToken<List<UserProfileHonorCuteCompanionBgConfig>>() {}.type
                @Suppress("UNCHECKED_CAST")
                (LtGsonUtil.fromJsonType(json, type) as? List<UserProfileHonorCuteCompanionBgConfig>)
                    .orEmpty()
            }.getOrElse {
                emptyList()
            }.apply {
                MethodTracer.o(31465)
            }
        }

        fun from(entrance: CuteCompanionShowEntrance?): UserProfileHonorCuteCompanionBean? {
            MethodTracer.i(31464)
            // A null entrance gives null, not a bean holding defaults.
            if (entrance == null) {
                MethodTracer.o(31464)
                return null
            }
            val obtainCompanionCount = entrance.obtainCompanionCount ?: 0
            val obtainSkinCount = entrance.obtainSkinCount ?: 0
            val companionSkins = entrance.companionSkins.orEmpty()
            // Skin order is kept. For example, a skin whose bgLevel is null gets bgLevel 0.
            val skins = companionSkins.map { skinInfo ->
                UserProfileHonorCuteCompanionSkinBean(
                    icon = skinInfo.icon,
                    name = skinInfo.name,
                    bgLevel = skinInfo.bgLevel ?: 0
                )
            }
            // Bad or absent JSON leaves bgConfigs empty without failing the whole conversion.
            val bgConfigs = parseCuteBgConfig(entrance.bgConfigJson)
            val action = entrance.action
            return UserProfileHonorCuteCompanionBean(
                obtainCompanionCount = obtainCompanionCount,
                obtainSkinCount = obtainSkinCount,
                skins = skins,
                bgConfigs = bgConfigs,
                action = action
            ).apply {
                MethodTracer.o(31464)
            }
        }
    }
}
