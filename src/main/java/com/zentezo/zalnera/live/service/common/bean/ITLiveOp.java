/*
 * Defines int request operation codes for live rooms as public constants, in two numeric ranges.
 * The 0x31xx codes are partly PP_LIVE_BASE plus a hex offset and partly written as literals; the
 * 0x12xx codes are all literals. There is no behavior here. As declared, no two constants share a
 * value, and declaration order does not follow numeric order. Choosing a new value therefore means
 * checking both the literals and the base-plus-offset sums.
 */
package com.zentezo.zalnera.live.service.common.bean;

public class ITLiveOp {
    /**
     * 0x3100 is 12544 decimal. Every offset below is also hexadecimal, so PP_LIVE_BASE + 0x40 is
     * 0x3140 (12608), not 0x3100 plus forty.
     */
    public static final int PP_LIVE_BASE = 0x00003100;

    /**
     * Offsets 0x000 to 0x002 give 0x3100, 0x3101 and 0x3102; no constant in the class uses 0x3103
     * to 0x3113.
     */
    public static final int REQUEST_PP_HOME_LIVE_TAB = PP_LIVE_BASE + 0x000;
    public static final int REQUEST_PP_RECOMMEND_LIVE_CARDS = PP_LIVE_BASE + 0x001;
    public static final int REQUEST_PP_LIVE_USER_INFO = PP_LIVE_BASE + 0x002;
    /**
     * Offsets jump here from 0x002 to 0x40. Offsets 0x41 to 0x43 are declared further down, and
     * 0x44 is unused.
     */
    public static final int REQUEST_PP_MATCHING_POLLING = PP_LIVE_BASE + 0x40;
    public static final int REQUEST_PP_LIVE_PUB_LIVE = PP_LIVE_BASE + 0x45;
    public static final int REQUEST_PP_LIVE_OPEN_LIVE = PP_LIVE_BASE + 0x46;
    public static final int REQUEST_PP_LIVE_GET_MY_LIVES_INFO = PP_LIVE_BASE + 0x47;
    public static final int REQUEST_PP_LIVE_FANS_RANK_LIST = PP_LIVE_BASE + 0x48;
    public static final int REQUEST_PP_CLOSE_LIVE = PP_LIVE_BASE + 0x49;
    /**
     * Hex offsets run 0x50 to 0x59 and then 0x60, so codes 0x315A to 0x315F are skipped rather
     * than filled.
     */
    public static final int REQUEST_PP_GIFT_BANNER = PP_LIVE_BASE + 0x50;
    public static final int REQUEST_PP_STATR_LIVE_CONFIG = PP_LIVE_BASE + 0x51;
    public static final int REQUEST_PP_LIVE_GET_TARGET_USER_LIST = PP_LIVE_BASE + 0x52;
    public static final int REQUEST_PP_VOICE_ROOM_MATCH_RESULTS_LIST = PP_LIVE_BASE + 0x53;
    public static final int REQUEST_PP_MATCH_FIXEDTIME_POLL = PP_LIVE_BASE + 0x54;
    public static final int REQUEST_PP_MATCH_FOR_USER = PP_LIVE_BASE + 0x55;
    public static final int REQUEST_PP_LIVE_RECOMMEND_GUESTS = PP_LIVE_BASE + 0x56;
    public static final int REQUEST_PP_LIVE_JUMP_LIVE = PP_LIVE_BASE + 0x57;
    public static final int REQUEST_PP_LIVE_POLLING = PP_LIVE_BASE + 0x58;
    public static final int REQUEST_PP_GAME_ROOM_LIST = PP_LIVE_BASE + 0x59;
    public static final int REQUEST_PP_GAME_ROOM_JOIN = PP_LIVE_BASE + 0x60;
    public static final int REQUEST_PP_OPEN_GAMEROOM = PP_LIVE_BASE + 0x61;
    public static final int REQUEST_PP_GAME_ROOM_CARD_LIST = PP_LIVE_BASE + 0x62;
    public static final int REQUEST_PP_GET_CONSUMPTION_OPTIONS_CARD_LIST = PP_LIVE_BASE + 0x63;
    public static final int REQUEST_PP_GET_ROOM_CONSUMPTION_CARD_OPR = PP_LIVE_BASE + 0x64;
    public static final int REQUEST_PP_MOVE_ROOM_CONSUMPTION_CARD_OPR = PP_LIVE_BASE + 0x65;
    public static final int REQUEST_PP_GET_ROOM_CONSUMPTION_CARD_LIST = PP_LIVE_BASE + 0x66;
    public static final int REQUEST_PP_BUY_ROOM_CONSUMPTION_CARD = PP_LIVE_BASE + 0x67;
    public static final int REQUEST_PP_GET_ROOM_CONSUMPTION_USER_LIST = PP_LIVE_BASE + 0x68;
    /**
     * These offsets, 0x37 to 0x39 (codes 0x3137 to 0x3139), are lower than the lines above; a
     * constant's position in the class has no effect on its value.
     */
    public static final int REQUEST_PP_SCENE_CARDS = PP_LIVE_BASE + 0x38;
    public static final int REQUEST_PP_GLORY_LIVE_CARDS = PP_LIVE_BASE + 0x37;
    public static final int REQUEST_PP_MATCH_OPERATION = PP_LIVE_BASE + 0x39;
    public static final int REQUEST_PP_VOICE_ROOM_POLLING = PP_LIVE_BASE + 0x41;
    public static final int REQUEST_PP_VOICE_ROOM_LEAVE = PP_LIVE_BASE + 0x42;
    public static final int REQUEST_PP_VOICE_ROOM_MACTCH_SUCCESSED = PP_LIVE_BASE + 0x43;
    /**
     * Offsets 0x70 to 0x74 and 0x76 are taken, with 0x76 declared before 0x73 and 0x74; 0x75 is
     * unused.
     */
    public static final int REQUEST_PP_GET_RECOMMENT_LIVE_LIST = PP_LIVE_BASE + 0x70;
    public static final int REQUEST_CATE_MATCH_CARDS = PP_LIVE_BASE + 0x71;
    public static final int REQUEST_CATE_MATCH_OPERRATE = PP_LIVE_BASE + 0x72;
    public static final int REQUEST_GET_BOX_GIFT_WINDOW_INFO = PP_LIVE_BASE + 0x76;
    public static final int REQUEST_LZPP_SET_MESSAGE_READED = PP_LIVE_BASE + 0x73;
    public static final int REQUEST_PP_LIVE_TREASURE_BOX_SEND = PP_LIVE_BASE + 0x74;

