/*
 * Stores live-module preferences and small cached payloads in MMKV, each under a fixed key; some
 * keys are suffixed with the logged-in user id so the value is kept per account. Most methods are
 * plain read/write pairs, and the reads apply a default when the key is missing. Richer data
 * (recommend-entrance click times, the home activity background, game area and match cards) is
 * kept as JSON through one lazily built Gson instance. Parse failures are swallowed and reported
 * as the default or empty value. The play-duration values are written together by
 * savePlayDurationInfo and removed together, along with both listen timestamps, by
 * clearPlayDurationInfo.
 */
package com.zentezo.zalnera.live.service.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.live.livehome.bean.LiveGameFunctionAreaInfo
import com.zentezo.zalnera.live.livehome.bean.LiveGameMatchCardInfo
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntranceClickTime
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

object LiveMmKvUtils {

    private const val KEY_LIVE_SEND_GIFT_REPLY = "key_live_send_gift_reply"
    private const val KEY_LIVE_AUTO_SHOW_LOTTERY_DIALOG = "key_live_auto_show_lottery_dialog"
    /**
     * This is only the base key: the lottery guide flag is stored under this key plus an
     * underscore and the current user id, so each account has its own flag.
     */
    private const val KEY_LIVE_LOTTERY_GUIDE = "key_live_lottery_guide1"

    /**
     *  首页推荐入口的点击时间戳存储
     */
    private const val KEY_LIVE_HOME_RECOMMEND_ENTRANCE_TIME_STAMP = "key_live_home_recommend_entrance_time_stamp"

    /**
     * 聊天字体大小
     */
    private const val KEY_LIVE_CHAT_TEXT_SIZE = "key_live_chat_text_size"

    /**
     * 小窗板块
     */
    private const val KEY_LIVE_PK_MINI_PANEL_GUIDE = "key_live_pk_mini_panel_guide"
    private const val KEY_LIVE_VOTE_MINI_PANEL_GUIDE = "key_live_vote_mini_panel_guide"
    private const val KEY_LIVE_CAST_SCREEN_MINI_PANEL_GUIDE = "key_live_cast_screen_mini_panel_guide"

    /**
     * 开始听的时间戳
     */
    private const val KEY_LIVE_START_LISTEN_TIMESTAMP = "key_live_start_listen_timestamp"

    /**
     * 暂时结束听的时间戳
     */
    private const val KEY_LIVE_TEMP_END_LISTEN_TIMESTAMP = "key_live_temp_end_listen_timestamp"

    /**
     * 房间播放时长：播放的直播间id
     */
    private const val KEY_LIVE_PLAY_DURATION_LIVE_ID = "key_live_play_duration_live_id"

    /**
     * 房间播放时长：房间时间记录：房间id
     */
    private const val KEY_LIVE_PLAY_DURATION_ROOM_SESSION_ID = "key_live_play_duration_room_session_id"

    /**
     * 房间播放时长：房间时间记录：模式
     */
    private const val KEY_LIVE_PLAY_DURATION_LIVE_MODE = "key_live_play_duration_live_mode"

    /**
     * 聊天区域气泡
     */
    private const val KEY_CHAT_RED_POINT_TIP = "key_chat_red_point_tip"

    /**
     * 表情区域气泡
     */
    private const val KEY_EMOJI_RED_POINT_TIP = "key_emoji_red_point_tip"

    private const val LIVE_HOME_ACT_BG_DATA = "key_live_home_act_bg_data"

    private const val HOME_GAME_FUNC_AREA_INFO = "key_home_game_func_area_info"

    private const val HOME_GAME_MATCH_CARD_INFO = "key_home_game_match_card_info"

    /**
     * 回合竞分气泡
     */
    private const val KEY_LIVE_ROUND_PK_SCORER_BUBBLE = "key_live_round_pk_scorer_bubble"

    /**
     * Built on first use and shared by every JSON read and write through getGson.
     */
    private val mGson: Lazy<Gson> = lazy {
        Gson()
    }

    /**
     * True only when the flag is unset or true and the int under "is_new_marker" is exactly 1; a
     * missing marker reads as 0, so the result is false. After disableSendGiftReply this always
     * returns false.
     */
    fun isSendGiftReplyEnabled(): Boolean {
        return MmkvUtils.getBooleanValue(KEY_LIVE_SEND_GIFT_REPLY, true)
                && MmkvUtils.getInt("is_new_marker", 0) == 1
    }

