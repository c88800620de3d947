/*
 * Holds one cached player-page item of a fixed kind as a JSON string and rebuilds it on demand. A
 * caller stores a source object with addCache, turns it into JSON with displayCache, then reads it
 * back with getCache, which picks the target class from type. Calling getCache before a successful
 * displayCache gives null. The Gson instance in the companion is created once and shared by every
 * pack.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * type is expected to be one of the four TYPE_ codes below; any other value makes getCache return
 * null.
 */
class PlayerPageCachePack(var type: Int) {
    companion object {
        private val gson: Gson by lazy {
            Gson()
        }

        private const val TYPE_DYNAMIC_MODULE   =   1000    // 动态模块
        private const val TYPE_MEDIA_ADV        =   1001    // 媒体广告
        private const val TYPE_PLAYER_CARD      =   1002    // 用户卡片
        private const val TYPE_POPULARITY_CARD  =   1003    // 热度卡片

        fun getDynamicModule(): PlayerPageCachePack {
            return PlayerPageCachePack(TYPE_DYNAMIC_MODULE)
        }
        fun getMediaAdv(): PlayerPageCachePack {
            return PlayerPageCachePack(TYPE_MEDIA_ADV)
        }
        fun getPlayerCard(): PlayerPageCachePack {
            return PlayerPageCachePack(TYPE_PLAYER_CARD)
        }
        fun getPopularityCard(): PlayerPageCachePack {
            return PlayerPageCachePack(TYPE_POPULARITY_CARD)
        }
    }

    /**
     * Set only by addCache and kept as the live object until displayCache serializes it.
     */
    private var preSource: Any? = null
    var jsonStr: String = ""
        set(value) {
            MethodTracer.i(47147)
            field = value
            MethodTracer.o(47147)
        }

    /**
     * Returns the same pack, so a factory call, addCache and displayCache can be chained.
     */
    fun addCache(src: Any): PlayerPageCachePack {
        MethodTracer.i(47148)
        this.preSource = src
        MethodTracer.o(47148)
        return this;
    }

    fun displayCache() {
        MethodTracer.i(47149)
        // Serialization failures leave an empty cache
        preSource?.let {
            jsonStr = kotlin.runCatching {
                gson.toJson(it)
            }.getOrDefault("")
        }
        MethodTracer.o(47149)
    }

    fun getCache(): ItemBean? {
        MethodTracer.i(47150)
        // An empty string means nothing has been serialized yet or serialization failed.
        if (jsonStr.isEmpty()) {
            MethodTracer.o(47150)
            return null
        }
        // Each branch builds a fresh object from the JSON, so a TYPE_PLAYER_CARD pack yields a new
        // PlayerUserCard on every call.
        when(type) {
            TYPE_DYNAMIC_MODULE -> {
                val t = gson.fromJson(jsonStr, PlayerDynamicModuleInfo::class.java)
                MethodTracer.o(47150)
                return t
            }
            TYPE_MEDIA_ADV -> {
                val t = gson.fromJson(jsonStr, MediaAdvItemModel::class.java)
                MethodTracer.o(47150)
                return t
            }
            TYPE_PLAYER_CARD -> {
                val t = gson.fromJson(jsonStr, PlayerUserCard::class.java)
                MethodTracer.o(47150)
                return t
            }
            TYPE_POPULARITY_CARD -> {
                val t = gson.fromJson(jsonStr, PlayerPopularCard::class.java)
                MethodTracer.o(47150)
                return t
            }
        }
        MethodTracer.o(47150)
        return null
    }

}