    /**
     * These plain literals lie in the same 0x31xx range as the PP_LIVE_BASE sums and fill 0x3132
     * to 0x3136. Changing PP_LIVE_BASE would shift the derived codes but not these, so the two
     * sets could then overlap.
     */
    public static final int REQUEST_LZPP_LIVE_CONFIG = 0x00003132;
    public static final int REQUEST_LZPP_KICK_USER_OPERATION = 0x00003133;
    public static final int REQUEST_LZPP_SAVE_LIVE_INFO = 0x00003135;
    public static final int REQUEST_LZPP_LIVE_ROOM_GET_BAN_USER_LIST = 0x00003136;
    public static final int REQUEST_LZPP_GET_KICKED_USERS = 0x00003134;

    /**
     * Literal codes 0x3117 to 0x3130 cover game rooms, leaving 0x311A to 0x311F, 0x3128 and 0x3131
     * unused.
     */
    public static final int REQUEST_LZPP_ACCEPT_JOIN_GAME = 0x00003122;
    public static final int REQUEST_LZPP_JOIN_GAME_USER_LIST = 0x00003121;
    public static final int REQUEST_LZPP_JOIN_PLAY_GAME_ROOM = 0x00003120;
    public static final int REQUEST_LZPP_PLAY_GAME_LAB_INFO = 0x00003118;
    public static final int REQUEST_LZPP_APPLY_PLAY_GAME_ROOM = 0x00003119;
    public static final int REQUEST_LZPP_HOME_PLAY_GAME_ROOMS = 0x00003117;
    public static final int REQUEST_LZPPGAMEROOM_POLLING = 0x00003123;
    public static final int REQUEST_LZPPGAMEROOM_LEAEL = 0x00003124;
    public static final int REQUEST_LZPPGAMEROOM_SEND_COMMENT = 0x00003125;
    public static final int REQUEST_LZPPGAMEROOM_COMMENT = 0x00003126;
    public static final int REQUEST_LZPPGAMEROOM_OPERATION_MIC = 0x00003127;
    public static final int REQUEST_LZPP_GAME_ROOM_HOST_OPREATION = 0x00003129;
    public static final int REQUEST_LZPP_EMOTIONS_LIST = 0x00003130;