    fun disableSendGiftReply() {
        MmkvUtils.putBoolean(KEY_LIVE_SEND_GIFT_REPLY, false)
    }

    fun disableAutoShowLotteryDialog() {
        MmkvUtils.putBoolean(KEY_LIVE_AUTO_SHOW_LOTTERY_DIALOG, false)
    }

    fun isAutoShowLotteryDialog(): Boolean {
        return MmkvUtils.getBooleanValue(KEY_LIVE_AUTO_SHOW_LOTTERY_DIALOG, true)
    }

    fun markLotteryGuideShown() {
        // For example, with user id 42 the key becomes "key_live_lottery_guide1_42".
        MmkvUtils.putBoolean("${KEY_LIVE_LOTTERY_GUIDE}_${LoginUserInfoUtil.getUserId()}", true)
    }

    fun isLotteryGuideShown(): Boolean {
        return MmkvUtils.getBooleanValue("${KEY_LIVE_LOTTERY_GUIDE}_${LoginUserInfoUtil.getUserId()}", false)
    }

    fun setProductRedPointShown(productId: String, value: Boolean) {
        // The key is the user id, an underscore, then the product id, with no fixed prefix.
        MmkvUtils.putBoolean("${LoginUserInfoUtil.getUserId()}_${productId}", value)
    }

    fun isChatRedPointTipShown(): Boolean {
        return MmkvUtils.getBooleanValue(KEY_CHAT_RED_POINT_TIP, false)
    }

    fun setChatRedPointTipShown(isShown: Boolean) {
        MmkvUtils.putBoolean(KEY_CHAT_RED_POINT_TIP, isShown)
    }

    fun isEmojiRedPointTipShown(): Boolean {
        return MmkvUtils.getBooleanValue(KEY_EMOJI_RED_POINT_TIP, false)
    }

    fun setEmojiRedPointTipShown(isShown: Boolean) {
        MmkvUtils.putBoolean(KEY_EMOJI_RED_POINT_TIP, isShown)
    }

    /**
     * 保存首页推荐入口的点击时间戳
     */
    fun setHomeLiveRecommendEntranceClickTimeStamp(
        userId: Long,
        timeStamp: Long
    ) {
        // All users share one JSON array under this key, one entry per user id, so the whole array
        // is read, patched and written back.
        val jsonString = MmkvUtils.getString(KEY_LIVE_HOME_RECOMMEND_ENTRANCE_TIME_STAMP)
        val currentList = mutableListOf<LiveHomeRecommendEntranceClickTime>()
        var userExist = false
        // Malformed JSON makes fromJson throw, currentList stays empty, and the write below
        // replaces the stored array with only this user's entry.
        try {
            if (jsonString != null) {
                val list =
                    getGson().fromJson<ArrayList<LiveHomeRecommendEntranceClickTime>>(
                        jsonString,
                        object : TypeToken<ArrayList<LiveHomeRecommendEntranceClickTime>>() {}.type
                    )
                list.forEach {
                    // Every entry with a matching id is updated, so duplicates stay in sync and no
                    // new entry is appended.
                    if (it.userId == userId) {
                        it.timeStamp = timeStamp
                        userExist = true
                    }
                    currentList.add(it)
                }
            }
        } catch (_: Throwable) {
        }
        // Stored [{1,100}] with a call of (2,200) gives [{1,100},{2,200}]; a later call of (1,300)
        // gives [{1,300},{2,200}].
        if (!userExist) {
            currentList.add(LiveHomeRecommendEntranceClickTime(userId, timeStamp))
        }
        MmkvUtils.putString(KEY_LIVE_HOME_RECOMMEND_ENTRANCE_TIME_STAMP, getGson().toJson(currentList))
    }

    /**
     * 获取首页推荐入口的点击时间戳
     */
    fun getHomeLiveRecommendEntranceClickTimeStamp(userId: Long): Long {
        val jsonString = MmkvUtils.getString(KEY_LIVE_HOME_RECOMMEND_ENTRANCE_TIME_STAMP)
        if (jsonString != null) {
            try {
                val list = getGson().fromJson<ArrayList<LiveHomeRecommendEntranceClickTime>>(
                    jsonString,
                    object : TypeToken<ArrayList<LiveHomeRecommendEntranceClickTime>>() {}.type
                )
                // Returns the timestamp of the first entry whose user id matches.
                list.forEach {
                    if (it.userId == userId) {
                        return it.timeStamp
                    }
                }
            } catch (_: Throwable) {
            }
        }
        // Returned when nothing is stored, parsing fails or the user has no entry.
        return 0L
    }

