/*
 * Stores small live-feature settings and flags in MMKV through MmkvUtils, one fixed key per value,
 * with typed getters that supply a default when nothing is stored. Most pairs are plain put/get
 * wrappers. The homepage recommend-entrance timestamps are kept as a single JSON list of per-user
 * entries, and the homepage activity background is kept as one JSON object, both serialized with
 * one shared Gson. Some keys add the logged-in user id, so those flags are tracked per account.
 */
package com.dorvinia.cylavik.livebusiness.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntranceClickTime
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

object LiveMmKvUtils {

    /**
     * Built on first use and shared by every JSON read and write in this object.
     */
    private val mGson: Gson by lazy {
        Gson()
    }

    // 首页间推入口点击时间戳
    fun setHomeLiveRecommendEntranceClickTimeStamp(userId: Long, timeStamp: Long) {
        // Rebuilds the whole stored list, so entries for other users are carried over unchanged.
        val timeStampArray = ArrayList<LiveHomeRecommendEntranceClickTime>()
        var hasSet = false
        MmkvUtils.getString("key_live_home_recommend_entrance_time_stamp")?.let {
            // If the stored JSON fails to parse or iterate, the error is swallowed and the list
            // stays empty, so only the new entry gets written.
            runCatching {
                val timeList = mGson.fromJson<ArrayList<LiveHomeRecommendEntranceClickTime>>(
                    it, object : TypeToken<ArrayList<LiveHomeRecommendEntranceClickTime>>() {}.type
                )
                for (time in timeList) {
                    // Every entry with this userId is updated, not just the first; e.g. stored
                    // [{1,100},{2,200}] with (2,300) becomes [{1,100},{2,300}].
                    if (time.userId == userId) {
                        time.timeStamp = timeStamp
                        hasSet = true
                    }
                    timeStampArray.add(time)
                }
            }
        }
        // No entry matched, e.g. (3,400) on the list above, so a new entry is appended.
        if (!hasSet) {
            timeStampArray.add(LiveHomeRecommendEntranceClickTime(userId, timeStamp))
        }
        MmkvUtils.putString("key_live_home_recommend_entrance_time_stamp", mGson.toJson(timeStampArray))
    }

    fun getHomeLiveRecommendEntranceClickTimeStamp(userId: Long): Long {
        MmkvUtils.getString("key_live_home_recommend_entrance_time_stamp")?.let {
            // runCatching is inline, so the return below leaves the whole function with the first
            // matching entry's timestamp.
            runCatching {
                val timeList = mGson.fromJson<ArrayList<LiveHomeRecommendEntranceClickTime>>(
                    it, object : TypeToken<ArrayList<LiveHomeRecommendEntranceClickTime>>() {}.type
                )
                for (time in timeList) {
                    if (time.userId == userId) {
                        return time.timeStamp
                    }
                }
            }
        }
        // Returned when the key is missing, parsing fails, or no entry has this userId.
        return 0L
    }

    fun setChatTextSize(textSize: Int) {
        MmkvUtils.putInt("key_live_chat_text_size", textSize)
    }

    fun getChatTextSize(): Int {
        // Falls back to 13 when no size has been saved.
        return MmkvUtils.getInt("key_live_chat_text_size", 13)
    }

    fun setLiveHomeActBgBean(bean: LiveHomeActBgBean?) {
        if (bean == null) {
            // An empty string marks the value as cleared, and getLiveHomeActBgBean turns it back
            // into null.
            MmkvUtils.putString("key_live_home_act_bg_data", "")
            return
        }
        // Unlike the null case, the serialize-and-write step is passed to MyTaskExecutor.execute
        // instead of running inline, and serialization errors are swallowed.
        MyTaskExecutor.execute {
            val gson = mGson
            runCatching {
                MmkvUtils.putString("key_live_home_act_bg_data", gson.toJson(bean))
            }
        }
    }

    fun getLiveHomeActBgBean(): LiveHomeActBgBean? {
        MmkvUtils.getString("key_live_home_act_bg_data")?.let {
            // Treats the empty string written for a null bean as "no bean".
            if (it.isEmpty()) {
                return null
            }
            runCatching {
                val gson = mGson
                return gson.fromJson(it, LiveHomeActBgBean::class.java)
            }
        }
        // Also reached when parsing throws.
        return null
    }

    fun setLotteryGuide1Shown() {
        // The key ends in the current user id, so each account has its own flag.
        MmkvUtils.putBoolean("key_live_lottery_guide1_" + LoginUserInfoUtil.getUserId(), true)
    }

    fun isLotteryGuide1Shown(): Boolean {
        return MmkvUtils.getBooleanValue("key_live_lottery_guide1_" + LoginUserInfoUtil.getUserId(), false)
    }

    fun disableAutoShowLotteryDialog() {
        MmkvUtils.putBoolean("key_live_auto_show_lottery_dialog", false)
    }

    fun isAutoShowLotteryDialog(): Boolean {
        return MmkvUtils.getBooleanValue("key_live_auto_show_lottery_dialog", true)
    }

    fun disableSendGiftReply() {
        MmkvUtils.putBoolean("key_live_send_gift_reply", false)
    }