    /**
     * This second range at 0x12xx does not depend on PP_LIVE_BASE. From 0x1200 to 0x1223, only
     * 0x1202 to 0x1205, 0x1207 and 0x121C are left free by the constants that follow.
     */
    public static final int REQUEST_LIVE_MAIN_DATA = 0x00001208;
    public static final int REQUEST_LIVE_LATEST_COMMENTS = 0x0000120A;
    public static final int REQUEST_LIVE_ASSIST_DATA = 0x00001209;
    public static final int REQUEST_LIVE_SIMILAR_LIVE_CARD = 0x00001200;
    public static final int REQUEST_LIVE_USER_INFO = 0x00001206;
    public static final int REQUEST_GET_LIVE_PROGRESS = 0x0000120B;
    public static final int REQUEST_EDIT_BULLETIN = 0x0000120C;
    public static final int REQUEST_LIVE_SHARE_INFO = 0x0000120D;
    public static final int REQUEST_FANS_NOTITY_STATE = 0x0000120E;
    public static final int REQUEST_SEND_FANS_NOTITY = 0x0000120F;
    public static final int REQUEST_LIVE_PERSONAR_SETTING = 0x00001210;
    public static final int REQUEST_LIVE_CARD_TABS = 0x00001213;
    public static final int REQUEST_LIVE_EMOTIONS = 0x00001211;
    public static final int REQUEST_LIVE_USER_AVATARS = 0x00001212;
    public static final int REQUEST_SYNC_LIVE_COMMENTS = 0x00001201;
    public static final int REQUEST_REQUEST_LIVE_NEW_USER_GIFT = 0x0000121A;
    public static final int REQUEST_LIVE_GET_MANAGER_LIST = 0x00001219;
    public static final int REQUEST_LIVE_SET_MANAGER = 0x00001218;
    public static final int REQUEST_COMMON_COMMENT = 0x0000121F;

    public static final int REQUEST_FOLLOW_TAB_NOTIFY_MSG = 0x0000121B;
    public static final int REQUEST_OPEN_LIVE_PERMISSION = 0x00001216;
    public static final int REQUEST_LIVE_COMMENT_BUBBLE_EFFECTS = 0x00001217;
    public static final int REQUEST_LIVE_THIRD_AD_SLOTS = 0x00001221;
    public static final int REQUEST_LIVE_BROADCAST_COMMENTS = 0x00001222;

    public static final int REQUEST_NEW_USER_GIFT_ALERT = 0x00001223;
    public static final int REQUEST_LIVE_GET_BAN_USER_LIST = 0x00001220;
    /**
     * Hex digits are case-insensitive, so 0x0000121d equals 0x121D.
     */
    public static final int REQUEST_MY_LIVE_TAG_LIST = 0x0000121d;
    public static final int REQUEST_MY_LIVE_TASK_CARD_INFO = 0x0000121E;

    public static final int REQUEST_UPLOAD_MINOR_AUTH = 0x00001214;
    public static final int REQUEST_CHECK_MINOR = 0x00001215;

    /**
     * This value leaves 0x1224 free between it and REQUEST_NEW_USER_GIFT_ALERT.
     */
    public static final int REQUEST_MY_LIVE_COVER_STATUS = 0x00001225;

    /**
     * PK codes take 0x1280 and 0x1281, and fan medal codes take 0x1290 to 0x1294 below.
     */
    public static final int REQUEST_LIVE_PK_RANK_OPERATION = 0x00001280;
    public static final int REQUEST_LIVE_PK_INFO = 0x00001281;

    public static final int REQUEST_LIVE_MY_FAN_MEDAIL = 0x00001291;
    public static final int REQUEST_MY_FAN_MEDALS = 0x00001290;
    public static final int REQUEST_HANDLE_MY_FAN_MEDAL = 0x00001292;
    public static final int REQUEST_FAN_MEDAL_RANK = 0x00001293;
    public static final int REQUEST_EDIT_MY_FAN_MEDAL_NAME = 0x00001294;

    // 秀场直播