    /**
     * 保存聊天字号大小
     */
    fun saveChatTextSize(textSize: Int) {
        MmkvUtils.putInt(KEY_LIVE_CHAT_TEXT_SIZE, textSize)
    }

    /**
     * 获取聊天字号大小
     */
    fun getChatTextSize(): Int {
        // 13 is used until a size has been saved.
        return MmkvUtils.getInt(KEY_LIVE_CHAT_TEXT_SIZE, 13)
    }

    /**
     * Pk的小窗首次引导
     */
    fun checkPkMiniPanelGuide(): Boolean {
        // This returns false exactly once: the first call sees the unset flag, stores true and
        // returns false, and every later call returns true. The same pattern is used for the vote
        // and cast-screen guides below.
        val checkValue = MmkvUtils.getBooleanValue(KEY_LIVE_PK_MINI_PANEL_GUIDE, false)
        if (!checkValue) {
            MmkvUtils.putBoolean(KEY_LIVE_PK_MINI_PANEL_GUIDE, true)
        }
        return checkValue
    }

    /**
     * 投票的小窗首次引导
     */
    fun checkVoteMiniPanelGuide(): Boolean {
        val checkValue = MmkvUtils.getBooleanValue(KEY_LIVE_VOTE_MINI_PANEL_GUIDE, false)
        if (!checkValue) {
            MmkvUtils.putBoolean(KEY_LIVE_VOTE_MINI_PANEL_GUIDE, true)
        }
        return checkValue
    }

    fun checkCastScreenMiniPanelGuide(): Boolean {
        val checkValue = MmkvUtils.getBooleanValue(KEY_LIVE_CAST_SCREEN_MINI_PANEL_GUIDE, false)
        if (!checkValue) {
            MmkvUtils.putBoolean(KEY_LIVE_CAST_SCREEN_MINI_PANEL_GUIDE, true)
        }
        return checkValue
    }

    /**
     * 保存听直播的开始时间戳
     */
    fun saveStartListenTimestamp(timeStamp: Long) {
        MmkvUtils.putLong(KEY_LIVE_START_LISTEN_TIMESTAMP, timeStamp)
    }

    /**
     * 获取听直播的开始时间戳
     */
    fun getStartListenTimestamp(): Long {
        // 0 means no value was saved or clearPlayDurationInfo has removed it.
        return MmkvUtils.getLong(KEY_LIVE_START_LISTEN_TIMESTAMP, 0L)
    }

    /**
     * 保存听直播的暂时结束时间戳
     */
    fun saveTempEndListenTimestamp(timeStamp: Long) {
        MmkvUtils.putLong(KEY_LIVE_TEMP_END_LISTEN_TIMESTAMP, timeStamp)
    }

    /**
     * 获取听直播的暂时结束时间戳
     */
    fun getTempEndListenTimestamp(): Long {
        return MmkvUtils.getLong(KEY_LIVE_TEMP_END_LISTEN_TIMESTAMP, 0L)
    }

    fun savePlayDurationInfo(duration: Long, roomSessionId: String, roomMode: String) {
        // The duration argument is stored under the live-id key, which getPlayDurationLiveId reads
        // back.
        MmkvUtils.putLong(KEY_LIVE_PLAY_DURATION_LIVE_ID, duration)
        MmkvUtils.putString(KEY_LIVE_PLAY_DURATION_ROOM_SESSION_ID, roomSessionId)
        MmkvUtils.putString(KEY_LIVE_PLAY_DURATION_LIVE_MODE, roomMode)
    }

    /**
     * 获取收听直播id
     */
    fun getPlayDurationLiveId(): Long {
        return MmkvUtils.getLong(KEY_LIVE_PLAY_DURATION_LIVE_ID, 0L)
    }

    /**
     * 获取收听直播模式
     */
    fun getPlayDurationLiveMode(): String {
        // An empty string stands for "not saved"; the same holds for the session id below.
        return MmkvUtils.getString(KEY_LIVE_PLAY_DURATION_LIVE_MODE) ?: ""
    }

    /**
     * 获取收听直播房间Id
     */
    fun getPlayDurationRoomSessionId(): String {
        return MmkvUtils.getString(KEY_LIVE_PLAY_DURATION_ROOM_SESSION_ID) ?: ""
    }

