/*
 * Builds one comma-joined string of resource keys in two tiers. The 24 base keys are always
 * included, and 54 more follow only when SettingMmkvUtils.isFullResxEnabled() returns true. The
 * setting is read on each call and nothing is cached, so each call reflects the setting at that
 * moment. With the setting off, the result holds 24 entries and 23 commas. With it on, it holds 78
 * entries and 77 commas.
 */
package com.zalnera.base.resx

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.SettingMmkvUtils

/**
 * 常量
 */
object PPResxConst {

    /**
     * Builds one comma-separated list of resource keys with no leading or trailing comma. Every
     * key after the first is appended as a comma followed by the key. New entries must follow that
     * pattern or two keys will run together. Example with the setting off:
     * "key_font_alipuhuiti,key_font_cylavik,...,key_accompany_sound_wave_blue".
     */
    fun buildResourceKeys(): String {
        // The method has a single exit, and MethodTracer.o with the same number, 52921, comes just
        // before it. Any early return added here would leave the MethodTracer.i call unmatched
        // unless it made the same call first.
        MethodTracer.i(52921)
        // A new builder is made on every call, so no state is shared between calls or threads.
        val builder = StringBuilder()
        // This is the only key appended without a comma before it, which is why the string never
        // starts with a comma.
        builder.append("key_font_alipuhuiti")
        builder.append(",")
        builder.append("key_font_cylavik")
        builder.append(",")
        builder.append("key_font_rubik_medium")
        builder.append(",")
        // The font keys end here; the four keys so far all start with key_font_.
        builder.append("key_font_rubik_bold")
        //上麦页面拼图male
        builder.append(",")
        // The male and female variants are separate keys, and both are always appended; no
        // condition picks one of them.
        builder.append("key_live_interaction_empty_seat_male_wave")
        //上麦页面拼图female
        builder.append(",")
        builder.append("key_live_interaction_empty_seat_female_wave")
        builder.append(",")
        builder.append("key_svga_voicecall_ring_aperture")
        //聊屏神秘人loading背景male
        builder.append(",")
        // The two match-loading backgrounds follow the same pattern as the seat keys: both genders
        // are always listed.
        builder.append("key_match_loading_male")
        //聊屏神秘人loading背景female
        builder.append(",")
        builder.append("key_match_loading_female")
        //上麦席位动效
        builder.append(",")
        builder.append("key_live_seat_grow_relation")
        //pk投票过程火焰持续点燃(循环)
        builder.append(",")
        // Six PK bonus keys begin here: fire effects for the other side and for self, then the
        // idle loop and the entrance. They sit in the base tier, while key_live_pk_fire and
        // key_live_pk_match_loading are only added when the setting is on.
        builder.append("key_live_pk_bonus_other_fire_loop_new")
        //对方pk投符点燃
        builder.append(",")
        builder.append("key_live_pk_bonus_other_fire_once")
        //my pk投符点燃(循环)
        builder.append(",")
        builder.append("key_live_pk_bonus_self_fire_loop")
        //my pk投符点燃
        builder.append(",")
        builder.append("key_live_pk_bonus_self_fire_once")
        //pk投符未投票循环
        builder.append(",")
        builder.append("key_live_pk_bonus_loop_new")
        //pk投符上线入场
        builder.append(",")
        builder.append("key_live_pk_bonus_enter_new")
        //pk胜利烟花
        builder.append(",")
        builder.append("key_live_pk_win_firework_new")
        // 进场导流动画
        builder.append(",")
        builder.append("key_live_guide_enter_push")
        // 首页卡片动画
        builder.append(",")
        builder.append("key_home_sing_card_play")
        // 点击伴奏集面板-弹开伴奏合集动效
        builder.append(",")
        builder.append("key_accompany_media_pink_play_ripple")
        // 首页推荐流卡片-自己头像
        builder.append(",")
        builder.append("key_home_recommend_entrance_hi")
        //聊屏正在唱歌动图
        builder.append(",")
        builder.append("key_live_sing_stage_singing_wave_new")
        //点歌台音浪 粉色
        builder.append(",")
        builder.append("key_accompany_sound_wave_pink")
        //点歌台音浪 蓝色
        builder.append(",")
        // This is the last base key. With the setting off, the string ends
        // "...,key_accompany_sound_wave_pink,key_accompany_sound_wave_blue".
        builder.append("key_accompany_sound_wave_blue")
        // The check comes after all base keys, so the full-tier keys always follow the 24 base
        // keys and never change their order. Every full-tier key writes its own leading comma,
        // which is correct because the base tier never leaves the builder empty.
        if (SettingMmkvUtils.isFullResxEnabled()) {
            builder.append(",")
            // Seven SVGA keys without per-key labels open the full tier.
            builder.append("key_svga_chosen")
            builder.append(",")
            builder.append("key_svga_room_guide")
            builder.append(",")
            builder.append("key_svga_voicecall_calling_phone")
            builder.append(",")
            builder.append("key_svga_voicecall_ring_phone")
            builder.append(",")
            builder.append("key_svga_voicecall_calling_sonic")
            builder.append(",")
            builder.append("key_svga_voicecall_answer")
            builder.append(",")
            builder.append("key_svga_live_invite_to_line")
            //聊屏pk倒计时动画
            builder.append(",")
            // The PK countdown and the PK match loading spinner are listed only in the full tier.
            builder.append("key_live_pk_fire")
            //聊屏pk加载旋转元素
            builder.append(",")
            builder.append("key_live_pk_match_loading")
            // 计时宝箱
            builder.append(",")
            builder.append("key_live_contribution_box")
            // 打赏墙高光动画
            builder.append(",")
            builder.append("key_gift_wall_high_light")
            // 神秘人点击icon动效
            builder.append(",")
            builder.append("key_match_voice_call_heart")
            // 神秘人沙漏
            builder.append(",")
            builder.append("key_match_voice_call_sand_lock")
            // 聊屏神秘人logo
            builder.append(",")
            builder.append("key_chat_match_logo")
            // PK进度条-爆能量特效
            builder.append(",")
            builder.append("key_live_palace_progress_fire")
            // 热恋特效-心动打call按钮背景
            builder.append(",")
            builder.append("key_live_gift_hit_btn_bg")
            // 热恋特效-心动打call按钮打call进度条
            builder.append(",")
            builder.append("key_live_gift_hit_btn_progress")
            // 公聊屏热恋loading
            builder.append(",")
            builder.append("key_match_loading_common_heart")
            // 公聊屏热恋loading头像跟随元素
            builder.append(",")
            builder.append("key_match_loading_common_avatar")
            // 奖池女头像
            builder.append(",")
            builder.append("key_live_lottery_female_avatar")
            // 奖池男头像
            builder.append(",")
            builder.append("key_live_lottery_male_avatar")
            // 聊屏正在唱歌动图new
            builder.append(",")
            builder.append("key_live_sing_stage_singing_wave_new")
            //发现页进入导流打招呼引导
            builder.append(",")
            builder.append("key_home_find_tab_guide_new")
            builder.append(",")
            // key_live_vote_progress_thumb has no label of its own; the label above names only
            // key_home_find_tab_guide_new.
            builder.append("key_live_vote_progress_thumb")
            //聊屏唱歌模式 保存图片icon
            builder.append(",")
            builder.append("key_live_home_entertaint_tab_sing_save")
            // 互动游戏和玩牌按钮
            builder.append(",")
            builder.append("key_live_mini_game_interactive_entrance")
            // Motion列表暂停播放按钮
            builder.append(",")
            // The white and blue play buttons are separate keys under one label, and both are
            // appended together.
            builder.append("key_trend_voice_play_white")

            builder.append(",")
            builder.append("key_trend_voice_play_blue")

            // 歌曲详情页
            builder.append(",")
            // The three song-detail keys (like, dislike and double-click like) are appended as a
            // group under the one label.
            builder.append("key_music_detail_like")

            builder.append(",")
            builder.append("key_music_detail_dislike")

            builder.append(",")
            builder.append("key_music_detail_double_click_like")
            // Mini PK
            builder.append(",")
            builder.append("key_live_mini_game_play_card_entrance")
            // 首页 - 新用户引导图
            builder.append(",")
            builder.append("key_home_immersive_new_user_guide")

            // 同频匹配页 - 定位卡
            builder.append(",")
            // The label covers only key_relation_location_card; the two keys after it have no
            // label.
            builder.append("key_relation_location_card")
            builder.append(",")
            builder.append("key_room_relation_mic")
            builder.append(",")
            builder.append("key_svga_live_home_game_match")
            // Motion列表 去直播状态呼吸灯
            builder.append(",")
            builder.append("key_trend_list_live_status")
            // Motion列表 点赞按钮
            builder.append(",")
            builder.append("key_trend_list_like")
            // Motion列表 点踩按钮
            builder.append(",")
            builder.append("key_trend_list_dislike")
            // 热搜播放中头像框
            builder.append(",")
            // Both the older and the newer hot-search avatar frame keys are listed, one after the
            // other.
            builder.append("key_search_avatar_frame_playing")
            // 新版热搜播放中头像框
            builder.append(",")
            builder.append("key_search_avatar_frame_playing_new")
            // 沉浸式播放页 - 左右滑动引导
            builder.append(",")
            builder.append("key_trend_immersive_slide_guide")
            // 沉浸式播放页 - 滑动辅助
            builder.append(",")
            builder.append("key_trend_immersive_speed_icon")
            // 沉浸式播放页 - 正在直播状态移动波纹动
            builder.append(",")
            builder.append("key_trend_immersive_live_wave")
            // 推广渠道页 - 随机生成的匿名头像框
            builder.append(",")
            builder.append("key_market_attribution_random_avatar")
            // 房间内K歌歌词待唱青色灯效
            builder.append(",")
            // The KTV sweeping light and the atmosphere effect share the one label above.
            builder.append("key_live_ktv_sweeping_light")
            builder.append(",")
            builder.append("key_live_ktv_atmosphere_effect")
            // 可爱搭子TA的戳一戳
            builder.append(",")
            builder.append("key_cute_companion_poke_increase")
            // 礼物面板常驻入口自刷延时加载
            builder.append(",")
            builder.append("key_live_gift_panel_entrance")
            // 小游戏通关徽章
            builder.append(",")
            builder.append("key_mini_game_pass_badge")
            // 音乐人轮巡PK - 心跳
            builder.append(",")
            builder.append("key_home_music_roundPK_collision")
            // 跨房PK 胜方获胜ICON
            builder.append(",")
            builder.append("key_live_cross_pk_win_light_ring")
            // 跨房PK PK进度条爆能量ICON
            builder.append(",")
            builder.append("key_live_cross_room_pk_progress_fire")
            // 跨房PK 开始PK动效
            builder.append(",")
            // This is the last full-tier key. With the setting on, the string ends
            // "...,key_live_cross_room_pk_progress_fire,key_live_cross_room_pk_start".
            builder.append("key_live_cross_room_pk_start")
        }
        // The string is taken only after both tiers are done. Every comma written here comes right
        // before a key, so the result never ends with a comma.
        val keys = builder.toString()
        MethodTracer.o(52921)
        return keys
    }
}
