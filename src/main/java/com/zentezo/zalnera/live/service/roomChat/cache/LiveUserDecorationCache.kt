/*
 * Keeps a process-wide in-memory map from decoration id to decoration info, reached through the
 * single eagerly created instance that get() returns. fetchDecorationInfo asks the lazily created
 * view model about a list of ids, hands the results to the caller and then stores each one. Later
 * getDecorationInfo lookups can then be answered from the map without another request. clearCache
 * empties the map but keeps the view model.
 */
package com.zentezo.zalnera.live.service.roomChat.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveDecorationInfo
import com.zentezo.zalnera.live.service.roomChat.mvvm.LiveDecorationInfoViewModel

// 装备Id、装备信息映射缓存
class LiveUserDecorationCache private constructor() {

    companion object {

        private val instance: LiveUserDecorationCache = LiveUserDecorationCache()

        @JvmStatic
        fun get(): LiveUserDecorationCache {
            MethodTracer.i(12746)
            val cache = instance
            MethodTracer.o(12746)
            return cache
        }
    }

    // 装备Id、装备信息映射
    private val decorationInfoMap: MutableMap<Long, LiveDecorationInfo> = LinkedHashMap()

    // 装备信息viewModel
    private val decorationInfoViewModel: LiveDecorationInfoViewModel by lazy {
        LiveDecorationInfoViewModel()
    }

    private fun getDecorationInfoViewModelStatic(): LiveDecorationInfoViewModel {
        MethodTracer.i(12751)
        val viewModel = this.decorationInfoViewModel
        MethodTracer.o(12751)
        return viewModel
    }

    fun clearCache() {
        MethodTracer.i(12755)
        this.decorationInfoMap.clear()
        MethodTracer.o(12755)
    }

    fun fetchDecorationInfo(
        decorationIds: List<Long>,
        callback: (List<LiveDecorationInfo>) -> Unit
    ) {
        MethodTracer.i(12754)
        getDecorationInfoViewModelStatic().getDecorations(decorationIds) { decorations ->
            callback(decorations)
            // The caller's callback runs before this batch is stored, so a getDecorationInfo call
            // made inside that callback does not yet see these entries.
            decorations.forEach { decorationInfo ->
                this.cacheDecorationInfo(decorationInfo)
            }
        }
        MethodTracer.o(12754)
    }

    fun getDecorationInfo(decorationId: Long): LiveDecorationInfo? {
        MethodTracer.i(12752)
        val decorationInfo = this.decorationInfoMap[decorationId]
        MethodTracer.o(12752)
        return decorationInfo
    }

    fun cacheDecorationInfo(decorationInfo: LiveDecorationInfo) {
        MethodTracer.i(12753)
        // Entries with a null id are skipped, and a repeated id replaces the earlier entry while
        // keeping its original position in the LinkedHashMap.
        decorationInfo.decorationId?.let {
            this.decorationInfoMap[it] = decorationInfo
        }
        MethodTracer.o(12753)
    }
}
