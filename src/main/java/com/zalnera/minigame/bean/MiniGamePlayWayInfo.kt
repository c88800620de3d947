/*
 * Holds one play-way entry for a multi-type list (it implements ItemBean), built from the protocol
 * model InteractPlayWay through copyFrom. copyFrom turns nullable or numeric protocol fields into
 * fixed defaults, so free, isSudGame, maxJoinCount and channel are never null here. equals and
 * hashCode are written by hand over all sixteen properties, in declaration order, and every path
 * through them pairs a MethodTracer.i call with an o call under the same id.
 */
package com.zalnera.minigame.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.InteractPlayWay
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * The first eight properties are var, and equals and hashCode read them, so changing one on an
 * instance stored in a hash-based set or map leaves it under a stale hash.
 */
data class MiniGamePlayWayInfo(
    var playWayId: Long?,
    var icon: String?,
    var name: String?,
    var describe: String?,
    var actionType: Int?,
    var minUserCount: Int?,
    var gift: LiveGiftProduct?,
    var isSong: Boolean?,
    val playWayType: Int?,
    val free: Boolean,
    val joinUserDesc: String?,
    val isSudGame: Boolean,
    val gameConfig: String?,
    val maxJoinCount: Int,
    val tag: LiveIconText?,
    val channel: String,
) : ItemBean {
    companion object {
        /**
         * isFree becomes true only when it equals 1, so 0, 2 or null all give false; null sudGame
         * gives false, null maxJoinCount gives 0 and null channel gives "". Gift and tag go
         * through their own converters.
         */
        fun copyFrom(playWay: InteractPlayWay): MiniGamePlayWayInfo {
            MethodTracer.i(43244)
            // The exit marker runs in also, after the object is built and before it is returned.
            return MiniGamePlayWayInfo(
                playWay.playWayId,
                playWay.icon,
                playWay.name,
                playWay.describe,
                playWay.actionType,
                playWay.minUserCount,
                LiveGiftProduct.from(playWay.gift),
                playWay.isSong,
                playWay.playWayType,
                playWay.isFree == 1,
                playWay.joinUserDesc,
                playWay.sudGame ?: false,
                playWay.gameConfig,
                playWay.maxJoinCount ?: 0,
                LiveIconText.copyFrom(playWay.tag),
                channel = playWay.channel ?: "",
            ).also {
                MethodTracer.o(43244)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(43249)
        // Each early return wraps its value in also so the exit marker fires on that path too.
        if (this === other) return true.also { MethodTracer.o(43249) }
        if (other !is MiniGamePlayWayInfo) return false.also { MethodTracer.o(43249) }

        // Checks stop at the first differing property and return false; gift and tag use their own
        // equals.
        if (playWayId != other.playWayId) return false.also { MethodTracer.o(43249) }
        if (icon != other.icon) return false.also { MethodTracer.o(43249) }
        if (name != other.name) return false.also { MethodTracer.o(43249) }
        if (describe != other.describe) return false.also { MethodTracer.o(43249) }
        if (actionType != other.actionType) return false.also { MethodTracer.o(43249) }
        if (minUserCount != other.minUserCount) return false.also { MethodTracer.o(43249) }
        if (gift != other.gift) return false.also { MethodTracer.o(43249) }
        if (isSong != other.isSong) return false.also { MethodTracer.o(43249) }
        if (playWayType != other.playWayType) return false.also { MethodTracer.o(43249) }
        if (free != other.free) return false.also { MethodTracer.o(43249) }
        if (joinUserDesc != other.joinUserDesc) return false.also { MethodTracer.o(43249) }
        if (isSudGame != other.isSudGame) return false.also { MethodTracer.o(43249) }
        if (gameConfig != other.gameConfig) return false.also { MethodTracer.o(43249) }
        if (maxJoinCount != other.maxJoinCount) return false.also { MethodTracer.o(43249) }
        if (tag != other.tag) return false.also { MethodTracer.o(43249) }
        if (channel != other.channel) return false.also { MethodTracer.o(43249) }
        MethodTracer.o(43249)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(43248)
        // Each nullable property adds 0 when null, so two instances whose properties are all null
        // or equal hash alike. For example, a null playWayId and a null icon give 31 * 0 + 0 = 0.
        var result = playWayId?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (describe?.hashCode() ?: 0)
        result = 31 * result + (actionType?.hashCode() ?: 0)
        result = 31 * result + (minUserCount?.hashCode() ?: 0)
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + (isSong?.hashCode() ?: 0)
        result = 31 * result + (playWayType?.hashCode() ?: 0)
        result = 31 * result + free.hashCode()
        result = 31 * result + (joinUserDesc?.hashCode() ?: 0)
        result = 31 * result + isSudGame.hashCode()
        result = 31 * result + (gameConfig?.hashCode() ?: 0)
        // An Int is its own hash, so maxJoinCount is added directly; overflow wraps, which is
        // harmless for a hash.
        result = 31 * result + maxJoinCount
        result = 31 * result + (tag?.hashCode() ?: 0)
        // channel is non-null, so it needs no null guard.
        result = 31 * result + channel.hashCode()
        MethodTracer.o(43248)
        return result
    }
}
