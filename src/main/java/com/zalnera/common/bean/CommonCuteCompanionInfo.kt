/*
 * Converts a protocol CuteCompanion into a display bean, and a null source gives a null result.
 * The idle effect, poke effect and bottom icon go through the converters on CommonEffectInfo and
 * LiveIconText, while the id and action pass through unchanged.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.bean.CuteCompanion
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText

class CommonCuteCompanionInfo(
    val idleEffect: CommonEffectInfo?,
    val pokeEffect: CommonEffectInfo?,
    val bottomTextIcon: LiveIconText?,
    val cuteCompanionId: Long?,
    val action: String?,
) {

    companion object {

        fun from(cuteCompanion: CuteCompanion?): CommonCuteCompanionInfo? {
            MethodTracer.i(45554)
            // A null input returns early, but the exit tracer still runs, because the also block
            // wraps the whole if expression, both branches included.
            return if (cuteCompanion == null) {
                null
            } else {
                CommonCuteCompanionInfo(
                    idleEffect = CommonEffectInfo.copyFrom(cuteCompanion.idleEffect),
                    pokeEffect = CommonEffectInfo.copyFrom(cuteCompanion.pokeEffect),
                    bottomTextIcon = LiveIconText.copyFrom(cuteCompanion.bottomTextIcon),
                    cuteCompanionId = cuteCompanion.cuteCompanionId,
                    action = cuteCompanion.action,
                )
            }.also {
                MethodTracer.o(45554)
            }
        }
    }
}
