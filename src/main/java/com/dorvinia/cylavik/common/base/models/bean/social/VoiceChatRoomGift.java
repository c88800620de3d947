/*
 * Describes one gift that can be sent in a voice chat room, copied field by field from a game
 * protocol message. It implements Item so it can serve as a row type in a multitype list.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import me.drakeet.multitype.Item;

// 语音聊天室送礼
public class VoiceChatRoomGift implements Item{
    /**
     * Values for coinType, telling which currency the gift costs.
     */
    public static int GIFT_TYPE_GOLD = 0; // 金币
    public static int GIFT_TYPE_SOILVER = 1; // 白银币

    /**
     * Values for flag, as the comment on gift.flag below lists them.
     */
    public static int GIFT_TYPE_SMALL = 0;
    public static int GIFT_TYPE_BIG = 1;
    public static int GIFT_TYPE_BAN = 2;
    public static int GIFT_TYPE_SPECIAL = 3;

    public long id;
    public String name;
    public String thumbUrl;
    public int type;
    public String materialUrl;
    public int goldCoins;
    public GameEmotion gift;
    public int ticketCount;
    /**
     * Defaults to GIFT_TYPE_SMALL, so a message without a flag yields an ordinary gift.
     */
    public int flag = GIFT_TYPE_SMALL;
    public int coinType;//消费类型

    //--------gift.flag 0 普通礼物 1 大礼物  2 禁言礼物 3 特殊礼物(提示礼物)--------//
    public String badgeText;
    public String desc;

    /**
     * Each field is copied only when present; the others keep 0, null or the flag default.
     */
    public static VoiceChatRoomGift copyFrom(LZGamePtlbuf.voiceChatRoomGift cp){
        VoiceChatRoomGift data = new VoiceChatRoomGift();
        if (cp.hasId()) {
            data.id = cp.getId();
        }

        if (cp.hasName()) {
            data.name = cp.getName();
        }

        if (cp.hasThumbUrl()) {
            data.thumbUrl = cp.getThumbUrl();
        }

        if (cp.hasType()) {
            data.type = cp.getType();
        }

        if (cp.hasMaterialUrl()) {
            data.materialUrl = cp.getMaterialUrl();
        }

        if (cp.hasGoldCoins()) {
            data.goldCoins = cp.getGoldCoins();
        }

        if (cp.hasTicketCount()) {
            data.ticketCount = cp.getTicketCount();
        }
        if (cp.hasGift()) {
            // The nested gift is converted by GameEmotion.copyFrom with the fixed argument 4172.
            data.gift = GameEmotion.copyFrom(cp.getGift(), 4172);
        }
        if (cp.hasFlag()) {
            data.flag = cp.getFlag();
        }
        if (cp.hasCoinType()) {
            data.coinType = cp.getCoinType();
        }
        if (cp.hasBadgeText()) {
            data.badgeText = cp.getBadgeText();
        }
        if (cp.hasDesc()) {
            data.desc = cp.getDesc();
        }
        return data;
    }

    /**
     * flag, coinType, badgeText and desc are not included in the text.
     */
    @Override
    public String toString() {
        return "VoiceChatRoomGift{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", type=" + type +
                ", materialUrl='" + materialUrl + '\'' +
                ", goldCoins=" + goldCoins +
                ", gift=" + gift +
                ", ticketCount=" + ticketCount +
                '}';
    }
}