    /**
     * This also removes both listen timestamps, so their getters return 0 afterwards.
     */
    fun clearPlayDurationInfo() {
        MmkvUtils.remove(KEY_LIVE_PLAY_DURATION_LIVE_ID)
        MmkvUtils.remove(KEY_LIVE_PLAY_DURATION_ROOM_SESSION_ID)
        MmkvUtils.remove(KEY_LIVE_PLAY_DURATION_LIVE_MODE)
        MmkvUtils.remove(KEY_LIVE_TEMP_END_LISTEN_TIMESTAMP)
        MmkvUtils.remove(KEY_LIVE_START_LISTEN_TIMESTAMP)
    }

    fun getLiveHomeActBgBean(): LiveHomeActBgBean? {
        val jsonString = MmkvUtils.getString(LIVE_HOME_ACT_BG_DATA)
        // The empty check is needed because saving null writes "" instead of removing the key.
        if (!jsonString.isNullOrEmpty()) {
            try {
                return getGson().fromJson<LiveHomeActBgBean?>(
                    jsonString,
                    LiveHomeActBgBean::class.java
                )
            } catch (_: Throwable) {
            }
        }
        return null
    }

    /**
     * 保存首页活动背景数据，为空时清除
     */
    fun saveLiveHomeActBgBean(bean: LiveHomeActBgBean?) {
        if (bean == null) {
            // Writing "" marks the value as cleared; getLiveHomeActBgBean treats it as absent and
            // returns null.
            MmkvUtils.putString(LIVE_HOME_ACT_BG_DATA, "")
            return
        }
        // A non-null bean is serialized and written inside the block passed to
        // MyTaskExecutor.execute, while clearing with null is written directly above.
        MyTaskExecutor.execute { writeLiveHomeActBgBean(bean) }
    }

    private fun writeLiveHomeActBgBean(bean: LiveHomeActBgBean?) {
        val gson = getGson()
        // If toJson or the put throws, the error is swallowed and the previously stored value
        // stays in place.
        try {
            MmkvUtils.putString(LIVE_HOME_ACT_BG_DATA, gson.toJson(bean))
        } catch (_: Throwable) {
        }
    }

    fun saveHomeGameFuncAreaInfo(info: String) {
        // The raw string is stored without validation and is parsed only when read.
        MmkvUtils.putString(HOME_GAME_FUNC_AREA_INFO, info)
    }

    fun getLiveHomeGameFuncAreaInfo(): List<LiveGameFunctionAreaInfo> {
        val jsonString = MmkvUtils.getString(HOME_GAME_FUNC_AREA_INFO)
        if (jsonString != null) {
            try {
                // Gson returns null for an empty or "null" string, and orEmpty turns that into an
                // empty list; malformed JSON falls through the catch to emptyList below.
                return getGson().fromJson<List<LiveGameFunctionAreaInfo>?>(
                    jsonString,
                    object : TypeToken<List<LiveGameFunctionAreaInfo>>() {}.type
                ).orEmpty()
            } catch (_: Throwable) {
            }
        }
        return emptyList()
    }

    fun saveHomeGameMatchCardInfo(info: String) {
        MmkvUtils.putString(HOME_GAME_MATCH_CARD_INFO, info)
    }

    fun getLiveHomeGameMatchCardInfo(): List<LiveGameMatchCardInfo> {
        val jsonString = MmkvUtils.getString(HOME_GAME_MATCH_CARD_INFO)
        if (jsonString != null) {
            try {
                // The null, empty and malformed cases are handled the same way as in
                // getLiveHomeGameFuncAreaInfo.
                return getGson().fromJson<List<LiveGameMatchCardInfo>?>(
                    jsonString,
                    object : TypeToken<List<LiveGameMatchCardInfo>>() {}.type
                ).orEmpty()
            } catch (_: Throwable) {
            }
        }
        return emptyList()
    }

    private fun getGson(): Gson {
        return mGson.value
    }

    fun saveRoundPkScorerBubble(sessionId: Long?) {
        // A null session id removes the key, so getRoundPkScorerBubble returns 0 afterwards.
        if (sessionId == null) {
            MmkvUtils.remove(KEY_LIVE_ROUND_PK_SCORER_BUBBLE)
            return
        }
        MmkvUtils.putLong(KEY_LIVE_ROUND_PK_SCORER_BUBBLE, sessionId)
    }

    fun getRoundPkScorerBubble(): Long {
        // 0 when no session id has been saved or it was removed.
        return MmkvUtils.getLong(KEY_LIVE_ROUND_PK_SCORER_BUBBLE, 0)
    }
}