    public static final int REQUEST_OFFCIAL_CHANNEL_LIVE_LIST = 0x000012C0;
    /**
     * Together with 0x12C0 above, these codes are grouped by the third hex digit: A for 0x12A1 to
     * 0x12A7, B for 0x12B0 to 0x12B1, C for 0x12C0 to 0x12C2, and E for 0x12E0.
     */
    public static final int REQUEST_TAG_LIVE_CARD = 0x000012A2;
    public static final int REQUEST_VOICE_SIMILAR_LIVE_CARD = 0x000012A1;
    public static final int REQUEST_LIVETAG_LIST = 0x000012A3;
    public static final int REQUEST_PODCAST_VOICE_LIVE_CARD = 0x000012A4;
    public static final int REQUEST_VOICE_SIMILAR_LIVE_CARD_LIST = 0x000012A5;
    public static final int REQUEST_TREND_LIVE_CARD_LIST = 0x000012A6;
    public static final int REQUEST_RECOMMEND_LIVE_LIST = 0x000012A7;
    public static final int REQUEST_USE_LIVE_PARCEL_ITEM = 0x000012B1;
    public static final int REQUEST_LIVE_PARCEL_ITEMS = 0x000012B0;
    /**
     * Unlike its neighbours, this code falls in the 0x31xx range (0x3114), one below
     * REQUEST_LIVE_LUCKEY_GIFT_PRODUCTS.
     */
    public static final int REQUEST_HOME_MY_FOLLOW_USERS = 0x00003114;
    public static final int REQUEST_MANAGE_SCHEDULE_STATUS = 0x000012C1;
    public static final int REQUEST_MANAGE_HOSTS = 0x000012C2;
    public static final int REQUEST_MY_FOLLOW_USER_LIST = 0x000012E0;
    // 礼物相关
    public static final int REQUEST_LIVE_GIFT_PRODUCTS = 0x00001250;
    /**
     * Gift codes run from 0x1250 to 0x1256 with no gaps, starting at REQUEST_LIVE_GIFT_PRODUCTS
     * just above.
     */
    public static final int REQUEST_LIVE_GIVE_GIFT = 0x00001251;
    public static final int REQUEST_LIVE_GIFT_GROUP = 0x00001252;
    public static final int REQUEST_LIVE_GIFT_GROUP_PRODUCTS = 0x00001253;
    public static final int REQUEST_LIVE_GIFT_COUNT_LIST = 0x00001254;
    public static final int REQUEST_LIVE_GIFT_POLLING = 0x00001255;
    public static final int REQUEST_LIVE_GIFT_ACTIVITY = 0x00001256;

    // PP礼物相关
    public static final int REQUEST_LIVE_LUCKEY_GIFT_PRODUCTS = 0x00003115;
    /**
     * 0x3115 above and 0x3116 here fall between 0x3114 and the game room literals that start at
     * 0x3117, in the 0x31xx range rather than 0x12xx.
     */
    public static final int REQUEST_LIVE_GIVE_LUCKEY_GIFT = 0x00003116;

    //直播模式
    public static final int REQUEST_LIVE_FUN_MODE_SWITCH = 0x00001260;
    /**
     * Together with 0x1260 above, the mode codes fill all sixteen values from 0x1260 to 0x126F,
     * and 0x1270 declared below follows directly; lowercase digits such as 0x126a equal their
     * uppercase forms.
     */
    public static final int REQUEST_LIVE_FUN_MODE_MANAGE_GUEST = 0x00001261;
    public static final int REQUEST_LIVE_FUN_MODE_LOCK_SEAT = 0x00001262;
    public static final int REQUEST_LIVE_FUN_MODE_LIKE_MOMENT_SWITCH = 0x00001263;
    public static final int REQUEST_LIVE_FUN_MODE_LIKE_MOMENT_SELECT_GUEST = 0x00001264;
    public static final int REQUEST_LIVE_FUN_MODE_GUEST_OPERATION = 0x00001265;
    public static final int REQUEST_LIVE_FUN_MODE_WAITING_USERS_POLLING = 0x00001266;
    public static final int REQUEST_LIVE_FUN_MODE_POLLING = 0x00001267;
    public static final int REQUEST_LIVE_FUN_MODE_GIFT_POLLING = 0x00001268;
    public static final int REQUEST_LIVE_END_FUN_MODE_RESULT = 0x00001269;
    public static final int REQUEST_LIVE_FUN_HANDLE_ROOM_HOST = 0x0000126a;
    public static final int REQUEST_LIVE_FUN_ROOM_HOSTS = 0x0000126b;
    public static final int REQUEST_LIVE_FUN_MODE_CLEAR_CHARM = 0x0000126c;
    public static final int REQUEST_LIVE_FUN_MODE_TEAM_WAR_SWITCH = 0x0000126d;
    public static final int REQUEST_LIVE_FUN_MODE_TEAM_WAR_RESULT = 0x0000126e;
    public static final int REQUEST_LIVE_FUN_MODE_HOST_SEAT_OPERATION = 0x0000126f;

    //直播间PP
    public static final int REQUEST_LIVE_REPORT_SPEAK_STATE = 0x00001270;
}
