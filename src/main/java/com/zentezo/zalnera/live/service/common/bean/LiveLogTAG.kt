/*
 * Defines log tag strings for live-room features as constants in one object.
 */
package com.zentezo.zalnera.live.service.common.bean

/**
 * Every member is a const String, so each use is inlined at compile time and callers must be
 * rebuilt after a value changes.
 */
object LiveLogTAG {

    // 直播间道具礼物赠送接口类

    const val TAG_SEND_GIFT = "live_gift_send_tag"

    /**
     * Differs from TAG_SEND_GIFT only by the hit part, so filtering on live_gift_send_tag exactly
     * misses these lines.
     */
    const val TAG_SEND_GIFT_HIT = "live_gift_send_hit_tag"

    // 直播间送礼面板相关 tag
    const val TAG_LIVE_GIFT_PANEL = "live_gift_panel_tag"
    const val TAG_LIVE_MAGIC_GIFT = "live_magic_gift_tag"

    const val TAG_LIVE_GAME = "tag_live_game"

    /**
     * 小游戏的 tag
     */
    const val TAG_LIVE_MINI_GAME = "tag_live_mini_game"

    /**
     * 直播间通用特效相关 tag
     */
    const val TAG_LIVE_COMMON_EFFECT = "tag_live_common_effect"

    /**
     * 直播间礼物收集管理相关 tag
     */
    const val TAG_LIVE_GIFT_GIFT_COLLECTION = "tag_live_gift_collection"

    const val TAG_LIVE_GIFT_STAR = "tag_live_gift_star"

    /**
     * 礼物动画特效 tag
     */
    const val TAG_LIVE_ANIM = "tag_live_anim"

    /**
     * 直播间面具玩法相关 tag
     */
    const val TAG_LIVE_MASK_PLAY_WAY = "tag_live_mask_play_way"

    /**
     * 直播投票工具 tag
     */
    const val TAG_LIVE_VOTE_TOOL = "tag_live_vote_tool"

    const val TAG_LIVE_CAST_SCREEN_TOOL = "tag_live_cast_screen_tool"

    /**
     * 直播Ktv相关 tag
     */
    const val TAG_LIVE_KTV = "tag_live_ktv"

    /**
     * 直播歌单舞台相关 tag
     */
    const val TAG_LIVE_SING_STAGE="tag_live_sing_stage"


    /**
     * This value and the later palace and gift box tags do not follow the lowercase tag naming
     * above, so log filters must use them exactly.
     */
    const val TAG_LIVE_INTERACT_ENGINE_AUDIO_CLIENT = "LiveAudioClient"

    /**
     * 直播宫斗玩法相关tag
     */
    const val TAG_LIVE_PALACE = "LivePalaceIntrigueTag"

    /**
     * 直播宫斗玩法特效相关tag
     */
    const val TAG_LIVE_PALACE_EFFECT = "LivePalaceIntrigueTag_effect"

    /**
     * 直播间盒子礼物相关tag
     * */
    const val GIFT_BOX_TAG: String = "giftBoxLog"
}
