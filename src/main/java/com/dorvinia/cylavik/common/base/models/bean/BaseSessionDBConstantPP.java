/*
 * Holds named keys for cached user and session data: string constants name cached blobs, and int
 * constants name numbered profile, account and counter fields. None of the int values repeat, so a
 * new int key needs an unused number to stay apart from the rest.
 */
package com.dorvinia.cylavik.common.base.models.bean;

/**
 * base的用户常量
 */
public class BaseSessionDBConstantPP {
    public static final int PP_PLAYER_BIZ_ROLE = 1;//自身的身份属性
    public static final String PP_MAIN_CARD_DATA = "pp_main_card_data";    //缓存主界面信息流

    public static final String PP_OFFICAL_CARD_DATA = "pp_offical_card_data";    //缓存官方排行榜
    public static final String PP_CATE_MATCH_CARD_DATA = "pp_cate_match_card_data";    //缓存按分类查找的活动
    public static final int PP_PLAYER_AUTH_ROLE = 1002;//认证用户的角色身份
    public static final String PP_RESX_CACHE_DATA = "pp_resx_cache_data";   //缓存资源数据
    public static final String PP_RESX_REQ_KEYS_MD5 = "pp_resx_req_keys_md5";


    // 打点1000
    public static final int PP_CROSSCOUNT_ID = 1000;  //打点次数

    // 新增的用户常量Key
    public static final int ID_MESSAGE_TOTAL_STATE = 34;//用户接收消息显示状态
    public static final int ID_RONGYUN_TOKEN = 10002; //融云token
    public static final int ID_STRANGER_CONVERSATION_CLICK_TIME = 10004;//陌生人会话上次点击时间

    // profile expand
    public static final int ID_NAME = 2;
    /**
     * Portrait fields form two file, width and height triples: 4 to 6 for low and 7 to 9 for high.
     */
    public static final int ID_GENDER = 3;
    public static final int ID_PORTRAIT_LOW_FILE = 4;
    public static final int ID_PORTRAIT_LOW_WIDTH = 5;
    public static final int ID_PORTRAIT_LOW_HEIGHT = 6;
    public static final int ID_PORTRAIT_HIGH_FILE = 7;
    public static final int ID_PORTRAIT_HIGH_WIDTH = 8;
    public static final int ID_PORTRAIT_HIGH_HEIGHT = 9;

    // id 14~16 weibo third
    public static final int ID_SESSIONKEY = 14;
    /**
     * 15 is left unused between the session key at 14 and this one.
     */
    public static final int ID_ACTIVE = 16;

    public static final String PP_RESX_PERFORMANCE_ID = "pp_resx_performance_id";  //资源数据性能打点ID

    /**
     * Values here are not in numeric order, since 65 is listed before 60, so scan the whole class
     * before picking a number.
     */
    public static final int ID_AUTH_STATE = 65;
    public static final int ID_WALLET_COIN = 60;
    public static final int ID_TREND_MSG_COVER = 67;
    public static final int ID_FANS_COUNT = 68;
    public static final int ID_FOLLOW_COUNT = 69;
    public static final int ID_WAVEBAND = 70;//电台波段

    //user register days
    public static final int USER_REGISTER_DAYS = 1003;
    //user中台自定义的属性的总数量
    public static final int USER_CUSTOM_COUNT = 1004;
    //user是否显示注册天数
    public static final int USER_SHOW_REGISTER_DAYS_SWITCH = 1005;

    // mydata
    public static final int ID_AGE = 38;
    /**
     * This block spans 37 to 43, with age at 38 listed before birthday at 37.
     */
    public static final int ID_BIRTHDAY = 37;
    public static final int ID_CONSTELLATION = 39;
    public static final int ID_COUNTRY = 40;
    public static final int ID_PROVINCE = 41;
    public static final int ID_CITY = 42;
    public static final int ID_SIGNATURE = 43;

    /**
     * Phone number at 48 and the H5 token at 52 sit outside the 37 to 43 run above.
     */
    public static final int ID_PHONE_NUMBER = 48;

    public static final int ID_H5_PARAM_TOKEN = 52;
}
