/*
 * Holds only public string constants: no fields with state, no methods, and no instance is ever
 * needed. Only the string values matter at run time, so changing a value changes every comparison
 * or lookup that passes it.
 */
package com.dorvinia.cylavik.bean;

/**
 * Each constant is a compile-time String constant, so Java copies its value into every class that
 * uses it; after changing a value, every user must be recompiled to see it.
 */
public class ActionGroupData {

    /**
     * The two treasure-box keys share a prefix but are separate values; one is not derived from
     * the other.
     */
    public static final String ACTION_GROUP_LIVE_TREASURE_BOX = "treasureBox";

    public static final String ACTION_GROUP_LIVE_TREASURE_BOX_SELECTED_GIFT_TIP = "treasureBoxSelectedGiftTip";

    public static final String ACTION_GROUP_GAMECENTER = "gamecenter";

    public static final String ACTION_GROUP_ZCHONG = "zchong";

    public static final String ACTION_KF_RECHARGE_PHONE_ENTRANCE = "kfRechangePhoneEntrance";

    public static final String ACTION_GROUP_USER_RELATION = "userrelation";

    public static final String ACTION_GROUP_USER_DESTORY = "userDestory";

    public static final String ACTION_GROUP_NEW_VIPPAGE = "newvippage";

    public static final String ACTION_GROUP_NEW_MY_WALLET = "newmywallet";

    public static final String ACTION_GROUP_NEW_LOTTERY_EGG = "newlotteryegg";

    public static final String ACTION_GROUP_NEW_LUCKY_BEAN = "newluckybean";

    public static final String ACTION_GROUP_WALLET_DIALOG = "walletDialog";
    public static final String ACTION_GROUP_USER_ARRANGE_MIC= "arrangeMic";
    public static final String ACTION_GROUP_USER_USERRELATION_PRODUCT = "userrelationproduct";
    public static final String ACTION_GROUP_PLAYER_ORDER = "playerOrder";
    public static final String ACTION_GROUP_ORDER_REPRESENT = "orderRepresent";
    public static final String ACTION_GROUP_PLAYER_AUTH = "playerAuth";
    /**
     * The constant name and its value differ here; code that uses it gets elvesGuard, not text
     * formed from the name.
     */
    public static final String ACTION_GROUP_ELVES_H5ADDRESS = "elvesGuard";
    public static final String ACTION_MERCHANT_ORDER_NUM = "merchantOrderNumPrompt";
    /**
     * advise配置信息
     */
    public static final String ACTION_GROUP_ADVICE = "advise";
    public static final String ACTION_GROUP_BASE_REPORT = "baseReport";
    public static final String ACTION_GROUP_SIGN_AGREEMENT = "signagreement";
    /**
     * As above, the value is corgiPark whatever the constant name says.
     */
    public static final String ACTION_GROUP_GORGIPARK_H5ADDRESS = "corgiPark";
    public static final String ACTION_GROUP_PACKET_ENTRANCE = "giftDimensionDoor";
    public static final String ACTION_GROUP_PACKET_RECORD = "packetRecord";
    public static final String ACTION_GROUP_SIGN_CARNIVAL_CHARTS = "carnivalCharts";
    public static final String ACTION_GROUP_SIGN_MY_COUPON = "mycoupon";

    public static final String ACTION_GROUP_KF_ENTRANCE = "kfEntrance";

    public static final String ACTION_GROUP_VOICE_ROOM_RECHARGE = "voiceRoomAddTime";

    public static final String ACTION_GROUP_VOICE_ROOM_HISTORY = "voiceRoomHistory";

    /**
     * The two CONFIG_ constants sit beside the ACTION_ keys; only the prefix sets them apart.
     */
    public static final String CONFIG_DYNAMIC_COVER = "dynCoverConfig";

    /**
     * LogoUrl
     */
    public static final String CONFIG_PP_LOGO_URL = "ppIcon";
}
