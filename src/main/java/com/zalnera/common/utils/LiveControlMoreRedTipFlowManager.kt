package com.zalnera.common.utils

import com.zalnera.base.utils.LoginUserInfoUtil
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * 直播控制「更多」红点状态流管理器。
 *
 * @see mineItemRedDot
 * @see mineItemPropRedDot
 * @see giftGroupRedDot
 */
@StabilityInferred(parameters = 0)
object LiveControlMoreRedTipFlowManager {

    class RedDotFlow<Type>(
        private val host: String,
        private val shardVersionFlow: MutableStateFlow<Int> = MutableStateFlow(0),
    ) {
        private val stateFlow: MutableStateFlow<Map<Type, Long>> by lazy {
            MutableStateFlow(emptyMap())
        }

        fun updateTimestamp(
            type: Type,
            value: Long,
        ) {
            MethodTracer.i(48354)

            stateFlow.update { it.toMutableMap().apply { put(type, value) } }
            MethodTracer.o(48354)
        }

        /**
         * 将 stateFlow 与 shardVersionFlow 合并，计算 type 对应的红点状态，
         * 经 [distinctUntilChanged] 去重后向下游发射。
         */
        fun observeRedDot(type: Type): Flow<Boolean> {
            MethodTracer.i(48358)
            return combine(stateFlow, shardVersionFlow) { timeStampMap, _ ->
                val redPointTimeStamp = timeStampMap[type] ?: 0L
                isNewer(type = type, redPointTimeStamp = redPointTimeStamp)
            }.distinctUntilChanged().also {
                MethodTracer.o(48358)
            }
        }

        /**
         * True while any cached type is newer than its stored read time; an empty map gives false.
         */
        fun observeRedDotGroup(): Flow<Boolean> {
            MethodTracer.i(48359)
            return combine(stateFlow, shardVersionFlow) { timeStampMap, _ ->
                timeStampMap.any { (key, time) -> isNewer(key, time) }
            }.distinctUntilChanged().also {
                MethodTracer.o(48359)
            }
        }

        fun isNewer(
            type: Type,
            redPointTimeStamp: Long,
        ): Boolean {
            MethodTracer.i(48360)
            // A zero or negative timestamp, including a missing entry read as 0, never shows a
            // dot.
            return if (redPointTimeStamp <= 0) {
                false
            } else {
                // Newer only when strictly greater than the stored read time, so marking the same
                // timestamp read twice returns false the second time.
                if (redPointTimeStamp > CommonMmKvUtils.getLong(LiveControlMoreRedTipFlowManager.buildCacheKey(host), type.toString())) {
                    true
                } else {
                    false
                }
            }.also {
                MethodTracer.o(48360)
            }
        }

        fun updateLocalTimestamp(
            type: Type,
            value: Long,
        ) {
            MethodTracer.i(48355)
            // Only replaces an existing entry; an unknown type is ignored and never adds a red
            // dot.
            if (stateFlow.value.contains(type)) {
                stateFlow.update { it.toMutableMap().apply { put(type, value) } }
            }
            MethodTracer.o(48355)
        }

        fun updateTimestamps(
            types: Map<Type, Long>,
            force: Boolean,
        ) {
            MethodTracer.i(48356)
            // With force the whole map is replaced, dropping types not in types; otherwise entries
            // are merged and overwrite same keys.
            stateFlow.update { if (force) types else it.toMutableMap().apply { putAll(types) } }
            MethodTracer.o(48356)
        }

        fun tryMarkRead(type: Type, newTimeStamp: Long): Boolean {
            MethodTracer.i(48361)
            return if (isNewer(type, newTimeStamp)) {
                CommonMmKvUtils.setLong(LiveControlMoreRedTipFlowManager.buildCacheKey(host), type.toString(), newTimeStamp)
                // Storage is not observable, so this bump is what makes combine re-run and
                // observers drop the dot after a read.
                shardVersionFlow.value += 1
                true
            } else {
                false
            }.also {
                MethodTracer.o(48361)
            }
        }

        /**
         * Returns false when the type has no cached timestamp; otherwise marks read up to the
         * cached value.
         */
        fun tryMarkReadCached(type: Type): Boolean {
            MethodTracer.i(48362)
            val timeStamp = stateFlow.value[type]
            if (timeStamp != null) {
                return tryMarkRead(type = type, newTimeStamp = timeStamp).also {
                    MethodTracer.o(48362)
                }
            } else {
                return false.also {
                    MethodTracer.o(48362)
                }
            }
        }
    }