    fun isSendGiftReplyAvailable(): Boolean {
        return MmkvUtils.getBooleanValue(
            "key_live_send_gift_reply",
            true
        ) && MmkvUtils.getInt("is_new_marker", 0) == 1
    }

    fun enableSendCheersGiftConfirm() {
        MmkvUtils.putBoolean("key_live_send_cheers_gift_confirm", true)
    }

    fun setChatRedPointTip(isShown: Boolean) {
        MmkvUtils.putBoolean("key_chat_red_point_tip", isShown)
    }

    fun isChatRedPointTip(): Boolean {
        return MmkvUtils.getBooleanValue("key_chat_red_point_tip", false)
    }

    fun setProductTipShown(productId: String, value: Boolean) {
        // Key is userId + "_" + productId, e.g. user 42 and product "abc" give "42_abc".
        MmkvUtils.putBoolean(LoginUserInfoUtil.getUserId().toString() + "_" + productId, value)
    }

    fun isProductTipShown(productId: String): Boolean {
        return MmkvUtils.getBooleanValue(LoginUserInfoUtil.getUserId().toString() + "_" + productId, false)
    }

    fun setEmojiRedPointTip(isShown: Boolean) {
        MmkvUtils.putBoolean("key_emoji_red_point_tip", isShown)
    }

    fun isEmojiRedPointTip(): Boolean {
        return MmkvUtils.getBooleanValue("key_emoji_red_point_tip", false)
    }

    fun setStartListenTimestamp(timeStamp: Long) {
        MmkvUtils.putLong("key_live_start_listen_timestamp", timeStamp)
    }

    fun getStartListenTimestamp(): Long {
        return MmkvUtils.getLong("key_live_start_listen_timestamp", 0)
    }

    fun setTempEndListenTimestamp(timeStamp: Long) {
        MmkvUtils.putLong("key_live_temp_end_listen_timestamp", timeStamp)
    }

    fun getTempEndListenTimestamp(): Long {
        return MmkvUtils.getLong("key_live_temp_end_listen_timestamp", 0)
    }

    /**
     * 保存陪玩房收益时长信息
     */
    fun savePlayDurationInfo(duration: Long, roomSessionId: String, roomMode: String) {
        // The duration goes under the key that getPlayDurationLiveId reads, so that getter returns
        // this duration.
        MmkvUtils.putLong("key_live_play_duration_live_id", duration)
        MmkvUtils.putString("key_live_play_duration_room_session_id", roomSessionId)
        MmkvUtils.putString("key_live_play_duration_live_mode", roomMode)
    }

    /**
     * 陪玩房收益页面liveId
     */
    fun getPlayDurationLiveId(): Long {
        return MmkvUtils.getLong("key_live_play_duration_live_id", 0)
    }

    /**
     * 陪玩房收益页面liveMode
     */
    fun getPlayDurationLiveMode(): String {
        return MmkvUtils.getString("key_live_play_duration_live_mode") ?: ""
    }

    /**
     * 陪玩房收益页面roomSessionId
     */
    fun getPlayDurationRoomSessionId(): String {
        return MmkvUtils.getString("key_live_play_duration_room_session_id") ?: ""
    }

    /**
     * 清除陪玩房收益页面数据
     */
    fun clearPlayDurationData() {
        MmkvUtils.remove("key_live_play_duration_live_id")
        MmkvUtils.remove("key_live_play_duration_room_session_id")
        MmkvUtils.remove("key_live_play_duration_live_mode")

        // Clearing play-duration data also drops both listen timestamps.
        MmkvUtils.remove("key_live_temp_end_listen_timestamp")
        MmkvUtils.remove("key_live_start_listen_timestamp")
    }

    /**
     * app内P切换guide
     */
    fun checkPkMiniPanelGuide(): Boolean {
        // First call finds no flag, returns false and stores true; every later call returns true.
        val needShowGuide = MmkvUtils.getBooleanValue("key_live_pk_mini_panel_guide", false)
        if (!needShowGuide) {
            MmkvUtils.putBoolean("key_live_pk_mini_panel_guide", true)
        }
        return needShowGuide
    }

    /**
     * app内投票切换guide
     */
    fun checkVoteMiniPanelGuide(): Boolean {
        // Same pattern as checkPkMiniPanelGuide: false on the first call, which stores true, then
        // true afterwards.
        val needShowGuide = MmkvUtils.getBooleanValue("key_live_vote_mini_panel_guide", false)
        if (!needShowGuide) {
            MmkvUtils.putBoolean("key_live_vote_mini_panel_guide", true)
        }
        return needShowGuide
    }

    /**
     * app内外投屏切换guide
     */
    fun checkCastScreenMiniPanelGuide(): Boolean {
        // Same pattern with its own key: false once, then true on each later call.
        val needShowGuide = MmkvUtils.getBooleanValue("key_live_cast_screen_mini_panel_guide", false)
        if (!needShowGuide) {
            MmkvUtils.putBoolean("key_live_cast_screen_mini_panel_guide", true)
        }
        return needShowGuide
    }

}
