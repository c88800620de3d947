/*
 * Limits pokes per user and companion each day with one record stored through CommonMmKvUtils,
 * dated by the formatted server time. recordPoke writes or replaces the entry for today and
 * canPoke reads it back. A single lazily created helper is shared through get().
 */
package com.zalnera.common.cuteCompanion.manager

import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cuteCompanion.bean.CommonCuteCompanionPokeTimesInfo
import com.zalnera.common.utils.CommonMmKvUtils
import com.zalnera.common.utils.LaunchTimer

import kotlin.jvm.JvmStatic

class CommonCuteCompanionPokeHelper {
    companion object {
        private val instance by lazy {
            MethodTracer.i(46068)
            val helper = CommonCuteCompanionPokeHelper()
            MethodTracer.o(46068)
            helper
        }
        
        @JvmStatic
        fun get(): CommonCuteCompanionPokeHelper {
            MethodTracer.i(46071)
            val helper = instance
            MethodTracer.o(46071)
            return helper
        }
    }
    
    /**
     * 根据本地记录信息，判断当前是否可继续触发戳一下
     */
    fun canPoke(userId: Long, companionId: Long): Boolean {
        MethodTracer.i(46072)
        val current = TimeTransUtils.formatDate(LaunchTimer.getCurrentServerTime())
        val pokeTimes = CommonMmKvUtils.getCuteCompanionPokeTimesInfo()
        // The trailing underscore prevents prefix clashes: "1_2_" does not match the entry
        // "1_23_5".
        val targetKey = "${userId}_${companionId}_"
        
        // mmkv 缺本地数据或者不是当日存档，都可以触发戳一下 记录
        if (pokeTimes == null) {
            MethodTracer.o(46072)
            return true
        }
        
        if (pokeTimes.date != current) {
            MethodTracer.o(46072)
            return true
        }
        // 是同一天但是缺当前用户戳一下的对应信息，依然可以戳
        val targetPokeInfo = pokeTimes.pokeInfos.find { it.startsWith(targetKey) }
        if (targetPokeInfo != null) {
            // 剩余戳的次数
            val remain = targetPokeInfo.split("_").takeIf { it.size == 3 }?.getOrNull(2)?.toIntOrNull() ?: 0
            val canPoke = remain > 0
            MethodTracer.o(46072)
            return canPoke
        }
        MethodTracer.o(46072)
        return true
    }
    
    // 触发戳一下，记录本地，后续戳一下可根据此记录状态判断是否可戳一下
    fun recordPoke(userId: Long, companionId: Long, remainTimes: Int) {
        MethodTracer.i(46073)
        val current = TimeTransUtils.formatDate(LaunchTimer.getCurrentServerTime())
        val pokeTimes = CommonMmKvUtils.getCuteCompanionPokeTimesInfo()
        // remainTimes is stored as given, and canPoke only checks whether it is above zero.
        val pokeKey = "${userId}_${companionId}_$remainTimes"
        // 有本地记录，更新戳一下信息
        if (pokeTimes != null && pokeTimes.date == current) {
            val targetKey = "${userId}_${companionId}_"
            val index = pokeTimes.pokeInfos.indexOfFirst { it.startsWith(targetKey) }
            if (index == -1) {
                pokeTimes.pokeInfos.add(pokeKey)
            } else {
                // Overwriting in place rather than appending avoids a second entry for the same
                // pair.
                pokeTimes.pokeInfos[index] = pokeKey
            }
            CommonMmKvUtils.saveCuteCompanionPokeTimesInfo(pokeTimes)
        } else {
            val pokeInfos = arrayListOf<String>()
            pokeInfos.add(pokeKey)
            CommonMmKvUtils.saveCuteCompanionPokeTimesInfo(CommonCuteCompanionPokeTimesInfo(current, pokeInfos))
        }
        MethodTracer.o(46073)
    }
}