    /**
     * Shared by all mine_item flows: marking one read bumps this and makes every sharing flow
     * re-check its red dots against storage.
     */
    private val versionFlow = MutableStateFlow(0)

    @JvmStatic
    val mineItemRedDot = RedDotFlow<Any>("mine_item", versionFlow)

    @JvmStatic
    val mineItemPropRedDot = RedDotFlow<Any>("mine_item", versionFlow)

    private val mineItemGiftPlanetRedDot = RedDotFlow<Any>("mine_item", versionFlow)

    /**
     * 键 -10086 对应道具更新时间戳。
     */
    @JvmStatic
    val giftGroupRedDot = RedDotFlow<Any>("gift_group")

    /**
     * 礼物星球红点在 [giftPlanetRedDot] 中的键。
     */
    const val giftPlanetKey = 8

    @JvmStatic
    val giftPlanetRedDot get() = mineItemGiftPlanetRedDot

    private fun buildCacheKey(host: String): String {
        MethodTracer.i(48376)

        // "mine_item" keys by the bare uid while every other host gets "host_uid", so the three
        // mine_item flows share one read-timestamp store and must keep distinct type keys.
        if (host == "mine_item") {
            return LoginUserInfoUtil.getUserId().toString().also {
                MethodTracer.o(48376)
            }
        }

        return "${host}_" + LoginUserInfoUtil.getUserId().also {
            MethodTracer.o(48376)
        }
    }

    @JvmStatic
    fun LifecycleOwner.collectRedDot(
        flow: Flow<Boolean>,
        block: (Boolean) -> Unit,
    ) {
        MethodTracer.i(48377)

        // Collection stops when lifecycleScope is cancelled, with no stop at lower lifecycle
        // states.
        flow.onEach { block(it) }.launchIn(
            scope = lifecycleScope,
        )
        MethodTracer.o(48377)
    }

    /**
     * 合并多个 Flow端红点，只要任一子流为 true 即回调 true；全部为 false 才回调 false。
     */
    @JvmStatic
    fun LifecycleOwner.combineRedDot(
        flows: List<Flow<Boolean>>,
        block: (Boolean) -> Unit,
    ) {
        MethodTracer.i(48378)
        // An empty flows list makes combine emit nothing, so block is never called.
        combine(
            flows,
        ) { values -> values.any { it } }
            .onEach { block(it) }
            .launchIn(lifecycleScope)
        MethodTracer.o(48378)
    }

    fun parseUpdateTimestamps(info: String?) {
        MethodTracer.i(48379)
        // Null info leaves every flow unchanged.
        info ?: run {
            MethodTracer.o(48379)
            return
        }
        // Any parse error or missing field is swallowed; if the first field fails, the gift planet
        // timestamp is not updated either.
        runCatching {
            val json = JSONObject(info)
            // Key is a Long and giftPlanetKey an Int, so lookups must use the same boxed type to
            // hit these entries.
            giftGroupRedDot.updateTimestamp("-10086".toLong(), json.getLong("propUpdateTimestamp"))
            mineItemGiftPlanetRedDot.updateTimestamp(giftPlanetKey, json.getLong("giftPlanetUpdateTimestamp"))
        }
        MethodTracer.o(48379)
    }
}
