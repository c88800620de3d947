/*
 * Reads and writes app config values in an injected IDataStore under fixed string keys, with each
 * getter and setter pair sharing one key. Getters pass a fallback value to the store. Each method
 * wraps its body in a MethodTracer i and o call that use the same id. The share-text list is
 * stored as a JSON string, written by LtGsonUtil and parsed back on read.
 */
package com.zalnera.common.disk.datastore

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.IDataStore
import com.zalnera.base.utils.LtGsonUtil

/**
 * Holds no state of its own, so instances built over the same store see the same values.
 */
class CommonDataStoreAcDataConfigServiceProvider(
    private val dataStore: IDataStore
) {

    /**
     * 游戏PK比赛最大时长
     */
    fun getGameMatchMaxTime(): Int {
        // The exit call comes after the read and before the return, so the traced span covers the
        // store access.
        MethodTracer.i(46237)
        // Falls back to 60 when nothing has been stored.
        var maxTime = dataStore.getInt("key_game_match_max_time", 60)
        MethodTracer.o(46237)
        return maxTime
    }

    /**
     * 游戏PK比赛最大时长
     */
    fun setGameMatchMaxTime(maxTime: Int) {
        MethodTracer.i(46235)
        // Writes the key that the getter reads; there is no range check, so any Int, including a
        // negative one, is kept.
        dataStore.putInt("key_game_match_max_time", maxTime)
        MethodTracer.o(46235)
    }


    /**
     * 获取房间分享到动态的引导文案列表
     *
     * @return 分享到动态的引导文案列表
     */
    fun getLiveRoomShareToTrendTextList(): List<String> {
        MethodTracer.i(46234)
        val key = "key_live_room_share_to_trend_text"
        val defaultValue = ""
        // Empty fallback when no list has been saved.
        val value = dataStore.getString(key, defaultValue)
        // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so Gson
        // knows which type to build.
        val typeToken = object : TypeToken<List<String>>() {}.type
        @Suppress("UNCHECKED_CAST")
        val textList: List<String> = LtGsonUtil.fromJsonType(value, typeToken) as? List<String> ?: emptyList()
        MethodTracer.o(46234)
        return textList
    }

    /**
     * 设置房间分享到动态的引导文案列表
     *
     * @param textList 分享到动态的引导文案列表
     */
    fun setLiveRoomShareToTrendTextList(textList: MutableList<String>) {
        MethodTracer.i(46233)
        // Stores the list as JSON under the key that the getter parses.
        dataStore.putString(
            "key_live_room_share_to_trend_text",
            LtGsonUtil.toJson3(textList)
        )
        MethodTracer.o(46233)
    }

    /**
     * 反馈音乐上报的进度限制
     */
    fun getReportMusicPlayLimit(): Int {
        MethodTracer.i(46232)
        // Falls back to 80 when unset.
        val progressLimit = dataStore.getInt("key_reportMusicPlayLimit", 80)
        MethodTracer.o(46232)
        return progressLimit
    }

    /**
     * 反馈音乐上报的进度限制
     */
    fun setReportMusicPlayLimit(progressLimit: Int) {
        MethodTracer.i(46230)
        // Stored as given, with no range check.
        dataStore.putInt("key_reportMusicPlayLimit", progressLimit)
        MethodTracer.o(46230)
    }

    /**
     * 是否开启游戏隐藏模式
     */
    fun isGameHideModeAllow(): Boolean {
        MethodTracer.i(46228)
        val gameHideModeSwitch =
            dataStore.getBoolean("key_game_hide_mode_allow", false)
        MethodTracer.o(46228)
        return gameHideModeSwitch
    }

    /**
     * 是否开启游戏隐藏模式
     */
    fun setGameHideModeAllow(value: Boolean) {
        MethodTracer.i(46229)
        dataStore.putBoolean("key_game_hide_mode_allow", value)
        MethodTracer.o(46229)
    }

    /**
     * 属性弹窗等待时间
     */
    fun getAttrPopupWaitTime(): Int {
        MethodTracer.i(46240)
        // Falls back to 8 when unset.
        val maxTime = dataStore.getInt("key_attr_popup_wait_time", 8)
        MethodTracer.o(46240)
        return maxTime
    }

    /**
     * 属性弹窗等待时间
     */
    fun setAttrPopupWaitTime(maxTime: Int) {
        MethodTracer.i(46238)
        dataStore.putInt("key_attr_popup_wait_time", maxTime)
        MethodTracer.o(46238)
    }

    /**
     * 私信参考功能开关
     */
    fun isPrivateMsgRefFunctionSwitch(): Boolean {
        MethodTracer.i(46242)
        // Like the other switches in this class, this one reads as false until a setter writes
        // true.
        val ret = dataStore.getBoolean("key_private_msg_ref_function_switch", false)
        MethodTracer.o(46242)
        return ret
    }

    /**
     * 私信参考功能开关
     */
    fun setPrivateMsgRefFunctionSwitch(privateMsgRefFunctionSwitch: Boolean) {
        MethodTracer.i(46241)
        dataStore.putBoolean(
            "key_private_msg_ref_function_switch",
            privateMsgRefFunctionSwitch
        )
        MethodTracer.o(46241)
    }

    /**
     * 甜心拍档戳一下开关
     */
    fun isCuteCompanionPokeSwitch(): Boolean {
        MethodTracer.i(46244)
        // Defaults to false.
        val ret = dataStore.getBoolean("key_cute_companion_poke_switch", false)
        MethodTracer.o(46244)
        return ret
    }

    /**
     * 甜心拍档戳一下开关
     */
    fun setCuteCompanionPokeSwitch(cuteCompanionPokeSwitch: Boolean) {
        MethodTracer.i(46243)
        dataStore.putBoolean(
            "key_cute_companion_poke_switch",
            cuteCompanionPokeSwitch
        )
        MethodTracer.o(46243)
    }

    /**
     * 新PK玩法开关
     */
    fun isNewPkSwitch(): Boolean {
        MethodTracer.i(46246)
        // Defaults to false.
        val ret = dataStore.getBoolean("key_new_pk_switch", false)
        MethodTracer.o(46246)
        return ret
    }

    /**
     * 新PK玩法开关
     */
    fun setNewPkSwitch(newPkSwitch: Boolean) {
        MethodTracer.i(46245)
        dataStore.putBoolean("key_new_pk_switch", newPkSwitch)
        MethodTracer.o(46245)
    }

    /**
     * vip佣金开关
     */
    fun isVipCommissionSwitch(): Boolean {
        MethodTracer.i(46248)
        // Defaults to false.
        val vipCommission = dataStore.getBoolean("key_vip_commission_switch", false)
        MethodTracer.o(46248)
        return vipCommission
    }

    /**
     * vip佣金开关
     */
    fun setVipCommissionSwitch(vipCommission: Boolean) {
        MethodTracer.i(46247)
        dataStore.putBoolean("key_vip_commission_switch", vipCommission)
        MethodTracer.o(46247)
    }

    companion object
}
