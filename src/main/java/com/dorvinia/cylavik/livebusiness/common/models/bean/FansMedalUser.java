package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/**
 * A fan who holds the host's fans medal, as the fans medal list shows one: the place in the rank,
 * the user, the medal's experience and its badge (null when the rank has none).
 */
public class FansMedalUser implements Item {

    public long userId;
    public int rank;
    public String name;
    public String portrait;
    public String exp;
    public BadgeImage badge;

    public static FansMedalUser from(LZModelsPtlbuf.fanMedalRank fanMedalRank) {
        FansMedalUser user = new FansMedalUser();
        user.userId = fanMedalRank.getUserId();
        user.rank = fanMedalRank.getRank();
        user.name = fanMedalRank.getUserName();
        user.portrait = fanMedalRank.getUserCover();
        user.exp = fanMedalRank.getExpString();
        if (fanMedalRank.hasBadge()) {
            user.badge = new BadgeImage(fanMedalRank.getBadge());
        }
        return user;
    }
}
